/*
 * Searches wallpapers for AppState.searchQuery in the orientation stored in preferences, with
 * colorIds as a filter. Results show in a grid of two columns for landscape and three otherwise.
 * searchWallpapers cancels the previous request and starts a get_search request;
 * SearchWallResultsCallback fills the lists. setAdapter or setEmpty then shows the outcome. When
 * colours are enabled and the list has entries, a horizontal colour strip and a go button appear
 * with listeners given this activity. Otherwise the strip is hidden.
 */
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
 * the picked colours: the server's first page, which each search replaces.
 */
public class SearchWallActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    CircularProgressBar progressBar;
    View emptyLayout;
    /**
     * Built with WallpaperItemClickListener. It also checks the network, builds the request and
     * shows the snackbar.
     */
    ApiClient2 methods;
    ColorAdapter colorAdapter;
    WallpaperAdapter wallAdapter;
    /** The search running; a new search cancels it, so its results do not join the new ones. */
    AsyncTask<String, String, String> loadTask;
    /** The results, and the same with null ad slots as the grid shows them. */
    ArrayList<Wallpaper> wallpapers = new ArrayList<>(), displayList = new ArrayList<>();
    /**
     * colorIds starts empty, so the first request carries an empty colour slot. orientation is
     * compared with the landscape string to choose the column count.
     */
    String colorIds = "", orientation;
    int adInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wall);
        Toolbar toolbar = findViewById(R.id.toolbar_search);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        methods = new ApiClient2(this, new WallpaperItemClickListener(this));
        orientation = new PrefsStore(this).getOrientation();
        // The secondary interval is used whenever primary native ads are off; isSecondaryNativeAd
        // is not checked.
        adInterval = AppState.isPrimaryNativeAd ? AppState.primaryNativeAdInterval : AppState.secondaryNativeAdInterval;
        progressBar = findViewById(R.id.pb_search);
        emptyLayout = findViewById(R.id.tv_empty_search);
        // Both must hold: colours enabled but with an empty list also hides the strip.
        if (AppState.isColorsEnabled && AppState.colorItems.size() > 0) {
            RecyclerView colorList = findViewById(R.id.rv_wall_colors);
            colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            colorAdapter = new ColorAdapter(this, AppState.colorItems);
            colorList.setAdapter(colorAdapter);
            // RecyclerTouchHelper turns taps on the colour strip into calls to
            // SearchItemClickListener.
            colorList.addOnItemTouchListener(new RecyclerTouchHelper(this, new SearchItemClickListener(this)));
            findViewById(R.id.button_colors_go).setOnClickListener(new SearchRefreshClickListener(this));
        } else {
            findViewById(R.id.layout_colors).setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.rv_search);
        // For example, a stored landscape orientation gives 2 columns; portrait or any other value
        // gives 3.
        gridLayoutManager = new GridLayoutManager(this, orientation.equals(getString(R.string.landscape)) ? 2 : 3);
        gridLayoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The first search runs at once with the query stored in AppState.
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

    /** Searches AppState.searchQuery; SearchWallResultsCallback replaces the results with its first page. */
    void searchWallpapers() {
        getSupportActionBar().setTitle(AppState.searchQuery);
        // With false, a running doInBackground is not interrupted, but AsyncTask calls onCancelled
        // instead of onPostExecute.
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        // The lists are not cleared here, so older results stay on screen until a reply arrives.
        if (methods.isNetworkAvailable()) {
            // Requests page 1, with the orientation, the query and colorIds in their positional
            // slots. The task is kept so that a later search can cancel it.
            loadTask = new WallpaperListTask(new SearchWallResultsCallback(this), methods.getApiRequest("get_search", 1, "",
                    orientation, "", AppState.searchQuery, "", "", "", "", "", "", colorIds, "")).execute();
        } else {
            // Offline, a snackbar shows on the grid and the empty state hides any older results.
            methods.showSnackBar(recyclerView, getString(R.string.internet_not_connected));
            setEmpty();
        }
    }

    /** Shows the results; one page comes, so the grid has no loading footer. */
    void setAdapter() {
        if (wallAdapter == null) {
            // Built once over displayList; later searches reuse it with that same list.
            wallAdapter = new WallpaperAdapter(this, orientation, displayList, new SearchWallItemCallback(this));
            AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(wallAdapter);
            animationAdapter.setFirstOnly(true);
            recyclerView.setAdapter(animationAdapter);
        }
        wallAdapter.hideFooter();
        // Judged on wallpapers, not displayList, so ad slots alone never make the grid visible.
        if (wallpapers.isEmpty()) {
            setEmpty();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /** Nothing found (or offline): the empty state shows. */
    void setEmpty() {
        // Hides the grid so that the empty text stands alone.
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
