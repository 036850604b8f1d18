/*
 * Writes a warehouse's service list into the shared reference holder when the response succeeds;
 * other responses leave its previous value untouched.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import kotlin.jvm.internal.Ref

/** Stores service list. */
fun updateHomeWarehouseServices(response: Response<WarehouseModel>, _services: Ref.ObjectRef<List<Service>>) {
  // A null services list is stored as an empty list.
  when (response) {
    is Response.Success -> _services.element = response.data.services ?: emptyList()
    else -> {}
  }
}
