/*
 * Clears a chip's filter choice and restores the slider's button order, but only for chips coming
 * from GRS. It is built with the chip's state and passed around as a plain callback.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount

internal class ChipGrsRevertAction(
    private val isFromGRS: Boolean,
    private val newSelection: FilterItemComponentModel?,
    private val originalOrder: List<ButtonComponentModel>,
    private val filterComponentModel: FilterComponentModel?,
    private val onFilterApplied: (FilterComponentModel?) -> Unit,
    private val onSelectionChanged: (FilterItemComponentModel, Boolean, Int, Int) -> Unit,
    private val item: ButtonComponentModel,
    private val categoryButtons: MutableState<List<ButtonComponentModel>>,
) : () -> Unit {
    override fun invoke() {
        // For any other caller the action does nothing: no deselection, no reorder, no callbacks.
        if (!isFromGRS) return
        newSelection?.let {
            it.isSelected = false
            onSelectionChanged.invoke(it, false, item.index, item.innerIndex)
        }
        // Puts back originalOrder, undoing the move-to-front that ChipSelectionAction applies on
        // selection.
        categoryButtons.value = originalOrder.toList()
        // The count is recomputed before onFilterApplied, so listeners get the model with its
        // count already updated.
        filterComponentModel?.let { it.computeSelectedFiltersCount() }
        onFilterApplied.invoke(filterComponentModel)
    }
}
