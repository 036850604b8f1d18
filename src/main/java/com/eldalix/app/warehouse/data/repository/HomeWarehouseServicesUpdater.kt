/*
 * Copies the services of a successful warehouse response into a shared Ref holder so the caller
 * can read them afterwards.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel

import kotlin.jvm.internal.Ref

internal class HomeWarehouseServicesUpdater(
    private val result: Ref.ObjectRef<List<Service>>
) {
    fun update(response: Response<WarehouseModel>) =
        if (response is Response.Success) {
            // Null services become an empty list, and other responses leave the stored value
            // unchanged.
            result.element = response.data.services ?: emptyList()
        } else {
        }
}
