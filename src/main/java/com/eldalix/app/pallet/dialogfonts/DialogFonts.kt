/*
 * Delegates each dialog request to an AlertDialogFactory, passed in or built from a Context by the
 * secondary constructor, and returns the builder that factory made.
 */
package com.eldalix.app.pallet.dialogfonts

import android.content.Context

import androidx.appcompat.app.AlertDialog

class DialogFonts(private val alertDialogFactory: AlertDialogFactory) {

    //Creates the default factory from the context
    constructor(context: Context) : this(AlertDialogFactory(context))

    fun getAlertDialog(message: String): AlertDialog.Builder {
        return alertDialogFactory.createDefaultDialog(message)
    }

    fun getPushNotificationDialog(message: String): AlertDialog.Builder {
        return alertDialogFactory.createDefaultPushNotificationDialog(message)
    }
}
