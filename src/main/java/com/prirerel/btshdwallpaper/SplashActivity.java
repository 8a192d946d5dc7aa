/*
 * Launch screen that optionally fetches remote ad config, reads a category from the launch intent,
 * sizes wallpaper thumbnails and posts a runnable after half a second. Navigation goes to login or
 * main through openNextScreen, or to a category or main through openNotificationTarget, and both
 * finish the splash. Login with stored credentials and app-details requests go through ApiClient2;
 * an offline app-details request opens a non-cancelable dialog.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.network.tasks.AppDetailsTask;
import app.network.tasks.UserInfoTask;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AdConfig;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;

public class SplashActivity extends AppCompatActivity {
    PrefsStore sessionManager;
    ApiClient2 apiHelper;
    ApiClient localStore;
    /**
     * A categoryId of "0" means no category was passed, and the notification path then opens the
     * main screen.
     */
    String categoryId ="0",categoryName="";

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs an active network that is both connected and available; no active network gives
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected()&&activeNetworkInfo.isAvailable();
    }

    final void performLogin(){
        // Logs in with the email and password held in preferences; the other positional arguments
        // are empty apart from the action name.
        if(apiHelper.isNetworkAvailable())
            new UserInfoTask(new LoginResponseHandler(this), apiHelper.getApiRequest("user_login",0,"","","","","","",
                    "",sessionManager.getEmail(),sessionManager.getPassword(),"","","")).execute();
        else
            Toast.makeText(this, getString(R.string.internet_not_connected),Toast.LENGTH_SHORT).show();
    }

    private void fetchAppConfig() {;
        // Method 0 is a GET in Volley; the response and the error go to listeners that hold this
        // activity.
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, AdConfig.configUrl,
                new AdConfigResponseListener(this),
                new ConfigErrorListener(this)
        );

        com.android.volley.toolbox.Volley.newRequestQueue(this).add(request);
    }

   final void openNextScreen(){
       Intent intent;
       // Login is shown only when it is enabled and this is the first launch; the flag is cleared
       // first, so later launches go straight to main.
       if(AppState.loginEnabled) {
           if(sessionManager.isFirstLaunch()) {
               sessionManager.setFirstLaunch(false);
               intent = new Intent(SplashActivity.this, LoginActivity.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.putExtra("from", "");
           } else
               intent = new Intent(SplashActivity.this, MainActivity.class);
       } else
           intent = new Intent(SplashActivity.this, MainActivity.class);

       startActivity(intent);
       finish();
   } final void openNotificationTarget(){
        Intent intent;
        // Example: cid "12" opens that category with its name and a "noti" origin, while cid "0"
        // opens main.
        if(!categoryId .equals("0")){
            intent = new Intent(SplashActivity.this, WallpaperByCatActivity.class);
            intent.putExtra("cid", categoryId);
            intent.putExtra("cname", categoryName);
            intent.putExtra("from", "noti");
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("from", "");
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }
    void hideSystemUi() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The config fetch runs only when the status is "1" and the device is online, and it
        // starts before the helpers below are built.
        if (AdConfig.status.equals("1")) {
            if(isNetworkAvailable())
                fetchAppConfig();
        }

        hideSystemUi();


        apiHelper = new ApiClient2(this);
        sessionManager= new PrefsStore(this);
        localStore= new ApiClient(this);

        if(getIntent().hasExtra("cid")){
            categoryId=getIntent().getStringExtra("cid");
            categoryName=getIntent().getStringExtra("cname");
        }
        new Handler().postDelayed(new SplashNavigationRunnable(this), 500);

        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // Two thumbnails per row with three 3dp gaps: on a 1080px screen at density 3, padding is
        // 9, width is (1080-27)/2 = 526 and height is 757 after truncation.
        AppState.thumbWidth =(int) ((apiHelper.getScreenWidth()-(padding*3))/2);
        AppState.thumbHeight = (int)(AppState.thumbWidth*1.44);
    }
    public void fetchAppDetails() {

        // Offline, the request is skipped and the error dialog offers a retry.
        if(apiHelper.isNetworkAvailable())
            new AppDetailsTask(new AppDetailsCallback(this), apiHelper.getApiRequest("get_app_details",0,"","",
                    "","","","",
                    "","","","","","")).execute();
        else
            showErrorDialog(getString(R.string.internet_not_connected), getString(R.string.error_connect_net_tryagain));

    }
    void showErrorDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this, R.style.ThemeDialog);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        // Retry appears only for the no-connection and server-error titles, matched by text; every
        // dialog gets exit.
        if (title.equals(getString(R.string.internet_not_connected))||title.equals(getString(R.string.server_error))) {
            alertDialogBuilder.setPositiveButton(getString(R.string.try_again), new RetryClickListener(this));
        }
        alertDialogBuilder.setNegativeButton(getString(R.string.exit), new ExitClickListener(this));
        alertDialogBuilder.show();
    }
}
