/*
 * Makes a node focusable and moves focus to it once laid out. Positioning sets requestFocus, the
 * recomposition launches an effect that fires the trigger from createRequestFocusAfterSideEffect,
 * and the next recomposition requests focus.
 */
package com.eldalix.app.ui.util.a11y

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

@Composable
public fun Modifier.focusOnDisplayed(
    transient: Boolean = true,
    requester: FocusRequester = remember { FocusRequester() },
): Modifier {
    val requestFocusAfterSideEffect =
        createRequestFocusAfterSideEffect(focusRequester = requester)
    val requestFocus = remember { mutableStateOf(false) }

    if (requestFocus.value) {
        // Request focus only once the node has been positioned on screen
        LaunchedEffect(Unit) {
            requestFocusAfterSideEffect()
        }
    }
    return this.focusRequester(focusRequester = requester)
        .focusable(transient)
        .onGloballyPositionedCrashPrevention {
            requestFocus.value = true
        }
}
