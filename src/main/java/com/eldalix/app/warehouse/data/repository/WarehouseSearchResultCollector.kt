package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns warehouse search network results into responses, caching the list on success.
 */
class WarehouseSearchResultCollector(
    private val repository: WarehouseRemoteRepositoryImpl,
    private val collector: FlowCollector<Response<List<WarehouseModel>>>
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    /**
     * Results other than Success and Error emit nothing downstream.
     */
    override suspend fun emit(result: NetworkResult<RetrofitResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                // If getWarehouses throws, the cache keeps its previous list and the exception is
                // sent as Response.Exception. The downstream emit is outside the try, so an
                // exception from the collector passes through unchanged.
                val warehouses: List<WarehouseModel>
                try {
                    warehouses = repository.getWarehouses(result)
                    // The cache is written before Success is emitted, so collectors reacting to
                    // Success can already read the new list.
                    repository.warehouseSearchResultCache.setCache(warehouses)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    collector.emit(Response.Exception(e))
                    return
                }
                collector.emit(Response.Success(warehouses))
            }
            is NetworkResult.Error -> {
                collector.emit(Response.Error(result.code, result.msg))
            }
            else -> {}
        }
    }
}
