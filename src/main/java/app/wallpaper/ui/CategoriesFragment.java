/*
 * Drives a two-column category grid for the categories page. onCreateView builds the views and the
 * request helper, then starts the first load with loadCategories. The result comes back through a
 * CategoryLoadCallback that holds this fragment, and refreshAdapter shows the list or the empty
 * state. A later reload happens only when the page turns visible with needsRefresh set and no load
 * flagged. The search box in the options menu hands its text to CategoryQueryListener.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.RecyclerTouchHelper;

import java.util.ArrayList;

import app.network.tasks.CategoryListTask;
import app.wallpaper.adapter.CategoryAdapter;
import app.wallpaper.items.Category;

/**
 * The categories page: every category in a grid, narrowed live by the search text. A tap opens
 * the category's wallpapers over the dashboard.
 */
public class CategoriesFragment extends Fragment {
    ApiClient2 requestHelper;
    ProgressBar progressBar;
    /**
     * The one list that each load empties and the new adapter wraps, so a reload reuses this
     * object instead of replacing it.
     */
    ArrayList<Category> categories = new ArrayList<>();
    CategoryAdapter categoryAdapter;
    /** loadRequested is true while a load runs; needsRefresh asks for a reload when next shown. */
    boolean loadRequested = false, needsRefresh = false;
    private RecyclerView categoryList;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        // Built before loadCategories runs, because the load gets its request from this helper.
        requestHelper = new ApiClient2(getActivity(), new CategoryItemClickListener(this));
        progressBar = view.findViewById(R.id.pb_categories);
        emptyView = view.findViewById(R.id.tv_empty_categories);
        categoryList = view.findViewById(R.id.rv_categories);
        // Two columns.
        categoryList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        categoryList.addOnItemTouchListener(new RecyclerTouchHelper(getActivity(), new AllSectionClickListener(this)));
        loadCategories();
        // Without this call Android never calls onCreateOptionsMenu, and the search box never
        // appears.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // A null progressBar means onCreateView has not run yet, so there are no views to fill.
        // The loadRequested check keeps a second request from starting while one is flagged.
        if (visible && needsRefresh && !loadRequested && progressBar != null) {
            // Cleared before loading so that being shown again does not trigger a second reload.
            needsRefresh = false;
            loadCategories();
        }
        // The reload is started before the framework is told about the visibility change.
        super.setUserVisibleHint(visible);
    }

    private void loadCategories() {
        loadRequested = true;
        // Emptied before the request so this load's results do not land on top of the previous
        // ones.
        categories.clear();
        new CategoryListTask(new CategoryLoadCallback(this), requestHelper.getApiRequest("get_category", 0)).execute();
    }

    /** Shows the loaded categories, unfiltered. */
    void refreshAdapter() {
        // A new adapter is built and set on every refresh, replacing whatever adapter the search
        // had set.
        categoryAdapter = new CategoryAdapter(categories);
        categoryList.setAdapter(categoryAdapter);
        if (categories.isEmpty()) {
            showEmptyState();
        } else {
            emptyView.setVisibility(View.GONE);
            categoryList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The grid is hidden, not only cleared, so the empty message takes its place.
     */
    void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        categoryList.setVisibility(View.GONE);
    }

    /** The index in categories of an index in the adapter's full list, which is categories itself. */
    int toCategoryIndex(int index) {
        // The adapter's full list and categories are the same list, so the index passes through
        // unchanged: 3 gives 3.
        return index;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(new CategoryQueryListener(this));
        super.onCreateOptionsMenu(menu, inflater);
    }
}
