/*
 * Places a text item on a layout: the string itself, its container rectangle, text attributes,
 * photo data and a stacking order. All fields are public and mirrored by accessors that store and
 * return values unchanged.
 */
package com.mivitec.app.models.outputJson;

/* Model for Book Layout Texts */
public class MivitecBookLayoutText {
    public String text;
    public CGRect container;
    public MivitecBookLayoutTextAttributes attributes;
    public MivitecBookLayoutPhotoData photoData;
    /**
     * Unlike in the photo and static models, zIndex has no initializer here, but as an int field
     * it still defaults to 0.
     */
    public int zIndex;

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

    public MivitecBookLayoutTextAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(MivitecBookLayoutTextAttributes attributes) {
        this.attributes = attributes;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
