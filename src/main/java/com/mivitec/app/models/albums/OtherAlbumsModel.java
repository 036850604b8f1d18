package com.mivitec.app.models.albums;

import java.util.ArrayList;

public class OtherAlbumsModel {
    private String folderName;
    private ArrayList<String> imagePath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public ArrayList<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(ArrayList<String> imagePath) {
        this.imagePath = imagePath;
    }
}
