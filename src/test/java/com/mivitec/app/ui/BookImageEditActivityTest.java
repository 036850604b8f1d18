package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Image editing of a book page, opened as the book screen's "edit photo" opens it: the page's photo
 * is loaded into the crop view, "rotate" turns it a quarter, and "save" stores the page photo as
 * edited with that rotation and its crop in the photo's own pixels, and closes the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.mivitec.app.ui", shadows = BookImageEditActivityTest.ShadowEglQuery.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookImageEditActivityTest {

    /**
     * The device's answer to the editor's EGL query for its largest render size (the JVM has no
     * EGL): the editor's own floor, 2048.
     */
    @Implements(BookImageEditActivity.class)
    public static class ShadowEglQuery extends ShadowActivity {
        @Implementation
        public int getMaxRenderSize() {
            return 2048;
        }
    }

    // the editor sets the JVM's default uncaught-exception handler; later tests get theirs back
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    @Test
    public void rotateAndSaveStoresTheEditedPagePhoto() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<PhotoModel> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 120, 200));
            File file = new File(app.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            PhotoModel photo = new PhotoModel();
            photo.setExternalPhotoId(file.getAbsolutePath());
            photo.setWidth(1200);
            photo.setHeight(800);
            photo.setTakenAt("1");
            photo.setSource("local");
            picked.add(photo);
        }
        SQLiteHelper.getInstance(app).insertPhotos(picked);
        BookMakerService maker = new BookMakerService(Robolectric.buildActivity(Activity.class).setup().get());
        BooksModel chosen = new BooksModel();
        chosen.setTitle("Trip");
        String bookId = maker.createBook(picked, -1, "", chosen);

        // the book screen's "edit photo" on the first inside page (BookActivity's intent)
        BookPageModel page = maker.getBookData(bookId).get(0).getBookPageModels().get(1);
        LayoutModel layout = new Utility(app).getLayoutModel(page.getLayoutId());
        ReplaceCoverModel box = new ReplaceCoverModel();
        box.setPhotoBoxWidth(layout.getPhotoBoxes().get(0).getWidth());
        box.setPhotoBoxHeight(layout.getPhotoBoxes().get(0).getHeight());
        box.setPhotoBoxXCoordinate(layout.getPhotoBoxes().get(0).getxCoordinate());
        box.setPhotoBoxYCoordinate(layout.getPhotoBoxes().get(0).getyCoordinate());
        Intent intent = new Intent(app, BookImageEditActivity.class)
                .putExtra("KEY_POSITION", 1)
                .putExtra("KEY_LAYOUT_MODEL", box)
                .putExtra(Constants.KEY_FROM_COVER_PAGE, false)
                .putExtra("KEY_BOOK_PAGE_MODEL", page);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<BookImageEditActivity> controller = Robolectric.buildActivity(BookImageEditActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        BookImageEditActivity editor = controller.setup().get();

        // Glide and the decoding thread load the photo, then the crop view is laid out
        ViewGroup canvas = editor.findViewById(R.id.parent_frame_layout);
        for (int i = 0; i < 200 && canvas.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, canvas.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        editor.findViewById(R.id.tv_rotate_img).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.bu_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        BookLayoutPhotosModel saved = SQLiteHelper.getInstance(app)
                .getBookLayoutPhotosDataBasisOnBookID(page.getBookLayoutPhotosResource().get(0).getBookLayoutId()).get(0);
        assertTrue(saved.isEdited());
        assertEquals(90, saved.getRotation());
        assertEquals(0, saved.getSelectedFilter());
        // the crop written for the page is in the photo's own pixels: the turned photo is 800 x 1200,
        // and the page's box (2700 x 2000) covers it across its whole width, centred
        assertEquals(800, saved.getCropWidthoutPutJson(), 2);
        assertEquals(800 * 2000 / 2700.0, saved.getCropHeightoutPutJson(), 2);
        assertEquals((1200 - 800 * 2000 / 2700.0) / 2, saved.getCropYoutPutJson(), 2);
    }
}
