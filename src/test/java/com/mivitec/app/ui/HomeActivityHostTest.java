package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitec.app.R;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * What a host app does to open the photo book: it starts HomeActivity, the book home screen, with
 * its region (the "Region" extra, as the host's MainActivity passes it); the home screen's buttons
 * lead on to the album picker (a new book) and the book shelf, which lists the region's books.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeActivityHostTest {

    @After
    public void clearHost() {
        Mivitec.region = null;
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
}
