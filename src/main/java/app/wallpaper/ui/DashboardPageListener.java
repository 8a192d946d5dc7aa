package app.wallpaper.ui;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.prirerel.btshdwallpaper.MainActivity;

/**
 * A swiped-to page checks its bottom bar item and names it in the toolbar.
 */
class DashboardPageListener extends ViewPager.SimpleOnPageChangeListener {
    final DashboardFragment fragment;

    DashboardPageListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        MenuItem item = DashboardFragment.bottomNavigation.getMenu().getItem(position);
        item.setChecked(true);
        ((MainActivity) fragment.getActivity()).getSupportActionBar().setTitle(item.getTitle());
    }
}
