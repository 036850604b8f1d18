/*
 * Click callback that flips one filter group's expanded flag, writes the new value to both the
 * shared map keyed by index and the group model, then scrolls the list down when the group opens.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import com.eldalix.app.nativesearch.presentation.model.FilterGroupComponentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ExpandableFilterToggle(
    private val isExpandedMap: MutableMap<Int, Boolean>,
    private val index: Int,
    private val filterGroupComponents: List<FilterGroupComponentModel>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // A missing map entry counts as collapsed, so the first click expands.
        val expanded = !(isExpandedMap[index] ?: false)
        isExpandedMap[index] = expanded
        filterGroupComponents[index].isExpanded = expanded
        coroutineScope.launch {
            if (expanded) {
                listState.scrollBy(150f)
            }
        }
    }
}
