/*
 * Filters the category adapter as the search text changes. Submitting does nothing beyond
 * consuming the event.
 */
package app.wallpaper.ui;

import androidx.appcompat.widget.SearchView;

class CategoryQueryListener implements SearchView.OnQueryTextListener {
    final CategoriesFragment f;

    CategoryQueryListener(CategoriesFragment f) {
        this.f = f;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Filtering is skipped while a category load is pending or before the adapter exists.
        // Returning false leaves the SearchView's default handling in place.
        if (!f.loadRequested && f.categoryAdapter != null) {
            f.categoryAdapter.getFilter().filter(str);
            f.categoryAdapter.notifyDataSetChanged();
        }
        return false;
    }
}
