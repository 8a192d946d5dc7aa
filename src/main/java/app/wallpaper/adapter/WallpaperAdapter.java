package app.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.btshdwallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.wallpaper.callbacks.IndexCallback;
import app.wallpaper.models.Wallpaper;

/**
 * The wallpaper grid: a thumbnail per wallpaper, an ad slot for each null entry, and a loading
 * footer at the end until hideFooter() says no more pages come.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types from 1000 up take a whole row. */
    public static final int TYPE_WALLPAPER = 0, TYPE_AD = 1000, TYPE_FOOTER = 1001;

    private final Context context;
    private final String orientation;
    private final ArrayList<Wallpaper> wallpapers;
    private IndexCallback listener;
    private boolean footerShown = true;

    public WallpaperAdapter(Context context, String orientation, ArrayList<Wallpaper> wallpapers,
                            IndexCallback listener) {
        this.context = context;
        this.orientation = orientation;
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return wallpapers.get(position) == null ? TYPE_AD : TYPE_WALLPAPER;
    }

    public boolean isFooter(int position) {
        return position == wallpapers.size();
    }

    /** No more pages will load: drops the loading footer and redraws the list. */
    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    /** The index in list of the wallpaper shown at position, which counts the ad slots too. */
    public int getRealPos(int position, ArrayList<Wallpaper> list) {
        return list.indexOf(wallpapers.get(position));
    }

    /** Stops the pending thumbnail loads and the taps. */
    public void release() {
        Picasso.get().cancelTag(this);
        listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_WALLPAPER) {
            View view = inflater.inflate(R.layout.row_wallpaper, parent, false);
            int dp = orientation.equals("Landscape") ? 100 : orientation.equals("Square") ? 120 : 180;
            view.getLayoutParams().height = (int) (dp * context.getResources().getDisplayMetrics().density);
            return new WallpaperHolder(view);
        }
        return new RecyclerView.ViewHolder(inflater.inflate(viewType == TYPE_AD ? R.layout.row_ad
                : R.layout.row_footer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WallpaperHolder) {
            Picasso.get().load(wallpapers.get(position).getThumbUrl()).tag(this)
                    .placeholder(R.color.thumb_placeholder).fit().centerCrop()
                    .into(((WallpaperHolder) holder).thumb);
        }
    }

    class WallpaperHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;

        WallpaperHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_wall_thumb);
            view.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemSelected(getAdapterPosition());
                }
            });
        }
    }
}
