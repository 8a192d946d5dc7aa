/*
 * Draws one coloured dot per colour and keeps the set of picked colour ids. Picks survive
 * scrolling because each bind reads the set again. A tap handler calls selectColor to toggle a
 * colour, and getSelectedColor joins the picked ids for a request.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.btshdwallpaper.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.wallpaper.items.ColorItem;

/**
 * The colour filter strip: a dot per colour; a tap (selectColor) picks a colour or lets it go
 * again, and getSelectedColor() gives the picked colours' ids for the next request.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ColorItem> colors;
    /**
     * A LinkedHashSet keeps ids unique and in the order picked, so picking "3" then "1" gives
     * "3,1".
     */
    private final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();

    public ColorAdapter(Context context, ArrayList<ColorItem> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void selectColor(int position) {
        String id = colors.get(position).getId();
        // remove returns true only if the id was picked, so one call toggles: a picked colour is
        // let go, otherwise it is added.
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        notifyItemChanged(position);
    }

    /** The picked colours' ids, comma-separated; "" when none is picked. */
    public String getSelectedColor() {
        return String.join(",", selectedIds);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // The colour code must be text that Color.parseColor accepts, such as "#RRGGBB"; anything
        // else throws IllegalArgumentException while binding.
        dot.setColor(Color.parseColor(colors.get(position).getCode()));
        boolean selected = selectedIds.contains(colors.get(position).getId());
        // A picked dot gets an 8-pixel accent border, the others a 2-pixel white one.
        dot.setStroke(selected ? 8 : 2, ContextCompat.getColor(context, selected ? R.color.colorAccent : R.color.white));
        View view = holder.itemView.findViewById(R.id.view_color);
        view.setBackground(dot);
        view.setSelected(selected);
    }
}
