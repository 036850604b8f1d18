/*
 * Returns focus to the button of the recorded category, then clears the shared side-effect flag
 * and resets the recorded index.
 */
package com.eldalix.app.android.ui.saving

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal class ClearCategoryFocusAction(
    private val categoryButtonFocusRequesters: Map<Int, FocusRequester>,
    private val categoryTitleIndex: MutableIntState,
    private val oneSideEffectBetween: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Must run before the reset because the lookup uses the current index; -1 or an unmapped
        // index skips focusing.
        categoryButtonFocusRequesters[categoryTitleIndex.intValue]?.requestFocus()
        oneSideEffectBetween.value = false
        categoryTitleIndex.intValue = -1
    }
}
