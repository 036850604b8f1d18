package com.mivitec.app.models.bookLayoutTexts;

import java.io.Serializable;
public class BookLayoutTextsModel implements Serializable {
    private int alignment;
    private String bookLayoutId;
    private String capturedImageLocation;
    private String fontColor;
    private String fontName;
    private float fontSize;
    private double height;
    private String id;
    private int kerning;
    private int lineHeight;
    private String photoId;
    private float ratioOfmarginFromX;
    private float ratioOfmarginFromY;
    private int tag;
    private String text;
    private double width;
    private float x;
    private float y;

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public String getBookLayoutId() {
        return bookLayoutId;
    }

    public void setBookLayoutId(String bookLayoutId) {
        this.bookLayoutId = bookLayoutId;
    }

    public String getCapturedImageLocation() {
        return capturedImageLocation;
    }

    public void setCapturedImageLocation(String capturedImageLocation) {
        this.capturedImageLocation = capturedImageLocation;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getKerning() {
        return kerning;
    }

    public void setKerning(int kerning) {
        this.kerning = kerning;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public float getRatioOfmarginFromX() {
        return ratioOfmarginFromX;
    }

    public void setRatioOfmarginFromX(float ratioOfmarginFromX) {
        this.ratioOfmarginFromX = ratioOfmarginFromX;
    }

    public float getRatioOfmarginFromY() {
        return ratioOfmarginFromY;
    }

    public void setRatioOfmarginFromY(float ratioOfmarginFromY) {
        this.ratioOfmarginFromY = ratioOfmarginFromY;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public float getX() {
        return x;
    }

    public void setX(double x) {
        this.x = (float) x;
    }

    public float getY() {
        return y;
    }

    public void setY(double y) {
        this.y = (float) y;
    }
}
