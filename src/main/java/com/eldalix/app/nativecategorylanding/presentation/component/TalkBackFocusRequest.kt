/*
 * Waits half a second, then moves focus to the results only if TalkBack is on. A failed request is
 * logged instead of thrown.
 */
package com.eldalix.app.nativecategorylanding.presentation.component

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestResultsFocusWhenTalkBackEnabled(
    resultsFocusRequester: FocusRequester,
    isTalkBackEnabled: State<Boolean>,
) {
    delay(500)
    try {
        // Read after the delay, so a change made during the wait is honoured.
        if (isTalkBackEnabled.value) {
            resultsFocusRequester.requestFocus()
        }
    } catch (exception: IllegalStateException) {
        Log.e("CategoryLandingPageComposable", "Failed to request focus", exception)
    }
}
