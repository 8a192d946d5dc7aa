/*
 * Holds a logged-in user's name, email, id and phone as strings that are set once in the
 * constructor and returned unchanged by the getters.
 */
package com.prirerel.items;

/**
 * The user of this session once logged in.
 */
public class ItemUser {
    private final String name, email, id, phone;

    public ItemUser(String name, String email, String id, String phone) {
        this.name = name;
        this.email = email;
        this.id = id;
        this.phone = phone;
    }

    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getId() { return id; }
    public String getPhone() { return phone; }
}
