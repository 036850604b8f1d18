package com.eldalix.app.sdui.bff

import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.cache.CachePolicy
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that passes curated product BFF network results to the
 * repository's response handling, together with the curated product cache,
 * the caller tag and the cache policy.
 * 
 * @param repo Reference to parent repository for response handling  
 * @param flowCollector Target collector to receive transformed responses
 * @param cachePolicy Cache behavior policy for this request
 */
internal class CuratedProductContentCollector(
    private val repo : BffLayerRepositoryImpl,
    private val flowCollector : FlowCollector<Response<BffResponseDto>>,
    private val cachePolicy: CachePolicy

) : FlowCollector<NetworkResult<RetrofitResponse?>> {
    /**
     * Each upstream result goes unchanged to handleBffResponse with the curated product cache and
     * the "CALLER_CURATE_PRODUCT" tag. Filtering and mapping happen there, not here.
     */
    override suspend fun emit(value: NetworkResult<RetrofitResponse?>) {
        repo.handleBffResponse(flowCollector, repo.curatedProductCache,value, "CALLER_CURATE_PRODUCT", cachePolicy)
    }
}
