package com.eldalix.app.android.vo;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for table "couponImage": the validators (ETag, Last-Modified) last answered for an
 * image URL. Missing from the tree; written from its callers: CouponsDB's table and CouponImageDao_Impl
 * (the columns url, eTag, lastModified, read through the setters), and ImageDownloader's interceptor
 * (new CouponImage(url, eTag, lastModified) and the getters).
 */
@Entity(tableName = "couponImage")
public class CouponImage {

    @PrimaryKey
    @NonNull
    private String url = "";

    private String eTag;

    private String lastModified;

    public CouponImage() {
    }

    public CouponImage(@NonNull String url, String eTag, String lastModified) {
        this.url = url;
        this.eTag = eTag;
        this.lastModified = lastModified;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
