/*
 * A plain holder with public fields and no logic. Every value except the image count is a String,
 * so numeric ones such as latitude or temperature must be parsed by whoever reads them.
 */
package com.example.croping_image;

/**
 * One image record, as the record lists of the server give it. imageRecordCount is the number of
 * its images.
 */
public final class ImageRecord {
    public String recordId;
    public String cropCodeId;
    public String diseaseId;
    public String affectedPartId;
    public String imageType;
    public String timestamp;
    public String latitude;
    public String longitude;
    public String status;
    public String insectName;
    public String stageName;
    public String soilType;
    public String location;
    public String plantGrowthStage;
    public String severityLevel;
    public String plantPart;
    public String temperature;
    public String irrigation;
    public String humidity;
    public String plantUniqueId;
    public String variety;
    public String sowingDate;
    public int imageRecordCount;
}
