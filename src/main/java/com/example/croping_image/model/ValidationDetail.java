package com.example.croping_image.model;

/**
 * Same four string fields as ValidationInfo; each starts null until assigned.
 */
public final class ValidationDetail {
    public String code;
    public String name;
    public String description;
    public String remark;
}
