/*
 * Shows an error dialog built from two string resources. The callback passed to showDialog marks
 * passkey creation as no longer started in the store, then reports completion to the UI with all
 * three flags false.
 */
package com.eldalix.app.auth.passkey

import android.app.Activity

import com.eldalix.app.auth.R
import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.statemanagement.passkey.PasskeyAction

internal class PasskeyNokDownDialog(
    private val passkeyImpl: PasskeyImpl,
    private val activity: Activity,
    private val completeRegisterPasskeyUi: CompleteRegisterPasskeyUi
) {
    fun show() {
        val title = activity.getString(R.string.error_nok_nok_down_title)
        val desc = activity.getString(R.string.error_non_nok_down_desc)
        passkeyImpl.dialogHelperImpl.showDialog(activity, title, desc) {
            // The store flag is reset before the UI is notified, matching the order used after a
            // registration result.
            passkeyImpl.store.dispatch(PasskeyAction.PasskeyCreation(isStarted = false))
            completeRegisterPasskeyUi.onCompleteRegisterPasskeyUi(
                false,
                false,
                false
            )
        }
    }
}
