package com.example.croping_image.model;

/**
 * Four string fields; each starts null until assigned.
 */
public final class ValidationDetail {
    public String code;
    public String name;
    public String description;
    public String remark;
}
