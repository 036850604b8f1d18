/*
 * Translates each network result from a Retrofit-backed flow into a Response for a downstream
 * collector of warehouse lists. A success is turned into a list through the repository's
 * getWarehouses and forwarded as Response.Success. An error carries its code and message across as
 * Response.Error. Any other result variant is dropped without emitting.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class LocatorPinsCollector(
    private val collector: FlowCollector<Response<List<WarehouseModel>>>,
    private val repository: WarehouseRemoteRepositoryImpl
) : FlowCollector<NetworkResult<RetrofitResponse>> {

    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success<*> -> {
                // Failures while mapping the success body, or in the downstream emit, reach the
                // collector as Response.Exception; a cancellation is rethrown.
                try {
                    val warehouses = repository.getWarehouses(value)
                    collector.emit(Response.Success(warehouses))
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    collector.emit(Response.Exception(e))
                }
            }
            is NetworkResult.Error -> {
                // The code and message pass through unchanged, which keeps a request error
                // distinct from a mapping failure reported as Response.Exception.
                collector.emit(Response.Error(value.code, value.msg))
            }
            else -> {}
        }
    }
}
