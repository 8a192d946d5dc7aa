/*
 * Shows a swipeable detail screen for the GIFs in the shared AppState.gifList, with counters,
 * rating, tags and actions for one GIF at a time. Most actions read the ViewPager's current index.
 * The index from the "pos" extra drives the first details fetch, the tags, the views text and
 * reports. GifInfoTask fetches downloads, resolution and size in the background and writes them
 * into the list entry, the visible fields and the local store. GifDownloadTask writes a GIF to
 * external storage, then reports the save, hands the file to SetGIFAsWallpaperService through
 * AppState, or opens a share chooser. Other screens refill AppState.gifList, so onPause snapshots
 * it into ownGifs and onResume puts that snapshot back.
 */
package com.prirerel.btshdwallpaper;

import com.prirerel.utils.AppState;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirerel.task.GetRatingTask;
import app.network.tasks.SimpleStatusTask;
import app.wallpaper.model.WallpaperInfo;
import com.prirerel.task.SubmitRatingTask;
import com.prirerel.utils.RecyclerTouchHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.like.LikeButton;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class GIFsDetailsActivity extends AppCompatActivity {

    /**
     * Index from the "pos" extra. It fixes the first page, the tags, the views text and the first
     * details fetch, and reportGif keeps using it after the user swipes to another page.
     */
    private int position;
    ViewPager viewPager;
    /**
     * Built in onCreate. It supplies the API request bodies, number formatting, snack bars, banner
     * ad, window style and network check used across this screen.
     */
    com.prirerel.utils.ApiClient2 uiHelper;
    TextView resolutionText;
    TextView sizeText;
    private LinearLayout downloadLayout;
    private LinearLayout setAsLayout;
    private LinearLayout shareLayout;
    private LinearLayout rateLayout;
    private LikeButton favButton;
    private Toolbar toolbar;
    private LikeButton reportFavButton;

    LinearLayout optionToggleLayout;
    ImageView optionToggleIcon;
    ImageView optionToggleIcon2;

    private TextView viewsText;
    private TextView downloadsText;

    ProgressDialog loadingDialog;
    /**
     * Local favourites store. It answers whether a GIF id is a favourite and receives the counters
     * and details that GifInfoTask fetches.
     */
    com.prirerel.utils.ApiClient favoriteStore;

    private RecyclerView tagsRecycler;
    com.prirerel.adapter.TagsAdapter tagAdapter;
    /**
     * Built once in onCreate from the opening entry's comma-separated tags.
     */
    ArrayList<String> tags;

    RelativeLayout rootLayout;
    /**
     * Shared by checkStoragePermission and onRequestPermissionsResult, so a permission result can
     * be matched to the storage request.
     */
    private final int permissionRequestCode = 102;
    private String androidId;
    RatingBar ratingBar;

    BottomSheetDialog bottomSheetDialog;
    Dialog ratingDialog;
    /** This screen's GIFs, kept while a screen opened on top refills AppState.gifList. */
    ArrayList<WallpaperInfo> ownGifs = new ArrayList<>(AppState.gifList);
    /**
     * Opens the rating dialog for the current page. A user rate of "0" counts as not yet known, so
     * GetRatingTask asks the server and GifRatingCallback fills the dialog's bar and heading.
     * Otherwise the stored rate is shown at once, for example "4" as 4.0 stars. The local
     * ratingBar hides the field of the same name, so the submit listener gets the dialog's bar.
     */
    final void showRatingDialog() {

        // Custom Alert Dialog
        ratingDialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // dialog throws.
        ratingDialog.requestWindowFeature(1);
        ratingDialog.setContentView(R.layout.layout_rating);
        ImageView cancelRatingButton = (ImageView) ratingDialog.findViewById(R.id.iv_rate_close);
        final RatingBar ratingBar = (RatingBar) ratingDialog.findViewById(R.id.rating_add);
        // One star is the starting value until the server answer or the stored rate replaces it.
        ratingBar.setRating(1);
        Button submitButton = (Button) ratingDialog.findViewById(R.id.button_submit_rating);
        final TextView heading = (TextView) ratingDialog.findViewById(R.id.tv_rate_dialog);

        String android_id = Settings.Secure.getString(getContentResolver(), "android_id");

        if (AppState.gifList.get(viewPager.getCurrentItem()).getUserRate().equals("0")) {
            okhttp3.RequestBody json = uiHelper.getApiRequest("get_gif_rate", 0, android_id
                    , "", "", "", AppState.gifList.get(viewPager.getCurrentItem()).getId(),
                    "", "", "", "", "", "", "");
            new GetRatingTask(new GifRatingCallback(this, ratingBar, heading), json).execute();
        } else {
            heading.setText(getString(R.string.thanks_for_rating));
            // The stored rate must be numeric text. Anything else throws NumberFormatException,
            // which nothing here catches.
            ratingBar.setRating(Float.parseFloat(AppState.gifList.get(viewPager.getCurrentItem()).getUserRate()));
        }

        cancelRatingButton.setOnClickListener(new GifDialogDismissListener(this));
        submitButton.setOnClickListener(new GifRatingSubmitListener(this, ratingBar));
        ratingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ratingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ratingDialog.show();
        // Stretches the dialog to full width while its height follows the content.
        ratingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden report button takes no layout space.
     */
    private void updateReportButtonVisibility() {
        if (AppState.reportEnabled) {
            reportFavButton.setVisibility(View.VISIBLE);
        } else {
            reportFavButton.setVisibility(View.GONE);
        }
    }

    /**
     * The ll_hideshow view must carry a BottomSheetBehavior in its CoordinatorLayout params, or
     * BottomSheetBehavior.from throws IllegalArgumentException.
     */
    private void setupBottomSheet() {
        final LinearLayout optionHideShowLayout = (LinearLayout) findViewById(R.id.ll_hideshow);
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from(optionHideShowLayout);
        mBottomSheetBehavior.setBottomSheetCallback(new GifBottomSheetCallback(this));
    }

    /**
     * Used only by onBackPressed, to show an ad on the way out.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Opens the report sheet. The material design_bottom_sheet container is made transparent so
     * only the inflated layout's own background shows. The views are looked up after show, and the
     * EditText goes to GifReportClickListener together with this activity.
     */
    final void showReportDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_report, null);
        bottomSheetDialog = new BottomSheetDialog(GIFsDetailsActivity.this);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        Button btnReport = (Button) bottomSheetDialog.findViewById(R.id.button_report_submit);
        EditText etReport = (EditText) bottomSheetDialog.findViewById(R.id.et_report);
        TextView tvReport = (TextView) bottomSheetDialog.findViewById(R.id.tv_report);
        tvReport.setText(getString(R.string.report_gif_));
        btnReport.setBackground(uiHelper.getButtonBackground(getResources().getColor(R.color.colorPrimary)));
        btnReport.setOnClickListener(new GifReportClickListener(this, etReport));
    }

    @Override
    public void onBackPressed() {
        // The ad is requested first, then super.onBackPressed finishes the screen at once. Nothing
        // waits for GifAdDisplayListener.
        startAppAd.showAd(new GifAdDisplayListener(this));
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation in this activity goes through ViewPump's
        // interceptors.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is set up before any layout is inflated, and its own splash ad is turned off.
        StartAppSDK.init(this, "200205689", false);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_gif_details);
        androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        loadingDialog = new ProgressDialog(GIFsDetailsActivity.this);
        loadingDialog.setMessage(getString(R.string.loading));
        favoriteStore = new com.prirerel.utils.ApiClient(this);
        uiHelper = new com.prirerel.utils.ApiClient2(this, new GifActionSelectListener(this));
        uiHelper.applyWindowStyle(getWindow());
        toolbar = (Toolbar) findViewById(R.id.toolbar_wall_details);
        // On API 21 and up, content is laid out under a transparent status bar. The toolbar is
        // then pushed down by a 55-pixel top margin, since layout margins are raw pixels. The new
        // params replace any RelativeLayout rules the XML gave the toolbar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 55;
            toolbar.setLayoutParams(layoutParams);
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // onOptionsItemSelected routes the up arrow to onBackPressed, so it shows the exit ad too.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The default 0 and any passed index must be valid in AppState.gifList, or the get calls
        // below throw.
        position = getIntent().getIntExtra("pos", 0);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_adView);
        optionToggleLayout = (LinearLayout) findViewById(R.id.ll_option_toggle);
        reportFavButton = (LikeButton) findViewById(R.id.fav_report);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        favButton = (LikeButton) findViewById(R.id.button_wall_fav);
        downloadLayout = (LinearLayout) findViewById(R.id.ll_download);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        rateLayout = (LinearLayout) findViewById(R.id.ll_rate);
        setAsLayout = (LinearLayout) findViewById(R.id.ll_setas);
        viewsText = (TextView) findViewById(R.id.tv_wall_details_views);
        resolutionText = (TextView) findViewById(R.id.tv_details_resolution);
        sizeText = (TextView) findViewById(R.id.tv_details_size);
        downloadsText = (TextView) findViewById(R.id.tv_wall_details_downloads);
        ratingBar = (RatingBar) findViewById(R.id.rating_wall_details);
        optionToggleIcon = (ImageView) findViewById(R.id.iv_option_toggle);
        optionToggleIcon2 = (ImageView) findViewById(R.id.iv_option_toggle2);
        // Runs before viewPager is assigned below. The task's onPostExecute reads viewPager, and
        // it is posted to the main thread, so it runs only after onCreate returns.
        fetchGifDetails(position);
        uiHelper.showBannerAd(adContainer);
        tagsRecycler = (RecyclerView) findViewById(R.id.rv_tags);
        // Orientation 0 is horizontal, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        tagsRecycler.setLayoutManager(linearLayoutManager);
        tagsRecycler.setItemAnimator(new DefaultItemAnimator());
        // Tags are split on commas with no trimming: "a, b" gives "a" and " b", and an empty
        // string gives one empty tag. Arrays.asList is fixed-size, so the result is copied into a
        // resizable ArrayList.
        tags = new ArrayList<>(Arrays.asList(AppState.gifList.get(position).getTags().split(",")));
        tagAdapter = new com.prirerel.adapter.TagsAdapter(tags);
        tagsRecycler.setAdapter(tagAdapter);
        setViewsText(AppState.gifList.get(position).getTotalViews());
        // The average rate must be numeric text, for example "3.5". parseFloat throws otherwise,
        // unlike the guarded views text above.
        ratingBar.setRating(Float.parseFloat(AppState.gifList.get(position).getAverageRate()));
        final GifPagerAdapter gifPagerAdapter = new GifPagerAdapter();
        viewPager = (ViewPager) findViewById(R.id.vp_wall_details);
        viewPager.setAdapter(gifPagerAdapter);
        // Set before the page listener is added, so this first jump to the opening index does not
        // reach GifPageChangeListener.
        viewPager.setCurrentItem(position);
        downloadLayout.setOnClickListener(new GifSaveClickListener(this));
        shareLayout.setOnClickListener(new GifShareClickListener(this));
        setAsLayout.setOnClickListener(new GifSetAsClickListener(this));
        favButton.setOnLikeListener(new GifLikeButtonListener(this));
        rateLayout.setOnClickListener(new GifDetailsRefreshClickListener(this));
        // Needs viewPager to be assigned already, because it reads the current item.
        refreshLikeState();
        viewPager.addOnPageChangeListener(new GifPageChangeListener(this));
        tagsRecycler.addOnItemTouchListener(new RecyclerTouchHelper(this, new TagClickListener(this)));
        reportFavButton.setOnClickListener(new GifDetailsClickListener(this));
        updateReportButtonVisibility();
        setupBottomSheet();

        // Two fades are scheduled, at 500 ms and 1000 ms, each with its own Animation object.
        // setFillAfter keeps each faded end state once that fade finishes.
        final Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        myFadeInAnimation.setFillAfter(true);
        Handler handler = new Handler();
        handler.postDelayed(new GifFirstViewAnimationRunnable(this, myFadeInAnimation), 500);

        final Animation myFadeInAnimation2 = AnimationUtils.loadAnimation(this, R.anim.fade);
        myFadeInAnimation2.setFillAfter(true);
        Handler handler2 = new Handler();
        handler2.postDelayed(new GifSecondViewAnimationRunnable(this, myFadeInAnimation2), 1000);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        // The shared wallpaper menu is reused, with its set-wallpaper item hidden here.
        menu.findItem(R.id.menu_setwall).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.permissionRequestCode && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    @Override
    protected void onResume() {
        // Visibility is read again on each resume, so a change to AppState.reportEnabled made on
        // another screen takes effect here.
        if (reportFavButton != null) {
            updateReportButtonVisibility();
        }
        super.onResume();
        // Refills the shared list in place from this screen's snapshot, so the pager's indices
        // again point at the GIFs it showed before.
        AppState.gifList.clear();
        AppState.gifList.addAll(ownGifs);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Snapshots the list on leaving, so counter and detail changes made while this screen was
        // in front are kept.
        ownGifs = new ArrayList<>(AppState.gifList);
    }

    /**
     * Returns true if write access is already granted (0 is PackageManager.PERMISSION_GRANTED) or
     * the device is below API 23, which has no runtime requests. Otherwise it starts the request
     * and returns false, so the caller has to act again after the user answers.
     */
    public Boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, this.permissionRequestCode);
            return false;
        }
        return true;
    }

    /**
     * Parses the count as a double and formats it through uiHelper.formatNumber. Null or
     * non-numeric text is caught and printed, and the old text stays.
     */
    final void setViewsText(String s) {
        try {
            viewsText.setText(uiHelper.formatNumber(Double.parseDouble(s)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshLikeState() {
        // Looks up the current page's GIF id in the local store, so the heart matches whichever
        // page shows when this is called.
        if (favoriteStore.isFavouriteGif(AppState.gifList.get(viewPager.getCurrentItem()).getId())) {
            favButton.setLiked(true);
        } else {
            favButton.setLiked(false);
        }
    }

    /**
     * Sends this device's rating for the GIF on the current page. The ProgressDialog is only
     * prepared here and passed to GifRatingResponseCallback.
     */
    void submitGifRating(String rating) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // The request is positional: the action name, 0, the device id, the GIF id in the seventh
        // slot and the rating in the eighth. The other slots are left empty.
        okhttp3.RequestBody json = uiHelper.getApiRequest("gif_rate", 0, androidId
                , "", "", "", AppState.gifList.get(viewPager.getCurrentItem()).getId(), rating, "", "", "", "", "", "");
        new SubmitRatingTask(new GifRatingResponseCallback(this, progressDialog), json).execute();
    }


    /**
     * Requests details for index i only when a network is present; with none it does nothing and
     * shows no message. An out-of-range index or a request error is caught and printed.
     */
    void fetchGifDetails(int i) {
        try {
            if (uiHelper.isNetworkAvailable()) {
                okhttp3.RequestBody json = uiHelper.getApiRequest("get_single_gif", 0, "", "",
                        "", "", AppState.gifList.get(i).getId(), "", "", "", "", "", "", "");
                // Source "" marks a page view, so onPostExecute adds one to the view count. The
                // "download" source does not.
                GifInfoTask task = new GifInfoTask("", i, json);
                task.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AppState.itemUser must be set before reporting, since its id is sent with the request.
     */
    public void reportGif(String reason) {
        okhttp3.RequestBody json;
        if (uiHelper.isNetworkAvailable()) {
            // Uses the opening index, not the page now showing. The reason goes in the sixth slot,
            // the GIF id in the seventh, and the user id and the type "gif" in the last two.
            json = uiHelper.getApiRequest("user_report", 0, "", ""
                    , "", reason, AppState.gifList.get(position).getId(), ""
                    , "", "", "", "", AppState.itemUser.getId(), "gif");
            new SimpleStatusTask(new GifReportResponseHandler(this), json).execute();
        } else {
            Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same parsing and fallback as setViewsText.
     */
    private void setDownloadsText(String s) {
        try {
            downloadsText.setText(uiHelper.formatNumber(Double.parseDouble(s)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches downloads, resolution and size for one list index and copies them into
     * AppState.gifList and the local DB. If several entries come back, the last one wins. On a
     * network or parse failure nothing is copied, and the entry keeps its values.
     */
    private class GifInfoTask extends AsyncTask<String, Void, String> {
        /**
         * These stay "" when HD_WALLPAPER is an empty array. That is not a failure, so
         * onPostExecute still writes the empty strings into the entry.
         */
        String totalDownloads = "";
        String source = "";
        String resolution = "";
        String size = "";
        /**
         * List index this task is for. It hides the activity's field of the same name.
         */
        int position;

        okhttp3.RequestBody request;

        GifInfoTask(String s, int i, okhttp3.RequestBody request) {
            source = s;
            position = i;
            this.request = request;
        }

        @Override
        protected String doInBackground(String... strings) {
            // A blocking call made on the background thread. A response that is not JSON with an
            // HD_WALLPAPER array ends in the catch.
            final String response = com.prirerel.utils.NetworkHelper.request(AppState.baseUrl, this.request);
            try {
                final JSONObject json = new JSONObject(response);
                final JSONArray jsonArray = json.getJSONArray("HD_WALLPAPER");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    totalDownloads = jsonObject.getString("total_download");
                    resolution = jsonObject.getString("resolution");
                    size = jsonObject.getString("size");

                }
            } catch (final Exception e) {
                e.printStackTrace();
                // A failed request changes nothing: the entry keeps its values.
                return null;
            }
            // The index travels as text to onPostExecute, where null marks a failure.
            return String.valueOf(position);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            if (str == null) {
                return;
            }
            int pos = Integer.parseInt(str);
            AppState.gifList.get(pos).setTotalDownloads(totalDownloads);
            // The downloads text is set whichever page is showing, while resolution and size below
            // are only shown for the current page.
            setDownloadsText(totalDownloads);
            if (!source.equals("download")) {
                // Views must be integer text, so "10" becomes "11". Other text throws
                // NumberFormatException on the main thread.
                int tempViews = Integer.parseInt(AppState.gifList.get(pos).getTotalViews());
                AppState.gifList.get(pos).setTotalViews("" + (tempViews + 1));
            }
            // Compares this task's index with the page showing, so a late result for a page the
            // user left does not overwrite the visible fields.
            if (position == viewPager.getCurrentItem()) {
                resolutionText.setText(resolution);
                sizeText.setText(size);
            }
            AppState.gifList.get(pos).setResolution(resolution);
            AppState.gifList.get(pos).setSize(size);
            // Persists the entry's counters and details so the local store matches the list.
            favoriteStore.updateGifDetails(AppState.gifList.get(pos).getId(), AppState.gifList.get(pos).getTotalViews(), AppState.gifList.get(pos).getTotalDownloads(), AppState.gifList.get(pos).getResolution(), AppState.gifList.get(pos).getSize());
        }
    }

    // Result codes: "1" downloaded, "2" file already present, "0" failed
    public class GifDownloadTask extends AsyncTask<String, String, String> {
        /**
         * Chooses the follow-up: "save", "set", or any other value to share.
         */
        String action;
        private ProgressDialog progressDialog;
        URL url;
        Bitmap bitmap = null;
        File file;

        GifDownloadTask(String openWith) {
            action = openWith;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String urlStr = strings[0];
                url = new URL(urlStr);
                String fileName = url.getPath();
                // The name is the last segment of the URL path: a path ending in /a/b.gif gives
                // b.gif. A query string is not part of getPath.
                fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
                // Files go to <external storage>/<app name>/GIFs, the same folder the set case
                // rebuilds for the wallpaper service.
                File direct = new File(Environment.getExternalStorageDirectory() + "/"
                        + getString(R.string.app_name) + "/GIFs");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                this.file = new File(direct, fileName);
                // A file of the same name counts as already downloaded, so no network request is
                // made.
                if (this.file.exists()) {
                    return "2";
                }
                FileOutputStream fileOutputStream = null;
                try {
                    // An http URL does not cast to HttpsURLConnection. The ClassCastException
                    // lands in the catch below and gives "0".
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.connect();
                    InputStream inputStream = urlConnection.getInputStream();
                    fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int len = inputStream.read(buffer);
                        if (len != -1) {
                            // Cancellation is checked after each 4096-byte read. The partial file
                            // is deleted and null returned, and AsyncTask then calls onCancelled
                            // instead of onPostExecute.
                            if (isCancelled()) {
                                inputStream.close();
                                fileOutputStream.close();
                                file.delete();
                                return null;
                            }
                            fileOutputStream.write(buffer, 0, len);
                        } else {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            fileOutputStream.close();
                            inputStream.close();
                            urlConnection.disconnect();
                            // Only saved files go to the media scanner so galleries list them.
                            // Files fetched to share or set are not scanned.
                            if (action.equals("save")) {
                                MediaScannerConnection.scanFile(GIFsDetailsActivity.this, new String[]{this.file.getAbsolutePath()}, null, new MediaScanListener(this));
                            }
                            return "1";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A download broken off midway leaves no partial file to be taken as complete.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    file.delete();
                    return "0";
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return "0";
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(GIFsDetailsActivity.this, 3);
            if (action.equals("save")) {
                progressDialog.setMessage(getResources().getString(R.string.downloading_gif));
            } else {
                progressDialog.setMessage(getResources().getString(R.string.please_wait));
            }
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // A fresh download and an existing file both lead to the chosen action. "0" asks the
            // user to try again.
            if (result.equals("2") || result.equals("1")) {
                switch (action) {
                    case "save":
                        if (result.equals("2")) {
                            uiHelper.showSnackBar(rootLayout, getResources().getString(R.string.gif_already_saved));
                            break;
                        } else {
                            // A fresh save also reports the download to the server through
                            // GifInfoTask with source "download", which refreshes the counters
                            // without adding a view. It uses the page showing now, which may
                            // differ from the page where the download began.
                            if (uiHelper.isNetworkAvailable()) {
                                okhttp3.RequestBody json = uiHelper.getApiRequest("download_gif", 0, "", ""
                                        , "", "", AppState.gifList.get(viewPager.getCurrentItem()).getId(), ""
                                        , "", "", "", "", "", "");
                                new GifInfoTask("download", viewPager.getCurrentItem(), json).execute();
                            }
                            uiHelper.showSnackBar(rootLayout, getResources().getString(R.string.gif_saved));
                            break;
                        }
                    case "set":
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // Folder and name go through AppState for SetGIFAsWallpaperService. They
                        // must match the path the file was written to in doInBackground.
                        AppState.gifFolderPath = Environment.getExternalStorageDirectory() + "/"
                                + getString(R.string.app_name) + "/GIFs";
                        AppState.gifFileName = file.getName();
                        SetGIFAsWallpaperService.setToWallpaper(GIFsDetailsActivity.this);
                        break;
                    default:
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("image/gif");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
                        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.get_more_gif) + "\n" + getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(share, getResources().getString(R.string.share_wallpaper)));
                        progressDialog.dismiss();
                        break;
                }
            } else {
                uiHelper.showSnackBar(rootLayout, getResources().getString(R.string.please_try_again));
            }
            progressDialog.dismiss();
        }
    }

    /**
     * One page per AppState.gifList entry. Each page view is its own key object in
     * isViewFromObject.
     */
    class GifPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        /**
         * One listener shared by every page of this adapter.
         */
        com.facebook.drawee.controller.ControllerListener<com.facebook.imagepipeline.image.ImageInfo> animateOnLoadListener = new AnimateOnLoadListener(this);

        public GifPagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // Reads the shared list live, so the count follows whatever AppState.gifList holds at
            // that moment.
            return AppState.gifList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view returned from instantiateItem is itself the key.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated without attaching and then added by hand. The returned view is the key
            // later passed to destroyItem.
            final View imageLayout = inflater.inflate(R.layout.layout_vp_gif, container, false);
            final SimpleDraweeView imageView = (SimpleDraweeView) imageLayout.findViewById(R.id.imagegif);
            // The page index is passed as text to AspectRatioLoader along with the page's image
            // view.
            new AspectRatioLoader(this, imageView).execute(String.valueOf(position));
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // Pages outside the ViewPager's offscreen limit are removed here and rebuilt through
            // instantiateItem when they come back.
            container.removeView((View) object);
        }
    }
}
