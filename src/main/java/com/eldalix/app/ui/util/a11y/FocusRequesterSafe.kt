/*
 * Hands the caller a SafeFocus built on the requestFocus state and, whenever that state is true
 * during composition, clears it and defers requester.requestFocus to a SideEffect that runs after
 * the composition is applied.
 */
package com.eldalix.app.ui.util.a11y

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

@Composable
public fun Modifier.focusRequesterSafe(
    returnFocusRequester: @Composable (SafeFocus) -> Unit,
    requester: FocusRequester = remember { FocusRequester() },
    requestFocus: MutableState<Boolean> = remember { mutableStateOf(false) },
): Modifier {
    val safeFocus = SafeFocusImpl(
        shouldTrigger = requestFocus,
    )
    returnFocusRequester(safeFocus)
    if (requestFocus.value) {
        // Clearing first makes each true setting produce a single focus request.
        requestFocus.value = false
        SideEffect {
            requester.requestFocus()
        }
    }
    return this.focusRequester(requester)
}
