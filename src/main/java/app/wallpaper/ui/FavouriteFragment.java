/*
 * Hosts a favourites screen: a pager with wallpapers on page 0 and GIFs on page 1, and two text
 * tabs above it. Swiping calls selectTab through the page listener, while tapping a tab calls
 * selectTab and moves the pager, so the highlight and the page stay in step. When GIFs are
 * disabled, the pager shrinks to one page and the tab bar is hidden.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.AppState;

import androidx.core.content.ContextCompat;

public class FavouriteFragment extends Fragment {

    private TextView wallTab,gifTab;
    /**
     * getCount reads this value live, so it has to be lowered before setAdapter for the pager to
     * see only one page.
     */
    private int pageCount = 2 ;

    public class FavouritePagerAdapter extends FragmentPagerAdapter {
        FavouritePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return WallpaperFragment.newInstance(position);
                case 1: return GifFragment2.newInstance(position);
                // Any position other than 0 or 1 also gets a wallpaper page.
                default: return WallpaperFragment.newInstance(position);
            }
        }
        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * Position 0 highlights the wallpaper tab and any other value highlights the GIF tab. The
     * chosen tab gets accent text and the selected background; the other gets white text and the
     * unselected background.
     */
    void selectTab(int position){
        if(position==0){
            wallTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
            gifTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            wallTab.setBackgroundResource(R.drawable.bg_tab_fav_selected);
            gifTab.setBackgroundResource(R.drawable.bg_tab_fav_unselected);
        }else{
            gifTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
            wallTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            gifTab.setBackgroundResource(R.drawable.bg_tab_fav_selected);
            wallTab.setBackgroundResource(R.drawable.bg_tab_fav_unselected);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewFav = inflater.inflate(R.layout.fragment_favourite,container,false);
        LinearLayout llFav = viewFav.findViewById(R.id.ll_fav);

        // without GIFs only the wallpaper page is shown
        if(!AppState.isGifEnabled){
            pageCount = 1;
            llFav.setVisibility(View.GONE);
        }
        FavouritePagerAdapter pagerAdapter = new FavouritePagerAdapter(getChildFragmentManager());
        ViewPager homePager = viewFav.findViewById(R.id.container_fav);
        homePager.setAdapter(pagerAdapter);
        // A limit of 3 is larger than the page count, so every page stays alive once it has been
        // created.
        homePager.setOffscreenPageLimit(3);

        wallTab = viewFav.findViewById(R.id.tv_tab_wall);
        gifTab = viewFav.findViewById(R.id.tv_tabs_gif);

        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        wallTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
                // selectTab runs before setCurrentItem, and the page listener calls it again if
                // the page actually changes.
                homePager.setCurrentItem(0);
            }
        });
        gifTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
                homePager.setCurrentItem(1);
            }
        });
        return viewFav;
    }


}
