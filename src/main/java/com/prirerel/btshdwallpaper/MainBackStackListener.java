package com.prirerel.btshdwallpaper;

import androidx.fragment.app.FragmentManager;

import app.wallpaper.ui.DashboardFragment;

/**
 * Keeps the main screen's title on what is shown: the top back-stack entry's name, or the
 * dashboard page once the stack is empty. The fragment on top is told it is visible, as the
 * dashboard pager tells its pages.
 */
class MainBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final MainActivity activity;

    MainBackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager manager = activity.getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        if (count > 0) {
            activity.getSupportActionBar().setTitle(manager.getBackStackEntryAt(count - 1).getName());
            manager.findFragmentById(R.id.frame_layout).setUserVisibleHint(true);
        } else if (DashboardFragment.viewPager != null) {
            activity.getSupportActionBar().setTitle(DashboardFragment.bottomNavigation.getMenu()
                    .getItem(DashboardFragment.viewPager.getCurrentItem()).getTitle());
        }
    }
}
