/*
 * When the error flag is true, waits 200 ms, moves focus to the checkbox row, then has
 * accessibility services speak the acknowledge-error text; when the flag is false it returns at
 * once.
 */
package com.eldalix.app.account.presentation.component

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementContentModel
import kotlinx.coroutines.delay

suspend fun announceDeletePasskeyError(
    isError: MutableState<Boolean>,
    checkboxRowFocusRequester: FocusRequester,
    passkeyManagementContentModel: PasskeyManagementContentModel,
    accessibilityManager: AccessibilityManager
) {
    if (isError.value) {
        // Focus is requested 200 ms after the call rather than immediately.
        delay(200)
        checkboxRowFocusRequester.requestFocus()
        // The announcement carries one text entry, the acknowledge-error text from the
        // delete-passkey content model.
        val event = AccessibilityEvent.obtain().apply {
            eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            text.add(passkeyManagementContentModel.deletePasskeyContentModel.acknowledgeErrorText)
        }
        // The event is built in every error case but is only sent while accessibility is enabled.
        if (accessibilityManager.isEnabled) {
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
