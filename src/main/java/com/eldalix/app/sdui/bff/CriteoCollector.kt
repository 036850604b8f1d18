/*
 * Adapts the Criteo request's network results to the repository's shared response handler, passing
 * each one on with the Criteo cache, a fixed caller label and the cache policy kept from
 * construction.
 */
package com.eldalix.app.sdui.bff

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.cache.CachePolicy

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the Criteo request.
 * Delegates response handling to [BffLayerRepositoryImpl.handleBffResponse].
 */
internal class CriteoCollector(
    private val repository: BffLayerRepositoryImpl,
    private val flowCollector: FlowCollector<Response<BffResponseDto>>,
    private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse?>> {

    override suspend fun emit(value: NetworkResult<RetrofitResponse?>) {
        // The label sets this path apart from the AdButler and AdobeProduct collectors, which call
        // the same handler.
        repository.handleBffResponse(
            flowCollector,
            repository.criteoCache,
            value,
            bffCaller = "CALLER_CRITEO",
            cachePolicy = cachePolicy,
        )
    }
}
