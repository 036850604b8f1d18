/*
 * Moves focus to the back button and then to the second requester after a dialog closes, acting
 * only while the flag is set and logging any exception instead of throwing it.
 */
package com.eldalix.app.account.presentation.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/**
 * Helper function to request focus after dialog dismissal
 */
private suspend fun requestFocusAfterDialogDismissSecond(
    backButtonFocusRequester: FocusRequester,
    focusRequester: FocusRequester,
    dialogDismissed: MutableState<Boolean>
) {
    if (dialogDismissed.value) {
        // Cleared before the focus attempts, so a failed request is not retried on the next call.
        dialogDismissed.value = false
        
        try {
            backButtonFocusRequester.requestFocus()
            focusRequester.requestFocus()
        } catch (e: Exception) {
            Log.e("PasskeyProcess-PasskeyManagementFragment", "Error requesting focus: ${e.message}")
        }
    }
}
