/*
 * Marks a screen that may show an error dialog: a yes-or-no check, then the dialog's details,
 * built from a Context and possibly null.
 */
package com.eldalix.app.android.ui.error;

import android.content.Context;

import com.eldalix.app.android.ui.error.model.ErrorDialogInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorDialogDisplayable {
    boolean isErrorDialogDisplayable();

    @Nullable
    ErrorDialogInfo getErrorDialogInfo(@NotNull Context context);
}
