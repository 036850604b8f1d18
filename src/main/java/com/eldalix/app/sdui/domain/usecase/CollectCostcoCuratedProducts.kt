package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

/**
 * Costco Curated product request and mapping. No-op when no request can be built.
 */
internal suspend fun BffUseCaseImpl.collectCostcoCuratedProducts(
    producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
    entryId: String,
) {
    // Returns with nothing sent when no curated-product request can be built from clpBffRequest
    // and entryId.
    val costcoCuratedProductBffRequest = clpCostcoCuratedProductsRequest(clpBffRequest, entryId) ?: return
    // Suspends until the response flow completes.
    getBffResponse(BffResponseType.CURATE_PRODUCT, costcoCuratedProductBffRequest)
        .collect(CurateProductResponseCollector(this, producer))
}
