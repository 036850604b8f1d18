package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.mivitec.app.R;
import com.mivitec.app.models.photoLayout.TextBoxModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Writing a page's text: from inner pages it goes on to the inside-text editor; opened for a result it returns the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookTitleEditTextActivityTest {

    private BookTitleEditTextActivity start(Intent intent) {
        ActivityController<BookTitleEditTextActivity> controller = Robolectric.buildActivity(BookTitleEditTextActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void innerPageTextGoesToTheInsideTextEditorOnlyOnceTyped() {
        BookTitleEditTextActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), BookTitleEditTextActivity.class)
                .putExtra("KEY_FROM_INNER_PAGES", true).putExtra("bookid", "4"));
        assertFalse(screen.findViewById(R.id.next_txt).isEnabled());

        ((EditText) screen.findViewById(R.id.et_book_text)).setText("   ");
        screen.findViewById(R.id.next_txt).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_book_text)).setText("  Day one  ");
        screen.findViewById(R.id.next_txt).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsideTextEditPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Day one", next.getStringExtra("KEY_TEXT_FIELD_VALUE"));
        assertEquals("4", next.getStringExtra("bookid"));
        assertTrue(next.getBooleanExtra("KEY_FROM_ADD_TEXT_FIELD", false));
    }

    @Test
    public void openedForAResultDoneReturnsTheTrimmedText() {
        BookTitleEditTextActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), BookTitleEditTextActivity.class)
                .putExtra("KEY_TEXT_FIELD_VALUE", "Old"));
        ((EditText) screen.findViewById(R.id.et_book_text)).setText(" New text ");
        screen.findViewById(R.id.next_txt).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("New text", shadowOf(screen).getResultIntent().getStringExtra("KEY_TEXT_FIELD_VALUE"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTitleOpensWithATextKeyboardWithOrWithoutABoxModel() {
        EditText plain = start(new Intent(RuntimeEnvironment.getApplication(), BookTitleEditTextActivity.class)
                .putExtra("KEY_TAG", 0)).findViewById(R.id.et_book_text);
        assertEquals(InputType.TYPE_CLASS_TEXT, plain.getInputType() & InputType.TYPE_MASK_CLASS);

        TextBoxModel box = new TextBoxModel();
        box.setCapitalization(1);
        EditText words = start(new Intent(RuntimeEnvironment.getApplication(), BookTitleEditTextActivity.class)
                .putExtra("KEY_TAG", 0).putExtra("KEY_TEXT_MODEL", box)).findViewById(R.id.et_book_text);
        assertEquals(InputType.TYPE_CLASS_TEXT, words.getInputType() & InputType.TYPE_MASK_CLASS);
        assertTrue((words.getInputType() & InputType.TYPE_TEXT_FLAG_CAP_WORDS) != 0);
    }
}
