/*
 * Waits half a second, then moves focus to the results target only when TalkBack is on, and logs a
 * failed request instead of propagating it.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal class DelayedFocusRequest(
    private val resultsFocusRequester: FocusRequester,
    private val isTalkBackEnabled: State<Boolean>,
) {
    suspend fun execute() {
        delay(500)
        try {
            // The TalkBack state is read after the delay, so the state at that moment decides.
            if (isTalkBackEnabled.value) {
                resultsFocusRequester.requestFocus()
            }
        } catch (e: IllegalStateException) {
            Log.e("SearchScreenComponent", "Failed to request focus", e)
        }
    }
}
