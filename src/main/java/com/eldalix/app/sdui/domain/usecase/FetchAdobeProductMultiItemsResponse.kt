/*
 * Builds an Adobe product multi-items request from the given AdobeRequest and stops without
 * emitting when no request can be sent. Otherwise it streams each API result, tagged
 * ADOBE_PRODUCT, into the caller's producer scope through the shared implementation's mapper.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

private suspend fun fetchAdobeProductMultiItemsResponse(
    impl: BffUseCaseImpl,
    adobeRequest: AdobeRequest,
    producerScope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    val multiItemsRequest = impl.getAdobeProductMultiItemsRequest(adobeRequest)
    // Skip the call when there are no carousels or any carousel lacks product ids
    if (multiItemsRequest == null ||
        multiItemsRequest.productCarouselRequest == null ||
        multiItemsRequest.productCarouselRequest!!.any { it.productIds == null }
    ) {
        return
    }
    // Results are mapped in the order they arrive, and collect suspends until the response flow
    // completes, so this function returns only after the last result is handled.
    impl.getBffResponse(BffResponseType.ADOBE_PRODUCT, multiItemsRequest).collect { result ->
        impl.mapApiResponse(producerScope, BffResponseType.ADOBE_PRODUCT, result)
    }
}
