/*
 * Appends one fetched page of wallpapers on the UI thread, as posted by WallpaperLoadCallback2.
 * The page goes into allWallpapers in one step. Each item is then cached under "latest" and copied
 * into the display list, which may also get null ad slots. Last, page is advanced and the adapter
 * is refreshed.
 */
package app.wallpaper.ui;

import java.util.ArrayList;

import com.prirerel.utils.AppState;

import app.wallpaper.models.Wallpaper;

class AddWallpapersRunnable implements Runnable {
    final WallpaperLoadCallback2 outer;
    final int totalCount;
    final ArrayList items;

    AddWallpapersRunnable(WallpaperLoadCallback2 outer, ArrayList items, int totalCount) {
        this.outer = outer;
        this.items = items;
        this.totalCount = totalCount;
    }

    @Override
    public void run() {
        outer.fragment.allWallpapers.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            outer.fragment.apiClient.cacheWallpaper((Wallpaper) items.get(i), "latest");
            outer.fragment.wallpapers.add((Wallpaper) items.get(i));
            if (AppState.isPrimaryNativeAd || AppState.isSecondaryNativeAd) {
                // Insert a null placeholder after every gridSpan items, except after the very last one
                int lastAdIndex = outer.fragment.wallpapers.lastIndexOf(null);
                // The first operand counts items since the last null, or since the start when
                // there is none (lastIndexOf gives -1). Example with gridSpan 3: after the third
                // item the size is 3, so 3 % 3 == 0 and a null goes in at index 3. After three
                // more items the size is 7, and 7 - 4 = 3, so another null goes in. The second
                // operand skips the slot only on the last item of a page once allWallpapers has
                // reached totalCount.
                if ((outer.fragment.wallpapers.size() - (lastAdIndex + 1)) % outer.fragment.gridSpan == 0
                        && (items.size() - 1 != i || outer.fragment.allWallpapers.size() != totalCount)) {
                    outer.fragment.wallpapers.add(null);
                }
            }
        }
        // page advances only here, once per appended page.
        outer.fragment.page++;
        outer.fragment.refreshAdapter();
    }
}
