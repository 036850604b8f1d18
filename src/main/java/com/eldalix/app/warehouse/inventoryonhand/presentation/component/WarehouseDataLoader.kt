/*
 * Suspending loader that fetches the special event, carousel and service data for the current home
 * warehouse through the view model, then passes that warehouse to updateHomeWarehouse. The steps
 * run one after another, and each step rereads the tab UI state's current value.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import kotlinx.coroutines.CoroutineScope

internal class WarehouseDataLoader(
    private val toolsViewModel: WarehouseToolsViewModel,
    private val updateHomeWarehouse: (WarehouseModel) -> Unit,
    private val uiStateWarehouseTab: State<WarehouseSelectorModel>,
    private val isShowRoomLocation: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        toolsViewModel.fetchSpecialEvent(uiStateWarehouseTab.value.homeWarehouse)
        toolsViewModel.fetchWarehouseCarousalData(
            uiStateWarehouseTab.value.homeWarehouse.address?.territory,
        )
        uiStateWarehouseTab.value.homeWarehouse.warehouseId?.let { id ->
            // -1 marks a warehouse that is not set yet
            if (id != -1) {
                // With a null or -1 ID the flag keeps its earlier value, and that value still
                // gates the services fetch below.
                isShowRoomLocation.value = toolsViewModel.getIsShowroomLocation(id)
            }
        }
        // Services are fetched only when the tile is enabled and the location is not a showroom; a
        // null ID skips the fetch.
        if (toolsViewModel.isIOHServiceTileEnabled() && !isShowRoomLocation.value) {
            uiStateWarehouseTab.value.homeWarehouse.warehouseId?.let { id ->
                toolsViewModel.fetchWarehouseServices(id)
            }
        }

        updateHomeWarehouse(uiStateWarehouseTab.value.homeWarehouse)
    }
}
