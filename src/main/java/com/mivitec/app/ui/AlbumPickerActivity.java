/*
 * Builds the photo-source picker and hands the user's choice to PhotoPickerActivity.
 * prepareListData fills a list of group headers and a map from source name to child albums, and
 * setupAlbumListData wraps both in a new AlbumPickerAdapter. Group and child clicks record the
 * choice in the Singleton, start PhotoPickerActivity and finish this screen. A cloud source
 * without access shows one connect row; clicking it calls requestAccess with mivitecCallBack, and
 * the reply rebuilds the whole list. The list is also rebuilt from onResume through the
 * storage-permission check, after a permission result, and whenever sendAlbumPickerEvent
 * broadcasts "startservice" while the screen is resumed.
 */
package com.mivitec.app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivitec.app.R;
import com.mivitec.app.adapters.AlbumPickerAdapter;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.interfaces.AsyncTaskCompleteListener;
import com.mivitec.app.interfaces.NotifyDBListener;
import com.mivitec.app.models.albums.AlbumListModel;
import com.mivitec.app.models.albums.OtherAlbumsModel;
import com.mivitec.app.models.clusters.ClusterPhotoModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.models.photos.PhotoSourceModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCallBack;
import com.mivitec.app.nowvelsdk.MivitecCloudAlbum;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSource;
import com.mivitec.app.nowvelsdk.MivitecCoreActivity;
import com.mivitec.app.services.AutoBookService;
import com.mivitec.app.services.ClustersGeneratorService;
import com.mivitec.app.services.PhotoSyncService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.ClusterPreferences;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists photo sources as expandable groups. These are the current book (when opened from a book),
 * the local gallery, other phone albums and special memories (when storage can be read), and the
 * cloud sources from Mivitec.dataSource. Opening an album starts PhotoPickerActivity and finishes
 * this screen.
 */
public class AlbumPickerActivity extends MivitecCoreActivity implements View.OnClickListener,AlertDialogMessage.OnAlertDialogItemClick, AsyncTaskCompleteListener, NotifyDBListener
{
    /**
     * Static handle to the live instance. It is set in onCreate and read by the static
     * sendAlbumPickerEvent, so other screens can show or hide the progress overlay and trigger a
     * rebuild without holding a reference of their own.
     */
    private static Activity albumObj;

    private Button mToolbarTitle;
    /**
     * Request code 0, passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_STORAGE = 0;

    private ExpandableListView expandableListView;
    private AlbumPickerAdapter listAdapter;
    /**
     * Group rows in display order. The list index is the group position that both click listeners
     * receive, and each row's source name is its key into albumlist.
     */
    private ArrayList<PhotoSourceModel> albumlistHeader;
    /**
     * Child rows keyed by source name. A second header with the same name would replace the
     * earlier entry in put, so both groups would then show the same children.
     */
    private HashMap<String,List<AlbumListModel>> albumlist;
    private PhotoSyncService photoSyncService;
    private Utility utility;
    private ClustersGeneratorService clustersGeneratorService;
    /**
     * Positions of the last clicked child, also copied into the Singleton for the next screen.
     */
    private int _childPosition;
    private int _groupPosition;
    private ArrayList<ClusterPhotoModel> clusterAlbumsModels;
    private RelativeLayout progress_rl;
    private ProgressBar arc_progress;
    /**
     * Book photos when the picker is opened from a book; the URL of the first one becomes the book
     * header's cover image.
     */
    private ArrayList<PhotoModel> bookSelectedPhotoPath = new ArrayList();
    private Context mContext;
    /**
     * android.resource URI of the phone-album icon, built in initializeObjects and used as the
     * header image for Other Phone Albums.
     */
    private String otherAlbum24dp;
    private LinearLayout rl_back;
    private ClusterPreferences clusterPreferences;
    private ImageView cart_button;
    public static boolean isFromReplaceCover = false;
    private Toolbar mToolbar;
    /**
     * Set when a permission result is handled and cleared in onStop. While it is true, onResume
     * skips both the tracking event and the permission check.
     */
    private boolean isPermissionDenyBtnClick;
    private MivitecCallBack mivitecCallBack;
    /**
     * Albums from the last getAlbums reply. One list serves every connected cloud source, and an
     * empty list makes prepareListData request albums again.
     */
    private ArrayList<MivitecCloudAlbum> mivitecCloudAlbumArrayList = new ArrayList();
    private String clusterAlbum24dp;
    /**
     * Static, so it outlives this instance. Together with requestAccessSourceId it makes the
     * source named there be treated as connected, both in prepareListData and in the child click
     * handler.
     */
    private static boolean isRequestAccess;
    /**
     * Source id of the last access request, compared with each cloud source id to find the source
     * that isRequestAccess applies to.
     */
    private static String requestAccessSourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_album_picker);
        // Set before the AutoBookService check below, because sendAlbumPickerEvent does nothing
        // while albumObj is null.
        albumObj = this;

        this.mToolbar = (Toolbar)this.findViewById(R.id.toolbar);
        // The toolbar views are looked up only when the layout has a toolbar; otherwise
        // mToolbarTitle, rl_back and cart_button stay null.
        if (this.mToolbar != null)
        {
            this.setSupportActionBar(this.mToolbar);
            this.getSupportActionBar().setTitle(this.getResources().getString(R.string.blanktitle));
            this.mToolbarTitle = (Button)this.findViewById(R.id.main_toolbar_title);
            this.rl_back = (LinearLayout)this.findViewById(R.id.rl_back);
            this.rl_back.setOnClickListener(this);
            this.rl_back.setVisibility(View.VISIBLE);
            this.cart_button = (ImageView)this.findViewById(R.id.cart_button);
            this.cart_button.setVisibility(View.VISIBLE);
            this.cart_button.setOnClickListener(this);
            this.mToolbarTitle.setText(this.getResources().getString(R.string.memoriesbysource));
            this.mToolbarTitle.setVisibility(View.VISIBLE);
        }

        // While auto-book photos are still downloading, the progress overlay is shown at once;
        // onBackManage ignores back presses while it is visible.
        if(AutoBookService.shared(this).isDownloadingPhotos){
            AlbumPickerActivity.sendAlbumPickerEvent(Constants.SHOW_POPUP);
        }

        // For managing actionbar height changes
        int ori = this.getResources().getConfiguration().orientation;

        // 1 equals Configuration.ORIENTATION_PORTRAIT. Either branch applies the toolbar height
        // that Utility.getToolBarHeight reports for the current configuration.
        if(ori == 1)
        {
            Utility.toolbarHeight(this.mToolbar, mToolbarTitle, Utility.getToolBarHeight(this));
        }
        else
        {
            Utility.toolbarHeight(this.mToolbar, mToolbarTitle, Utility.getToolBarHeight(this));
        }

        // Has to run before the listeners fire and before setupAlbumListData. It sets mContext,
        // creates albumlistHeader and builds the utility and cluster services that prepareListData
        // calls.
        this.initializeObjects();

        this.expandableListView = (ExpandableListView)this.findViewById(R.id.albumlistview);
        this.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {

                // The gallery header has no children. Clicking it opens the picker for the whole
                // camera roll, with serviceType extra 4, type "cameraroll" and the header name as
                // source.
                if (AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName().equalsIgnoreCase(AlbumPickerActivity.this.getString(R.string.gallery)))
                {
                    Singleton.getInstance(mContext).lastCheckedFolderName = AlbumPickerActivity.this.getString(R.string.gallery);
                    // Reset default service type, on navigation update the service type according to the used selection
                    Singleton.getInstance(mContext).serviceType = -1;

                    Intent intent = new Intent(AlbumPickerActivity.this, PhotoPickerActivity.class);

                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.serviceType), 4);

                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.type), "cameraroll");
                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.source), AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName());

                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AlbumPickerActivity.this.startActivity(intent);
                    AlbumPickerActivity.this.finish();
                }
                else if (AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName().equalsIgnoreCase(Singleton.getInstance(mContext).bookName))
                {
                    Singleton.getInstance(AlbumPickerActivity.this).pageFrom = "book";
                    Singleton.getInstance(AlbumPickerActivity.this).serviceType = 8;

                    Intent intent = new Intent(AlbumPickerActivity.this, PhotoPickerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AlbumPickerActivity.this.startActivity(intent);
                    AlbumPickerActivity.this.finish();
                }
                else
                {
                    // Any other header flips its own selected flag and copies the new value to
                    // every child in its group. For example, an unselected header with three
                    // children ends up with all four rows selected.
                    if (AlbumPickerActivity.this.albumlistHeader.get(groupPosition).isSelected())
                    {
                        AlbumPickerActivity.this.albumlistHeader.get(groupPosition).setSelected(false);

                        ArrayList<AlbumListModel> userList = (ArrayList<AlbumListModel>) AlbumPickerActivity.this.albumlist.get(AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName());

                        if (userList != null)
                        {
                            for (int i = 0; i < userList.size(); i++)
                            {
                                AlbumPickerActivity.this.albumlist.get(AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName()).get(i).setSelected(false);
                            }
                        }
                    }
                    else
                    {
                        AlbumPickerActivity.this.albumlistHeader.get(groupPosition).setSelected(true);
                        ArrayList<AlbumListModel> userList = (ArrayList<AlbumListModel>) AlbumPickerActivity.this.albumlist.get(AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName());

                        if (userList != null)
                        {
                            for (int i = 0; i < userList.size(); i++)
                            {
                                AlbumPickerActivity.this.albumlist.get(AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName()).get(i).setSelected(true);
                            }
                        }
                    }

                    // Only redraws the rows; the header and child lists are not rebuilt.
                    AlbumPickerActivity.this.listAdapter.notifyDataSetChanged();
                }

                // Returning false lets ExpandableListView still expand or collapse the group after
                // this handling.
                return false;
            }
        });

        // Shared by requestAccess and getAlbums. The one-argument reply is either a Boolean access
        // result or a list of albums.
        this.mivitecCallBack = new MivitecCallBack() {

            @Override
            public void asyncCallback(final Object dataObject)
            {
                // Handler() binds to the looper of the thread that makes the callback. The 50 ms
                // delay defers the rebuild until after the caller returns.
                new Handler().postDelayed(new Runnable()
                {
                    public void run()
                    {
                        // releaseObjectMemory sets albumlistHeader to null, so a reply that
                        // arrives after onDestroy is dropped instead of rebuilding a destroyed
                        // screen.
                        if (dataObject != null && AlbumPickerActivity.this.albumlistHeader != null)
                        {
                            if (dataObject instanceof Boolean)
                            {
                                // A false result changes nothing; the source keeps its connect
                                // row.
                                boolean isSelected = (Boolean)dataObject;

                                if (isSelected)
                                {
                                    // isRequestAccess is static, so it outlives this instance.
                                    // Once true, the source whose access was last requested is
                                    // built and clicked as if access were granted, here and in any
                                    // later AlbumPickerActivity in the same process.
                                    AlbumPickerActivity.isRequestAccess = isSelected;
                                    AlbumPickerActivity.this.setupAlbumListData();
                                }
                            }
                            else if (dataObject instanceof ArrayList)
                            {
                                // An empty list changes nothing. A list of MivitecCloudAlbum is
                                // kept as the albums for connected sources. Any other element type
                                // clears isRequestAccess before rebuilding.
                                if (((ArrayList)dataObject).size() > 0)
                                {
                                    // The element type is judged from the first element only.
                                    if (((ArrayList)dataObject).get(0) instanceof MivitecCloudAlbum){

                                        AlbumPickerActivity.this.mivitecCloudAlbumArrayList = (ArrayList<MivitecCloudAlbum>)dataObject;
                                        AlbumPickerActivity.isRequestAccess = true;
                                        AlbumPickerActivity.this.setupAlbumListData();
                                    }
                                    else{
                                        AlbumPickerActivity.isRequestAccess = false;
                                        AlbumPickerActivity.this.setupAlbumListData();
                                    }
                                }

                            }
                        }
                    }
                }, 50L);
            }

            // The two-argument reply is ignored.
            @Override
            public void asyncCallback(Object dataObject1, Object dataObject2)
            {

            }
        };

        this.expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // The positions are kept on the instance and in the Singleton, so the next screen
                // knows which row was chosen.
                AlbumPickerActivity.this._groupPosition = groupPosition;
                AlbumPickerActivity.this._childPosition = childPosition;

                // Setting the child position in singleton
                Singleton.getInstance(mContext).lastCheckedParentItemPostion = AlbumPickerActivity.this._groupPosition;
                Singleton.getInstance(mContext).lastCheckedChildItemPostion = AlbumPickerActivity.this._childPosition;

                // Killing the photopicker activity
                if(PhotoPickerActivity.activity != null){
                    // Finishing and clearing the static handle means at most one
                    // PhotoPickerActivity from this screen is open at a time.
                    PhotoPickerActivity.activity.finish();
                    PhotoPickerActivity.activity = null;
                }

                // The child is looked up through the header's source name. For a cloud source that
                // is not connected, this is the single "Connect to" placeholder row.
                AlbumListModel albumModel = AlbumPickerActivity.this.albumlist.get(AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName()).get(childPosition);

                if (AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName().equalsIgnoreCase(AlbumPickerActivity.this.getString(R.string.otherphonealbum)))
                {

                    // For other phone albums, the folder title is the remembered folder and is
                    // also sent as both albumID and source.
                    Singleton.getInstance(mContext).lastCheckedFolderName = AlbumPickerActivity.this.albumlist.get(AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName()).get(childPosition).getTitle();

                    // Reset default service type, on navigation update the service type according to the used selection
                    Singleton.getInstance(mContext).serviceType = -1;

                    Intent intent = new Intent(AlbumPickerActivity.this, PhotoPickerActivity.class);

                    // Service type for handling back navigation from the album preview activity
                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.serviceType), 4);
                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.type), "other");

                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.albumID), albumModel.getTitle());

                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.source), albumModel.getTitle());

                    AlbumPickerActivity.this.startActivity(intent);
                    AlbumPickerActivity.this.finish();

                }

                else if (AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName().equalsIgnoreCase(AlbumPickerActivity.this.getString(R.string.clusters)))
                {

                    // For clusters, the serviceType extra is 5, albumname and source carry the
                    // title, and albumID carries the cluster id set in prepareListData.
                    Singleton.getInstance(mContext).lastCheckedFolderName = AlbumPickerActivity.this.albumlist.get(AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName()).get(childPosition).getTitle();

                    // Reset default service type, on navigation update the service type according to the used selection
                    Singleton.getInstance(mContext).serviceType = -1;

                    Intent intent = new Intent(AlbumPickerActivity.this, PhotoPickerActivity.class);

                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.serviceType), 5);

                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.type), "cluster");

                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.albumname), albumModel.getTitle());
                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.albumID), albumModel.getId());

                    intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.source), albumModel.getTitle());

                    AlbumPickerActivity.this.startActivity(intent);
                    AlbumPickerActivity.this.finish();
                }
                else
                {
                    // With no data source, a click on a cloud row does nothing.
                    if(Mivitec.dataSource != null){
                        String sourceName = AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName();
                        String source_id = AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceId();

                        // Access is requested only while it is missing and no earlier callback set
                        // isRequestAccess for this source. The flag is cleared with the request, so
                        // only a later grant or album reply sets it for this source. The callback
                        // then rebuilds the list instead of opening the picker.
                        if(!Mivitec.dataSource.hasAccess(source_id) && !(isRequestAccess && requestAccessSourceId != null && requestAccessSourceId.equals(source_id))){
                            // The id is stored before the request so the callback's rebuild can
                            // match it. Clearing the flag means a stale grant from an earlier
                            // request cannot carry over to this source.
                            AlbumPickerActivity.requestAccessSourceId = source_id;
                            AlbumPickerActivity.isRequestAccess = false;
                            Mivitec.dataSource.requestAccess(AlbumPickerActivity.this,source_id,AlbumPickerActivity.this.mivitecCallBack);

                        }
                        else{

                            // The source is connected, or was just granted access. The serviceType
                            // extra is 10, albumname carries the source name rather than the album
                            // title, and albumID carries the cloud album id.
                            Singleton.getInstance(mContext).lastCheckedFolderName = AlbumPickerActivity.this.albumlist.get(AlbumPickerActivity.this.albumlistHeader.get(groupPosition).getSourceName()).get(childPosition).getTitle();

                            // Reset default service type, on navigation update the service type according to the used selection
                            Singleton.getInstance(mContext).serviceType = -1;

                            Intent intent = new Intent(AlbumPickerActivity.this, PhotoPickerActivity.class);

                            intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.serviceType), 10);
                            intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.type), "costco");
                            intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.albumname), sourceName);
                            intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.albumID), albumModel.getId());
                            // This extra uses the literal key "sourceId", unlike the
                            // resource-string keys around it.
                            intent.putExtra("sourceId", source_id);

                            intent.putExtra(AlbumPickerActivity.this.getResources().getString(R.string.source), albumModel.getTitle());

                            AlbumPickerActivity.this.startActivity(intent);
                            AlbumPickerActivity.this.finish();

                        }

                    }

                }

                return false;
            }
        });

        // To get the book name from the navigation
        if (Singleton.getInstance(mContext).pageFrom != null && Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("book"))
        {
            // Assigns the Singleton's own list object rather than a copy. This is why
            // releaseObjectMemory leaves it uncleared.
            this.bookSelectedPhotoPath = Singleton.getInstance(mContext).replaceBookImagesPhotos;
        }

        // Starts with the permission check enabled, so the onResume that follows onCreate runs
        // getStoragePermission.
        isPermissionDenyBtnClick = false;
        // First build of the list. The onResume that follows builds it again through
        // getStoragePermission, or after the permission result.
        this.setupAlbumListData();
    }

    // For expanding and collapsing the listview
    private void expandListView(boolean isExpand, int groupPosition)
    {
        // Acts only when the launching intent asks for it. It retitles the toolbar, hides the cart
        // button and collapses every group.
        if (this.getIntent().hasExtra("key_should_expand_list") && this.getIntent().getBooleanExtra("key_should_expand_list", false))
        {
            this.mToolbarTitle.setText(this.getResources().getString(R.string.select_album));
            this.rl_back.setVisibility(View.VISIBLE);
            cart_button.setVisibility(View.INVISIBLE);

            for (int i = 0, count = this.listAdapter.getGroupCount(); i < count; i++)
            {
                this.expandableListView.collapseGroup(i);
            }
        }

        else if (isExpand && groupPosition == -1)
        {
            // Restores the default title and shows the cart button, the reverse of the branch
            // above.
            this.mToolbarTitle.setText(this.getResources().getString(R.string.memoriesbysource));
            this.rl_back.setVisibility(View.VISIBLE);
            cart_button.setVisibility(View.VISIBLE);

            this.expandableListView.collapseGroup(groupPosition);
        }
    }

    private void initializeObjects()
    {
        // The listeners call Singleton.getInstance(mContext), so they depend on this assignment
        // having run first.
        this.mContext = this;
        this.clusterPreferences = new ClusterPreferences(this);
        this.photoSyncService = new PhotoSyncService(this);
        this.utility = new Utility(this);
        this.clustersGeneratorService = new ClustersGeneratorService(this);

        // Created once. prepareListData clears and refills it, so the same list object is passed
        // to each new adapter.
        this.albumlistHeader = new ArrayList();

        this.progress_rl = (RelativeLayout)this.findViewById(R.id.progress_rl);
        this.arc_progress = (ProgressBar)this.findViewById(R.id.myProgress);

        this.otherAlbum24dp = "android.resource://" + this.getPackageName() + "/" + R.drawable.ic_album_source_phone_40dp;
        this.clusterAlbum24dp = "android.resource://" + this.getPackageName() + "/" + R.drawable.ic_album_source_special_memories_40dp;
    }

    private void prepareListData()
    {

        ArrayList<PhotoModel> arrayList_cameraroll_photos = new ArrayList();
        ArrayList<MivitecCloudPhotoSource> dataSources = new ArrayList();

        // With no data source, only the book header and the local sources can appear.
        if(Mivitec.dataSource != null)
            dataSources = (ArrayList<MivitecCloudPhotoSource>) Mivitec.dataSource.availablePhotoSources();

        // The header list is emptied and the map is replaced on every call. setupAlbumListData
        // gives the adapter the new objects right afterwards.
        this.albumlistHeader.clear();

        this.albumlist = new HashMap();

        // Add the book name as header when the picker is opened from a book
        if (Singleton.getInstance(mContext).pageFrom != null && Singleton.getInstance(mContext).pageFrom.equalsIgnoreCase("book"))
        {
            // If the remembered folder is null, empty or the text "null", the book name takes its
            // place, so the book counts as the last checked folder.
            String folderName = Singleton.getInstance(mContext).lastCheckedFolderName;
            Log.d("folder_name:",""+folderName);
            if (folderName==null || folderName.isEmpty() || folderName.equalsIgnoreCase("null")){
                Singleton.getInstance(mContext).lastCheckedFolderName = Singleton.getInstance(mContext).bookName;
            }
            // The book group has no children; opening it goes through the header click.
            ArrayList<AlbumListModel> bookSelectedImages = new ArrayList();
            PhotoSourceModel photoSourceModel = new PhotoSourceModel();
            photoSourceModel.setSourceName(Singleton.getInstance(mContext).bookName);

            // For null check
            if ((this.bookSelectedPhotoPath != null) && (this.bookSelectedPhotoPath.size() != 0))
            {
                // The first book image is used as the book cover image
                photoSourceModel.setSouceImgPath(this.bookSelectedPhotoPath.get(0).getUrl());
            }
            // Added before any other source, so when opened from a book the book is always group
            // 0.
            this.albumlistHeader.add(photoSourceModel);
            this.albumlist.put(Singleton.getInstance(mContext).bookName, bookSelectedImages);
        }

        // Local sources: gallery, other phone albums and special memories
        ArrayList<MivitecCloudPhotoSource> localDataSources = new ArrayList<MivitecCloudPhotoSource>();

        // For build version code check
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            // Local sources need the read external storage permission
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_DENIED)
            {
                // The three local sources are created with literal names. The loop below matches
                // those names, ignoring case, against the gallery, otherphonealbum and clusters
                // string resources.
                localDataSources.add(new MivitecCloudPhotoSource(null,"Gallery",null,null,false));
                localDataSources.add(new MivitecCloudPhotoSource(null,"Other Phone Albums",null,null,false));
                localDataSources.add(new MivitecCloudPhotoSource(null,"Special Memories",null,null,false));
            }
        }
        else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            // Below Android M, storage permission is granted at install time, so the local sources
            // are always listed.
            localDataSources.add(new MivitecCloudPhotoSource(null,"Gallery",null,null,false));
            localDataSources.add(new MivitecCloudPhotoSource(null,"Other Phone Albums",null,null,false));
            localDataSources.add(new MivitecCloudPhotoSource(null,"Special Memories",null,null,false));
        }


        for (MivitecCloudPhotoSource mivitecCloudPhotoSource:dataSources){

            // Each cloud source is copied with its id, name, icons and collapsed flag and merged
            // into localDataSources in display order.
            String sourceName = mivitecCloudPhotoSource.getSourceName();
            String sourceId = mivitecCloudPhotoSource.getSourceId();
            String icon = mivitecCloudPhotoSource.getIcon();
            String tileIcon = mivitecCloudPhotoSource.getTileIcon();
            boolean isCollapsed = mivitecCloudPhotoSource.isCollapsed();

            if ((icon == null) || (icon.isEmpty())){
                // A missing or empty icon falls back to a bundled drawable URI; tileIcon below
                // does the same.
                icon = "android.resource://" + this.getPackageName() + "/" + R.drawable.ic_album_source_costco_40dp;
            }

            if ((tileIcon == null) || (tileIcon.isEmpty())){
                tileIcon = "android.resource://" + this.getPackageName() + "/" + R.drawable.ic_album_source_costco_40dp;
            }

            // Cloud sources go before Special Memories when the local sources are listed, otherwise at the top
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
            {
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
                {

                    // Without permission the local list has no entries, so every cloud source goes
                    // in at index 0. This reverses their order: sources A then B give [B, A].
                    localDataSources.add(0, new MivitecCloudPhotoSource(sourceId, sourceName,icon,tileIcon,isCollapsed));
                }
                else
                {
                    // With permission the list ends with Special Memories, so inserting at size -
                    // 1 keeps cloud sources in order just before it. Starting from [G, O, S], A
                    // gives [G, O, A, S] and B then gives [G, O, A, B, S].
                    localDataSources.add(localDataSources.size() - 1, new MivitecCloudPhotoSource(sourceId, sourceName,icon,tileIcon,isCollapsed));
                }
            }
            else
            {
                // Below M the three local sources are always present, so size - 1 points at
                // Special Memories, as in the branch above.
                localDataSources.add(localDataSources.size() - 1, new MivitecCloudPhotoSource(sourceId, sourceName,icon,tileIcon,isCollapsed));
            }
        }

        // Turns each source into a header row plus its child list, in the order built above.
        for (MivitecCloudPhotoSource mivitecCloudPhotoSource:localDataSources){

            String sourceName = mivitecCloudPhotoSource.getSourceName();
            ArrayList<AlbumListModel> userList = new ArrayList();

            if (sourceName.equalsIgnoreCase(this.getString(R.string.gallery)))
            {
                PhotoSourceModel photoSourceModel = new PhotoSourceModel();
                photoSourceModel.setSourceName(sourceName);
                // The gallery header image is the URL of the first photo returned by
                // getCameraAlbumIcon. No children are added, so the group stays empty.
                arrayList_cameraroll_photos =  SQLiteHelper.getInstance(mContext).getCameraAlbumIcon();

                // For null check
                if ((arrayList_cameraroll_photos != null) && (arrayList_cameraroll_photos.size() != 0))
                {
                    photoSourceModel.setSouceImgPath(arrayList_cameraroll_photos.get(0).getUrl());
                }
                this.albumlistHeader.add(photoSourceModel);
                this.albumlist.put(sourceName, userList);
            }
            else if (sourceName.equalsIgnoreCase(this.getString(R.string.otherphonealbum)))
            {
                PhotoSourceModel photoSourceModel = new PhotoSourceModel();
                photoSourceModel.setSourceName(sourceName);
                photoSourceModel.setSouceImgPath(this.otherAlbum24dp);

                // The count label counts folders; for example, five folders give "(5 Albums)".
                // Each child shows its folder name and the first image path of that folder.
                ArrayList<OtherAlbumsModel> otherAlbums = this.utility.getOtherAlbumsData();

                photoSourceModel.setAlbumsCount("(" + otherAlbums.size() + " Albums)");
                this.albumlistHeader.add(photoSourceModel);
                for (OtherAlbumsModel otherAlbumsModel : otherAlbums)
                {
                    AlbumListModel albumListModel = new AlbumListModel();
                    albumListModel.setTitle(otherAlbumsModel.getFolderName());
                    albumListModel.setImage(otherAlbumsModel.getImagePath().get(0));
                    userList.add(albumListModel);
                }
                this.albumlist.put(sourceName, userList);
            }
            else if (sourceName.equalsIgnoreCase(this.getString(R.string.clusters)))
            {
                try
                {
                    PhotoSourceModel photoSourceModel = new PhotoSourceModel();
                    photoSourceModel.setSourceName(sourceName);
                    photoSourceModel.setSouceImgPath(this.clusterAlbum24dp);
                    // Cluster albums are loaded on each rebuild. Each child keeps the cluster id
                    // that the child click passes on as albumID.
                    this.clusterAlbumsModels = this.clustersGeneratorService.getClusterDataWithPhotoModel();
                    photoSourceModel.setAlbumsCount("(" + this.clusterAlbumsModels.size() + " Albums)");
                    this.albumlistHeader.add(photoSourceModel);
                    if (this.clusterAlbumsModels != null)
                    {
                        for (ClusterPhotoModel clusterAlbumsModel : this.clusterAlbumsModels)
                        {
                            AlbumListModel albumListModel = new AlbumListModel();
                            albumListModel.setTitle(clusterAlbumsModel.getFolderName());
                            // The child image is the URL of the first photo in the cluster.
                            albumListModel.setImage(clusterAlbumsModel.getImagePath().get(0).getUrl());
                            albumListModel.setId(clusterAlbumsModel.getId());
                            userList.add(albumListModel);
                        }
                        this.albumlist.put(sourceName, userList);
                    }
                }

                catch (Exception e)
                {
                    // Skip the clusters source if its data can't be loaded
                }
            }
            else
            {
                // Any source whose name matches none of the local names is treated as a cloud
                // source from the data source.
                String tileIcon = mivitecCloudPhotoSource.getTileIcon();
                String icon = mivitecCloudPhotoSource.getIcon();
                String sourceId = mivitecCloudPhotoSource.getSourceId();

                if(Mivitec.dataSource != null){

                    // This is the same test the child click handler uses, so a row shown as not
                    // connected is the row that requests access when clicked.
                    if (!Mivitec.dataSource.hasAccess(sourceId) && !(isRequestAccess && requestAccessSourceId != null && requestAccessSourceId.equals(sourceId))){

                        PhotoSourceModel photoSourceModel = new PhotoSourceModel();
                        photoSourceModel.setSourceName(sourceName);
                        photoSourceModel.setSourceId(sourceId);
                        photoSourceModel.setSouceImgPath(tileIcon);
                        // The header's count slot shows the not_connected text instead of an album
                        // count.
                        photoSourceModel.setAlbumsCount(getString(R.string.not_connected));
                        this.albumlistHeader.add(photoSourceModel);
                        // A single placeholder child titled "Connect to <name>" with the source's
                        // icon; clicking it calls requestAccess.
                        this.albumlist.put(sourceName, getAlbumModel("Connect to "+sourceName,icon));
                    }
                    else{

                        PhotoSourceModel photoSourceModel = new PhotoSourceModel();
                        photoSourceModel.setSourceName(sourceName);
                        photoSourceModel.setSouceImgPath(tileIcon);
                        photoSourceModel.setSourceId(sourceId);
                        // One album list serves every connected cloud source. getAlbums is
                        // requested only while that list is empty, and its reply rebuilds the
                        // whole list through mivitecCallBack.
                        if(this.mivitecCloudAlbumArrayList.size() == 0){
                            // The request runs asynchronously. This pass shows "(0 Albums)" with
                            // no children until the reply stores the albums and rebuilds.
                            Mivitec.dataSource.getAlbums(sourceId,this.mivitecCallBack);
                        }
                        photoSourceModel.setAlbumsCount("(" + this.mivitecCloudAlbumArrayList.size() + " Albums)");
                        this.albumlistHeader.add(photoSourceModel);

                        for (MivitecCloudAlbum otherAlbumsModel : this.mivitecCloudAlbumArrayList)
                        {
                            String tileIcons = otherAlbumsModel.getCoverImage();
                            if (tileIcons != null && tileIcons.contains("resource")){

                                tileIcons = tileIcons.replace("resource","");
                                tileIcons = "android.resource://" + this.getPackageName() + "/" + tileIcons;
                            }

                            AlbumListModel albumListModel = new AlbumListModel();

                            String title = otherAlbumsModel.getTitle();

                            if (otherAlbumsModel.getSubtitle() != null)
                            {
                                // A subtitle goes on a second line of the title; for example,
                                // "Trip" with subtitle "Day 1" becomes "Trip\nDay 1".
                                title += "\n" + otherAlbumsModel.getSubtitle();
                            }

                            albumListModel.setTitle(title);

                            albumListModel.setImage(tileIcons);
                            albumListModel.setId(otherAlbumsModel.getAlbumId());
                            userList.add(albumListModel);
                        }

                        this.albumlist.put(sourceName, userList);

                    }
                }
            }
        }
    }

    private void setupAlbumListData()
    {
        // A new adapter is built each time because prepareListData replaces the albumlist map, so
        // the previous adapter would still hold the old one.
        this.prepareListData();
        this.listAdapter = new AlbumPickerAdapter(this, this.albumlistHeader, this.albumlist);
        this.expandableListView.setAdapter(this.listAdapter);

        // With false and -1, only the intent-extra branch of expandListView can take effect.
        this.expandListView(false, -1);
    }

    public void onDBSucess(String result, int success)
    {
        Log.d("onDBSucess:", result + " " + success);
        // Only result code 100 refreshes the list. The refresh is posted to the UI thread because
        // adapter changes must be announced there.
        if (success == 100)
        {
            this.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    AlbumPickerActivity.this.listAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    public void onDBError(String result, int success)
    {
        Log.d("onDBError:", result + " " + success);
    }

    // For handling permissions for read and write storage
    @TargetApi(23)
    protected void getStoragePermission()
    {
        // If either storage permission is missing, both are requested and the result arrives in
        // onRequestPermissionsResult. Otherwise, and on any version below 23, the list is rebuilt
        // directly.
        if ((Build.VERSION.SDK_INT >= 23) && (((ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED))
                || ((ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED))))
        {
            this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.MY_PERMISSIONS_REQUEST_STORAGE);
        }
        else
        {
            this.setupAlbumListData();
        }
    }

    protected void onResume()
    {
        // Registered here and removed in onPause, so "startservice" broadcasts reach the screen
        // only while it is resumed. Broadcasts sent while it is paused are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mMessageReceiver, new IntentFilter("startservice"));

        super.onResume();

        // Skipped right after a permission result is handled, so the onResume that follows the
        // system dialog does not send the event or ask again.
        if(!isPermissionDenyBtnClick){
            if(Mivitec.dataSource != null)
                Mivitec.dataSource.trackEvent("Image Source: Photo Book");
            this.getStoragePermission();
        }
    }

    protected void onPause()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mMessageReceiver);

        super.onPause();
    }

    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if (requestCode == this.MY_PERMISSIONS_REQUEST_STORAGE)
        {
            // Stops the onResume that follows this result from prompting again. onStop clears the
            // flag so that a later return to the screen checks again.
            isPermissionDenyBtnClick = true;

            // Only the first result, for READ_EXTERNAL_STORAGE, is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                this.setupAlbumListData();

                Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // When the rationale flag is false after a denial, the system may no longer show
                // the dialog, so the message points the user to Settings instead.
                if (!shouldShowRequestPermissionRationale(permissions[0]))
                {
                    Toast.makeText(this, "To access your devices photos, please go to your device Settings and enable access to photos for Example Photo.", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();

                }
                // The list is rebuilt on denial as well. Without permission it shows only the book
                // and cloud sources, with cloud sources at the top.
                this.setupAlbumListData();
            }
        }
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            // Each "startservice" broadcast rebuilds the whole list from scratch.
            AlbumPickerActivity.this.setupAlbumListData();
        }
    };

    public void onTaskComplete(Object object, int enumValue, int successValue)
    {
        // Only redraws the current adapter; the result object is not read.
        this.listAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps a title and image in a one-row list, used as the placeholder child for a cloud source
     * that is not connected.
     */
    public ArrayList<AlbumListModel> getAlbumModel(String title,String  image){

        ArrayList<AlbumListModel> list = new ArrayList<>();
        AlbumListModel albumListModel = new AlbumListModel();
        albumListModel.setTitle(title);
        albumListModel.setImage(image);
        list.add(albumListModel);

        return list;
    }
    public void onTaskError(Object object, int enumValue, int errorValue)
    {
        Log.d("onTaskError:", object + " " + enumValue + " " + errorValue);
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_back:
                this.onBackManage();
                break;
            case R.id.cart_button:
                // The cart opens only when a data source is set.
                if(Mivitec.dataSource != null)
                    Mivitec.dataSource.viewCart(this);
                break;
            default:
                break;
        }
    }

    public void onPositiveButtonClick(View v)
    {
        // Clears the page identity, the checked photos and the remembered folder, then restarts
        // this picker in a fresh state.
        Singleton.getInstance(this).pageIdentity = null;
        Singleton.getInstance(this).checkedPhotoModelList.clear();
        Singleton.getInstance(this).lastCheckedFolderName = "";
        Intent intent = new Intent(this, AlbumPickerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    public void onNegativeButtonClick(View v)
    {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_HOME:
                // Home is not consumed and is left to the system.
                return false;

            case KeyEvent.KEYCODE_BACK:

                // Called back button handler
                this.onBackManage();

                // Returning true consumes the key, so the default back handling does not also
                // finish the activity.
                return true;
        }

        return false;
    }

    private void onBackManage()
    {
        // Back is ignored while the progress overlay is visible, and also before initializeObjects
        // has set mContext.
        if (mContext != null && progress_rl.getVisibility() != View.VISIBLE)
        {
            if (Singleton.getInstance(AlbumPickerActivity.this).pageFrom != null)
            {
                // "home", and any pageFrom value other than "book" or "addPhotoRequest", open
                // Singleton.parentClassName before finishing.
                if (Singleton.getInstance(AlbumPickerActivity.this).pageFrom.equalsIgnoreCase("home"))
                {
                    this.startActivity(new Intent(mContext, Singleton.getInstance(AlbumPickerActivity.this).parentClassName));

                    this.finish();
                }
                else if (Singleton.getInstance(AlbumPickerActivity.this).pageFrom.equalsIgnoreCase("book")
                        || Singleton.getInstance(AlbumPickerActivity.this).pageFrom.equalsIgnoreCase("addPhotoRequest"))
                {
                    // From a book or an add-photo request, finishing simply returns to the screen
                    // below in the stack.
                    this.finish();
                }
                else
                {
                    this.startActivity(new Intent(mContext, Singleton.getInstance(AlbumPickerActivity.this).parentClassName));

                    this.finish();
                }
            }
            else
            {
                // With no pageFrom, nothing checked and no album opened in the picker, the next
                // screen is chosen by pageIdentity.
                if ((!(Singleton.getInstance(mContext).checkedPhotoModelList.size() > 0)) & !PhotoPickerActivity.isAlbumClicked)
                {
                    if (Singleton.getInstance(AlbumPickerActivity.this).pageIdentity != null && Singleton.getInstance(AlbumPickerActivity.this).pageIdentity.equalsIgnoreCase("createNewBook"))
                    {
                        // For createNewBook, the selection is cleared and the picker restarts in a
                        // fresh state.
                        Singleton.getInstance(this).checkedPhotoModelList.clear();
                        Singleton.getInstance(this).lastCheckedFolderName = "";

                        Intent intent_ = new Intent(AlbumPickerActivity.this, AlbumPickerActivity.class);

                        // To clear all activities from memory stack.
                        intent_.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        this.startActivity(intent_);
                        Singleton.getInstance(AlbumPickerActivity.this).pageIdentity = null;
                        this.finish();
                    }
                    else if (Singleton.getInstance(AlbumPickerActivity.this).pageIdentity != null && Singleton.getInstance(AlbumPickerActivity.this).pageIdentity.equalsIgnoreCase("parentcreateNewBook"))
                    {
                        // For parentcreateNewBook, the user returns to Singleton.parentClassName.
                        Singleton.getInstance(this).checkedPhotoModelList.clear();
                        Singleton.getInstance(this).lastCheckedFolderName = "";

                        Intent intent_ = new Intent(AlbumPickerActivity.this, Singleton.getInstance(this).parentClassName);
                        intent_.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent_.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.startActivity(intent_);
                        Singleton.getInstance(AlbumPickerActivity.this).pageIdentity = null;
                        this.finish();
                    }
                    else if (Singleton.getInstance(AlbumPickerActivity.this).pageIdentity != null && Singleton.getInstance(AlbumPickerActivity.this).pageIdentity.equalsIgnoreCase("bookSelf"))
                    {

                        // For bookSelf, the user returns to BookSelfActivity.
                        Singleton.getInstance(this).checkedPhotoModelList.clear();
                        Singleton.getInstance(this).lastCheckedFolderName = "";

                        Intent intent_ = new Intent(AlbumPickerActivity.this, BookSelfActivity.class);
                        intent_.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.startActivity(intent_);
                        Singleton.getInstance(AlbumPickerActivity.this).pageIdentity = null;
                        this.finish();
                    }
                    else
                    {
                        // Any other page identity returns to Singleton.parentClassName without
                        // resetting pageIdentity.
                        Singleton.getInstance(this).checkedPhotoModelList.clear();
                        Singleton.getInstance(this).lastCheckedFolderName = "";
                        Intent intent = new Intent(AlbumPickerActivity.this, Singleton.getInstance(this).parentClassName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.startActivity(intent);

                        this.finish();
                    }
                }
                else
                {
                    // When photos are checked or an album was opened, the album-click flag and
                    // page identity are reset and this screen just finishes.
                    PhotoPickerActivity.isAlbumClicked = false;

                    Singleton.getInstance(this).pageIdentity = null;

                    this.finish();
                }
            }
        }
    }

    // For orientaion handling
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // For managing actionbar height changes
            Utility.toolbarHeight(this.mToolbar, mToolbarTitle,Utility.getToolBarHeight(this));
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            // For managing actionbar height changes
            Utility.toolbarHeight(this.mToolbar, mToolbarTitle,Utility.getToolBarHeight(this));


        }
    }

    // For permission handling
    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag here means the next onResume after the screen was hidden runs the
        // tracking event and the permission check again.
        isPermissionDenyBtnClick = false;
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy and drops the lists, services and static handle held by this
        // instance.
        this.releaseObjectMemory();
    }

    // For showing download message with auto book in different page
    public static void sendAlbumPickerEvent(final int type){

        // Does nothing when no instance is alive. runOnUiThread lets any thread call this, and
        // albumObj is checked again inside the Runnable because it may be cleared before it runs.
        if(albumObj != null){
            //Update the UI
            albumObj.runOnUiThread(new Runnable() {
                public void run() {
                    if(type == Constants.SHOW_POPUP && albumObj != null)
                    {
                        // SHOW_POPUP only shows the overlay. DISMISS_POPUP hides it and then
                        // rebuilds through the broadcast. REFRESH_ALBUM rebuilds without touching
                        // the overlay. Any other type does nothing.
                        albumObj.findViewById(R.id.progress_rl).setVisibility(View.VISIBLE);
                    }
                    else if(type == Constants.DISMISS_POPUP && albumObj != null)
                    {
                        albumObj.findViewById(R.id.progress_rl).setVisibility(View.GONE);
                        // Notify the receiver to refresh the album list
                        Intent intent = new Intent("startservice");
                        LocalBroadcastManager.getInstance(albumObj).sendBroadcast(intent);
                    }
                    else if(type == Constants.REFRESH_ALBUM && albumObj != null){

                        // Notify the receiver to refresh the album list
                        Intent intent = new Intent("startservice");
                        LocalBroadcastManager.getInstance(albumObj).sendBroadcast(intent);
                    }
                }
            });
        }
    }

    private void releaseObjectMemory(){

        // When the picker was opened from a book, this list is the singleton's
        // replaceBookImagesPhotos, so it is left intact for the next screen.
        if(this.bookSelectedPhotoPath != null){
            // The list is cleared only when it is this activity's own list, not the Singleton's.
            if(this.bookSelectedPhotoPath != Singleton.getInstance(this).replaceBookImagesPhotos){
                this.bookSelectedPhotoPath.clear();
            }
            this.bookSelectedPhotoPath = null;
        }
        // Drops the callback; a reply still in flight is then caught by the albumlistHeader null
        // check in its Runnable.
        this.mivitecCallBack = null;

        this.albumlistHeader.clear();
        this.albumlistHeader = null;

        this.utility = null;

        this.albumlist.clear();
        this.albumlist = null;

        this.expandableListView = null;
        this.listAdapter = null;
        this.photoSyncService = null;
        this.clustersGeneratorService = null;

        if(this.clusterAlbumsModels != null){
            this.clusterAlbumsModels.clear();
            this.clusterAlbumsModels = null;
        }

        this.arc_progress = null;
        this.clusterPreferences = null;
        // Cleared only if it still points here, because a newer instance may already have set
        // albumObj in its own onCreate before this onDestroy runs.
        if(albumObj == this){
            albumObj = null;
        }

        // Clears the shared cloud albums so this instance holds none of the data source's results
        // after destroy.
        this.mivitecCloudAlbumArrayList.clear();
        this.mivitecCloudAlbumArrayList = null;
    }
}
