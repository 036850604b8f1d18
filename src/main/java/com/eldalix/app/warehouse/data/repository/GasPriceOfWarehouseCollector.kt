/*
 * Extracts one warehouse's fuel prices from a network result and forwards them downstream. A
 * success is looked up by warehouse id, parsed and emitted as Response.Success, and an error keeps
 * its code and message. A null result emits nothing.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.FuelPrices

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.jsonObject

internal class GasPriceOfWarehouseCollector(
    private val repository: WarehouseRemoteRepositoryImpl,
    private val warehouseId: Int,
    private val flow: FlowCollector<Response<FuelPrices>>
) : FlowCollector<NetworkResult<RetrofitResponse>?> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>?) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    // The body maps warehouse ids to their fuel prices
                    val data =
                        value.data?.body?.jsonObject?.getValue("$warehouseId")
                    // A null lookup result is interpolated as the text null before parsing.
                    val obj = repository.jsonParser.encodeToObject("$data", FuelPrices::class) as FuelPrices
                    flow.emit(Response.Success(obj))
                } catch (e: NetworkException) {
                    flow.emit(Response.Exception(e))
                } catch (e: Exception) {
                    // Cancellation is rethrown rather than emitted, so collection can stop.
                    if (e is CancellationException) throw e
                    flow.emit(Response.Exception(e))
                }
            }
            is NetworkResult.Error -> flow.emit(Response.Error(value.code, value.msg))
            else -> Unit
        }
    }

}
