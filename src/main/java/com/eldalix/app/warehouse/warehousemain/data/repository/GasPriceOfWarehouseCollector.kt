package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.FuelPrices

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.jsonObject

/**
 * Collector for [FuelPrices] of specific warehouse.
 *
 * @property repository The instance of [WarehouseRemoteRepositoryImpl] whose JSON parser and gas
 * cache are used.
 * @property warehouseId The id of warehouse which is used to find gas price information in results
 * emitted from service.
 * @property flowCollector As the collector retrieves the [FuelPrices] results from the service,
 * the wrapped [Response] objects are emitted to it.
 */
internal class GasPriceOfWarehouseCollector(
    private val repository: WarehouseRemoteRepositoryImpl,
    private val warehouseId: Int,
    private val flowCollector: FlowCollector<Response<FuelPrices>>
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {

        // Only Success and Error results are emitted downstream; other results produce nothing.
        when (value) {
            is NetworkResult.Success -> {
                // getValue throws NoSuchElementException when the response has no entry keyed by
                // warehouseId; that and any parse failure are caught below and emitted as
                // Response.Exception.
                try {
                    // obtain JSONObject with warehouseId as key from response and
                    // then parse it to the instance of FuelPrices.
                    val jsonObject =
                        (value.data?.body?.jsonObject)?.getValue(warehouseId.toString())

                    // The gas cache is written only after a successful parse, so a failed or
                    // malformed response never overwrites it.
                    val result = repository.jsonParser.encodeToObject(
                        jsonObject.toString(), FuelPrices::class
                    ) as FuelPrices
                    // cache the updated fuel price for the specified warehouse; the id is
                    // recorded only with its prices
                    repository.warehouseGasCache.setCache(result)
                    repository.warehouseGasCache.setWarehouseId(warehouseId)
                    // emit contained in a Success instance to downstream collectors
                    flowCollector.emit(Response.Success(result))
                } catch (ex: NetworkException) {
                    flowCollector.emit(Response.Exception(ex))
                } catch (ex: Exception) {
                    if (ex is CancellationException) throw ex
                    flowCollector.emit(Response.Exception(ex))
                }
            }

            is NetworkResult.Error -> flowCollector.emit(
                Response.Error(value.code, value.msg)
            )
            else -> {}
        }
    }
}
