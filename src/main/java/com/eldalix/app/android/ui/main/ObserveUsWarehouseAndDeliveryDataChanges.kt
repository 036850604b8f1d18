/*
 * Watches the delivery zip code and warehouse name and pushes each new pair to the script manager,
 * using the locale refresh when the web view URL equals the US delivery address path. Each input
 * is trimmed, filtered and debounced before the two are combined.
 */
package com.eldalix.app.android.ui.main

import android.util.Log
import com.eldalix.app.android.util.Constants
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

@OptIn(FlowPreview::class)
internal suspend fun BaseWebViewFragment.observeUSWarehouseAndDeliveryDataChanges() {
  // Blank values are dropped; with the 300 ms debounce, quickly typing 9, 94, 941 emits only 941.
  val deliveryZipChanged = mainViewModel.deliveryZipCode
    .map { it.trim() }
    .filter { it.isNotEmpty() }
    .distinctUntilChanged()
    .debounce(300L)

  val warehouseNameChanged = mainViewModel.warehouseNameFlow
    .map { it.trim() }
    .filter { it.isNotEmpty() }
    .distinctUntilChanged()
    .debounce(300L)

  // Emits only once both inputs have a value.
  combine(deliveryZipChanged, warehouseNameChanged) { zipCode, warehouseName ->
    zipCode to warehouseName
  }
    .distinctUntilChanged()
    .collect { (zipCode, warehouseName) ->
      Log.d("MainActivity", "US Warehouse or delivery zip code changed. New delivery zip code: $zipCode, warehouseName: $warehouseName")
      when (Constants.ScreenUrls.USDeliveryAddressPrefixPath) {
        getWebViewUrl() -> {
          mainViewModel.scriptManager.refreshWarehouseAndDeliveryZipCodeLocale(zipCode, warehouseName)
        }
        else -> {
          mainViewModel.scriptManager.refreshWarehouseAndDeliveryZipCode(zipCode, warehouseName)
        }
      }
  }
}
