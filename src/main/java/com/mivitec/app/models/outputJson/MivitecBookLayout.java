/*
 * Describes one page layout by its size, background colour, layout number and three lists of
 * placed items: photos, texts and statics. The fields are public and also have getters and
 * setters, so both routes reach the same values. The lists are stored by reference, so changes
 * made to a list passed to a setter show through the getter.
 */
package com.mivitec.app.models.outputJson;

import java.util.ArrayList;

/* Model for Book Layout */
public class MivitecBookLayout {
    public double width;
    public double height;
    /**
     * Kept as a String with no format check.
     */
    public String bgColor;
    /**
     * Each list stays null until its setter runs or the field is assigned directly.
     */
    public ArrayList<MivitecBookLayoutPhoto> photos;
    public ArrayList<MivitecBookLayoutText> texts;
    public ArrayList<MivitecBookLayoutStatic> statics;
    public String layoutNumber;

    public String getLayoutNumber() {
        return layoutNumber;
    }

    public void setLayoutNumber(String layoutNumber) {
        this.layoutNumber = layoutNumber;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public ArrayList<MivitecBookLayoutPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<MivitecBookLayoutPhoto> photos) {
        this.photos = photos;
    }

    public ArrayList<MivitecBookLayoutText> getTexts() {
        return texts;
    }

    public void setTexts(ArrayList<MivitecBookLayoutText> texts) {
        this.texts = texts;
    }

    public ArrayList<MivitecBookLayoutStatic> getStatics() {
        return statics;
    }

    public void setStatics(ArrayList<MivitecBookLayoutStatic> statics) {
        this.statics = statics;
    }
}
