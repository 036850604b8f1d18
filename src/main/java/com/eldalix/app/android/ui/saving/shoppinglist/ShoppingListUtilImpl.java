/*
 * Stateless singleton implementation of ShoppingListUtil built on Android's TextUtils and
 * InputMethodManager.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShoppingListUtilImpl implements ShoppingListUtil {
    @Inject
    public ShoppingListUtilImpl() {
    }

    @Override
    public boolean isStringTrimEmpty(@NonNull String text) {
        // An empty string is caught by TextUtils.isEmpty before trim runs; whitespace such as
        // three spaces trims to empty, so both return true.
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }

    @Override
    public void showKeyboard(Context context, EditText editText) {
        // Returns quietly for a detached view, since focus and the keyboard need a window.
        if (context == null || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        // Posting runs the focus request and keyboard toggle on the view's UI thread queue after
        // the current work finishes.
        editText.post(() -> {
            editText.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
    }
}
