/*
 * Lets the user choose photos for a book from one source picked by serviceType: local camera roll
 * or other device albums (4), generated cluster albums (5), the book's replaceable images (8), or
 * a paged remote source (10). onCreate wires the views and then calls serializeIntentData, which
 * reads the service type from the intent extras or the Singleton. Types 4 and 5 load on
 * AsyncTaskRunnerForDB, and type 10 asks dataSource for pages whose callback re-enters
 * serializeIntentData to append each page. Selection lives in Singleton lists shared with
 * ImageAdapter, and Next either sorts the checked photos by taken time and opens BookActivity, or,
 * in the add-photo flow, writes them to the tray table. Several views, the album id and the
 * next-page URL are public static fields, so releaseObjects nulls the views on destroy, and the
 * async callbacks check recycle_view for null before touching the grid.
 */
package com.mivitec.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.mivitec.app.R;
import com.mivitec.app.adapters.ImageAdapter;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.core.SocialDailog;
import com.mivitec.app.interfaces.AsyncTaskCompleteListener;
import com.mivitec.app.models.bookTrayPhotos.BookTrayPhotosModel;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCallBack;
import com.mivitec.app.nowvelsdk.MivitecCloudPhoto;
import com.mivitec.app.services.ClustersGeneratorService;
import com.mivitec.app.services.PhotoSyncService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Implements three listener roles: view clicks for the toolbar and selection buttons, the positive
 * and negative buttons of the start-over AlertDialogMessage, and the completion and error
 * callbacks of AsyncTaskCompleteListener.
 */
public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener,
        AlertDialogMessage.OnAlertDialogItemClick,
        AsyncTaskCompleteListener {
    /**
     * Backs the grid for serviceType 8 and 10; for 10 the same list object is handed to the
     * adapter and grows page by page. Types 4 and 5 build separate filtered lists instead. Set to
     * null in releaseObjects.
     */
    private ArrayList<PhotoModel> photoModelList = new ArrayList<PhotoModel>();
    private GridView recycle_view;

    /**
     * Static so it can be reached from outside this activity; its label is switched to the
     * unselect text in onCreate when the Singleton already holds checked photos.
     */
    public static Button selectUnselect;
    /**
     * Set true in onCreate only when the shared checked list is non-empty at creation; nothing in
     * this class resets it to false.
     */
    public static boolean isSelectedAllItems;
    public static TextView selectedCountTxt;
    /**
     * Album id taken from the extras in type 4 (non camera roll), type 5 (the cluster id) and type
     * 10; passed to getPhotos for every page and stored on the book as its photos source id.
     */
    public static String socialMediaAlbumId;

    private Toolbar mToolbar;
    /**
     * Toolbar button labelled "Albums" that opens AlbumPickerActivity.
     */
    public static Button albumsBtton;
    private Button main_toolbar_title;
    private TextView no_photos_tv;
    private LinearLayout rl_back, rl_cancel;
    /**
     * Toolbar Next button; its label becomes "Done" in the add-photo flow, and it starts disabled
     * and greyed out.
     */
    public static Button nextButton;
    private ImageAdapter imageAdapter;

    //folder name on which particular photos are clicked
    public static String folderName;

    /**
     * Cluster id for type 5, read by doInBackground on the worker thread after being set on the UI
     * thread before the task starts.
     */
    private String clusterAlbumId;
    /**
     * Remote source id for type 10; prefixed to every photo id to form its external id and URL,
     * and used as the book's photos source instead of folderName.
     */
    private String sourceId;//select source for costco

    /**
     * False loads camera data and true loads the album named by socialMediaAlbumId; set before the
     * task starts, since doInBackground reads it.
     */
    private boolean isOtherAlbum;
    /**
     * Set true the first time the user scrolls to the end while a next-page URL is pending.
     */
    public boolean isPaginationEnabled = false;
    /**
     * Receives pages from dataSource; nulled on destroy, so no new requests can pass it after
     * that.
     */
    private MivitecCallBack mivitecCallBack;

    /**
     * Next-page URL from the second argument of the two-argument callback. Null means there are no
     * further pages. It is static and outlives the activity, so every exit path (Albums, Next,
     * start over) clears it to keep a later picker from resuming an old album.
     */
    public static String paginationUrl;

    /**
     * Holds only the most recent page. While it is empty, type 10 sends the first request instead
     * of converting; once a page arrives, each later pass converts whatever it holds.
     */
    private ArrayList<MivitecCloudPhoto> mivitecCloudPhotoArrayList = new ArrayList<>();
    public static Activity activity;

    //costco data source check
    private boolean isCostcoDataSourceAvailable = false;
    /**
     * Chooses the branch in serializeIntentData and in the background task; 4, 5, 8 and 10 are
     * handled, and any other value loads nothing.
     */
    private int serviceType;
    /**
     * True after the Albums button opens the album picker; reset to false by displayStartOver.
     */
    public static boolean isAlbumClicked;
    private int mVisibleThreshold = 5;
    private int mCurrentPage = 0;
    private int mPreviousTotal = 0;
    /**
     * Starts true, so no scroll request fires before the first page; cleared when a page or a next
     * URL arrives and set again just before each scroll request, so only one page request is
     * outstanding at a time.
     */
    private boolean mLoading = true;
    private boolean mLastPage = false;

    private PhotoSyncService photoSyncService;
    private ClustersGeneratorService clustersGeneratorService;
    /**
     * Progress dialog shown while photos load; each load path dismisses it when its data is ready.
     */
    private SocialDailog socialDailog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_picker);
        // Static reference to the live instance; releaseObjects clears it only if it still points
        // here.
        activity = this;

        // The callback replaces mivitecCloudPhotoArrayList with the page just received rather than
        // appending to it, while serviceType 10 appends converted models to photoModelList. So
        // with two pages of 20, the grid holds 40 after the second call.
        mivitecCallBack = new MivitecCallBack() {
            // Unlike the two-argument form, this one neither sets the availability flag nor clears
            // mLoading. In type 10, a page arriving here is converted only if an earlier
            // two-argument page already set that flag.
            @Override
            public void asyncCallback(Object list) {

                // Only a non-empty list whose first element is a MivitecCloudPhoto is used. An
                // empty list or a list of strings changes nothing, so the 2-second fallback in
                // serializeIntentData is what shows the empty state.
                if (list != null && list instanceof ArrayList && recycle_view != null) {
                    ArrayList<Object> objectList = (ArrayList<Object>) list;
                    if (objectList.size() > 0 && objectList.get(0) instanceof MivitecCloudPhoto) {
                        mivitecCloudPhotoArrayList = (ArrayList<MivitecCloudPhoto>) list;
                        serializeIntentData();
                    } else {
                        if (objectList.size() > 0 && objectList.get(0) instanceof String) {

                        }
                    }
                }
            }

            // The first argument is a page of photos and the second, when a String, is the URL of
            // the next page.
            @Override
            public void asyncCallback(Object arraylist, Object pagesize) {
                // A page that arrives after onDestroy is dropped, its next-page URL too.
                if (recycle_view == null)
                    return;
                if (arraylist != null && arraylist instanceof ArrayList) {
                    ArrayList<Object> objectList = (ArrayList<Object>) arraylist;
                    if (objectList.size() > 0 && objectList.get(0) instanceof MivitecCloudPhoto) {
                        mivitecCloudPhotoArrayList = (ArrayList<MivitecCloudPhoto>) arraylist;
                        if (mivitecCloudPhotoArrayList.size() > 0) {
                            // Setting the flag lets serializeIntentData convert this page and
                            // stops the 2-second empty-state check. Clearing mLoading lets the
                            // scroll listener ask for the next page.
                            isCostcoDataSourceAvailable = true;
                            mLoading = false;
                        }
                        serializeIntentData();
                    } else {
                        if (objectList.size() > 0 && objectList.get(0) instanceof String) {

                        }
                    }
                }
                // A non-null value that is not a String leaves the previous URL in place. For
                // example, a page arriving with a URL string stores it and re-enables scrolling
                // for one more request.
                if (pagesize != null) {
                    if (pagesize instanceof String) {

                        paginationUrl = (String) pagesize;
                        mLoading = false;
                    }
                } else {

                    // With no URL the scroll listener's null check stops any further page
                    // requests.
                    paginationUrl = null;
                }
            }
        };

        setTitle(getResources().getString(R.string.blanktitle));
        // Must run before serializeIntentData, which shows and dismisses socialDailog without a
        // null check.
        initializeObjects();

        recycle_view = (GridView) findViewById(R.id.recycle_view);
        selectUnselect = (Button) findViewById(R.id.undo_txt);
        selectedCountTxt = (TextView) findViewById(R.id.count_txt);

        no_photos_tv = (TextView) findViewById(R.id.no_photos_tv);

        // Counts both shared lists: 12 checked photos plus 3 add-photo picks shows "15 Selected".
        // When only the add-photo list has items, the hint text shows instead, because the test
        // looks at the first list alone.
        if (Singleton.getInstance(this).checkedPhotoModelList.size() > 0)
            selectedCountTxt.setText(Singleton.getInstance(this).checkedPhotoModelList.size() + Singleton.getInstance(this).checkedPhotoModelAddPhoto.size() + " " + "Selected");
        else
            selectedCountTxt.setText(getResources().getString(R.string.tap_30_or_more_photos));

        if (Singleton.getInstance(this).checkedPhotoModelList.size() > 0) {
            isSelectedAllItems = true;
            selectUnselect.setText(getResources().getString(R.string.unselect_all));
        }

        selectUnselect.setOnClickListener(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and Next views are assigned only inside this block, and serializeIntentData
        // uses them without a null check, so the layout must provide the toolbar.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);

            rl_cancel = (LinearLayout) findViewById(R.id.rl_cancel);
            albumsBtton = (Button) findViewById(R.id.next_txt);
            main_toolbar_title = (Button) findViewById(R.id.main_toolbar_title);

            nextButton = (Button) findViewById(R.id.nextButton);
            main_toolbar_title.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(this);

            nextButton.setEnabled(false);
            nextButton.setTextColor(getResources().getColor(R.color.mivitec_disabled_text_color));

            rl_cancel.setVisibility(View.VISIBLE);
            rl_cancel.setOnClickListener(this);

            albumsBtton.setText("Albums");
            albumsBtton.setVisibility(View.VISIBLE);
            albumsBtton.setOnClickListener(this);
            albumsBtton.setTextColor(Color.WHITE);

            // Centres the title in its RelativeLayout parent regardless of the buttons on either
            // side.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    main_toolbar_title
                            .getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }


        // Three grid columns in portrait and six in landscape; onConfigurationChanged applies the
        // same rule when the orientation changes while the activity is kept.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Utility.toolbarHeight(mToolbar, main_toolbar_title, Utility.getToolBarHeight(this));
            recycle_view.setNumColumns(3);
        } else {
            Utility.toolbarHeight(mToolbar, main_toolbar_title, Utility.getToolBarHeight(this));
            recycle_view.setNumColumns(6);
        }
        // First pass of serializeIntentData; for type 10 it runs again for each page received.
        serializeIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen view on every resume, including returns from the album picker.
        if (Mivitec.dataSource != null)
            Mivitec.dataSource.trackEvent("Image Selection: Photo Book");

        // Lets the existing adapter update its checked state from the shared lists after the user
        // comes back to this screen.
        if (imageAdapter != null) {
            imageAdapter.refreshCheckedItem();
        }
    }

    /**
     * This Method will process on service type
     */
    private void serializeIntentData() {
        // Runs on create and again for each type 10 page, so every pass re-reads the extras,
        // re-shows the progress dialog and replaces the scroll listener.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Extras holding a positive serviceType win. Otherwise the Singleton value is used
            // unless it is -1, in which case serviceType keeps its previous value (0 on the first
            // pass) and the switch below matches no case.
            if (bundle != null && bundle.getInt("serviceType") > 0) {
                serviceType = bundle.getInt("serviceType");
                folderName = bundle.getString("source");
                main_toolbar_title.setText(Utility.abbreviateString(setPhotoTitleAfterTrim(folderName), getResources().getInteger(R.integer.title_restrict)));
            } else {
                if (Singleton.getInstance(this).serviceType != -1) {
                    serviceType = Singleton.getInstance(this).serviceType;
                    // A null or empty book name is replaced by a default that is stored back in
                    // the Singleton, so later passes and rotations reuse it.
                    if (Singleton.getInstance(this).bookName != null && !Singleton.getInstance(this).bookName.equalsIgnoreCase("") && !Singleton.getInstance(this).bookName.isEmpty())
                        main_toolbar_title.setText(Utility.abbreviateString(setPhotoTitleAfterTrim(Singleton.getInstance(this).bookName), getResources().getInteger(R.integer.title_restrict)));
                    else {
                        Singleton.getInstance(this).bookName = "Your Title Here";
                        main_toolbar_title.setText(Utility.abbreviateString(setPhotoTitleAfterTrim(Singleton.getInstance(this).bookName), getResources().getInteger(R.integer.title_restrict)));
                    }
                }
            }
            // Shown before the switch; type 8 and the async paths dismiss it once data is ready.
            if (!socialDailog.isShowing()) {
                socialDailog.show();
            }
            // In the add-photo flow, Next finishes with a tray insert rather than a new book, so
            // it is relabelled "Done".
            if (Singleton.getInstance(this).pageFrom != null && Singleton.getInstance(this).pageFrom.equalsIgnoreCase("addPhotoRequest")) {
                nextButton.setText("Done");
            }
            switch (serviceType) {
                case 4:
                    AsyncTaskRunnerForDB cameraRunner = new AsyncTaskRunnerForDB();
                    // The "type" extra picks the source: "cameraroll" (compared
                    // case-insensitively) loads camera data, and any other value loads the album
                    // given in "albumID".
                    if (bundle.getString("type").equalsIgnoreCase("cameraroll")) {
                        isOtherAlbum = false;
                        // Runs on the thread pool with an empty argument array; doInBackground for
                        // types 4 and 5 does not read its parameters.
                        cameraRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[0]);
                    } else {

                        isOtherAlbum = true;
                        socialMediaAlbumId = bundle.getString("albumID");
                        cameraRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[0]);
                    }
                    break;

                case 5:

                    // Remembered so that returning to the album picker can point at this cluster;
                    // the Albums button skips overwriting it for this type.
                    Singleton.getInstance(this).lastCheckedFolderName = folderName;
                    AsyncTaskRunnerForDB asyncTaskRunnerForDB = new AsyncTaskRunnerForDB();
                    // The extra key itself comes from a string resource rather than a literal.
                    clusterAlbumId = bundle.getString(getResources().getString(R.string.albumID));
                    socialMediaAlbumId = clusterAlbumId;
                    asyncTaskRunnerForDB.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[0]);
                    break;

                case 8:

                    // No loading is needed: the grid shows the Singleton's replace list directly,
                    // so the adapter and the Singleton share the same list object.
                    if (socialDailog.isShowing())
                        socialDailog.dismiss();
                    photoModelList = Singleton.getInstance(this).replaceBookImagesPhotos;
                    imageAdapter = new ImageAdapter(this, photoModelList, Constants.IMAGE_ADAPTER_TYPE_BOOK);
                    recycle_view.setAdapter(imageAdapter);

                    break;

                case 10:
                    socialMediaAlbumId = bundle.getString("albumID");
                    sourceId = bundle.getString("sourceId");
                    Singleton.getInstance(this).costcoSourceID = sourceId;
                    // An empty page buffer means no page has come back yet, so this pass only
                    // sends the first request, with paginationUrl normally null.
                    if (mivitecCloudPhotoArrayList.size() == 0) {
                        if (Mivitec.dataSource != null)
                            Mivitec.dataSource.getPhotos(sourceId, socialMediaAlbumId, paginationUrl, mivitecCallBack);
                    } else {
                        if (isCostcoDataSourceAvailable) {
                            // Each remote photo becomes a local model. The external id and URL are
                            // both sourceId plus Utility.strSeparator plus the photo id, and
                            // takenAt is the creation time in epoch milliseconds as a string,
                            // which the Next button later sorts on.
                            for (MivitecCloudPhoto mivitecCloudPhoto : mivitecCloudPhotoArrayList) {
                                String photoId = mivitecCloudPhoto.getPhotoId();
                                Date dateTime = mivitecCloudPhoto.getCreatedAt();
                                int width = mivitecCloudPhoto.getWidth();
                                int height = mivitecCloudPhoto.getHeight();
                                PhotoModel photoModel = new PhotoModel();
                                photoModel.setExternalPhotoId(sourceId + Utility.strSeparator + photoId);
                                photoModel.setCostcoPhotoId(photoId);
                                photoModel.setUrl(sourceId + Utility.strSeparator + photoId);
                                photoModel.setHeight(height);
                                photoModel.setWidth(width);
                                photoModel.setTakenAt(dateTime.getTime() + "");
                                photoModel.setCostcoPhotoId(photoId);
                                photoModel.setCostosourceid(sourceId);
                                photoModel.setFileType("jpg");
                                photoModel.setSource("costco");
                                photoModel.setNumOfFaces(0);
                                photoModel.setNew(false);
                                photoModel.setUsable(true);
                                photoModelList.add(photoModel);
                            }
                            // This test mirrors the one above and is true here whenever a page was
                            // converted.
                            if (mivitecCloudPhotoArrayList.size() > 0) {
                                no_photos_tv.setVisibility(View.GONE);
                                recycle_view.setVisibility(View.VISIBLE);
                                selectUnselect.setVisibility(View.VISIBLE);
                                selectedCountTxt.setVisibility(View.VISIBLE);
                                nextButton.setVisibility(View.VISIBLE);
                                // Later pages reuse the adapter built on the first page; it
                                // already holds photoModelList, so notifying it is enough to show
                                // the appended models.
                                if (recycle_view.getAdapter() != null) {
                                    imageAdapter.notifyDataSetChanged();
                                } else {
                                    // Adapter type 10 marks remote photos, unlike the constant
                                    // types used for local sources.
                                    imageAdapter = new ImageAdapter(this, photoModelList, 10);
                                    recycle_view.setAdapter(imageAdapter);
                                }
                            } else {
                                no_photos_tv.setVisibility(View.VISIBLE);
                                recycle_view.setVisibility(View.GONE);
                                selectUnselect.setVisibility(View.GONE);
                                selectedCountTxt.setVisibility(View.GONE);
                                nextButton.setVisibility(View.GONE);
                            }
                            if (socialDailog.isShowing())
                                socialDailog.dismiss();
                        }
                    }
                    // Every pass through type 10 posts one such check. If no two-argument page has
                    // arrived within 2 seconds of it, the empty state is shown; once a page
                    // arrives the check does nothing, and after destroy the null recycle_view
                    // makes it return.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCostcoDataSourceAvailable && recycle_view != null) {
                                if (socialDailog.isShowing())
                                    socialDailog.dismiss();
                                no_photos_tv.setVisibility(View.VISIBLE);
                                recycle_view.setVisibility(View.GONE);
                                selectUnselect.setVisibility(View.GONE);
                                selectedCountTxt.setVisibility(View.GONE);
                                nextButton.setVisibility(View.GONE);
                            }
                        }
                    }, 2000);
                    break;
                default:
                    break;
            }
            //pagination and scroll listener

            recycle_view.setOnScrollListener(new GridView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // load the next page once the last item is visible
                    int numberOfItemsOnScreen = recycle_view.getCount();
                    if (scrollState == SCROLL_STATE_IDLE) {
                        // Requires a pending next URL and no request in flight; logs the URL
                        // before checking whether the end is visible.
                        if (paginationUrl != null && !mLoading) {
                            Log.v("paginationUrl",paginationUrl);
                            if (recycle_view.getLastVisiblePosition() >= numberOfItemsOnScreen - 1) {
                                isPaginationEnabled = true;
                                if (serviceType == 10 && Mivitec.dataSource != null) {
                                    // Set before calling getPhotos, so further idle events cannot
                                    // send a second request until the callback clears the flag.
                                    mLoading = true;
                                    // The source id comes from the Singleton value set in type 10,
                                    // not from the sourceId field.
                                    Mivitec.dataSource.getPhotos(Singleton.getInstance(getApplicationContext()).costcoSourceID, socialMediaAlbumId, paginationUrl + "", mivitecCallBack);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {

                }
            });
        }
    }

    private void initializeObjects() {
        // Creates the services used by the background task and the progress dialog used by every
        // load path.
        photoSyncService = new PhotoSyncService(this);
        socialDailog = new SocialDailog(this, "photopicker");
        clustersGeneratorService = new ClustersGeneratorService(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Albums button: drops the pending next URL so the next album starts from its first page,
        // then opens AlbumPickerActivity with its list expanded.
        if (v.getId() == R.id.next_txt) {
            paginationUrl = null;
            // With pageFrom set to any value other than the book or add-photo flows, the current
            // title is saved as the last folder; type 5 keeps the folder it already stored. A null
            // pageFrom goes straight to the else branch.
            if (Singleton.getInstance(this).pageFrom != null && (!Singleton.getInstance(this).pageFrom.equalsIgnoreCase("book") && !Singleton.getInstance(this).pageFrom.equalsIgnoreCase("addPhotoRequest"))) {
                if (serviceType != 5)
                    Singleton.getInstance(this).lastCheckedFolderName = main_toolbar_title.getText().toString();

                isAlbumClicked = true;
                Intent intent = new Intent(this, AlbumPickerActivity.class);
                intent.putExtra("key_should_expand_list", true);
                startActivity(intent);

            } else {
                isAlbumClicked = true;
                Intent intent = new Intent(this, AlbumPickerActivity.class);
                intent.putExtra("key_should_expand_list", true);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.undo_txt) {
            // Clearing is delegated to the adapter, which owns the checked state; nothing happens
            // before an adapter exists.
            if (imageAdapter != null)
                imageAdapter.clearAdapter();
        } else if (v.getId() == R.id.rl_cancel) {
            displayStartOver();
        } else if (v.getId() == R.id.nextButton) {
            paginationUrl = null;
            // Add-photo flow: each picked photo becomes a tray row for the book in
            // lastReplaceCoverBookId, keyed by its URL, and photos from the remote source are also
            // written to the photos table so the tray rows can find them.
            if (Singleton.getInstance(this).pageFrom != null && Singleton.getInstance(this).pageFrom.equalsIgnoreCase("addPhotoRequest")) {
                ArrayList<BookTrayPhotosModel> bookTrayPhotosModel = new ArrayList<>();
                for (PhotoModel photoModel : Singleton.getInstance(this).checkedPhotoModelAddPhoto) {
                    BookTrayPhotosModel bookTrayPhotoModel = new BookTrayPhotosModel();
                    bookTrayPhotoModel.setBookId(Singleton.getInstance(this).lastReplaceCoverBookId);
                    bookTrayPhotoModel.setPhotoId(photoModel.getUrl());
                    bookTrayPhotosModel.add(bookTrayPhotoModel);

                    //costco photos are also stored in the photos table
                    if (photoModel.getSource().equalsIgnoreCase("costco")) {
                        SQLiteHelper.getInstance(this).insertPhotoModel(photoModel);
                    }
                }

                // One batch insert for all rows; the screen stays open when it reports failure,
                // leaving the picks in place.
                boolean isPhotosInserted = SQLiteHelper.getInstance(this).insertTrayData(bookTrayPhotosModel);

                //If photos selected and updated in tray photo table then mark the book as user created.
                if (isPhotosInserted && bookTrayPhotosModel.size() > 0) {
                    // All rows carry the same book id, so the first row's id is enough.
                    SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookTrayPhotosModel.get(0).getBookId());
                }
                if (isPhotosInserted)
                    finish();
            } else {
                // Sorting a copy leaves the order of the shared Singleton list unchanged. With 101
                // photos checked, the toast shows and nothing is created.
                ArrayList<PhotoModel> photosList = new ArrayList<>(Singleton.getInstance(this).checkedPhotoModelList);
                if (photosList.size() > 100) {
                    Toast.makeText(PhotoPickerActivity.this, "You can select maximum 100 photos", Toast.LENGTH_SHORT).show();
                    return;
                }
                // takenAt is a string, so the order is by string comparison, which follows time
                // only while the values have the same number of digits.
                Collections.sort(photosList, new Comparator<PhotoModel>() {
                    @Override
                    public int compare(PhotoModel lhs, PhotoModel rhs) {
                        return lhs.getTakenAt().compareTo(rhs.getTakenAt());
                    }
                });

                // Remote-source photos are stored in the photos table before the book screen
                // opens, matching the add-photo path.
                for (PhotoModel photoModel : photosList) {
                    //costco photos are also stored in the photos table
                    if (photoModel.getSource().equalsIgnoreCase("costco")) {
                        SQLiteHelper.getInstance(this).insertPhotoModel(photoModel);
                    }
                }
                // The book is titled after folderName; for type 10 its photos source is the remote
                // source id rather than the folder.
                BooksModel bookModel = new BooksModel();
                bookModel.setServiceType(serviceType);
                bookModel.setTitle(folderName);
                if (serviceType != 10)
                    bookModel.setPhotosSource(folderName);
                else
                    bookModel.setPhotosSource(sourceId);
                bookModel.setPhotosSourceId(socialMediaAlbumId);
                Intent intent = new Intent(this, BookActivity.class);
                intent.putExtra("SELECTED_PHOTO_LIST", photosList);
                intent.putExtra("createdtype", 5);
                intent.putExtra("bookmodel", bookModel);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes the folder remembered in the Singleton, which may differ from folderName
                // for types other than 5.
                intent.putExtra("albumName", Singleton.getInstance(this).lastCheckedFolderName);
                startActivity(intent);
                // Finishing here removes the picker from the back stack, so going back from the
                // book screen does not return to it.
                finish();
            }
        }
    }

    /**
     * Confirmation from the start-over dialog: the selection and remembered folder are wiped
     * before going back to the album picker.
     */
    @Override
    public void onPositiveButtonClick(View view) {
        Singleton.getInstance(this).checkedPhotoModelList.clear();
        Singleton.getInstance(this).lastCheckedFolderName = "";
        Intent intent = new Intent(this, AlbumPickerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Declining leaves the selection and this screen as they are.
     */
    @Override
    public void onNegativeButtonClick(View view) {

    }

    /**
     * Loads type 4 and 5 photos off the UI thread, then filters them and builds the adapter on the
     * UI thread; it reads the outer fields set before execution.
     */
    private class AsyncTaskRunnerForDB extends AsyncTask<ArrayList<PhotoModel>, Void, ArrayList<PhotoModel>> {
        /**
         * Stays null for any service type other than 4 and 5.
         */
        ArrayList<PhotoModel> _photoModelList;


        @Override
        protected ArrayList<PhotoModel> doInBackground(ArrayList<PhotoModel>... params) {
            if (serviceType != 4 && serviceType != 5) {
                ArrayList<PhotoModel> folderData = params[0];
            }

            switch (serviceType) {
                // Camera roll versus other album follows isOtherAlbum; the other-album query is
                // passed "DESC" as its order argument.
                case 4: //camera Albums
                    if (!isOtherAlbum)
                        _photoModelList = photoSyncService.getCameraData();
                    else
                        _photoModelList = photoSyncService.getOtherAlbumData(PhotoPickerActivity.this, socialMediaAlbumId, "DESC");

                    break;
                case 5:
                    _photoModelList = clustersGeneratorService.getClusterAlbumData(clusterAlbumId);
                    break;
                default:
                    break;
            }
            return _photoModelList;
        }

        @Override
        protected void onPostExecute(ArrayList<PhotoModel> photoModelList) {
            // Dismissed before the destroy check, so the dialog closes even if the activity has
            // already gone.
            if (socialDailog.isShowing())
                socialDailog.dismiss();


            // recycle_view is null after onDestroy, so a late result is dropped without touching
            // the views.
            if (recycle_view == null)
                return;

            switch (serviceType) {

                case 4: //Camera Albums
                    // The add-photo flow uses its own adapter type; every other flow uses the
                    // gallery type.
                    int adapterType = 0;
                    if (Singleton.getInstance(PhotoPickerActivity.this).pageFrom != null && Singleton.getInstance(PhotoPickerActivity.this).pageFrom.equalsIgnoreCase("addPhotoRequest")) {
                        adapterType = Constants.IMAGE_ADAPTER_TYPE_ADD_PHOTO;
                    } else
                        adapterType = Constants.IMAGE_ADAPTER_TYPE_GALLERY;

                    // Only local models whose file still exists are kept; for example 50 returned
                    // with 3 files deleted shows 47. Models tagged with the remote source are
                    // skipped here, while type 5 below filters on file existence alone.
                    ArrayList<PhotoModel> arrayList = new ArrayList<>();
                    for (PhotoModel model : photoModelList) {
                        if (!model.getSource().equals("costco")) {
                            File file = new File(model.getUrl());
                            if (file.exists())
                                arrayList.add(model);
                        }
                    }

                    // Both album kinds build the adapter the same way.
                    if (isOtherAlbum) {

                        imageAdapter = new ImageAdapter(PhotoPickerActivity.this, arrayList, adapterType);
                        recycle_view.setAdapter(imageAdapter);

                    } else {

                        imageAdapter = new ImageAdapter(PhotoPickerActivity.this, arrayList, adapterType);
                        recycle_view.setAdapter(imageAdapter);
                    }

                    break;

                case 5: {
                    int adapterType1 = 0;
                    if (Singleton.getInstance(PhotoPickerActivity.this).pageFrom != null && Singleton.getInstance(PhotoPickerActivity.this).pageFrom.equalsIgnoreCase("addPhotoRequest")) {
                        adapterType1 = Constants.IMAGE_ADAPTER_TYPE_ADD_PHOTO;
                    } else
                        adapterType1 = Constants.IMAGE_ADAPTER_TYPE_GALLERY;

                    ArrayList<PhotoModel> arrayList1 = new ArrayList<>();
                    for (PhotoModel model : photoModelList) {
                        File file = new File(model.getUrl());
                        if (file.exists())
                            arrayList1.add(model);
                    }

                    imageAdapter = new ImageAdapter(PhotoPickerActivity.this, arrayList1, adapterType1);
                    recycle_view.setAdapter(imageAdapter);
                }
                break;

                default:
                    break;
            }

            // The empty state is decided from the list the service returned, before the file
            // filter, so a result whose files are all missing still shows the grid.
            if (!isCheckPhotosExistInAlbum(photoModelList)) {
                no_photos_tv.setVisibility(View.GONE);
                recycle_view.setVisibility(View.VISIBLE);
                selectUnselect.setVisibility(View.VISIBLE);
                selectedCountTxt.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

            } else {
                no_photos_tv.setVisibility(View.VISIBLE);
                recycle_view.setVisibility(View.GONE);
                selectUnselect.setVisibility(View.GONE);
                selectedCountTxt.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onPreExecute() {
            // Shows the dialog if serializeIntentData has not already shown it.
            if (!socialDailog.isShowing())
                socialDailog.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }

    @Override
    public void onTaskComplete(Object arraylist, int requestCode, int serviceType) {
        // Uses the photoModelList field, so only a non-null empty field switches to the empty
        // state; otherwise nothing changes.
        if (isCheckPhotosExistInAlbum(photoModelList)) {
            no_photos_tv.setVisibility(View.VISIBLE);
            recycle_view.setVisibility(View.GONE);
            selectUnselect.setVisibility(View.GONE);
            selectedCountTxt.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * This method will tell whether the album has no photos to display
     *
     * @param folderData photo data
     * @return true when the list is not null and empty
     */
    private boolean isCheckPhotosExistInAlbum(ArrayList<PhotoModel> folderData) {
        // A null list counts as not empty, so callers keep the grid visible for null.
        return folderData != null && folderData.size() == 0;
    }

    @Override
    public void onTaskError(Object arraylist, int requestCode, int serviceType) {
        // On error only the progress dialog is closed; the views keep their state.
        if (socialDailog.isShowing())
            socialDailog.dismiss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is routed to displayStartOver instead of the default back handling;
        // super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_HOME)
            return false;
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            displayStartOver();
            return false;
        }
        return false;

    }

    /**
     * This Method leaves the picker, asking for confirmation when photos are selected
     */
    public void displayStartOver() {
        // Clears the shared flags and sets the Singleton serviceType to -1, so the next picker
        // reads its type from the intent extras.
        isAlbumClicked = false;
        paginationUrl = null;
        Singleton.getInstance(this).serviceType = -1;
        // The book and add-photo flows simply close and clear the adapter's pending add-photo
        // list. Any other non-null pageFrom ends here, with only the resets done and the screen
        // left open.
        if (Singleton.getInstance(this).pageFrom != null) {
            if (Singleton.getInstance(this).pageFrom.equalsIgnoreCase("book") || Singleton.getInstance(this).pageFrom.equalsIgnoreCase("addPhotoRequest")) {
                finish();
                ImageAdapter.tempAddPhotoRequestList.clear();
            }
        } else if (imageAdapter != null && imageAdapter.getCount() != 0) {
            // With checks made, the user must confirm through a dialog whose positive button is
            // handled by onPositiveButtonClick; with no checks the picker closes at once.
            if (imageAdapter.getCheckedItems() > 0) {
                new AlertDialogMessage(this, getResources().getString(R.string.start_over_title), getResources().getString(R.string.start_over_warning), 2).show();
            } else {
                // The bookSelf page identity is kept for the album picker; any other identity is
                // left as it was.
                if (Singleton.getInstance(this).pageIdentity != null && Singleton.getInstance(this).pageIdentity.equalsIgnoreCase("bookSelf")) {
                    Intent intent = new Intent(PhotoPickerActivity.this, AlbumPickerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Singleton.getInstance(this).lastCheckedFolderName = null;
                    Singleton.getInstance(this).pageIdentity = "bookSelf";
                    finish();
                } else {
                    Intent intent = new Intent(PhotoPickerActivity.this, AlbumPickerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Singleton.getInstance(this).lastCheckedFolderName = null;
                    finish();
                }
            }
        } else {
            // No adapter or an empty grid: the selection is cleared without asking and the page
            // identity is reset.
            Singleton.getInstance(PhotoPickerActivity.this).lastCheckedFolderName = null;
            Singleton.getInstance(PhotoPickerActivity.this).checkedPhotoModelList.clear();
            Singleton.getInstance(PhotoPickerActivity.this).lastCheckedFolderName = "";
            Intent intent = new Intent(PhotoPickerActivity.this, AlbumPickerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Singleton.getInstance(this).pageIdentity = null;
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A Singleton serviceType other than -1 means the title is the book name; otherwise it is
        // the folder name from the extras.
        if (Singleton.getInstance(PhotoPickerActivity.this).serviceType != -1) {
            serviceType = Singleton.getInstance(PhotoPickerActivity.this).serviceType;
            if (Singleton.getInstance(PhotoPickerActivity.this).bookName != null && !Singleton.getInstance(PhotoPickerActivity.this).bookName.equalsIgnoreCase("") && !Singleton.getInstance(PhotoPickerActivity.this).bookName.isEmpty())
                main_toolbar_title.setText(Utility.abbreviateString(setPhotoTitleAfterTrim(Singleton.getInstance(PhotoPickerActivity.this).bookName), getResources().getInteger(R.integer.title_restrict)));
            else {
                Singleton.getInstance(PhotoPickerActivity.this).bookName = "Your Title Here";
                main_toolbar_title.setText(Utility.abbreviateString(setPhotoTitleAfterTrim(Singleton.getInstance(PhotoPickerActivity.this).bookName), getResources().getInteger(R.integer.title_restrict)));
            }
        } else {
            main_toolbar_title.setText(Utility.abbreviateString(setPhotoTitleAfterTrim(folderName), getResources().getInteger(R.integer.title_restrict)));
        }
        // Six columns in landscape and three in portrait, as in onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.toolbarHeight(mToolbar, main_toolbar_title, Utility.getToolBarHeight(this));
            recycle_view.setNumColumns(6);
        } else {
            Utility.toolbarHeight(mToolbar, main_toolbar_title, Utility.getToolBarHeight(this));
            recycle_view.setNumColumns(3);
        }
    }

    /**
     * This method will remove the new line charachters from the title
     *
     * @param title to set
     * @return title without new line charachters
     */
    private String setPhotoTitleAfterTrim(String title) {
        //if the string contains \n, then ex. Cross Trip\n\nTest - will get output as Cross Trip
        if (title != null && title.length() > 0 && title.contains("\n"))
            return title.substring(0, title.indexOf("\n"));
        else
            return title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the dialog and the view and service references after the framework's own
        // teardown.
        releaseObjects();
    }

    /**
     * This method will destroy the objects
     */
    private void releaseObjects() {
        // Closing the dialog before the activity goes avoids leaking its window.
        if (socialDailog.isShowing())
            socialDailog.dismiss();
        // Nulling the grid is the signal the async callbacks and the delayed check test before
        // touching views.
        recycle_view = null;
        photoModelList = null;
        imageAdapter = null;
        mToolbar = null;
        main_toolbar_title = null;
        no_photos_tv = null;
        selectUnselect = null;
        rl_back = null;
        rl_cancel = null;
        selectedCountTxt = null;
        nextButton = null;
        albumsBtton = null;
        photoSyncService = null;
        clustersGeneratorService = null;
        // With the callback gone, any later page delivery has no callback left to reach from this
        // activity.
        mivitecCallBack = null;
        mivitecCloudPhotoArrayList = null;
        // A newer instance may already have replaced the static reference, and the check keeps
        // that reference intact.
        if (activity == this) {
            activity = null;
        }
        // Only requests a collection; the runtime decides whether to run one.
        Runtime.getRuntime().gc();

    }
}
