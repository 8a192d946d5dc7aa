/*
 * Handles one page of GIF results for GifFragment2. A non-empty page is appended and an ad slot is
 * inserted where needed; an empty page stops paging; an unauthorised status shows an error dialog;
 * any result other than "1" refreshes the empty view.
 */
package app.wallpaper.ui;

import android.view.View;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.AppState;
import app.wallpaper.callbacks.LoadCallback;
import app.wallpaper.model.WallpaperInfo;

import java.util.ArrayList;

class GifLoadCallback implements LoadCallback {

    final GifFragment2 fragment;

    GifLoadCallback(GifFragment2 fragment2){
        fragment = fragment2;
    }

    @Override
    public void onLoaded(String result, String status, String message, ArrayList<WallpaperInfo> arrayList, int total) {
        // A detached fragment has no activity, so the response is dropped.
        if (fragment.getActivity() != null) {
            if (result.equals("1")) {
                if (!status.equals("-1")) {
                    if (arrayList.size() == 0) {
                        fragment.endReached = true;
                        try {
                            // Guarded because the adapter is still null if the very first page
                            // comes back empty.
                            fragment.gifAdapter.hideFooter();
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                        fragment.updateEmptyView();
                    } else {
                        // Added before the loop, so loadedGifs.size() already counts this page
                        // when it is compared with total below.
                        fragment.loadedGifs.addAll(arrayList);
                        for (int j = 0; j < arrayList.size(); j++) {
                            fragment.gifs.add(arrayList.get(j));
                            if(AppState.isPrimaryNativeAd || AppState.isSecondaryNativeAd) {
                                // Counts the items since the last null. With columnCount 3 and the
                                // list [a,b,c], lastIndexOf gives -1 and diff is 3, so a null
                                // follows; after d, the list is [a,b,c,null,d] and diff is 1, so
                                // no null is added.
                                int position = fragment.gifs.lastIndexOf(null);
                                int diff = fragment.gifs.size() - (position + 1);
                                if (diff % fragment.columnCount == 0) {
                                    //No placeholder after the last item of the full list
                                    if ((arrayList.size() - 1 == j) && fragment.loadedGifs.size() == total) {
                                        continue;
                                    }
                                    fragment.gifs.add(null);
                                }
                            }
                        }
                        fragment.pageNumber++;
                        fragment.setupAdapter();

                    }
                } else {
                    fragment.dataLoader.showErrorDialog(fragment.getString(R.string.error_unauth_access), message);
                }
            } else {
                fragment.updateEmptyView();
            }
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // The spinner is shown only when nothing is listed yet, not for later pages.
        if(fragment.gifs.size() == 0) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
