/*
 * Holds state that screens pass to one another in a single lazily created object, whose public
 * lists, indexes and flags any caller can read and overwrite directly. getInstance builds it on
 * first use with double-checked locking, and isNullOrEmpty is a string helper that also treats the
 * text "null" as empty.
 */
package com.mivitec.app.utility;

import android.content.Context;

import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photos.PhotoModel;

import java.util.ArrayList;

public final class Singleton {
    /**
     * volatile lets threads that skip the lock see a fully built object.
     */
    private static volatile Singleton instance;
    public ArrayList<BookPageModel> checkedRearrangeModelList = new ArrayList<>();
    public ArrayList<BookPageModel> unCheckedPhotoModelList = new ArrayList<>();
    public ArrayList<PhotoModel> checkedPhotoModelList = new ArrayList<>();
    public ArrayList<PhotoModel> slidePhotoList = new ArrayList<>();
    public Class parentClassName = null;
    public String costcoSourceID = null;
    public boolean isPortrait;
    /**
     * This and the other index fields start at -1, which lies outside any valid list position.
     */
    public int tipsPosition = -1;
    public int cureentProcessedFilter = -1;
    public boolean isProcessStart = false;
    public String pageIdentity = null;
    public ArrayList<PhotoModel> checkedPhotoModelAddPhoto = new ArrayList<>();
    public ReplaceCoverModel replaceCoverModel = new ReplaceCoverModel();
    public ArrayList<PhotoModel> filteredPhotoModelList = new ArrayList<>();
    public String lastReplaceCoverBookId = null;
    public int lastCheckedParentItemPostion = -1;
    public int lastCheckedChildItemPostion = -1;
    public String lastCheckedFolderName = null;
    public String pageFrom = null;
    public ArrayList<PhotoModel> replaceBookImagesPhotos = new ArrayList<>();
    public int serviceType = -1;
    public boolean isCickedOnEditPages = false;
    public String bookName = null;
    public boolean should_show_hint_view_on_top = false;
    public boolean should_show_hint_view_on_center = false;
    private Context context;

    /**
     * Only the Context passed on the first getInstance call is kept; later arguments are ignored.
     */
    private Singleton(Context context) {
        this.context = context;
    }

    public static Singleton getInstance(Context context) {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new Singleton(context);
                }
            }
        }
        return instance;
    }

    public boolean isNullOrEmpty(String str) {
        // For example null, "" and "NULL" all return true, while " " returns false.
        return str == null || str.isEmpty() || str.equalsIgnoreCase("null");
    }
}
