/*
 * Shows GIFs in a three-page pager under latest, popular and rated text tabs, with a search action
 * in the options menu. Tab clicks and page swipes are handled by small listener classes. These
 * call back into selectTab and the package-visible pager, which keeps the highlight and the page
 * in step. A submitted search goes to GifSearchListener, which opens the GIF search screen.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.prirerel.btshdwallpaper.R;

import androidx.core.content.ContextCompat;

public class GifFragment extends Fragment {

    /**
     * Package-visible so the tab listener classes can call setCurrentItem on it.
     */
    ViewPager pager;

    private TextView latestTab, popularTab, ratedTab;

    /**
     * Every position gets WallpaperFragment3.newInstance(position). The count is fixed at 3, matching
     * tab indexes 0 to 2.
     */
    public class GifPagerAdapter extends FragmentPagerAdapter {
        GifPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return WallpaperFragment3.newInstance(position);
        }
        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Created along with the fragment. On submit it stores AppState.searchQuery and starts
     * SearchGIFActivity.
     */
    private SearchView.OnQueryTextListener searchListener = new GifSearchListener(this);

    /**
     * Each branch gives the chosen tab accent text and the selected background, and resets the
     * other two to white text and the plain background.
     */
    void selectTab(int position){
        if(position==0){
            latestTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
            popularTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            ratedTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            latestTab.setBackgroundResource(R.drawable.bg_tab_gifs_selected);
            popularTab.setBackgroundResource(R.drawable.bg_tab_gifs);
            ratedTab.setBackgroundResource(R.drawable.bg_tab_gifs);
        }else if(position == 1){
            popularTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
            latestTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            ratedTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            popularTab.setBackgroundResource(R.drawable.bg_tab_gifs_selected);
            latestTab.setBackgroundResource(R.drawable.bg_tab_gifs);
            ratedTab.setBackgroundResource(R.drawable.bg_tab_gifs);
        }else{
            ratedTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
            popularTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            latestTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            ratedTab.setBackgroundResource(R.drawable.bg_tab_gifs_selected);
            popularTab.setBackgroundResource(R.drawable.bg_tab_gifs);
            latestTab.setBackgroundResource(R.drawable.bg_tab_gifs);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewGif = inflater.inflate(R.layout.fragment_gif,container,false);

        GifPagerAdapter pagerAdapter = new GifPagerAdapter(getChildFragmentManager());

        latestTab = viewGif.findViewById(R.id.tv_gif_latest);
        popularTab = viewGif.findViewById(R.id.tv_gif_popular);
        ratedTab = viewGif.findViewById(R.id.tv_gif_rated);
        pager = viewGif.findViewById(R.id.container_gifs);
        pager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every page alive after it is first created.
        pager.setOffscreenPageLimit(3);

        // The first tab is highlighted by hand because the page listener is only added below, so
        // nothing else marks page 0 at start.
        selectTab(0);
        latestTab.setOnClickListener(new GifLatestTabListener(this));
        popularTab.setOnClickListener(new GifPopularTabListener(this));
        ratedTab.setOnClickListener(new GifRatedTabListener(this));
        pager.addOnPageChangeListener(new GifPageChangeListener(this));
        setHasOptionsMenu(true);
        return viewGif;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // Clearing first removes any items already in the menu. The search item is then inflated
        // and shown as a collapsible action when there is room.
        menu.clear();
        inflater.inflate(R.menu.menu_search,menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        final SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
        super.onCreateOptionsMenu(menu,inflater);
    }

}
