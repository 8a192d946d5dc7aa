/*
 * Handles taps in the home screen's horizontal sections. The section name maps to a code. The four
 * wallpaper sections copy their list into AppState.wallpapers and open WallPaperDetailsActivity at
 * the tapped position. The category section pushes a CategoryWallFragment over the dashboard. Home
 * views are reset before any of this.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirerel.btshdwallpaper.MainActivity;
import com.prirerel.btshdwallpaper.R;
import com.prirerel.btshdwallpaper.WallPaperDetailsActivity;
import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.ItemClickCallback;

class WallpaperSectionClickListener implements ItemClickCallback {
    final HomeFragment fragment;

    WallpaperSectionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos, String sectionName) {
        Intent intent;
        int sectionType;
        // resetViews runs first, even when the section name is unknown and nothing opens.
        fragment.resetViews();
        switch (sectionName) {
            case "recent":
                sectionType = 1;
                break;
            case "latest":
                sectionType = 2;
                break;
            case "popular":
                sectionType = 3;
                break;
            case "cat":
                sectionType = 4;
                break;
            case "featured":
                sectionType = 0;
                break;
            default:
                // An unrecognised name becomes -1 and falls to the default case, so the tap does
                // nothing.
                sectionType = -1;
                break;
        }
        switch (sectionType) {
            // The intent carries only "pos" and page 0. The list itself goes through the shared
            // AppState.wallpapers. It is cleared first so entries left from another section
            // don't shift what "pos" points at.
            case 0:
                // Featured, recent, latest and popular differ only in which HomeFragment list is
                // copied.
                intent = new Intent(fragment.getActivity(), WallPaperDetailsActivity.class);
                AppState.wallpapers.clear();
                AppState.wallpapers.addAll(fragment.featuredWallpapers);
                intent.putExtra("pos", pos);
                intent.putExtra("page", 0);
                fragment.startActivity(intent);
                return;
            case 1:
                intent = new Intent(fragment.getActivity(), WallPaperDetailsActivity.class);
                AppState.wallpapers.clear();
                AppState.wallpapers.addAll(fragment.recentWallpapers);
                intent.putExtra("pos", pos);
                intent.putExtra("page", 0);
                fragment.startActivity(intent);
                return;
            case 2:
                intent = new Intent(fragment.getActivity(), WallPaperDetailsActivity.class);
                AppState.wallpapers.clear();
                AppState.wallpapers.addAll(fragment.latestWallpapers);
                intent.putExtra("pos", pos);
                intent.putExtra("page", 0);
                fragment.startActivity(intent);
                return;
            case 3:
                intent = new Intent(fragment.getActivity(), WallPaperDetailsActivity.class);
                AppState.wallpapers.clear();
                AppState.wallpapers.addAll(fragment.popularWallpapers);
                intent.putExtra("pos", pos);
                intent.putExtra("page", 0);
                fragment.startActivity(intent);
                return;
            case 4:
                // Here pos indexes fragment.categories directly, with no filtered-position
                // mapping.
                Fragment categoryFragment = new CategoryWallFragment();
                Bundle bundle = new Bundle();
                bundle.putString("cid", fragment.categories.get(pos).getId());
                bundle.putString("cname", fragment.categories.get(pos).getName());
                bundle.putString("from", "");
                categoryFragment.setArguments(bundle);

                // The parent is hidden rather than removed, so back shows the dashboard again.
                FragmentTransaction transaction = fragment.getParentFragment().getFragmentManager().beginTransaction();
                transaction.hide(fragment.getParentFragment());
                // The category name is used as the fragment tag, the back-stack entry name and the
                // title passed to setTitle.
                transaction.add(R.id.frame_layout, categoryFragment, fragment.categories.get(pos).getName());
                transaction.addToBackStack(fragment.categories.get(pos).getName());
                transaction.commit();
                ((MainActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.categories.get(pos).getName());
                return;
            default:
                return;
        }
    }
}
