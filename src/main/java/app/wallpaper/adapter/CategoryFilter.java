/*
 * Filters the adapter's full category list by a case-insensitive substring match on the name. It
 * then swaps the result into the adapter's shown list and redraws the grid.
 */
package app.wallpaper.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import app.wallpaper.items.Category;

/**
 * Keeps the categories whose name holds the text, ignoring case, and shows them.
 */
class CategoryFilter extends Filter {
    final CategoryAdapter adapter;

    CategoryFilter(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        ArrayList<Category> found = new ArrayList<>();
        for (Category category : adapter.categories) {
            // Both sides are lowercased with Locale.ROOT so matching does not depend on the device
            // language; an empty text matches every category.
            if (category.getName().toLowerCase(Locale.ROOT).contains(text.toString().toLowerCase(Locale.ROOT))) {
                found.add(category);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence text, FilterResults results) {
        adapter.shown = (ArrayList<Category>) results.values;
        adapter.notifyDataSetChanged();
    }
}
