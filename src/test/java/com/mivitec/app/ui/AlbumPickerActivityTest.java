package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.models.photos.PhotoSourceModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSource;
import com.mivitec.app.nowvelsdk.MivitecDataSource;
import com.mivitec.app.utility.Singleton;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Picking an album: with storage allowed the phone's sources are listed with the host's photo source
 * before Special Memories, and the gallery opens the photo picker on the camera roll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumPickerActivityTest {

    @After
    public void clearHost() {
        Mivitec.dataSource = null;
        Singleton shared = Singleton.getInstance(RuntimeEnvironment.getApplication());
        shared.pageFrom = null;
        shared.bookName = null;
        shared.lastCheckedFolderName = null;
        shared.replaceBookImagesPhotos.clear();
    }

    private static ActivityController<AlbumPickerActivity> openPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Mivitec.dataSource = (MivitecDataSource) Proxy.newProxyInstance(AlbumPickerActivityTest.class.getClassLoader(), new Class<?>[]{MivitecDataSource.class},
                (proxy, method, args) -> method.getName().equals("availablePhotoSources") ? new ArrayList<>()
                        : method.getReturnType() == boolean.class ? false : null);
        ActivityController<AlbumPickerActivity> controller = Robolectric.buildActivity(AlbumPickerActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup();
    }

    @Test
    public void hostSourceIsListedAndTheGalleryOpensThePhotoPicker() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Mivitec.dataSource = (MivitecDataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MivitecDataSource.class},
                (proxy, method, args) -> method.getName().equals("availablePhotoSources")
                        ? new ArrayList<>(Collections.singletonList(new MivitecCloudPhotoSource("c1", "Cloud Photos", null, null, false)))
                        : method.getReturnType() == boolean.class ? false : null);
        ActivityController<AlbumPickerActivity> controller = Robolectric.buildActivity(AlbumPickerActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AlbumPickerActivity picker = controller.setup().get();

        ExpandableListView list = picker.findViewById(R.id.albumlistview);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        String[] names = new String[groups.getGroupCount()];
        for (int i = 0; i < names.length; i++) names[i] = ((PhotoSourceModel) groups.getGroup(i)).getSourceName();
        assertEquals("[Gallery, Other Phone Albums, Cloud Photos, Special Memories]", java.util.Arrays.toString(names));

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cameraroll", next.getStringExtra("type"));
        assertEquals(4, next.getIntExtra("serviceType", 0));
    }

    @Test
    public void theBooksPhotosOutliveThePickerOpenedFromTheBook() {
        Singleton shared = Singleton.getInstance(RuntimeEnvironment.getApplication());
        shared.pageFrom = "book";
        shared.bookName = "Summer";
        PhotoModel page = new PhotoModel();
        page.setUrl("/book/page1.jpg");
        shared.replaceBookImagesPhotos.add(page);
        ActivityController<AlbumPickerActivity> controller = openPicker();

        ExpandableListView list = controller.get().findViewById(R.id.albumlistview);
        list.performItemClick(null, 0, 0);
        controller.pause().stop().destroy();

        assertEquals(1, shared.replaceBookImagesPhotos.size());
    }

    @Test
    public void aRestartedPickerStillGetsTheProgressEvents() {
        ActivityController<AlbumPickerActivity> first = openPicker();
        ActivityController<AlbumPickerActivity> second = openPicker();
        first.pause().stop().destroy();

        AlbumPickerActivity.sendAlbumPickerEvent(Constants.DISMISS_POPUP);

        assertEquals(View.GONE, second.get().findViewById(R.id.progress_rl).getVisibility());
        second.pause().stop().destroy();
    }
}
