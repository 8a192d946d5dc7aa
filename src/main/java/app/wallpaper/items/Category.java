package app.wallpaper.items;

/**
 * A wallpaper category.
 */
public class Category {
    private final String id, name, imageUrl, totalWallpapers;

    public Category(String id, String name, String imageUrl, String totalWallpapers) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.totalWallpapers = totalWallpapers;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
    public String getTotalWallpapers() { return totalWallpapers; }
}
