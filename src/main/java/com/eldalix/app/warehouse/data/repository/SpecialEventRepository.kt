/*
 * Declares how warehouse special events are fetched, as a Flow of Response wrappers per warehouse
 * id, and how their notifications are switched.
 */
package com.eldalix.app.warehouse.data.repository

import android.content.Context
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.data.model.SpecialEventModel
import kotlinx.coroutines.flow.Flow

interface SpecialEventRepository {
    fun getNavigationUrlForSpecialEvents(): String

    fun getSpecialEventForWarehouse(warehouseId: String): Flow<Response<SpecialEventModel>>

    /**
     * Returns Unit, so callers get no result back.
     */
    fun setNotificationsForSpecialEvent(
        roadShowString: String,
        context: Context,
        isChecked: Boolean
    )
}
