/*
 * Shows one of three paged GIF lists, chosen by the "pos" argument: 0 is latest, 1 most viewed and
 * 2 most rated. The first load starts in setUserVisibleHint once the fragment is visible and
 * resumed, or in onCreateView when the hint came earlier. WallpaperLoadCallback3 appends each page
 * and calls setupAdapter. WallpaperScrollListener then schedules more pages through
 * WallpaperDelayedLoadTask, which sets adapterCreated so later setupAdapter calls only hide the
 * footer. Without a network, the locally stored favourite GIFs are shown instead.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.network.tasks.FetchTask;
import app.wallpaper.adapters.ItemListAdapter;
import app.wallpaper.model.WallpaperInfo;

import java.util.ArrayList;

public class WallpaperFragment3 extends androidx.fragment.app.Fragment {
    /**
     * Network client that builds the requests and also receives the click callback.
     */
    ApiClient2 dataLoader;
    private ApiClient localStore;
    RecyclerView recyclerView;
    /**
     * Read from the "pos" argument in onCreateView, and chooses which request action
     * loadWallpapers sends.
     */
    private int pageType;
    ItemListAdapter  wallpaperAdapter;
    private TextView emptyText;
    int pageNumber = 1;
    /**
     * Adapter's backing list, including null ad slots when native ads are enabled.
     */
    ArrayList<WallpaperInfo> wallpapers;
    /**
     * Items only, without ad slots, so it grows only with what the server returned.
     */
    ArrayList<WallpaperInfo> loadedWallpapers;
    private RelativeLayout colorsLayout;
    GridLayoutManager gridLayoutManager;
    FloatingActionButton fab;
    Boolean adapterCreated = false;
    /**
     * Set once the first load is issued. Nothing in this class clears it, so the visibility paths
     * issue at most one load.
     */
    private Boolean loadRequested  = false;
    /**
     * Remembered so that onCreateView can start the load when the visibility hint arrived before
     * the view existed.
     */
    private Boolean visibleToUser = false;
    ProgressBar progressBar;
    /**
     * An empty page or an offline load stops further paging in this page.
     */
    public Boolean isLoadingDone = false;

    /**
     * Items between ad slots, from the enabled interval. It stays 0 when neither ad type is on.
     */
    int columnCount = 0;

    public WallpaperFragment3() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if(visibleToUser){
            //Load the data only when it is to be shown
            if(isResumed()){
                if(!loadRequested) {
                    loadWallpapers();
                    loadRequested = true;
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    final void loadWallpapers() {
        if (dataLoader.isNetworkAvailable()) {
            // For any pageType other than 0, 1 or 2, send stays null and is passed to FetchTask as
            // it is.
            okhttp3.RequestBody send = null;
            if(pageType == 0){
                send = dataLoader.getApiRequest("get_latest_gif", pageNumber, "", "", "", "", "", "", "", "", "", "", "", "");
            }
            else if(pageType == 1){
                send = dataLoader.getApiRequest("get_gif_wallpaper_most_viewed", pageNumber, "", "", "", "", "", "", "", "", "", "", "", "");

            }
            else if(pageType == 2){
                send = dataLoader.getApiRequest("get_gif_wallpaper_most_rated", pageNumber, "", "", "", "", "", "", "", "", "", "", "", "");
            }
            FetchTask request = new FetchTask(new WallpaperLoadCallback3(this), send);
            request.execute();
        } else {
            // Offline: wallpapers is replaced by the stored list, while loadedWallpapers is left
            // unchanged.
            this.wallpapers = localStore.getFavouriteGifs();
            setupAdapter();
            isLoadingDone = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }


    final void updateEmptyView() {
        if (wallpapers.size() == 0) {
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
        if(wallpaperAdapter != null) {
            wallpaperAdapter.release();
        }
        super.onDestroy();
    }

    /**
     * A new adapter is built while adapterCreated is false. Later, hideFooter() needs the adapter
     * from an earlier call, so adapterCreated must stay false until the first page is shown.
     */
    public void setupAdapter(){

        if(!adapterCreated) {
            wallpaperAdapter = new ItemListAdapter(getActivity(), wallpapers, new WallpaperItemActionListener(this));
            jp.wasabeef.recyclerview.adapters.AnimationAdapter adapter = new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(wallpaperAdapter);
            adapter.setFirstOnly(true);
            adapter.setDuration(500);
            adapter.setInterpolator(new OvershootInterpolator(.9f));
            recyclerView.setAdapter(adapter);
            // The empty view is checked only when the adapter is first built; the callback checks
            // it again on an empty page.
            updateEmptyView();
        }
        else{
            wallpaperAdapter.hideFooter();

        }
    }


    /**
     * onCreateView reads "pos" back as pageType, so instances need these arguments.
     */
    static WallpaperFragment3 newInstance(int pos) {
        WallpaperFragment3 fragment = new WallpaperFragment3();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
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
        pageType = getArguments().getInt("pos");
        WallpaperClickCallback wallpaperClickListener = new WallpaperClickCallback(this);
        localStore = new ApiClient(getActivity());
        dataLoader = new ApiClient2(getActivity(), wallpaperClickListener);

        wallpapers = new ArrayList<>();
        loadedWallpapers = new ArrayList<>();

        /*------color layout area-----*/

        colorsLayout = v.findViewById(R.id.layout_colors);
        // The colour filter row from the shared layout is not used on this page.
        colorsLayout.setVisibility(View.GONE);

        /*-----color layout area ends----*/



        progressBar = v.findViewById(R.id.pb_wall);
        emptyText = v.findViewById(R.id.tv_empty_wall);
        fab = v.findViewById(R.id.fab);
        recyclerView = v.findViewById(R.id.rv_wall);
        recyclerView.setHasFixedSize(true);
        // Three columns. WallpaperSpanSizeLookup widens ad and footer rows.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        //Full-width span for special item types
        gridLayoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);

        // The endless-scroll listener fetches later pages. The second listener toggles the
        // floating button.
        recyclerView.addOnScrollListener(new WallpaperScrollListener(this, gridLayoutManager));
        //Set up fab scrolling
        recyclerView.addOnScrollListener(new WallpaperFabScrollListener(this));
        fab.setOnClickListener(new WallpaperFabClickListener(this));

        // Covers the case where the page was marked visible before its view was created.
        if(visibleToUser){
            //Load the data
            if(!loadRequested) {
                loadWallpapers();
                loadRequested = true;
            }
        }
        return v;
    }

}
