/*
 * Copies the territory of a successful warehouse response's address into a shared Ref holder.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel

import kotlin.jvm.internal.Ref

internal class HomeWarehouseStateUpdater(
    private val result: Ref.ObjectRef<String>
) {

    fun update(response: Response<WarehouseModel>) =
        if (response is Response.Success) {
            // A missing address or territory stores an empty string, and other responses keep the
            // old value.
            result.element = response.data.address?.territory ?: ""
        } else {
        }
}
