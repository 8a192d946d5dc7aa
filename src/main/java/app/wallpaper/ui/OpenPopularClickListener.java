/*
 * Switches the dashboard pager to page 3 and sets the action bar title to the popular-wallpapers
 * string.
 */
package app.wallpaper.ui;

import android.view.View;

import com.prirerel.btshdwallpaper.MainActivity;
import com.prirerel.btshdwallpaper.R;

class OpenPopularClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    OpenPopularClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // Does nothing before the pager exists. A failing getActivity() cast is caught and printed.
            if (DashboardFragment.viewPager != null) {
                // Index 3 is one of the pages OrientationClickListener treats as a
                // WallpaperFragment2.
                DashboardFragment.viewPager.setCurrentItem(3);
                ((MainActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.getString(R.string.popular));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
