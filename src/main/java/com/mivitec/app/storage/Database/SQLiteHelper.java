/*
 * Keeps the app's local SQLite store of scanned photos, the photo clusters built from them and the
 * photo books assembled from those clusters, behind one lazily created helper that all callers
 * share. Photos are inserted with isNew taken from the model and zeroed numbering columns.
 * Clustering code then reads the new camera photos, writes Clusters rows with isprocess 0, stamps
 * duplicate, vacation and holiday numbers back onto the photos and finally clears isNew. After
 * that the photos drop out of the isNew = 1 queries and feed the isNew = 0 lookups of the last
 * numbers assigned. A book is a Books row whose BookLayouts rows (pageno -1 for the cover, then
 * the pages) own BookLayoutPhotos and BookLayoutTexts rows through their bookLayoutId column, with
 * BookTrayPhotos and the text-preference table keyed by the same ids. The data methods reassign
 * the shared database field before use, and most catch exceptions and signal failure through a
 * null, false or partly filled result rather than throwing.
 */
package com.mivitec.app.storage.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.bookLayouts.BookLayoutsModel;
import com.mivitec.app.models.bookTrayPhotos.BookTrayPhotosModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.books.PhotoRearrangeModel;
import com.mivitec.app.models.clusters.ClustersModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Single SQLiteOpenHelper for the whole app: it defines the schema as CREATE strings, exposes
 * table and column names as constants so callers and queries agree on spelling, and holds one open
 * handle that every data method reuses. Column-name constants are concatenated straight into SQL
 * text, so a rename here must match the on-disk column or the affected queries fail at run time.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Raising this number sends existing installs through onUpgrade, which drops and recreates
     * every table, so all stored photos, clusters and books are lost on that upgrade.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Primary-key column name shared by every table. In Photos the column exists but is not the
     * key and none of the insert methods here write it, so photo rows are found by url,
     * externalPhotoId or the implicit rowid instead.
     */
    public static final String COLUMN_ID = "id";

    /**
     * Photos rows are keyed by url (the PRIMARY KEY in PHOTOS_QUERY), so a second row with the
     * same url cannot be inserted; latitude, longitude, numOfFaces and distanceFromHome default to
     * 0 when not written.
     */
    public static final String TABLE_PHOTOS = "Photos";
    /**
     * Clusters uses an AUTOINCREMENT id, quoted 'from' and 'to' columns, a cldate that the lookup,
     * update and de-duplication methods key on, and an isprocess flag that separates new clusters
     * from handled ones.
     */
    public static final String TABLE_CLUSTERS = "Clusters";
    /**
     * Books rows carry createdBy (1 or 0 in the bookshelf queries), isViewed, region and two sort
     * stamps, createddatetime and updatedAt; BookLayouts and BookTrayPhotos point at its id.
     */
    public static final String TABLE_BOOKS = "Books";
    /**
     * BookLayouts rows belong to a book through bookId; pageno -1 marks the cover row and the
     * pages follow from 0 after a rearrange, and layoutId is a separate template value that
     * several update methods overwrite.
     */
    public static final String TABLE_BOOK_LAYOUTS = "BookLayouts";
    /**
     * BookLayoutPhotos rows belong to a BookLayouts row through bookLayoutId and are addressed by
     * that id plus photoId (and tag for swaps); they hold two crop sets, filter and edit state,
     * and an isdeleted flag with no default.
     */
    public static final String TABLE_BOOK_LAYOUT_PHOTOS = "BookLayoutPhotos";
    /**
     * BookLayoutTexts rows belong to a BookLayouts row through bookLayoutId; despite its name, the
     * photoId column holds the file path of the captured image for the text, which the update
     * methods delete from disk when they replace it.
     */
    public static final String TABLE_BOOK_LAYOUT_TEXTS = "BookLayoutTexts";
    /**
     * BookTrayPhotos rows hang off a Books id directly, with no foreign key, and record per-photo
     * edit state for the book's tray.
     */
    public static final String TABLE_BOOK_TRAY_PHOTOS = "BookTrayPhotos";
    /**
     * The spelling here is the table name on disk; onCreate runs only when the database file is
     * new, so renaming this without a version bump would point queries at a table that existing
     * installs do not have.
     */
    public static final String TABLE_CORRUPT_PHOTOS = "CurruptPhotos";
    /**
     * Holds one row per layout id in practice, because updateOrInsertToTableTextUserPref updates
     * an existing row for that id instead of inserting another.
     */
    public static final String TABLE_BOOK_TEXT_BOX_USER_PREF = "BookTextUserPref"; //Save User Preference

    //Photos Table Query

    private static final String PHOTOS_QUERY = "CREATE " +
            " TABLE " + TABLE_PHOTOS + " (" +
            " id INTEGER ," +
            "takenAt DATETIME, width DOUBLE, height DOUBLE, latitude DOUBLE DEFAULT 0, longitude DOUBLE DEFAULT 0, fileType VARCHAR, source VARCHAR, url VARCHAR PRIMARY KEY, numOfFaces INTEGER DEFAULT 0, isFavorite BOOL, isNew BOOL," +
            " isUsable BOOL, originalId VARCHAR, takendate DATETIME," +
            " albumInfo VARCHAR, " +
            " takenyear VARCHAR, " +
            " duplicatenumber VARCHAR, " +
            " costodourcrid VARCHAR, " +
            " costcophotosource VARCHAR, " +
            " costcophotoid VARCHAR, " +
            " vacationnumber VARCHAR, " +
            " thumbnailurl VARCHAR, " +
            " holidaynumber VARCHAR, " +
            " externalPhotoId VARCHAR ," +
            " distanceFromHome DOUBLE DEFAULT 0" +
            ");";

    //Clusters Table Query
    private static final String CLUSTERS_QUERY = "CREATE " +
            " TABLE " + TABLE_CLUSTERS + " (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "'from' DATETIME, 'to' DATETIME, cldate DATETIME, name VARCHAR, albumpath VARCHAR, subtitle VARCHAR, type INTEGER, isprocess BOOL, photoIds INTEGER" +
            ");";

    //Books Table Query
    private static final String BOOKS_QUERY = "CREATE " +
            " TABLE " + TABLE_BOOKS + " (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "createdBy INTEGER, isViewed BOOL, sku VARCHAR, title VARCHAR, photosSourceId VARCHAR, photosSource VARCHAR, clusterid VARCHAR," +
            " createdAt DATETIME, createddatetime DATETIME, servicetype VARCHAR, region VARCHAR, updatedAt DATETIME" +
            ");";

    //BookLayouts Table Query
    private static final String BOOKS_LAYOUT_QUERY = "CREATE " +
            " TABLE " + TABLE_BOOK_LAYOUTS + " (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "bookId INTEGER NOT NULL, type INTEGER, pageno INTEGER, layoutId INTEGER, FOREIGN KEY (bookId) REFERENCES Books(id)" +
            ");";

    //BookLayoutPhotos Table Query
    private static final String BOOK_LAYOUT_PHOTOS_QUERY = "CREATE " +
            " TABLE " + TABLE_BOOK_LAYOUT_PHOTOS + " (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "bookLayoutId INTEGER NOT NULL, tag INTEGER, photoId INTEGER, cropX DOUBLE, cropY DOUBLE, cropWidth DOUBLE, cropHeight DOUBLE, cropXoutput DOUBLE, cropYoutput DOUBLE, cropWidthoutput DOUBLE, cropHeightoutput DOUBLE, filteredOriginalWidthoutPutJson DOUBLE, filteredOriginalHeightoutPutJson DOUBLE, " +
            "IsEditedImage BOOL DEFAULT false ," +
            "FileredImageUrl VARCHAR, " +
            "thumbnailurl VARCHAR, " +
            "isdeleted BOOL, " +
            "IsEnhanced INTEGER DEFAULT 0 , " +
            "selectedFilter INTEGER DEFAULT 0 , " +
            "rotation DOUBLE," +
            " FOREIGN KEY (bookLayoutId) REFERENCES BookLayouts(id)" +
            ");";

    //BookLayoutTexts Table Query
    private static final String BOOK_LAYOUT_TEXTS_QUERY = "CREATE " +
            " TABLE " + TABLE_BOOK_LAYOUT_TEXTS + " (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "bookLayoutId INTEGER NOT NULL, tag INTEGER, fontColor VARCHAR, fontName VARCHAR, fontSize INTEGER, x DOUBLE, y DOUBLE, width DOUBLE, lineHeight INTEGER DEFAULT 0  , kerning INTEGER DEFAULT 0  , height DOUBLE, text VARCHAR, alignment INTEGER DEFAULT 1, photoId VARCHAR," +
            " FOREIGN KEY (bookLayoutId) REFERENCES BookLayouts(id)" +
            ");";

    //BookTrayPhotos Table Query
    private static final String BOOK_TRAY_PHOTOS_QUERY = "CREATE " +
            " TABLE " + TABLE_BOOK_TRAY_PHOTOS + " (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "bookId INTEGER, rotation DOUBLE," +
            "IsEditedImage BOOL DEFAULT false ," +
            "FileredImageUrl VARCHAR, " +
            "IsEnhanced INTEGER DEFAULT 0 , " +
            "thumbnailurl VARCHAR, " +
            "selectedFilter INTEGER DEFAULT 0 , " +
            "photoId INTEGER" +
            ");";

    //Currupt Photos Table Query
    private static final String CORRUPT_PHOTOS_QUERY = "CREATE " +
            " TABLE " + TABLE_CORRUPT_PHOTOS + " (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "photourl VARCHAR" +
            ");";

    //Save User Preference Text Box
    private static final String Save_User_text_Pref_Query = "CREATE " +
            " TABLE " + TABLE_BOOK_TEXT_BOX_USER_PREF + " (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "bookLayoutId INTEGER NOT NULL, fontColor VARCHAR , fontName VARCHAR" +
            " , fontSize INTEGER " +
            " , alignment INTEGER DEFAULT 1" +
            ");";

    //Table Column name for Photos
    public static final String PH_COLUMN_URL = "url";
    /**
     * The query methods compare source with literals written into the SQL, so the stored value
     * must match those literals exactly, including case.
     */
    public static final String PH_COLUMN_SOURCE = "source";
    /**
     * Not set by the insert methods; setPhotoThumbNailUrl fills it later for the row with a given
     * externalPhotoId.
     */
    public static final String PH_COLUMN_THUMBNAIL_URL = "thumbnailurl";
    public static final String PH_COLUMN_ALBUM_INFO = "albumInfo";
    /**
     * Defaults to 0 through the table definition because none of the insert methods here put a
     * value for it.
     */
    public static final String PH_COLUMN_DISTANCE_FROM = "distanceFromHome";
    /**
     * Inserted as 0; setDuplicatePhoto writes the real values, and getDuplicateNumber skips rows
     * where it is still 0.
     */
    public static final String PH_COLUMN_DUPLICATE_NUMBER = "duplicatenumber";
    /**
     * Ordering key for most photo queries; rows sort by the stored value of this column as SQLite
     * compares it.
     */
    public static final String PH_COLUMN_TAKEN_AT = "takenAt";
    /**
     * Latitude and longitude default to 0, and getHomeLocation excludes rows where either is 0, so
     * a photo without a location never counts toward the home position.
     */
    public static final String PH_COLUMN_LAT = "latitude";
    public static final String PH_COLUMN_LONG = "longitude";
    public static final String PH_COLUMN_EXTERNAL_PHOTO_ID = "externalPhotoId";
    public static final String PH_COLUMN_ORIGINAL_ID = "originalId";
    /**
     * Face count, default 0 in the schema and read back with getInt.
     */
    public static final String PH_COLUMN_FACES = "numOfFaces";
    public static final String PH_COLUMN_COSTCO_SOURCE_ID = "costodourcrid";
    public static final String PH_COLUMN_COSTO_PHOTO_ID = "costcophotoid";
    public static final String PH_COLUMN_COSTOPHOTO_SOURCE = "costcophotosource";
    public static final String PH_COLUMN_VACATION_NUMBER = "vacationnumber";
    public static final String PH_COLUMN_HOLIDAY_NUMBER = "holidaynumber";
    public static final String PH_COLUMN_IS_FAVORITES = "isFavorite";
    /**
     * Set to 1 for photos not yet clustered; setIsNewFalseInPhotoTableCluster flips every 1 to 0,
     * which moves the rows from the isNew = 1 queries to the isNew = 0 number lookups.
     */
    public static final String PH_COLUMN_IS_NEW = "isNew";
    /**
     * Stored from a boolean as 1 or 0 and read back as true when the integer is above 0.
     */
    public static final String PH_COLUMN_IS_USABLE = "isUsable";
    public static final String PH_COLUMN_FILE_TYPE = "fileType";
    /**
     * Width and height are DOUBLE columns but are read back with getInt, so a stored 1920.7 comes
     * back as 1920.
     */
    public static final String PH_COLUMN_HEIGHT = "height";
    public static final String PH_COLUMN_WIDTH = "width";
    /**
     * Kept as text in a VARCHAR column and read with getInt in getUniqueYearFromPhotoTable, which
     * relies on SQLite converting a numeric string such as a four-digit year.
     */
    public static final String PH_COLUMN_TAKEN_YEAR = "takenyear";
    /**
     * Day-level date used by the DISTINCT, equality and BETWEEN queries; BETWEEN compares it as
     * text, so only a format whose text order matches time order gives correct ranges.
     */
    public static final String PH_COLUMN_TAKEN_DATE = "takendate";
    /**
     * SQLite's implicit row number, usable as a stable handle for Photos rows because the declared
     * id column is left empty.
     */
    public static final String PH_COLUMN_ROWID = "rowid";

    //Table Column Name for Clusters
    public static final String CL_COLUMN_SUBTITLE = "subtitle";
    public static final String CL_COLUMN_ALBUM_PATH = "albumpath";
    /**
     * Wrapped in single quotes because FROM is an SQL keyword; SQLite accepts the quoted form as a
     * column name in CREATE, insert and update, while a cursor reports the bare name, which is why
     * reads use "from".
     */
    public static final String CL_COLUMN_FROM = "'from'";
    /**
     * TO is also an SQL keyword, so the same quoting applies and reads look up the bare name "to".
     */
    public static final String CL_COLUMN_TO = "'to'";
    /**
     * Cluster date used as the match key by checkExistsCluster, updateExistsCluster and
     * deDupCluster.
     */
    public static final String CL_DATE = "cldate";
    /**
     * Integer cluster type, concatenated into WHERE clauses as a number rather than bound.
     */
    public static final String CL_COLUMN_TYPE = "type";
    public static final String CL_COLUMN_NAME = "name";
    /**
     * Declared INTEGER but written and read as a string.
     */
    public static final String CL_COLUMN_PHOTOS_ID = "photoIds";
    /**
     * 0 for clusters still to handle and 1 once setClusterProcessed runs; insertClusterData always
     * starts rows at false, which SQLite stores as 0.
     */
    public static final String CL_ISPROCESS = "isprocess";

    //Table Column Name for Books

    public static final String B_COLUMN_CREATED_BY = "createdBy";
    /**
     * Stored from a boolean and filtered with = 0 by getBooksDataNotViewed; setBookViewed sets it
     * to true.
     */
    public static final String B_COLUMN_IS_VIEWED = "isViewed";
    public static final String B_COLUMN_SKU = "sku";
    public static final String B_COLUMN_TITLE = "title";
    public static final String B_COLUMN_PHOTOS_SOURCE_ID = "photosSourceId";
    public static final String B_COLUMN_PHOTOS_SOURCE = "photosSource";
    /**
     * Links a book to a cluster id; getBooksDataNotViewed returns it with the book id.
     */
    public static final String B_COLUMN_CLUSTERID = "clusterid";
    public static final String B_COLUMN_CREATED_AT = "createdAt";
    /**
     * Sort key, newest first, for the region bookshelf and for the createdBy = 1 list.
     */
    public static final String B_COLUMN_CREATED_DATETIME = "createddatetime";
    /**
     * Declared VARCHAR but read with getInt in getBooksTableData, so it must hold a numeric string
     * for the read to give its value.
     */
    public static final String B_COLUMN_SERVICE_TYPE = "servicetype";
    /**
     * Sort key, newest first, for the createdBy = 0 list; updateAutoCreatedBookAsUserCreated
     * writes the current time in milliseconds here.
     */
    public static final String B_COLUMN_UPDATED_AT = "updatedAt";
    /**
     * Every bookshelf query filters on this column against the static region value, so books
     * stored under another region do not appear.
     */
    public static final String B_COLUMN_REGION = "region";

    //Table Column Name for BookLayouts
    public static final String BL_COLUMN_BOOK_ID = "bookId";
    /**
     * Layout type; upDatePageRearrangeData writes 4 for every page it recreates.
     */
    public static final String BL_COLUMN_TYPE = "type";
    /**
     * -1 marks the cover row; rearranged pages are numbered from 0 in list order, and the cover
     * query selects pageno = -1 only.
     */
    public static final String BL_COLUMN_PAGE_NO = "pageno";
    /**
     * Template identifier, separate from the row id, replaced by updateBookCoverInfoInBookLayout,
     * updateShufflepageLayoutInfo and updateBooklayoutAddphotoinfo.
     */
    public static final String BL_COLUMN_LAYOUT_ID = "layoutId";

    //Table Column Name for BookLayoutPhotos
    public static final String BLP_COLUMN_BOOK_ID = "bookLayoutId";
    /**
     * Position of the photo box within the layout; updateRearrangeCoverImage matches on it so that
     * two rows temporarily holding the same photo id stay distinct.
     */
    public static final String BLP_COLUMN_TAG = "tag";
    /**
     * Photo reference; most updates locate a row by this value together with bookLayoutId.
     */
    public static final String BLP_COLUMN_PHOTO_ID = "photoId";
    /**
     * The cropX, cropY, cropWidth and cropHeight group is one crop rectangle; several update
     * methods write all four together.
     */
    public static final String BLP_COLUMN_CROP_X = "cropX";
    public static final String BLP_COLUMN_CROP_Y = "cropY";
    public static final String BLP_COLUMN_CROP_W = "cropWidth";
    public static final String BLP_COLUMN_CROP_H = "cropHeight";
    /**
     * Second crop rectangle, written next to the first by insert, shuffle and edit updates.
     */
    public static final String BLP_COLUMN_CROP_X_OUTPUTJSON = "cropXoutput";
    public static final String BLP_COLUMN_CROP_Y_OUTPUTJSON = "cropYoutput";
    public static final String BLP_COLUMN_CROP_W_OUTPUTJSON = "cropWidthoutput";
    public static final String BLP_COLUMN_CROP_H_OUTPUTJSON = "cropHeightoutput";
    /**
     * Filtered image width and height, written only by updateBookLayOutPhotosTable and read by the
     * single-argument photo reader.
     */
    private static final String BLP_COLUMN_FILTERED_W_OUTPUTJSON = "filteredOriginalWidthoutPutJson";
    private static final String BLP_COLUMN_FILTERED_H_OUTPUTJSON = "filteredOriginalHeightoutPutJson";
    /**
     * Stored from a boolean; readers treat only the text "1" as true.
     */
    private static final String BLP_COLUMN_IS_IMAGE_EDITED = "IsEditedImage";
    /**
     * Path of the filtered image file; updateBookLayOutPhotosTable deletes the old file when a
     * different path replaces it.
     */
    private static final String BLP_COLUMN_FILTERED_IMAGE_URL = "FileredImageUrl";
    /**
     * Selected filter index, reset to 0 by updateCoverImage.
     */
    private static final String BLP_COLUMN_SELECTED_FILTER = "selectedFilter";
    /**
     * Integer enhancement state, reset to 0 by updateCoverImage.
     */
    private static final String BLP_COLUMN_IS_INHANCED = "IsEnhanced";
    /**
     * Written by setPhotoThumbNailUrlBookLayoutPhotoTable and cleared to an empty string by
     * updateCoverImage.
     */
    private static final String BLP_COLUMN_THUMBNAIL_URL = "thumbnailurl";
    /**
     * Soft-delete flag set by setDeletePhotoInfoBookLayoutPhototable; rows stay in the table and
     * readers expose the flag as deleted.
     */
    private static final String BLP_COLUMN_IS_DELETED = "isdeleted";
    /**
     * Rotation stored as DOUBLE but read back with getInt, so fractional degrees are truncated.
     */
    public static final String BLP_COLUMN_CROP_ROTATION = "rotation";

    //Table Column Name for BookLayoutTexts
    public static final String BLT_COLUMN_BOOK_ID = "bookLayoutId";
    /**
     * Tag of the text box within the layout; updateTextTable matches rows on bookLayoutId plus
     * this tag.
     */
    public static final String BLT_COLUMN_TAG = "tag";
    public static final String BLT_COLUMN_FONT_COLOR = "fontColor";
    public static final String BLT_COLUMN_FONT_NAME = "fontName";
    public static final String BLT_COLUMN_FONT_SIZE = "fontSize";
    public static final String BLT_COLUMN_X = "x";
    public static final String BLT_COLUMN_Y = "y";
    public static final String BLT_COLUMN_WIDTH = "width";
    public static final String BLT_COLUMN_HEIGHT = "height";
    public static final String BLT_COLUMN_LINE_HEIGHT = "lineHeight";
    public static final String BLT_COLUMN_KERNING = "kerning";
    public static final String BLT_COLUMN_TEXT = "text";
    /**
     * Holds the file path of the captured text image, not a photo id; insert writes
     * getCapturedImageLocation into it and readers hand it back through setPhotoId.
     */
    public static final String BLT_COLUMN_PHOTO_ID = "photoId";
    /**
     * Text alignment, 1 by default in the schema.
     */
    public static final String BLT_COLUMN_ALIGNMENT = "alignment";

    //Table Column Name for BookTrayPhotos
    public static final String BTP_COLUMN_BOOK_ID = "bookId";
    /**
     * Tray rotation, stored as DOUBLE and read back with getInt.
     */
    public static final String BTP_COLUMN_CROP_ROTATION = "rotation";
    public static final String BTP_COLUMN_IS_IMAGE_EDITED = "IsEditedImage";
    public static final String BTP_COLUMN_FILTERED_IMAGE_URL = "FileredImageUrl";
    public static final String BTP_COLUMN_SELECTED_FILTER = "selectedFilter";
    public static final String BTP_COLUMN_IS_INHANCED = "IsEnhanced";
    public static final String BTP_COLUMN_THUMBNAIL_URL = "thumbnailurl";
    /**
     * Photo reference of the tray entry; updateTrayInfo overwrites it for all tray rows of a book.
     */
    public static final String BTP_COLUMN_PHOTOS_ID = "photoId";

    //Table Column Name for Currupt Photos
    public static final String CP_PHOTO_URL = "photourl";

    /**
     * File name of the database; changing it makes the helper open a new empty file.
     */
    public static final String DATABASE_NAME = "Mivitec.db";
    /**
     * Shared handle reassigned at the start of most data methods. On Android, getReadableDatabase
     * normally returns the same connection as getWritableDatabase, so reads and writes here go
     * through one connection.
     */
    private SQLiteDatabase database;

    /**
     * Process-wide instance created by getInstance.
     */
    private static SQLiteHelper oneInstance = null;

    /**
     * Synchronized so two threads calling it first do not both construct a helper; only the
     * context passed on the first call is used, later ones are ignored.
     */
    public static synchronized SQLiteHelper getInstance(Context context) {

        if (oneInstance == null) {
            oneInstance = new SQLiteHelper(context);
        }
        return oneInstance;
    }

    /**
     * Private so that getInstance is the only way in.
     */
    private SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the database here makes Android run onCreate (new file) or onUpgrade (older
        // version) during construction, on the thread that first calls getInstance.
        database = this.getWritableDatabase();
    }

    /**
     * Runs once when the database file is first created. The statements run in the listed order;
     * an exception stops the sequence at that statement and is printed rather than thrown.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(PHOTOS_QUERY);
            db.execSQL(CLUSTERS_QUERY);
            db.execSQL(BOOKS_QUERY);
            db.execSQL(BOOKS_LAYOUT_QUERY);
            db.execSQL(BOOK_LAYOUT_PHOTOS_QUERY);
            db.execSQL(BOOK_LAYOUT_TEXTS_QUERY);
            db.execSQL(BOOK_TRAY_PHOTOS_QUERY);
            db.execSQL(CORRUPT_PHOTOS_QUERY);
            db.execSQL(Save_User_text_Pref_Query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Discards all data: drops each table if present and then calls onCreate to rebuild the
     * current schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drop succeed even when an earlier onCreate stopped before creating a
        // table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHOTOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLUSTERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOK_LAYOUTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOK_LAYOUT_PHOTOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOK_LAYOUT_TEXTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOK_TRAY_PHOTOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOK_TEXT_BOX_USER_PREF);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CORRUPT_PHOTOS);
        // Recreating in the same call means callers see an empty current-version schema when the
        // open completes.
        onCreate(db);
    }

    /**
     * Inserts a batch of photos inside one transaction, which commits all rows together instead of
     * one commit per row. Returns true when the loop finishes and the transaction is committed,
     * false if an exception is thrown.
     */
    public boolean insertPhotos(ArrayList<PhotoModel> objPhotos) {
        try {
            database = this.getWritableDatabase();
            // The transaction has to begin before the loop so every insert joins it;
            // setTransactionSuccessful below marks it for commit.
            database.beginTransaction();
            for (PhotoModel objPhoto : objPhotos) {

                ContentValues contentValues = new ContentValues();
                // Only these columns are written; thumbnail, distance, the external-source ids and
                // isFavorite keep their defaults or stay null.
                contentValues.put(PH_COLUMN_TAKEN_AT, objPhoto.getTakenAt());
                contentValues.put(PH_COLUMN_TAKEN_DATE, objPhoto.getTakenDate());
                contentValues.put(PH_COLUMN_TAKEN_YEAR, objPhoto.getTakenYear());

                contentValues.put(PH_COLUMN_WIDTH, objPhoto.getWidth());
                contentValues.put(PH_COLUMN_HEIGHT, objPhoto.getHeight());
                contentValues.put(PH_COLUMN_LAT, objPhoto.getLatitude());
                contentValues.put(PH_COLUMN_LONG, objPhoto.getLongitude());
                contentValues.put(PH_COLUMN_FILE_TYPE, objPhoto.getFileType());
                contentValues.put(PH_COLUMN_SOURCE, objPhoto.getSource());
                contentValues.put(PH_COLUMN_URL, objPhoto.getUrl());
                contentValues.put(PH_COLUMN_FACES, objPhoto.getNumOfFaces());
                contentValues.put(PH_COLUMN_IS_NEW, objPhoto.isNew());
                contentValues.put(PH_COLUMN_IS_USABLE, objPhoto.isUsable());
                contentValues.put(PH_COLUMN_EXTERNAL_PHOTO_ID, objPhoto.getExternalPhotoId());
                contentValues.put(PH_COLUMN_ALBUM_INFO, objPhoto.getAlbumInfo());
                // New photos start with duplicate, holiday and vacation numbers of 0, which the
                // number lookups treat as not yet assigned.
                contentValues.put(PH_COLUMN_DUPLICATE_NUMBER, 0);
                contentValues.put(PH_COLUMN_HOLIDAY_NUMBER, 0);
                contentValues.put(PH_COLUMN_VACATION_NUMBER, 0);

                // insert reports a constraint failure by returning -1 instead of throwing, so a
                // photo whose url already exists is skipped while the rest of the batch continues.
                database.insert(TABLE_PHOTOS, null, contentValues);
                contentValues.clear();
            }
            // Marking the transaction successful before endTransaction is what makes the batch
            // commit; ending it without the mark rolls every row back.
            database.setTransactionSuccessful();
            database.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Single-photo version of insertPhotos that also writes the three external-source identifier
     * columns; it still wraps the one insert in a transaction.
     */
    public boolean insertPhotoModel(PhotoModel objPhoto) {
        try {
            database = this.getWritableDatabase();
            database.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put(PH_COLUMN_TAKEN_AT, objPhoto.getTakenAt());
            contentValues.put(PH_COLUMN_TAKEN_DATE, objPhoto.getTakenDate());
            contentValues.put(PH_COLUMN_TAKEN_YEAR, objPhoto.getTakenYear());

            contentValues.put(PH_COLUMN_WIDTH, objPhoto.getWidth());
            contentValues.put(PH_COLUMN_HEIGHT, objPhoto.getHeight());
            contentValues.put(PH_COLUMN_LAT, objPhoto.getLatitude());
            contentValues.put(PH_COLUMN_LONG, objPhoto.getLongitude());
            contentValues.put(PH_COLUMN_FILE_TYPE, objPhoto.getFileType());
            contentValues.put(PH_COLUMN_SOURCE, objPhoto.getSource());
            contentValues.put(PH_COLUMN_URL, objPhoto.getUrl());
            contentValues.put(PH_COLUMN_FACES, objPhoto.getNumOfFaces());
            contentValues.put(PH_COLUMN_IS_NEW, objPhoto.isNew());
            contentValues.put(PH_COLUMN_IS_USABLE, objPhoto.isUsable());
            contentValues.put(PH_COLUMN_EXTERNAL_PHOTO_ID, objPhoto.getExternalPhotoId());
            contentValues.put(PH_COLUMN_ALBUM_INFO, objPhoto.getAlbumInfo());
            contentValues.put(PH_COLUMN_DUPLICATE_NUMBER, 0);
            contentValues.put(PH_COLUMN_HOLIDAY_NUMBER, 0);
            contentValues.put(PH_COLUMN_VACATION_NUMBER, 0);
            // These three columns are written only by this method and read back only by
            // getPhotoDetail.
            contentValues.put(PH_COLUMN_COSTCO_SOURCE_ID, objPhoto.getCostosourceid());
            contentValues.put(PH_COLUMN_COSTOPHOTO_SOURCE, objPhoto.getCostcosource());
            contentValues.put(PH_COLUMN_COSTO_PHOTO_ID, objPhoto.getCostcoPhotoId());

            database.insert(TABLE_PHOTOS, null, contentValues);
            contentValues.clear();

            database.setTransactionSuccessful();
            database.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when Photos has zero rows, and false when it has rows or the query throws.
     */
    public boolean getDefaultInsertPhotosTable() {
        Cursor cursor;
        try {
            database = this.getReadableDatabase();
            cursor = database.rawQuery("select  * FROM " + TABLE_PHOTOS, null);
            // Counting all rows is enough here because only the empty or non-empty state matters.
            boolean isEmpty = cursor.getCount() == 0;
            cursor.close();
            if (isEmpty)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns every camera photo, newest takenAt first, as fresh PhotoModel objects; the list is
     * empty when there are none and null only if the query throws.
     */
    public ArrayList<PhotoModel> getCameraData(Context context) {

        ArrayList<PhotoModel> objPhotos;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            // SQLite reads the double-quoted "camera" as a string literal because no column has
            // that name; a column called camera would change what this filter compares.
            String selectQuery = "select  * FROM "
                    + TABLE_PHOTOS +
                    " where source =\"camera\" ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + " " + " DESC";
            // Reopens the handle if some other path closed it, since the shared field could hold a
            // closed connection.
            if (!database.isOpen()) {
                database = this.getReadableDatabase();
            }
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    // Width and height are stored as DOUBLE; getInt truncates, so 3024.9 becomes
                    // 3024.
                    objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                    objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                    objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                    // Booleans come back as 1 or 0, so > 0 turns them into true or false.
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    objPhotos.add(objPhoto);
                } while (cursor.moveToNext());
            }
            // Returns the list even when it is empty; the null at the end is reached only through
            // the catch.
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Reports whether a photo from the source named in the query's literal with this external id
     * is already stored; false when none or on error.
     */
    public boolean checkCostcoPhotoExists(String externalPhoto) {
        database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Selects one column only, because the method needs only the row count.
            String selectQuery = "select  source "
                    + " FROM "
                    + TABLE_PHOTOS +
                    " where source =\"costco\"" + " and " + PH_COLUMN_EXTERNAL_PHOTO_ID + " = ?";

            database = this.getReadableDatabase();
            // String.valueOf on a null String yields the four-letter text null, so a null argument
            // is compared as that text rather than as SQL NULL.
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(externalPhoto)});
            // Any matching row counts, so duplicates with the same external id still give true.
            int count = cursor.getCount();
            if (count > 0)
                return true;
            else
                return false;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Returns externalPhotoId values, not urls, of the camera photos in newest-first order; an
     * empty list when none and null on error.
     */
    public ArrayList<String> getCameraDataUrls() {

        ArrayList<String> obj;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select " + PH_COLUMN_EXTERNAL_PHOTO_ID + " FROM " +
                    TABLE_PHOTOS +
                    " where source =\"camera\" ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + " " + " DESC";
            cursor = database.rawQuery(selectQuery, null);
            obj = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    obj.add(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                } while (cursor.moveToNext());
            }
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Finds the newest camera photo whose url names an existing file and returns a list holding
     * just that one photo, with only url and externalPhotoId filled. The list is empty if no file
     * exists.
     */
    public ArrayList<PhotoModel> getCameraAlbumIcon() {

        ArrayList<PhotoModel> objPhotos;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select  *" + " FROM " +
                    TABLE_PHOTOS +
                    " where source =\"camera\" ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + " " + " DESC";
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<PhotoModel>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    // The url is treated as a local file path; a null url makes the File
                    // constructor throw, which the catch turns into a null result.
                    File imgFile = new File(objPhoto.getUrl());
                    if (imgFile.exists()) {
                        objPhotos.add(objPhoto);
                        // Stopping at the first hit keeps the result to at most one photo while
                        // skipping rows whose files are gone.
                        break;
                    }
                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Returns photos whose albumInfo equals albumName, sorted by takenAt in the requested
     * direction. Only an exact, case-insensitive "DESC" after trimming sorts newest first;
     * anything else, including null, sorts oldest first. The context parameter is not read.
     */
    public ArrayList<PhotoModel> getOtherAlbumData(Context context, String albumName, String sortType) {

        ArrayList<PhotoModel> objPhotos;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            // Example: " desc " trims to "desc" and matches DESC, while "newest" or null falls
            // back to ASC; only these two keywords reach the SQL, never the caller's text.
            String selectQuery = "select  * FROM " +
                    TABLE_PHOTOS +
                    " where " + PH_COLUMN_ALBUM_INFO + " =? ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + ("DESC".equalsIgnoreCase(sortType == null ? null : sortType.trim()) ? "DESC" : "ASC");
            if (!database.isOpen()) {
                database = this.getReadableDatabase();
            }
            // Binding albumName as an argument keeps album names with quotes from breaking the
            // statement.
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(albumName)});
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                    objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                    objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    // Unlike getCameraData, this reader also fills the duplicate number.
                    objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                    objPhotos.add(objPhoto);

                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Looks up one photo by externalPhotoId and fills every column read here, including the three
     * external-source ids. When no row matches it still returns an empty PhotoModel rather than
     * null; null comes only from an exception.
     */
    public PhotoModel getPhotoDetail(String externalPhotoID) {
        PhotoModel objPhoto = null;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select * FROM " +
                    TABLE_PHOTOS +
                    " where " + PH_COLUMN_EXTERNAL_PHOTO_ID + " =?";
            if (!database.isOpen()) {
                database = this.getReadableDatabase();
            }
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(externalPhotoID)});
            // The model is created before the cursor is checked, so a lookup with no match yields
            // an unfilled object rather than null.
            objPhoto = new PhotoModel();
            if (cursor.moveToFirst()) {
                // If several rows share the id, each pass overwrites the same object, so the last
                // row the cursor returns wins.
                do {

                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                    objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                    objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                    objPhoto.setCostosourceid(cursor.getString(cursor.getColumnIndex(PH_COLUMN_COSTCO_SOURCE_ID)));
                    objPhoto.setCostcoPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_COSTO_PHOTO_ID)));
                    objPhoto.setCostcosource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_COSTOPHOTO_SOURCE)));
                } while (cursor.moveToNext());
            }
            return objPhoto;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Lists each takendate that appears among new camera photos (isNew = 1), in ascending text
     * order; empty when none and null on error.
     */
    public ArrayList<String> getUniqueDatesFromPhotoTable() {
        ArrayList<String> array;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            // DISTINCT drops repeated dates so each day appears once, for example three photos on
            // one day and one on another give two entries.
            String selectQuery = "select DISTINCT(" + PH_COLUMN_TAKEN_DATE + ") "
                    + "FROM " +
                    TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + PH_COLUMN_IS_NEW + " = " + 1 + " ORDER BY (" + PH_COLUMN_TAKEN_DATE + ") " + "ASC";
            cursor = database.rawQuery(selectQuery, null);
            array = new ArrayList<String>();
            if (cursor.moveToFirst()) {
                do {
                    array.add(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_DATE)));
                } while (cursor.moveToNext());
            }
            return array;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Lists each takenyear among new camera photos, converted to int; null on error.
     */
    public ArrayList<Integer> getUniqueYearFromPhotoTable() {
        ArrayList<Integer> array;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select DISTINCT(" + PH_COLUMN_TAKEN_YEAR + ") "
                    + "FROM " +
                    TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + PH_COLUMN_IS_NEW + " = " + 1 + " ORDER BY (" + PH_COLUMN_TAKEN_DATE + ") " + "ASC";
            cursor = database.rawQuery(selectQuery, null);
            array = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    // takenyear is stored as text; getInt converts a numeric string such as a
                    // four-digit year, and a non-numeric value reads as 0.
                    array.add(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_TAKEN_YEAR)));
                } while (cursor.moveToNext());
            }
            return array;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Despite its name it returns every new camera photo, oldest takenAt first, with its
     * coordinates and other fields; no grouping or de-duplication of coordinates happens here.
     */
    public ArrayList<PhotoModel> getUniqueLATLONGFromPhotoTable() {
        ArrayList<PhotoModel> array;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select * "
                    + "FROM " +
                    TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + PH_COLUMN_IS_NEW + " = " + 1 + " ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "ASC";
            cursor = database.rawQuery(selectQuery, null);
            array = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                    objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                    objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                    array.add(objPhoto);
                } while (cursor.moveToNext());
            }
            return array;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns camera photos whose takendate equals the given value, oldest takenAt first,
     * including photos already clustered, since isNew is not filtered.
     */
    public ArrayList<PhotoModel> getSpecificDateData(String uniqueDate) {

        ArrayList<PhotoModel> objPhotos;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            // The date is bound as an argument and compared for exact equality, so the caller's
            // value must use the same format as the stored takendate.
            String selectQuery = "select  * FROM "
                    + TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + PH_COLUMN_TAKEN_DATE + "=?" + " ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "ASC";
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(uniqueDate)});
            objPhotos = new ArrayList<PhotoModel>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenDate(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_DATE)));
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                    objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                    objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                    objPhotos.add(objPhoto);

                } while (cursor.moveToNext());
            }

            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Adds one cluster row with isprocess false so it is picked up by getClusterDataUnprocessData;
     * returns true unless an exception is thrown.
     */
    public boolean insertClusterData(ClustersModel objCluster) {

        database = this.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(CL_COLUMN_FROM, objCluster.getFrom());
            contentValues.put(CL_COLUMN_TO, objCluster.getTo());
            contentValues.put(CL_COLUMN_NAME, objCluster.getName());
            contentValues.put(CL_COLUMN_TYPE, objCluster.getType());
            contentValues.put(CL_DATE, objCluster.getClusterDate());
            contentValues.put(CL_COLUMN_SUBTITLE, objCluster.getSubTitle());
            contentValues.put(CL_COLUMN_ALBUM_PATH, objCluster.getAlbumPath());
            contentValues.put(CL_COLUMN_PHOTOS_ID, objCluster.getPhotoIds());
            // Booleans are stored as 0 or 1, and the unprocessed query looks for isprocess = 0.
            contentValues.put(CL_ISPROCESS, false);
            database.insert(TABLE_CLUSTERS, null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Looks for a cluster with the given date and type and returns a model holding only its
     * photoIds and date, or null when none exists. Callers can use a non-null result to decide
     * between updateExistsCluster and insertClusterData.
     */
    public ClustersModel checkExistsCluster(String date, int type) {
        Cursor cursor = null;
        ClustersModel obj = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select  " + CL_DATE + "," + CL_COLUMN_PHOTOS_ID + " FROM " +
                    TABLE_CLUSTERS +
                    " where " + CL_DATE + " =?" + " and " + CL_COLUMN_TYPE + "=" + type;
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(date)});
            // Each matching row replaces obj, so with several matches the last one the cursor
            // yields is returned.
            if (cursor.moveToFirst()) {
                do {
                    obj = new ClustersModel();
                    obj.setPhotoIds(cursor.getString(cursor.getColumnIndex(CL_COLUMN_PHOTOS_ID)));
                    obj.setClusterDate(cursor.getString(cursor.getColumnIndex(CL_DATE)));
                } while (cursor.moveToNext());
            }
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return obj;
    }


    /**
     * Same lookup as checkExistsCluster but matching albumpath instead of the cluster date.
     */
    public ClustersModel checkExistsAlbumCluster(String albumName, int type) {
        Cursor cursor = null;
        ClustersModel obj = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select  " + CL_DATE + "," + CL_COLUMN_PHOTOS_ID + " FROM " +
                    TABLE_CLUSTERS +
                    " where " + CL_COLUMN_ALBUM_PATH + " =?" + " and " + CL_COLUMN_TYPE + "=" + type;
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(albumName)});
            if (cursor.moveToFirst()) {
                do {
                    obj = new ClustersModel();
                    obj.setPhotoIds(cursor.getString(cursor.getColumnIndex(CL_COLUMN_PHOTOS_ID)));
                    obj.setClusterDate(cursor.getString(cursor.getColumnIndex(CL_DATE)));
                } while (cursor.moveToNext());
            }
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return obj;
    }

    /**
     * Rewrites photoIds for every cluster whose cldate equals the model's date, whatever the type,
     * and writes to and subtitle only when they are non-null.
     */
    public boolean updateExistsCluster(ClustersModel objCluster) {
        database = this.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(CL_COLUMN_PHOTOS_ID, objCluster.getPhotoIds());
            // Leaving a null to or subtitle out of the values keeps the stored value instead of
            // clearing it.
            if (null != objCluster.getTo())
                contentValues.put(CL_COLUMN_TO, objCluster.getTo());
            if (null != objCluster.getSubTitle())
                contentValues.put(CL_COLUMN_SUBTITLE, objCluster.getSubTitle());

            // The match uses cldate alone, so clusters of different types that share a date are
            // all updated.
            database.update(TABLE_CLUSTERS, contentValues, CL_DATE + "=?", new String[]{String.valueOf(objCluster.getClusterDate())});
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns camera photos with takendate between from and to, both ends included, oldest takenAt
     * first; empty when none and null on error.
     */
    public ArrayList<PhotoModel> getDateRangeData(String from, String to) {
        Cursor cursor = null;
        ArrayList<PhotoModel> objPhotos;
        database = this.getReadableDatabase();
        try {
            // BETWEEN on text compares character by character, so a zero-padded year-month-day
            // form orders correctly while a day-first form would not.
            String selectQuery = "select  * FROM "
                    + TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + "(" + PH_COLUMN_TAKEN_DATE + " BETWEEN ? AND ?) ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "ASC";
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(from), String.valueOf(to)});
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenDate(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_DATE)));
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                    objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                    objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                    objPhotos.add(objPhoto);

                } while (cursor.moveToNext());
            }

            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Finds the single most frequent non-zero coordinate pair among camera photos and returns it
     * as a one-element list of PhotoModel with only latitude and longitude set. The list is empty
     * when no photo has coordinates.
     */
    public ArrayList<PhotoModel> getHomeLocation() {
        Cursor cursor = null;
        ArrayList<PhotoModel> objPhotos;
        database = this.getReadableDatabase();
        try {
            // Grouping by both coordinates counts photos per exact position; ORDER BY latcount
            // DESC LIMIT 1 keeps the largest group. Example: 40 photos at one pair and 12 at
            // another yield the first pair.
            String selectQuery = "select "+PH_COLUMN_LAT+", COUNT("+PH_COLUMN_LAT+") as latcount, "+PH_COLUMN_LONG+", COUNT("+PH_COLUMN_LONG+") as longcount"+ " FROM "
                    + TABLE_PHOTOS  +
                    " where source =\"camera\"" +" and "+PH_COLUMN_LAT+"!=0"+" and "+PH_COLUMN_LONG+"!=0"+
                    " GROUP BY " +PH_COLUMN_LAT+","+PH_COLUMN_LONG +" ORDER BY latcount DESC LIMIT 1";
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhotos.add(objPhoto);
                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns new camera photos taken at exactly the given model's latitude and longitude, oldest
     * first; the coordinates must equal the stored doubles, such as values returned by
     * getHomeLocation.
     */
    public ArrayList<PhotoModel> getVacationData(PhotoModel objPhotoModel) {
        Cursor cursor = null;
        ArrayList<PhotoModel> objPhotos;
        database = this.getReadableDatabase();
        try {
            // The doubles are concatenated as Java renders them, for example 12.5 becomes "12.5",
            // and compared with = rather than a tolerance, so only identical stored values match.
            String selectQuery = "select  * FROM "
                    + TABLE_PHOTOS +
                    " where source =\"camera\"" + " and latitude = " + objPhotoModel.getLatitude() + " and longitude = " + objPhotoModel.getLongitude() + " and " + PH_COLUMN_IS_NEW + " = " + 1 + " ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "ASC";
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenDate(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_DATE)));
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                    objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                    objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    objPhotos.add(objPhoto);

                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns at most one camera photo, the earliest taken at the given coordinates, with only
     * takenDate and takenAt filled, regardless of isNew.
     */
    public ArrayList<PhotoModel> getVacationStartDate(PhotoModel objPhotoModel) {
        Cursor cursor = null;
        ArrayList<PhotoModel> objPhotos;
        database = this.getReadableDatabase();
        try {
            // Unlike getVacationData this query does not filter on isNew, so already clustered
            // photos can be the earliest match.
            String selectQuery = "select  * FROM "
                    + TABLE_PHOTOS +
                    " where source =\"camera\"" + " and latitude = " + objPhotoModel.getLatitude() + " and longitude = " + objPhotoModel.getLongitude() + " ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "ASC LIMIT 1";
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenDate(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_DATE)));
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhotos.add(objPhoto);

                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads every cluster, including subtitle and id; returns an empty list when the table is
     * empty and the partly filled list if a read throws.
     */
    public ArrayList<ClustersModel> getClusterData() {
        Cursor cursor = null;
        ArrayList<ClustersModel> objClusters = null;
        database = this.getReadableDatabase();

        try {
            String selectQuery = "select * FROM " + TABLE_CLUSTERS;
            cursor = database.rawQuery(selectQuery, null);
            objClusters = new ArrayList<ClustersModel>();
            if (cursor.moveToFirst()) {
                do {
                    ClustersModel objCluster = new ClustersModel();
                    objCluster.setPhotoIds(cursor.getString(cursor.getColumnIndex(CL_COLUMN_PHOTOS_ID)));
                    objCluster.setClusterDate(cursor.getString(cursor.getColumnIndex(CL_DATE)));
                    // The cursor names the quoted columns without quotes, so the lookup uses
                    // "from" and "to" rather than CL_COLUMN_FROM and CL_COLUMN_TO.
                    objCluster.setFrom(cursor.getString(cursor.getColumnIndex("from")));
                    objCluster.setTo(cursor.getString(cursor.getColumnIndex("to")));
                    objCluster.setType(cursor.getInt(cursor.getColumnIndex(CL_COLUMN_TYPE)));
                    objCluster.setName(cursor.getString(cursor.getColumnIndex(CL_COLUMN_NAME)));
                    // The integer id is read as a string, which is also the form
                    // getSpecificClusterData and setClusterProcessed take.
                    objCluster.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objCluster.setSubTitle(cursor.getString(cursor.getColumnIndex(CL_COLUMN_SUBTITLE)));
                    objClusters.add(objCluster);

                } while (cursor.moveToNext());
            }
            return objClusters;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objClusters;
    }
    /**
     * Returns the cluster with the given id as a list of zero or one, without subtitle.
     */
    public ArrayList<ClustersModel> getSpecificClusterData(String column_id) {
        Cursor cursor = null;
        ArrayList<ClustersModel> objClusters = null;
        database = this.getReadableDatabase();

        try {
            String selectQuery = "select * FROM " + TABLE_CLUSTERS + " where " + COLUMN_ID + "=?";
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(column_id)});
            objClusters = new ArrayList<ClustersModel>();
            if (cursor.moveToFirst()) {
                do {
                    ClustersModel objCluster = new ClustersModel();
                    objCluster.setPhotoIds(cursor.getString(cursor.getColumnIndex(CL_COLUMN_PHOTOS_ID)));
                    objCluster.setClusterDate(cursor.getString(cursor.getColumnIndex(CL_DATE)));
                    objCluster.setFrom(cursor.getString(cursor.getColumnIndex("from")));
                    objCluster.setTo(cursor.getString(cursor.getColumnIndex("to")));
                    objCluster.setType(cursor.getInt(cursor.getColumnIndex(CL_COLUMN_TYPE)));
                    objCluster.setName(cursor.getString(cursor.getColumnIndex(CL_COLUMN_NAME)));
                    objCluster.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objClusters.add(objCluster);

                } while (cursor.moveToNext());
            }
            return objClusters;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objClusters;
    }

    /**
     * Returns all clusters of one type; the int parameter is the type value concatenated into the
     * query, and subtitle is not read.
     */
    public ArrayList<ClustersModel> getSpecificTypeClusters(int clusterName) {
        Cursor cursor = null;
        ArrayList<ClustersModel> objClusters = null;
        database = this.getReadableDatabase();

        try {
            String selectQuery = "select * FROM " + TABLE_CLUSTERS + " where type=" + clusterName;
            cursor = database.rawQuery(selectQuery, null);
            objClusters = new ArrayList<ClustersModel>();
            if (cursor.moveToFirst()) {
                do {
                    ClustersModel objCluster = new ClustersModel();
                    objCluster.setPhotoIds(cursor.getString(cursor.getColumnIndex(CL_COLUMN_PHOTOS_ID)));
                    objCluster.setClusterDate(cursor.getString(cursor.getColumnIndex(CL_DATE)));
                    objCluster.setFrom(cursor.getString(cursor.getColumnIndex("from")));
                    objCluster.setTo(cursor.getString(cursor.getColumnIndex("to")));
                    objCluster.setType(cursor.getInt(cursor.getColumnIndex(CL_COLUMN_TYPE)));
                    objCluster.setName(cursor.getString(cursor.getColumnIndex(CL_COLUMN_NAME)));
                    objCluster.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objClusters.add(objCluster);

                } while (cursor.moveToNext());
            }
            return objClusters;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objClusters;
    }

    /**
     * Loads the photos whose externalPhotoId is in idarray by issuing one IN query per chunk of at
     * most 500 ids and appending each chunk's rows. Rows are ordered by takendate within each
     * chunk only, and a failing chunk makes the whole call return null.
     */
    public ArrayList<PhotoModel> getClusterPhoto(String[] idarray) {
        Cursor cursor = null;
        database = this.getReadableDatabase();
        ArrayList<PhotoModel> objPhotos = new ArrayList<>();
        try {
            // The ids are queried in chunks of 500
            int totalLoop = idarray.length / 500;
            // Worked example: 1203 ids give totalLoop = 2 and perLoop = 203, so passes 0 and 1
            // take indexes 0-499 and 500-999, and pass 2 takes 1000-1202; with 1000 ids the final
            // pass takes the remainder of zero.
            int perLoop = idarray.length % 500;
            List<String> list = new ArrayList<>();
            int j = 0;
            // The loop runs totalLoop + 1 times so the final pass can pick up the remainder.
            for (int i = 0; i <= totalLoop; i++) {
                if (list.size() > 0) {
                    list.clear();
                }
                // A new list copy of the whole array is made on each pass; only the indexes of the
                // current chunk are read from it.
                List<String> arrayList = new ArrayList<>(Arrays.asList(idarray));
                if (i != totalLoop) {
                    for (int k = j; k < j + 500; k++) {
                        list.add(arrayList.get(k));
                    }
                    // j moves to the start of the next block of 500 after each full chunk.
                    j = (i + 1) * 500;
                } else {
                    for (int k = j; k < j + perLoop; k++) {
                        list.add(arrayList.get(k));
                    }
                }
                String[] array1 = list.toArray(new String[list.size()]);
                String placeholder = "";
                // Builds one ? per id, for example three ids give "?,?,?", so each value is bound
                // as an argument rather than concatenated.
                for (int k = 1; k <= array1.length; k++) {
                    if (k != array1.length)
                        placeholder += "?,";
                    else
                        placeholder += "?";
                }

                try {
                    if (!database.isOpen()) {
                        database = this.getReadableDatabase();
                    }
                    // Chunking keeps each statement at 500 bound arguments or fewer, under the
                    // limit SQLite places on parameters in a single statement; ids with no
                    // matching photo simply produce no row.
                    cursor = database.query(TABLE_PHOTOS, null, PH_COLUMN_EXTERNAL_PHOTO_ID + " IN" + "(" + placeholder + ")", array1, null, null, PH_COLUMN_TAKEN_DATE + " ASC");
                    cursor.getCount();
                    if (cursor.moveToFirst()) {
                        do {
                            PhotoModel objPhoto = new PhotoModel();
                            objPhoto.setTakenDate(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_DATE)));
                            objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                            objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                            objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                            objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                            objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                            objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                            objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                            objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                            objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                            objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                            objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                            objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                            objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                            objPhotos.add(objPhoto);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here discards rows collected from earlier chunks, so callers get
                    // null rather than a partial list.
                    return null;
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
            return objPhotos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objPhotos;
    }

    /**
     * Same mapping as getClusterPhoto but in a single IN query, so the number of ids is limited by
     * how many arguments SQLite accepts in one statement; null on error.
     */
    public ArrayList<PhotoModel> getClusterBookPhoto(String[] idarray) {
        Cursor cursor = null;
        ArrayList<PhotoModel> objPhotos;
        try {
            database = this.getReadableDatabase();

            String placeholder = "";
            // One placeholder per id, joined with commas and no trailing comma.
            for (int j = 1; j <= idarray.length; j++) {
                if (j != idarray.length)
                    placeholder += "?,";
                else
                    placeholder += "?";
            }

            // Rows come back ordered by takendate across the whole set, since there is only one
            // query.
            cursor = database.query(TABLE_PHOTOS, null, PH_COLUMN_EXTERNAL_PHOTO_ID + " IN" + "(" + placeholder + ")", idarray, null, null, PH_COLUMN_TAKEN_DATE + " ASC");
            cursor.getCount();
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenDate(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_DATE)));
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                    objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                    objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                    objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                    objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    objPhotos.add(objPhoto);
                } while (cursor.moveToNext());
            }
            return objPhotos;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Returns clusters not yet marked processed, with subtitle and id, so a later step can handle
     * each and then call setClusterProcessed.
     */
    public ArrayList<ClustersModel> getClusterDataUnprocessData() {
        Cursor cursor = null;
        ArrayList<ClustersModel> objClusters = null;
        try {
            database = this.getReadableDatabase();
            // Matches the 0 that insertClusterData stores and excludes rows that
            // setClusterProcessed has set to 1.
            String selectQuery = "select * FROM " + TABLE_CLUSTERS + " where " + CL_ISPROCESS + " = 0";
            cursor = database.rawQuery(selectQuery, null);
            objClusters = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    ClustersModel objCluster = new ClustersModel();
                    objCluster.setPhotoIds(cursor.getString(cursor.getColumnIndex(CL_COLUMN_PHOTOS_ID)));
                    objCluster.setClusterDate(cursor.getString(cursor.getColumnIndex(CL_DATE)));
                    objCluster.setFrom(cursor.getString(cursor.getColumnIndex("from")));
                    objCluster.setTo(cursor.getString(cursor.getColumnIndex("to")));
                    objCluster.setType(cursor.getInt(cursor.getColumnIndex(CL_COLUMN_TYPE)));
                    objCluster.setName(cursor.getString(cursor.getColumnIndex(CL_COLUMN_NAME)));
                    objCluster.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objCluster.setSubTitle(cursor.getString(cursor.getColumnIndex(CL_COLUMN_SUBTITLE)));
                    objClusters.add(objCluster);

                } while (cursor.moveToNext());
            }
            return objClusters;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objClusters;
    }

    /**
     * Chunked like getClusterPhoto, with the same indexes per pass, but ordered by takenAt within
     * each chunk and reopening the handle before every chunk.
     */
    public ArrayList<PhotoModel> getClusterPhotoForAlbum(String[] idarray) {
        Cursor cursor = null;
        ArrayList<PhotoModel> objPhotos = new ArrayList<>();
        try {
            // The ids are queried in chunks of 500
            int totalLoop = idarray.length / 500;
            int perLoop = idarray.length % 500;
            List<String> list = new ArrayList<>();
            int j = 0;
            for (int i = 0; i <= totalLoop; i++) {
                if (list.size() > 0) {
                    list.clear();
                }
                List<String> arrayList = new ArrayList<>(Arrays.asList(idarray));
                if (i != totalLoop) {
                    for (int k = j; k < j + 500; k++) {
                        list.add(arrayList.get(k));
                    }
                    j = (i + 1) * 500;
                } else {
                    for (int k = j; k < j + perLoop; k++) {
                        list.add(arrayList.get(k));
                    }
                }
                String[] array1 = list.toArray(new String[list.size()]);
                String placeholder = "";
                for (int k = 1; k <= array1.length; k++) {
                    if (k != array1.length)
                        placeholder += "?,";
                    else
                        placeholder += "?";
                }
                try {
                    database = this.getReadableDatabase();
                    // Ordering by takenAt instead of takendate keeps photos from the same day in
                    // time order inside each chunk.
                    cursor = database.query(TABLE_PHOTOS, null, PH_COLUMN_EXTERNAL_PHOTO_ID + " IN" + "(" + placeholder + ")", array1, null, null, PH_COLUMN_TAKEN_AT + " ASC");
                    cursor.getCount();
                    if (cursor.moveToFirst()) {
                        do {
                            PhotoModel objPhoto = new PhotoModel();
                            objPhoto.setTakenDate(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_DATE)));
                            objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                            objPhoto.setWidth(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_WIDTH)));
                            objPhoto.setHeight(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HEIGHT)));
                            objPhoto.setLatitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LAT)));
                            objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                            objPhoto.setFileType(cursor.getString(cursor.getColumnIndex(PH_COLUMN_FILE_TYPE)));
                            objPhoto.setSource(cursor.getString(cursor.getColumnIndex(PH_COLUMN_SOURCE)));
                            objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                            objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                            objPhoto.setNumOfFaces(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_FACES)));
                            objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                            objPhoto.setUsable(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_USABLE)) > 0);
                            objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                            objPhotos.add(objPhoto);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any chunk failure throws away the rows already gathered and yields null.
                    return null;
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
            return objPhotos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objPhotos;
    }

    /**
     * Marks one cluster as handled by setting isprocess to true (stored as 1), which removes it
     * from getClusterDataUnprocessData.
     */
    public boolean setClusterProcessed(String id) {

        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(CL_ISPROCESS, true);
            database.update(TABLE_CLUSTERS, contentValues, COLUMN_ID + "= ?", new String[]{String.valueOf(id)});
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears the new flag on every photo that has it, ending the current clustering round; the
     * isNew = 1 queries then return nothing until new photos are inserted.
     */
    public boolean setIsNewFalseInPhotoTableCluster() {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(PH_COLUMN_IS_NEW, false);
            // Only rows with isNew = 1 are touched, so rows already at 0 are not rewritten.
            database.update(TABLE_PHOTOS, contentValues, PH_COLUMN_IS_NEW + "= 1", null);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes clusters of the given type whose cldate lies between startDate and endDate, both
     * ends included, compared as text.
     */
    public void deDupCluster(String startDate, String endDate, int type) {
        try {
            database = this.getWritableDatabase();
            // The dates are bound as arguments while the int type is concatenated into the clause.
            database.delete(TABLE_CLUSTERS, CL_COLUMN_TYPE + "=" + type + " " + "and" + " (" + CL_DATE + " BETWEEN ? AND ?)", new String[]{String.valueOf(startDate), String.valueOf(endDate)});
            String DELETE_EMP = "delete FROM " + TABLE_CLUSTERS + " where " + CL_COLUMN_TYPE + " =" + type + " and (" + CL_DATE + " BETWEEN \"" + startDate + "\"" + " AND " + "\"" + endDate + "\")";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the new camera photos, oldest first, with the fields clustering needs: time,
     * external id, url, longitude, the three numbers and the new flag.
     */
    public ArrayList<PhotoModel> getNewPhotoForCluster() {
        ArrayList<PhotoModel> objPhotos;
        Cursor cursor = null;
        try {
            database = this.getReadableDatabase();
            String selectQuery = "select  *"
                    + " FROM " +
                    TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + PH_COLUMN_IS_NEW + " = " + 1 + " ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "ASC";
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<PhotoModel>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setTakenAt(cursor.getString(cursor.getColumnIndex(PH_COLUMN_TAKEN_AT)));
                    objPhoto.setExternalPhotoId(cursor.getString(cursor.getColumnIndex(PH_COLUMN_EXTERNAL_PHOTO_ID)));
                    objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                    objPhoto.setUrl(cursor.getString(cursor.getColumnIndex(PH_COLUMN_URL)));
                    objPhoto.setLongitude(cursor.getDouble(cursor.getColumnIndex(PH_COLUMN_LONG)));
                    // Vacation and holiday numbers are only filled in by this reader and the
                    // dedicated number lookups.
                    objPhoto.setVacationNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_VACATION_NUMBER)));
                    objPhoto.setHolidayNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HOLIDAY_NUMBER)));
                    objPhoto.setNew(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_IS_NEW)) > 0);
                    objPhotos.add(objPhoto);
                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Writes each photo's own duplicate number to every Photos row with its externalPhotoId, as
     * separate updates without a shared transaction.
     */
    public boolean setDuplicatePhoto(ArrayList<PhotoModel> arrPhotoModel) {
        try {
            database = this.getWritableDatabase();
            for (PhotoModel objPhotoModel : arrPhotoModel) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(PH_COLUMN_DUPLICATE_NUMBER, objPhotoModel.getDuplicateNum());
                database.update(TABLE_PHOTOS, contentValues, PH_COLUMN_EXTERNAL_PHOTO_ID + "= ?", new String[]{String.valueOf(objPhotoModel.getExternalPhotoId())});
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gives every photo in the list the same vacation number, one update per photo keyed by
     * externalPhotoId.
     */
    public boolean setVacationNumber(ArrayList<PhotoModel> arrPhotoModel, int number) {
        try {
            database = this.getWritableDatabase();
            for (PhotoModel objPhotoModel : arrPhotoModel) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(PH_COLUMN_VACATION_NUMBER, number);
                database.update(TABLE_PHOTOS, contentValues, PH_COLUMN_EXTERNAL_PHOTO_ID + "= ?", new String[]{String.valueOf(objPhotoModel.getExternalPhotoId())});
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gives every photo in the list the same holiday number, one update per photo keyed by
     * externalPhotoId.
     */
    public boolean setHolidayNumber(ArrayList<PhotoModel> arrPhotoModel, int number) {
        try {
            database = this.getWritableDatabase();
            for (PhotoModel objPhotoModel : arrPhotoModel) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(PH_COLUMN_HOLIDAY_NUMBER, number);
                database.update(TABLE_PHOTOS, contentValues, PH_COLUMN_EXTERNAL_PHOTO_ID + "= ?", new String[]{String.valueOf(objPhotoModel.getExternalPhotoId())});
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns at most one model carrying the duplicate number of the most recently taken already
     * clustered camera photo whose number is non-zero; empty when none.
     */
    public ArrayList<PhotoModel> getDuplicateNumber() {

        ArrayList<PhotoModel> objPhotos;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            // isNew = 0 limits the search to earlier rounds and != 0 skips unassigned rows; the
            // newest by takenAt is taken, which is not necessarily the largest number.
            String selectQuery = "select " + PH_COLUMN_DUPLICATE_NUMBER + " FROM "
                    + TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + PH_COLUMN_IS_NEW + " = " + 0 + " and " + PH_COLUMN_DUPLICATE_NUMBER + "!=" + 0 + " ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "DESC LIMIT 1";
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setDuplicateNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_DUPLICATE_NUMBER)));
                    objPhotos.add(objPhoto);

                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Same lookup as getDuplicateNumber applied to the vacation number.
     */
    public ArrayList<PhotoModel> getVacationNumber() {

        ArrayList<PhotoModel> objPhotos;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select " + PH_COLUMN_VACATION_NUMBER + " FROM "
                    + TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + PH_COLUMN_IS_NEW + " = " + 0 + " and " + PH_COLUMN_VACATION_NUMBER + "!=" + 0 + " ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "DESC LIMIT 1";
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setVacationNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_VACATION_NUMBER)));
                    objPhotos.add(objPhoto);

                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Same lookup as getDuplicateNumber applied to the holiday number.
     */
    public ArrayList<PhotoModel> getHolidayNumber() {

        ArrayList<PhotoModel> objPhotos;
        Cursor cursor = null;
        database = this.getReadableDatabase();
        try {
            String selectQuery = "select " + PH_COLUMN_HOLIDAY_NUMBER + " FROM "
                    + TABLE_PHOTOS +
                    " where source =\"camera\"" + " and " + PH_COLUMN_IS_NEW + " = " + 0 + " and " + PH_COLUMN_HOLIDAY_NUMBER + "!=" + 0 + " ORDER BY (" + PH_COLUMN_TAKEN_AT + ") " + "DESC LIMIT 1";
            cursor = database.rawQuery(selectQuery, null);
            objPhotos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    PhotoModel objPhoto = new PhotoModel();
                    objPhoto.setHolidayNum(cursor.getInt(cursor.getColumnIndex(PH_COLUMN_HOLIDAY_NUMBER)));
                    objPhotos.add(objPhoto);

                } while (cursor.moveToNext());
            }
            return objPhotos;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Adds one book row; the new id is not returned, so callers read it back with
     * getRecentCreatedRowID.
     */
    public boolean insertBooksData(BooksModel objBooks) {

        database = this.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(B_COLUMN_CREATED_BY, objBooks.getCreatedBy());
            contentValues.put(B_COLUMN_IS_VIEWED, objBooks.isViewed());
            contentValues.put(B_COLUMN_SKU, objBooks.getSku());
            contentValues.put(B_COLUMN_TITLE, objBooks.getTitle());
            contentValues.put(B_COLUMN_PHOTOS_SOURCE_ID, objBooks.getPhotosSourceId());
            contentValues.put(B_COLUMN_PHOTOS_SOURCE, objBooks.getPhotosSource());
            contentValues.put(B_COLUMN_CREATED_AT, objBooks.getCreatedAt());
            contentValues.put(B_COLUMN_UPDATED_AT, objBooks.getUpdatedAt());
            contentValues.put(B_COLUMN_CLUSTERID, objBooks.getClusterID());
            contentValues.put(B_COLUMN_SERVICE_TYPE, objBooks.getServiceType());
            contentValues.put(B_COLUMN_CREATED_DATETIME, objBooks.getCreatedtime());
            contentValues.put(B_COLUMN_REGION, objBooks.getRegion());
            database.insert(TABLE_BOOKS, null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the largest id in the named table as a string, or null when the table is empty.
     * Books and layout tables use AUTOINCREMENT, so right after an insert this is the id of that
     * new row as long as no other insert happened in between.
     */
    public String getRecentCreatedRowID(String TABLE_NAME) {
        Cursor cursor = null;
        String recentCreatedRowID = null;
        database = this.getReadableDatabase();
        try {
            // The table name is concatenated, so it must be one of the table constants rather than
            // user text.
            String selectQuery = "select " + COLUMN_ID + " FROM " + TABLE_NAME + " ORDER BY (" + COLUMN_ID + ") DESC LIMIT 1";
            cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    recentCreatedRowID = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                } while (cursor.moveToNext());
            }
            return recentCreatedRowID;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return recentCreatedRowID;
    }

    /**
     * Adds one layout row for a book; returns true unless an exception is thrown.
     */
    public boolean insertBooklayoutData(BookLayoutsModel objBookLayout) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BL_COLUMN_BOOK_ID, objBookLayout.getBookId());
            contentValues.put(BL_COLUMN_TYPE, objBookLayout.getType());
            contentValues.put(BL_COLUMN_LAYOUT_ID, objBookLayout.getLayoutId());
            contentValues.put(BL_COLUMN_PAGE_NO, objBookLayout.getPageNo());
            database.insert(TABLE_BOOK_LAYOUTS, null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sets each page's stored pageno to its model page number plus 2, one update per layout row
     * id; for example page 3 is stored as 5.
     */
    public boolean updateBooklayoutData(ArrayList<BookPageModel> arr) {
        try {
            database = this.getWritableDatabase();
            for (BookPageModel objBookPageModel : arr) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(BL_COLUMN_PAGE_NO, objBookPageModel.getPageNo() + 2);
                database.update(TABLE_BOOK_LAYOUTS, contentValues, COLUMN_ID + "= ?", new String[]{String.valueOf(objBookPageModel.getId())});
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Leaves books whose createdBy is 1 unchanged and returns true; for any other existing book it
     * writes the current time in milliseconds to updatedAt and returns true when a row changed.
     * Example: an auto book (createdBy 0) gets a fresh updatedAt and moves to the front of the
     * createdBy = 0 list.
     */
    public boolean updateAutoCreatedBookAsUserCreated(String bookId) {
        try {
            String BOOK_QUERY = "select * FROM " + TABLE_BOOKS + " where " + COLUMN_ID + " = ? ";
            database = this.getReadableDatabase();
            Cursor bookCursor = database.rawQuery(BOOK_QUERY, new String[]{String.valueOf(bookId)});
            // When no book has this id, the code falls through to the update, which changes 0
            // rows, so the result is false.
            if (bookCursor.moveToFirst()) {
                int createdUser = bookCursor.getInt(bookCursor.getColumnIndex(B_COLUMN_CREATED_BY));
                // Books already created by the user are left unchanged
                if (createdUser == 1) {
                    bookCursor.close();
                    return true;
                }
            }
            bookCursor.close();
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // The stamp is the millisecond value turned into a string; createdBy itself is not
            // changed by this method.
            contentValues.put(B_COLUMN_UPDATED_AT, "" + Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()));
            int count = database.update(TABLE_BOOKS, contentValues, COLUMN_ID + "= ?", new String[]{String.valueOf(bookId)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds one photo placement for a layout, including both crop sets and the edit and delete
     * flags; the thumbnail and filtered-size columns are left for later updates.
     */
    public boolean insertBooklayoutPhotosData(BookLayoutPhotosModel objBookLayoutPhotos) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BLP_COLUMN_BOOK_ID, objBookLayoutPhotos.getBookLayoutId());
            contentValues.put(BLP_COLUMN_TAG, objBookLayoutPhotos.getTag());
            contentValues.put(BLP_COLUMN_PHOTO_ID, objBookLayoutPhotos.getPhotoId());
            contentValues.put(BLP_COLUMN_CROP_X, objBookLayoutPhotos.getCropX());
            contentValues.put(BLP_COLUMN_CROP_Y, objBookLayoutPhotos.getCropY());
            contentValues.put(BLP_COLUMN_CROP_W, objBookLayoutPhotos.getCropWidth());
            contentValues.put(BLP_COLUMN_CROP_H, objBookLayoutPhotos.getCropHeight());
            contentValues.put(BLP_COLUMN_CROP_ROTATION, objBookLayoutPhotos.getRotation());
            contentValues.put(BLP_COLUMN_CROP_X_OUTPUTJSON, objBookLayoutPhotos.getCropXoutPutJson());
            contentValues.put(BLP_COLUMN_CROP_Y_OUTPUTJSON, objBookLayoutPhotos.getCropYoutPutJson());
            contentValues.put(BLP_COLUMN_CROP_W_OUTPUTJSON, objBookLayoutPhotos.getCropWidthoutPutJson());
            contentValues.put(BLP_COLUMN_CROP_H_OUTPUTJSON, objBookLayoutPhotos.getCropHeightoutPutJson());
            // Boolean values are stored as 1 or 0, which the readers check against the text "1".
            contentValues.put(BLP_COLUMN_IS_IMAGE_EDITED, objBookLayoutPhotos.isEdited());
            contentValues.put(BLP_COLUMN_FILTERED_IMAGE_URL, objBookLayoutPhotos.getFilteredImageUrl());
            contentValues.put(BLP_COLUMN_SELECTED_FILTER, objBookLayoutPhotos.getSelectedFilter());
            contentValues.put(BLP_COLUMN_IS_INHANCED, objBookLayoutPhotos.getIsEnhanced());
            contentValues.put(BLP_COLUMN_IS_DELETED, objBookLayoutPhotos.isDeleted());
            database.insert(TABLE_BOOK_LAYOUT_PHOTOS, null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Adds one text box for a layout; the captured image path of the model is written into the
     * photoId column.
     */
    public boolean insertBooklayoutTextsData(BookLayoutTextsModel objBookLayoutTexts) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BLT_COLUMN_BOOK_ID, objBookLayoutTexts.getBookLayoutId());
            contentValues.put(BLT_COLUMN_TAG, objBookLayoutTexts.getTag());
            contentValues.put(BLT_COLUMN_FONT_COLOR, objBookLayoutTexts.getFontColor());
            contentValues.put(BLT_COLUMN_FONT_NAME, objBookLayoutTexts.getFontName());
            contentValues.put(BLT_COLUMN_FONT_SIZE, objBookLayoutTexts.getFontSize());
            contentValues.put(BLT_COLUMN_X, objBookLayoutTexts.getX());
            contentValues.put(BLT_COLUMN_Y, objBookLayoutTexts.getY());
            contentValues.put(BLT_COLUMN_WIDTH, objBookLayoutTexts.getWidth());
            contentValues.put(BLT_COLUMN_HEIGHT, objBookLayoutTexts.getHeight());
            contentValues.put(BLT_COLUMN_LINE_HEIGHT, objBookLayoutTexts.getLineHeight());
            contentValues.put(BLT_COLUMN_KERNING, objBookLayoutTexts.getKerning());
            contentValues.put(BLT_COLUMN_TEXT, objBookLayoutTexts.getText());
            contentValues.put(BLT_COLUMN_ALIGNMENT, objBookLayoutTexts.getAlignment());
            // This is the column that getBookLayoutTextDataBasisOnBookID reads back through
            // setPhotoId, which upDatePageRearrangeData relies on when it copies the value back
            // before re-inserting.
            contentValues.put(BLT_COLUMN_PHOTO_ID, objBookLayoutTexts.getCapturedImageLocation());
            database.insert(TABLE_BOOK_LAYOUT_TEXTS, null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the book with the given id as a list of zero or one entries; never null, since the
     * list is created before the query.
     */
    public ArrayList<BooksModel> getBooksTableData(String bookId) {

        ArrayList<BooksModel> objBooks = new ArrayList<>();
        Cursor cursor = null;
        try {
            String QUERY = "select * FROM " + TABLE_BOOKS + " where " + COLUMN_ID + " = ? ";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(bookId)});
            if (cursor.moveToFirst()) {
                do {
                    BooksModel objBook = new BooksModel();
                    objBook.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBook.setCreatedBy(cursor.getInt(cursor.getColumnIndex(B_COLUMN_CREATED_BY)));
                    objBook.setViewed(cursor.getInt(cursor.getColumnIndex(B_COLUMN_IS_VIEWED)) > 0);
                    objBook.setSku(cursor.getString(cursor.getColumnIndex(B_COLUMN_SKU)));
                    objBook.setTitle(cursor.getString(cursor.getColumnIndex(B_COLUMN_TITLE)));
                    objBook.setPhotosSourceId(cursor.getString(cursor.getColumnIndex(B_COLUMN_PHOTOS_SOURCE_ID)));
                    objBook.setPhotosSource(cursor.getString(cursor.getColumnIndex(B_COLUMN_PHOTOS_SOURCE)));
                    // servicetype is stored as text and read with getInt, so it must hold a
                    // numeric string.
                    objBook.setServiceType(cursor.getInt(cursor.getColumnIndex(B_COLUMN_SERVICE_TYPE)));
                    objBook.setCreatedAt(cursor.getString(cursor.getColumnIndex(B_COLUMN_CREATED_AT)));
                    objBook.setUpdatedAt(cursor.getString(cursor.getColumnIndex(B_COLUMN_UPDATED_AT)));
                    objBooks.add(objBook);
                } while (cursor.moveToNext());
            }
            return objBooks;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBooks;
    }

    /**
     * Returns all books for the current static region, newest createddatetime first; clusterid and
     * servicetype are not read.
     */
    public ArrayList<BooksModel> getBooksTableDataForBookSelf() {

        ArrayList<BooksModel> objBooks = new ArrayList<>();
        Cursor cursor = null;
        try {
            String QUERY = "select * FROM " + TABLE_BOOKS + " where " + B_COLUMN_REGION + " = ? " + "ORDER BY (" + B_COLUMN_CREATED_DATETIME + ") DESC";
            database = this.getReadableDatabase();
            // The region comes from a static field rather than a parameter, so it must be set
            // before this is called to get the intended books.
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(Mivitec.region)});
            if (cursor.moveToFirst()) {
                do {
                    BooksModel objBook = new BooksModel();
                    objBook.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBook.setCreatedBy(cursor.getInt(cursor.getColumnIndex(B_COLUMN_CREATED_BY)));
                    objBook.setViewed(cursor.getInt(cursor.getColumnIndex(B_COLUMN_IS_VIEWED)) > 0);
                    objBook.setSku(cursor.getString(cursor.getColumnIndex(B_COLUMN_SKU)));
                    objBook.setTitle(cursor.getString(cursor.getColumnIndex(B_COLUMN_TITLE)));
                    objBook.setPhotosSourceId(cursor.getString(cursor.getColumnIndex(B_COLUMN_PHOTOS_SOURCE_ID)));
                    objBook.setPhotosSource(cursor.getString(cursor.getColumnIndex(B_COLUMN_PHOTOS_SOURCE)));
                    objBook.setCreatedAt(cursor.getString(cursor.getColumnIndex(B_COLUMN_CREATED_AT)));
                    objBook.setUpdatedAt(cursor.getString(cursor.getColumnIndex(B_COLUMN_UPDATED_AT)));
                    objBooks.add(objBook);
                } while (cursor.moveToNext());
            }
            return objBooks;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBooks;
    }

    /**
     * Splits the region's books by createdBy: true returns createdBy = 1 sorted by
     * createddatetime, false returns createdBy = 0 sorted by updatedAt, both newest first.
     */
    public ArrayList<BooksModel> getManualBooksTableDataForBookSelf(boolean isUserCreated) {

        ArrayList<BooksModel> objBooks = new ArrayList<>();
        Cursor cursor = null;
        try {
            String QUERY;
            // The two branches differ in the createdBy value and in the sort column; books with
            // any other createdBy value appear in neither list.
            if (isUserCreated)
                QUERY = "select * FROM " + TABLE_BOOKS + " where " + B_COLUMN_REGION + " = ? and " + B_COLUMN_CREATED_BY + " = 1 ORDER BY (" + B_COLUMN_CREATED_DATETIME + ") DESC";
            else
                QUERY = "select * FROM " + TABLE_BOOKS + " where " + B_COLUMN_REGION + " = ? and " + B_COLUMN_CREATED_BY + " = 0 ORDER BY (" + B_COLUMN_UPDATED_AT + ") DESC";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(Mivitec.region)});
            if (cursor.moveToFirst()) {
                do {

                    BooksModel objBook = new BooksModel();
                    objBook.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBook.setCreatedBy(cursor.getInt(cursor.getColumnIndex(B_COLUMN_CREATED_BY)));
                    objBook.setViewed(cursor.getInt(cursor.getColumnIndex(B_COLUMN_IS_VIEWED)) > 0);
                    objBook.setSku(cursor.getString(cursor.getColumnIndex(B_COLUMN_SKU)));
                    objBook.setTitle(cursor.getString(cursor.getColumnIndex(B_COLUMN_TITLE)));
                    objBook.setPhotosSourceId(cursor.getString(cursor.getColumnIndex(B_COLUMN_PHOTOS_SOURCE_ID)));
                    objBook.setPhotosSource(cursor.getString(cursor.getColumnIndex(B_COLUMN_PHOTOS_SOURCE)));
                    objBook.setCreatedAt(cursor.getString(cursor.getColumnIndex(B_COLUMN_CREATED_AT)));
                    objBook.setUpdatedAt(cursor.getString(cursor.getColumnIndex(B_COLUMN_UPDATED_AT)));
                    objBooks.add(objBook);
                } while (cursor.moveToNext());
            }
            return objBooks;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBooks;
    }

    /**
     * Returns books with isViewed = 0 in ascending id order, filling only id and cluster id.
     */
    public ArrayList<BooksModel> getBooksDataNotViewed() {

        ArrayList<BooksModel> objBooks = new ArrayList<>();
        Cursor cursor = null;
        try {
            database = this.getReadableDatabase();
            cursor = database.rawQuery("select * FROM " + TABLE_BOOKS + " where " + B_COLUMN_IS_VIEWED + " = " + 0 + " ORDER BY (" + COLUMN_ID + ") ", null);
            if (cursor.moveToFirst()) {
                do {
                    BooksModel objBook = new BooksModel();
                    objBook.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBook.setClusterID(cursor.getString(cursor.getColumnIndex(B_COLUMN_CLUSTERID)));
                    objBooks.add(objBook);
                } while (cursor.moveToNext());
            }
            return objBooks;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBooks;
    }

    /**
     * Marks a book as viewed, which removes it from getBooksDataNotViewed.
     */
    public boolean setBookViewed(String id) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(B_COLUMN_IS_VIEWED, true);
            database.update(TABLE_BOOKS, contentValues, COLUMN_ID + "= ?", new String[]{String.valueOf(id)});
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes only the Books row for the id; its layouts, layout photos and texts, and tray rows
     * are not touched here. Returns true when a row was removed.
     */
    public boolean deleteBook(String id) {
        try {
            database = this.getWritableDatabase();
            int count = database.delete(TABLE_BOOKS, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when at least one book has the id, false when none or on error.
     */
    public boolean isBookExists(String bookId) {
        Cursor cursor = null;
        try {
            String selectQuery = "select * FROM " + TABLE_BOOKS + " where " + COLUMN_ID + "=?";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(bookId)});
            if (cursor == null)
                return false;

            int numRows = cursor.getCount();

            if (numRows > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Returns all layout rows of a book ordered by pageno, so the cover at -1 comes before page 0.
     */
    public ArrayList<BookLayoutsModel> getBookLayoutDataBasisOnBookID(String bookId) {

        ArrayList<BookLayoutsModel> objBookLayout = new ArrayList<>();
        Cursor cursor = null;
        try {
            String QUERY = "select * FROM " + TABLE_BOOK_LAYOUTS + " where " + BL_COLUMN_BOOK_ID + "=? ORDER BY (" + BL_COLUMN_PAGE_NO + ") ASC";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(bookId)});
            if (cursor.moveToFirst()) {
                do {
                    BookLayoutsModel objBookLayouts = new BookLayoutsModel();
                    objBookLayouts.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBookLayouts.setBookId(cursor.getString(cursor.getColumnIndex(BL_COLUMN_BOOK_ID)));
                    objBookLayouts.setPageNo(cursor.getInt(cursor.getColumnIndex(BL_COLUMN_PAGE_NO)));
                    objBookLayouts.setType(cursor.getInt(cursor.getColumnIndex(BL_COLUMN_TYPE)));
                    objBookLayouts.setLayoutId(cursor.getString(cursor.getColumnIndex(BL_COLUMN_LAYOUT_ID)));
                    objBookLayout.add(objBookLayouts);
                } while (cursor.moveToNext());
            }
            return objBookLayout;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBookLayout;
    }

    /**
     * Returns only the cover layout row (pageno -1) of a book, as a list so a missing cover gives
     * an empty list.
     */
    public ArrayList<BookLayoutsModel> getBookLayoutCoverInfoBasisOnBookID(String bookId) {

        ArrayList<BookLayoutsModel> objBookLayout = new ArrayList<>();
        Cursor cursor = null;
        try {
            String QUERY = "select * FROM " + TABLE_BOOK_LAYOUTS + " where " + BL_COLUMN_BOOK_ID + "=? and " + BL_COLUMN_PAGE_NO + "=-1" + " ORDER BY (" + BL_COLUMN_PAGE_NO + ")";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(bookId)});
            if (cursor.moveToFirst()) {
                do {
                    BookLayoutsModel objBookLayouts = new BookLayoutsModel();
                    objBookLayouts.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBookLayouts.setBookId(cursor.getString(cursor.getColumnIndex(BL_COLUMN_BOOK_ID)));
                    objBookLayouts.setPageNo(cursor.getInt(cursor.getColumnIndex(BL_COLUMN_PAGE_NO)));
                    objBookLayouts.setType(cursor.getInt(cursor.getColumnIndex(BL_COLUMN_TYPE)));
                    objBookLayouts.setLayoutId(cursor.getString(cursor.getColumnIndex(BL_COLUMN_LAYOUT_ID)));
                    objBookLayout.add(objBookLayouts);
                } while (cursor.moveToNext());
            }
            return objBookLayout;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBookLayout;
    }

    /**
     * Returns the photo placements of one layout in insertion order; the parameter is a
     * BookLayouts row id even though the method name mentions a book id.
     */
    public ArrayList<BookLayoutPhotosModel> getBookLayoutPhotosDataBasisOnBookID(String layoutID) {

        ArrayList<BookLayoutPhotosModel> objBookPhotos = new ArrayList<>();
        Cursor cursor = null;
        try {
            String QUERY = "select * FROM " + TABLE_BOOK_LAYOUT_PHOTOS + " where " + BLP_COLUMN_BOOK_ID + "=? ORDER BY (" + COLUMN_ID + ") ASC";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(layoutID)});
            if (cursor.moveToFirst()) {
                do {
                    BookLayoutPhotosModel objBookLayoutPhotos = new BookLayoutPhotosModel();
                    objBookLayoutPhotos.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBookLayoutPhotos.setBookLayoutId(cursor.getString(cursor.getColumnIndex(BLP_COLUMN_BOOK_ID)));
                    objBookLayoutPhotos.setTag(cursor.getInt(cursor.getColumnIndex(BLP_COLUMN_TAG)));
                    objBookLayoutPhotos.setPhotoId(cursor.getString(cursor.getColumnIndex(BLP_COLUMN_PHOTO_ID)));
                    objBookLayoutPhotos.setCropX(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_X)));
                    objBookLayoutPhotos.setCropY(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_Y)));
                    objBookLayoutPhotos.setCropWidth(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_W)));
                    objBookLayoutPhotos.setCropHeight(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_H)));
                    // Rotation is stored as DOUBLE and read with getInt, so 90.0 reads as 90 and
                    // 45.5 as 45.
                    objBookLayoutPhotos.setRotation(cursor.getInt(cursor.getColumnIndex(BLP_COLUMN_CROP_ROTATION)));
                    objBookLayoutPhotos.setFilteredImageUrl(cursor.getString(cursor.getColumnIndex(BLP_COLUMN_FILTERED_IMAGE_URL)));
                    objBookLayoutPhotos.setSelectedFilter(cursor.getInt(cursor.getColumnIndex(BLP_COLUMN_SELECTED_FILTER)));
                    objBookLayoutPhotos.setIsEnhanced(cursor.getInt(cursor.getColumnIndex(BLP_COLUMN_IS_INHANCED)));
                    objBookLayoutPhotos.setThumbNailUrl(cursor.getString(cursor.getColumnIndex(BLP_COLUMN_THUMBNAIL_URL)));
                    objBookLayoutPhotos.setCropXoutPutJson(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_X_OUTPUTJSON)));
                    objBookLayoutPhotos.setCropYoutPutJson(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_Y_OUTPUTJSON)));
                    objBookLayoutPhotos.setCropWidthoutPutJson(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_W_OUTPUTJSON)));
                    objBookLayoutPhotos.setCropHeightoutPutJson(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_H_OUTPUTJSON)));
                    objBookLayoutPhotos.setFilteredOriginalHeightoutPutJson(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_FILTERED_H_OUTPUTJSON)));
                    objBookLayoutPhotos.setFilteredOriginalWidthoutPutJson(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_FILTERED_W_OUTPUTJSON)));
                    // Only the text "1" counts as true; a null in this column makes equals throw,
                    // and the catch then returns the rows read so far.
                    if (cursor.getString(cursor.getColumnIndex(BLP_COLUMN_IS_IMAGE_EDITED)).equals("1")) {
                        objBookLayoutPhotos.setEdited(true);
                    } else {
                        objBookLayoutPhotos.setEdited(false);
                    }
                    if (cursor.getString(cursor.getColumnIndex(BLP_COLUMN_IS_DELETED)).equals("1")) {
                        objBookLayoutPhotos.setDeleted(true);
                    } else {
                        objBookLayoutPhotos.setDeleted(false);
                    }
                    objBookPhotos.add(objBookLayoutPhotos);
                } while (cursor.moveToNext());
            }
            return objBookPhotos;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBookPhotos;
    }

    /**
     * Returns the text boxes of one layout in insertion order; the parameter is a BookLayouts row
     * id.
     */
    public ArrayList<BookLayoutTextsModel> getBookLayoutTextDataBasisOnBookID(String layoutID) {

        ArrayList<BookLayoutTextsModel> objBookTexts = new ArrayList<>();
        Cursor cursor = null;
        try {
            String QUERY = "select * FROM " + TABLE_BOOK_LAYOUT_TEXTS + " where " + BLT_COLUMN_BOOK_ID + "=? ORDER BY (" + COLUMN_ID + ") ASC";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(layoutID)});
            if (cursor.moveToFirst()) {
                do {
                    BookLayoutTextsModel objBookLayoutTexts = new BookLayoutTextsModel();
                    objBookLayoutTexts.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBookLayoutTexts.setBookLayoutId(cursor.getString(cursor.getColumnIndex(BLT_COLUMN_BOOK_ID)));
                    objBookLayoutTexts.setTag(cursor.getInt(cursor.getColumnIndex(BLT_COLUMN_TAG)));
                    objBookLayoutTexts.setFontColor(cursor.getString(cursor.getColumnIndex(BLT_COLUMN_FONT_COLOR)));
                    objBookLayoutTexts.setFontName(cursor.getString(cursor.getColumnIndex(BLT_COLUMN_FONT_NAME)));
                    objBookLayoutTexts.setFontSize(cursor.getInt(cursor.getColumnIndex(BLT_COLUMN_FONT_SIZE)));
                    objBookLayoutTexts.setX(cursor.getDouble(cursor.getColumnIndex(BLT_COLUMN_X)));
                    objBookLayoutTexts.setY(cursor.getDouble(cursor.getColumnIndex(BLT_COLUMN_Y)));
                    objBookLayoutTexts.setKerning(cursor.getInt(cursor.getColumnIndex(BLT_COLUMN_KERNING)));
                    objBookLayoutTexts.setLineHeight(cursor.getInt(cursor.getColumnIndex(BLT_COLUMN_LINE_HEIGHT)));
                    objBookLayoutTexts.setWidth(cursor.getDouble(cursor.getColumnIndex(BLT_COLUMN_WIDTH)));
                    objBookLayoutTexts.setHeight(cursor.getDouble(cursor.getColumnIndex(BLT_COLUMN_HEIGHT)));
                    objBookLayoutTexts.setText(cursor.getString(cursor.getColumnIndex(BLT_COLUMN_TEXT)));
                    // This column holds the captured image path, so the model's photo id here is
                    // that path.
                    objBookLayoutTexts.setPhotoId(cursor.getString(cursor.getColumnIndex(BLT_COLUMN_PHOTO_ID)));
                    objBookLayoutTexts.setAlignment(cursor.getInt(cursor.getColumnIndex(BLT_COLUMN_ALIGNMENT)));
                    objBookTexts.add(objBookLayoutTexts);
                } while (cursor.moveToNext());
            }
            return objBookTexts;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBookTexts;
    }

    /**
     * Removes every photo placement of one layout; true when at least one row was deleted.
     */
    public boolean deleteBookLayoutPhotosData(String layout_Id) {
        try {
            database = this.getWritableDatabase();
            int count = database.delete(TABLE_BOOK_LAYOUT_PHOTOS, BLP_COLUMN_BOOK_ID + "=?", new String[]{String.valueOf(layout_Id)});
            if (count > 0)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Updates crop values and photo id of the placement matched by layout id and the same photo
     * id, so the photo id written is the one already stored.
     */
    public boolean updateBookCoverInfoInBookLayoutPhotostable(BookLayoutPhotosModel objBookLayoutPhotos) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BLP_COLUMN_PHOTO_ID, objBookLayoutPhotos.getPhotoId());
            contentValues.put(BLP_COLUMN_CROP_W, objBookLayoutPhotos.getCropWidth());
            contentValues.put(BLP_COLUMN_CROP_H, objBookLayoutPhotos.getCropHeight());
            contentValues.put(BLP_COLUMN_CROP_X, objBookLayoutPhotos.getCropX());
            contentValues.put(BLP_COLUMN_CROP_Y, objBookLayoutPhotos.getCropY());
            int count = database.update(TABLE_BOOK_LAYOUT_PHOTOS, contentValues, BLP_COLUMN_BOOK_ID + "= ? and " + BLP_COLUMN_PHOTO_ID + "= ?", new String[]{String.valueOf(objBookLayoutPhotos.getBookLayoutId()), String.valueOf(objBookLayoutPhotos.getPhotoId())});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes every text box of one layout; files at the stored image paths are not deleted here.
     */
    public boolean deleteBookLayoutTextData(String layout_Id) {
        try {
            database = this.getWritableDatabase();
            int count = database.delete(TABLE_BOOK_LAYOUT_TEXTS, BLT_COLUMN_BOOK_ID + "=?", new String[]{String.valueOf(layout_Id)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces the template layoutId of one BookLayouts row.
     */
    public boolean updateBookCoverInfoInBookLayout(String bookLayoutId, String layoutId) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BL_COLUMN_LAYOUT_ID, layoutId);
            int count = database.update(TABLE_BOOK_LAYOUTS, contentValues, COLUMN_ID + "= ?", new String[]{String.valueOf(bookLayoutId)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finds the first layout row the cursor yields for the given book and hands its row id to
     * updateTextTable; books without a layout row are left unchanged.
     */
    public void updateTableBookLayoutText(String bookID, String ID, String photoID, TextBoxModel objTextBoxModel) {

        database = this.getWritableDatabase();
        String selectLayoutIds = "SELECT * FROM " + TABLE_BOOK_LAYOUTS;
        Cursor cursor = database.rawQuery(selectLayoutIds, null);
        if (cursor != null) {
            // Scans every layout of every book and compares in Java rather than filtering in SQL.
            while (cursor.moveToNext()) {
                // The stored bookId is compared with the trimmed argument, so surrounding spaces
                // in the caller's id do not prevent a match.
                if (cursor.getString(cursor.getColumnIndex(BL_COLUMN_BOOK_ID)).equals(bookID.trim())) {
                    String bookLayoutid = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                    // The layout row id is passed as updateTextTable's bookID argument, which that
                    // method matches against bookLayoutId.
                    updateTextTable(bookLayoutid, objTextBoxModel);
                    break;
                }
            }
            cursor.close();
        }

    }

    /**
     * For the text box with the given layout id and tag, deletes any image files the current rows
     * point to and then stores the new text and captured image path.
     */
    public void updateTextTable(String bookID, TextBoxModel textBoxModel) {

        database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_BOOK_LAYOUT_TEXTS + " WHERE " + BLT_COLUMN_BOOK_ID + "=?" + " AND " + BLT_COLUMN_TAG + " = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(bookID), String.valueOf(textBoxModel.getTag())});
        // cursor.getCount() > 0 runs the query; the while loop then starts from before the first
        // row, so every matching row is visited.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String imgpath = cursor.getString(cursor.getColumnIndex(BLT_COLUMN_PHOTO_ID));
                if (imgpath != null) {
                    File file = new File(imgpath);
                    // The old image file is deleted before the update below, so the old capture
                    // does not remain on disk after the row points at the new path.
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
        if (cursor != null)
            cursor.close();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BLT_COLUMN_TEXT, textBoxModel.getText());
        contentValues.put(BLT_COLUMN_PHOTO_ID, textBoxModel.getCapturedImageForText());
        // Matches on both the layout id and tag, so other text boxes in the same layout keep their
        // text.
        database.update(TABLE_BOOK_LAYOUT_TEXTS, contentValues, BLT_COLUMN_BOOK_ID + " = ? AND " + BLT_COLUMN_TAG + " = ?", new String[]{bookID, textBoxModel.getTag()});
    }

    /**
     * If the layout already has text rows, deletes each row's captured image file and overwrites
     * all the layout's text rows with the model's values; if it has none, inserts the model as a
     * new row.
     */
    public void updateOrInsertToTableBookLayoutText(BookLayoutTextsModel objTextBoxModel, String bookLayoutid) {

        database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_BOOK_LAYOUT_TEXTS + " WHERE " + BLT_COLUMN_BOOK_ID + "=?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{bookLayoutid.trim()});

        ContentValues contentValues = new ContentValues();
        // Counting first decides between the update and insert branches.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String imgpath = cursor.getString(cursor.getColumnIndex(BLT_COLUMN_PHOTO_ID));
                if (imgpath != null) {
                    File file = new File(imgpath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // The bookLayoutId written comes from the model, while the match uses the
                // parameter, so a differing model id moves the rows to that layout.
                contentValues.put(BLT_COLUMN_BOOK_ID, objTextBoxModel.getBookLayoutId());
                contentValues.put(BLT_COLUMN_TAG, objTextBoxModel.getTag());
                contentValues.put(BLT_COLUMN_FONT_COLOR, objTextBoxModel.getFontColor());
                contentValues.put(BLT_COLUMN_FONT_NAME, objTextBoxModel.getFontName());
                contentValues.put(BLT_COLUMN_FONT_SIZE, objTextBoxModel.getFontSize());
                contentValues.put(BLT_COLUMN_X, objTextBoxModel.getX());
                contentValues.put(BLT_COLUMN_Y, objTextBoxModel.getY());
                contentValues.put(BLT_COLUMN_WIDTH, objTextBoxModel.getWidth());
                contentValues.put(BLT_COLUMN_ALIGNMENT, objTextBoxModel.getAlignment());
                contentValues.put(BLT_COLUMN_HEIGHT, objTextBoxModel.getHeight());
                contentValues.put(BLT_COLUMN_TEXT, objTextBoxModel.getText());
                // A missing capture path is stored as "0" on this path, whereas the insert branch
                // stores whatever getCapturedImageLocation returns.
                if (objTextBoxModel.getCapturedImageLocation() == null)
                    contentValues.put(BLT_COLUMN_PHOTO_ID, "0");
                else
                    contentValues.put(BLT_COLUMN_PHOTO_ID, objTextBoxModel.getCapturedImageLocation());
                // The update is filtered by layout id only, with no tag, so every text row of the
                // layout receives the same values, and it runs once per existing row.
                database.update(TABLE_BOOK_LAYOUT_TEXTS, contentValues, BLT_COLUMN_BOOK_ID + " = ?", new String[]{bookLayoutid.trim()});
            }


        } else {
            // Insert path for a layout that has no text rows yet; it writes the model's own
            // bookLayoutId.
            insertBooklayoutTextsData(objTextBoxModel);
        }
        if (cursor != null)
            cursor.close();

    }

    /**
     * Deletes every text row of the layout along with any non-empty image files they point to; the
     * model parameter is not read.
     */
    public void deleteTextTable(BookLayoutTextsModel objTextBoxModel, String bookLayoutid) {

        database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_BOOK_LAYOUT_TEXTS + " WHERE " + BLT_COLUMN_BOOK_ID + "=?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{bookLayoutid.trim()});

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String imgpath = cursor.getString(cursor.getColumnIndex(BLT_COLUMN_PHOTO_ID));
                // Unlike the update methods this also skips empty paths, so an empty string never
                // becomes a File.
                if (imgpath != null && !imgpath.isEmpty()) {
                    File file = new File(imgpath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // The delete removes all of the layout's rows on the first pass; later passes only
                // delete files read from the cursor.
                database.delete(TABLE_BOOK_LAYOUT_TEXTS, BLT_COLUMN_BOOK_ID + " = ?", new String[]{bookLayoutid.trim()});
            }
        }
        if (cursor != null)
            cursor.close();

    }

    /**
     * Puts initialPhtoId into the placement that currently holds the model's photo id and resets
     * its edit state: not edited, no enhancement, filter 0, rotation 0, empty thumbnail, not
     * deleted. The crop and filtered URL come from the model.
     */
    public boolean updateCoverImage(BookLayoutPhotosModel objBookLayoutPhotos, String initialPhtoId) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BLP_COLUMN_PHOTO_ID, initialPhtoId);
            contentValues.put(BLP_COLUMN_CROP_W, objBookLayoutPhotos.getCropWidth());
            contentValues.put(BLP_COLUMN_CROP_H, objBookLayoutPhotos.getCropHeight());
            contentValues.put(BLP_COLUMN_CROP_X, objBookLayoutPhotos.getCropX());
            contentValues.put(BLP_COLUMN_CROP_Y, objBookLayoutPhotos.getCropY());
            contentValues.put(BLP_COLUMN_FILTERED_IMAGE_URL, objBookLayoutPhotos.getFilteredImageUrl());
            // These resets give the replacement photo a clean edit state instead of inheriting the
            // previous photo's edits.
            contentValues.put(BLP_COLUMN_IS_IMAGE_EDITED, false);
            contentValues.put(BLP_COLUMN_IS_INHANCED, 0);
            contentValues.put(BLP_COLUMN_SELECTED_FILTER, 0);
            contentValues.put(BLP_COLUMN_CROP_ROTATION, 0);
            contentValues.put(BLP_COLUMN_THUMBNAIL_URL, "");
            contentValues.put(BLP_COLUMN_IS_DELETED, false);
            // The match uses the model's current photo id, not initialPhtoId, because the row
            // still holds the old id until this update runs.
            int count = database.update(TABLE_BOOK_LAYOUT_PHOTOS, contentValues, BLP_COLUMN_BOOK_ID + "= ? and " + BLP_COLUMN_PHOTO_ID + "= ?", new String[]{String.valueOf(objBookLayoutPhotos.getBookLayoutId()), String.valueOf(objBookLayoutPhotos.getPhotoId())});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds a book's non-cover pages from the list: deletes them, then inserts each page with
     * pageno equal to its list position, re-inserting its photos and texts under the new layout
     * row id. Example: three pages become pageno 0, 1 and 2, and the cover stays at -1.
     */
    public boolean upDatePageRearrangeData(ArrayList<BookPageModel> arrayList) {

        BookPageModel objBookPageModel;
        // The first element supplies the book id and is read before the try, so an empty list
        // throws IndexOutOfBoundsException to the caller.
        objBookPageModel = arrayList.get(0);
        try {
            database = this.getWritableDatabase();
            // All pages except the cover (pageno -1) are recreated in list order
            int count = database.delete(TABLE_BOOK_LAYOUTS, BL_COLUMN_BOOK_ID + "=? and " + BL_COLUMN_PAGE_NO + " != -1", new String[]{String.valueOf(objBookPageModel.getBookId())});
            // Pages are re-inserted only when the delete removed at least one row; otherwise
            // nothing is written and false is returned.
            if (count > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    objBookPageModel = arrayList.get(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(BL_COLUMN_BOOK_ID, objBookPageModel.getBookId());
                    // Every recreated page gets type 4, whatever type it had before.
                    contentValues.put(BL_COLUMN_TYPE, 4);
                    contentValues.put(BL_COLUMN_LAYOUT_ID, objBookPageModel.getLayoutId());
                    // The page number is the loop index, so the list order becomes the stored page
                    // order.
                    contentValues.put(BL_COLUMN_PAGE_NO, i);
                    database = this.getWritableDatabase();
                    database.insert(TABLE_BOOK_LAYOUTS, null, contentValues);

                    // Reading the largest id right after the insert yields this page's new row id,
                    // which its photos and texts must reference.
                    String layout_id = getRecentCreatedRowID(TABLE_BOOK_LAYOUTS);
                    ArrayList<BookLayoutPhotosModel> arrbookLayoutPhotos = objBookPageModel.getBookLayoutPhotosResource();
                    if (arrbookLayoutPhotos != null) {
                        for (BookLayoutPhotosModel objBookLayoutPhotosModel : arrbookLayoutPhotos) {

                            // Photo and text rows that referenced the deleted layout ids are left
                            // as they are; the list's resources are inserted afresh under the new
                            // id.
                            objBookLayoutPhotosModel.setBookLayoutId(layout_id);
                            insertBooklayoutPhotosData(objBookLayoutPhotosModel);
                        }
                    }
                    ArrayList<BookLayoutTextsModel> arrbookLayoutTexts = objBookPageModel.getBookLayoutTextsResource();
                    if (arrbookLayoutTexts != null) {
                        for (BookLayoutTextsModel objBookLayoutTexts : arrbookLayoutTexts) {
                            objBookLayoutTexts.setBookLayoutId(layout_id);
                            // Copies the text model's photoId, which holds the captured path when
                            // read from the table, into the field that insertBooklayoutTextsData
                            // writes, so the path survives re-insertion.
                            objBookLayoutTexts.setCapturedImageLocation(objBookLayoutTexts.getPhotoId());
                            insertBooklayoutTextsData(objBookLayoutTexts);
                        }
                    }
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets the layoutId of the BookLayouts row whose id is the second argument to the third
     * argument, then rewrites both crop sets of that layout's placement of the given photo.
     * Returns true only when both updates change a row.
     */
    public boolean updateShufflepageLayoutInfo(BookLayoutPhotosModel objBookLayoutPhotos, String bookID, String bookLayoutID) {
        try {

            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BL_COLUMN_LAYOUT_ID, bookLayoutID);
            // The bookID argument is matched against BookLayouts.id here and against bookLayoutId
            // below, so callers must pass a layout row id despite the name.
            int count = database.update(TABLE_BOOK_LAYOUTS, contentValues, COLUMN_ID + "= ?", new String[]{String.valueOf(bookID)});
            if (count > 0) {
                ContentValues contentValuesPhotos = new ContentValues();
                contentValuesPhotos.put(BLP_COLUMN_CROP_W, objBookLayoutPhotos.getCropWidth());
                contentValuesPhotos.put(BLP_COLUMN_CROP_H, objBookLayoutPhotos.getCropHeight());
                contentValuesPhotos.put(BLP_COLUMN_CROP_X, objBookLayoutPhotos.getCropX());
                contentValuesPhotos.put(BLP_COLUMN_CROP_Y, objBookLayoutPhotos.getCropY());
                contentValuesPhotos.put(BLP_COLUMN_CROP_W_OUTPUTJSON, objBookLayoutPhotos.getCropWidthoutPutJson());
                contentValuesPhotos.put(BLP_COLUMN_CROP_H_OUTPUTJSON, objBookLayoutPhotos.getCropHeightoutPutJson());
                contentValuesPhotos.put(BLP_COLUMN_CROP_X_OUTPUTJSON, objBookLayoutPhotos.getCropXoutPutJson());
                contentValuesPhotos.put(BLP_COLUMN_CROP_Y_OUTPUTJSON, objBookLayoutPhotos.getCropYoutPutJson());
                // Runs only after the layout row changed; if no placement matches, the layout
                // change stays but false is returned.
                count = database.update(TABLE_BOOK_LAYOUT_PHOTOS, contentValuesPhotos, BLP_COLUMN_BOOK_ID + "= ? and " + BLP_COLUMN_PHOTO_ID + "= ?", new String[]{String.valueOf(bookID), String.valueOf(objBookLayoutPhotos.getPhotoId())});
                if (count > 0)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Saves an edited placement: finds the existing row by the model's layout id and photo id,
     * deletes its old filtered image file when the new path differs, then writes crops, sizes,
     * rotation and edit state to the row matched by bookLayoutID and photo id.
     */
    public boolean updateBookLayOutPhotosTable(BookLayoutPhotosModel objBookLayoutPhotos, String bookLayoutID) {
        Cursor cursor = null;
        database = this.getWritableDatabase();
        try {
            String query = "select * FROM " + TABLE_BOOK_LAYOUT_PHOTOS + " where " + BLP_COLUMN_BOOK_ID + "=? and " + BLP_COLUMN_PHOTO_ID + " = ?";
            database = this.getReadableDatabase();
            // This read uses the model's layout id while the update below uses the bookLayoutID
            // parameter, so the old file is looked up where the model says the photo is.
            cursor = database.rawQuery(query, new String[]{String.valueOf(objBookLayoutPhotos.getBookLayoutId()), String.valueOf(objBookLayoutPhotos.getPhotoId())});
            if (cursor.moveToFirst()) {
                String filepath = cursor.getString(cursor.getColumnIndex(BLP_COLUMN_FILTERED_IMAGE_URL));
                if (filepath != null && !filepath.isEmpty()) {
                    File imgFile = new File(filepath);
                    if (imgFile.exists()) {
                        // The old file is deleted only when the path changes, so saving again with
                        // the same filtered path keeps the file.
                        if (!filepath.equals(objBookLayoutPhotos.getFilteredImageUrl())) {
                            imgFile.delete();
                        }
                    }
                }
            }
            ContentValues contentValues = new ContentValues();
            // Writing bookLayoutId from the model lets this update move the placement to another
            // layout.
            contentValues.put(BLP_COLUMN_BOOK_ID, objBookLayoutPhotos.getBookLayoutId());
            contentValues.put(BLP_COLUMN_CROP_X, objBookLayoutPhotos.getCropX());
            contentValues.put(BLP_COLUMN_CROP_Y, objBookLayoutPhotos.getCropY());
            contentValues.put(BLP_COLUMN_CROP_W, objBookLayoutPhotos.getCropWidth());
            contentValues.put(BLP_COLUMN_CROP_H, objBookLayoutPhotos.getCropHeight());
            contentValues.put(BLP_COLUMN_CROP_X_OUTPUTJSON, objBookLayoutPhotos.getCropXoutPutJson());
            contentValues.put(BLP_COLUMN_CROP_Y_OUTPUTJSON, objBookLayoutPhotos.getCropYoutPutJson());
            contentValues.put(BLP_COLUMN_CROP_W_OUTPUTJSON, objBookLayoutPhotos.getCropWidthoutPutJson());
            contentValues.put(BLP_COLUMN_CROP_H_OUTPUTJSON, objBookLayoutPhotos.getCropHeightoutPutJson());
            contentValues.put(BLP_COLUMN_FILTERED_W_OUTPUTJSON, objBookLayoutPhotos.getFilteredOriginalWidthoutPutJson());
            contentValues.put(BLP_COLUMN_FILTERED_H_OUTPUTJSON, objBookLayoutPhotos.getFilteredOriginalHeightoutPutJson());

            contentValues.put(BLP_COLUMN_CROP_ROTATION, objBookLayoutPhotos.getRotation());
            contentValues.put(BLP_COLUMN_IS_IMAGE_EDITED, objBookLayoutPhotos.isEdited());
            contentValues.put(BLP_COLUMN_FILTERED_IMAGE_URL, objBookLayoutPhotos.getFilteredImageUrl());
            contentValues.put(BLP_COLUMN_SELECTED_FILTER, objBookLayoutPhotos.getSelectedFilter());
            contentValues.put(BLP_COLUMN_IS_INHANCED, objBookLayoutPhotos.getIsEnhanced());
            // Returns true only when a row changed; exceptions are caught without printing and
            // also give false.
            int count = database.update(TABLE_BOOK_LAYOUT_PHOTOS, contentValues, BLP_COLUMN_BOOK_ID + " = ? AND " + BLP_COLUMN_PHOTO_ID + " = ?", new String[]{bookLayoutID.trim(), objBookLayoutPhotos.getPhotoId()});
            if (count > 0)
                return true;
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Inserts each tray entry as its own statement without a transaction, so an exception midway
     * leaves the earlier rows stored and returns false.
     */
    public boolean insertTrayData(ArrayList<BookTrayPhotosModel> arr) {
        try {
            database = this.getWritableDatabase();
            for (BookTrayPhotosModel obj : arr) {
                ContentValues objContent = new ContentValues();
                objContent.put(BTP_COLUMN_BOOK_ID, obj.getBookId());
                objContent.put(BTP_COLUMN_CROP_ROTATION, obj.getRotation());
                objContent.put(BTP_COLUMN_IS_IMAGE_EDITED, obj.isEdited());
                objContent.put(BTP_COLUMN_FILTERED_IMAGE_URL, obj.getFilteredImageUrl());
                objContent.put(BTP_COLUMN_IS_INHANCED, obj.getIsEnhanced());
                objContent.put(BTP_COLUMN_SELECTED_FILTER, obj.getSelectedFilter());
                objContent.put(BTP_COLUMN_PHOTOS_ID, obj.getPhotoId());
                database.insert(TABLE_BOOK_TRAY_PHOTOS, null, objContent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns all tray entries of a book, with id, photo id and edit state; the thumbnail is not
     * read.
     */
    public ArrayList<BookTrayPhotosModel> getTrayData(String bookId) {

        ArrayList<BookTrayPhotosModel> objBookTrayPhotos = new ArrayList<>();
        Cursor cursor = null;
        try {
            String QUERY = "select * FROM " + TABLE_BOOK_TRAY_PHOTOS + " where " + BTP_COLUMN_BOOK_ID + "=?";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(bookId)});
            if (cursor.moveToFirst()) {
                do {
                    BookTrayPhotosModel objBookLayoutPhotos = new BookTrayPhotosModel();
                    objBookLayoutPhotos.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBookLayoutPhotos.setPhotoId(cursor.getString(cursor.getColumnIndex(BTP_COLUMN_PHOTOS_ID)));
                    // Only the text "1" counts as edited; a null value throws and the catch
                    // returns the entries read so far.
                    if (cursor.getString(cursor.getColumnIndex(BTP_COLUMN_IS_IMAGE_EDITED)).equals("1")) {
                        objBookLayoutPhotos.setEdited(true);
                    } else
                        objBookLayoutPhotos.setEdited(false);
                    objBookLayoutPhotos.setFilteredImageUrl(cursor.getString(cursor.getColumnIndex(BTP_COLUMN_FILTERED_IMAGE_URL)));
                    objBookLayoutPhotos.setIsEnhanced(cursor.getInt(cursor.getColumnIndex(BTP_COLUMN_IS_INHANCED)));
                    objBookLayoutPhotos.setRotation(cursor.getInt(cursor.getColumnIndex(BTP_COLUMN_CROP_ROTATION)));
                    objBookLayoutPhotos.setSelectedFilter(cursor.getInt(cursor.getColumnIndex(BTP_COLUMN_SELECTED_FILTER)));
                    objBookTrayPhotos.add(objBookLayoutPhotos);
                } while (cursor.moveToNext());
            }
            return objBookTrayPhotos;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBookTrayPhotos;
    }

    /**
     * True when the book has at least one tray entry.
     */
    public boolean checkExistsTrayData(String bookId) {
        Cursor cursor = null;
        try {
            String selectQuery = "select * FROM " + TABLE_BOOK_TRAY_PHOTOS + " where " + BTP_COLUMN_BOOK_ID + "=?";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(bookId)});
            if (cursor == null)
                return false;

            int numRows = cursor.getCount();

            if (numRows > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Sets the same photo id on every tray row of the book; true when at least one row changed.
     */
    public boolean updateTrayInfo(String bookID, String initialPhotoID) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BTP_COLUMN_PHOTOS_ID, initialPhotoID);
            int count = database.update(TABLE_BOOK_TRAY_PHOTOS, contentValues, BTP_COLUMN_BOOK_ID + "= ?", new String[]{String.valueOf(bookID)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes one tray entry by its row id.
     */
    public boolean deleteTrayInfo(String id) {
        try {
            database = this.getWritableDatabase();
            int count = database.delete(TABLE_BOOK_TRAY_PHOTOS, COLUMN_ID + "= ?", new String[]{String.valueOf(id)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Replaces the template layoutId of one BookLayouts row; the parameter named layoutType is the
     * value stored.
     */
    public boolean updateBooklayoutAddphotoinfo(String layoutType, String id) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BL_COLUMN_LAYOUT_ID, layoutType);
            int count = database.update(TABLE_BOOK_LAYOUTS, contentValues, COLUMN_ID + "= ?", new String[]{String.valueOf(id)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Deletes every placement whose bookLayoutId equals id, so the argument is a layout row id and
     * all photos of that layout are removed.
     */
    public boolean deletePhotoFromBook(String id) {
        try {
            database = this.getWritableDatabase();
            int count = database.delete(TABLE_BOOK_LAYOUT_PHOTOS, BLP_COLUMN_BOOK_ID + "=?", new String[]{String.valueOf(id)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Swaps two photos between boxes of one layout in two updates. Example: A in box 1 and B in
     * box 2: first the row (B, 2) becomes (A, 2), then (A, 1) becomes (B, 1). The tag in each
     * WHERE clause keeps the second update from also hitting the row just rewritten to A. Returns
     * true only when the second update changes a row.
     */
    public boolean updateRearrangeCoverImage(PhotoRearrangeModel obj) {
        try {
            database = this.getWritableDatabase();
            ContentValues objContentStart = new ContentValues();

            // The crop written with the start photo comes from the end-side align model, while its
            // edit fields come from the start-side photo model.
            ImageAlignModel startImageAlignModel = obj.getEndImageAlignModel();
            BookLayoutPhotosModel startBookLayoutPhotosModel = obj.getStartBookLayoutModel();

            objContentStart.put(BLP_COLUMN_PHOTO_ID, obj.getStartPhotoUri());
            objContentStart.put(BLP_COLUMN_CROP_X, startImageAlignModel.getX());
            objContentStart.put(BLP_COLUMN_CROP_Y, startImageAlignModel.getY());
            objContentStart.put(BLP_COLUMN_CROP_W, startImageAlignModel.getWidth());
            objContentStart.put(BLP_COLUMN_CROP_H, startImageAlignModel.getHeight());
            objContentStart.put(BLP_COLUMN_IS_IMAGE_EDITED, startBookLayoutPhotosModel.isEdited());
            objContentStart.put(BLP_COLUMN_CROP_ROTATION, startBookLayoutPhotosModel.getRotation());
            objContentStart.put(BLP_COLUMN_FILTERED_IMAGE_URL, startBookLayoutPhotosModel.getFilteredImageUrl());
            objContentStart.put(BLP_COLUMN_IS_INHANCED, startBookLayoutPhotosModel.getIsEnhanced());
            objContentStart.put(BLP_COLUMN_SELECTED_FILTER, startBookLayoutPhotosModel.getSelectedFilter());
            objContentStart.put(BLP_COLUMN_IS_DELETED, startBookLayoutPhotosModel.isDeleted());

            // Targets the row holding the end photo in the end box; if none matches, the second
            // update is skipped and false is returned.
            int result = database.update(TABLE_BOOK_LAYOUT_PHOTOS, objContentStart, BLP_COLUMN_BOOK_ID + "= ? and " + BLP_COLUMN_PHOTO_ID + "= ? and " + BLP_COLUMN_TAG + " = ?", new String[]{String.valueOf(obj.getBooklayoutid()), String.valueOf(obj.getEndPhotoUri()), String.valueOf(obj.getEndPhotoBoxCount())});
            if (result > 0) {
                ContentValues objContentEnd = new ContentValues();
                // The mirror step: the end photo gets the start-side crop and the end-side edit
                // fields.
                ImageAlignModel endImageAlignModel = obj.getStartImageAlignModel();
                BookLayoutPhotosModel endBookLayoutPhotosModel = obj.getEndBookLayoutModel();

                objContentEnd.put(BLP_COLUMN_PHOTO_ID, obj.getEndPhotoUri());
                objContentEnd.put(BLP_COLUMN_CROP_X, endImageAlignModel.getX());
                objContentEnd.put(BLP_COLUMN_CROP_Y, endImageAlignModel.getY());
                objContentEnd.put(BLP_COLUMN_CROP_W, endImageAlignModel.getWidth());
                objContentEnd.put(BLP_COLUMN_CROP_H, endImageAlignModel.getHeight());
                objContentEnd.put(BLP_COLUMN_IS_IMAGE_EDITED, endBookLayoutPhotosModel.isEdited());
                objContentEnd.put(BLP_COLUMN_CROP_ROTATION, endBookLayoutPhotosModel.getRotation());
                objContentEnd.put(BLP_COLUMN_FILTERED_IMAGE_URL, endBookLayoutPhotosModel.getFilteredImageUrl());
                objContentEnd.put(BLP_COLUMN_IS_INHANCED, endBookLayoutPhotosModel.getIsEnhanced());
                objContentEnd.put(BLP_COLUMN_SELECTED_FILTER, endBookLayoutPhotosModel.getSelectedFilter());
                objContentEnd.put(BLP_COLUMN_IS_DELETED, endBookLayoutPhotosModel.isDeleted());

                // Matches the start photo in the start box; after the first update the start photo
                // also sits in the end box, so the tag is what keeps that row out of this update.
                int count = database.update(TABLE_BOOK_LAYOUT_PHOTOS, objContentEnd, BLP_COLUMN_BOOK_ID + "= ? and " + BLP_COLUMN_PHOTO_ID + "= ? and " + BLP_COLUMN_TAG + " = ?", new String[]{String.valueOf(obj.getBooklayoutid()), String.valueOf(obj.getStartPhotoUri()), String.valueOf(obj.getStartphotoBoxCount())});
                if (count > 0)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the thumbnail URL on every Photos row with the given externalPhotoId; true when at
     * least one row changed.
     */
    public boolean setPhotoThumbNailUrl(String photoId, String url) {

        database = this.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(PH_COLUMN_THUMBNAIL_URL, url);
            int count = database.update(TABLE_PHOTOS, contentValues, PH_COLUMN_EXTERNAL_PHOTO_ID + "= ?", new String[]{String.valueOf(photoId)});
            if (count > 0)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the thumbnail URL on the placement with this layout id and photo id.
     */
    public boolean setPhotoThumbNailUrlBookLayoutPhotoTable(String bookLayoutId, String thumbNailUrl, String photoId) {

        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BLP_COLUMN_THUMBNAIL_URL, thumbNailUrl);
            int count = database.update(TABLE_BOOK_LAYOUT_PHOTOS, contentValues, BLP_COLUMN_BOOK_ID + "= ?" + " and " + BLP_COLUMN_PHOTO_ID + " = ?", new String[]{String.valueOf(bookLayoutId), String.valueOf(photoId)});
            if (count > 0)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Overload that also filters by photo id and fills fewer fields than the single-argument
     * version: no thumbnail, second crop set or filtered sizes.
     */
    public ArrayList<BookLayoutPhotosModel> getBookLayoutPhotosDataBasisOnBookID(String layoutID, String photoID) {

        ArrayList<BookLayoutPhotosModel> objBookPhotos = new ArrayList<>();
        database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String QUERY = "select * FROM " + TABLE_BOOK_LAYOUT_PHOTOS + " where " + BLP_COLUMN_BOOK_ID + "=?" + " and " + BLP_COLUMN_PHOTO_ID + "=? ORDER BY (" + COLUMN_ID + ") ASC";
            cursor = database.rawQuery(QUERY, new String[]{String.valueOf(layoutID), String.valueOf(photoID)});
            if (cursor.moveToFirst()) {
                do {
                    BookLayoutPhotosModel objBookLayoutPhotos = new BookLayoutPhotosModel();
                    objBookLayoutPhotos.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    objBookLayoutPhotos.setBookLayoutId(cursor.getString(cursor.getColumnIndex(BLP_COLUMN_BOOK_ID)));
                    objBookLayoutPhotos.setTag(cursor.getInt(cursor.getColumnIndex(BLP_COLUMN_TAG)));
                    objBookLayoutPhotos.setPhotoId(cursor.getString(cursor.getColumnIndex(BLP_COLUMN_PHOTO_ID)));
                    objBookLayoutPhotos.setCropX(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_X)));
                    objBookLayoutPhotos.setCropY(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_Y)));
                    objBookLayoutPhotos.setCropWidth(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_W)));
                    objBookLayoutPhotos.setCropHeight(cursor.getDouble(cursor.getColumnIndex(BLP_COLUMN_CROP_H)));
                    objBookLayoutPhotos.setRotation(cursor.getInt(cursor.getColumnIndex(BLP_COLUMN_CROP_ROTATION)));
                    objBookLayoutPhotos.setFilteredImageUrl(cursor.getString(cursor.getColumnIndex(BLP_COLUMN_FILTERED_IMAGE_URL)));
                    objBookLayoutPhotos.setSelectedFilter(cursor.getInt(cursor.getColumnIndex(BLP_COLUMN_SELECTED_FILTER)));
                    objBookLayoutPhotos.setIsEnhanced(cursor.getInt(cursor.getColumnIndex(BLP_COLUMN_IS_INHANCED)));
                    if (cursor.getString(cursor.getColumnIndex(BLP_COLUMN_IS_IMAGE_EDITED)).equals("1")) {
                        objBookLayoutPhotos.setEdited(true);
                    } else {
                        objBookLayoutPhotos.setEdited(false);
                    }
                    if (cursor.getString(cursor.getColumnIndex(BLP_COLUMN_IS_DELETED)).equals("1")) {
                        objBookLayoutPhotos.setDeleted(true);
                    } else {
                        objBookLayoutPhotos.setDeleted(false);
                    }
                    objBookPhotos.add(objBookLayoutPhotos);
                } while (cursor.moveToNext());
            }
            return objBookPhotos;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objBookPhotos;
    }

    /**
     * Records the path of a photo that could not be read; each call adds a row, so the same path
     * can appear more than once.
     */
    public boolean insertCorruptData(String url) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(CP_PHOTO_URL, url);
            database.insert(TABLE_CORRUPT_PHOTOS, null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns all recorded corrupt paths; never null, as the list is created up front and returned
     * in every path.
     */
    public ArrayList<String> getCorruptData() {
        Cursor cursor = null;
        ArrayList<String> arrCorruptData = new ArrayList<>();
        database = this.getReadableDatabase();

        try {
            String selectQuery = "select * FROM " + TABLE_CORRUPT_PHOTOS;
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    arrCorruptData.add(cursor.getString(cursor.getColumnIndex(CP_PHOTO_URL)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrCorruptData;
    }

    /**
     * Saves the font color, name, size and alignment chosen for a layout, updating the layout's
     * existing preference row or inserting one if none exists.
     */
    public void updateOrInsertToTableTextUserPref(BookLayoutTextsModel objTextBoxModel, String bookLayoutid) {
        //save User Prefernece text box
        database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_BOOK_TEXT_BOX_USER_PREF + " WHERE " + BLT_COLUMN_BOOK_ID + "=?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{bookLayoutid.trim()});

        ContentValues contentValues = new ContentValues();
        // The trimmed layout id is both stored and used in the match, so later lookups with the
        // trimmed form find it.
        contentValues.put(BLT_COLUMN_BOOK_ID, bookLayoutid.trim());
        contentValues.put(BLT_COLUMN_FONT_COLOR, objTextBoxModel.getFontColor());
        contentValues.put(BLT_COLUMN_FONT_NAME, objTextBoxModel.getFontName());
        contentValues.put(BLT_COLUMN_FONT_SIZE, objTextBoxModel.getFontSize());
        contentValues.put(BLT_COLUMN_ALIGNMENT, objTextBoxModel.getAlignment());
        if (cursor != null && cursor.getCount() > 0) {
            // The same update runs once per existing row, so several rows for one layout all
            // receive the values.
            while (cursor.moveToNext()) {
                Log.e("USERPREF", "UPDATED");
                database.update(TABLE_BOOK_TEXT_BOX_USER_PREF, contentValues, BLT_COLUMN_BOOK_ID + " = ?", new String[]{bookLayoutid.trim()});
            }
        } else {
            Log.e("USERPREF", "CREATED");
            database.insert(TABLE_BOOK_TEXT_BOX_USER_PREF, null, contentValues);
        }
        if (cursor != null)
            cursor.close();


    }

    /**
     * Sets or clears the soft-delete flag on the placement with this layout id and photo id; the
     * row remains in the table.
     */
    public boolean setDeletePhotoInfoBookLayoutPhototable(BookLayoutPhotosModel bookLayoutPhotosModel, boolean isDeleted) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BLP_COLUMN_IS_DELETED, isDeleted);
            int count = database.update(TABLE_BOOK_LAYOUT_PHOTOS, contentValues, BLP_COLUMN_BOOK_ID + "= ? and " + BLP_COLUMN_PHOTO_ID + "= ?", new String[]{String.valueOf(bookLayoutPhotosModel.getBookLayoutId()), String.valueOf(bookLayoutPhotosModel.getPhotoId())});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the tray row with this id outright.
     */
    public boolean removeDeletePhotoFromBookTrayTable(String id) {
        try {
            database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(BLP_COLUMN_IS_DELETED, true);
            int count = database.delete(TABLE_BOOK_TRAY_PHOTOS, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the saved text preference for a layout id, with id, font name, size and alignment,
     * or null when none is stored or the read throws.
     */
    public BookLayoutTextsModel getBookLayoutTextUserPref(String bookID) {
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM " + TABLE_BOOK_TEXT_BOX_USER_PREF + " WHERE " + BLT_COLUMN_BOOK_ID + "=?";
            database = this.getReadableDatabase();
            cursor = database.rawQuery(selectQuery, new String[]{bookID.trim()});
            // Only the first matching row is used, matching the one row per layout that
            // updateOrInsertToTableTextUserPref maintains.
            if (cursor.moveToFirst()) {
                BookLayoutTextsModel obj = new BookLayoutTextsModel();
                obj.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                obj.setFontName(cursor.getString(cursor.getColumnIndex(BLT_COLUMN_FONT_NAME)));
                obj.setFontSize(cursor.getInt(cursor.getColumnIndex(BLT_COLUMN_FONT_SIZE)));
                obj.setAlignment(cursor.getInt(cursor.getColumnIndex(BLT_COLUMN_ALIGNMENT)));
                return obj;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
