/*
 * Writes the warehouse address territory into the shared reference holder on success and leaves it
 * unchanged otherwise.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import kotlin.jvm.internal.Ref

/** Extracts territory for state. */
fun updateHomeWarehouseState(response: Response<WarehouseModel>, _state: Ref.ObjectRef<String>) {
  // A null address or territory stores an empty string.
  when (response) {
    is Response.Success -> _state.element = response.data.address?.territory ?: ""
    else -> {}
  }
}
