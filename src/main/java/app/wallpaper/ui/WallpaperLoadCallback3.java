package app.wallpaper.ui;

import android.view.View;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.AppState;
import app.wallpaper.callbacks.LoadCallback;
import app.wallpaper.model.WallpaperInfo;

import java.util.ArrayList;

/**
 * Handles one page response for WallpaperFragment3. Items are added only when result is "1" and
 * status is not "-1". When status is "-1", the error is shown with message.
 */
class WallpaperLoadCallback3 implements LoadCallback {
    final WallpaperFragment3 fragment;

    WallpaperLoadCallback3(WallpaperFragment3 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onLoaded(String result, String status, String message, ArrayList<WallpaperInfo> arrayList, int total) {
        // When fragment.getActivity() is null, nothing runs, including hiding the progress bar.
        if(fragment.getActivity()!=null) {
            if (result.equals("1")) {
                if (!status.equals("-1")) {

                    if (arrayList.size() == 0) {
                        // An empty page stops paging for this fragment.
                        fragment.isLoadingDone = true;
                        fragment.wallpaperAdapter.hideFooter();
                        fragment.updateEmptyView();
                    } else {
                        // Added before the loop, so loadedWallpapers.size() already counts this
                        // page when it is compared with total below.
                        fragment.loadedWallpapers.addAll(arrayList);
                        for (int j = 0; j < arrayList.size(); j++) {
                            fragment.wallpapers.add(arrayList.get(j));
                            // Adds a null after every columnCount items counted from the last
                            // null. With 3 columns and 7 items, nulls follow the 3rd and 6th
                            // items.
                            if (AppState.isPrimaryNativeAd || AppState.isSecondaryNativeAd) {
                                int position = fragment.wallpapers.lastIndexOf(null);
                                int diff = fragment.wallpapers.size() - (position + 1);
                                if (diff % fragment.columnCount == 0) {
                                    //No placeholder after the last item of the full list
                                    if ((arrayList.size() - 1 == j) && fragment.loadedWallpapers.size() == total) {
                                        continue;
                                    }
                                    fragment.wallpapers.add(null);
                                }
                            }
                        }
                        // pageNumber advances only after a non-empty page.
                        fragment.pageNumber++;
                        fragment.setupAdapter();
                    }
                } else {
                    fragment.dataLoader.showErrorDialog(fragment.getString(R.string.error_unauth_access), message);
                }
            } else {
                // Any status other than "1" adds nothing and only updates the empty view.
                fragment.updateEmptyView();
            }
            fragment.progressBar.setVisibility(View.GONE);
        }
}

    /**
     * The progress bar is shown only while the list is still empty, meaning for the first page.
     */
    @Override
    public void onStart() {
        if(fragment.wallpapers.size() == 0) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
