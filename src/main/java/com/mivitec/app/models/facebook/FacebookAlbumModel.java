/*
 * Describes an album by its cover image URL, name, id and a nested content model, and is
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor handle only albumImageUrl, albumName and albumsID, in that order.
 * faceBookAlbumContent is not parceled, so it is null on a copy rebuilt from a Parcel.
 */
package com.mivitec.app.models.facebook;

import android.os.Parcel;
import android.os.Parcelable;

public class FacebookAlbumModel implements Parcelable {
    /**
     * This field is package-private and can be reached without accessors from the same package, as
     * can faceBookAlbumContent and albumName.
     */
    String albumImageUrl;

    public long getAlbumsID() {
        return albumsID;
    }

    public void setAlbumsID(long sqlitD) {
        this.albumsID = sqlitD;
    }

    /**
     * The field is public and declared after its accessors, which Java allows; code can read or
     * assign it directly without getAlbumsID or setAlbumsID.
     */
    public long albumsID;
    FaceBookAlbumContentModel faceBookAlbumContent;
    String albumName;


    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public void setAlbumImageUrl(String albumImageUrl) {
        this.albumImageUrl = albumImageUrl;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public FaceBookAlbumContentModel getFaceBookAlbumContent() {
        return faceBookAlbumContent;
    }

    public void setFaceBookAlbumContent(FaceBookAlbumContentModel faceBookAlbumContent) {
        this.faceBookAlbumContent = faceBookAlbumContent;
    }

    public FacebookAlbumModel() {
    }

    /**
     * The read order must match writeToParcel: two strings, then the long.
     */
    public FacebookAlbumModel(Parcel in) {
        albumImageUrl = in.readString();
        albumName = in.readString();
        albumsID =  in.readLong();
    }

    public static final Creator<FacebookAlbumModel> CREATOR = new Creator<FacebookAlbumModel>() {
        @Override
        public FacebookAlbumModel createFromParcel(Parcel in) {
            return new FacebookAlbumModel(in);
        }

        @Override
        public FacebookAlbumModel[] newArray(int size) {
            return new FacebookAlbumModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.albumImageUrl);
        dest.writeString(albumName);
        dest.writeLong(albumsID);
    }
}
