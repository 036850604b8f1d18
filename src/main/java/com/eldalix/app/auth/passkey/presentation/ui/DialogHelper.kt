package com.eldalix.app.auth.passkey.presentation.ui

import android.content.Context

/**
 * Interface for showing various types of dialogs in the app.
 */
interface DialogHelper {

    /**
     * Show a dialog with focus management on title/header
     */
    fun showDialog(
        context: Context,
        title: String,
        description: String,
        onDismiss: () -> Unit = { },
    )

    /**
     * Show a dialog with positive and negative buttons
     */
    fun showDialog(
        context: Context,
        title: String,
        description: String,
        positiveBtnTitle: String,
        negativeBtnTitle: String,
        positiveBtnClick: () -> Unit,
        negativeBtnClick: () -> Unit = { },
        onDismiss: () -> Unit = { }
    )
}
