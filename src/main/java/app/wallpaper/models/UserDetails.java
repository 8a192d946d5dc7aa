package app.wallpaper.models;

/**
 * The profile of the logged-in user, as the server keeps it.
 */
public class UserDetails {
    private final String id, name, email, phone;

    public UserDetails(String id, String name, String email, String phone) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
}
