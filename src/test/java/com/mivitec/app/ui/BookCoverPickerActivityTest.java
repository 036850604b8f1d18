package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitec.app.R;
import com.mivitec.app.adapters.BookCoverListAdapter;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The cover picker: it lists the cover designs of the layout file with the book's own cover
 * checked, and a tap on a design saves it as the book's cover with the cover's photo and title
 * and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookCoverPickerActivityTest {

    @Test
    public void tappingACoverDesignSavesItAsTheBooksCover() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        BookMakerService maker = new BookMakerService(Robolectric.buildActivity(Activity.class).setup().get());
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
        String bookId = maker.createBook(picked, -1, "", chosen);

        // the picker loads the book in an AsyncTask: run it in place
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCoverPickerActivity.class).putExtra("bookid", bookId);
        ActivityController<BookCoverPickerActivity> controller = Robolectric.buildActivity(BookCoverPickerActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        BookCoverPickerActivity picker = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = picker.findViewById(R.id.recycler_view_cover_list);
        BookCoverListAdapter adapter = (BookCoverListAdapter) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("cover1", adapter.getLayoutModel("cover1").get_id());
        assertEquals(1, adapter.getCheckedItemPosition());

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder((BookCoverListAdapter.ItemRowHolder) holder, 0);
        long now = SystemClock.uptimeMillis();
        holder.itemView.findViewById(R.id.book_frame).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        holder.itemView.findViewById(R.id.book_frame).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));

        assertTrue(picker.isFinishing());
        BookPageModel cover = maker.getBookData(bookId).get(0).getBookPageModels().get(0);
        assertEquals("cover1", cover.getLayoutId());
        assertEquals("Your Title Here", cover.getBookLayoutTextsResource().get(0).getText());
        assertEquals(1, cover.getBookLayoutPhotosResource().size());
    }
}
