package com.example.croping_image.model;

/**
 * Same four string fields as ValidationDetail; each starts null until assigned.
 */
public final class ValidationInfo {
    public String code;
    public String name;
    public String description;
    public String remark;
}
