package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivitec.app.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The book shelf's tips: the title's info opens the shelf tip, whose Next leads to the tip on the way back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookSelfActivityTest {

    private static ArrayList<View> shown(BookSelfActivity shelf, int text) {
        ArrayList<View> found = new ArrayList<>();
        shelf.getWindow().getDecorView().findViewsWithText(found, shelf.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void theShelfTipsNextLeadsToTheNextTip() {
        ActivityController<BookSelfActivity> controller = Robolectric.buildActivity(BookSelfActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        BookSelfActivity shelf = controller.setup().get();

        shelf.findViewById(R.id.main_toolbar_title).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> tip = shown(shelf, R.string.tip_bookself_self_new);
        assertEquals(1, tip.size());

        // the tip's block holds its text and, last, its Next button
        ViewGroup block = (ViewGroup) tip.get(0).getParent();
        TextView next = (TextView) block.getChildAt(block.getChildCount() - 1);
        assertEquals(shelf.getString(R.string.photo_next), next.getText().toString());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, shown(shelf, R.string.tip_bookself_self_new).size());
        assertEquals(1, shown(shelf, R.string.tip_return_screen).size());
    }
}
