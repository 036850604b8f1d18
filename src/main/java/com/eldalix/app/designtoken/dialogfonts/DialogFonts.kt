/*
 * Chooses between the default and the Helvetica Neue dialog builders based on a boolean fixed at
 * construction, and leaves creation to AlertDialogFactory.
 */
package com.eldalix.app.designtoken.dialogfonts

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.eldalix.app.designtoken.featureflagfonts.xml.FontFeatureFlagCheck

class DialogFonts(
    private val isNewFontEnabled: Boolean,
    private val alertDialogs: AlertDialogFactory
) {
    /**
     * Reads the font flag once, when the object is built, so later flag changes do not affect this
     * instance.
     */
    constructor(context: Context) : this(FontFeatureFlagCheck(context).getFeatureFlag(), AlertDialogFactory(context))

    fun getAlertDialog(message: String): AlertDialog.Builder {
        return if (isNewFontEnabled) alertDialogs.createHelveticaNeueDialog(message) else alertDialogs.createDefaultDialog(message)
    }

    fun getPushNotificationDialog(message: String): AlertDialog.Builder {
        return if (isNewFontEnabled) alertDialogs.createHelveticaNeuePushNotificationDialog(message) else alertDialogs.createDefaultPushNotificationDialog(message)
    }
}
