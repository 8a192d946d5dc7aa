/*
 * Drives the app's first screens under Robolectric and checks what they show and which screen each
 * opens next. The splash is built with an intent, and the intent it starts is read back from its
 * shadow. The main screen's pager, bottom navigation and toolbar title are driven through
 * DashboardFragment's static fields. Lists are read through their RecyclerView adapters: item
 * counts, view type 1000 for ad slots and 0 for wallpapers. Ad, filter and login flags are static
 * fields in AppState and AdConfig, so setUp resets them, and a test sets its ad interval before
 * startMain so the adapters see it.
 */
package com.prirerel.btshdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.utils.AdConfig;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.wallpaper.models.Wallpaper;
import app.wallpaper.ui.CategoryWallFragment;
import app.wallpaper.ui.DashboardFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the splash, the main screen with its dashboard pages (home, the wallpaper lists,
 * the categories) and the category screens, against the stand-in.
 */
public class StartScreensTest extends BackendTest {
    /**
     * The application context shared by the preferences, the connectivity shadow and the intents
     * built here.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private PrefsStore prefs;
    /**
     * Set by startMain and replaced in the offline test; title, order and next(main, ...) all read
     * it, so a test calls startMain before them.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        prefs = new PrefsStore(app);
        // Static flags carry over between tests in one process; each test starts with all ads off,
        // colours on and every orientation allowed, and turns on only the ads it checks.
        AppState.isLogged = false;
        AppState.isPrimaryNativeAd = false;
        AppState.isSecondaryNativeAd = false;
        AppState.isInterstitialAd = false;
        AppState.isColorsEnabled = true;
        AppState.isPortraitEnabled = AppState.isLandscapeEnabled = AppState.isSquareEnabled = true;
    }

    private void offline() {
        // With no active network info, any connectivity check made after this call reports no
        // connection; checks made earlier are not affected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private SplashActivity splash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The splash either finishes after starting the next screen or, when offline, stays open
        // with a dialog, so the wait accepts either outcome.
        waitUntil(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return splash;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // The shadow hands out each started intent once, so a second call sees the next one; the
        // assertion compares class names, not the whole intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the main screen and waits for the home page's rows. */
    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home content turns visible only after its rows have loaded, so the tests can count
        // the rows at once.
        waitUntil(() -> main.findViewById(R.id.layout_home_content).getVisibility() == View.VISIBLE);
    }

    private CharSequence title() {
        return ((Toolbar) main.findViewById(R.id.toolbar_main)).getTitle();
    }

    private View page(int position) {
        // Asks the pager's adapter for the fragment at that position and returns its root view,
        // which holds the page's lists and colour filter.
        return ((Fragment) DashboardFragment.viewPager.getAdapter()
                .instantiateItem(DashboardFragment.viewPager, position)).getView();
    }

    private RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait on count > 0 keeps waiting instead of
        // reading an empty adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The positions of the ad slots (view type 1000) or, for type 0, of the wallpapers in the list. */
    private static List<Integer> slots(RecyclerView list, int type) {
        List<Integer> slots = new ArrayList<>();
        // Walks every adapter position, so the returned positions include ad slots and any extra
        // items the adapter adds.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                slots.add(i);
            }
        }
        return slots;
    }

    /** A finger's tap on the list's item, as RecyclerTouchHelper sees it. */
    private static void tap(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the item in the list's own coordinates, because the events are dispatched
        // to the list itself.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        // A down at 0 ms and an up at 10 ms on the same point make a short press that reads as a
        // tap, not a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the queued main-looper work so the click's effect, such as a started screen, is
        // visible when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Latest page and waits for its first page. */
    private RecyclerView latest() {
        // Page 1 of the dashboard pager is the Latest list.
        DashboardFragment.viewPager.setCurrentItem(1);
        RecyclerView wallList = list(page(1), R.id.rv_wall);
        waitUntil(() -> count(wallList) > 0);
        return wallList;
    }

    /** Scrolls to the end of the list and waits until its item count changes. */
    private static void scrollToEnd(RecyclerView list) {
        int before = count(list);
        // 100000 px is more than any list here scrolls, so the list reaches its end and loads the
        // next page; the wait ends when the count moves.
        list.scrollBy(0, 100000);
        waitUntil(() -> count(list) != before);
    }

    private WallpaperByCatActivity category() {
        return Robolectric.buildActivity(WallpaperByCatActivity.class, new Intent(app, WallpaperByCatActivity.class)
                .putExtra("cid", "1").putExtra("cname", "Nature")).setup().get();
    }

    @Test
    public void splashFirstRunLoadsTheAppDetailsAndOpensMain() {
        // Clears the about info and sets an ad status that differs from "0", so the assertions
        // below show that the splash loaded both.
        AppState.aboutInfo = null;
        AdConfig.adStatus = "unknown";
        SplashActivity splash = splash(new Intent());
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(prefs.isFirstRun());
        assertEquals("HD Wallpapers", AppState.aboutInfo.getAppName());
        // The ad status is set later than the screen change, so it is polled.
        waitUntil(() -> "0".equals(AdConfig.adStatus));
    }

    @Test
    public void splashWithCategoryExtrasOpensThatCategory() {
        // Marking the first run as done sends the splash down the later-start path, which reads
        // the category extras.
        prefs.setFirstRun(false);
        SplashActivity splash = splash(new Intent().putExtra("cid", "3").putExtra("cname", "Abstract"));
        Intent intent = next(splash, WallpaperByCatActivity.class);
        assertEquals("3", intent.getStringExtra("cid"));
        assertEquals("Abstract", intent.getStringExtra("cname"));
    }

    @Test
    public void splashOfflineOnFirstRunOffersRetryAndExit() {
        offline();
        SplashActivity splash = splash(new Intent());
        // Offline on the first run, the splash shows a dialog; its positive button retries, and
        // because the network is still off a new dialog appears.
        Dialog first = ShadowDialog.getLatestDialog();
        ((AlertDialog) first).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != first);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // The negative button exits; the first-run flag stays set because nothing was loaded.
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(splash::isFinishing);
        assertTrue(prefs.isFirstRun());
    }

    @Test
    public void splashLaterStartLogsInAutomatically() {
        prefs.setFirstRun(false);
        // A saved login with its last flag true is what the splash uses to log in without the
        // user.
        prefs.setLogin("1", "demo@example.com", "demo123", true);
        SplashActivity splash = splash(new Intent());
        next(splash, MainActivity.class);
        assertTrue(AppState.isLogged);
    }

    @Test
    public void mainHostsTheDashboardAndTitlesThePageShown() {
        startMain();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof DashboardFragment);
        assertEquals("Home", title());
        // Navigation and pager are linked both ways: choosing the categories item moves the pager
        // to 2, and moving the pager to 3 checks the most-viewed item.
        DashboardFragment.bottomNavigation.setSelectedItemId(R.id.nav_categories);
        assertEquals(2, DashboardFragment.viewPager.getCurrentItem());
        assertEquals("Categories", title());
        DashboardFragment.viewPager.setCurrentItem(3);
        assertEquals("Most viewed", title());
        assertTrue(DashboardFragment.bottomNavigation.getMenu().findItem(R.id.nav_most_viewed).isChecked());

        // Favourites is pushed on the back stack above the dashboard, so going back pops it and
        // restores the title of the page shown before.
        shadowOf(main).clickMenuItem(R.id.menu_favourites);
        waitUntil(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("Favourite", title());
        main.onBackPressed();
        waitUntil(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals("Most viewed", title());
    }

    @Test
    public void homeRowsAreFilledFromTheServer() {
        startMain();
        // Expected counts from the server data: 5 featured, 10 in the latest and popular rows, 4
        // categories; the recent row stays hidden.
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_home_featured)).getAdapter().getCount());
        assertEquals(10, count(list(main.findViewById(R.id.section_latest), R.id.rv_section)));
        assertEquals(10, count(list(main.findViewById(R.id.section_popular), R.id.rv_section)));
        assertEquals(4, count(list(main.findViewById(R.id.section_categories), R.id.rv_section)));
        assertEquals(View.GONE, main.findViewById(R.id.section_recent).getVisibility());
    }

    @Test
    public void homeOrientationToggleMovesToLandscapeAndReloads() {
        startMain();
        // The toggle saves Landscape and reloads the home rows, giving 9 latest and 4 featured.
        main.findViewById(R.id.layout_home_wall_type).performClick();
        assertEquals("Landscape", prefs.getOrientation());
        RecyclerView latest = list(main.findViewById(R.id.section_latest), R.id.rv_section);
        waitUntil(() -> count(latest) == 9);
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_home_featured)).getAdapter().getCount());
    }

    @Test
    public void homeSeeAllMovesThePager() {
        startMain();
        main.findViewById(R.id.section_latest).findViewById(R.id.button_section_all).performClick();
        assertEquals(1, DashboardFragment.viewPager.getCurrentItem());
        assertEquals("Latest", title());
    }

    @Test
    public void latestPagesLoadOnScrollAndATapOpensTheDetails() {
        // With an interval of 5 the Latest list gets ad slots at positions 5 and 11 once its
        // second page is in.
        AppState.isPrimaryNativeAd = true;
        AppState.primaryNativeAdInterval = 5;
        startMain();
        RecyclerView wallList = latest();
        assertEquals(12 + 1, count(wallList));
        scrollToEnd(wallList);
        assertEquals(16 + 1, count(wallList));
        assertEquals(List.of(5, 11), slots(wallList, 1000));

        wallList.scrollToPosition(0);
        // Position 6 lies after the ad slot at 5, so the details get wallpaper index 5 in a list
        // that has no ad slots.
        tap(wallList, 6);
        Intent intent = next(main, WallPaperDetailsActivity.class);
        assertEquals(5, intent.getIntExtra("pos", -1));
        assertEquals(14, AppState.wallpapers.size());
        assertEquals("17", AppState.wallpapers.get(5).getId());
    }

    @Test
    public void latestColourFilterReloadsWithThatColourOnly() {
        startMain();
        RecyclerView wallList = latest();
        // Choosing the colour at position 1 and pressing Go reloads the list; every wallpaper
        // handed on must carry colour id "2".
        tap(list(page(1), R.id.rv_wall_colors), 1);
        page(1).findViewById(R.id.button_colors_go).performClick();
        waitUntil(() -> count(wallList) == 5);
        tap(wallList, 0);
        next(main, WallPaperDetailsActivity.class);
        for (Wallpaper wallpaper : AppState.wallpapers) {
            assertTrue(List.of(wallpaper.getColors().split(",")).contains("2"));
        }
    }

    @Test
    public void latestOfflineShowsTheCachedList() {
        startMain();
        RecyclerView wallList = latest();
        // The network goes off after the first load, so the filtered reload falls back to the
        // saved list instead of the filter's result.
        offline();
        tap(list(page(1), R.id.rv_wall_colors), 1);
        page(1).findViewById(R.id.button_colors_go).performClick();
        assertEquals(4 + 1, count(wallList));
    }

    @Test
    public void offlineListsKeepTheServersOrder() {
        startMain();
        // Records the online order of pages 1, 3 and 4, then builds a new main screen offline;
        // only the first ten ids must match, so the offline lists may hold more.
        List<String> latest = order(1), viewed = order(3), rated = order(4);
        offline();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(latest, order(1).subList(0, 10));
        assertEquals(viewed, order(3).subList(0, 10));
        assertEquals(rated, order(4).subList(0, 10));
    }

    /** The ids of a dashboard page's wallpapers in their order, as a tap hands them to the details. */
    private List<String> order(int position) {
        DashboardFragment.viewPager.setCurrentItem(position);
        RecyclerView wallList = list(page(position), R.id.rv_wall);
        waitUntil(() -> count(wallList) > 1);
        // Tapping any wallpaper hands the page's whole list to AppState.wallpapers, which is read
        // back as the order.
        tap(wallList, 0);
        next(main, WallPaperDetailsActivity.class);
        return AppState.wallpapers.stream().map(Wallpaper::getId).collect(Collectors.toList());
    }

    @Test
    public void categoriesLoadFilterAndOpenTheTappedOne() {
        AppState.isPrimaryNativeAd = true;
        // With an interval of 2 and four wallpapers, one ad slot sits at position 2, after two
        // wallpapers.
        AppState.primaryNativeAdInterval = 2;
        startMain();
        DashboardFragment.bottomNavigation.setSelectedItemId(R.id.nav_categories);
        RecyclerView categories = list(page(2), R.id.rv_categories);
        waitUntil(() -> count(categories) == 4);
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu()
                .findItem(R.id.menu_search).getActionView();
        // "ci" matches one of the four categories, and the tap opens it in place of the dashboard.
        search.setQuery("ci", false);
        waitUntil(() -> count(categories) == 1);
        tap(categories, 0);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof CategoryWallFragment);
        Fragment opened = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals("2", opened.getArguments().getString("cid"));
        assertEquals("City", title());
        RecyclerView walls = list(opened.getView(), R.id.rv_wall_by_cat);
        waitUntil(() -> slots(walls, 0).size() == 4);
        assertEquals(List.of(2), slots(walls, 1000));
        tap(list(opened.getView(), R.id.rv_wall_colors), 1);
        opened.getView().findViewById(R.id.button_colors_go).performClick();
        // Once the colour filter leaves two wallpapers, a slot at 2 would follow the last item, so
        // no ad slot is shown.
        waitUntil(() -> slots(walls, 0).size() == 2);
        assertEquals(List.of(), slots(walls, 1000));
    }

    @Test
    public void categoryScreenLoadsTheCategorysWallpapers() {
        WallpaperByCatActivity screen = category();
        // The list fills in after the screen is set up, so its size is polled before the
        // assertions.
        waitUntil(() -> screen.wallpaperList.size() > 0);
        assertEquals("Nature", ((Toolbar) screen.findViewById(R.id.toolbar_wall_by_cat)).getTitle());
        assertEquals(4, screen.wallpaperList.size());
        for (Wallpaper wallpaper : screen.wallpaperList) {
            assertEquals("1", wallpaper.getCid());
        }
    }

    @Test
    public void adSlotsSkipTheLastItemAndPagingStopsAtAnEmptyPage() {
        AppState.isPrimaryNativeAd = true;
        // With an interval of 7 and 15 items after two scrolls, only one slot, at position 7,
        // appears.
        AppState.primaryNativeAdInterval = 7;
        startMain();
        RecyclerView wallList = latest();
        scrollToEnd(wallList);
        scrollToEnd(wallList);
        assertEquals(15, count(wallList));
        assertEquals(List.of(7), slots(wallList, 1000));

        AppState.primaryNativeAdInterval = 2;
        WallpaperByCatActivity screen = category();
        RecyclerView grid = screen.findViewById(R.id.rv_wall_by_cat);
        waitUntil(() -> screen.wallpaperList.size() == 4);
        assertEquals(List.of(2), slots(grid, 1000));
        tap(screen.findViewById(R.id.rv_wall_colors), 0);
        screen.findViewById(R.id.button_colors_go).performClick();
        // The page counter reaching 2 marks the end of paging for the filtered category, which
        // holds only wallpapers 25 and 1 and, with two wallpapers, no ad slot.
        waitUntil(() -> screen.page == 2);
        assertEquals(List.of("25", "1"), screen.wallpaperList.stream().map(Wallpaper::getId).collect(Collectors.toList()));
        assertEquals(List.of(), slots(grid, 1000));
    }
}
