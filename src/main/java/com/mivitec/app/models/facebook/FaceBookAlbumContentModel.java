/*
 * Holds one album image, with its URL, name and album id, and passes it between Android components
 * as a Parcelable. writeToParcel writes imageUrl, ImageName and then albumID, and the Parcel
 * constructor reads them back in that same order. Any new field must therefore be added at the
 * same position in both.
 */
package com.mivitec.app.models.facebook;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceBookAlbumContentModel implements Parcelable {

    private String imageUrl;
    private long albumID;
    private String ImageName;

    public long getAlbumID() {
        return albumID;
    }

    public void setAlbumID(long albumSql_ID) {
        this.albumID = albumSql_ID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public FaceBookAlbumContentModel() {

    }

    /**
     * The reads must mirror writeToParcel exactly; swapping the two readString calls would
     * silently exchange the URL and the name.
     */
    public FaceBookAlbumContentModel(Parcel in) {
        imageUrl = in.readString();
        ImageName = in.readString();
        albumID = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<FaceBookAlbumContentModel> CREATOR = new Creator<FaceBookAlbumContentModel>() {
        @Override
        public FaceBookAlbumContentModel createFromParcel(Parcel in) {
            return new FaceBookAlbumContentModel(in);
        }

        @Override
        public FaceBookAlbumContentModel[] newArray(int size) {
            return new FaceBookAlbumContentModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(ImageName);
        dest.writeLong(albumID);
    }
}
