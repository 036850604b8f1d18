package com.mivitec.app.models.photoLayout;

import java.io.Serializable;
import java.util.ArrayList;

public class LayoutModel implements Serializable {
    private String bgColor;
    private boolean isDefault;
    private boolean enabled;
    private String layoutNumber;
    private String layoutOrder;
    private int numOfPhotoBoxes;
    private int numOfStaticBoxes;
    private int numOfTextBoxes;
    private int pageHeight;
    private int pageWidth;
    private ArrayList<PhotoBoxModel> photoBoxes;
    private ArrayList<StaticBoxModel> staticBoxes;
    private ArrayList<TextBoxModel> textBoxes;
    private String type;
    private String _id;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLayoutNumber() {
        return layoutNumber;
    }

    public void setLayoutNumber(String layoutNumber) {
        this.layoutNumber = layoutNumber;
    }

    public String getLayoutOrder() {
        return layoutOrder;
    }

    public void setLayoutOrder(String layoutOrder) {
        this.layoutOrder = layoutOrder;
    }

    public int getNumOfPhotoBoxes() {
        return numOfPhotoBoxes;
    }

    public void setNumOfPhotoBoxes(int numOfPhotoBoxes) {
        this.numOfPhotoBoxes = numOfPhotoBoxes;
    }

    public int getNumOfStaticBoxes() {
        return numOfStaticBoxes;
    }

    public void setNumOfStaticBoxes(int numOfStaticBoxes) {
        this.numOfStaticBoxes = numOfStaticBoxes;
    }

    public int getNumOfTextBoxes() {
        return numOfTextBoxes;
    }

    public void setNumOfTextBoxes(int numOfTextBoxes) {
        this.numOfTextBoxes = numOfTextBoxes;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public ArrayList<PhotoBoxModel> getPhotoBoxes() {
        return photoBoxes;
    }

    public void setPhotoBoxes(ArrayList<PhotoBoxModel> photoBoxes) {
        this.photoBoxes = photoBoxes;
    }

    public ArrayList<StaticBoxModel> getStaticBoxes() {
        return staticBoxes;
    }

    public void setStaticBoxes(ArrayList<StaticBoxModel> staticBoxes) {
        this.staticBoxes = staticBoxes;
    }

    public ArrayList<TextBoxModel> getTextBoxes() {
        return textBoxes;
    }

    public void setTextBoxes(ArrayList<TextBoxModel> textBoxes) {
        this.textBoxes = textBoxes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
