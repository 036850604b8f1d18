/*
 * Places one photo on a layout using its photo data, a container rectangle for the slot, a crop
 * rectangle, a rotation and a stacking order. Public fields sit beside the accessors, so both
 * routes reach the same values.
 */
package com.mivitec.app.models.outputJson;

/* Model for Book Layout Photos */
public class MivitecBookLayoutPhoto {
    /**
     * Declared as a float here, so an int rotation from the other models widens when assigned to
     * it.
     */
    public float rotation;

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public MivitecBookLayoutPhotoData photoData;
    public CGRect container;
    public CGRect crop;
    /**
     * Defaults to 0, and the accessors getzIndex and setzIndex keep the lowercase z.
     */
    public int zIndex = 0;

    public CGRect getContainer() {
        return container;
    }

    public void setContainer(CGRect container) {
        this.container = container;
    }

    public CGRect getCrop() {
        return crop;
    }

    public void setCrop(CGRect crop) {
        this.crop = crop;
    }

    public MivitecBookLayoutPhotoData getPhotoData() {
        return photoData;
    }

    public void setPhotoData(MivitecBookLayoutPhotoData photoData) {
        this.photoData = photoData;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
