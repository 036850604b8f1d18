package com.mivitec.app.models.outputJson;

/* Model for Book Layout Text attributes */
public class MivitecBookLayoutTextAttributes {
    public String fontName;
    public String fontColor;
    public float fontSize;
    public int lineHeight;
    public int kerning;
    public int hAlignment;
    public int vAlignment;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getKerning() {
        return kerning;
    }

    public void setKerning(int kerning) {
        this.kerning = kerning;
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
