package com.mivitec.app.nowvelsdk;

/** An album of a cloud source, as the host's data source lists it. */
public class MivitecCloudAlbum {
    private String albumId;
    private String title;
    private String subtitle;
    private String coverImage;

    public MivitecCloudAlbum(String albumId, String title, String subtitle, String coverImage) {
        this.albumId = albumId;
        this.title = title;
        this.subtitle = subtitle;
        this.coverImage = coverImage;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
