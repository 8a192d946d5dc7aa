/*
 * Holds the About screen's text fields as strings, all fixed at construction. AppDetailsTask
 * builds one from the settings reply and stores it in AppState.aboutInfo, replacing any earlier
 * one.
 */
package app.wallpaper.models;

/**
 * The app details the About screen shows.
 */
public class AboutInfo {
    private final String appName, logo, description, appVersion, company, contact, email, website;

    /**
     * The arguments follow the field order, so swapping two string arguments still compiles but
     * shows the wrong text.
     */
    public AboutInfo(String appName, String logo, String description, String appVersion, String company,
                     String contact, String email, String website) {
        this.appName = appName;
        this.logo = logo;
        this.description = description;
        this.appVersion = appVersion;
        this.company = company;
        this.contact = contact;
        this.email = email;
        this.website = website;
    }

    public String getAppName() { return appName; }
    public String getLogo() { return logo; }
    public String getDescription() { return description; }
    public String getAppVersion() { return appVersion; }
    public String getCompany() { return company; }
    public String getContact() { return contact; }
    public String getEmail() { return email; }
    public String getWebsite() { return website; }
}
