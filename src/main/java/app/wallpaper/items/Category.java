/*
 * Holds a category's id, name and thumbnail address, all fixed at construction; the adapters read
 * the name and address.
 */
package app.wallpaper.items;

/**
 * A wallpaper category.
 */
public class Category {
    private final String id, name, imageUrl;

    public Category(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
}
