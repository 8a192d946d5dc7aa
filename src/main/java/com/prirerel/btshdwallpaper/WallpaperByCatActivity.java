/*
 * Lists one category's wallpapers in a grid, paging from the network through WallpaperListTask, or
 * showing cached wallpapers once when offline. The grid reads displayList, while wallpaperList
 * keeps the plain wallpapers. getWallpapers starts each load, setAdapter builds the grid's adapter
 * on the first load and only refreshes it later, and setEmpty switches between the grid and the
 * empty text. Helper listener classes that each receive this activity handle colour picks,
 * scrolling, search and taps.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;
import com.prirerel.utils.RecyclerTouchHelper;

import java.util.ArrayList;

import app.network.tasks.WallpaperListTask;
import app.wallpaper.adapter.ColorAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.models.Wallpaper;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

/**
 * The wallpapers of one category (extras "cid", "cname"; "from" is "noti" when a notification
 * opened it) as a screen of its own: paged from the network, from the cache when offline, with the
 * colour filter and ad slots.
 */
public class WallpaperByCatActivity extends AppCompatActivity {
    WallpaperAdapter adapter;
    /** wallpaperList holds the wallpapers alone; displayList, which the grid shows, adds the ad slots. */
    ArrayList<Wallpaper> wallpaperList = new ArrayList<>(), displayList = new ArrayList<>();
    /**
     * page starts at 1. adInterval stays 0 when neither native ad type is on.
     */
    int page = 1, adInterval = 0;
    String wallType, colorIds = "", cid;
    /** isScroll: the grid's adapter exists and later pages are added to it; isOver: no more pages. */
    Boolean isScroll = false, isOver = false;
    ApiClient2 methods;
    ApiClient dbHelper;
    ProgressBar progressBar;
    ColorAdapter colorAdapter;
    FloatingActionButton fabTop;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_by_cat);
        cid = getIntent().getStringExtra("cid");
        Toolbar toolbar = findViewById(R.id.toolbar_wall_by_cat);
        toolbar.setTitle(getIntent().getStringExtra("cname"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The primary ad's interval wins when both ad types are on.
        if (AppState.isPrimaryNativeAd) {
            adInterval = AppState.primaryNativeAdInterval;
        } else if (AppState.isSecondaryNativeAd) {
            adInterval = AppState.secondaryNativeAdInterval;
        }
        // The saved orientation sets both the number of grid columns and the request's wallType,
        // and it is also used to filter the cache.
        wallType = new PrefsStore(this).getOrientation();
        methods = new ApiClient2(this, new WallpaperByCatItemOpenListener(this));
        dbHelper = new ApiClient(this);

        // The colour strip is hidden when colours are turned off or there are none to show.
        if (!AppState.isColorsEnabled || AppState.colorItems.isEmpty()) {
            findViewById(R.id.layout_colors).setVisibility(View.GONE);
        } else {
            RecyclerView colorList = findViewById(R.id.rv_wall_colors);
            colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            colorAdapter = new ColorAdapter(this, AppState.colorItems);
            colorList.setAdapter(colorAdapter);
            colorList.addOnItemTouchListener(new RecyclerTouchHelper(this, new WallpaperByCatSelectListener(this)));
            findViewById(R.id.button_colors_go).setOnClickListener(new WallpaperByCatRefreshClickListener(this));
        }

        progressBar = findViewById(R.id.pb_wallcat);
        emptyView = findViewById(R.id.tv_empty_wallcat);
        fabTop = findViewById(R.id.fab);
        recyclerView = findViewById(R.id.rv_wall_by_cat);
        // A wallType equal to the landscape string gives 2 columns; any other value gives 3.
        gridLayoutManager = new GridLayoutManager(this, wallType.equals(getString(R.string.landscape)) ? 2 : 3);
        gridLayoutManager.setSpanSizeLookup(new WallpaperByCatSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        // Two scroll listeners are added: one built with the grid's layout manager for paging, and
        // one further WallpaperByCatScrollListener.
        recyclerView.addOnScrollListener(new WallpaperByCatPagingScrollListener(this, gridLayoutManager));
        recyclerView.addOnScrollListener(new WallpaperByCatScrollListener(this));
        fabTop.setOnClickListener(new WallpaperByCatScrollToTopClickListener(this));
        getWallpapers();
    }

    /** Online, asks for the next page; offline, shows the cached wallpapers of the category. */
    void getWallpapers() {
        if (methods.isNetworkAvailable()) {
            // The request sends the current page with the orientation, the category id and the
            // chosen colours.
            new WallpaperListTask(new WallpaperByCatResultsCallback(this), methods.getApiRequest("get_wallpaper", page,
                    "", wallType, cid, "", "", "", "", "", "", "", colorIds, "")).execute();
        } else {
            // Offline, the cache is read under "catlist" and filtered by category, orientation and
            // colours.
            ArrayList<Wallpaper> cached = dbHelper.fetchWallpapers("catlist", cid, wallType, colorIds);
            // Cached entries go into both lists unchanged, with no ad slots mixed in.
            displayList.addAll(cached);
            wallpaperList.addAll(cached);
            // Offline, everything comes in one batch, so isOver stops any further paging.
            isOver = true;
            setAdapter();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows either the grid or, when nothing is loaded, the empty text. */
    void setEmpty() {
        progressBar.setVisibility(View.INVISIBLE);
        // The choice rests on displayList, which is what the grid shows, so ad slots alone would
        // still count as content.
        emptyView.setVisibility(displayList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(displayList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The first page builds the grid's adapter; later pages only refresh it. */
    void setAdapter() {
        // isScroll is not changed here; while it stays false, each call builds a fresh adapter.
        if (!isScroll) {
            adapter = new WallpaperAdapter(this, wallType, displayList, new WallpaperByCatPositionCallback(this));
            AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(adapter);
            // The fade-in runs only the first time each item appears, over 500 ms, with a mild
            // overshoot.
            animationAdapter.setFirstOnly(true);
            animationAdapter.setDuration(500);
            animationAdapter.setInterpolator(new OvershootInterpolator(0.5f));
            recyclerView.setAdapter(animationAdapter);
            setEmpty();
        } else {
            // Later pages only notify the adapter; setEmpty is not called, so the empty text is
            // not rechecked.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(new WallpaperByCatSearchListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opened from a notification, the app has no screen behind this one: back opens the main screen. */
    @Override
    public void onBackPressed() {
        // The comparison is written with the literal first, so a missing "from" extra is false
        // rather than an exception.
        if ("noti".equals(getIntent().getStringExtra("from"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The main screen is started before this screen finishes, so back leads to it instead of
        // leaving the app.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // The adapter exists only after the first load, hence the null check.
            adapter.release();
        }
        super.onDestroy();
    }
}
