/*
 * Drives the GIF list, search and details screens in Robolectric against the backend server. gifs
 * reads the server's GIFs directly, so expected values come from the same data. Tests either open
 * screens through MainActivity's menu, or fill AppState.gifList and start GIFsDetailsActivity with
 * a pos extra. They then wait with waitUntil and follow started screens with next. The static
 * helpers open, list, shown, tap, next, gifs and offline are shared with FavouritesTest. reset
 * runs first in each test.
 */
package com.prirerel.btshdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirerel.items.ItemUser;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import app.wallpaper.model.WallpaperInfo;
import app.wallpaper.ui.GifFragment2;
import app.wallpaper.ui.WallpaperFragment3;

import backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The GIF lists and their search, the GIF details (views, rating, report, favourite, save, share,
 * live wallpaper), against the backend stand-in.
 */
public class GifScreensTest extends BackendTest {

    @Before
    public void reset() {
        AppState.isPrimaryNativeAd = AppState.isSecondaryNativeAd = AppState.isInterstitialAd = false;
        AppState.isLogged = false;
        AppState.reportEnabled = AppState.isGifEnabled = true;
        // Saving a GIF writes to external storage, so this permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void gifListsPageSwitchTabsAndSearch() throws Exception {
        Fragment gifs = open(R.id.menu_gifs, R.string.gifs);
        Activity main = gifs.requireActivity();
        // The first page shows at least ten items. Scrolling to the tenth makes the list load more
        // until all 14 show.
        waitUntil(() -> shown(list(gifs, R.id.container_gifs, 0)) >= 10);
        list(gifs, R.id.container_gifs, 0).scrollToPosition(9);
        waitUntil(() -> shown(list(gifs, R.id.container_gifs, 0)) == 14);
        // Latest's empty page ends its paging, and only its own.
        waitUntil(() -> ((WallpaperFragment3) gifs.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container_gifs + ":0")).isLoadingDone);

        // The selected tab label takes colorAccent and the others white, both after a click and
        // after the pager is moved directly.
        TextView latest = gifs.getView().findViewById(R.id.tv_gif_latest);
        TextView popular = gifs.getView().findViewById(R.id.tv_gif_popular);
        TextView rated = gifs.getView().findViewById(R.id.tv_gif_rated);
        popular.performClick();
        assertEquals(1, ((ViewPager) gifs.getView().findViewById(R.id.container_gifs)).getCurrentItem());
        assertEquals(main.getColor(R.color.colorAccent), popular.getCurrentTextColor());
        assertEquals(main.getColor(R.color.white), latest.getCurrentTextColor());
        waitUntil(() -> shown(list(gifs, R.id.container_gifs, 1)) >= 10);
        list(gifs, R.id.container_gifs, 1).scrollToPosition(9);
        waitUntil(() -> shown(list(gifs, R.id.container_gifs, 1)) == 14);
        ((ViewPager) gifs.getView().findViewById(R.id.container_gifs)).setCurrentItem(2);
        assertEquals(main.getColor(R.color.colorAccent), rated.getCurrentTextColor());
        assertEquals(main.getColor(R.color.white), popular.getCurrentTextColor());

        Toolbar bar = main.findViewById(R.id.toolbar_main);
        // The search item exists only once the toolbar menu is built, so the test waits for it.
        waitUntil(() -> bar.getMenu().findItem(R.id.menu_search) != null);
        ((SearchView) bar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("red", true);
        // Submitting the query starts SearchGIFActivity, and that intent is used to build the
        // search screen.
        SearchGIFActivity search = Robolectric.buildActivity(SearchGIFActivity.class,
                next(main, SearchGIFActivity.class)).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_search_gif);
        // red matches four GIFs.
        waitUntil(() -> shown(found) == 4);
        // "animated" matches all 14: the first 10 replace the 4, with no footer asking for more.
        SearchView box = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar_search_gif)).getMenu()
                .findItem(R.id.menu_search).getActionView();
        box.setQuery("animated", true);
        waitUntil(() -> shown(found) == 10);
        assertEquals(10, found.getAdapter().getItemCount());
        // Tapping the second result opens details at pos 1, with AppState.gifList holding the ten
        // results shown.
        tap(found, 1);
        assertEquals(1, next(search, GIFsDetailsActivity.class).getIntExtra("pos", -1));
        assertEquals(10, AppState.gifList.size());
        assertEquals("13", AppState.gifList.get(1).getId());

        // A search made before the first one's reply arrives shows only its own 3 GIFs, not red's 4 too.
        box.setQuery("red", true);
        box.setQuery("blue", true);
        waitUntil(() -> shown(found) == 3);
    }

    @Test
    public void gifListShowsTheGifImages() {
        Fragment gifs = open(R.id.menu_gifs, R.string.gifs);
        waitUntil(() -> shown(list(gifs, R.id.container_gifs, 0)) >= 10);
        waitUntil(() -> list(gifs, R.id.container_gifs, 0).findViewHolderForAdapterPosition(0) != null);
        ImageView thumb = list(gifs, R.id.container_gifs, 0).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_wall_thumb);
        // A BitmapDrawable in the thumbnail shows the GIF image was fetched and decoded.
        waitUntil(() -> thumb.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void gifListOfflineShowsFavouriteGifs() throws Exception {
        // Three yellow GIFs are stored as favourites. Offline, the list shows them.
        ApiClient store = new ApiClient(RuntimeEnvironment.getApplication());
        for (WallpaperInfo gif : gifs("yellow")) {
            store.addFavouriteGif(gif);
        }
        offline();
        Fragment gifs = open(R.id.menu_gifs, R.string.gifs);
        waitUntil(() -> shown(list(gifs, R.id.container_gifs, 0)) == 3);
        tap(list(gifs, R.id.container_gifs, 0), 2);
        // Tapping the third item opens details at pos 2, with the three favourites in gifList.
        assertEquals(2, next(gifs.requireActivity(), GIFsDetailsActivity.class).getIntExtra("pos", -1));
        assertEquals(3, AppState.gifList.size());
    }

    @Test
    public void detailsCountViewShowDetailsFollowSwipeAndSearchTag() throws Exception {
        // Counts read before the screen opens, so each view's increase by one can be checked.
        ArrayList<WallpaperInfo> before = gifs("blue");
        GIFsDetailsActivity a = details("blue", 1);
        // Downloads text matching the GIF at pos 1 shows that its details have loaded.
        waitUntil(() -> text(a, R.id.tv_wall_details_downloads).equals(before.get(1).getTotalDownloads()));
        assertEquals(before.get(1).getResolution(), text(a, R.id.tv_details_resolution));
        assertEquals(before.get(1).getSize(), text(a, R.id.tv_details_size));
        RatingBar stars = a.findViewById(R.id.rating_wall_details);
        // The rating bar is exactly five star widths wide.
        assertEquals(5 * stars.getProgressDrawable().getIntrinsicWidth(), stars.getWidth());
        // Opening the page counts one view on the server.
        assertEquals(views(before, 1) + 1, views(gifs("blue"), 1));

        ((ViewPager) a.findViewById(R.id.vp_wall_details)).setCurrentItem(2);
        // Swiping to page 2 counts a view for that GIF too.
        waitUntil(() -> text(a, R.id.tv_wall_details_downloads).equals(before.get(2).getTotalDownloads()));
        assertEquals(views(before, 2) + 1, views(gifs("blue"), 2));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_tags)).getAdapter().getItemCount());
        // Tags take touch gestures rather than clicks. The first tag starts a search with rain as
        // the query.
        touch(a.findViewById(R.id.rv_tags), 0);
        next(a, SearchGIFActivity.class);
        assertEquals("rain", AppState.searchQuery);
    }

    @Test
    public void detailsPageTheirOwnGifsWhenTheUserComesBack() throws Exception {
        ArrayList<WallpaperInfo> red = gifs("red");
        AppState.gifList.clear();
        AppState.gifList.addAll(red);
        // Each screen is paused and stopped before the next is built, as when the user leaves it.
        ActivityController<GIFsDetailsActivity> first = Robolectric.buildActivity(GIFsDetailsActivity.class,
                new Intent().putExtra("pos", 0)).setup();
        touch(first.get().findViewById(R.id.rv_tags), 0);
        ActivityController<SearchGIFActivity> search = Robolectric.buildActivity(SearchGIFActivity.class,
                next(first.pause().stop().get(), SearchGIFActivity.class)).setup();
        RecyclerView found = search.get().findViewById(R.id.rv_search_gif);
        // The search for the first red GIF's tag finds one GIF. Its details screen is opened and
        // closed, then the search is closed too.
        waitUntil(() -> shown(found) == 1);
        tap(found, 0);
        Robolectric.buildActivity(GIFsDetailsActivity.class, next(search.pause().stop().get(), GIFsDetailsActivity.class))
                .setup().pause().stop().destroy();
        search.restart().start().resume().pause().stop().destroy();
        first.restart().start().resume();
        first.get().viewPager.setCurrentItem(3);
        // Back on the first screen, moving to page 3 must show red's fourth GIF, so that screen
        // still pages through its own list.
        waitUntil(() -> text(first.get(), R.id.tv_wall_details_downloads).equals(red.get(3).getTotalDownloads()));
    }

    @Test
    public void ratingShowsEarlierRatingAndCountsOnce() throws Exception {
        GIFsDetailsActivity a = details("ocean", 0);
        // Submitting four stars closes the dialog, sets the bar to 4 and makes the server's
        // average "4.0".
        Dialog first = submit(rating(a), 4);
        waitUntil(() -> !first.isShowing());
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rating_wall_details)).getRating(), 0);
        assertEquals("4.0", gifs("ocean").get(0).getAverageRate());

        GIFsDetailsActivity again = details("ocean", 0);
        Dialog second = rating(again);
        // A new details screen for the same GIF preloads the earlier four stars and shows the
        // thanks text.
        waitUntil(() -> ((RatingBar) second.findViewById(R.id.rating_add)).getRating() == 4f);
        assertEquals(again.getString(R.string.thanks_for_rating), text(second.getWindow().getDecorView(), R.id.tv_rate_dialog));
        submit(second, 1);
        waitUntil(() -> !second.isShowing());
        // A second submit of one star leaves the average at "4.0" both on the server and in
        // gifList.
        assertEquals("4.0", gifs("ocean").get(0).getAverageRate());
        assertEquals("4.0", AppState.gifList.get(0).getAverageRate());
    }

    @Test
    public void reportNeedsTextAndLoginAndFavouriteToggles() throws Exception {
        GIFsDetailsActivity a = details("snow", 0);
        a.findViewById(R.id.fav_report).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View send = sheet.findViewById(R.id.button_report_submit);
        // An empty report is refused with a toast.
        send.performClick();
        assertEquals(a.getString(R.string.enter_report), ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_report)).setText("Frames missing");
        send.performClick();
        // With text but no login, a dialog asking for login appears.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.login_required)));

        AppState.isLogged = true;
        AppState.itemUser = new ItemUser("Demo", "demo@example.com", "1", "");
        // Logged in, the same button sends the report, and the sheet closes.
        send.performClick();
        waitUntil(() -> "Report submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());

        ApiClient store = new ApiClient(a);
        // The favourite button toggles: the first click stores GIF 5 and the second removes it.
        a.findViewById(R.id.button_wall_fav).performClick();
        assertTrue(store.isFavouriteGif("5"));
        a.findViewById(R.id.button_wall_fav).performClick();
        assertFalse(store.isFavouriteGif("5"));
    }

    @Test
    public void saveOnceShareAndSetAsLiveWallpaper() throws Exception {
        GIFsDetailsActivity a = details("fire", 0);
        // Snackbars then stay until the next one, so a jump of the looper's clock cannot hide one.
        shadowOf((AccessibilityManager) a.getSystemService(Context.ACCESSIBILITY_SERVICE)).setNonInteractiveUiTimeout(60000);
        // Expected path of the saved file. It is deleted first so that the first download really
        // saves.
        File gif = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name) + "/GIFs/yellow.gif");
        gif.delete();
        waitUntil(() -> !text(a, R.id.tv_wall_details_downloads).isEmpty());
        // Downloads count before saving, to check that it rises by one.
        int downloads = Integer.parseInt(text(a, R.id.tv_wall_details_downloads));
        a.findViewById(R.id.ll_download).performClick();
        waitUntil(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.gif_saved)));
        assertTrue(gif.length() > 0);
        waitUntil(() -> text(a, R.id.tv_wall_details_downloads).equals(String.valueOf(downloads + 1)));
        // A second download finds the file already there and says so.
        a.findViewById(R.id.ll_download).performClick();
        waitUntil(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.gif_already_saved)));

        a.findViewById(R.id.ll_share).performClick();
        // A null screen accepts any started intent. Share is a chooser wrapping an image/gif
        // intent.
        Intent share = next(a, null);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("image/gif", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Set-as opens the live-wallpaper picker for SetGIFAsWallpaperService, and AppState's GIF
        // folder and file name point at the saved file.
        a.findViewById(R.id.ll_setas).performClick();
        Intent live = next(a, null);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
        assertEquals(new ComponentName(a, SetGIFAsWallpaperService.class),
                live.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(gif, new File(AppState.gifFolderPath, AppState.gifFileName));
    }

    @Test
    public void aDownloadBrokenOffMidwayLeavesNoFileToReuse() throws Exception {
        // A GIF server, with the stand-in's key, that sends part of the GIF and then drops the line.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(BackendServer.ssl()));
        server.createContext("/", ex -> {
            // A length of 0 selects chunked encoding. 4096 zero bytes are sent, then the handler
            // throws, so the body ends before it is complete.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[4096]);
            ex.getResponseBody().flush();
            throw new IOException("line dropped");
        });
        server.start();
        try {
            WallpaperInfo fire = gifs("fire").get(0);
            AppState.gifList.clear();
            // gifList holds one GIF, with a real id from the fire results, whose image is on this
            // server.
            AppState.gifList.add(new WallpaperInfo(fire.getId(), "https://localhost:" + server.getAddress().getPort()
                    + "/broken.gif", "", "0", "0", "0", "0", "0", "", ""));
            GIFsDetailsActivity a = Robolectric.buildActivity(GIFsDetailsActivity.class, new Intent().putExtra("pos", 0)).setup().get();
            shadowOf((AccessibilityManager) a.getSystemService(Context.ACCESSIBILITY_SERVICE)).setNonInteractiveUiTimeout(60000);
            a.findViewById(R.id.ll_download).performClick();
            waitUntil(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.please_try_again)));
            // The failed download leaves no partial broken.gif behind.
            assertFalse(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name) + "/GIFs/broken.gif").exists());
        } finally {
            // Stopped in finally, so the server shuts even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void favouriteGifGridFillsAgainWhenItsViewIsMadeAnew() throws Exception {
        ApiClient store = new ApiClient(RuntimeEnvironment.getApplication());
        for (WallpaperInfo gif : gifs("red")) {
            store.addFavouriteGif(gif);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid is added on its own rather than inside a pager, and marked visible so that it
        // loads.
        GifFragment2 grid = new GifFragment2();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, grid).commitNow();
        grid.setUserVisibleHint(true);
        waitUntil(() -> shown(grid.getView().findViewById(R.id.rv_wall)) == 4);
        // The grid asks for a next page, which is empty: its footer goes.
        waitUntil(() -> ((RecyclerView) grid.getView().findViewById(R.id.rv_wall)).getAdapter().getItemCount() == 4);

        // Detaching and attaching destroys and remakes the grid's view, and the new view must load
        // the four favourites again.
        main.getSupportFragmentManager().beginTransaction().detach(grid).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(grid).commitNow();
        grid.setUserVisibleHint(true);
        waitUntil(() -> shown(grid.getView().findViewById(R.id.rv_wall)) == 4);
    }

    private static Dialog rating(GIFsDetailsActivity a) {
        a.findViewById(R.id.ll_rate).performClick();
        // The rating dialog is taken as the latest dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog submit(Dialog d, int stars) {
        ((RatingBar) d.findViewById(R.id.rating_add)).setRating(stars);
        d.findViewById(R.id.button_submit_rating).performClick();
        return d;
    }

    private static GIFsDetailsActivity details(String tag, int pos) throws Exception {
        // gifList is filled with the tag's GIFs before details opens at pos.
        AppState.gifList.clear();
        AppState.gifList.addAll(gifs(tag));
        return Robolectric.buildActivity(GIFsDetailsActivity.class, new Intent().putExtra("pos", pos)).setup().get();
    }

    /** The server's GIFs with the tag, newest first, as the lists get them. */
    static ArrayList<WallpaperInfo> gifs(String tag) throws Exception {
        // Page 1 of get_search_gif for the tag, read straight from the server. Each object becomes
        // a WallpaperInfo in the argument order the lists use, with "0" as the eighth argument.
        JSONArray a = new JSONObject(NetworkHelper.request(AppState.baseUrl, new ApiClient2(RuntimeEnvironment.getApplication())
                .getApiRequest("get_search_gif", 1, "", "", "", tag))).getJSONArray("HD_WALLPAPER");
        ArrayList<WallpaperInfo> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            list.add(new WallpaperInfo(o.getString("id"), o.getString("gif_image"), o.getString("gif_tags"),
                    o.getString("total_views"), o.getString("total_download"), o.getString("total_rate"),
                    o.getString("rate_avg"), "0", o.getString("resolution"), o.getString("size")));
        }
        return list;
    }

    private static int views(ArrayList<WallpaperInfo> gifs, int i) {
        return Integer.parseInt(gifs.get(i).getTotalViews());
    }

    static void offline() {
        // No active network as seen through ConnectivityManager, for the rest of the test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** MainActivity's menu item opened: the fragment it shows. */
    static Fragment open(int item, int title) {
        // A new MainActivity on each call. The fragment is found by a tag equal to its title
        // string once the menu click has shown it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(item);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(main.getString(title)) != null);
        return main.getSupportFragmentManager().findFragmentByTag(main.getString(title));
    }

    /** The grid of a pager's page, or null until it is made. */
    static RecyclerView list(Fragment host, int pager, int page) {
        // android:switcher:<pager id>:<page> is the tag that FragmentPagerAdapter gives its pages.
        Fragment f = host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_wall);
    }

    /** The items a grid shows, without ad slots and the footer. */
    static int shown(RecyclerView list) {
        // A null list or adapter gives 0, so callers can wait on a list that is not made yet.
        RecyclerView.Adapter<?> adapter = list == null ? null : list.getAdapter();
        int n = 0;
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            n += adapter.getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    static void tap(RecyclerView list, int pos) {
        // Waits until the holder at pos is laid out, then clicks its item view.
        waitUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** The next screen started, of the class when one is given. */
    static Intent next(Activity from, Class<?> screen) {
        // peek leaves the intent queued, and get then takes it, so each call consumes one started
        // screen.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (screen != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth-first for a TextView whose text matches exactly.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
