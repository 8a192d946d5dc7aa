package com.prirerel.btshdwallpaper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;
import com.prirerel.utils.RecyclerTouchHelper;

import java.util.ArrayList;

import app.network.tasks.WallpaperListTask;
import app.wallpaper.adapter.ColorAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.models.Wallpaper;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

/**
 * Wallpapers of the orientation whose tags or category match AppState.searchQuery, narrowed by
 * the picked colours; the next page loads as the list is scrolled.
 */
public class SearchWallActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    CircularProgressBar progressBar;
    View emptyLayout;
    ApiClient2 methods;
    ColorAdapter filterView;
    WallpaperAdapter wallAdapter;
    /** The page load running; a new search cancels it, so its results do not join the new ones. */
    AsyncTask<String, String, String> loadTask;
    /** The results, and the same with null ad slots as the grid shows them. */
    ArrayList<Wallpaper> wallpapers = new ArrayList<>(), displayList = new ArrayList<>();
    String selectedFilter = "", orientation;
    int adInterval, page = 1, loaded;
    boolean isOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wall);
        Toolbar toolbar = findViewById(R.id.toolbar_search);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        methods = new ApiClient2(this, new WallpaperItemClickListener(this));
        orientation = new PrefsStore(this).getOrientation();
        adInterval = AppState.isPrimaryNativeAd ? AppState.primaryNativeAdInterval : AppState.secondaryNativeAdInterval;
        progressBar = findViewById(R.id.pb_search);
        emptyLayout = findViewById(R.id.tv_empty_search);
        if (AppState.isColorsEnabled && AppState.colorItems.size() > 0) {
            RecyclerView colorList = findViewById(R.id.rv_wall_colors);
            colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            filterView = new ColorAdapter(this, AppState.colorItems);
            colorList.setAdapter(filterView);
            colorList.addOnItemTouchListener(new RecyclerTouchHelper(this, new SearchItemClickListener(this)));
            findViewById(R.id.button_colors_go).setOnClickListener(new SearchRefreshClickListener(this));
        } else {
            findViewById(R.id.layout_colors).setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.rv_search);
        gridLayoutManager = new GridLayoutManager(this, orientation.equals(getString(R.string.landscape)) ? 2 : 3);
        gridLayoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new SearchWallScrollListener(this, gridLayoutManager));
        searchWallpapers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(new SearchWallQueryListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Starts the search over from its first page. */
    void searchWallpapers() {
        getSupportActionBar().setTitle(AppState.searchQuery);
        page = 1;
        loaded = 0;
        isOver = false;
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        // Cleared here too: offline no load clears them, and the old grid would stay without wallAdapter.
        wallpapers.clear();
        displayList.clear();
        wallAdapter = null;
        loadPage();
    }

    void loadPage() {
        if (methods.isNetworkAvailable()) {
            loadTask = new WallpaperListTask(new SearchWallResultsCallback(this), methods.getApiRequest("get_search", page, "",
                    orientation, "", AppState.searchQuery, "", "", "", "", "", "", selectedFilter, "")).execute();
        } else {
            methods.showSnackBar(recyclerView, getString(R.string.internet_not_connected));
            setEmpty();
        }
    }

    /** Shows the loaded results; a page that added none ends the search. */
    void setAdapter() {
        if (wallpapers.size() == loaded) {
            setEmpty();
            return;
        }
        loaded = wallpapers.size();
        page++;
        recyclerView.setVisibility(View.VISIBLE);
        if (wallAdapter == null) {
            wallAdapter = new WallpaperAdapter(this, orientation, displayList, new SearchWallItemCallback(this));
            AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(wallAdapter);
            animationAdapter.setFirstOnly(true);
            recyclerView.setAdapter(animationAdapter);
        } else {
            wallAdapter.notifyDataSetChanged();
        }
    }

    /** No more results: the footer goes, and with nothing found the empty state shows. */
    void setEmpty() {
        isOver = true;
        if (wallAdapter != null) {
            wallAdapter.hideFooter();
        }
        if (wallpapers.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
