/*
 * Runs a GIF search for AppState.searchQuery and shows the results in a three-column grid.
 * searchGifs resets both lists and cancels any earlier fetch. It then starts a get_search_gif
 * request, whose reply goes to GifLoadCallback. updateGifList and showEmptyState then choose
 * between the grid and the empty text. With no network, an error text replaces both. The listeners
 * and the span lookup are each given this activity and work through its fields.
 */
package com.prirerel.btshdwallpaper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;

import java.util.ArrayList;

import app.network.tasks.FetchTask;
import app.wallpaper.adapters.ItemListAdapter;
import app.wallpaper.model.WallpaperInfo;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

/**
 * GIFs whose tags contain AppState.searchQuery, in a grid with ad slots: the server's first page,
 * which each search replaces. A tap opens the details of the GIFs found.
 */
public class SearchGIFActivity extends AppCompatActivity {
    /**
     * Built with GifItemClickListener, which receives this activity. It also checks the network
     * and builds the request.
     */
    ApiClient2 gifLoader;
    ItemListAdapter adapter;
    GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    View emptyView, errorView, loadingView;
    /** The grid's entries, null for an ad slot; GifLoadCallback fills them. */
    ArrayList<WallpaperInfo> displayList = new ArrayList<>();
    /** The GIFs found: the list the details screen pages through. */
    ArrayList<WallpaperInfo> gifs = new ArrayList<>();
    /**
     * Stays 0 when neither native ad type is on.
     */
    int adInterval = 0;
    /** The search running; a new search cancels it, so its results do not join the new ones. */
    AsyncTask<String, String, String> loadTask;

    /**
     * Wraps the context for ViewPump before the activity inflates any views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gif);
        gifLoader = new ApiClient2(this, new GifItemClickListener(this));
        gifLoader.applyWindowStyle(getWindow());
        Toolbar toolbar = findViewById(R.id.toolbar_search_gif);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Primary ads come first: when both types are on, the primary interval is used.
        if (AppState.isPrimaryNativeAd) {
            adInterval = AppState.primaryNativeAdInterval;
        } else if (AppState.isSecondaryNativeAd) {
            adInterval = AppState.secondaryNativeAdInterval;
        }
        emptyView = findViewById(R.id.tv_empty_search_gif);
        errorView = findViewById(R.id.tv_error_search_gif);
        loadingView = findViewById(R.id.pb_search_gif);
        recyclerView = findViewById(R.id.rv_search_gif);
        // Three columns. GifSpanSizeLookup, given this activity, decides how many columns each
        // entry spans.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GifSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The first search runs at once, with the query already stored in AppState.
        searchGifs();
    }

    /** Searches AppState.searchQuery; offline, the error shows instead. */
    void searchGifs() {
        getSupportActionBar().setTitle(AppState.searchQuery);
        // Both lists are cleared before the adapter is notified, so the grid drops the old results
        // while the new search runs.
        displayList.clear();
        gifs.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (loadTask != null) {
            // With false, a running doInBackground is not interrupted, but AsyncTask then calls
            // onCancelled instead of onPostExecute.
            loadTask.cancel(false);
        }
        // Offline, the error text takes the place of both the grid and the empty text, and the
        // lists stay empty.
        if (!gifLoader.isNetworkAvailable()) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        // Requests page 1 with the query in its positional slot. The returned task is kept so that
        // the next search can cancel it.
        loadTask = new FetchTask(new GifLoadCallback(this), gifLoader.getApiRequest("get_search_gif", 1, "", "", "",
                AppState.searchQuery, "", "", "", "", "", "", "", "")).execute();
    }

    /** Shows the GIFs found; one page comes, so the grid has no loading footer. */
    void updateGifList() {
        // Built once, on the first result. Later searches reuse it over the same displayList,
        // which searchGifs clears and which is then filled again.
        if (adapter == null) {
            adapter = new ItemListAdapter(this, displayList, new GifPageCallback(this));
            AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(adapter);
            // Items fade in only the first time they appear, not again while scrolling.
            animationAdapter.setFirstOnly(true);
            animationAdapter.setDuration(500);
            animationAdapter.setInterpolator(new OvershootInterpolator(.9f));
            recyclerView.setAdapter(animationAdapter);
        }
        adapter.hideFooter();
        showGrid();
    }

    /** A failed load: nothing was found. */
    void showEmptyState() {
        // displayList was cleared when the search started, so the empty text shows unless entries
        // were added.
        showGrid();
    }

    private void showGrid() {
        // Both views follow displayList, ad slots included. An empty list shows the empty text;
        // any entry shows the grid.
        emptyView.setVisibility(displayList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(displayList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Each query typed in the search box goes to GifSearchQueryListener, which is given this
        // activity.
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new GifSearchQueryListener(this));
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

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // Runs only if some result ever built the adapter.
            adapter.release();
        }
        super.onDestroy();
    }
}
