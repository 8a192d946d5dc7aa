package app.wallpaper.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;

import com.prirerel.btshdwallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.wallpaper.callbacks.IndexCallback;
import app.wallpaper.model.WallpaperInfo;

/**
 * The GIF grid: a still of each GIF, an ad slot for each null entry, and a loading footer at the
 * end until hideFooter() says no more pages come.
 */
public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types from 1000 up take a whole row. */
    public static final int TYPE_GIF = 0, TYPE_AD = 1000, TYPE_FOOTER = 1001;

    private final ArrayList<WallpaperInfo> gifs;
    private IndexCallback listener;
    private boolean footerShown = true;

    public ItemListAdapter(Context context, ArrayList<WallpaperInfo> gifs, IndexCallback listener) {
        this.gifs = gifs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return gifs.size() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return gifs.get(position) == null ? TYPE_AD : TYPE_GIF;
    }

    public boolean isFooter(int position) {
        return position == gifs.size();
    }

    /** No more pages will load: drops the loading footer and redraws the list. */
    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    /** The index in list of the GIF shown at position, which counts the ad slots too. */
    public int getRealPos(int position, ArrayList<WallpaperInfo> list) {
        return list.indexOf(gifs.get(position));
    }

    /** Stops the pending image loads and the taps. */
    public void release() {
        Picasso.get().cancelTag(this);
        listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GIF) {
            return new GifHolder(inflater.inflate(R.layout.row_gif, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(viewType == TYPE_AD ? R.layout.row_ad
                : R.layout.row_footer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GifHolder) {
            Picasso.get().load(gifs.get(position).getImageUrl()).tag(this)
                    .placeholder(R.color.thumb_placeholder).fit().centerCrop()
                    .into(((GifHolder) holder).image);
        }
    }

    class GifHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        GifHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_gif);
            view.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemSelected(getAdapterPosition());
                }
            });
        }
    }
}
