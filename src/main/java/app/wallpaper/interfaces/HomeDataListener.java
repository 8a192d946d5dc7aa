/*
 * Lets a screen react to the home request: onStart runs before the request, then onHomeDataLoaded
 * delivers the result and the five section lists.
 */
package app.wallpaper.interfaces;

import java.util.ArrayList;

import app.wallpaper.items.Category;
import app.wallpaper.items.ColorItem;
import app.wallpaper.models.Wallpaper;

/**
 * Receives the home screen's sections from one reply.
 */
public interface HomeDataListener {
    void onStart();

    /**
     * success is "1" when the whole reply parsed and "0" otherwise; lists read before a failure
     * may still hold items.
     */
    void onHomeDataLoaded(String success, ArrayList<Wallpaper> featured, ArrayList<Wallpaper> latest,
                          ArrayList<Wallpaper> popular, ArrayList<Category> categories,
                          ArrayList<ColorItem> colors);
}
