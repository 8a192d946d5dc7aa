/*
 * Shows the app's about details (name, logo, version, contact rows and an HTML description) taken
 * from the shared AppState.aboutInfo, and runs two ad networks around them. onCreate initialises
 * both ad SDKs, starts an interstitial and a native banner load, and schedules delayed ad
 * runnables on one Handler. It then binds the views and either starts an AppDetailsTask request
 * when the network is up, or loads cached details through ApiClient and fills the screen with
 * populateAboutInfo. The helper listener and runnable classes receive this activity, and onDestroy
 * cancels pending runnables and destroys both ads.
 */
package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.prirerel.utils.AppState;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import app.network.tasks.AppDetailsTask;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends AppCompatActivity{
    private Toolbar toolbar;
    private WebView webView;

    private TextView appNameView;
    private TextView emailView;
    private TextView websiteView;
    private TextView companyView;
    private TextView contactView;
    private TextView versionView;
    private ImageView logoView;

    private LinearLayout emailLayout;
    private LinearLayout websiteLayout;
    private LinearLayout companyLayout;
    private LinearLayout contactLayout;

    private String appName;
    private String logoUrl;
    private String description;
    private String appVersion;
    private String company;
    private String contact;
    private String email;
    private String website;



    /**
     * Used only in onCreate, to load cached about details when no network is available.
     */
    ApiClient dbHelper;
    ProgressDialog progressDialog;
    /**
     * Styles the window, checks connectivity and builds the request handed to AppDetailsTask in
     * onCreate.
     */
    ApiClient2 apiClient;

    /**
     * Built during construction with this activity as context, before onCreate runs; its ad is
     * shown when the user goes back.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    InterstitialAd interstitialAd;
    /**
     * One Handler holds both delayed ad runnables, which is what lets onDestroy cancel them with a
     * single call.
     */
    private Handler handler = new Handler();

    private NativeAdLayout nativeBannerAdContainer;
    private LinearLayout nativeBannerAdView;
    /**
     * Loaded in onCreate and destroyed in onDestroy; inflateNativeBannerAd takes the ad to show as
     * a parameter rather than reading this field.
     */
    NativeBannerAd nativeBannerAd;

    /**
     * Uses the shared field Handler, so onDestroy removes it too. 900000 ms is 15 minutes.
     */
    private void scheduleInterstitialAd(){

        handler.postDelayed(new AboutInterstitialRunnable(this), 900000);//15min

    }

     /**
      * Posts the native ad runnable with the same 900000 ms delay on the shared handler, so it is
      * cancelled together with the interstitial one.
      */
     private void scheduleNativeBannerAd(){

        handler.postDelayed(new AboutNativeAdRunnable(this), 900000);//15min

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation in this activity passes through
        // ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Copies the eight about fields from AppState.aboutInfo and then updates the views, so it must
     * run after onCreate has bound them. trim() is called on every string except appName, so those
     * getters must not return null.
     */
    public void populateAboutInfo(){
        appName = AppState.aboutInfo.getAppName();
        logoUrl = AppState.aboutInfo.getLogo();
        description = AppState.aboutInfo.getDescription();
        appVersion = AppState.aboutInfo.getAppVersion();
        company = AppState.aboutInfo.getCompany();
        contact = AppState.aboutInfo.getContact();
        email = AppState.aboutInfo.getEmail();
        website = AppState.aboutInfo.getWebsite();
        appNameView.setText(appName);

        // Each optional row is only ever made visible, never hidden, so a blank value leaves the
        // row as it was. The check trims but the displayed text does not: " x " is shown with its
        // spaces, while "   " counts as empty.
        if(!email.trim().isEmpty()){
            emailLayout.setVisibility(View.VISIBLE);
            emailView.setText(email);
        }

        if(!website.trim().isEmpty()){
            websiteLayout.setVisibility(View.VISIBLE);
            websiteView.setText(website);
        }

        if(!company.trim().isEmpty()){
            companyLayout.setVisibility(View.VISIBLE);
            companyView.setText(company);
        }

        if(!contact.trim().isEmpty()){
            contactLayout.setVisibility(View.VISIBLE);
            contactView.setText(contact);
        }

        // A blank version leaves whatever text versionView already holds.
        if(!appVersion.trim().isEmpty()){
            versionView.setText(appVersion);
        }

        // The logo URL is a plain concatenation of AppState.baseUrl and the stored path, so any
        // slash between them must already be in one of the two strings.
        if(logoUrl.trim().isEmpty()){
            logoView.setVisibility(View.GONE);
        }else{
            Picasso.get().load(AppState.baseUrl+logoUrl).into(logoView);
        }
        // The description goes into the body as raw HTML without escaping; the inline style forces
        // black, left-aligned text.
        String content = "<html><head><style> body{color: #000 !important;text-align:left}</style></head><body>"+description+"</body></html>";

        // From Lollipop up the page is loaded with a base URL and an empty history URL; older
        // versions use loadData with the same MIME type and encoding.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            webView.loadDataWithBaseURL("blarg://ignored", content, "text/html;charset=UTF-8", "utf-8", "");
        }else{
            webView.loadData(content, "text/html;charset=UTF-8", "utf-8");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs as soon as showAd returns, so leaving the screen does not wait
        // on the listener's callbacks.
        startAppAd.showAd(new AboutAdDisplayListener(this));
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both ad SDKs are initialised before any ad object below is created, and setContentView
        // comes before every findViewById call.
        super.onCreate(savedInstanceState);
        AudienceNetworkAds.initialize(this);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_about);

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener listener = new AboutInterstitialListener(this);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
        scheduleInterstitialAd();

        dbHelper = new ApiClient(this);
        apiClient = new ApiClient2(this);
        apiClient.applyWindowStyle(this.getWindow());
        apiClient.applyWindowLayout(this.getWindow());


        toolbar = findViewById(R.id.toolbar_about);
        toolbar.setTitle(getString(R.string.menu_about));
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Configured as non-cancelable with the loading message.
        progressDialog =  new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Views are bound before the data branch below, because the offline path calls
        // populateAboutInfo synchronously.
        webView = findViewById(R.id.webView);
        appNameView = findViewById(R.id.textView_about_appname);
        emailView = findViewById(R.id.textView_about_email);
        websiteView = findViewById(R.id.textView_about_site);
        companyView = findViewById(R.id.textView_about_company);
        contactView = findViewById(R.id.textView_about_contact);
        versionView = findViewById(R.id.textView_about_appversion);
        logoView = findViewById(R.id.imageView_about_logo);

        emailLayout = findViewById(R.id.ll_email);
        websiteLayout = findViewById(R.id.ll_website);
        contactLayout = findViewById(R.id.ll_contact);
        companyLayout = findViewById(R.id.ll_company);

        nativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new AboutNativeAdListener(this);
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
        scheduleNativeBannerAd();

        // Online, the request is built as "get_app_details" with 0 and empty strings for every
        // other argument, and AppDetailsTask is given an AboutDownloadCallback for this activity.
        // Offline, the screen is filled only when loadAboutData returns true; otherwise the views
        // stay unfilled.
        if(apiClient.isNetworkAvailable()){

            AppDetailsTask getAppDetailsTask = new AppDetailsTask(new AboutDownloadCallback(this),
                    apiClient.getApiRequest("get_app_details", 0, "", "", "",
                            "","","","",
                            "","","","",""));
            getAppDetailsTask.execute();
        }else {
            if (dbHelper.loadAboutData()) {
                populateAboutInfo();
            }

        }

    }

    @Override
    protected void onDestroy() {
        // The ads are released and the runnables still waiting to show them are dropped.
        handler.removeCallbacksAndMessages(null);
        // The null checks cover an onCreate that ended before the ads were created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The toolbar's up arrow, enabled in onCreate, goes through onBackPressed, so it also
        // shows the StartApp ad before leaving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills and registers a native banner view for the given ad. unregisterView clears any earlier
     * view binding of this ad before the registration at the end.
     */
    void inflateNativeBannerAd(final NativeBannerAd ad) {

        ad.unregisterView();

        // Add the Ad view into the ad container.
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated without attaching and then added explicitly; each call appends one
        // more banner view, because the container is not cleared first.
        nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeBannerAdContainer, false);
        nativeBannerAdContainer.addView(nativeBannerAdView);

        RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeBannerAdContainer);
        // The ad choices slot is emptied and then given the options view at index 0, so repeated
        // fills do not stack options views there.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);


        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());

        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the title and the call to action take clicks; the icon is passed to
        // registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(
                nativeBannerAdView, nativeAdIconView, clickableViews);

    }
}
