package com.mivitec.app.nowvelsdk;

import java.util.Date;

/** A photo of a cloud source, as the host's data source lists it. */
public class MivitecCloudPhoto {
    private String photoId;
    private Date createdAt;
    private int width;
    private int height;

    public MivitecCloudPhoto(String photoId, Date createdAt, int width, int height) {
        this.photoId = photoId;
        this.createdAt = createdAt;
        this.width = width;
        this.height = height;
    }

    public String getPhotoId() {
        return photoId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
