/*
 * Turns the repository's warehouse-detail responses into responses carrying the UI Warehouse
 * model, passing success data through the mapper and copying error code, message or exception
 * unchanged.
 */
package com.eldalix.app.android.warehouse.domain.usecase

import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.warehouse.data.mapper.WarehouseMapper
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class GetWarehouseDetailsUseCase @Inject constructor(
    private val repository: WarehouseRepository,
    private val mapper: WarehouseMapper
) : WarehouseDetailsUseCase {
    override operator fun invoke(warehouseId: Int): Flow<Response<Warehouse?>> = flow {
        // The repository flow is collected only when the caller collects, and results are
        // re-emitted in the same order; a response that is none of the three checked kinds emits
        // nothing.
        repository.getWarehouseDetails(warehouseId).collect { response ->
            if (response is Response.Success) { emit(Response.Success(mapper.mapToWarehouse(response.data))) }
            if (response is Response.Error) { emit(Response.Error(response.code, response.message)) }
            if (response is Response.Exception) { emit(Response.Exception(response.e)) }
        }
    }
}
