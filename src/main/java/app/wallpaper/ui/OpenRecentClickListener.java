package app.wallpaper.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirerel.btshdwallpaper.MainActivity;
import com.prirerel.btshdwallpaper.R;

/**
 * Opens the recent-wallpapers screen as a new fragment.
 */
class OpenRecentClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    OpenRecentClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment2 = new RecentWallpaperFragment();
        Bundle bundle = new Bundle();
        // 3 under "pos" is the key and value WallpaperFragment2 uses for its locally served recent
        // section.
        bundle.putInt("pos", 3);
        fragment2.m(bundle);

        FragmentTransaction transaction = fragment.x().r().a();
        transaction.c(fragment.x());
        // One string is used as the tag, the back-stack name and the title.
        transaction.a(R.id.frame_layout, fragment2, fragment.a(R.string.recent_wallpaper));
        transaction.a(fragment.a(R.string.recent_wallpaper));
        transaction.a();
        ((MainActivity) fragment.f()).l().a(fragment.a(R.string.recent_wallpaper));
    }
}
