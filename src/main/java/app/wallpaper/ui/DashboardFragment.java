/*
 * Hosts the dashboard: it inflates fragment_dashboard, fills a ViewPager with five child pages and
 * wires a bottom navigation bar next to it. DashboardPagerAdapter builds the pages through the
 * child fragment manager. DashboardPageListener and DashboardNavListener each receive this
 * fragment to tie pager and bar together. The pager and bar are held in static fields, so each new
 * view replaces the ones reached through the class.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.ApiClient2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class DashboardFragment extends androidx.fragment.app.Fragment {

    /**
     * Static, so it is shared by all instances and refers to the pager of the most recently
     * created view.
     */
    public static ViewPager viewPager;
    private androidx.fragment.app.FragmentManager childManager;
    public static BottomNavigationView bottomNavigation;
    private ApiClient2 dataLoader;

    public DashboardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);

        dataLoader = new ApiClient2(getActivity());
        // The manager this fragment is attached to, unlike the child manager given to the adapter
        // below, which nests the pages inside this fragment.
        childManager = getFragmentManager();

        DashboardPagerAdapter adapter = new DashboardPagerAdapter(getChildFragmentManager());

        viewPager = v.findViewById(R.id.vp_bottom);
        viewPager.setAdapter(adapter);
        // Five pages kept on each side of the current one covers all five pages, so paging never
        // destroys a page once it has been created.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new DashboardPageListener(this));

        bottomNavigation = v.findViewById(R.id.navigation_bottom);



        bottomNavigation.setOnNavigationItemSelectedListener(navListener);
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Built by the field initializer, so it already exists when onCreateView hands it to the bar.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new DashboardNavListener(this);
    public class DashboardPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        DashboardPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int pos) {
            // Positions 1, 3 and 4 reuse WallpaperFragment2 with arguments 0, 1 and 2. Any other
            // position falls back to the home page.
            switch (pos){
                case 0:
                    return new HomeFragment();
                case 1:
                    return WallpaperFragment2.newInstance(0);
                case 2:
                    return new CategoriesFragment();
                case 3:
                    return WallpaperFragment2.newInstance(1);
                case 4:
                    return WallpaperFragment2.newInstance(2);
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

}
