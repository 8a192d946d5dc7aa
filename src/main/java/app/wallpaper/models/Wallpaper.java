package app.wallpaper.models;

/**
 * One wallpaper as the server lists it. Title, author, resolution and size come only with the
 * single-wallpaper reply the details screen fetches, so they stay empty until then. The user
 * rating the lists pass is not kept: a wallpaper shows only its average.
 */
public class Wallpaper {
    private final String id, cid, categoryName, imageUrl, thumbUrl, colors, tags, type;
    private String totalViews, totalRate, averageRating;
    private String title = "", author = "", resolution = "", size = "";

    public Wallpaper(String id, String cid, String categoryName, String imageUrl, String thumbUrl,
                     String colors, String totalViews, String totalRate, String averageRating,
                     String userRating, String tags, String type) {
        this.id = id;
        this.cid = cid;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.colors = colors;
        this.totalViews = totalViews;
        this.totalRate = totalRate;
        this.averageRating = averageRating;
        this.tags = tags;
        this.type = type;
    }

    public String getId() { return id; }
    public String getCid() { return cid; }
    public String getCategory() { return categoryName; }
    public String getImageUrl() { return imageUrl; }
    public String getThumbUrl() { return thumbUrl; }
    public String getColors() { return colors; }
    public String getTags() { return tags; }
    public String getType() { return type; }
    public String getTotalViews() { return totalViews; }
    public void setTotalViews(String totalViews) { this.totalViews = totalViews; }
    public String getTotalRate() { return totalRate; }
    public String getRating() { return averageRating; }
    public void setRating(String averageRating) { this.averageRating = averageRating; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
}
