/*
 * Runs as the body of a flow that supplies details for one warehouse from the repository's cache
 * or from the network. An id of -1 ends the flow with no emission. If the cache does not hold this
 * id, the "warehouseLocatorV1" configuration yields a request whose result
 * WarehouseDetailsCollector parses, caches and emits. The id is stored only once a success has
 * passed through. Otherwise the cached model is emitted, or nothing when none is stored.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal class WarehouseDetailsFlow(
    private val warehouseId: Int,
    private val repository: WarehouseRemoteRepositoryImpl
) : suspend (FlowCollector<Response<WarehouseModel>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Response<WarehouseModel>>) {
        if (warehouseId == -1) return

        if (!repository.warehouseDetailsCache.isCachedWarehouseId(warehouseId)) {
            // The id is recorded only after the request succeeds.
            var succeeded = false
            val tracking = object : FlowCollector<Response<WarehouseModel>> {
                override suspend fun emit(value: Response<WarehouseModel>) {
                    if (value is Response.Success) succeeded = true
                    collector.emit(value)
                }
            }

            val config = repository.fetchConfigurationUrlItems("warehouseLocatorV1")
            val (queryParams, apiClient) = repository.createWarehouseDetailsRequest(config, warehouseId)

            val headers = mapOf(
                "User-Agent" to "device/Android",
                "Accept-Language" to Locale.getDefault().toLanguageTag()
            )

            // flowOn moves only the upstream request onto Dispatchers.IO, while the collector and
            // its emits run in the caller's context.
            apiClient.executeApi(
                queryParams = queryParams,
                headerParams = headers
            )
                .flowOn(Dispatchers.IO)
                .collect(WarehouseDetailsCollector(repository, tracking))
            if (succeeded) {
                repository.warehouseDetailsCache.setWarehouseId(warehouseId)
            }
        } else {
            val cached = repository.warehouseDetailsCache.getCache()
            if (cached != null) {
                collector.emit(Response.Success(cached))
            }
        }
    }
}
