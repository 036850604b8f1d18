package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.HourSet

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for gas hours for colchester warehouse.
 *
 * @property repository The instance of [WarehouseRemoteRepositoryImpl] whose JSON parser is used
 * to parse the data emitted from the service.
 * @property flowCollector As the collector retrieves the results of the colchester gas hours
 * request, the wrapped [Response] objects are emitted to it.
 */
internal class ColchesterGasHoursCollector(
    private val repository: WarehouseRemoteRepositoryImpl,
    private val flowCollector: FlowCollector<Response<HourSet>>
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        // Only Success and Error results reach downstream; any other result is dropped without
        // emitting.
        when (value) {
            is NetworkResult.Success -> {
                // Parse or cast failures are sent downstream as Response.Exception instead of
                // being thrown to the upstream flow.
                val result = try {
                    // calling service returns type is RetrofitResponse while the format of the data
                    // we actually need is JsonObject located in the body field of RetrofitResponse
                    repository.jsonParser.encodeToObject(
                        value.data?.body.toString(), HourSet::class
                    ) as HourSet
                } catch (e: Exception) {
                    flowCollector.emit(Response.Exception(e))
                    return
                }
                // Emitted outside the catch's scope of failures only when parsing produced an
                // HourSet.
                flowCollector.emit(Response.Success(result))
            }
            is NetworkResult.Error -> flowCollector.emit(
                Response.Error(value.code, value.msg)
            )
            else -> {}
        }
    }
}
