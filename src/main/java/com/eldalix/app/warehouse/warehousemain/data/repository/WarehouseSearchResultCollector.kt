package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class WarehouseSearchResultCollector<T>(
    private val repository: WarehouseRemoteRepositoryImpl,
    private val collector: FlowCollector<Response<List<WarehouseModel>>>,
    private val latLng: LatLng,
    private val includeComingSoonWH: Boolean
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        // Results other than Success and Error emit nothing downstream.
        when (value) {
            is NetworkResult.Success -> {
                // Any exception while mapping or splitting is emitted as Response.Exception rather
                // than rethrown. The downstream emit is outside the try, so an exception from the
                // collector passes through unchanged.
                val warehouseModels: List<WarehouseModel>
                try {
                    warehouseModels = repository.getWarehouses(value).orEmpty()
                    val exectiveMamberFilter: String? = repository.getExectiveMemFilter()
                    // Split each warehouse's hours by whether the title contains the executive member filter
                    warehouseModels.forEach {
                        it.executiveHours =
                            it.hours?.filter {
                                // A null filter, or a null title, puts the hours in the
                                // regular list.
                                exectiveMamberFilter != null && it.title?.contains(
                                    exectiveMamberFilter,
                                    true
                                ) == true
                            }
                        it.regularHours =
                            it.hours?.filter {
                                exectiveMamberFilter == null || it.title?.contains(
                                    exectiveMamberFilter,
                                    true
                                ) != true
                            }

                    }
                    // The cache and its key are written only after every warehouse is split, and
                    // before Success is emitted.
                    repository.warehouseSearchResultCache.setCacheKey(latLng, includeComingSoonWH)
                    repository.warehouseSearchResultCache.setCache(warehouseModels)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    collector.emit(
                        Response.Exception(e)
                    )
                    return
                }
                collector.emit(Response.Success(warehouseModels))
            }

            is NetworkResult.Error -> {
                // Error passes the code and message through unchanged.
                collector.emit(
                    Response.Error(
                        value.code,
                        value.msg
                    )
                )
            }

            else -> {}
        }
    }
}
