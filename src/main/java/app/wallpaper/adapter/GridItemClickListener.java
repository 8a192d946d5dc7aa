/*
 * Forwards a tap on a grid cell to the adapter's IndexCallback. It reads the holder's position at
 * tap time, so the position stays right after items move.
 */
package app.wallpaper.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tapped grid item: hands its adapter position to the grid's listener.
 */
class GridItemClickListener implements View.OnClickListener {
    final ImageGridAdapter<?> adapter;
    final RecyclerView.ViewHolder holder;

    GridItemClickListener(ImageGridAdapter<?> adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION means the holder is not bound to a current position, so the tap is dropped.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.listener.onItemSelected(holder.getAdapterPosition());
        }
    }
}
