/*
 * Callbacks for an error dialog's two buttons, Parcelable so the listener can be written into a
 * Parcel.
 */
package com.eldalix.app.android.ui.error.model;

import android.os.Parcelable;

public interface ErrorDialogListener extends Parcelable {
    void onPositiveButtonClicked();
    void onNegativeButtonClicked();
}
