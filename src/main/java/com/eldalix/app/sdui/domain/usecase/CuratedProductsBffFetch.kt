/*
 * Derives the curated-products request from genericScaffoldBffRequest and collects its BFF
 * responses, requested as CURATE_PRODUCT, into the producer scope through
 * CurateProductResponseCollector, returning early when no request results.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

suspend fun BffUseCaseImpl.fetchCuratedProducts(
    scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    val bffRequest =
        curatedProductsRequest(
            genericScaffoldBffRequest,
        ) ?: return

    getBffResponse(
        BffResponseType.CURATE_PRODUCT,
        bffRequest,
    ).collect(
        CurateProductResponseCollector(this, scope),
    )
}
