package com.eldalix.app.android.ui.shoppingcontext;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Shopping Context dialog provider Interface to display common dialog functionality for shopping context
 */
public interface ShoppingContextDialogProvider {
    /**
     * Show dialog
     * @param activity current context
     */
    void showDialog(@NotNull Activity activity, @NotNull String messageKey, @NotNull Function0<Unit> onTryAgain);
}
