/*
 * Opens the recent-wallpapers list as a new WallpaperFragment2 over the dashboard. The parent is
 * hidden, a back-stack entry is added and the title is set.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirerel.btshdwallpaper.MainActivity;
import com.prirerel.btshdwallpaper.R;

class OpenRecentClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    OpenRecentClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment2 = new WallpaperFragment2();
        Bundle bundle = new Bundle();
        // Section 3 makes WallpaperFragment2.loadWallpapers read recent wallpapers from local
        // storage instead of the network.
        bundle.putInt("pos", 3);
        fragment2.setArguments(bundle);

        FragmentTransaction transaction = fragment.getParentFragment().getFragmentManager().beginTransaction();
        transaction.hide(fragment.getParentFragment());
        // The recent-wallpaper string serves as both tag and back-stack name, and as the title set
        // below.
        transaction.add(R.id.frame_layout, fragment2, fragment.getString(R.string.recent_wallpaper));
        transaction.addToBackStack(fragment.getString(R.string.recent_wallpaper));
        transaction.commit();
        ((MainActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.getString(R.string.recent_wallpaper));
    }
}
