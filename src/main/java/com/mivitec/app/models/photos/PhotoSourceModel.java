package com.mivitec.app.models.photos;

public class PhotoSourceModel {
    private String albumsCount;
    private boolean selected;
    private String souceImgPath;
    private String sourceId;
    private String sourceName;

    public String getAlbumsCount() {
        return albumsCount;
    }

    public void setAlbumsCount(String albumsCount) {
        this.albumsCount = albumsCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSouceImgPath() {
        return souceImgPath;
    }

    public void setSouceImgPath(String souceImgPath) {
        this.souceImgPath = souceImgPath;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
