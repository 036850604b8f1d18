/*
 * Returns a trigger that sets a remembered flag; the recomposition this causes schedules a
 * SideEffect that requests focus after it is applied, then clears the flag.
 */
package com.eldalix.app.ui.util.a11y

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

@Composable
public fun createRequestFocusAfterSideEffect(
    focusRequester: FocusRequester,
    transient: Boolean = true,
): () -> Unit {
    val checkAfterEffect = remember { mutableStateOf(false) }
    if (checkAfterEffect.value) {
        // With transient false the flag is still cleared, but focus is never requested.
        if (transient) {
            SideEffect {
                focusRequester.requestFocus()
            }
        }
        checkAfterEffect.value = false
    }
    return {
        checkAfterEffect.value = true
    }
}
