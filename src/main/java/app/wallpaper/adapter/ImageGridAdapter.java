package app.wallpaper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.btshdwallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.wallpaper.callbacks.IndexCallback;

/**
 * A grid of images: one per item, an ad slot for each null entry, and a loading footer at the end
 * until hideFooter() says no more pages come. Taps go to the IndexCallback with the position.
 */
public abstract class ImageGridAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types from 1000 up take a whole row. */
    public static final int TYPE_ITEM = 0, TYPE_AD = 1000, TYPE_FOOTER = 1001;

    private final ArrayList<T> items;
    private final int rowHeightDp;
    IndexCallback listener;
    private boolean footerShown = true;

    protected ImageGridAdapter(ArrayList<T> items, IndexCallback listener, int rowHeightDp) {
        this.items = items;
        this.listener = listener;
        this.rowHeightDp = rowHeightDp;
    }

    /** The address of the item's image. */
    protected abstract String imageUrl(T item);

    @Override
    public int getItemCount() {
        return items.size() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return items.get(position) == null ? TYPE_AD : TYPE_ITEM;
    }

    public boolean isFooter(int position) {
        return position == items.size();
    }

    /** No more pages will load: drops the loading footer and redraws the list. */
    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    /** The index in list of the item shown at position, which counts the ad slots too. */
    public int getRealPos(int position, ArrayList<T> list) {
        return list.indexOf(items.get(position));
    }

    /** Stops the pending image loads and lets go of the listener. */
    public void release() {
        Picasso.get().cancelTag(this);
        listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.row_wallpaper, parent, false);
            view.getLayoutParams().height = (int) (rowHeightDp * parent.getResources().getDisplayMetrics().density);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            view.setOnClickListener(new GridItemClickListener(this, holder));
            return holder;
        }
        return new RecyclerView.ViewHolder(inflater.inflate(viewType == TYPE_AD ? R.layout.row_ad
                : R.layout.row_footer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            Picasso.get().load(imageUrl(items.get(position))).tag(this)
                    .placeholder(R.color.thumb_placeholder).fit().centerCrop()
                    .into((ImageView) holder.itemView.findViewById(R.id.iv_wall_thumb));
        }
    }
}
