package com.example.croping_image.model;

/**
 * One user of the list that IdentificationListFragment shows; each field starts null until
 * assigned.
 */
public final class ValidationInfo {
    public String userId;
    public String userName;
    public String firstName;
    public String emailId;
}
