package com.mivitec.app.services;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.SQLiteHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The book layout built from the photos a user picked: a cover with the title placeholder first,
 * then a page a photo in the layout of its shape, and a blank page when the count is odd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookMakerServiceTest {

    private static PhotoModel photo(int width, int height) {
        PhotoModel photo = new PhotoModel();
        photo.setExternalPhotoId(width + "x" + height);
        photo.setWidth(width);
        photo.setHeight(height);
        photo.setTakenAt("1");
        return photo;
    }

    @Test
    public void pickedPhotosBecomeACoverAndPagesByShape() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        BookMakerService maker = new BookMakerService(Robolectric.buildActivity(Activity.class).setup().get());
        ArrayList<PhotoModel> picked = new ArrayList<>();
        picked.add(photo(1000, 2000));
        picked.add(photo(2000, 1000));
        picked.add(photo(1500, 1500));
        BooksModel chosen = new BooksModel();
        chosen.setTitle("Trip");

        String bookId = maker.createBook(picked, -1, "", chosen);
        ArrayList<BookPageModel> pages = maker.getBookData(bookId).get(0).getBookPageModels();

        assertEquals(5, pages.size());
        assertEquals("cover1", pages.get(0).getLayoutId());
        assertEquals("Your Title Here", pages.get(0).getBookLayoutTextsResource().get(0).getText());
        assertEquals(1, pages.get(0).getBookLayoutPhotosResource().size());
        assertEquals("page_portrait", pages.get(1).getLayoutId());
        assertEquals("page_landscape", pages.get(2).getLayoutId());
        assertEquals("page_square", pages.get(3).getLayoutId());
        assertEquals("1000x2000", pages.get(1).getBookLayoutPhotosResource().get(0).getPhotoId());
        assertEquals(0, pages.get(4).getBookLayoutPhotosResource().size());
    }

    @Test
    public void aBurstAtTheEndKeepsOneOfItsPhotos() {
        BookMakerService maker = new BookMakerService(Robolectric.buildActivity(Activity.class).setup().get());
        ArrayList<PhotoModel> photos = new ArrayList<>();
        photos.add(photo(1000, 2000));
        for (int i = 0; i < 3; i++) {
            PhotoModel burst = photo(2000, 1000 + i);
            burst.setDuplicateNum(1);
            photos.add(burst);
        }

        ArrayList<PhotoModel> kept = maker.removeDuplicate(photos);

        assertEquals(2, kept.size());
        assertEquals("1000x2000", kept.get(0).getExternalPhotoId());
        assertEquals("2000x1002", kept.get(1).getExternalPhotoId());
    }
}
