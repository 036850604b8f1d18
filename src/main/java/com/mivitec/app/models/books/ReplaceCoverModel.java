/*
 * Carries the data for placing a photo in a cover layout slot. It names the layout and the photo,
 * gives the crop rectangle in doubles, and gives the target photo box's id, size and position in
 * floats. It also holds the same edit state fields as BookTrayPhotosModel: rotation, filtered
 * image URL, enhancement value and filter index. It implements Serializable, and every field is a
 * primitive or a String, so whole instances can go through Java serialization. The accessors store
 * and return values unchanged.
 */
package com.mivitec.app.models.books;

import java.io.Serializable;

public class ReplaceCoverModel implements Serializable {

    /**
     * bookLayoutId and layoutID are separate fields with separate accessors, and setting one does
     * not change the other.
     */
    private String bookLayoutId;
    private String photoId;
    /**
     * The crop values are doubles while the photo box values are floats, so assigning a crop value
     * to a box field needs a cast that narrows precision; for example, 0.1234567891 becomes about
     * 0.12345679 as a float.
     */
    private double cropX;
    private double cropY;
    private double cropWidth;
    private double cropHeight;
    /**
     * These fields start with a capital letter, so their setters can assign them without this.
     * because the lowercase parameter names do not shadow them.
     */
    private String PhotoBoxid;
    private float PhotoBoxHeight;
    private float PhotoBoxWidth;
    private float PhotoBoxXCoordinate;
    private float PhotoBoxYCoordinate;
    /**
     * Starts false and changes only through setEdited.
     */
    private boolean isEdited = false;
    private String layoutID;
    private int rotation;
    private String filteredImageUrl;
    private int isEnhanced;
    private int selectedFilter;


    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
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

    public String getLayoutID() {
        return layoutID;
    }

    public void setLayoutID(String layoutID) {
        this.layoutID = layoutID;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getBookLayoutId() {
        return bookLayoutId;
    }

    public void setBookLayoutId(String bookLayoutId) {
        this.bookLayoutId = bookLayoutId;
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

    public String getPhotoBoxid() {
        return PhotoBoxid;
    }

    public void setPhotoBoxid(String photoBoxid) {
        PhotoBoxid = photoBoxid;
    }

    public float getPhotoBoxHeight() {
        return PhotoBoxHeight;
    }

    public void setPhotoBoxHeight(float photoBoxHeight) {
        PhotoBoxHeight = photoBoxHeight;
    }

    public float getPhotoBoxWidth() {
        return PhotoBoxWidth;
    }

    public void setPhotoBoxWidth(float photoBoxWidth) {
        PhotoBoxWidth = photoBoxWidth;
    }

    public float getPhotoBoxXCoordinate() {
        return PhotoBoxXCoordinate;
    }

    public void setPhotoBoxXCoordinate(float photoBoxXCoordinate) {
        PhotoBoxXCoordinate = photoBoxXCoordinate;
    }

    public float getPhotoBoxYCoordinate() {
        return PhotoBoxYCoordinate;
    }

    public void setPhotoBoxYCoordinate(float photoBoxYCoordinate) {
        PhotoBoxYCoordinate = photoBoxYCoordinate;
    }
}
