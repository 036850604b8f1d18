package com.mivitec.app.storage.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.nowvelsdk.Mivitec;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The book shelf's store: the host's region's books, newest first, and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookShelfStoreTest {

    private SQLiteHelper db;

    @Before
    public void openFreshDatabase() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        db = SQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearRegion() {
        Mivitec.region = null;
    }

    private static BooksModel book(String title, String region, String createdTime) {
        BooksModel book = new BooksModel();
        book.setTitle(title);
        book.setRegion(region);
        book.setCreatedtime(createdTime);
        book.setSku("SCBook_8by8_Matte_Gloss");
        return book;
    }

    @Test
    public void shelfListsOnlyTheRegionsBooksNewestFirst() {
        Mivitec.region = "US";
        assertTrue(db.insertBooksData(book("Summer", "US", "1000")));
        assertTrue(db.insertBooksData(book("Winter", "US", "2000")));
        assertTrue(db.insertBooksData(book("Elsewhere", "CA", "3000")));

        ArrayList<BooksModel> shelf = db.getBooksTableDataForBookSelf();

        assertEquals(2, shelf.size());
        assertEquals("Winter", shelf.get(0).getTitle());
        assertEquals("Summer", shelf.get(1).getTitle());
    }

    @Test
    public void deletingABookRemovesItAndAnUnknownIdIsRefused() {
        assertTrue(db.insertBooksData(book("Trip", null, "1")));
        String id = db.getRecentCreatedRowID("Books");

        assertTrue(db.isBookExists(id));
        assertTrue(db.deleteBook(id));
        assertFalse(db.isBookExists(id));
        assertFalse(db.deleteBook(id));
    }
}
