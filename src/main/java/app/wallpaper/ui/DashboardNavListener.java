/*
 * Keeps the dashboard pager in step with a tap on the bottom bar, then puts the tapped item's
 * title in the toolbar.
 */
package app.wallpaper.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prirerel.btshdwallpaper.MainActivity;

/**
 * A bottom bar item opens the pager page of the same position and names it in the toolbar.
 */
class DashboardNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final DashboardFragment fragment;

    DashboardNavListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Menu menu = DashboardFragment.bottomNavigation.getMenu();
        // Finds the index by reference. If no item matches, the pager stays where it is, but the
        // title still changes.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                DashboardFragment.viewPager.setCurrentItem(i);
            }
        }
        ((MainActivity) fragment.getActivity()).getSupportActionBar().setTitle(item.getTitle());
        // Returning true makes the bottom bar show the tapped item as selected.
        return true;
    }
}
