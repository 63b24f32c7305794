/*
 * Plain holder for a user's name and id, both starting null.
 */
package com.example.croping_image.model;

public final class ProfileInfo {
    public String userName;
    public String userId;
}
