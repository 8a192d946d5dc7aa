package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span size per grid position. owner.adapter must be non-null whenever the grid lays out, or this
 * throws.
 */
class WallSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperFragment2 owner;
    WallSpanSizeLookup(WallpaperFragment2 frag) {
        owner = frag;
    }

    // view types from 1000 up and flagged positions take the whole row
    @Override
    public int getSpanSize(int i) {
        return (owner.adapter.getItemViewType(i) < 1000 && !owner.adapter.isFooter(i)) ?
                1 : owner.gridLayout.getSpanCount();
    }
}
