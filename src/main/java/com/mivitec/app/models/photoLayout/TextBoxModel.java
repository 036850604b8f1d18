package com.mivitec.app.models.photoLayout;

import java.io.Serializable;
public class TextBoxModel implements Serializable {
    private int capitalization;
    private String capturedImageForText;
    private String font;
    private String fontColor;
    private int fontSize;
    private int height;
    private int kerning;
    private int lineHeight;
    private String tag;
    private String text;
    private int width;
    private int xcoordinate;
    private int ycoordinate;
    private String _id;
    private int hAlignment;
    private int vAlignment;

    public int getCapitalization() {
        return capitalization;
    }

    public void setCapitalization(int capitalization) {
        this.capitalization = capitalization;
    }

    public String getCapturedImageForText() {
        return capturedImageForText;
    }

    public void setCapturedImageForText(String capturedImageForText) {
        this.capturedImageForText = capturedImageForText;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getXcoordinate() {
        return xcoordinate;
    }

    public void setXcoordinate(int xcoordinate) {
        this.xcoordinate = xcoordinate;
    }

    public int getYcoordinate() {
        return ycoordinate;
    }

    public void setYcoordinate(int ycoordinate) {
        this.ycoordinate = ycoordinate;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int gethAlignment() {
        return hAlignment;
    }

    public void sethAlignment(int hAlignment) {
        this.hAlignment = hAlignment;
    }

    public int getvAlignment() {
        return vAlignment;
    }

    public void setvAlignment(int vAlignment) {
        this.vAlignment = vAlignment;
    }
}
