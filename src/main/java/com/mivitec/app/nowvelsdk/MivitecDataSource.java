package com.mivitec.app.nowvelsdk;

import android.app.Activity;

import com.mivitec.app.models.outputJson.MivitecBook;

import java.util.List;

/**
 * What the host app gives the photo book: its cloud photo sources, prices, the cart and event
 * tracking. The host sets its implementation in Mivitec.dataSource before opening a screen.
 */
public interface MivitecDataSource {
    List<MivitecCloudPhotoSource> availablePhotoSources();

    boolean hasAccess(String sourceId);

    void requestAccess(Activity activity, String sourceId, MivitecCallBack callBack);

    /** Answers with an ArrayList of MivitecCloudAlbum. */
    void getAlbums(String sourceId, MivitecCallBack callBack);

    /** Answers with an ArrayList of MivitecCloudPhoto (and, in the two-value form, the page size). */
    void getPhotos(String sourceId, String albumId, String paginationUrl, MivitecCallBack callBack);

    String requestImageUrl(String sourceId, String photoId, MivitecCloudPhotoSize size);

    /** Answers with the price of a book of this sku and page count, as a Double. */
    void requestPrice(String sku, int pages, MivitecCallBack callBack);

    /** Answers with 0 when the book could not be added. */
    void addToCart(Activity activity, MivitecBook book, MivitecCallBack callBack);

    void viewCart(Activity activity);

    void trackEvent(String eventName);
}
