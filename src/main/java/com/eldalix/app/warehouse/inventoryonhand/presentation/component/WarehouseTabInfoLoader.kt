/*
 * Suspending task whose only step asks the view model to load the warehouse tab screen
 * information.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import kotlinx.coroutines.CoroutineScope

internal class WarehouseTabInfoLoader(
    private val toolsViewModel: WarehouseToolsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        toolsViewModel.getWarehouseTabScreenInformation()
    }
}
