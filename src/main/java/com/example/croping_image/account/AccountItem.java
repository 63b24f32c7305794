/*
 * Plain holder of one account's values as strings. createdBy holds the id of the user who created
 * the account.
 */
package com.example.croping_image.account;

/**
 * One account of list_account.
 */
public final class AccountItem {
    public String userId;
    public String userName;
    public String name;
    public String contact;
    public String email;
    public String createdOn;
    public String createdBy;
    public String designation;
}
