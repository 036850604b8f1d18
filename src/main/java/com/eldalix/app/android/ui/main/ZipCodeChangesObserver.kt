/*
 * Watches the delivery postal code stored for one region key and forwards each change to the view
 * model; distinctUntilChanged drops repeated values, and observe suspends until the flow ends.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.coroutines.flow.distinctUntilChanged

class ZipCodeChangesObserver(
    private val dataStorePrefManager: DataStorePrefManager,
    private val regionKey: String,
    private val viewModel: MainViewModel
) {
    suspend fun observe() {
        dataStorePrefManager.getDeliveryPostalCodeFlow(regionKey)
            .distinctUntilChanged()
            .collect(ZipCodeFlowCollector(viewModel))
    }
}
