/*
 * Shows a grid of GIFs. Pages are fetched from the server with a request that carries the ids of
 * the locally stored favourite GIFs; without a network, the stored favourites are shown in one go.
 * The first load is posted 500 ms after the page becomes visible, through GifReloadRunnable. Later
 * pages come from GifScrollListener through GifDelayedLoadTask. GifLoadCallback appends each
 * response to gifs and loadedGifs and then calls setupAdapter. The helper classes share this state
 * through package-private fields, so onCreateView must have created the lists, views and clients
 * before any load starts.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.network.tasks.FetchTask;
import app.wallpaper.adapters.ItemListAdapter;
import app.wallpaper.callbacks.ItemClickCallback;
import app.wallpaper.model.WallpaperInfo;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * GIF grid paged by pageNumber, using the favourite-check request with the favourite ids, plus a
 * search action in the menu.
 */
public class GifFragment2 extends androidx.fragment.app.Fragment {
    /**
     * Network client. It also receives the click callback, and its showInterAd is what item taps
     * go through.
     */
    ApiClient2 dataLoader;
    /**
     * Local store that supplies the favourite GIF ids for the request and the stored GIFs for
     * offline use.
     */
    private ApiClient localStore;

    RecyclerView recyclerView;

    ItemListAdapter gifAdapter;

    private TextView emptyText;
    /**
     * Items only, with no null ad slots. Click positions are mapped into this list.
     */
    ArrayList<WallpaperInfo> loadedGifs;

    GridLayoutManager gridLayoutManager;

    /**
     * Backing list of the adapter. When native ads are enabled, it holds a null entry after every
     * columnCount items.
     */
    ArrayList<WallpaperInfo> gifs;

    private SearchView searchView;

    FloatingActionButton fab;

    CircularProgressBar progressBar;

    /**
     * Number of items between ad slots, taken from the enabled ad interval. It stays 0 when
     * neither ad type is on; the modulo in GifLoadCallback runs only under those same flags.
     */
    int columnCount = 0;
    /**
     * Blocks a second delayed first load from being posted while one is pending. setupAdapter
     * clears it.
     */
    private Boolean loadRequested = false;

    /**
     * One-based page sent with each request. GifLoadCallback increments it after every non-empty
     * page.
     */
    int pageNumber = 1;
    /**
     * Set by an empty page or an offline load; from then on, scroll-triggered loads only hide the
     * footer.
     */
    Boolean endReached = false;
    /**
     * Set by GifDelayedLoadTask. While it is false, setupAdapter replaces the
     * adapter. Once it is true, the existing adapter is refreshed.
     */
    Boolean adapterCreated = false;

    final void loadGifs() {
        if (dataLoader.isNetworkAvailable()) {
            String favouriteGifIds = localStore.getFavouriteGifIds();
            // The first argument names the request action. pageNumber pages it, "gif" selects the
            // type, and the favourite ids go in their own slot.
            okhttp3.RequestBody send = dataLoader.getApiRequest("get_check_favorite", pageNumber, "", "gif", "", "", favouriteGifIds, "", "", "", "", "", "", "");
            FetchTask request = new FetchTask(new GifLoadCallback(this), send);
            request.execute();
        } else {
            // Offline: gifs is replaced by the stored list, and the same items are appended to
            // loadedGifs so click positions still map.
            this.gifs = localStore.getFavouriteGifs();
            loadedGifs.addAll(gifs);
            setupAdapter();
            endReached = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    final void setupAdapter(){
        // Clearing the flag lets setUserVisibleHint post another first load if the list is still
        // empty.
        this.loadRequested = false;
        if(!adapterCreated) {
            gifAdapter = new ItemListAdapter(getActivity(), gifs, new GifItemActionListener(this));
            jp.wasabeef.recyclerview.adapters.AnimationAdapter adapter = new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(gifAdapter);
            // Only the first appearance of each row fades in. It takes 500 ms with a slight
            // overshoot.
            adapter.setFirstOnly(true);
            adapter.setDuration(500);
            adapter.setInterpolator(new OvershootInterpolator(.9f));
            recyclerView.setAdapter(adapter);
        }
        else{
            // hideFooter() needs an adapter built by an earlier call.
            gifAdapter.hideFooter();

        }
        updateEmptyView();

        progressBar.setVisibility(View.GONE);

    }

    /**
     * The empty message and the grid are shown alternately, depending on whether gifs has any
     * entry.
     */
    final void updateEmptyView() {
        if (gifs.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
       // The adapter is null if no load ever reached setupAdapter.
       if(gifAdapter != null) {
            gifAdapter.release();
        }
        super.onDestroy();
    }

    static GifFragment2 newInstance(int pos) {
        GifFragment2 fragment = new GifFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the page turns visible with nothing listed yet.
        if(isVisibleToUser && gifs.size() == 0){
            if(!loadRequested) {
                loadRequested = true;
                //Proceed with loading the GIFs
                new Handler().postDelayed(new GifReloadRunnable(this), 500L);
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        // The primary ad interval takes precedence when both ad types are enabled.
        if(AppState.isPrimaryNativeAd){
            columnCount = AppState.primaryNativeAdInterval;
        }
        else if(AppState.isSecondaryNativeAd){
            columnCount = AppState.secondaryNativeAdInterval;
        }

        ItemClickCallback wallpaperClickListener = new GifItemClickListener(this);

        localStore = new ApiClient(getActivity());
        dataLoader = new ApiClient2(getActivity(), wallpaperClickListener);

        gifs = new ArrayList<>();
        loadedGifs = new ArrayList<>();
        // A view made anew (the fragment detached and attached again) loads from the first page
        // into a new adapter.
        pageNumber = 1;
        endReached = false;
        adapterCreated = false;

        /*------color layout area-----*/

        RelativeLayout colorsLayout = v.findViewById(R.id.layout_colors);
        // The colour filter row from the shared layout is not used on this page.
        colorsLayout.setVisibility(View.GONE);

        progressBar = v.findViewById(R.id.pb_wall);
        emptyText = v.findViewById(R.id.tv_empty_wall);

        fab = v.findViewById(R.id.fab);

        recyclerView = v.findViewById(R.id.rv_wall);

        recyclerView.setHasFixedSize(true);
        // Three columns. GifSpanSizeLookup widens ad and footer rows to the full row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GifSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addOnScrollListener(new GifScrollListener(this, gridLayoutManager));
        recyclerView.addOnScrollListener(new GifFabScrollListener(this));
        //Set up fab scrolling
        fab.setOnClickListener(new GifFabClickListener(this));

        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items other menus added, so only the search item stays.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);

        menu.findItem(R.id.menu_search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);

        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Built by the field initializer, so it exists before onCreateOptionsMenu attaches it.
     */
    private SearchView.OnQueryTextListener searchListener = new SearchQueryListener2(this);
}
