/*
 * Helpers for shopping list editing: showing the soft keyboard for an EditText and testing whether
 * text is blank after trimming.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.widget.EditText;

import org.jetbrains.annotations.NotNull;

public interface ShoppingListUtil {
    void showKeyboard(@NotNull Context context, @NotNull EditText editView);

    boolean isStringTrimEmpty(@NotNull String text);
}
