package app.wallpaper.ui;

import android.view.View;

/**
 * Opens a featured wallpaper of the home screen, after the interstitial ad if one is due.
 */
class FeaturedClickListener implements View.OnClickListener {
    final HomeFragment home;
    /**
     * Index into home.featuredWallpapers.
     */
    final int position;

    FeaturedClickListener(HomeFragment home, int position) {
        this.home = home;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        home.requestHelper.showInterAd(position, "featured");
    }
}
