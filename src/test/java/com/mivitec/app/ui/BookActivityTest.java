package com.mivitec.app.ui;

import static com.eldalix.app.android.WindowTopKt.windowTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivitec.app.R;
import com.mivitec.app.animation.FlipView;
import com.mivitec.app.constants.TipsPage;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;

import java.io.File;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A book's pages: the book screen shows the front cover, one spread a pair of pages and the back
 * cover; "add page" on a spread inserts two blank pages of the default page layout there and moves
 * the spread's pages after them; a swipe past the front cover turns the book over to its back cover.
 * The front cover stands in the middle below the toolbar, and a title typed on it is the book's title on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookActivityTest {

    /** The device's media scanner answers each file it is given (Robolectric's only records them). */
    @Implements(MediaScannerConnection.class)
    public static class ShadowDeviceScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }

    private BookMakerService maker;
    private String bookId;

    @After
    public void clearHost() {
        Mivitec.region = null;
    }

    /** A book of two photos (front cover, one spread, back cover), opened on its front cover. */
    private BookActivity openBook() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        maker = new BookMakerService(Robolectric.buildActivity(Activity.class).setup().get());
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
        // the photos the host synced are in the photos table before a book is made of them
        SQLiteHelper.getInstance(RuntimeEnvironment.getApplication()).insertPhotos(picked);
        BooksModel chosen = new BooksModel();
        chosen.setTitle("Trip");
        bookId = maker.createBook(picked, -1, "", chosen);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class)
                .putExtra("createdtype", 6).putExtra("bookid", bookId);
        ActivityController<BookActivity> controller = Robolectric.buildActivity(BookActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        BookActivity book = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return book;
    }

    @Test
    public void addPageOnASpreadInsertsTwoBlankPagesBeforeIt() throws Exception {
        BookActivity book = openBook();

        FlipView pages = book.findViewById(R.id.flip_view);
        // cover + two photo pages: front cover, one spread, back cover
        assertEquals(3, pages.getPageCount());
        assertEquals(0, pages.getCurrentPage());

        // the first visit of an inside spread opens its tips, which hold the page buttons back
        new TipsPreferences(book).storeTipsPage(true, TipsPage.BOOK_ACTIVITY_INSIDE);
        pages.flipTo(1);
        book.findViewById(R.id.add_page_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<BookPageModel> saved = maker.getBookData(bookId).get(0).getBookPageModels();
        assertEquals(5, saved.size());
        assertEquals(4, pages.getPageCount());
        assertEquals("cover1", saved.get(0).getLayoutId());
        assertEquals("page_portrait", saved.get(1).getLayoutId());
        assertEquals("page_portrait", saved.get(2).getLayoutId());
        assertEquals(0, saved.get(1).getBookLayoutPhotosResource().size());
        assertEquals("page_landscape", saved.get(3).getLayoutId());
        assertEquals("p0", saved.get(3).getBookLayoutPhotosResource().get(0).getPhotoId());
        assertEquals("p1", saved.get(4).getBookLayoutPhotosResource().get(0).getPhotoId());
    }

    @Test
    public void aFlingPastTheFrontCoverTurnsTheBookOverToItsBackCover() throws Exception {
        BookActivity book = openBook();
        FlipView pages = book.findViewById(R.id.flip_view);
        // the front cover has settled (its zoom has ended)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pages.getCurrentPage());

        // a swipe to the right, back past the front cover
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 200, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 350, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(pages.getPageCount() - 1, pages.getCurrentPage());
    }

    private static TextView shown(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    @Test
    public void theFrontCoverStandsInTheMiddleWithItsTitleBelowTheToolbarsText() throws Exception {
        BookActivity book = openBook();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView hint = shown(book, book.getString(R.string.blanktitle));
        TextView title = shown(book, book.getString(R.string.your_title_here));
        assertTrue(windowTop(title) >= windowTop(hint) + hint.getHeight());
        // the cover, zoomed and moved as the book screen does on its front cover, has its middle in the screen's middle
        View pages = book.findViewById(R.id.flip_view);
        View cover = book.findViewById(R.id.framelayoutright);
        int[] at = new int[2];
        cover.getLocationInWindow(at);
        assertEquals(book.getWindow().getDecorView().getWidth() / 2f, at[0] + cover.getWidth() * pages.getScaleX() / 2, 2);
    }

    @Test
    @Config(shadows = ShadowDeviceScanner.class)
    public void aTitleTypedOnTheCoverIsTheBooksTitleOnTheShelf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the shelf lists the books of the host's region
        Mivitec.region = "COSUS";
        BookActivity book = openBook();

        shown(book, book.getString(R.string.your_title_here)).performClick();
        Intent edit = shadowOf(book).getNextStartedActivity();
        ActivityController<BookTitleEditTextActivity> controller = Robolectric.buildActivity(BookTitleEditTextActivity.class, edit);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        BookTitleEditTextActivity editor = controller.setup().get();
        ((EditText) editor.findViewById(R.id.et_book_text)).setText("Tahoe with Grandma");
        editor.findViewById(R.id.next_txt).performClick();
        shadowOf(book).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<BookSelfActivity> shelfController = Robolectric.buildActivity(BookSelfActivity.class);
        shelfController.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        BookSelfActivity shelf = shelfController.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(shelf, "Tahoe with Grandma"));
    }

    @Test
    public void aBlankLeftPageShowsOneAddPhotoButton() throws Exception {
        BookActivity book = openBook();
        FlipView pages = book.findViewById(R.id.flip_view);
        new TipsPreferences(book).storeTipsPage(true, TipsPage.BOOK_ACTIVITY_INSIDE);
        pages.flipTo(1);
        book.findViewById(R.id.add_page_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, leftAddPhotoButtons(pages));
    }

    private static int leftAddPhotoButtons(View view) {
        int count = view.getId() == R.id.add_photo && "0".equals(view.getTag()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) count += leftAddPhotoButtons(group.getChildAt(i));
        }
        return count;
    }
}
