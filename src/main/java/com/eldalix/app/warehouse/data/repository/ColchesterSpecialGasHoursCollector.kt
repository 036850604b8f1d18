/*
 * Converts raw network results into HourSet responses for a downstream collector: a success is
 * parsed as JSON, an error becomes Response.Error with its code and message, and anything else is
 * dropped.
 */
package com.eldalix.app.warehouse.data.repository

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.HourSet

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class ColchesterSpecialGasHoursCollector(
    private val repository: WarehouseRemoteRepositoryImpl,
    private val flow: FlowCollector<Response<HourSet>>
) : FlowCollector<NetworkResult<RetrofitResponse>?> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>?) {
        when (value) {
            is NetworkResult.Success -> {
                // A failure thrown by the downstream emit is caught here too, except a
                // cancellation, which is rethrown.
                try {
                    // The body goes through a string template first, so a null data or body
                    // reaches the parser as the text null.
                    val obj = repository.jsonParser.encodeToObject("${value.data?.body}", HourSet::class) as HourSet
                    flow.emit(Response.Success(obj))
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine can stop instead of reporting it
                    // as a failed response.
                    if (e is CancellationException) throw e
                    flow.emit(Response.Exception(e))
                }
            }
            is NetworkResult.Error -> flow.emit(Response.Error(value.code, value.msg))
            else -> Unit
        }
    }
}
