/*
 * Adapts the AdButler request's network results to the repository's shared response handler,
 * passing each one on with the AdButler cache, a fixed caller label and the cache policy kept from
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
 * FlowCollector for the AdButler request.
 * Delegates response handling to [BffLayerRepositoryImpl.handleBffResponse].
 */
internal class AdButlerCollector(
    private val repository: BffLayerRepositoryImpl,
    private val flowCollector: FlowCollector<Response<BffResponseDto>>,
    private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse?>> {

    /**
     * Runs once per value the upstream flow emits, and suspends until the handler returns.
     */
    override suspend fun emit(value: NetworkResult<RetrofitResponse?>) {
        repository.handleBffResponse(
            flowCollector,
            repository.adButlerCache,
            value,
            bffCaller = "CALLER_ADBUTLER",
            cachePolicy = cachePolicy,
        )
    }
}
