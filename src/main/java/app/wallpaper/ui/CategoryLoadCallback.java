/*
 * Receives the categories result for CategoriesFragment. It shows the progress bar on start, then
 * appends the categories, shows an unauthorized-access dialog or shows the empty state, depending
 * on the success and status strings.
 */
package app.wallpaper.ui;

import android.view.View;

import com.prirerel.btshdwallpaper.R;

import java.util.ArrayList;

import app.wallpaper.interfaces.CategoryCallback;
import app.wallpaper.items.Category;

class CategoryLoadCallback implements CategoryCallback {
    final CategoriesFragment fragment;

    CategoryLoadCallback(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoriesLoaded(String success, String status, String msg, ArrayList<Category> items) {
        if (fragment.getActivity() != null) {
            // Only success "1" with a status other than "-1" adds data. Status "-1" shows the
            // error dialog with the server message. Any other success value shows the empty state.
            if (success.equals("1")) {
                if (!status.equals("-1")) {
                    // Categories are appended, not replaced, so a second result without clearing
                    // would add them twice.
                    fragment.categories.addAll(items);
                    fragment.refreshAdapter();
                } else {
                    fragment.requestHelper.showErrorDialog(fragment.getString(R.string.error_unauth_access), msg);
                }
            } else {
                fragment.showEmptyState();
            }
            fragment.progressBar.setVisibility(View.GONE);
            // loadRequested is reset on every path except a null getActivity().
            fragment.loadRequested = false;
        }
    }
}
