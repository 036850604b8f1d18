package com.mivitec.app.models.clusters;

import com.mivitec.app.models.photos.PhotoModel;
import java.util.ArrayList;

public class ClusterPhotoModel {
    private ArrayList<PhotoModel> imagePath;
    private String folderName;
    private String id;

    public ArrayList<PhotoModel> getImagePath() {
        return imagePath;
    }

    public void setImagePath(ArrayList<PhotoModel> imagePath) {
        this.imagePath = imagePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
