/*
 * Describes moving a photo between two slots of a book layout by pairing a start side and an end
 * side. Each side carries a layout photo model, an image alignment model, a photo URI, a photo box
 * count and a deleted flag, and booklayoutid ties the pair to one layout. Every field is plain
 * state that is set and read through accessors with no validation, so unset references stay null
 * and unset counts stay zero.
 */
package com.mivitec.app.models.books;

import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;

public class PhotoRearrangeModel {

    /**
     * Its getter and setter keep the all-lowercase spelling, getBooklayoutid and setBooklayoutid.
     */
    private String booklayoutid;
    private BookLayoutPhotosModel startBookLayoutModel;
    private BookLayoutPhotosModel endBookLayoutModel;
    private ImageAlignModel startImageAlignModel;
    private ImageAlignModel endImageAlignModel;


    private String startPhotoUri;
    private String endPhotoUri;

    /**
     * The accessors spell this one getStartphotoBoxCount with a lowercase p, unlike
     * getEndPhotoBoxCount, so callers must use both spellings.
     */
    private int startphotoBoxCount;
    private int endPhotoBoxCount;

    /**
     * Both deleted flags default to false and change only through setDeletedStart and
     * setDeletedEnd.
     */
    private boolean isDeletedStart;
    private boolean isDeletedEnd;

    public boolean isDeletedStart() {
        return isDeletedStart;
    }

    public void setDeletedStart(boolean deletedStart) {
        isDeletedStart = deletedStart;
    }

    public boolean isDeletedEnd() {
        return isDeletedEnd;
    }

    public void setDeletedEnd(boolean deletedEnd) {
        isDeletedEnd = deletedEnd;
    }

    public BookLayoutPhotosModel getStartBookLayoutModel() {
        return startBookLayoutModel;
    }

    public void setStartBookLayoutModel(BookLayoutPhotosModel startBookLayoutModel) {
        this.startBookLayoutModel = startBookLayoutModel;
    }

    public BookLayoutPhotosModel getEndBookLayoutModel() {
        return endBookLayoutModel;
    }

    public void setEndBookLayoutModel(BookLayoutPhotosModel endBookLayoutModel) {
        this.endBookLayoutModel = endBookLayoutModel;
    }

    public ImageAlignModel getStartImageAlignModel() {
        return startImageAlignModel;
    }

    public void setStartImageAlignModel(ImageAlignModel startImageAlignModel) {
        this.startImageAlignModel = startImageAlignModel;
    }

    public ImageAlignModel getEndImageAlignModel() {
        return endImageAlignModel;
    }

    public void setEndImageAlignModel(ImageAlignModel endImageAlignModel) {
        this.endImageAlignModel = endImageAlignModel;
    }

    public String getStartPhotoUri() {
        return startPhotoUri;
    }

    public void setStartPhotoUri(String startPhotoUri) {
        this.startPhotoUri = startPhotoUri;
    }

    public String getEndPhotoUri() {
        return endPhotoUri;
    }

    public void setEndPhotoUri(String endPhotoUri) {
        this.endPhotoUri = endPhotoUri;
    }

    public int getStartphotoBoxCount() {
        return startphotoBoxCount;
    }

    public void setStartphotoBoxCount(int startphotoBoxCount) {
        this.startphotoBoxCount = startphotoBoxCount;
    }

    public int getEndPhotoBoxCount() {
        return endPhotoBoxCount;
    }

    public void setEndPhotoBoxCount(int endPhotoBoxCount) {
        this.endPhotoBoxCount = endPhotoBoxCount;
    }

    public String getBooklayoutid() {
        return booklayoutid;
    }

    public void setBooklayoutid(String booklayoutid) {
        this.booklayoutid = booklayoutid;
    }
}
