package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Search filter visibility setter.
 *
 * Each invocation sets the value of the held [isShowFilter]
 * `MutableState<Boolean>` to the given value.
 */
class SearchFilterState(
    private val isShowFilter: Ref.ObjectRef<MutableState<Boolean>>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // The value of the held state is set in place, so code observing that state
        // sees this change.
        isShowFilter.element.value = visible
    }
}
