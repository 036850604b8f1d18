/*
 * Holds the placement and edit state of one photo in a book layout as a plain bean: the ids of the
 * layout and the photo, a tag, a crop rectangle, rotation, filter choice, an enhancement value and
 * edited and deleted flags. It also keeps a second crop rectangle plus a filtered original size in
 * the outPutJson fields, stored apart from cropX, cropY, cropWidth and cropHeight; nothing here
 * converts between the two sets. Implementing Serializable lets the object be written with Java
 * serialization, and every field is a String or a primitive, so the whole object can be
 * serialized.
 */
package com.mivitec.app.models.bookLayoutPhotos;

import java.io.Serializable;

public class BookLayoutPhotosModel implements Serializable {

    private String id;
    private String bookLayoutId;
    private String photoId;
    /**
     * Plain int with no range enforced here.
     */
    private int tag;
    /**
     * Crop values are doubles with no check on range or on the width and height being positive.
     */
    private double cropX;
    private double cropY;
    private double cropWidth;
    private double cropHeight;
    private String thumbNailUrl;
    private int rotation;
    private int selectedFilter;
    /**
     * Set to false explicitly; the other booleans and numbers start at Java defaults, false and 0,
     * and the Strings at null.
     */
    private boolean isEdited = false;
    private String filteredImageUrl;
    /**
     * Stored as an int rather than a boolean, and any value is accepted.
     */
    private int isEnhanced;
    private boolean isDeleted;
    /**
     * Independent of the cropX to cropHeight fields; setting one set leaves the other unchanged.
     */
    private double cropXoutPutJson;
    private double cropYoutPutJson;
    private double cropWidthoutPutJson;
    private double cropHeightoutPutJson;
    private double filteredOriginalWidthoutPutJson;
    private double filteredOriginalHeightoutPutJson;

    public double getFilteredOriginalWidthoutPutJson() {
        return filteredOriginalWidthoutPutJson;
    }

    public void setFilteredOriginalWidthoutPutJson(double filteredOriginalWidthoutPutJson) {
        this.filteredOriginalWidthoutPutJson = filteredOriginalWidthoutPutJson;
    }

    public double getFilteredOriginalHeightoutPutJson() {
        return filteredOriginalHeightoutPutJson;
    }

    public void setFilteredOriginalHeightoutPutJson(double filteredOriginalHeightoutPutJson) {
        this.filteredOriginalHeightoutPutJson = filteredOriginalHeightoutPutJson;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public double getCropXoutPutJson() {
        return cropXoutPutJson;
    }

    public void setCropXoutPutJson(double cropXoutPutJson) {
        this.cropXoutPutJson = cropXoutPutJson;
    }

    public double getCropYoutPutJson() {
        return cropYoutPutJson;
    }

    public void setCropYoutPutJson(double cropYoutPutJson) {
        this.cropYoutPutJson = cropYoutPutJson;
    }

    public double getCropWidthoutPutJson() {
        return cropWidthoutPutJson;
    }

    public void setCropWidthoutPutJson(double cropWidthoutPutJson) {
        this.cropWidthoutPutJson = cropWidthoutPutJson;
    }

    public double getCropHeightoutPutJson() {
        return cropHeightoutPutJson;
    }

    public void setCropHeightoutPutJson(double cropHeightoutPutJson) {
        this.cropHeightoutPutJson = cropHeightoutPutJson;
    }

    public String getThumbNailUrl() {
        return thumbNailUrl;
    }

    public void setThumbNailUrl(String thumbNailUrl) {
        this.thumbNailUrl = thumbNailUrl;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(int selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getFilteredImageUrl() {
        return filteredImageUrl;
    }

    public void setFilteredImageUrl(String filteredImageUrl) {
        this.filteredImageUrl = filteredImageUrl;
    }

    public int getIsEnhanced() {
        return isEnhanced;
    }

    public void setIsEnhanced(int isEnhanced) {
        this.isEnhanced = isEnhanced;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookLayoutId() {
        return bookLayoutId;
    }

    public void setBookLayoutId(String bookLayoutId) {
        this.bookLayoutId = bookLayoutId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public double getCropX() {
        return cropX;
    }

    public void setCropX(double cropX) {
        this.cropX = cropX;
    }

    public double getCropY() {
        return cropY;
    }

    public void setCropY(double cropY) {
        this.cropY = cropY;
    }

    public double getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(double cropWidth) {
        this.cropWidth = cropWidth;
    }

    public double getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(double cropHeight) {
        this.cropHeight = cropHeight;
    }
}
