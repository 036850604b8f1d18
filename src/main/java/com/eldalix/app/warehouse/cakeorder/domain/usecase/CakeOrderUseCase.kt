/*
 * Declares the cake order operations outside the calendar: which warehouses take cake orders, the
 * form's option configuration, the stored user email, and order submission.
 */
package com.eldalix.app.warehouse.cakeorder.domain.usecase

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderResponse
import com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.cakeorder.domain.model.CakeOrderFormState
import com.eldalix.app.warehouse.cakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation
import kotlinx.coroutines.flow.Flow

interface CakeOrderUseCase {
    fun getCakeOrderEnabledWarehouseList(): List<WarehouseAddress>
    fun getCakeOrderUiConfiguration(): CakeOrderUIConfigResponse
    suspend fun getUserEmailAddress(): String
    /**
     * Builds a request from the form state, cake details, warehouse id and email, and returns the
     * submission result as a flow of Response.
     */
    suspend fun placeCakeOrder(
        cakeOrderFormState: CakeOrderFormState,
        cakeInformation: CakeInformation,
        warehouseId: Int,
        emailAddress: String
    ): Flow<Response<CakeOrderResponse>>
}
