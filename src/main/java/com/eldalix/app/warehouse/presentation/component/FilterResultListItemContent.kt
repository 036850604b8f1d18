/*
 * Renders one filter entry of a lazy list. It looks up the FilterModel at the index and shows it
 * in a full-width clickable row with a divider below. A click flips the item's selection and
 * reports the change to the view model.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehouselocator.presentation.component.WarehouseResultFilterRow
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

private class FilterResultListItemContent(
    private val items: List<FilterModel>,
    private val viewModel: WarehouseMapViewModel,
) {
    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val screenListItem = items[index]
        // Read once per composition; the click lambda captures this var, so repeated clicks before
        // recomposition flip from the last value sent.
        var selected = screenListItem.isSelected.value
        // The filter value is updated before the badge count is requested.
        val onToggle: () -> Unit = {
            selected = !selected
            viewModel.updateWarehouseFilterValueState(screenListItem, selected)
            viewModel.getUpdatedBadgeCount()
        }
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onToggle() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WarehouseResultFilterRow(
                screenListItem,
                selected,
                viewModel,
            )
        }
        // Inset 16dp at both ends and drawn after every row, including the last one.
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = gray300,
        )
    }
}
