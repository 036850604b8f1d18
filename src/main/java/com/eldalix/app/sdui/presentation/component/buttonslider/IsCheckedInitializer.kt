/*
 * Creates the chip's initial checked state, which is true only when a selection exists and is
 * already selected.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel

private class IsCheckedInitializer(
    private val newSelection: FilterItemComponentModel?,
) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(newSelection?.isSelected ?: false)
}
