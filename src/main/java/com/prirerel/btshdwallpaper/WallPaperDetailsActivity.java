/*
 * Shows wallpapers one per page in a ViewPager over AppState.wallpapers, with a bottom sheet of
 * details and buttons for save, share, set and favourite. onCreate reads the extras, wires helper
 * listeners that each receive this activity, and then sets the start page. updatePageInfo shows
 * the list entry's cached fields at once, and WallpaperInfoTask then refreshes that same entry
 * from the server. WallpaperActionTask downloads the current image before saving, sharing or
 * setting it. AppState.wallpapers is shared with other screens, so onPause copies it into
 * ownWallpapers and onResume refills it from that copy.
 */
package com.prirerel.btshdwallpaper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bosong.frescozoomablelib.zoomable.ZoomableDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.like.LikeButton;
import com.prirerel.adapter.TagsAdapter;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;
import com.prirerel.utils.RecyclerTouchHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import app.network.tasks.WallpaperListTask;
import app.wallpaper.models.Wallpaper;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Pages through AppState.wallpapers from the extra "pos"; a sheet shows the wallpaper's details
 * and its actions (save, share, set, favourite). A list that pages ("page" not 0) loads its
 * next page when the last wallpaper is reached.
 */
public class WallPaperDetailsActivity extends AppCompatActivity {
    ViewPager pager;
    PagerAdapter pagerAdapter;
    RatingBar ratingBar;
    TextView titleView, authorView, categoryView, sizeView, resolutionView, viewsView;
    ImageView arrowView;
    LikeButton likeButton;
    ArrayList<String> tags = new ArrayList<>();
    TagsAdapter tagAdapter;
    ApiClient dbHelper, likeManager;
    ApiClient2 actionHelper, dialogs;
    BottomSheetBehavior<View> sheetBehavior;
    Dialog zoomDialog;
    View rootLayout;
    /** The next page to load; 0 when the list does not page. */
    int pageNumber, posType, screenHeight;
    boolean reachedEnd;
    /** The next-page load; while it runs, reaching the last page again loads nothing. */
    AsyncTask<String, String, String> moreTask;
    String wallType, colorIds, cid;
    /** This screen's wallpapers, kept while a screen opened on top refills AppState.wallpapers. */
    ArrayList<Wallpaper> ownWallpapers = new ArrayList<>(AppState.wallpapers);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_details);
        // One ApiClient object is used under both names: dbHelper caches recents in updatePageInfo
        // and likeManager answers the favourite check in refreshInfo.
        dbHelper = likeManager = new ApiClient(this);
        // One ApiClient2 object is likewise used under both names, built with a
        // WallpaperActionListener that is given this activity.
        actionHelper = dialogs = new ApiClient2(this, new WallpaperActionListener(this));
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Intent intent = getIntent();
        // Missing extras give 0, so the pager starts at the first wallpaper and posType 0 selects
        // get_latest in loadMore.
        int pos = intent.getIntExtra("pos", 0);
        pageNumber = intent.getIntExtra("page", 0);
        posType = intent.getIntExtra("pos_type", 0);
        wallType = intent.getStringExtra("wallType");
        colorIds = intent.getStringExtra("color_ids");
        // wallType, colorIds and cid are read only by the loadMore request, so they can be null
        // when the list does not page.
        cid = intent.getStringExtra("cid");

        Toolbar toolbar = findViewById(R.id.toolbar_wall_details);
        // The title is left empty because the wallpaper's title is shown in titleView inside the
        // sheet.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rootLayout = findViewById(R.id.rl_wall_details);
        ratingBar = findViewById(R.id.rating_wall_details);
        titleView = findViewById(R.id.tv_wall_title);
        authorView = findViewById(R.id.tv_wall_author);
        categoryView = findViewById(R.id.tv_wall_category);
        sizeView = findViewById(R.id.tv_details_size);
        resolutionView = findViewById(R.id.tv_details_resolution);
        viewsView = findViewById(R.id.tv_wall_details_views);
        arrowView = findViewById(R.id.iv_wall_arrow);
        likeButton = findViewById(R.id.button_wall_fav);
        likeButton.setOnLikeListener(new LikeButtonListener(this));
        arrowView.setOnClickListener(new ShowInfoClickListener(this));
        titleView.setOnClickListener(new DetailsClickListener(this));
        findViewById(R.id.tv_wall_download).setOnClickListener(new DownloadClickListener(this));
        findViewById(R.id.tv_wall_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.tv_wall_set).setOnClickListener(new SetClickListener(this));
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.ll_wall_sheet));
        sheetBehavior.addBottomSheetCallback(new ArrowRotateSheetCallback(this));

        RecyclerView tagsView = findViewById(R.id.rv_tags);
        tagsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tagAdapter = new TagsAdapter(tags);
        tagsView.setAdapter(tagAdapter);
        tagsView.addOnItemTouchListener(new RecyclerTouchHelper(this, new WallPaperThumbClickListener(this)));

        pager = findViewById(R.id.vp_wall_details);
        // The adapter reads AppState.wallpapers on every call rather than keeping a copy, so the
        // pages follow whatever that list holds.
        pagerAdapter = new WallpaperPagerAdapter();
        pager.setAdapter(pagerAdapter);
        // The adapter must be set before setCurrentItem, or there are no pages to move to.
        pager.setCurrentItem(pos);
        // Added after the first page is set, and told of it once, so the first page is shown
        // (and counted) exactly once.
        WallPaperPageChangeListener pageListener = new WallPaperPageChangeListener(this);
        pager.addOnPageChangeListener(pageListener);
        pageListener.onPageSelected(pos);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The copy is taken on leaving rather than only at construction, so wallpapers that
        // loadMore appended while this screen was shown are kept too.
        ownWallpapers = new ArrayList<>(AppState.wallpapers);
    }

    /** Back on top, the pager pages through this screen's wallpapers again. */
    @Override
    protected void onResume() {
        super.onResume();
        AppState.wallpapers.clear();
        // The shared list is refilled in place rather than replaced, so any code holding this list
        // object sees the restored entries.
        AppState.wallpapers.addAll(ownWallpapers);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed so that an open zoom dialog closes first, as with the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Closes the full-screen viewer first, when it is open. */
    @Override
    public void onBackPressed() {
        if (zoomDialog != null && zoomDialog.isShowing()) {
            zoomDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /** The favourite button follows the page now showing. */
    void refreshInfo() {
        // This reads the entry at the pager's current item, so it reflects the new page only after
        // the pager's position has changed; the favourite state is looked up by the wallpaper's
        // id.
        likeButton.setLiked(likeManager.isFavorite(AppState.wallpapers.get(pager.getCurrentItem()).getId()));
    }

    void setCategory(String name) {
        categoryView.setText(name);
    }

    /** Opens or closes the info sheet. */
    void showInfo() {
        // Any state other than expanded, including dragging, settling or hidden, leads to
        // expanded; only an expanded sheet collapses.
        sheetBehavior.setState(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }

    void showDetails() {
        // Unlike showInfo, this never collapses: a tap on the title when the sheet is already open
        // leaves it open.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Keeps the wallpaper among the recent ones and, when online, fetches its details, which
     * counts a view on the server.
     */
    void updatePageInfo(int index) {
        Wallpaper wallpaper = AppState.wallpapers.get(index);
        // The entry is cached before any network check, so it is stored as recent even when
        // offline.
        dbHelper.cacheWallpaper(wallpaper, "recent");
        showWallpaperInfo(wallpaper);
        if (actionHelper.isNetworkAvailable()) {
            // The task carries the index rather than the Wallpaper object, and its result is
            // written into whatever entry sits at that index when it finishes.
            new WallpaperInfoTask(actionHelper.getApiRequest("get_single_wallpaper", 0, "", "", "", "",
                    wallpaper.getId()), index).execute();
        }
    }

    void showWallpaperInfo(Wallpaper wallpaper) {
        titleView.setText(wallpaper.getTitle());
        authorView.setText(wallpaper.getAuthor());
        sizeView.setText(wallpaper.getSize());
        resolutionView.setText(wallpaper.getResolution());
        viewsView.setText(wallpaper.getTotalViews());
    }

    /** Loads the list's next page: a section of the wallpaper lists (pos_type 0 to 2) or a category (3). */
    void loadMore() {
        // The array is indexed by posType: 0 get_latest, 1 get_wallpaper_most_viewed, 2
        // get_wallpaper_most_rated, 3 get_wallpaper for the category in cid.
        String[] methods = {"get_latest", "get_wallpaper_most_viewed", "get_wallpaper_most_rated", "get_wallpaper"};
        // A task that is still PENDING counts as loading, as a RUNNING one does. Only a finished
        // task, or no task at all, lets a new request go out.
        boolean loading = moreTask != null && moreTask.getStatus() != AsyncTask.Status.FINISHED;
        if (!loading && dialogs.isNetworkAvailable()) {
            // The request sends pageNumber together with the intent's wallType, cid and colorIds.
            // WallpaperLoadCallback receives the result along with this activity.
            moreTask = new WallpaperListTask(new WallpaperLoadCallback(this), dialogs.getApiRequest(methods[posType], pageNumber,
                    "", wallType, cid, "", "", "", "", "", "", "", colorIds, "")).execute();
        }
    }

    /** Below API 23 this always returns true; otherwise false while the permission is asked for. */
    boolean hasStoragePermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED. Any other answer starts the
        // permission request with code 102 and returns false, so the caller must not start the
        // action yet.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
            return false;
        }
        return true;
    }

    /**
     * Fetches one wallpaper's details (get_single_wallpaper, or download_wallpaper after a save)
     * into its list entry, and into the views if its page still shows.
     */
    class WallpaperInfoTask extends AsyncTask<String, String, String> {
        final RequestBody request;
        final int index;
        /**
         * Stays null when the request or the parsing fails, and onPostExecute reads that as
         * "change nothing".
         */
        JSONObject info;

        WallpaperInfoTask(RequestBody request, int index) {
            this.request = request;
            this.index = index;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Only the first object of HD_WALLPAPER is used. An empty array, a network error
                // or malformed JSON throws here and leaves info null.
                info = new JSONObject(NetworkHelper.request(AppState.baseUrl, request)).getJSONArray("HD_WALLPAPER").getJSONObject(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // A failed request changes nothing.
            if (info == null) {
                return;
            }
            Wallpaper wallpaper = AppState.wallpapers.get(index);
            // optString gives an empty string for a missing key, so a field absent from the answer
            // blanks that value in the entry.
            wallpaper.setTitle(info.optString("title"));
            wallpaper.setAuthor(info.optString("author"));
            wallpaper.setResolution(info.optString("resolution"));
            wallpaper.setSize(info.optString("size"));
            wallpaper.setTotalViews(info.optString("total_views"));
            // The views are repainted only if the user is still on that page; otherwise the entry
            // just keeps the new values for when it is shown again.
            if (index == pager.getCurrentItem()) {
                showWallpaperInfo(wallpaper);
            }
        }
    }

    /**
     * Downloads the image into the app's folder, then saves it to the gallery ("save"), shares it
     * ("share") or opens it on the set-wallpaper screen ("set"). Results: "1" downloaded, "2" file
     * already present, "0" failed.
     */
    public class WallpaperActionTask extends AsyncTask<String, String, String> {
        final String action;
        /**
         * The index is fixed when the task object is created, so swiping during the download does
         * not change which wallpaper the result applies to.
         */
        final int index = pager.getCurrentItem();
        ProgressDialog progressDialog;
        File file;

        WallpaperActionTask(String action) {
            this.action = action;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(WallPaperDetailsActivity.this);
            // Only a save shows the downloading text; share and set show the generic wait message.
            progressDialog.setMessage(getString(action.equals("save") ? R.string.downloading_wallpaper : R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                // Files go into a folder named after the app at the root of external storage,
                // shared by all three actions.
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                // The return value is ignored: an existing folder is fine, and a folder that could
                // not be made shows up as an exception when the file is opened.
                dir.mkdirs();
                // The file name is the last segment of the URL path, so /images/abc.jpg gives
                // abc.jpg, and the same name from a different URL counts as already present.
                file = new File(dir, url.getPath().substring(url.getPath().lastIndexOf('/') + 1));
                // An existing file is reused without downloading: share and set use it as is, and
                // save reports it as already saved.
                if (file.exists()) {
                    return "2";
                }
                try (InputStream in = url.openStream(); FileOutputStream out = new FileOutputStream(file)) {
                    // The image is copied in 4096-byte chunks until read returns -1 at the end of
                    // the stream.
                    byte[] buffer = new byte[4096];
                    for (int len; (len = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, len);
                    }
                }
                if (action.equals("save")) {
                    // Only save asks the media scanner, so that the gallery lists the file; share
                    // and set hand the path on directly. The scan runs in the background and
                    // reports to MediaScanCompletedListener.
                    MediaScannerConnection.scanFile(WallPaperDetailsActivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScanCompletedListener(this));
                }
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                // A download broken off midway leaves no partial file to be taken as complete.
                if (file != null) {
                    file.delete();
                }
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Failure is checked first and handled the same way for every action; the action is
            // looked at only after a success.
            if (result.equals("0")) {
                actionHelper.showSnackBar(rootLayout, getString(R.string.please_try_again));
            } else if (action.equals("save")) {
                if (result.equals("2")) {
                    actionHelper.showSnackBar(rootLayout, getString(R.string.wallpaper_already_saved));
                    // The early return also skips the download_wallpaper request, so a file that
                    // is already present is not counted as a new download.
                    return;
                }
                if (actionHelper.isNetworkAvailable()) {
                    // The download is reported with the index fixed at task creation, and the
                    // answer refreshes that entry's fields just as a page view does.
                    new WallpaperInfoTask(actionHelper.getApiRequest("download_wallpaper", 0, "", "", "", "",
                            AppState.wallpapers.get(index).getId()), index).execute();
                }
                actionHelper.showSnackBar(rootLayout, getString(R.string.wallpaper_saved));
            } else if (action.equals("share")) {
                // The file is shared as a file Uri with an image MIME type, and the user picks the
                // target app from a chooser.
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(share, getString(R.string.share_wallpaper)));
            } else {
                // Every action that is neither save nor share lands here and opens the
                // set-wallpaper screen with the file's path.
                startActivity(new Intent(WallPaperDetailsActivity.this, SetWallpaperActivity.class).putExtra("path", file.getAbsolutePath()));
            }
        }
    }

    /** Opens the current wallpaper full screen and zoomable; a swipe down closes it. */
    static class ImageViewerListener implements View.OnClickListener {
        final WallPaperDetailsActivity activity;

        ImageViewerListener(WallPaperDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A new full-screen dialog is built on every tap rather than reused.
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.layout_zoom);
            ZoomableDraweeView zoomView = dialog.findViewById(R.id.iv_zoom);
            zoomView.setOnSwipeDownListener(new ZoomDismissListener(this));
            // The image URL is taken from the pager's current item at tap time, and
            // ImageLoadCallbackWithProgress receives the pb_zoom progress bar for the load.
            zoomView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(AppState.wallpapers.get(activity.pager.getCurrentItem()).getImageUrl())
                    .setControllerListener(new ImageLoadCallbackWithProgress(this, dialog.findViewById(R.id.pb_zoom)))
                    .build());
            // The dialog is stored so that onBackPressed can close it; each later tap replaces the
            // reference.
            activity.zoomDialog = dialog;
            dialog.show();
        }
    }

    /** One page per AppState.wallpapers entry; a tap opens the full-screen viewer. */
    class WallpaperPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // ViewPager expects notifyDataSetChanged to be called whenever this size changes.
            return AppState.wallpapers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without attaching and then added by hand, because PagerAdapter
            // requires instantiateItem to add the page to the container.
            View page = getLayoutInflater().inflate(R.layout.layout_vp_wall, container, false);
            SimpleDraweeView image = page.findViewById(R.id.iv_wall_page);
            image.setImageURI(AppState.wallpapers.get(position).getImageUrl());
            // The listener is bound to the activity rather than to this position, so it opens
            // whatever page is current.
            image.setOnClickListener(new ImageViewerListener(WallPaperDetailsActivity.this));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This removes exactly the view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }
}
