/*
 * Opens a CategoryWallFragment for the tapped category. The id and name go in the arguments, and
 * the new fragment is pushed over the dashboard with its own back-stack entry. The action bar
 * title becomes the category name.
 */
package app.wallpaper.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirerel.btshdwallpaper.MainActivity;
import com.prirerel.btshdwallpaper.R;

import app.wallpaper.callbacks.ItemClickCallback;

class CategoryItemClickListener implements ItemClickCallback {
    final CategoriesFragment fragment;

    CategoryItemClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos, String name) {
        // The tapped position goes through the adapter's getFilteredPosition and then
        // toCategoryIndex. The resulting index is used for every later lookup in
        // fragment.categories.
        int catIndex = fragment.toCategoryIndex( fragment.categoryAdapter.getFilteredPosition(pos));
        Fragment fragment2 = new CategoryWallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", fragment.categories.get(catIndex).getId());
        bundle.putString("cname", fragment.categories.get(catIndex).getName());
        bundle.putString("from", "");
        fragment2.setArguments(bundle);

        // The parent is hidden rather than removed, and the category name is both tag and
        // back-stack name. Back then pops this fragment and shows the parent again.
        FragmentTransaction transaction = fragment.getParentFragment().getFragmentManager().beginTransaction();
        transaction.hide(fragment.getParentFragment());
        transaction.add(R.id.frame_layout, fragment2, fragment.categories.get(catIndex).getName());
        transaction.addToBackStack(fragment.categories.get(catIndex).getName());
        transaction.commit();
        ((MainActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.categories.get(catIndex).getName());
    }
}
