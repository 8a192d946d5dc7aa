package app.wallpaper.ui;

import androidx.appcompat.widget.SearchView;

/**
 * Filters the category list live as the user types.
 */
class CategoryQueryListener implements SearchView.OnQueryTextListener {
    final CategoriesFragment fragment;

    CategoryQueryListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Filtering is skipped while categories are still loading or before the adapter exists.
        if (!fragment.loadRequested && fragment.categoryAdapter != null) {
            fragment.categoryAdapter.getFilter().filter(str);
            fragment.categoryAdapter.notifyDataSetChanged();
        }
        return false;
    }
}
