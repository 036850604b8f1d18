/*
 * Builds a curated-products request from the shared plpBffRequest, fetches it under CURATE_PRODUCT
 * and streams each response into the channel through CurateProductCollector.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope

internal class CurateProductFetcher(
    private val impl: BffUseCaseImpl,
    private val scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend fun fetch() {
        // Returns early, sending nothing, when no request can be built.
        val request = impl.plpCostcoCuratedProductsRequest(impl.plpBffRequest) ?: return
        impl.getBffResponse(BffResponseType.CURATE_PRODUCT, request)
            .collect(CurateProductCollector(impl, scope))
    }
}
