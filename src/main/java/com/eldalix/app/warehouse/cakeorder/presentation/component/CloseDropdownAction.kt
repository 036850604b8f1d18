/*
 * Callback that collapses a dropdown by writing false into its shared expanded state.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.runtime.MutableState

private class CloseDropdownAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
