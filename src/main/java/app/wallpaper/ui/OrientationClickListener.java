/*
 * Advances the saved orientation to the next enabled one, in the cycle Portrait, Landscape,
 * Square. It first flags the dashboard pages to reload, then resets and rebuilds the home views
 * for the new orientation.
 */
package app.wallpaper.ui;

import android.view.View;

import com.prirerel.utils.AppState;

class OrientationClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    OrientationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Pages 1, 3 and 4 are cast to WallpaperFragment2 and get needsLoad, and page 2 gets
        // CategoriesFragment.needsRefresh, so each reloads the next time it is shown. Any failure
        // here is printed and the switch still happens.
        try {
            ((WallpaperFragment2) DashboardFragment.viewPager.getAdapter().instantiateItem(DashboardFragment.viewPager, 1)).needsLoad = true;
            ((WallpaperFragment2) DashboardFragment.viewPager.getAdapter().instantiateItem(DashboardFragment.viewPager, 3)).needsLoad = true;
            ((WallpaperFragment2) DashboardFragment.viewPager.getAdapter().instantiateItem(DashboardFragment.viewPager, 4)).needsLoad = true;
            ((CategoriesFragment) DashboardFragment.viewPager.getAdapter().instantiateItem(DashboardFragment.viewPager, 2)).needsRefresh = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragment.resetViews();

        String orientation = fragment.prefs.getOrientation();
        // c stays -1 when the stored value matches none of the three names. The second switch then
        // changes nothing.
        int c = -1;
        // Each hash case re-checks the string with equals, because different strings can share a
        // hash code.
        switch (orientation.hashCode()) {
            case -1810807491:
                if (orientation.equals("Square")) {
                    c = 2;
                    break;
                }
                break;
            case -860351845:
                if (orientation.equals("Landscape")) {
                    c = 1;
                    break;
                }
                break;
            case 793911227:
                if (orientation.equals("Portrait")) {
                    c = 0;
                    break;
                }
                break;
        }
        // Switch to the next enabled orientation
        switch (c) {
            // From Portrait it moves to Landscape if enabled, otherwise to Square if enabled,
            // otherwise it stays Portrait. Example: from Landscape with Square disabled and
            // Portrait enabled, the result is Portrait.
            case 0:
                if (AppState.isLandscapeEnabled) {
                    fragment.prefs.setOrientation("Landscape");
                    break;
                } else if (AppState.isSquareEnabled) {
                    fragment.prefs.setOrientation("Square");
                    break;
                }
                break;
            case 1:
                if (AppState.isSquareEnabled) {
                    fragment.prefs.setOrientation("Square");
                    break;
                } else if (AppState.isPortraitEnabled) {
                    fragment.prefs.setOrientation("Portrait");
                    break;
                }
                break;
            case 2:
                if (AppState.isPortraitEnabled) {
                    fragment.prefs.setOrientation("Portrait");
                    break;
                } else if (AppState.isLandscapeEnabled) {
                    fragment.prefs.setOrientation("Landscape");
                    break;
                }
                break;
        }
        // These run after the preference is written, so they read the new orientation.
        fragment.applyOrientation();
        fragment.refreshSections();
        fragment.refreshColors();
    }
}
