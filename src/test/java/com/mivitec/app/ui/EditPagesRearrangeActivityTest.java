package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.mivitec.app.R;
import com.mivitec.app.models.bookLayouts.BookLayoutsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Rearranging pages: deleting an odd number of pages saves the new order after the cover, which
 * stays first, and appends one blank page of the default page layout to keep the count even.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditPagesRearrangeActivityTest {

    private static BookLayoutsModel row(int pageNo, String layoutId) {
        BookLayoutsModel row = new BookLayoutsModel();
        row.setBookId("1");
        row.setPageNo(pageNo);
        row.setLayoutId(layoutId);
        return row;
    }

    @Test
    public void deletingThreePagesKeepsTheCoverFirstAndAddsABlankPage() throws Exception {
        Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        SQLiteHelper db = SQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        db.insertBooklayoutData(row(-1, "cover1"));
        ArrayList<BookPageModel> pages = new ArrayList<>();
        for (int i = 0; i < 33; i++) {
            String layoutId = i < 3 ? "page_square" : i == 3 ? "page_full" : "page_landscape";
            db.insertBooklayoutData(row(i, layoutId));
            BookPageModel page = new BookPageModel();
            page.setBookId("1");
            page.setLayoutId(layoutId);
            pages.add(page);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPagesRearrangeActivity.class).putExtra("BOOK_PAGE_MODEL", pages);
        ActivityController<EditPagesRearrangeActivity> controller = Robolectric.buildActivity(EditPagesRearrangeActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        EditPagesRearrangeActivity screen = controller.setup().get();

        Singleton shared = Singleton.getInstance(screen);
        shared.checkedRearrangeModelList.clear();
        for (int i = 0; i < 3; i++) shared.checkedRearrangeModelList.add(EditPagesRearrangeActivity._bookPageModelArrayList.get(i));
        screen.deleteSelectedItem();

        ArrayList<BookLayoutsModel> saved = db.getBookLayoutDataBasisOnBookID("1");
        assertEquals(32, saved.size());
        assertEquals("cover1", saved.get(0).getLayoutId());
        assertEquals("page_full", saved.get(1).getLayoutId());
        assertEquals("page_landscape", saved.get(30).getLayoutId());
        assertEquals("page_portrait", saved.get(31).getLayoutId());
    }
}
