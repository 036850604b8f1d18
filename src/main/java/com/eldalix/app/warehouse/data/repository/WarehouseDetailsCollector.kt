/*
 * Turns a network result carrying a warehouse-details body into a single WarehouseModel for a
 * downstream collector. On success the JSON object under the "warehouse" key is turned back into a
 * string and decoded through the repository's jsonParser. The model is stored in
 * warehouseDetailsCache before it is emitted, so the cache already holds it when the collector
 * sees it. Errors pass through as Response.Error with their code and message, and other result
 * variants emit nothing.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.jsonObject

internal class WarehouseDetailsCollector(
    private val repository: WarehouseRemoteRepositoryImpl,
    private val collector: FlowCollector<Response<WarehouseModel>>
) : FlowCollector<NetworkResult<RetrofitResponse>> {

    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Error -> {
                collector.emit(Response.Error(value.code, value.msg))
            }
            is NetworkResult.Success<*> -> {
                try {
                    // A missing "warehouse" key throws and is reported as Response.Exception
                    val warehouseJson = value.data
                        .let { it as RetrofitResponse? }
                        ?.body
                        ?.jsonObject
                        ?.getValue("warehouse")
                        ?.toString()
                    val parser = repository.jsonParser
                    var warehouse = parser.encodeToObject(
                        warehouseJson.toString(),
                        WarehouseModel::class
                    )
                    // A parser result of another type fails this cast and, like a parse error,
                    // ends up as Response.Exception.
                    warehouse = warehouse as WarehouseModel
                    repository.warehouseDetailsCache.setCache(warehouse)
                    collector.emit(Response.Success(warehouse))
                } catch (e: Exception) {
                    // Rethrown so that cancelling the flow is not reported as a failure.
                    if (e is CancellationException) throw e
                    collector.emit(Response.Exception(e))
                }
            }
            else -> {}
        }
    }
}
