/*
 * Runs the wallpaper details, set-wallpaper and search activities under Robolectric and checks
 * their public fields, views, stored favourites, saved files and server counts. setUp fills the
 * static AppState wallpaper list with one page, and each test opens activities with intents built
 * the way the lists build them. Loads, downloads and searches finish asynchronously, so every
 * check that depends on them waits with waitUntil before asserting. Helpers take the next intent
 * an activity started, read the visible snackbar text and call the API directly to compare
 * server-side counts.
 */
package com.prirerel.btshdwallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.network.tasks.WallpaperListTask;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.callbacks.WallpaperCallback;
import app.wallpaper.items.ColorItem;
import app.wallpaper.models.Wallpaper;
import com.bosong.frescozoomablelib.zoomable.ZoomableDraweeView;
import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowWallpaperManager;

/** Wallpaper details (paging, views, average rating, favourite, files, zoom), set-wallpaper and search screens. */
public class WallpaperDetailsTest extends BackendTest {
    /**
     * Robolectric's application, used for system services, permissions and the API clients in
     * every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The first page of the newest portrait wallpapers (ids 27, 25, 23 ...), as the lists hold it. */
    @Before
    public void setUp() {
        // AppState is static and keeps what an earlier test set, so ads are turned off here; with
        // interval 2, the search test expects an ad slot at adapter position 2 once it turns
        // primary native ads on.
        AppState.isInterstitialAd = AppState.isPrimaryNativeAd = AppState.isSecondaryNativeAd = false;
        AppState.primaryNativeAdInterval = AppState.secondaryNativeAdInterval = 2;
        // Cleared so the list holds exactly one page; leftovers would make the size-10 wait pass
        // early or never.
        AppState.wallpapers.clear();
        new WallpaperListTask(new WallpaperCallback() {
            public void onStart() {
            }

            public void onWallpapersLoaded(String r, String s, String m, ArrayList<Wallpaper> list, int n) {
                AppState.wallpapers.addAll(list);
            }
        }, new ApiClient2(app).getApiRequest("get_latest", 1, "", "Portrait")).execute();
        // The task delivers its page asynchronously, so setup blocks until all 10 items are in.
        waitUntil(() -> AppState.wallpapers.size() == 10);
    }

    @Test
    public void showsTappedWallpaperCountsViewAndPagesToTheEnd() {
        // Read before opening, because opening the details counts one view, which is checked as
        // views + 1 below.
        int views = Integer.parseInt(AppState.wallpapers.get(2).getTotalViews());
        WallPaperDetailsActivity a = open(2);
        assertEquals(2, a.pager.getCurrentItem());
        assertEquals("Space Stars 23", a.titleView.getText().toString());
        assertEquals("Stand-in", a.authorView.getText().toString());
        assertTrue(a.sizeView.getText().toString().endsWith("KB"));
        assertEquals(String.valueOf(views + 1), a.viewsView.getText().toString());
        assertEquals(5f, a.ratingBar.getRating(), 0);
        // The bar must be exactly five star drawables wide, so it wraps its stars rather than
        // stretching.
        assertEquals(5 * a.ratingBar.getProgressDrawable().getIntrinsicWidth(), a.ratingBar.getWidth());
        // Back and forth on the last page while the next one loads: it loads once.
        a.pager.setCurrentItem(9);
        a.pager.setCurrentItem(8);
        a.pager.setCurrentItem(9);
        // Page 2 adds 4 items (10 + 4 = 14); a second load of the same page would push the count
        // past the 14 asserted below.
        waitUntil(() -> AppState.wallpapers.size() >= 14);
        a.pager.setCurrentItem(13);
        // Moving to the last of the 14 must set reachedEnd without adding more pages.
        waitUntil(() -> a.reachedEnd);
        assertEquals(14, a.pagerAdapter.getCount());
    }

    @Test
    public void togglesFavourite() {
        WallPaperDetailsActivity a = open(3);
        String id = AppState.wallpapers.get(3).getId();
        a.likeButton.performClick();
        // The favourite is stored where ApiClient.isFavorite reads it, and a fresh details screen
        // at the same position shows it as liked.
        assertTrue(new ApiClient(a).isFavorite(id));
        assertTrue(open(3).likeButton.isLiked());
        a.likeButton.performClick();
        assertFalse(new ApiClient(a).isFavorite(id));
    }

    @Test
    public void downloadsSharesAndSetsTheFile() throws Exception {
        // Saving writes to external storage, which needs this permission.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        WallPaperDetailsActivity a = open(4);
        Wallpaper w = AppState.wallpapers.get(4);
        // Baseline taken from the server before the click, so the later check can expect exactly
        // one more download.
        int downloads = call("get_single_wallpaper", "", "", "", "", w.getId()).getInt("total_download");
        a.findViewById(R.id.tv_wall_download).performClick();
        waitUntil(() -> a.getString(R.string.wallpaper_saved).equals(snackbar(a)));
        // Expected location: a folder named after the app in external storage, named by the last
        // path segment of the image URL.
        File file = new File(Environment.getExternalStorageDirectory(),
                a.getString(R.string.app_name) + "/" + Uri.parse(w.getImageUrl()).getLastPathSegment());
        assertTrue(file.length() > 0);

        a.findViewById(R.id.tv_wall_share).performClick();
        // Sharing starts a chooser that wraps the send intent, whose stream must be the saved
        // file.
        Intent chooser = started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The tasks run one after another, so the save's download count has reached the server.
        assertEquals(downloads + 1, call("get_single_wallpaper", "", "", "", "", w.getId()).getInt("total_download"));

        a.findViewById(R.id.tv_wall_set).performClick();
        // Robolectric only records started intents, so the test builds SetWallpaperActivity itself
        // from the recorded one.
        Intent set = started(a);
        assertEquals(file.getAbsolutePath(), set.getStringExtra("path"));
        SetWallpaperActivity s = Robolectric.buildActivity(SetWallpaperActivity.class, set).setup().get();
        ShadowWallpaperManager m = shadowOf(WallpaperManager.getInstance(app));
        s.findViewById(R.id.button_set_home).performClick();
        waitUntil(() -> m.getBitmap(FLAG_SYSTEM) != null);
        // Setting only the home screen must leave the lock screen unset.
        assertNull(m.getBitmap(FLAG_LOCK));
        Bitmap home = m.getBitmap(FLAG_SYSTEM);
        s.findViewById(R.id.button_set_lock).performClick();
        waitUntil(() -> m.getBitmap(FLAG_LOCK) != null);
        // Setting the lock screen must keep the same home bitmap instance.
        assertSame(home, m.getBitmap(FLAG_SYSTEM));
        s.findViewById(R.id.button_set_all).performClick();
        // Setting both replaces the home bitmap with a new one shared by both screens, and the
        // activity then finishes.
        waitUntil(() -> m.getBitmap(FLAG_SYSTEM) != home);
        assertSame(m.getBitmap(FLAG_SYSTEM), m.getBitmap(FLAG_LOCK));
        assertTrue(s.isFinishing());
    }

    /** The start command's native graphics read the file too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setsTheFileUnderNativeGraphics() {
        // A real image under the server's images folder, resolved against the working directory.
        Intent set = new Intent().putExtra("path", new File("stubs/server/images/category.png").getAbsolutePath());
        Robolectric.buildActivity(SetWallpaperActivity.class, set).setup().get().findViewById(R.id.button_set_home).performClick();
        waitUntil(() -> shadowOf(WallpaperManager.getInstance(app)).getBitmap(FLAG_SYSTEM) != null);
    }

    @Test
    public void swipeDownPastAQuarterClosesTheZoomedWallpaper() {
        WallPaperDetailsActivity a = open(5);
        a.pager.getChildAt(0).findViewById(R.id.iv_wall_page).performClick();
        ZoomableDraweeView zoom = a.zoomDialog.findViewById(R.id.iv_zoom);
        // A fifth of the screen height is below the quarter threshold, so the zoom dialog stays
        // open; three tenths is past it and closes only the dialog.
        swipe(zoom, a.screenHeight * 0.2f);
        assertTrue(a.zoomDialog.isShowing());
        swipe(zoom, a.screenHeight * 0.3f);
        assertFalse(a.zoomDialog.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void tagOpensSearchWhoseFirstPageEachSearchReplacesWithAdSlotsAndOpensDetails() {
        WallPaperDetailsActivity a = open(2);
        // The tag at index 1 is "space"; tapping it stores the query in AppState for the search
        // screen to read.
        touch(a.findViewById(R.id.rv_tags), 1);
        Intent intent = started(a);
        assertEquals(SearchWallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("space", AppState.searchQuery);
        SearchWallActivity s = Robolectric.buildActivity(SearchWallActivity.class, intent).setup().get();
        // "space" matches 3 wallpapers; with ads off the display list is the wallpaper list
        // itself.
        waitUntil(() -> s.wallpapers.size() == 3);
        assertEquals(s.wallpapers, s.displayList);

        // "e" matches 13: the first 10 replace the 3, with no footer asking for more.
        AppState.isPrimaryNativeAd = true;
        search(s, "e");
        waitUntil(() -> s.wallpapers.size() == 10);
        assertEquals(WallpaperAdapter.TYPE_AD, s.wallAdapter.getItemViewType(2));
        // The adapter counts the display list, which holds the ad slots as well as the wallpapers.
        assertEquals(s.displayList.size(), s.wallAdapter.getItemCount());

        s.recyclerView.scrollToPosition(4);
        waitUntil(() -> s.recyclerView.findViewHolderForAdapterPosition(4) != null);
        s.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent details = started(s);
        // The "pos" extra indexes AppState.wallpapers, and it must reach the very object the
        // search showed at position 4.
        assertSame(s.displayList.get(4), AppState.wallpapers.get(details.getIntExtra("pos", -1)));

        // A search replaced before its page arrives adds nothing to the new one.
        search(s, "city");
        search(s, "zzz");
        // "zzz" matches nothing, so the empty state shows; a late "city" page would have filled
        // the list instead.
        waitUntil(() -> s.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.recyclerView.getVisibility());
    }

    @Test
    public void searchOfflineShowsOnlyTheEmptyStateAndNarrowsByPickedColour() {
        // Colour filtering is on with a single colour whose id is 3, and the query is preset to
        // "e".
        AppState.isColorsEnabled = true;
        AppState.colorItems.clear();
        AppState.colorItems.add(new ColorItem("3", "Blue", "#1e88e5"));
        AppState.searchQuery = "e";
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Kept so the network can be brought back after simulating offline with a null active
        // network.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        SearchWallActivity s = Robolectric.buildActivity(SearchWallActivity.class).setup().get();
        String offline = s.getString(R.string.internet_not_connected);
        waitUntil(() -> offline.equals(snackbar(s)));
        assertEquals(View.VISIBLE, s.emptyLayout.getVisibility());
        // Offline, the screen ends in the empty state with no spinner left running.
        assertEquals(View.GONE, s.progressBar.getVisibility());

        network.setActiveNetworkInfo(online);
        // Picking that colour and pressing Go narrows "e" to the 4 wallpapers tagged with id 3.
        touch(s.findViewById(R.id.rv_wall_colors), 0);
        s.findViewById(R.id.button_colors_go).performClick();
        waitUntil(() -> s.wallpapers.size() == 4);
        assertEquals(View.GONE, s.emptyLayout.getVisibility());
        for (Wallpaper w : s.wallpapers) {
            // Commas on both sides match whole ids only: colours "13,30" become ",13,30,", which
            // does not contain ",3,".
            assertTrue(("," + w.getColors() + ",").contains(",3,"));
        }

        network.setActiveNetworkInfo(null);
        // An offline search still replaces the 4 results with the empty state.
        search(s, "city");
        waitUntil(() -> s.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.recyclerView.getVisibility());
    }

    @Test
    public void detailsPageTheirOwnWallpapersWhenTheUserComesBack() {
        // The first details screen goes through tag, search and a second details screen, which are
        // then destroyed; on return, paging to 9 must show its own list's item, not one of the
        // search's 3.
        ActivityController<WallPaperDetailsActivity> first = Robolectric.buildActivity(WallPaperDetailsActivity.class,
                new Intent().putExtra("pos", 2)).setup();
        touch(first.get().findViewById(R.id.rv_tags), 1);
        ActivityController<SearchWallActivity> search = Robolectric.buildActivity(SearchWallActivity.class,
                started(first.pause().stop().get())).setup();
        waitUntil(() -> search.get().wallpapers.size() == 3);
        search.get().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Robolectric.buildActivity(WallPaperDetailsActivity.class, started(search.pause().stop().get())).setup()
                .pause().stop().destroy();
        search.restart().start().resume().pause().stop().destroy();
        first.restart().start().resume();
        first.get().pager.setCurrentItem(9);
        waitUntil(() -> "Nature Forest 9".equals(first.get().titleView.getText().toString()));
    }

    /** Opens the details as the lists do: at pos, with the next page 2 of the newest portrait ones. */
    private WallPaperDetailsActivity open(int pos) {
        // Extras mirror the lists: page 2 is the next page to request, the wallpaper type is
        // Portrait, and there is no colour filter.
        Intent intent = new Intent(app, WallPaperDetailsActivity.class).putExtra("pos", pos).putExtra("page", 2)
                .putExtra("pos_type", 0).putExtra("wallType", "Portrait").putExtra("color_ids", "");
        WallPaperDetailsActivity a = Robolectric.buildActivity(WallPaperDetailsActivity.class, intent).setup().get();
        // Waits until the page at pos has been bound to the title.
        waitUntil(() -> a.titleView.length() > 0);
        return a;
    }

    private static void swipe(View view, float dy) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y 0, then move and up at y dy, so the view is dragged dy pixels downward.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 0 : dy, 0));
        }
    }

    private static void search(SearchWallActivity s, String query) {
        Toolbar toolbar = s.findViewById(R.id.toolbar_search);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(query, true);
    }

    private static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent; each call consumes one started intent.
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String snackbar(Activity a) {
        TextView text = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        // Null while no snackbar is shown.
        return text == null ? null : text.getText().toString();
    }

    private JSONObject call(String method, String... fields) throws Exception {
        // Calls the server directly with page 0 and returns the first object of the HD_WALLPAPER
        // array.
        return new JSONObject(NetworkHelper.request(AppState.baseUrl, new ApiClient2(app).getApiRequest(method, 0, fields)))
                .getJSONArray("HD_WALLPAPER").getJSONObject(0);
    }
}
