/*
 * Shows photos from Singleton's slidePhotoList one per page in a ViewPager, opening at the
 * intent's position, and keeps a select button in step with the page on screen. The intent's
 * serviceType picks the ZoomedAdapter mode, and for type 10 it also enables paging. When a type-10
 * swipe settles on the last page and PhotoPickerActivity.paginationUrl holds a URL not yet
 * requested, getPhotos is called with mivitecCallBack. The callback stores the returned batch and
 * the next URL. serializeIntentData then turns the batch into PhotoModel entries, appends them to
 * the shown list and refreshes the adapter.
 */
package com.mivitec.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.mivitec.app.R;
import com.mivitec.app.adapters.ImageAdapter;
import com.mivitec.app.adapters.ZoomedAdapter;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCallBack;
import com.mivitec.app.nowvelsdk.MivitecCloudPhoto;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;
import java.util.Date;

public class ZoomedSlidePhotoActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = ZoomedSlidePhotoActivity.class.getSimpleName();
    /**
     * Read from the "serviceType" extra, and 0 when that extra is absent. It picks the adapter
     * mode, and the value 10 enables loading further pages.
     */
    private int SERVICE_TYPE;
    private ViewPager viewPager;
    private ZoomedAdapter myViewPagerAdapter;
    private TextView lblCount;
    /**
     * Index of the page on screen. onPageSelected keeps it current, and the last-page check reads
     * it.
     */
    private int selectedPosition = 0;
    /**
     * Taken directly from Singleton's slidePhotoList field, so it is the same list object. Photos
     * that serializeIntentData appends therefore also appear there.
     */
    private ArrayList<PhotoModel> images;
    private Context mContext;
    private Toolbar mToolbar;
    /**
     * Static, so one value is shared by every instance and it outlives this one. releaseObjects
     * clears it only while it still belongs to this activity.
     */
    public static Button main_toolbar_title;
    private Button undo_txt;
    private LinearLayout rl_back;
    private Button next_txt;
    public static Button select_deselect_Image;

    private MivitecCallBack mivitecCallBack;
    private boolean isCheckButtonClicked = false;
    /**
     * Set only by the two-argument callback once a non-empty batch arrives; serializeIntentData
     * adds nothing until it is true.
     */
    private boolean isCostcoDataSourceAvailable = false;
    /**
     * Holds the latest batch only: each callback replaces it rather than adding to it, so
     * serializeIntentData appends just the newest page.
     */
    private ArrayList<MivitecCloudPhoto> mivitecCloudPhotoArrayList = new ArrayList<>();
    /**
     * The URL last requested. It stops a second request for the same page when the swipe settles
     * on the last page more than once.
     */
    private String previousPaginationUrl = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomed);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle("");
            rl_back = (LinearLayout) findViewById(R.id.rl_back);
            main_toolbar_title = (Button) findViewById(R.id.main_toolbar_title);
            next_txt = (Button) findViewById(R.id.next_txt);
            rl_back.setVisibility(View.VISIBLE);
            main_toolbar_title.setVisibility(View.VISIBLE);
            next_txt.setVisibility(View.GONE);

            // The two list sizes are added before the text is joined, so 3 checked photos plus 2
            // pending ones show "5 Selected". Without the temp list the title keeps its layout
            // text.
            if (ImageAdapter.tempAddPhotoRequestList != null) {
                main_toolbar_title.setText(Singleton.getInstance(mContext).checkedPhotoModelList.size() + ImageAdapter.tempAddPhotoRequestList.size() + " Selected");

            }

            rl_back.setOnClickListener(this);
        }
        mContext = this;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            Utility.toolbarHeight(mToolbar, main_toolbar_title, Utility.getToolBarHeight(this));

        } else {
            Utility.toolbarHeight(mToolbar, main_toolbar_title, Utility.getToolBarHeight(this));
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        lblCount = (TextView) findViewById(R.id.lbl_count);


        select_deselect_Image = (Button) findViewById(R.id.select_deselect_Image);
        select_deselect_Image.setOnClickListener(this);


        Intent i = getIntent();

        if (i != null) {
            i.getExtras();
            SERVICE_TYPE = i.getIntExtra("serviceType", 0);
            // Every branch shows slidePhotoList from the intent's position; only the adapter mode
            // differs. The gallery type and 8 pass their own value, 9 is shown in gallery mode,
            // and 10 uses 10. Any other type sets no adapter and leaves images null.
            if (SERVICE_TYPE == Constants.IMAGE_ADAPTER_TYPE_GALLERY) {
                selectedPosition = i.getIntExtra("position", 0);
                images = Singleton.getInstance(mContext).slidePhotoList;

                Log.e(TAG, "position: " + selectedPosition);
                Log.e(TAG, "images size: " + images.size());

                myViewPagerAdapter = new ZoomedAdapter(mContext, images, SERVICE_TYPE);
                viewPager.setAdapter(myViewPagerAdapter);
                viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
                setCurrentItem(selectedPosition);
            } else if (SERVICE_TYPE == 8) {
                selectedPosition = i.getIntExtra("position", 0);
                images = Singleton.getInstance(mContext).slidePhotoList;

                Log.e(TAG, "position: " + selectedPosition);
                Log.e(TAG, "images size: " + images.size());

                myViewPagerAdapter = new ZoomedAdapter(mContext, images, SERVICE_TYPE);
                viewPager.setAdapter(myViewPagerAdapter);
                viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
                setCurrentItem(selectedPosition);
            } else if (SERVICE_TYPE == 9) {
                selectedPosition = i.getIntExtra("position", 0);
                images = Singleton.getInstance(mContext).slidePhotoList;

                Log.e(TAG, "position: " + selectedPosition);
                Log.e(TAG, "images size: " + images.size());

                // Type 9 uses the gallery display mode in the adapter, while SERVICE_TYPE stays 9
                // for this activity's own checks.
                myViewPagerAdapter = new ZoomedAdapter(mContext, images, Constants.IMAGE_ADAPTER_TYPE_GALLERY);
                viewPager.setAdapter(myViewPagerAdapter);
                viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
                setCurrentItem(selectedPosition);
            } else if (SERVICE_TYPE == 10) {
                selectedPosition = i.getIntExtra("position", 0);
                images = Singleton.getInstance(mContext).slidePhotoList;

                Log.e(TAG, "position: " + selectedPosition);
                Log.e(TAG, "images size: " + images.size());

                // Only this type later receives more pages through onPageScrollStateChanged and
                // serializeIntentData.
                myViewPagerAdapter = new ZoomedAdapter(mContext, images, 10);
                viewPager.setAdapter(myViewPagerAdapter);
                viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
                setCurrentItem(selectedPosition);
            }

        }


        // Only a non-empty list whose first element is a MivitecCloudPhoto is used. An empty list,
        // or one starting with a String (an error), is dropped.
        mivitecCallBack = new MivitecCallBack() {
            @Override
            public void asyncCallback(Object object) {
                // Unlike the two-argument form, this one never sets isCostcoDataSourceAvailable.
                // serializeIntentData therefore appends the batch only if an earlier paged
                // callback has already set that flag.
                if (object != null) {
                    if (object instanceof ArrayList) {
                        ArrayList list = (ArrayList) object;
                        if (list.size() > 0) {
                            if (list.get(0) instanceof MivitecCloudPhoto) {
                                mivitecCloudPhotoArrayList = list;
                                serializeIntentData();
                            } else {
                                if (list.get(0) instanceof String) {
                                    //error
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void asyncCallback(Object object, Object paginationUrl) {
                // Paged reply: stores the batch, marks the source as available and converts the
                // batch, then records the URL of the following page.
                if (object != null) {
                    if (object instanceof ArrayList) {
                        ArrayList list = (ArrayList) object;
                        if (list.size() > 0) {
                            if (list.get(0) instanceof MivitecCloudPhoto) {
                                mivitecCloudPhotoArrayList = list;
                                if (mivitecCloudPhotoArrayList.size() > 0) {
                                    isCostcoDataSourceAvailable = true;
                                }
                                serializeIntentData();
                            } else {
                                if (list.get(0) instanceof String) {
                                    //error

                                }
                            }

                        }
                    }
                }

                // A null URL means there is no further page. It clears the shared paginationUrl,
                // so the last-page check stops requesting. A non-null value that is not a String
                // leaves the previous URL in place.
                if (paginationUrl != null) {
                    if (paginationUrl instanceof String) {
                        PhotoPickerActivity.paginationUrl = (String) paginationUrl;
                    }
                } else {
                    PhotoPickerActivity.paginationUrl = null;
                }
            }
        };

    }

    private void setCurrentItem(int position) {
        // Jumps to the page without animation and shows its select state. Callers pass
        // selectedPosition, which is the value displayMetaInfo reads.
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    private void displayMetaInfo(int position) {

        // Photos under 640 in both width and height cannot be selected. A 600x500 photo gets a
        // dimmed, disabled button, while a 600x800 photo stays enabled because its height is not
        // under 640. An enabled button shows the unselect text when the photo is already checked.
        double height = images.get(position).getHeight();
        double width = images.get(position).getWidth();
        if (width < 640 && height < 640) {
            select_deselect_Image.setAlpha(0.5f);
            select_deselect_Image.setEnabled(false);
            select_deselect_Image.setText(getResources().getString(R.string.selectText));
        } else {
            select_deselect_Image.setAlpha(1);
            select_deselect_Image.setEnabled(true);
            if (images.get(position).isChecked()) {
                select_deselect_Image.setText(getResources().getString(R.string.unselectText));
            } else {
                select_deselect_Image.setText(getResources().getString(R.string.selectText));
            }
        }
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Refreshes the button for the new page and records its index for the pagination
            // check.
            displayMetaInfo(position);
            selectedPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {


            // Runs each time a swipe comes to rest. selectedPosition > size - 2 holds only on the
            // last page, so with 20 photos only index 19 passes. A request goes out only when a
            // URL exists and differs from the one requested last time.
            if (state == ViewPager.SCROLL_STATE_IDLE && SERVICE_TYPE == 10) {
                if (PhotoPickerActivity.paginationUrl != null && selectedPosition > images.size() - 2) {
                    if (previousPaginationUrl == null || !previousPaginationUrl.equals(PhotoPickerActivity.paginationUrl)) {
                        previousPaginationUrl = PhotoPickerActivity.paginationUrl;
                        // The URL is passed as text, together with the source id from Singleton
                        // and the album id from PhotoPickerActivity.
                        Mivitec.dataSource.getPhotos(Singleton.getInstance(getApplicationContext()).costcoSourceID, PhotoPickerActivity.socialMediaAlbumId, "" + PhotoPickerActivity.paginationUrl, mivitecCallBack);

                    }
                }
            }


        }
    };

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.select_deselect_Image) {
        }

    }


    private void serializeIntentData() {

        // Does nothing unless the type is 10, images exists and a paged batch has arrived. Each
        // cloud photo becomes a usable PhotoModel that is not marked new. Its cloud id is set as
        // both the external id and the setCostcoPhotoId value, and it gets the photo's size and
        // its creation time in epoch milliseconds as text. getCreatedAt must not return null here,
        // since getTime is called on its result.
        if (SERVICE_TYPE == 10 && images != null) {

            if (isCostcoDataSourceAvailable && mivitecCloudPhotoArrayList.size() > 0) {
                for (MivitecCloudPhoto photo : mivitecCloudPhotoArrayList) {
                    String photoID = photo.getPhotoId();
                    Date createdAt = photo.getCreatedAt();
                    int width = photo.getWidth();
                    int height = photo.getHeight();


                    //to map photo with image item model
                    PhotoModel photoModel = new PhotoModel();
                    photoModel.setExternalPhotoId(photoID);
                    photoModel.setCostcoPhotoId(photoID);
                    photoModel.setHeight(height);
                    photoModel.setWidth(width);
                    photoModel.setTakenAt(createdAt.getTime() + "");
                    photoModel.setCostcoPhotoId(photoID);
                    photoModel.setCostosourceid(Singleton.getInstance(getApplicationContext()).costcoSourceID);
                    photoModel.setFileType("jpg");
                    photoModel.setSource("costco");
                    photoModel.setNumOfFaces(0);
                    photoModel.setNew(false);
                    photoModel.setUsable(true);


                    images.add(photoModel);
                }
                Log.e("images", "" + images.size());
                if (mivitecCloudPhotoArrayList.size() > 0) {
                    // If an adapter is already attached, it is only told that the list grew.
                    // Otherwise an adapter in mode 10 is built over the same list.
                    if (viewPager.getAdapter() != null) {
                        myViewPagerAdapter.notifyDataSetChanged();
                    } else {
                        myViewPagerAdapter = new ZoomedAdapter(mContext, images, 10);
                        viewPager.setAdapter(myViewPagerAdapter);
                        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
                    }

                }

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this instead of recreating the activity only for changes that the manifest
        // declares. It reapplies the same toolbar height in either orientation.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.toolbarHeight(mToolbar, main_toolbar_title, Utility.getToolBarHeight(this));
        } else {
            Utility.toolbarHeight(mToolbar, main_toolbar_title, Utility.getToolBarHeight(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseObjects();
    }

    /**
     * Drops the references this instance holds and asks for a garbage collection. Because
     * main_toolbar_title is static, it is cleared only while its context is this activity, which
     * leaves a newer instance's button in place.
     */
    private void releaseObjects() {
        TAG = null;
        images = null;
        viewPager = null;
        myViewPagerAdapter = null;
        lblCount = null;
        mContext = null;
        mToolbar = null;
        undo_txt = null;
        rl_back = null;
        next_txt = null;
        select_deselect_Image = null;
        if (main_toolbar_title != null && main_toolbar_title.getContext() == this) {
            main_toolbar_title = null;
        }
        mivitecCallBack = null;

        mivitecCloudPhotoArrayList = null;
        previousPaginationUrl = null;
        Runtime.getRuntime().gc();
    }


}
