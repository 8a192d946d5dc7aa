/*
 * Holds a filter colour's id, name and code, all fixed at construction; ColorAdapter parses the
 * code to draw and sends the id when picked.
 */
package app.wallpaper.items;

/**
 * A colour wallpapers can be filtered by.
 */
public class ColorItem {
    private final String id, name, code;

    public ColorItem(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getCode() { return code; }
}
