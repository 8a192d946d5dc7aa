/*
 * Holds one GIF's listing. The id, image address and tags stay fixed, while the counters, ratings,
 * resolution and size have setters so a screen can update them after a later reply. Every value is
 * kept as text, as the server sends it.
 */
package app.wallpaper.model;

/**
 * One animated GIF as the server lists it.
 */
public class WallpaperInfo {
    private final String id, imageUrl, tags;
    /**
     * FetchTask passes "0" as the user rating and "" for a missing resolution or size, so callers
     * that convert these to numbers must handle those values.
     */
    private String totalViews, totalDownloads, totalRate, averageRating, userRating, resolution, size;

    public WallpaperInfo(String id, String imageUrl, String tags, String totalViews, String totalDownloads,
                         String totalRate, String averageRating, String userRating, String resolution,
                         String size) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.tags = tags;
        this.totalViews = totalViews;
        this.totalDownloads = totalDownloads;
        this.totalRate = totalRate;
        this.averageRating = averageRating;
        this.userRating = userRating;
        this.resolution = resolution;
        this.size = size;
    }

    public String getId() { return id; }
    public String getImageUrl() { return imageUrl; }
    public String getTags() { return tags; }
    public String getTotalViews() { return totalViews; }
    public void setTotalViews(String totalViews) { this.totalViews = totalViews; }
    public String getTotalDownloads() { return totalDownloads; }
    public void setTotalDownloads(String totalDownloads) { this.totalDownloads = totalDownloads; }
    public String getTotalRate() { return totalRate; }
    /**
     * The getter and setter names differ (getAverageRate with setAverageRating, getUserRate with
     * setUserRating), but each pair reads and writes the same field.
     */
    public String getAverageRate() { return averageRating; }
    public void setAverageRating(String averageRating) { this.averageRating = averageRating; }
    public String getUserRate() { return userRating; }
    public void setUserRating(String userRating) { this.userRating = userRating; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
}
