/*
 * Drives the home page's four rows and the featured pager, all for the orientation stored in
 * PrefsStore. onCreateView wires every section, applies the orientation toggle and colours, then
 * calls refreshSections. refreshSections asks the server for "get_home", and a HomeDataCallback
 * holding this fragment carries the reply. showContent then builds the row adapters from the
 * shared lists and refreshes the featured pager, whose WallpaperHolder reads featuredWallpapers
 * directly. Changing orientation means calling refreshColors, then resetting the pager and calling
 * refreshSections again.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.like.LikeButton;
import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;
import com.prirerel.utils.RecyclerTouchHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.network.tasks.HomeDataTask;
import app.wallpaper.adapter.CategoryAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.callbacks.IndexCallback;
import app.wallpaper.items.Category;
import app.wallpaper.models.Wallpaper;

/**
 * The home page: featured wallpapers in a pager, rows of latest, popular and recent wallpapers and
 * the categories, all of the orientation chosen with the toggle at the top.
 */
public class HomeFragment extends Fragment {
    ApiClient2 requestHelper;
    /**
     * Used by the featured pages to read and show each wallpaper's favourite state.
     */
    ApiClient apiClient;
    PrefsStore prefs;
    /**
     * These lists are fields rather than locals so the pager and showContent read the same objects
     * that are filled elsewhere.
     */
    ArrayList<Wallpaper> featuredWallpapers = new ArrayList<>(), latestWallpapers = new ArrayList<>(),
            popularWallpapers = new ArrayList<>(), recentWallpapers = new ArrayList<>();
    ArrayList<Category> categories = new ArrayList<>();
    WallpaperHolder homeLoader;
    View contentView, progressView;
    LinearLayout wallTypeToggle;
    /**
     * Null until a showcase is set; resetViews checks for this.
     */
    ShowcaseView showcaseView;
    private RecyclerView latestList, popularList, recentList, categoryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // prefs must exist before applyOrientation, refreshColors and refreshSections, which all
        // read the orientation.
        prefs = new PrefsStore(getActivity());
        apiClient = new ApiClient(getActivity());
        requestHelper = new ApiClient2(getActivity(), new WallpaperSectionClickListener(this));
        contentView = view.findViewById(R.id.layout_home_content);
        progressView = view.findViewById(R.id.pb_home);
        homeLoader = new WallpaperHolder(this);
        ((ViewPager) view.findViewById(R.id.vp_home_featured)).setAdapter(homeLoader);
        wallTypeToggle = view.findViewById(R.id.layout_home_wall_type);
        wallTypeToggle.setOnClickListener(new OrientationClickListener(this));
        latestList = setupSection(view, R.id.section_latest, R.string.latest, new OpenLatestClickListener(this));
        popularList = setupSection(view, R.id.section_popular, R.string.popular, new OpenPopularClickListener(this));
        recentList = setupSection(view, R.id.section_recent, R.string.recent_wallpaper, new OpenRecentClickListener(this));
        categoryList = setupSection(view, R.id.section_categories, R.string.categories, new OpenCategoriesClickListener(this));
        // Only the category row gets a touch helper; the wallpaper rows get their tap listeners
        // through the adapter in showSection.
        categoryList.addOnItemTouchListener(new RecyclerTouchHelper(getActivity(), new CatalogSectionClickListener(this)));
        // The layout is wired first and the request is sent last, so any reply finds every view in
        // place.
        applyOrientation();
        refreshColors();
        refreshSections();
        setHasOptionsMenu(true);
        return view;
    }

    private RecyclerView setupSection(View view, int id, int title, View.OnClickListener seeAll) {
        // Every section includes the same layout, so the ids below are looked up inside this
        // section and not in the whole page.
        View section = view.findViewById(id);
        ((TextView) section.findViewById(R.id.tv_section_title)).setText(title);
        section.findViewById(R.id.button_section_all).setOnClickListener(seeAll);
        RecyclerView list = section.findViewById(R.id.rv_section);
        // The rows scroll with the page instead of on their own.
        list.setNestedScrollingEnabled(false);
        return list;
    }

    private void showSection(RecyclerView list, ArrayList<Wallpaper> wallpapers, IndexCallback listener) {
        WallpaperAdapter adapter = new WallpaperAdapter(getActivity(), prefs.getOrientation(), wallpapers, listener);
        // These rows are fixed previews with no load-more, so the footer is hidden.
        adapter.hideFooter();
        // The column count follows the orientation. Landscape gives 2 columns; any other value,
        // such as portrait or square, gives 3.
        list.setLayoutManager(new GridLayoutManager(getActivity(), prefs.getOrientation().equals(getString(R.string.landscape)) ? 2 : 3));
        list.setAdapter(adapter);
    }

    /** Shows the loaded lists; the recent row only when there are recent wallpapers. */
    void showContent() {
        // Because getItemPosition returns POSITION_NONE, this rebuilds every featured page from
        // the current list.
        homeLoader.notifyDataSetChanged();
        showSection(latestList, latestWallpapers, new LatestWallListener(this));
        showSection(popularList, popularWallpapers, new PopularWallListener(this));
        showSection(recentList, recentWallpapers, new RecentWallListener(this));
        ((View) recentList.getParent()).setVisibility(recentWallpapers.isEmpty() ? View.GONE : View.VISIBLE);
        categoryList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        categoryList.setAdapter(new CategoryAdapter(categories));
        // The spinner is swapped for the content only here, once the lists are shown.
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /** Takes down the orientation showcase if it is up. */
    void resetViews() {
        if (showcaseView != null) {
            showcaseView.hide();
        }
    }

    /** Offers only the enabled orientations, and shows their one-time showcase. */
    void applyOrientation() {
        // The order of the array must match the toggle's children: index 0 is portrait, 1
        // landscape, 2 square. The toggle needs at least three children.
        boolean[] enabled = {AppState.isPortraitEnabled, AppState.isLandscapeEnabled, AppState.isSquareEnabled};
        for (int i = 0; i < enabled.length; i++) {
            wallTypeToggle.getChildAt(i).setVisibility(enabled[i] ? View.VISIBLE : View.GONE);
        }
        // Posted so the showcase starts after the toggle has been laid out with its new
        // visibilities.
        wallTypeToggle.post(new ShowcaseStarter(this));
    }

    /** Loads the home lists for the chosen orientation. */
    void refreshSections() {
        // Only the method name and the orientation are filled in; every other argument is empty.
        new HomeDataTask(new HomeDataCallback(this), requestHelper.getApiRequest("get_home", 0, "",
                prefs.getOrientation(), "", "", "", "", "", "", "", "", "", "")).execute();
    }

    /** Marks the chosen orientation in the toggle. */
    void refreshColors() {
        for (int i = 0; i < wallTypeToggle.getChildCount(); i++) {
            TextView label = (TextView) wallTypeToggle.getChildAt(i);
            // A label is marked when its text equals the stored orientation string exactly, so the
            // label text and the stored value must use the same words.
            label.setTextColor(ContextCompat.getColor(getActivity(),
                    label.getText().toString().equals(prefs.getOrientation()) ? R.color.colorAccent : R.color.white));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(new SearchSubmitListener2(this));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The featured pager's pages: a wallpaper with a like button for the favourites.
     */
    static class WallpaperHolder extends PagerAdapter {
        final HomeFragment home;

        WallpaperHolder(HomeFragment home) {
            this.home = home;
        }

        /** Drops the pages once the featured list has been emptied for a reload. */
        void reset() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count follows the live list, so emptying the list and notifying the adapter
            // leaves no pages.
            return home.featuredWallpapers.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so each notifyDataSetChanged call destroys and
            // rebuilds all pages rather than reusing them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the view is its own key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, because the page is added to the container below.
            RelativeLayout page = (RelativeLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.row_home_featured, container, false);
            Wallpaper wallpaper = home.featuredWallpapers.get(position);
            ImageView image = page.findViewById(R.id.iv_featured);
            // Loaded to fit the image view and cropped to fill it, with a colour shown until the
            // image arrives.
            Picasso.get().load(wallpaper.getImageUrl()).placeholder(R.color.thumb_placeholder).fit().centerCrop().into(image);
            image.setOnClickListener(new FeaturedClickListener(home, position));
            LikeButton likeButton = page.findViewById(R.id.button_featured_fav);
            // The starting state comes from the favourites store each time a page is built.
            likeButton.setLiked(home.apiClient.isFavorite(wallpaper.getId()));
            // The listener is given the page's position and view so it can act on this page's
            // wallpaper.
            likeButton.setOnLikeListener(new FavoriteToggleListener(this, position, page));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
