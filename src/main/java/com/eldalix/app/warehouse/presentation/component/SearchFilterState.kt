package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref

/**
 * Search filter visibility setter.
 *
 * Each invocation replaces the held [isShowFilter] state with a new
 * `MutableState<Boolean>` holding the given value.
 */
class SearchFilterState(
    private val isShowFilter: Ref.ObjectRef<MutableState<Boolean>>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // The reference is replaced rather than its value set, so code holding the previous state
        // never sees this change.
        isShowFilter.element = mutableStateOf(visible)
    }
}
