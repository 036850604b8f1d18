package com.mivitec.app.nowvelsdk;

import android.content.Context;

import java.io.File;

/** Entry of the photo book for its host: the host's data source and region, and shared file places. */
public class Mivitec {
    /** Set by the host; with none, cloud sources, prices and the cart are not offered. */
    public static MivitecDataSource dataSource;
    /** Region of the books the host shows; books are stored and listed per region. */
    public static String region;

    /** The cover image BookActivity saves for a book, or null when it has none yet. */
    public static String getCoverPhotoFilePath(Context context, int bookId) {
        File cover = new File(new File(context.getFilesDir(), "/coverimage/"), "Book" + bookId + "CoverImg.png");
        return cover.exists() ? cover.getAbsolutePath() : null;
    }
}
