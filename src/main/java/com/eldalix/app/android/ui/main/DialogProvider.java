/*
 * Contract for showing and dismissing a dialog on an Activity, and for asking whether one is
 * currently open.
 */
package com.eldalix.app.android.ui.main;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DialogProvider {

    boolean isDialogOpened();

    /**
     * Both button texts and both button actions may be null, while the activity, title and message
     * must always be supplied.
     */
    void showDialog(
            @NotNull Activity applicationContext,
            @NotNull String title,
            @NotNull String message,
            @Nullable String positiveButtonText,
            @Nullable String negativeButtonText,
            @Nullable Function0<Unit> positiveButtonAction,
            @Nullable Function0<Unit> negativeButtonAction
    );

    void dismissDialog();

}
