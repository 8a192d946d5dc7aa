/*
 * Shows one category's wallpapers in a paged grid, with a cache fallback when offline and optional
 * native-ad slots. onCreateView reads the ad interval and orientation, opens the cache database,
 * builds both lists and the views, then calls loadWallpapers. Online, a WallpaperListTask reports
 * to CatLoadCallback, which caches each result, appends it to wallItems with null ad slots,
 * increments page and calls setupAdapter. Offline, wallItems is swapped for the cached "catlist"
 * rows. Listeners get this fragment and read its package-visible fields directly.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;
import com.prirerel.utils.RecyclerTouchHelper;

import app.wallpaper.adapter.ColorAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.models.Wallpaper;
import app.network.tasks.WallpaperListTask;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class CategoryWallFragment extends Fragment {
    String categoryId, query = "";
    RecyclerView wallList;
    WallpaperAdapter adapter;
    GridLayoutManager gridLayout;
    /**
     * spanCount is the number of wallpapers between native-ad slots, not the grid's column count.
     * It stays 0 when neither ad type is on; CatLoadCallback only divides by it when an ad flag is
     * set. page starts at 1 and grows after each non-empty load.
     */
    int page = 1, spanCount = 0;
    ProgressBar progressBar;

    String orientation;
    ArrayList<Wallpaper> wallItems, loadedItems;
    ApiClient2 wallLoader;
    ApiClient cacheHelper;
    Boolean adapterCreated = false, loaded = false;
    FloatingActionButton fab;
    private TextView emptyView;
    private Button colorsButton;
    ColorAdapter colorAdapter;

    final void loadWallpapers() {
        if (wallLoader.isNetworkAvailable()) {
            // The request carries the current page, orientation, categoryId and query; every other
            // argument is passed empty.
            new WallpaperListTask(new CatLoadCallback(this), wallLoader.getApiRequest("get_wallpaper", page, "", orientation, categoryId,"","","","","","","",query,""))
                    .execute();
        } else {
            // Offline, wallItems becomes a new list read from the cache, so setupAdapter has to
            // follow for the grid to show it.
            wallItems = cacheHelper.fetchWallpapers("catlist", categoryId, orientation, query);
            setupAdapter();
            loaded = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides progressBar and shows either emptyView or the grid, depending on whether wallItems
     * holds any entries. CatLoadCallback calls it after empty and failed loads.
     */
    final void updateEmptyState(){
        progressBar.setVisibility(View.INVISIBLE);
        if (wallItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            wallList.setVisibility(View.GONE);
        } else {
            wallList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy()
    {   if(adapter!=null)
        adapter.release();
        super.onDestroy();
    }

    /**
     * On the first build, wallItems is handed to a new WallpaperAdapter wrapped in an alpha-in
     * animation (first appearance only, 500 ms, overshoot 0.5), and the empty state is refreshed.
     * Once adapterCreated is true, the existing adapter is only notified that its data changed.
     */
    public void setupAdapter() {
        if (!adapterCreated) {
            adapter = new WallpaperAdapter(getActivity(), orientation, wallItems, new CategoryWallClickListener(this));
            AnimationAdapter wrapperAdapter = new AlphaInAnimationAdapter(adapter);
            wrapperAdapter.setFirstOnly(true);
            wrapperAdapter.setDuration(500);
            wrapperAdapter.setInterpolator(new OvershootInterpolator(0.5f));
            wallList.setAdapter(wrapperAdapter);
            updateEmptyState();
        } else adapter.notifyDataSetChanged();
    }

    private SearchView.OnQueryTextListener searchListener = new SearchSubmitListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wall_by_cat, container, false);

        // Primary native ads win: their interval is used whenever both flags are on.
        if (AppState.isPrimaryNativeAd) {
            spanCount = AppState.primaryNativeAdInterval;
        } else if (AppState.isSecondaryNativeAd) {
            spanCount = AppState.secondaryNativeAdInterval;
        }
        orientation = new PrefsStore(getActivity()).getOrientation();
        gridLayout = new GridLayoutManager(getActivity(), 3);

        // Landscape wallpapers get 2 columns and every other orientation gets 3, so orientation
        // must be read first.
        if (orientation.equals(getString(R.string.landscape))) gridLayout.setSpanCount(2);
        else gridLayout.setSpanCount(3);

        CategoryWallOpenListener openListener = new CategoryWallOpenListener(this);
        cacheHelper = new ApiClient(getActivity());
        wallLoader = new ApiClient2(getActivity(), openListener);
        // Opened before loadWallpapers, because both the offline path and CatLoadCallback use the
        // cache through cacheHelper.
        cacheHelper.openDatabase();
        categoryId = getArguments().getString("cid");
        // Both lists must exist before loadWallpapers, since CatLoadCallback appends to them.
        wallItems = new ArrayList<>();
        loadedItems = new ArrayList<>();

        RelativeLayout colorsLayout = view.findViewById(R.id.layout_colors);

        // The color strip is hidden when colors are disabled or AppState.colorItems is empty.
        // Otherwise a horizontal list, a go button and per-color touch handling are set up.
        if(!AppState.isColorsEnabled || AppState.colorItems.size() < 1)colorsLayout.setVisibility(View.GONE);
        else{
            RecyclerView colorsList = view.findViewById(R.id.rv_wall_colors);
            colorsList.setHasFixedSize(true);
            colorsList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
            colorsList.setNestedScrollingEnabled(false);
            colorAdapter = new ColorAdapter(getActivity(),AppState.colorItems);
            colorsList.setAdapter(colorAdapter);

            colorsButton = view.findViewById(R.id.button_colors_go);
            colorsButton.setOnClickListener(new RefreshClickListener(this));

            colorsList.addOnItemTouchListener(new RecyclerTouchHelper(getActivity(),new ColorClickListener(this)));
        }

        progressBar = view.findViewById(R.id.pb_wallcat);
        emptyView = view.findViewById(R.id.tv_empty_wallcat);
        fab = view.findViewById(R.id.fab);
        wallList = view.findViewById(R.id.rv_wall_by_cat);
        wallList.setHasFixedSize(true);
        gridLayout.setSpanSizeLookup(new SpanSizeProvider(this));
        wallList.setLayoutManager(gridLayout);
        wallList.addOnScrollListener(new EndlessScrollListener(this,gridLayout));
        wallList.addOnScrollListener(new ListScrollListener(this));
        fab.setOnClickListener(new ScrollToTopListener(this));
        // Runs last because both load paths use progressBar and wallList, which are only looked up
        // above.
        loadWallpapers();
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // Clearing first removes any items already in the menu before the search item is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_search,menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
        super.onCreateOptionsMenu(menu,inflater);
    }
}
