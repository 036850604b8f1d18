/*
 * When its chip is tapped, makes one filter item the selected choice, notifies listeners and moves
 * that chip to the front of the slider. It changes the shared filter models in place and writes a
 * new list into categoryButtons.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.component.grssearch.grsfilter.FilterConfig
import com.eldalix.app.sdui.presentation.component.grssearch.grsfilter.handleClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount

internal class ChipSelectionAction(
    private val newSelection: FilterItemComponentModel?,
    private val filterComponentModel: FilterComponentModel?,
    private val onSelectionChanged: (FilterItemComponentModel, Boolean, Int, Int) -> Unit,
    private val item: ButtonComponentModel,
    private val isChecked: MutableState<Boolean>,
    private val onFilterApplied: (FilterComponentModel?) -> Unit,
    private val onFilterExpanded: (String) -> Unit,
    private val categoryButtons: MutableState<List<ButtonComponentModel>>,
) : () -> Unit {
    override fun invoke() {
        val selection = newSelection ?: return
        // Tapping a chip that is already selected changes nothing, so callbacks fire only on a
        // real change.
        if (selection.isSelected) return

        // Deselects every item in all groups first, so this selection ends up as the only marked
        // item.
        filterComponentModel?.filterGroupComponentModel?.forEach { group ->
            group.filterItemComponentModel?.forEach { it.isSelected = false }
        }

        selection.isSelected = true
        onSelectionChanged.invoke(selection, true, item.index, item.innerIndex)

        // A missing filterItemKey skips only the expand callback.
        selection.filterItemKey?.let { onFilterExpanded.invoke(it) }
        handleClickEvent(
            isChecked,
            true,
            null,
            SelectedChangedNoop,
            NoopAction,
        )

        // Here onFilterApplied runs before the count is recomputed, the reverse of
        // ChipGrsRevertAction.
        FilterConfig.isNewlyOpened = true
        onFilterApplied.invoke(filterComponentModel)
        filterComponentModel?.let { it.computeSelectedFiltersCount() }

        // Move the selected chip to the front of the slider
        val moved = categoryButtons.value.toMutableList()
        // For example, [A, B, C] with item C becomes [C, A, B]. If item is absent, it is inserted
        // at the front and the list grows by one.
        val index = moved.indexOf(item)
        if (index != -1) {
            moved.add(0, moved.removeAt(index))
        } else {
            moved.remove(item)
            moved.add(0, item)
        }
        categoryButtons.value = moved.toList()
    }
}
