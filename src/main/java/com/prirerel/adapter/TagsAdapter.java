/*
 * Shows a list of strings as tag chips. The adapter holds only the text; tap handling is left to
 * the list.
 */
package com.prirerel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.btshdwallpaper.R;

import java.util.ArrayList;

/**
 * A row of tag chips; a tap on one is reported by the RecyclerTouchHelper on the list.
 */
public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list, not a copy, so the caller changes it and then calls
     * notifyDataSetChanged.
     */
    private final ArrayList<String> tags;

    public TagsAdapter(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. It caches
        // nothing, so the bind step looks up tv_tag each time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_tag)).setText(tags.get(position));
    }
}
