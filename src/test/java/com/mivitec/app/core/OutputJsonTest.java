package com.mivitec.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.outputJson.MivitecBook;
import com.mivitec.app.models.outputJson.MivitecBookLayout;
import com.mivitec.app.models.outputJson.MivitecBookLayoutPhoto;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecDataSource;
import com.mivitec.app.storage.Database.SQLiteHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The output JSON sent to the host's cart for a finished book: the cover spread widened by the spine
 * (its width from the page count), back-half texts pushed right of it, inner pages scaled to print size
 * and an unedited photo cropped to its box's shape, centred.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutputJsonTest {

    @After
    public void clearHost() {
        Mivitec.dataSource = null;
    }

    private static BookPageModel page(String layoutId, BookLayoutTextsModel text, BookLayoutPhotosModel photo) {
        BookPageModel page = new BookPageModel();
        page.setLayoutId(layoutId);
        ArrayList<BookLayoutTextsModel> texts = new ArrayList<>();
        if (text != null) texts.add(text);
        page.setBookLayoutTextsResource(texts);
        ArrayList<BookLayoutPhotosModel> photos = new ArrayList<>();
        if (photo != null) photos.add(photo);
        page.setBookLayoutPhotosResource(photos);
        return page;
    }

    @Test
    public void finishedBookGoesToTheCartAsPrintLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        PhotoModel camera = new PhotoModel();
        camera.setExternalPhotoId("cam-1");
        camera.setSource("camera");
        camera.setWidth(3000);
        camera.setHeight(2000);
        SQLiteHelper.getInstance(activity).insertPhotoModel(camera);

        BookLayoutTextsModel title = new BookLayoutTextsModel();
        title.setText("Our trip");
        title.setX(3700);
        BookLayoutPhotosModel photo = new BookLayoutPhotosModel();
        photo.setPhotoId("cam-1");
        photo.setRotation(360);
        ArrayList<BookPageModel> pages = new ArrayList<>();
        pages.add(page("cover1", title, null));
        pages.add(page("page_portrait", null, photo));
        BookStructure book = new BookStructure();
        book.setId("12");
        book.setBookPageModels(pages);

        MivitecBook[] sent = new MivitecBook[1];
        Mivitec.dataSource = (MivitecDataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MivitecDataSource.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addToCart")) sent[0] = (MivitecBook) args[1];
                    return null;
                });
        OutputJson outputJson = new OutputJson(activity);
        outputJson.processDataToOutputJson(book);
        outputJson.onSaveResult(true, "/spine.png", "", "");

        MivitecBook out = sent[0];
        double spine = (1 / 372.0 + 0.03125) * 300;
        assertEquals(12, out.getBookId());
        assertEquals("Our trip", out.getTitle());
        MivitecBookLayout cover = out.getCover();
        assertEquals(4875 + spine, cover.getWidth(), 0.01);
        MivitecBookLayoutPhoto spinePhoto = cover.getPhotos().get(0);
        assertEquals("/spine.png", spinePhoto.getPhotoData().getPhotoId());
        assertEquals(2437.5, spinePhoto.getContainer().x, 0.01);
        assertEquals(3700 * 2437.5 / 3300 + spine, cover.getTexts().get(0).getContainer().x, 0.01);

        assertEquals(1, out.getPages().size());
        MivitecBookLayoutPhoto inner = out.getPages().get(0).getPhotos().get(0);
        assertEquals(0, inner.getRotation(), 0);
        assertEquals("cam-1", inner.getPhotoData().getPhotoId());
        assertEquals("camera", inner.getPhotoData().getPhotoSource());
        assertEquals(650 * 0.75, inner.getContainer().x, 0.01);
        assertEquals(2000 * 2000 / 2700.0, inner.getCrop().width, 0.01);
        assertEquals((3000 - 2000 * 2000 / 2700.0) / 2, inner.getCrop().x, 0.01);
    }

    @Test
    public void failedSpineSaveClosesThePleaseWaitDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BookLayoutTextsModel title = new BookLayoutTextsModel();
        title.setText("Our trip");
        ArrayList<BookPageModel> pages = new ArrayList<>();
        pages.add(page("cover1", title, null));
        BookStructure book = new BookStructure();
        book.setId("12");
        book.setBookPageModels(pages);

        OutputJson outputJson = new OutputJson(activity);
        outputJson.processDataToOutputJson(book);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        outputJson.onSaveResult(false, null, "", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }
}
