/*
 * Places a static item on a layout with a container rectangle, photo data and a stacking order.
 * Its fields are package-private, unlike the public fields of the photo and text models, so code
 * outside the package reaches them only through the accessors.
 */
package com.mivitec.app.models.outputJson;

/* Model for Book Layout Static */
public class MivitecBookLayoutStatic {
    CGRect container;
    MivitecBookLayoutPhotoData photoData;
    /**
     * Stays 0 until setzIndex runs.
     */
    int zIndex = 0;

    public CGRect getContainer() {
        return container;
}

    public void setContainer(CGRect container) {
        this.container = container;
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
