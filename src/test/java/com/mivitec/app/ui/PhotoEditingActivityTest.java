package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.mivitec.app.R;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.books.BookPageModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The photo editor's process-wide error handler: errors still reach the earlier handler, which is back once the editor closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoEditingActivityTest {

    @Test
    public void anErrorWhileTheEditorIsOpenStillReachesTheEarlierHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> reported = new ArrayList<>();
        Thread.UncaughtExceptionHandler earlier = (thread, error) -> reported.add(error);
        Thread.setDefaultUncaughtExceptionHandler(earlier);
        try {
            BookLayoutPhotosModel photo = new BookLayoutPhotosModel();
            photo.setPhotoId("photo-1");
            ArrayList<BookLayoutPhotosModel> photos = new ArrayList<>();
            photos.add(photo);
            BookPageModel page = new BookPageModel();
            page.setBookLayoutPhotosResource(photos);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditingActivity.class)
                    .putExtra("KEY_BOOK_PAGE_MODEL", page);
            ActivityController<PhotoEditingActivity> controller = Robolectric.buildActivity(PhotoEditingActivity.class, intent);
            controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            controller.create();

            final IllegalStateException error = new IllegalStateException("worker failed");
            Thread worker = new Thread(() -> { throw error; });
            worker.start();
            worker.join();
            assertEquals(1, reported.size());
            assertSame(error, reported.get(0));

            controller.destroy();
            assertSame(earlier, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
