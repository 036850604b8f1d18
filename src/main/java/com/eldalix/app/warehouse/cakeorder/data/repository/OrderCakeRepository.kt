package com.eldalix.app.warehouse.cakeorder.data.repository

import com.eldalix.app.core.model.network.CakeOrderRequest
import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.cakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderResponse
import kotlinx.coroutines.flow.Flow

/**
 * The older cake form's order service (written from OrderCakeRepositoryImpl, its only implementation, and the use
 * cases that call it; warehousecakeorder's OrderCakeRepository is the newer form). Both calls suspend and hand back a
 * Flow that sends nothing until it is collected.
 */
interface OrderCakeRepository {
    suspend fun getAvailableDates(warehouseId: Int): Flow<Response<List<AvailableDate>>>

    suspend fun submitCakeOrder(orderRequest: CakeOrderRequest): Flow<Response<CakeOrderResponse>>
}
