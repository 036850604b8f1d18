/*
 * Renders one row of a lazy warehouse list. It looks up the item at the given index and asks the
 * view model whether that warehouse should be shown. If so, it passes the item, the current
 * selection state and many view-model flags and strings to WarehouseSearchResultListItemComponent.
 * Selections flow back through a WarehouseSelectedHandler, which writes the two shared
 * MutableStates; the next recomposition then reads them again.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

class WarehouseItemContent(
    private val items: List<Any>,
    private val mapViewModel: WarehouseMapViewModel,
    private val updateWarehouse: (ChangeHomeWarehouseModel) -> Unit,
    private val favWarehouseId: Int,
    private val activeFilters: List<FilterModel>,
    private val isOptionsChangedState: MutableState<Boolean>,
    private val selectedOptionState: MutableState<ChangeHomeWarehouseModel>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Every element of items must be a ChangeHomeWarehouseModel, or the cast throws
        // ClassCastException; an index outside the list throws IndexOutOfBoundsException.
        val item = items[index] as ChangeHomeWarehouseModel
        // When the view model filters the warehouse out, nothing is emitted and the list slot
        // renders empty.
        if (mapViewModel.shouldShowWarehouse(item.warehouse)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The handler is remembered, so recompositions of this item reuse one instance. It
                // holds the state objects rather than their values, so each selection writes into
                // the live states.
                WarehouseSearchResultListItemComponent(
                    isOptionsChangedState.value,
                    index,
                    item,
                    selectedOptionState.value,
                    remember { WarehouseSelectedHandler(isOptionsChangedState, selectedOptionState) },
                    updateWarehouse,
                    favWarehouseId,
                    activeFilters,
                    mapViewModel.hideHomeShowrooms(),
                    mapViewModel.hiddenShowroomDisclaimerMessage,
                    mapViewModel.getIsFromInvSearch(),
                    mapViewModel.getIsBDWarehouseSelected(),
                    mapViewModel.isDisableWarehouseBD(),
                    mapViewModel.isWarehouseGasStationEnabled(),
                    mapViewModel.gasStationComingSoonString,
                    mapViewModel.gasStationOpenInADayString,
                    mapViewModel.gasStationOpenInDaysString,
                )
            }
        }
    }
}
