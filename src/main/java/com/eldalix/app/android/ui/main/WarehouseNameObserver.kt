/*
 * Polls the global store every 500 ms while the given scope is active and publishes the home
 * warehouse name to the view model. A non-empty name from the store is also saved to DataStore.
 * When the store has none, the saved name is published instead, so the last known value survives
 * an empty state.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.android.util.StringExt.isNullOrEmpty
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class WarehouseNameObserver(
    private val store: Store<GlobalAppState>,
    private val viewModel: MainViewModel,
    private val dataStorePrefManager: DataStorePrefManager
) {
    suspend fun observe(scope: CoroutineScope) {
        while (scope.isActive) {
            val warehouseName = store.state.warehouseState.homeWarehouseName
            if (!warehouseName.isNullOrEmpty()) {
                viewModel._warehouseNameFlow.value = warehouseName
                dataStorePrefManager.setCanadaDefaultHomeWarehouse(warehouseName)
            } else {
                val name = dataStorePrefManager.getCanadaDefaultHomeWarehouse()
                viewModel._warehouseNameFlow.value = name
            }
            // Without this pause the loop would re-read state and DataStore continuously.
            delay(500)
        }
    }
}
