package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.mivitec.app.R;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.storage.Database.SQLiteHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Inside-text editing: saving a page's text stores it for that page once its image is captured, and closes the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsideTextEditPageActivityTest {

    @Test
    public void savedTextIsStoredForThePage() throws Exception {
        java.lang.reflect.Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        BookLayoutTextsModel text = new BookLayoutTextsModel();
        text.setText("Hello");
        text.setFontColor("#000000");
        text.setFontSize(60);
        BookPageModel page = new BookPageModel();
        page.setId("21");
        page.setBookId("3");
        page.setLayoutId("page_portrait");
        page.setBookLayoutPhotosResource(new ArrayList<BookLayoutPhotosModel>());
        page.setText_view_model_added_text_page(text);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsideTextEditPageActivity.class)
                .putExtra("KEY_USER_CLICKED_MODEL", page)
                .putExtra("KEY_LAYOUT_MODEL", new LayoutModelParser(RuntimeEnvironment.getApplication()).parseLayoutModel());
        ActivityController<InsideTextEditPageActivity> controller = Robolectric.buildActivity(InsideTextEditPageActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        InsideTextEditPageActivity editor = controller.setup().get();

        editor.findViewById(R.id.bu_save).performClick();
        editor.onSaveResult(true, "/text.png", null, "");

        ArrayList<BookLayoutTextsModel> saved = SQLiteHelper.getInstance(editor).getBookLayoutTextDataBasisOnBookID("21");
        assertEquals(1, saved.size());
        assertEquals("Hello", saved.get(0).getText());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aNewTextsFirstFontChangeTakesTheSecondFont() throws Exception {
        java.lang.reflect.Field instance = SQLiteHelper.class.getDeclaredField("oneInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        BookPageModel page = new BookPageModel();
        page.setId("22");
        page.setBookId("5");
        page.setLayoutId("page_portrait");
        page.setBookLayoutPhotosResource(new ArrayList<BookLayoutPhotosModel>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsideTextEditPageActivity.class)
                .putExtra("KEY_TEXT_FIELD_VALUE", "Hello")
                .putExtra("KEY_USER_CLICKED_MODEL", page)
                .putExtra("KEY_LAYOUT_MODEL", new LayoutModelParser(RuntimeEnvironment.getApplication()).parseLayoutModel());
        ActivityController<InsideTextEditPageActivity> controller = Robolectric.buildActivity(InsideTextEditPageActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        InsideTextEditPageActivity editor = controller.setup().get();
        assertEquals("BrushScriptLT", editor.currentFontName);

        editor.findViewById(R.id.tv_change_font).performClick();
        assertEquals("Geometric231BT-BoldC", editor.currentFontName);
    }
}
