/*
 * Plain string fields for one validator row. Even imageUploaded, a count, is kept as text.
 */
package com.example.croping_image.model;

/**
 * One validator of validator_list_image_number. imageUploaded counts the images of the records
 * assigned to them.
 */
public final class ValidatorRecord {
    public String userId;
    public String userName;
    public String firstName;
    public String contactNumber;
    public String emailId;
    public String timestamp;
    public String createdBy;
    public String createdByName;
    public String imageUploaded;
    public String institute;
}
