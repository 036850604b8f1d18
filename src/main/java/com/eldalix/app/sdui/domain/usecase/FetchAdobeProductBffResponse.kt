/*
 * Builds a multi-item product request from an Adobe request and streams the BFF result into the
 * shared channel as ADOBE_PRODUCT, but only when every product carousel lists ids.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope

suspend fun BffUseCaseImpl.fetchAdobeProductBffResponse(
    adobeRequest: AdobeRequest,
    scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>
) {
    // A null request or a null carousel list ends the call quietly, so nothing is sent for
    // ADOBE_PRODUCT.
    val bffRequest = getAdobeProductMultiItemsRequest(adobeRequest) ?: return
    val productCarouselRequest = bffRequest.productCarouselRequest ?: return
    // Skip the request when any carousel has no product ids
    if (productCarouselRequest.any { it.productIds == null }) return
    // Each response from the flow is mapped and sent in the order it arrives.
    getBffResponse(BffResponseType.ADOBE_PRODUCT, bffRequest).collect {
        mapApiResponse(scope, BffResponseType.ADOBE_PRODUCT, it)
    }
}
