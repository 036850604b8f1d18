/*
 * Waits 500 ms, then requests focus on the results requester; an IllegalStateException from that
 * request is logged instead of propagated.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.util.Log
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestResultsFocusAfterDelay(resultsFocusRequester: FocusRequester) {
    delay(500L)
    try {
        resultsFocusRequester.requestFocus()
    } catch (e: IllegalStateException) {
        Log.e("ProductLandingScreenComponent", "Failed to request focus", e)
    }
}
