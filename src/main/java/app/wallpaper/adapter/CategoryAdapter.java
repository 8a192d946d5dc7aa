/*
 * Shows a grid of categories, each row with its name and a Picasso-loaded thumbnail. categories is
 * the full list and shown is what the grid draws. CategoryFilter replaces shown and redraws, so a
 * position a tap reports must go through getFilteredPosition before it indexes categories.
 */
package app.wallpaper.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.btshdwallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.wallpaper.items.Category;

/**
 * The category grid: an image and the name of each category. getFilter() keeps the categories
 * whose name holds the text; getFilteredPosition maps a shown position back to the full list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    final ArrayList<Category> categories;
    ArrayList<Category> shown;

    public CategoryAdapter(ArrayList<Category> categories) {
        this.categories = categories;
        // Starts as a copy, so the full list shows until a filter runs, and filtering never
        // changes categories.
        shown = new ArrayList<>(categories);
    }

    /**
     * Finds the shown item's index in the full list by equality. Category has no equals of its
     * own, so this compares references. Example: with "A", "B", "C" filtered down to "C", position
     * 0 maps to 2.
     */
    public int getFilteredPosition(int position) {
        return categories.indexOf(shown.get(position));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_category_name)).setText(shown.get(position).getName());
        Picasso.get().load(shown.get(position).getImageUrl()).placeholder(R.color.thumb_placeholder).fit()
                .centerCrop().into((ImageView) holder.itemView.findViewById(R.id.iv_category));
    }

    @Override
    public Filter getFilter() {
        return new CategoryFilter(this);
    }
}
