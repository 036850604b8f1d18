package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mivitec.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * What a host app does to open the photo book: it starts HomeActivity, the book home screen,
 * whose buttons lead on to the album picker (a new book) and the book shelf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeActivityHostTest {

    private HomeActivity start() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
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
    public void viewBooksLeadsToTheBookShelf() {
        HomeActivity home = start();

        home.findViewById(R.id.view_book_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BookSelfActivity.class.getName(), next.getComponent().getClassName());
    }
}
