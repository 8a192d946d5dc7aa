package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.prirerel.utils.PrefsStore;

import org.apache.commons.io.FileUtils;

import java.text.DecimalFormat;

/**
 * Notifications, personalised ads, the cache (its size, measured again when its row is tapped, and
 * clearing it) and the way to the about screen.
 */
public class SettingActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    TextView cacheSizeText;
    PrefsStore sharedPref;
    SettingActionHandler actionHandler;
    CompoundButton notificationSwitch, adsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sharedPref = new PrefsStore(this);
        progressDialog = LoginActivity.progress(this);
        actionHandler = new SettingActionHandler(new SettingRefreshCallback(this));
        cacheSizeText = findViewById(R.id.tv_cache_size);
        notificationSwitch = findViewById(R.id.switch_notification);
        adsSwitch = findViewById(R.id.switch_personalized_ads);
        // The switches take the stored states before their listeners are set.
        refreshSettings();
        notificationSwitch.setOnCheckedChangeListener(new SettingNotificationToggleListener(this));
        adsSwitch.setOnCheckedChangeListener(new SettingPersonalizedAdsToggleListener(this));
        findViewById(R.id.ll_setting_cache).setOnClickListener(new SettingActionClickListener(this));
        findViewById(R.id.button_clear_cache).setOnClickListener(new SettingClearCacheClickListener(this));
        findViewById(R.id.tv_setting_about).setOnClickListener(new OpenAboutClickListener(this));
    }

    /** Shows the stored settings and the size of the internal and external caches in MB. */
    void refreshSettings() {
        notificationSwitch.setChecked(sharedPref.isNotification());
        adsSwitch.setChecked(ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.PERSONALIZED);
        long size = FileUtils.sizeOfDirectory(getCacheDir()) + FileUtils.sizeOfDirectory(getExternalCacheDir());
        cacheSizeText.setText(new DecimalFormat("#.##").format(size / (double) FileUtils.ONE_MB) + " MB");
    }
}
