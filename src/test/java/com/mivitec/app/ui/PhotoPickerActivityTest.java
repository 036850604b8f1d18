package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.mivitec.app.R;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCallBack;
import com.mivitec.app.nowvelsdk.MivitecCloudPhoto;
import com.mivitec.app.nowvelsdk.MivitecDataSource;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Picking photos from the gallery (the album picker's camera roll): a low-resolution photo can't be
 * selected, and its tap only shows the resolution notice, whose OK leaves the selection as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPickerActivityTest {

    /** The host's getPhotos requests, answered by the test. */
    private final ArrayList<MivitecCallBack> photoRequests = new ArrayList<>();

    @After
    public void clearHost() {
        Mivitec.dataSource = null;
        PhotoPickerActivity.paginationUrl = null;
    }

    private ActivityController<PhotoPickerActivity> openCloudAlbum() {
        Application app = RuntimeEnvironment.getApplication();
        Mivitec.dataSource = (MivitecDataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MivitecDataSource.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getPhotos")) photoRequests.add((MivitecCallBack) args[3]);
                    return method.getReturnType() == boolean.class ? false : null;
                });
        Singleton.getInstance(app).checkedPhotoModelList.clear();
        Singleton.getInstance(app).pageFrom = null;
        PhotoPickerActivity.paginationUrl = null;
        Intent intent = new Intent(app, PhotoPickerActivity.class).putExtra("serviceType", 10)
                .putExtra("source", "Cloud Photos").putExtra("albumID", "a1").putExtra("sourceId", "c1");
        ActivityController<PhotoPickerActivity> controller = Robolectric.buildActivity(PhotoPickerActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ArrayList<MivitecCloudPhoto> page(String... ids) {
        ArrayList<MivitecCloudPhoto> photos = new ArrayList<>();
        for (String id : ids) photos.add(new MivitecCloudPhoto(id, new Date(), 2000, 1500));
        return photos;
    }

    @Test
    public void theNextCloudPageIsRequestedOnceWhileItIsLoading() {
        PhotoPickerActivity picker = openCloudAlbum().get();
        photoRequests.get(0).asyncCallback(page("p1", "p2"), "page2");
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = picker.findViewById(R.id.recycle_view);
        assertEquals(2, grid.getAdapter().getCount());

        // at the grid's bottom the scroll settles twice before the next page arrives
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, photoRequests.size());
    }

    @Test
    public void aCloudPageArrivingAfterThePickerClosedIsIgnored() {
        ActivityController<PhotoPickerActivity> controller = openCloudAlbum();
        controller.pause().stop().destroy();

        photoRequests.get(0).asyncCallback(page("p1"), "page2");
        shadowOf(Looper.getMainLooper()).idle();
        // the album opens again from its first page
        assertNull(PhotoPickerActivity.paginationUrl);
    }

    @Test
    public void aLowResolutionPhotosNoticeLeavesTheSelection() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<PhotoModel> roll = new ArrayList<>();
        int[][] sizes = {{2000, 1500}, {600, 400}};
        for (int i = 0; i < sizes.length; i++) {
            File file = new File(app.getCacheDir(), "roll" + i + ".jpg");
            file.createNewFile();
            PhotoModel photo = new PhotoModel();
            photo.setExternalPhotoId("roll" + i);
            photo.setUrl(file.getAbsolutePath());
            photo.setWidth(sizes[i][0]);
            photo.setHeight(sizes[i][1]);
            photo.setTakenAt(String.valueOf(2 - i));
            photo.setSource("camera");
            roll.add(photo);
        }
        SQLiteHelper.getInstance(app).insertPhotos(roll);
        Singleton.getInstance(app).checkedPhotoModelList.clear();
        Singleton.getInstance(app).pageFrom = null;

        Intent intent = new Intent(app, PhotoPickerActivity.class)
                .putExtra("serviceType", 4).putExtra("type", "cameraroll").putExtra("source", "Gallery");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<PhotoPickerActivity> controller = Robolectric.buildActivity(PhotoPickerActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        PhotoPickerActivity picker = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = picker.findViewById(R.id.recycle_view);
        assertEquals(2, grid.getChildCount());

        // the sharp photo is selected; then the blurry one is tapped and its notice answered
        grid.getChildAt(0).findViewById(R.id.chk).performClick();
        assertEquals(1, Singleton.getInstance(app).checkedPhotoModelList.size());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.img_warning).getVisibility());
        grid.getChildAt(1).findViewById(R.id.chk).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(picker.getString(R.string.resolution_warning), shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Singleton.getInstance(app).checkedPhotoModelList.size());
        assertEquals("roll0", Singleton.getInstance(app).checkedPhotoModelList.get(0).getExternalPhotoId());
        assertFalse(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
