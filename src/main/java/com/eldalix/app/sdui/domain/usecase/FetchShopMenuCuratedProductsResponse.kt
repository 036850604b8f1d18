/*
 * Builds a curated products request from the shared shop menu request and the entry id, and emits
 * nothing when that request is null.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

private suspend fun fetchShopMenuCuratedProductsResponse(
    impl: BffUseCaseImpl,
    entryId: String,
    producerScope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    val costcoCuratedProductsRequest = impl.shopMenuCostcoCuratedProductsRequest(
        impl.shopMenuBffRequest, entryId) ?: return
    // Each result is mapped into the producer scope as CURATE_PRODUCT, and the call returns only
    // once the response flow finishes.
    impl.getBffResponse(BffResponseType.CURATE_PRODUCT, costcoCuratedProductsRequest).collect { result ->
        impl.mapApiResponse(producerScope, BffResponseType.CURATE_PRODUCT, result)
    }
}
