package app.wallpaper.interfaces;

import java.util.ArrayList;

import app.wallpaper.items.Category;

/**
 * Receives the categories: the parse result, the server status and message, and the list.
 */
public interface CategoryCallback {
    void onStart();

    void onCategoriesLoaded(String success, String status, String message, ArrayList<Category> categories);
}
