/*
 * Sets the shared side-effect flag to true; ClearCategoryFocusAction sets it back to false.
 */
package com.eldalix.app.android.ui.saving

import androidx.compose.runtime.MutableState

internal class EnableOneSideEffectBetween(private val oneSideEffectBetween: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        oneSideEffectBetween.value = true
    }
}
