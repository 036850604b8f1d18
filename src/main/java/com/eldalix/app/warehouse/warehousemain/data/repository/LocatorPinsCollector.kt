/*
 * Adapts network results of a locator request into Response emissions for a downstream collector,
 * asking the repository to parse successful results into warehouse models.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps locator response to warehouse models and emits API responses.
 */
class LocatorPinsCollector<T>(
  private val collector: FlowCollector<Response<List<WarehouseModel>>>,
  private val repository: WarehouseRemoteRepositoryImpl
) : FlowCollector<NetworkResult<RetrofitResponse>> {

  override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
    when (value) {
      is NetworkResult.Success -> {
        try {
          // A null list from getWarehouses becomes an empty list, so Success always carries a
          // list.
          val warehousesList = repository.getWarehouses(value).orEmpty()
          collector.emit(Response.Success(warehousesList))
        } catch (exception: Exception) {
          // Cancellation is rethrown so coroutine cancellation keeps propagating instead of being
          // emitted as a Response.Exception.
          if (exception is CancellationException) throw exception
          collector.emit(Response.Exception(exception))
        }
      }
      is NetworkResult.Error -> {
        // Errors forward their code and message; any other result kind emits nothing.
        collector.emit(Response.Error(value.code, value.msg))
      }
      else -> {}
    }
  }
}
