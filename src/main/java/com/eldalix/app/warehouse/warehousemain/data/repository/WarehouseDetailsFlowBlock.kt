/*
 * Serves one warehouse's details as a sequence of Response values, either from the repository's
 * warehouse details cache or from a network call. The cache is shared state on the repository: its
 * warehouse id is set before the request, and its model is stored only after the API result passes
 * validation. Control runs through a sentinel check, a cache check, header and request
 * preparation, and then collection of the network results.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.jsonObject

/**
 * Implements a suspend function over a FlowCollector, so invoking it with a collector runs the
 * whole lookup and emits results into that collector.
 */
private class WarehouseDetailsFlowBlock(
    private val warehouseId: Int,
    private val repository: WarehouseRemoteRepositoryImpl,
) : suspend (FlowCollector<Response<WarehouseModel>>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Response<WarehouseModel>>) {
        // An id of -1 is the "no warehouse" value, so nothing is emitted and the collector
        // receives no values.
        if (warehouseId == -1) {
            return
        }

        // Check cache first
        if (repository.warehouseDetailsCache.isCachedWarehouseId(warehouseId)) {
            val cached = repository.warehouseDetailsCache.getCache()
            // A matching cached id is not enough by itself, because the stored model may belong to
            // another warehouse. The id is reset to -1 only when a model exists but does not match
            // the requested id.
            if (cached != null && cached.warehouseId != -1 && cached.warehouseId == warehouseId) {
                flowCollector.emit(Response.Success(cached))
                // Returning here skips the network call entirely.
                return
            } else if (cached != null) {
                // Clear invalid cache
                repository.warehouseDetailsCache.setWarehouseId(-1)
            }
        }

        // Cache miss - fetch from API
        repository.warehouseDetailsCache.setWarehouseId(warehouseId)
        // Unpacks the prepared HTTP method and the two header values used in the request below.
        val (httpMethod, authorizationHeader, deviceTypeHeader) = repository.prepareHeaderValues()

        val (params, request) =
            repository.createWarehouseDetailsRequest(
                httpMethod,
                warehouseId,
            )

        // flowOn moves the upstream request onto the IO dispatcher, while the collect block runs
        // in the caller's context.
        request.executeApi(
            param = params,
            headers =
                mapOf(
                    "User-Agent" to "device/Android",
                    "Accept-Language" to Locale.getDefault().toLanguageTag(),
                    authorizationHeader to deviceTypeHeader,
                ),
        ).flowOn(Dispatchers.IO)
            .collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        try {
                            // Reads only the "salesLocation" object from the JSON body. If that
                            // key is missing, getValue throws, and the catch below turns it into a
                            // Response.Exception.
                            val sdkWarehouse =
                                repository.jsonParser
                                    .encodeToObject(
                                        jsonElement =
                                        result.data
                                            ?.body
                                            ?.jsonObject
                                            ?.getValue("salesLocation")
                                            .toString(),
                                        type = WarehouseModel::class,
                                    ) as WarehouseModel

                            // Validate the warehouse data from the API
                            if (sdkWarehouse.warehouseId != null &&
                                sdkWarehouse.warehouseId != -1 &&
                                sdkWarehouse.warehouseId == warehouseId
                            ) {
                                // Cache the validated warehouse data
                                repository.warehouseDetailsCache.setCache(sdkWarehouse)
                                // The model is cached before it is emitted, so a later call for
                                // the same id returns it without a request.
                                flowCollector.emit(Response.Success(sdkWarehouse))
                            } else {
                                val message =
                                    "Invalid warehouse data from API: requested=$warehouseId, received=${sdkWarehouse.warehouseId}"
                                repository.logger.error(flowCollector.javaClass.name, message, Exception(message))
                                // A mismatched or missing id is reported with error code -1 and is
                                // not cached.
                                flowCollector.emit(Response.Error(-1, "Invalid warehouse data"))
                            }
                        } catch (e: Exception) {
                            flowCollector.emit(Response.Exception(e))
                        }
                    }

                    is NetworkResult.Error -> {
                        // Passes the server's code and message through unchanged.
                        flowCollector.emit(Response.Error(result.code, result.msg))
                    }
                }
            }
    }
}
