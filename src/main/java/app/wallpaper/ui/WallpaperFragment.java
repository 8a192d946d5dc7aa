/*
 * Shows a grid of wallpapers fetched page by page from the server, with a local store as cache and
 * offline fallback. onCreateView sets up the grid, the optional colour strip and the listeners,
 * then calls loadWallpapers. That starts a WallpaperListTask whose WallpaperLoadCallback appends
 * the results, advances page and calls showWallpapers. The package-private fields are read and
 * written directly by those helper classes. When native ads are on, the wallpapers list carries
 * null placeholders after every spanCount items.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.ColorAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.models.Wallpaper;
import app.network.tasks.WallpaperListTask;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;
import com.prirerel.utils.RecyclerTouchHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class WallpaperFragment extends Fragment {
    /**
     * Local store used for offline lists, for caching each loaded wallpaper and for the id string
     * sent with each server request.
     */
    ApiClient wallpaperStore;
    ApiClient2 apiClient;

    RecyclerView wallList;
    private RecyclerView colorList;
    WallpaperAdapter wallAdapter;
    /**
     * wallpapers is what the adapter shows, null placeholders included; favorites gets the same
     * loaded items without them, and WallpaperLoadCallback compares its size with the server
     * total.
     */
    ArrayList<Wallpaper> wallpapers, favorites;
    private TextView emptyText;
    GridLayoutManager gridManager;
    private SearchView searchView;
    String orientation;
    FloatingActionButton fab;
    private Button colorsButton;
    CircularProgressBar progressBar;
    ColorAdapter colorAdapter;
    private RelativeLayout colorsLayout;

    /**
     * Next server page to request; starts at 1, and WallpaperLoadCallback increments it after each
     * non-empty page.
     */
    int page = 1;
    /**
     * WallpaperLoadCallback sets endReached on an empty page, as does the offline path;
     * adapterCreated decides whether showWallpapers builds a new adapter.
     */
    Boolean endReached = false, adapterCreated = false;
    String query = "";
    /**
     * Holds a native ad interval rather than a column count; it stays 0 when neither ad type is
     * on, and the modulo that divides by it only runs when one is.
     */
    int spanCount = 0;

    private SearchView.OnQueryTextListener searchListener = new SearchQueryListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        if (AppState.isPrimaryNativeAd) {
            spanCount = AppState.primaryNativeAdInterval;
        } else if (AppState.isSecondaryNativeAd) {
            spanCount = AppState.secondaryNativeAdInterval;
        }
        // Get app orientation
        PrefsStore preferences = new PrefsStore(getActivity());
        orientation = preferences.getOrientation();

        // Three columns by default, two when the stored orientation setting is landscape.
        gridManager = new GridLayoutManager(getActivity(), 3);
        if (orientation.equals(getString(R.string.landscape))) {
            gridManager.setSpanCount(2);
        } else {
            gridManager.setSpanCount(3);
        }
        // Span size lookup for the grid
        gridManager.setSpanSizeLookup(new ItemSpanSizeLookup(this));

        wallpapers = new ArrayList<>();
        favorites = new ArrayList<>();

        colorsLayout = rootView.findViewById(R.id.layout_colors);
        // The colour strip is built only when colours are enabled and at least one exists;
        // otherwise the layout is hidden and colorAdapter stays null.
        if (AppState.isColorsEnabled && AppState.colorItems.size() > 0) {
            colorList = rootView.findViewById(R.id.rv_wall_colors);
            colorList.setHasFixedSize(true);
            LinearLayoutManager colorManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.HORIZONTAL, false);
            colorList.setLayoutManager(colorManager);
            colorList.setNestedScrollingEnabled(false);

            colorsButton = rootView.findViewById(R.id.button_colors_go);
            colorsButton.setOnClickListener(new FavoriteRefreshClickListener(this));

            colorList.addOnItemTouchListener(new RecyclerTouchHelper(getActivity(), new ColorItemClickListener(this)));
            colorAdapter = new ColorAdapter(getActivity(), AppState.colorItems);
            colorList.setAdapter(colorAdapter);
        } else {
            colorsLayout.setVisibility(View.GONE);
        }

        FavoriteCallback wallpaperCallback = new FavoriteCallback(this);
        wallpaperStore = new ApiClient(getActivity());
        apiClient = new ApiClient2(getActivity(), wallpaperCallback);

        wallpapers = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb_wall);
        emptyText = rootView.findViewById(R.id.tv_empty_wall);

        fab = rootView.findViewById(R.id.fab);
        // Get recycler view instance
        wallList = rootView.findViewById(R.id.rv_wall);
        wallList.setHasFixedSize(true);
        wallList.setLayoutManager(gridManager);

        // The first page is requested before the scroll listeners are attached, so the initial
        // load does not wait for a scroll.
        loadWallpapers();

        wallList.addOnScrollListener(new WallpaperEndlessScrollListener(this, gridManager));
        wallList.addOnScrollListener(new FabScrollListener(this));

        fab.setOnClickListener(new FabClickListener(this));
        // Without this, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items added by the host activity or an earlier inflation from
        // showing beside the search item.
        menu.clear(); //Clear previous menu items
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
                | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Load user favorites from local db
     */
    final void loadFavorites() {
        favorites.clear();
        favorites.addAll(wallpaperStore.fetchWallpapers("fav", "",
                orientation, query));

        // Without ads, the list is replaced by a second fetch of the same favourites.
        if (!AppState.isPrimaryNativeAd && !AppState.isSecondaryNativeAd) {
            wallpapers.clear();
            wallpapers.addAll(wallpaperStore.fetchWallpapers("fav", "",
                    orientation, query));
        } else {
            // With ads, the favourites are appended to the current list, which is not cleared
            // here, and a null goes after every spanCount items counted from the last null. For
            // spanCount 4 on an empty list: after the fourth item the size is 4, lastIndexOf(null)
            // is -1, and (4 - 0) % 4 == 0 adds a null at index 4.
            for (int i = 0; i < favorites.size(); i++) {
                wallpapers.add(favorites.get(i));
                int listSize = wallpapers.lastIndexOf(null);
                if ((wallpapers.size() - (listSize + 1)) % spanCount == 0) {
                    wallpapers.add(null);
                }
            }
        }
    }

    /**
     * Load wallpapers from server
     */
    final void loadWallpapers() {
        // Load wallpapers from server if internet is available else load favorites from local db
        if (apiClient.isNetworkAvailable()) {
            // Get URL query for colors
            String queryUrl = wallpaperStore.getFavouriteWallpaperIds(orientation, query);

            // Load wallpapers from server
            WallpaperListTask loadTask = new WallpaperListTask(
                    new WallpaperLoadCallback(this),
                    apiClient.getApiRequest("get_check_favorite", page, "",
                            "wallpaper", "", "", queryUrl, "", "", "", "", "",
                            "", ""));
            loadTask.execute();
        } else {
            // Offline, the list is replaced by the local favourites without null placeholders and
            // then marked complete through endReached.
            wallpapers = wallpaperStore.fetchWallpapers("fav", "", orientation, query);
            showWallpapers();
            endReached = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Show wallpaper grid
     */
    final void showWallpapers() {
        // Once adapterCreated is true, later calls keep the existing adapter and only hide its
        // footer.
        if (!adapterCreated) {
            // Pass results to RecyclerView adapter
            wallAdapter = new WallpaperAdapter(getActivity(), orientation, wallpapers,
                    new FavoriteItemActionListener(this));

            // Wrap the adapter to animate its items
            AnimationAdapter animAdapter = new AlphaInAnimationAdapter(wallAdapter);
            // Items fade in with a slight overshoot over 500 ms, and only on their first
            // appearance rather than each time they scroll back into view.
            animAdapter.setFirstOnly(true);
            animAdapter.setDuration(500);
            animAdapter.setInterpolator(new OvershootInterpolator(0.9F));
            wallList.setAdapter(animAdapter);
        } else {
            wallAdapter.hideFooter();
        }

        updateEmptyState();

        // Hide progress bar if visible
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Show/hide empty state
     */
    final void updateEmptyState() {
        if (wallpapers.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            wallList.setVisibility(View.GONE);
        } else {
            wallList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Release all resources occupied by adapter
        if (wallAdapter != null) {
            wallAdapter.release();
        }
        super.onDestroy();
    }

    /**
     * Get new wallpaper fragment instance
     *
     * @param pos Position stored in the fragment arguments
     * @return WallpaperFragment
     */
    static WallpaperFragment newInstance(int pos) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }
}
