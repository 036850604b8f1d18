package com.mivitec.app.models.books;

import java.io.Serializable;
public class BooksModel implements Serializable {
    private String clusterID;
    private String createdAt;
    private int createdBy;
    private String createdtime;
    private String id;
    private String photosSource;
    private String photosSourceId;
    private int serviceType;
    private String sku;
    private String title;
    private String updatedAt;
    private boolean viewed;
    private String region;

    public String getClusterID() {
        return clusterID;
    }

    public void setClusterID(String clusterID) {
        this.clusterID = clusterID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotosSource() {
        return photosSource;
    }

    public void setPhotosSource(String photosSource) {
        this.photosSource = photosSource;
    }

    public String getPhotosSourceId() {
        return photosSourceId;
    }

    public void setPhotosSourceId(String photosSourceId) {
        this.photosSourceId = photosSourceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
