/*
 * Builds alert dialogs that have a title, a message and one positive button labelled with OK, and
 * returns them unshown so the caller decides when to show them. The two methods give the same
 * dialog: one uses the platform builder and the other uses the Material builder, which yields an
 * AppCompat dialog.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.app.AlertDialog
import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

/**
 * DialogFactory implementation that builds platform and Material alert dialogs
 * with a single "Ok" button.
 */
class DialogFactoryImpl @Inject constructor() : DialogFactory {

    override fun createAlertDialog(
        context: Context,
        title: String,
        description: String,
        onDismiss: () -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(description)
        // Only a tap on this button runs onDismiss. No cancel listener is set, so closing the
        // dialog with back or an outside tap skips the callback.
        builder.setPositiveButton(OK) { dialog, _ ->
            onDismiss.invoke()
            dialog.dismiss()
        }
        return builder.create()
    }

    override fun createMaterialAlertDialog(
        context: Context,
        title: String,
        description: String,
        onDismiss: () -> Unit
    ): androidx.appcompat.app.AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
            .setMessage(description)
            .setPositiveButton(OK) { dialog, _ ->
                onDismiss.invoke()
                dialog.dismiss()
            }
        return builder.create()
    }

    companion object {
        private const val OK = "Ok"
    }
}
