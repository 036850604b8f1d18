/*
 * Parcelable data for an error dialog: title, message, buttons, optional listener and optional
 * analytics value.
 */
package com.eldalix.app.android.ui.error.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorDialogInfo(
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String? = null,
    var listener: ErrorDialogListener? = null,
    val analytics: String? = null,
) : Parcelable
