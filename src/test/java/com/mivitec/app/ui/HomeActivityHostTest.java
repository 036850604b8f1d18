package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitec.app.R;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.services.AutoBookService;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What a host app does to open the photo book: it starts HomeActivity, the book home screen, with
 * its region (the "Region" extra, as the host's MainActivity passes it); the home screen's buttons
 * lead on to the album picker (a new book) and the book shelf, which lists the region's books. With
 * storage allowed, the home screen syncs the device's photos, so a phone album lists its photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeActivityHostTest {

    @After
    public void clearHost() {
        Mivitec.region = null;
    }

    /** The device's MediaStore: its photos, all in the folder "Lake Tahoe". */
    public static class DevicePhotos extends ContentProvider {
        static final ArrayList<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor photos = new MatrixCursor(projection);
            for (String path : paths) photos.addRow(new Object[]{path, "Lake Tahoe"});
            return photos;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private HomeActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("Region", "COSUS");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void hostOpensTheHomeScreenAndCreateBookLeadsToTheAlbumPicker() {
        HomeActivity home = start();

        assertEquals(home.getString(R.string.home), ((TextView) home.findViewById(R.id.main_toolbar_title)).getText().toString());

        home.findViewById(R.id.create_book_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumPickerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBookMadeInTheHostsRegionIsOnTheShelfThatViewBooksOpens() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        HomeActivity home = start();
        ArrayList<PhotoModel> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PhotoModel photo = new PhotoModel();
            photo.setExternalPhotoId("p" + i);
            photo.setWidth(2000);
            photo.setHeight(1000);
            photo.setTakenAt("1");
            photo.setSource("local");
            picked.add(photo);
        }
        SQLiteHelper.getInstance(home).insertPhotos(picked);
        BooksModel chosen = new BooksModel();
        chosen.setTitle("Trip");
        new BookMakerService(home).createBook(picked, -1, "", chosen);

        home.findViewById(R.id.view_book_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BookSelfActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BookSelfActivity> controller = Robolectric.buildActivity(BookSelfActivity.class, next);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        BookSelfActivity shelf = controller.setup().get();

        // the book, then the list's add-book slot
        assertEquals(2, ((RecyclerView) shelf.findViewById(R.id.recycler_view_you)).getAdapter().getItemCount());
    }

    @Test
    public void aPhoneAlbumListsTheDevicesPhotos() throws Exception {
        for (Class<?> single : new Class<?>[]{SQLiteHelper.class, AutoBookService.class}) {
            Field instance = single.getDeclaredField("oneInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File album = new File(app.getExternalFilesDir(null), "Lake Tahoe");
        album.mkdirs();
        DevicePhotos.paths.clear();
        for (int i = 0; i < 2; i++) {
            File photo = new File(album, "tahoe" + i + ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
            DevicePhotos.paths.add(photo.getAbsolutePath());
        }
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        HomeActivity home = start();
        home.findViewById(R.id.create_book_button).performClick();
        ActivityController<AlbumPickerActivity> pickerController = Robolectric.buildActivity(AlbumPickerActivity.class, shadowOf(home).getNextStartedActivity());
        pickerController.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AlbumPickerActivity picker = pickerController.setup().get();
        // Other Phone Albums, then its one album
        ExpandableListView albums = picker.findViewById(R.id.albumlistview);
        albums.expandGroup(1);
        albums.performItemClick(null, albums.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals("Lake Tahoe", next.getStringExtra("albumID"));
        ActivityController<PhotoPickerActivity> photosController = Robolectric.buildActivity(PhotoPickerActivity.class, next);
        photosController.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        PhotoPickerActivity photos = photosController.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((GridView) photos.findViewById(R.id.recycle_view)).getChildCount());
    }
}
