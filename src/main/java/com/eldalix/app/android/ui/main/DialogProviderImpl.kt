/*
 * Shows an alert dialog for an activity and dismisses it later. As a singleton it holds only the
 * latest dialog, so dismissDialog and isDialogOpened act on the most recent showDialog call.
 */
package com.eldalix.app.android.ui.main

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.pallet.dialogfonts.DialogFonts

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DialogProviderImpl @Inject constructor(private val logger: Logger) : DialogProvider {
    private lateinit var dialog: AlertDialog

    override fun dismissDialog() {
        // Dismisses only while the owner activity is alive and the window is still attached; any
        // IllegalArgumentException that still escapes is logged, not rethrown.
        if (isDialogOpened() && dialog.ownerActivity?.isFinishing == false && dialog.ownerActivity?.isDestroyed == false && dialog.window?.decorView?.isAttachedToWindow == true) {
            try {
                dialog.dismiss()
            } catch (exception: IllegalArgumentException) {
                logger.error("DialogProviderImpl", "Dismiss Dialog error ", exception)
            }
        }
    }

    override fun isDialogOpened(): Boolean {
        // Checks initialization first because reading an unset lateinit property throws; gives
        // false before any dialog was shown.
        return ::dialog.isInitialized && dialog.isShowing == true
    }

    override fun showDialog(
        activity: Activity,
        dialogTitle: String,
        dialogMessage: String,
        positiveText: String?,
        negativeText: String?,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?
    ) {

        dialog = DialogFonts(activity).getAlertDialog(dialogMessage)
            .setTitle(dialogTitle)
            .setPositiveButton(positiveText) { dialog, _ ->
                positiveAction?.invoke()
            }
            .setNegativeButton(negativeText) { dialog, _ ->
                negativeAction?.invoke()
            }.create()
        // Records the owner so dismissDialog can check whether that activity is finishing or
        // destroyed.
        dialog.setOwnerActivity(activity)
        dialog.show()

    }
}
