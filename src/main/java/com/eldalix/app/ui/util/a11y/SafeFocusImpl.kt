package com.eldalix.app.ui.util.a11y

import androidx.compose.runtime.MutableState

/**
 * Use [MutableState.value] as a way to tell an a11y element to focus on.
 *
 * @param shouldTrigger controls whether or not a11y should explicitly focus on an element
 */
internal class SafeFocusImpl(private val shouldTrigger: MutableState<Boolean>) : SafeFocus {
    /**
     * Focus on an a11y element
     */
    override operator fun invoke() {
        // This only ever sets true; clearing the flag is up to whoever observes this state.
        shouldTrigger.value = true
    }
}
