/*
 * Keeps three SQLite tables: wallpapers keyed by list and id, gifs keyed by id, and an about table
 * that holds one row. The column-name arrays drive both the CREATE statements and the positional
 * mapping of model getters to columns and of cursor indexes back to constructor arguments. Every
 * wallpaper read goes through queryWallpapers, which builds a parameterised WHERE from the list,
 * the orientation (stored in the type column), an optional category and an optional colour filter.
 * Favourite wallpapers are simply the "fav" list of the same table. The about row moves between
 * the table and AppState.aboutInfo.
 */
package com.prirerel.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.wallpaper.model.WallpaperInfo;
import app.wallpaper.models.AboutInfo;
import app.wallpaper.models.Wallpaper;

/**
 * The app's local store (SQLite): wallpapers cached per list ("latest", "catlist" per category,
 * "recent" for those opened, "fav" for favourites), favourite GIFs, and the about data.
 */
public class ApiClient extends SQLiteOpenHelper {
    /**
     * The order matters: cacheWallpaper fills columns by index from its fields array, and
     * queryWallpapers reads cursor indexes 0 to 10 in this order. Reordering either side swaps
     * values silently.
     */
    private static final String[] WALL_COLUMNS = {"id", "cid", "category_name", "image", "thumb", "colors",
            "views", "total_rate", "rate_avg", "tags", "type"};
    /**
     * addFavouriteGif writes by index and getFavouriteGifs reads by index in this order, with "0"
     * passed between columns 6 and 7.
     */
    private static final String[] GIF_COLUMNS = {"id", "image", "tags", "views", "downloads", "total_rate",
            "rate_avg", "resolution", "size"};
    /**
     * The getters in saveAboutData and the cursor indexes in loadAboutData follow this order.
     */
    private static final String[] ABOUT_COLUMNS = {"app_name", "logo", "description", "version", "company",
            "contact", "email", "website"};

    public ApiClient(Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade instead of onCreate
        // on existing installs.
        super(context, "wallpapers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, numbers included, which is why getLocalWallpapers sorts through
        // CAST. The key (list, id) lets one wallpaper sit in several lists but only once in each.
        db.execSQL("CREATE TABLE wallpapers (list TEXT, " + String.join(" TEXT, ", WALL_COLUMNS)
                + " TEXT, added INTEGER, PRIMARY KEY (list, id))");
        db.execSQL("CREATE TABLE gifs (" + String.join(" TEXT, ", GIF_COLUMNS) + " TEXT, PRIMARY KEY (id))");
        // This table has no key; saveAboutData clears it before each insert so that
        // loadAboutData's first row is the current one.
        db.execSQL("CREATE TABLE about (" + String.join(" TEXT, ", ABOUT_COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    /** Stores the wallpaper in the list, replacing an earlier copy there. */
    public void cacheWallpaper(Wallpaper wallpaper, String list) {
        ContentValues values = new ContentValues();
        String[] fields = {wallpaper.getId(), wallpaper.getCid(), wallpaper.getCategory(), wallpaper.getImageUrl(),
                wallpaper.getThumbUrl(), wallpaper.getColors(), wallpaper.getTotalViews(), wallpaper.getTotalRate(),
                wallpaper.getRating(), wallpaper.getTags(), wallpaper.getType()};
        for (int i = 0; i < fields.length; i++) {
            values.put(WALL_COLUMNS[i], fields[i]);
        }
        values.put("list", list);
        // This timestamp is the only ordering stamp: fetchWallpapers sorts by it ascending and
        // getRecentWallpapers descending. Because a replace writes a fresh stamp, re-caching a
        // wallpaper moves it to the end of its list, or to the top of "recent".
        values.put("added", System.nanoTime());
        // CONFLICT_REPLACE deletes the row with the same (list, id) and inserts this one.
        openDatabase().insertWithOnConflict("wallpapers", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Empties the list, or only its wallpapers of the category when cid is not empty. */
    public void removeWallpapers(String list, String cid) {
        // cid must not be null, since isEmpty is called on it; an empty cid means every category.
        if (cid.isEmpty()) {
            openDatabase().delete("wallpapers", "list = ?", new String[]{list});
        } else {
            openDatabase().delete("wallpapers", "list = ? AND cid = ?", new String[]{list, cid});
        }
    }

    /** The list's wallpapers of the orientation, of the category when cid is given, having any of the
     * comma-separated colour ids in colorIds, in the order they were stored. */
    public ArrayList<Wallpaper> fetchWallpapers(String list, String cid, String orientation, String colorIds) {
        return queryWallpapers(list, cid, orientation, colorIds, "added", null);
    }

    /** As fetchWallpapers, but in the server's order: most viewed first for sort "views", best average
     * rating first for "rate", and newest (highest id) first otherwise and among equals. */
    public ArrayList<Wallpaper> getLocalWallpapers(String list, String sort, String orientation, String colorIds) {
        // For example, sort "views" yields "CAST(views AS INTEGER) DESC, CAST(id AS INTEGER)
        // DESC". Without the casts, text order would put "9" above "10".
        String order = sort.equals("views") ? "CAST(views AS INTEGER) DESC, "
                : sort.equals("rate") ? "CAST(rate_avg AS REAL) DESC, " : "";
        // An empty cid skips the category filter.
        return queryWallpapers(list, "", orientation, colorIds, order + "CAST(id AS INTEGER) DESC", null);
    }

    /** The last opened wallpapers, newest first, at most limit of them. */
    public ArrayList<Wallpaper> getRecentWallpapers(String orientation, String colorIds, String limit) {
        // limit is passed as SQLite's LIMIT text, for example "20"; null means no limit.
        return queryWallpapers("recent", "", orientation, colorIds, "added DESC", limit);
    }

    private ArrayList<Wallpaper> queryWallpapers(String list, String cid, String orientation, String colors,
                                                 String order, String limit) {
        ArrayList<String> args = new ArrayList<>();
        // The orientation is matched against the type column, so rows of another orientation never
        // come back.
        StringBuilder where = new StringBuilder("list = ? AND type = ?");
        args.add(list);
        args.add(orientation);
        if (!cid.isEmpty()) {
            where.append(" AND cid = ?");
            args.add(cid);
        }
        // Each stored colours value is wrapped in commas so that an id matches only whole entries.
        // With colorIds "2, 5", the clause reads "((',' || colors || ',') LIKE ? OR ... LIKE ?)"
        // with the arguments "%,2,%" and "%,5,%". A stored "12,5" then matches through 5, but not
        // through 2.
        if (!colors.isEmpty()) {
            where.append(" AND (");
            String[] ids = colors.split(",");
            for (int i = 0; i < ids.length; i++) {
                where.append(i == 0 ? "" : " OR ").append("(',' || colors || ',') LIKE ?");
                args.add("%," + ids[i].trim() + ",%");
            }
            where.append(")");
        }
        ArrayList<Wallpaper> wallpapers = new ArrayList<>();
        // The arguments were added in the same order as their placeholders, which is what binds
        // each one to the right ?. The try block closes the cursor.
        try (Cursor c = openDatabase().query("wallpapers", WALL_COLUMNS, where.toString(),
                args.toArray(new String[0]), null, null, order, limit)) {
            while (c.moveToNext()) {
                // Indexes follow WALL_COLUMNS, with "" passed as the tenth constructor argument.
                wallpapers.add(new Wallpaper(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), "",
                        c.getString(9), c.getString(10)));
            }
        }
        return wallpapers;
    }

    public void addFavorite(Wallpaper wallpaper) {
        // Favourites reuse the wallpapers table under the list name "fav", so the other fav
        // methods read them from there.
        cacheWallpaper(wallpaper, "fav");
    }

    public void removeFavorite(String id) {
        openDatabase().delete("wallpapers", "list = ? AND id = ?", new String[]{"fav", id});
    }

    public boolean isFavorite(String id) {
        try (Cursor c = openDatabase().query("wallpapers", new String[]{"id"}, "list = ? AND id = ?",
                new String[]{"fav", id}, null, null, null)) {
            // With the (list, id) key, the count is 0 or 1.
            return c.getCount() > 0;
        }
    }

    /** The comma-separated ids of the favourite wallpapers of the orientation and colours. */
    public String getFavouriteWallpaperIds(String orientation, String colorIds) {
        ArrayList<String> ids = new ArrayList<>();
        // The ids are filtered by orientation and colour like any fav read; when nothing matches,
        // the result is "".
        for (Wallpaper wallpaper : fetchWallpapers("fav", "", orientation, colorIds)) {
            ids.add(wallpaper.getId());
        }
        return String.join(",", ids);
    }

    public void addFavouriteGif(WallpaperInfo gif) {
        ContentValues values = new ContentValues();
        String[] fields = {gif.getId(), gif.getImageUrl(), gif.getTags(), gif.getTotalViews(),
                gif.getTotalDownloads(), gif.getTotalRate(), gif.getAverageRate(), gif.getResolution(),
                gif.getSize()};
        for (int i = 0; i < fields.length; i++) {
            values.put(GIF_COLUMNS[i], fields[i]);
        }
        // Replacing on id overwrites an earlier copy of the same GIF.
        openDatabase().insertWithOnConflict("gifs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavouriteGif(String id) {
        openDatabase().delete("gifs", "id = ?", new String[]{id});
    }

    public boolean isFavouriteGif(String id) {
        try (Cursor c = openDatabase().query("gifs", new String[]{"id"}, "id = ?", new String[]{id},
                null, null, null)) {
            return c.getCount() > 0;
        }
    }

    /** Updates a favourite GIF's counts and details; other GIFs are not stored. */
    public void updateGifDetails(String id, String views, String downloads, String resolution, String size) {
        ContentValues values = new ContentValues();
        values.put("views", views);
        values.put("downloads", downloads);
        values.put("resolution", resolution);
        values.put("size", size);
        // Only an existing row changes; for an id that is not a favourite, zero rows are updated.
        openDatabase().update("gifs", values, "id = ?", new String[]{id});
    }

    /** The favourite GIFs. */
    public ArrayList<WallpaperInfo> getFavouriteGifs() {
        ArrayList<WallpaperInfo> gifs = new ArrayList<>();
        // No ORDER BY is given, so the order of the returned GIFs is whatever SQLite yields.
        try (Cursor c = openDatabase().query("gifs", GIF_COLUMNS, null, null, null, null, null)) {
            while (c.moveToNext()) {
                gifs.add(new WallpaperInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), "0", c.getString(7), c.getString(8)));
            }
        }
        return gifs;
    }

    /** The comma-separated ids of the favourite GIFs. */
    public String getFavouriteGifIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (WallpaperInfo gif : getFavouriteGifs()) {
            ids.add(gif.getId());
        }
        return String.join(",", ids);
    }

    /** Loads the stored about data into AppState.aboutInfo; false when none is stored. */
    public boolean loadAboutData() {
        try (Cursor c = openDatabase().query("about", ABOUT_COLUMNS, null, null, null, null, null)) {
            // An empty table leaves AppState.aboutInfo unchanged.
            if (!c.moveToFirst()) {
                return false;
            }
            AppState.aboutInfo = new AboutInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6), c.getString(7));
            return true;
        }
    }

    /** Stores AppState.aboutInfo as the about data, for the About screen to show offline. */
    public void saveAboutData() {
        // AppState.aboutInfo must be set before this call, since its getters are read below.
        AboutInfo about = AppState.aboutInfo;
        SQLiteDatabase db = openDatabase();
        db.delete("about", null, null);
        ContentValues values = new ContentValues();
        String[] fields = {about.getAppName(), about.getLogo(), about.getDescription(), about.getAppVersion(),
                about.getCompany(), about.getContact(), about.getEmail(), about.getWebsite()};
        for (int i = 0; i < fields.length; i++) {
            values.put(ABOUT_COLUMNS[i], fields[i]);
        }
        db.insert("about", null, values);
    }
}
