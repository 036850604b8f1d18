/*
 * Contract for building alert dialogs from a context, title, message and dismiss callback. It
 * comes in two variants: the framework android.app.AlertDialog and the AppCompat AlertDialog. The
 * Kotlin Function0 callback returns Unit.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import android.app.AlertDialog;
import android.content.Context;

import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@Singleton
public interface DialogFactory {
    @NotNull
    AlertDialog createAlertDialog(
            @NotNull Context context,
            @NotNull String title,
            @NotNull String message,
            @NotNull Function0<Unit> onDismissAction
    );

    /**
     * The fully qualified return type tells the AppCompat dialog apart from the framework
     * AlertDialog imported above.
     */
    @NotNull
    androidx.appcompat.app.AlertDialog createMaterialAlertDialog(
            @NotNull Context context,
            @NotNull String title,
            @NotNull String message,
            @NotNull Function0<Unit> onDismissAction
    );
}
