/*
 * Shows a confirmation alert in the given activity, with the caller's title formatted into a
 * string resource and the message and button labels read from resources. Only the positive button
 * runs the caller's callback.
 */
package com.eldalix.app.android.ui.shoppingcontext

import android.app.Activity
import android.content.Context
import com.eldalix.app.android.R
import com.eldalix.app.pallet.dialogfonts.DialogFonts
import javax.inject.Inject

class ShoppingContextDialogProviderImpl @Inject constructor() :
    ShoppingContextDialogProvider {
    /**
     * Always passes one format argument; strings without a placeholder ignore it, so the empty
     * default is harmless.
     */
    private fun getStringFromResources(context: Context, stringRsc: Int, arg: String = ""): String =
        context.resources.getString(stringRsc, arg)

    override fun showDialog(
        activity: Activity,
        title: String,
        onPositiveButtonClicked: () -> Unit
    ) {
        val finalTitle = getStringFromResources(activity, R.string.shopping_context_dialog_title, title)
        val description = getStringFromResources(activity, R.string.shopping_context_dialog_message)
        val continueTitle = getStringFromResources(activity, R.string.shopping_context_dialog_continue)
        val cancelTitle = getStringFromResources(activity, R.string.shopping_context_dialog_cancel)
        DialogFonts(activity).getAlertDialog(description)
            .setTitle(finalTitle)
            .setPositiveButton(continueTitle) { _, _ -> onPositiveButtonClicked() }
            .setNegativeButton(cancelTitle, null)
            .create()
            .show()
    }
}
