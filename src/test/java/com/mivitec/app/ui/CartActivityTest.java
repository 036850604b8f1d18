package com.mivitec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mivitec.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The cart: its edit button reopens the book it shows; without a book id it does nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartActivityTest {

    private CartActivity start(Intent intent) {
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void editBookReopensTheBookInTheCart() {
        CartActivity cart = start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class).putExtra("bookId", 7));

        cart.findViewById(R.id.editBookBtn).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("bookid"));
        assertEquals("editBook", next.getStringExtra("editCartBook"));
    }

    @Test
    public void withoutABookIdEditDoesNothing() {
        CartActivity cart = start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));

        cart.findViewById(R.id.editBookBtn).performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
