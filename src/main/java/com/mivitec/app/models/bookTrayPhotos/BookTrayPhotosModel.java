/*
 * Links one photo to a book and keeps its edit state: rotation, a filtered image location, an
 * enhancement value and a selected filter index. Callers fill it through the setters and read it
 * back through the getters. The class does no checks or conversions, so every value is stored
 * exactly as given and unset fields stay null or zero.
 */
package com.mivitec.app.models.bookTrayPhotos;

public class BookTrayPhotosModel {

    private String id;
    private String bookId;
    private String photoId;
    /**
     * Starts false and changes only through setEdited; the boolean accessor pair is
     * isEdited/setEdited rather than get/set.
     */
    private boolean isEdited = false;
    private int rotation;
    private String filteredImageUrl;
    /**
     * Stored as an int rather than a boolean, so callers decide which values count as enhanced;
     * getIsEnhanced returns it unchanged.
     */
    private int isEnhanced;
    private int selectedFilter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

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

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(int selectedFilter) {
        this.selectedFilter = selectedFilter;
    }
}
