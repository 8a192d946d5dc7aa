/*
 * Checks the favourites screen's two tabs, wallpapers and GIFs, both online and offline. Before
 * each test, one wallpaper and one GIF are stored as favourites with zero views. Online, opening
 * either must show a view count other than "0", taken from the server; offline, the stored "0"
 * stays. The screen helpers come from GifScreensTest. isGifEnabled is set back on after each test
 * because one test turns it off.
 */
package com.prirerel.btshdwallpaper;

import static com.prirerel.btshdwallpaper.GifScreensTest.list;
import static com.prirerel.btshdwallpaper.GifScreensTest.next;
import static com.prirerel.btshdwallpaper.GifScreensTest.open;
import static com.prirerel.btshdwallpaper.GifScreensTest.shown;
import static com.prirerel.btshdwallpaper.GifScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prirerel.utils.ApiClient;
import com.prirerel.utils.AppState;

import app.wallpaper.model.WallpaperInfo;
import app.wallpaper.models.Wallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The favourites screen: wallpapers and GIFs liked earlier, from the local store, refreshed from
 * the backend stand-in when online.
 */
public class FavouritesTest extends BackendTest {

    /** A wallpaper and a GIF liked earlier, stored with no views and a thumbnail that does not load. */
    @Before
    public void likeEarlier() throws Exception {
        AppState.isPrimaryNativeAd = AppState.isSecondaryNativeAd = AppState.isInterstitialAd = false;
        AppState.isGifEnabled = true;
        ApiClient store = new ApiClient(RuntimeEnvironment.getApplication());
        // The image path is on the server but is not expected to load; only ids and counts matter
        // here.
        String image = AppState.baseUrl + "images/none.png";
        store.addFavorite(new Wallpaper("1", "1", "Nature", image, image, "1", "0", "0", "0", "0", "lake,nature", "Portrait"));
        // The first GIF tagged smile, with its views set to "0" so that a refresh from the server
        // shows as a change.
        WallpaperInfo gif = GifScreensTest.gifs("smile").get(0);
        gif.setTotalViews("0");
        store.addFavouriteGif(gif);
    }

    @After
    public void gifsBackOn() {
        AppState.isGifEnabled = true;
    }

    @Test
    public void onlineFavouritesComeFromServerAndOpenDetails() {
        Fragment fav = open(R.id.menu_favourites, R.string.favourite);
        waitUntil(() -> shown(list(fav, R.id.container_fav, 0)) == 1);
        tap(list(fav, R.id.container_fav, 0), 0);
        next(fav.requireActivity(), WallPaperDetailsActivity.class);
        // A count other than "0" shows that the server's data replaced the stored favourite's.
        assertNotEquals("0", AppState.wallpapers.get(0).getTotalViews());

        fav.getView().findViewById(R.id.tv_tabs_gif).performClick();
        waitUntil(() -> shown(list(fav, R.id.container_fav, 1)) == 1);
        tap(list(fav, R.id.container_fav, 1), 0);
        next(fav.requireActivity(), GIFsDetailsActivity.class);
        assertEquals("10", AppState.gifList.get(0).getId());
        assertNotEquals("0", AppState.gifList.get(0).getTotalViews());
    }

    @Test
    public void offlineFavouritesComeFromStoreAndGifTabHidesWhenGifsOff() {
        GifScreensTest.offline();
        Fragment fav = open(R.id.menu_favourites, R.string.favourite);
        waitUntil(() -> shown(list(fav, R.id.container_fav, 0)) == 1);
        tap(list(fav, R.id.container_fav, 0), 0);
        next(fav.requireActivity(), WallPaperDetailsActivity.class);
        // Offline, the stored count of "0" reaches the details screen unchanged.
        assertEquals("0", AppState.wallpapers.get(0).getTotalViews());
        fav.getView().findViewById(R.id.tv_tabs_gif).performClick();
        waitUntil(() -> shown(list(fav, R.id.container_fav, 1)) == 1);
        tap(list(fav, R.id.container_fav, 1), 0);
        next(fav.requireActivity(), GIFsDetailsActivity.class);
        assertEquals("0", AppState.gifList.get(0).getTotalViews());

        // With GIFs off, a newly opened favourites screen hides the tab row, and its pager has one
        // page.
        AppState.isGifEnabled = false;
        Fragment wallsOnly = open(R.id.menu_favourites, R.string.favourite);
        assertEquals(View.GONE, wallsOnly.getView().findViewById(R.id.ll_fav).getVisibility());
        assertEquals(1, ((ViewPager) wallsOnly.getView().findViewById(R.id.container_fav)).getAdapter().getCount());
    }
}
