/*
 * Exercises the network tasks and the local store without any screen. ApiClient2 builds the
 * requests, and UserInfoTask, StatusTask or WallpaperListTask sends them to the backend server. A
 * proxy made by record captures the callback calls, and result waits for two of them, onStart and
 * then the result call, and returns the latter's arguments. The store tests cache Wallpaper
 * objects built by wall under a list name, then check filtering, sorting, removal, favourites and
 * recent lists through ApiClient.
 */
package com.prirerel.btshdwallpaper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirerel.utils.ApiClient;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.network.tasks.StatusTask;
import app.network.tasks.UserInfoTask;
import app.network.tasks.WallpaperListTask;
import app.wallpaper.callbacks.ProfileResultListener;
import app.wallpaper.callbacks.UserInfoCallback;
import app.wallpaper.callbacks.WallpaperCallback;
import app.wallpaper.models.Wallpaper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The data layer as the screens use it: requests built by ApiClient2 and sent by the tasks to the
 * stand-in, the callbacks' results, and the local store's queries.
 */
public class DataLayerTest extends BackendTest {
    /**
     * Each callback call adds either its method name, when it has no arguments, or its argument
     * list.
     */
    private final List<Object> got = new ArrayList<>();
    private ApiClient2 api;
    private ApiClient store;

    @Before
    public void setUp() {
        api = new ApiClient2(RuntimeEnvironment.getApplication());
        store = new ApiClient(RuntimeEnvironment.getApplication());
    }

    /** A callback that records onStart and then the arguments of the result call. */
    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        // Cleared here so that result's count of two refers only to this request's calls.
        got.clear();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> got.add(args == null ? method.getName() : asList(args)));
    }

    private List<?> result() {
        // Two entries means onStart followed by the result call.
        waitUntil(() -> got.size() == 2);
        assertEquals("onStart", got.get(0));
        return (List<?>) got.get(1);
    }

    private List<?> status(String method, String email, String password) {
        // user_login goes through UserInfoTask with both email and password. Every other method
        // goes through StatusTask with only the email.
        if (method.equals("user_login")) {
            new UserInfoTask(record(UserInfoCallback.class), api.getApiRequest(method, 0, "", "", "", "", "", "", "",
                    email, password, "", "", "")).execute();
        } else {
            new StatusTask(record(ProfileResultListener.class), api.getApiRequest(method, 0, "", "", "", "", "", "", "",
                    email, "", "", "", "")).execute();
        }
        return result();
    }

    private static Wallpaper wall(String id, String cid, String type, String colors, String views, String rate) {
        return new Wallpaper(id, cid, "Category " + cid, "image" + id, "thumb" + id, colors, views, "1", rate, "",
                "tag", type);
    }

    private static List<String> ids(List<Wallpaper> wallpapers) {
        return wallpapers.stream().map(Wallpaper::getId).collect(Collectors.toList());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wallpaperPageCarriesTheTotal() {
        new WallpaperListTask(record(WallpaperCallback.class), api.getApiRequest("get_latest", 1, "", "Portrait")).execute();
        List<?> result = result();
        // The reply's first argument is "1", and the page holds ten ids from 27 downward. The
        // fifth argument is the total, 14.
        assertEquals("1", result.get(0));
        assertEquals(asList("27", "25", "23", "21", "19", "17", "15", "13", "11", "9"), ids((List<Wallpaper>) result.get(3)));
        assertEquals(14, result.get(4));
    }

    @Test
    public void loginSucceedsWithTheRightPasswordOnly() {
        // A right password gives status "1" and the user's name. A wrong one gives "0" with the
        // server's message and an empty id and name.
        assertEquals(asList("1", "1", "", "1", "Demo User"), status("user_login", "demo@example.com", "demo123"));
        assertEquals(asList("1", "0", "Email or password is incorrect", "", ""),
                status("user_login", "demo@example.com", "wrong"));
    }

    @Test
    public void statusRepliesCarryTheServersMessage() {
        assertEquals(asList("1", "1", "Password sent to your email"), status("forgot_pass", "demo@example.com", ""));
        assertEquals(asList("1", "0", "Email address not found"), status("forgot_pass", "nobody@example.com", ""));
        // No server listens on port 1, so the request fails and the callback gets "0" with an
        // empty message.
        AppState.baseUrl = "http://localhost:1/";
        assertEquals(asList("0", "0", ""), status("forgot_pass", "demo@example.com", ""));
    }

    @Test
    public void cachedListsFilterSortAndEmptyPerCategory() {
        store.cacheWallpaper(wall("1", "1", "Portrait", "1,5", "11", "4.5"), "latest");
        store.cacheWallpaper(wall("2", "2", "Portrait", "3", "10", "2.0"), "latest");
        store.cacheWallpaper(wall("3", "1", "Portrait", "2", "100", "3.5"), "latest");
        store.cacheWallpaper(wall("4", "1", "Landscape", "5", "1", "1"), "latest");
        // Wallpaper 1 is cached under both latest and catlist, and the two lists are kept apart.
        store.cacheWallpaper(wall("1", "1", "Portrait", "1,5", "11", "4.5"), "catlist");

        assertEquals(asList("1", "2", "3"), ids(store.fetchWallpapers("latest", "", "Portrait", "")));
        assertEquals(asList("1", "3"), ids(store.fetchWallpapers("latest", "1", "Portrait", "")));
        // The colour filter "5,3" matches any listed colour: 1 has 5 and 2 has 3, while 3 has only
        // 2. Landscape 4 never shows for Portrait.
        assertEquals(asList("1", "2"), ids(store.fetchWallpapers("latest", "", "Portrait", "5,3")));
        // By views descending, 100, 11, 10 gives 3, 1, 2, so the values compare as numbers rather
        // than text. By rate, 4.5, 3.5, 2.0 gives 1, 3, 2.
        assertEquals(asList("3", "1", "2"), ids(store.getLocalWallpapers("latest", "views", "Portrait", "")));
        assertEquals(asList("1", "3", "2"), ids(store.getLocalWallpapers("latest", "rate", "Portrait", "")));

        // Dropping category 1 from latest leaves catlist's copy of 1. An empty category then
        // clears the whole list.
        store.removeWallpapers("latest", "1");
        assertEquals(asList("2"), ids(store.fetchWallpapers("latest", "", "Portrait", "")));
        assertEquals(asList("1"), ids(store.fetchWallpapers("catlist", "1", "Portrait", "")));
        store.removeWallpapers("latest", "");
        assertTrue(store.fetchWallpapers("latest", "", "Portrait", "").isEmpty());
    }

    @Test
    public void favouritesAreAddedRemovedAndListedByOrientationAndColour() {
        store.cacheWallpaper(wall("5", "1", "Portrait", "1", "1", "1"), "latest");
        store.addFavorite(wall("5", "1", "Portrait", "1", "1", "1"));
        store.addFavorite(wall("6", "2", "Portrait", "2", "1", "1"));
        store.addFavorite(wall("7", "2", "Landscape", "2", "1", "1"));
        store.cacheWallpaper(wall("8", "1", "Portrait", "1", "1", "1"), "latest");

        assertTrue(store.isFavorite("5"));
        assertFalse(store.isFavorite("8"));
        // Favourite ids come back as one comma-joined string, filtered by orientation and colour.
        assertEquals("5,6", store.getFavouriteWallpaperIds("Portrait", ""));
        assertEquals("6", store.getFavouriteWallpaperIds("Portrait", "2"));
        store.removeFavorite("5");
        assertFalse(store.isFavorite("5"));
        assertEquals("6", store.getFavouriteWallpaperIds("Portrait", ""));
        // Removing a favourite leaves the cached copy of 5 in latest.
        assertEquals(asList("5", "8"), ids(store.fetchWallpapers("latest", "", "Portrait", "")));
    }

    @Test
    public void recentWallpapersComeNewestFirstUpToTheLimit() {
        // Id 2 is cached twice. The second caching makes it newest without adding a duplicate, so
        // the order becomes 2, 4, 3, 1. Landscape 9 is left out, and the limit is passed as a
        // string.
        for (String id : asList("1", "2", "3", "4", "2")) {
            store.cacheWallpaper(wall(id, "1", "Portrait", "1", "1", "1"), "recent");
        }
        store.cacheWallpaper(wall("9", "1", "Landscape", "1", "1", "1"), "recent");
        assertEquals(asList("2", "4", "3"), ids(store.getRecentWallpapers("Portrait", "", "3")));
        assertEquals(asList("2", "4", "3", "1"), ids(store.getRecentWallpapers("Portrait", "", "10")));
    }
}
