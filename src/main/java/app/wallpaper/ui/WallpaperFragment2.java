/*
 * Shows a grid of wallpapers for one section, picked by the "pos" argument. onCreateView wires the
 * views, clients, span lookup and scroll listeners. setUserVisibleHint starts a fresh load when
 * the page becomes visible and needsLoad is set, resetting the list and paging state and posting a
 * RefreshRunnable after 500 ms. loadWallpapers reads section 3 from local recent storage. It sends
 * the other sections through a WallpaperListTask whose WallpaperLoadCallback2 appends results, or
 * reads the local cache when offline. The package-private fields are the state shared with those
 * helper classes.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;
import com.prirerel.utils.RecyclerTouchHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.wallpaper.adapter.ColorAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.models.Wallpaper;
import app.network.tasks.WallpaperListTask;

public class WallpaperFragment2 extends Fragment {
    /**
     * Created in refreshAdapter while adapterReady is false, and only notified otherwise. It is
     * released in onDestroy.
     */
    WallpaperAdapter adapter;
    private Button colorsButton;
    /**
     * Only set when colours are enabled and AppState.colorItems has entries. ReloadClickListener
     * reads its selected colour.
     */
    ColorAdapter colorAdapter;
    private RecyclerView colorList;
    private RelativeLayout colorsLayout;
    RecyclerView wallList;
    CircularProgressBar progressBar;
    /**
     * Created with 3 columns. Each visible load sets 2 for landscape and 3 for anything else.
     */
    GridLayoutManager gridLayout;
    ApiClient apiClient;
    ApiClient2 requestHelper;
    private PrefsStore prefs;
    FloatingActionButton fab;
    /**
     * In the network path this holds only wallpapers. Its size is compared with totalCount to tell
     * when the last page has arrived.
     */
    ArrayList<Wallpaper> allWallpapers;
    /**
     * The list the adapter shows. In the network path it may contain null entries that
     * AddWallpapersRunnable inserts as ad slots.
     */
    ArrayList<Wallpaper> wallpapers;
    private TextView emptyView;
    /**
     * Read from the "pos" argument. 0, 1 and 2 pick the get_latest, get_wallpaper_most_viewed and
     * get_wallpaper_most_rated actions, and 3 reads local recent wallpapers.
     */
    int sectionType;
    /**
     * Starts at 1, is sent with each request and goes up by one after each appended page.
     */
    int page = 1;
    /**
     * Set to true by an empty page, an offline load or the section 3 load, and reset to false on a
     * fresh load.
     */
    Boolean endReached = false;
    Boolean adapterReady = false;
    /**
     * True from the start of a visible load until WallpaperLoadCallback2 handles the result. It
     * blocks a second load from setUserVisibleHint.
     */
    Boolean loadInProgress = false;
    /**
     * Passed to every fetch. ReloadClickListener sets it to the selected colour.
     */
    String query = "";
    String orientation;
    /**
     * Number of wallpapers between ad slots. It stays 0 when neither native-ad flag is set.
     */
    int gridSpan = 0;
    /**
     * Starts true so the first visible call loads. OrientationClickListener sets it again after an
     * orientation change.
     */
    Boolean needsLoad = true;

    /**
     * Attached to the search action view in onCreateOptionsMenu.
     */
    SearchView.OnQueryTextListener queryListener = new WallSearchListener(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only on a true argument, when flagged and not already in flight. loadInProgress and
        // needsLoad change first, so repeated calls do nothing until WallpaperLoadCallback2 clears
        // loadInProgress.
        if (isVisibleToUser && needsLoad && !loadInProgress) {
            // The colour bar is set up again on each fresh load, so it follows the current
            // AppState.colorItems.
            setupColorFilter();
            loadInProgress = true;
            needsLoad = false;
            // The list is cleared and the adapter notified before the delayed load, so old items
            // vanish at once.
            wallpapers.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (sectionType != 3) {
                page = 1;
                endReached = false;
                adapterReady = false;
            }
            // The orientation is read once per load and used by the requests and by a newly built
            // adapter.
            orientation = prefs.getOrientation();
            // Landscape passes 2 to setSpanCount, anything else 3, matching the 3 the manager
            // was created with.
            if (orientation.equals(getString(R.string.landscape))) {
                gridLayout.setSpanCount(2);
            } else {
                gridLayout.setSpanCount(3);
            }
            // The load itself is posted to run 500 ms later rather than starting inside this call.
            new Handler().postDelayed(new RefreshRunnable(this), 500);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The section is stored under "pos", which onCreateView reads back into sectionType.
     */
    static WallpaperFragment2 newInstance(int sectionType) {
        WallpaperFragment2 fragment = new WallpaperFragment2();
        Bundle args = new Bundle();
        args.putInt("pos", sectionType);
        fragment.setArguments(args);
        return fragment;
    }

    final void loadWallpapers() {
        okhttp3.RequestBody request = null;
        if (sectionType == 3) {
            // Section 3 reads recent wallpapers from local storage, passing "30". It appends them
            // all at once and marks endReached as true, so there is no later page.
            wallpapers.addAll(apiClient.getRecentWallpapers(prefs.getOrientation(), query, "30"));
            // allWallpapers gets its own copy, so later changes to one list do not show in the
            // other.
            allWallpapers = new ArrayList<>(wallpapers);
            refreshAdapter();
            endReached = true;
            progressBar.setVisibility(View.INVISIBLE);
            try {
                // Any exception from hideFooter is printed, and the method returns either way.
                adapter.hideFooter();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (requestHelper.isNetworkAvailable()) {
            if (sectionType == 0) {
                // All network requests use the current page, orientation and query. Only the action
                // name differs by section.
                request = requestHelper.getApiRequest("get_latest", page, "", orientation, "", "", "", "", "", "", "", "", query, "");
            } else if (sectionType == 1) {
                request = requestHelper.getApiRequest("get_wallpaper_most_viewed", page, "", orientation, "", "", "", "", "", "", "", "", query, "");
            } else if (sectionType == 2) {
                request = requestHelper.getApiRequest("get_wallpaper_most_rated", page, "", orientation, "", "", "", "", "", "", "", "", query, "");
            }
            // The result comes back through WallpaperLoadCallback2, which appends the items and
            // resets loadInProgress.
            new WallpaperListTask(new WallpaperLoadCallback2(this), request).execute(new String[0]);
            return;
        } else {
            // Offline, the list is replaced by the local result rather than appended to, and
            // endReached is set to true.
            if (sectionType == 0) {
                // All three offline sections read the "latest" cache, with "", "views" or "rate"
                // as the sort.
                wallpapers = apiClient.getLocalWallpapers("latest", "", orientation, query);
            } else if (sectionType == 1) {
                wallpapers = apiClient.getLocalWallpapers("latest", "views", orientation, query);
            } else if (sectionType == 2) {
                wallpapers = apiClient.getLocalWallpapers("latest", "rate", orientation, query);
            }
            allWallpapers = new ArrayList<>(wallpapers);
            refreshAdapter();
            endReached = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the colour bar when colours are disabled or there are no colour items. Otherwise it
     * builds a horizontal list in which a tap marks a colour and the button reloads with it.
     */
    private void setupColorFilter() {
        if (!AppState.isColorsEnabled || AppState.colorItems.size() <= 0) {
            colorsLayout.setVisibility(View.GONE);
            return;
        }
        colorList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        colorList.setLayoutManager(llm);
        colorList.setNestedScrollingEnabled(false);
        colorAdapter = new ColorAdapter(getActivity(), AppState.colorItems);
        colorList.setAdapter(colorAdapter);
        colorsButton.setOnClickListener(new ReloadClickListener(this));
        colorList.addOnItemTouchListener(new RecyclerTouchHelper(getActivity(), new ColorItemClickListener(this)));
    }

    /**
     * Hides the progress bar, then shows the empty text when the display list has no entries and
     * the grid when it has any.
     */
    final void updateEmptyState() {
        progressBar.setVisibility(View.INVISIBLE);
        if (wallpapers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            wallList.setVisibility(View.GONE);
            return;
        }
        wallList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(9);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * While adapterReady is false, a new WallpaperAdapter over wallpapers is wrapped in a fade-in
     * animation adapter. The animation lasts 500 ms, applies only to first appearance and uses an
     * overshoot of 0.9. Otherwise the existing adapter is only notified, and updateEmptyState is
     * not called.
     */
    public void refreshAdapter() {
        if (!adapterReady) {
            adapter = new WallpaperAdapter(getActivity(), orientation, wallpapers, new WallCategoryListener(this));
            jp.wasabeef.recyclerview.adapters.AnimationAdapter animationAdapter = new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(adapter);
            animationAdapter.setFirstOnly(true);
            animationAdapter.setDuration(500);
            animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));
            wallList.setAdapter(animationAdapter);
            updateEmptyState();
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Views, clients and lists are all created here, so loadWallpapers and the helper listeners
     * depend on onCreateView having run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View hero = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        // The primary ad interval wins when both native-ad flags are set.
        if (AppState.isPrimaryNativeAd) {
            gridSpan = AppState.primaryNativeAdInterval;
        } else if (AppState.isSecondaryNativeAd) {
            gridSpan = AppState.secondaryNativeAdInterval;
        }
        prefs = new PrefsStore(getActivity());
        colorsButton = hero.findViewById(R.id.button_colors_go);
        colorList = hero.findViewById(R.id.rv_wall_colors);
        gridLayout = new GridLayoutManager(getActivity(), 3);
        if (getArguments() != null) {
            // Without arguments sectionType stays 0.
            sectionType = getArguments().getInt("pos");
        }
        WallPaperOpenListener detailListener = new WallPaperOpenListener(this);
        this.apiClient = new ApiClient(getActivity());
        requestHelper = new ApiClient2(getActivity(), detailListener);
        wallpapers = new ArrayList();
        allWallpapers = new ArrayList();
        fab = hero.findViewById(R.id.fab);
        progressBar = hero.findViewById(R.id.pb_wall);
        emptyView = hero.findViewById(R.id.tv_empty_wall);
        colorsLayout = hero.findViewById(R.id.layout_colors);
        wallList = hero.findViewById(R.id.rv_wall);
        wallList.setHasFixedSize(true);
        // WallSpanSizeLookup receives the fragment, so the span of each cell can depend on the
        // fragment's own state.
        gridLayout.setSpanSizeLookup(new WallSpanSizeLookup(this));
        wallList.setLayoutManager(gridLayout);
        wallList.setNestedScrollingEnabled(false);
        wallList.addOnScrollListener(new WallScrollListener( this, gridLayout));
        wallList.addOnScrollListener(new WallScrollStateListener(this));
        fab.setOnClickListener(new ScrollToTopListener2( this));
        // Needed for onCreateOptionsMenu to be called and the search item to appear.
        setHasOptionsMenu(true);
        return hero;
    }
}
