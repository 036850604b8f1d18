/*
 * Error-dialog source for an invalid payload that always reports displayable and builds its title,
 * message and single button text from string resources on every call.
 */
package com.eldalix.app.android.ui.error

import android.content.Context
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.error.model.ErrorDialogInfo

class InvalidDMCJsonPayloadErrorDialogDisplayable : ErrorDialogDisplayable {
    override fun isErrorDialogDisplayable(): Boolean = true

    override fun getErrorDialogInfo(context: Context): ErrorDialogInfo? {
        val title = context.getString(R.string.error_dialog_title_invalid_dmc_json_payload)
        val message = context.getString(R.string.error_dialog_message_invalid_dmc_json_payload)
        val positiveButtonText =
            context.getString(R.string.error_dialog_positive_button_invalid_dmc_json_payload)
        // Fields not passed take the model's defaults; the fragment reports the analytics text
        // when it starts.
        return ErrorDialogInfo(
            title,
            message,
            positiveButtonText,
            analytics = "Unable to sign in | Problem getting your membership information"
        )
    }
}
