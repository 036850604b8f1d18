package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.widget.EditText;

import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListUtilImpl;

/**
 * The shopping-list helpers in the static form these older views call; the work is the live
 * ShoppingListUtilImpl's.
 */
public final class ShoppingListUtils {
    private static final ShoppingListUtilImpl UTIL = new ShoppingListUtilImpl();

    private ShoppingListUtils() {
    }

    public static boolean isStringTrimEmpty(String text) {
        return UTIL.isStringTrimEmpty(text);
    }

    public static void showKeyboard(Context context, EditText editText) {
        UTIL.showKeyboard(context, editText);
    }
}
