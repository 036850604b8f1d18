/*
 * Builds an Adobe multi-item product request and collects its BFF responses, requested as
 * ADOBE_PRODUCT, into the producer scope through AdobeProductResponseCollector, sending nothing
 * when no usable request results.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

suspend fun BffUseCaseImpl.fetchAdobeProducts(
    adobeRequest: AdobeRequest,
    scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    val bffRequest =
        getAdobeProductMultiItemsRequest(
            adobeRequest,
        ) ?: return

    val productCarouselRequest = bffRequest.productCarouselRequest ?: return
    // Skip the request when any carousel has no product ids
    productCarouselRequest.forEach {
        if (it.productIds == null) {
            // Because forEach is inline, this return leaves fetchAdobeProducts itself, not just
            // the lambda. An empty carousel list still reaches the fetch.
            return
        }
    }

    getBffResponse(
        BffResponseType.ADOBE_PRODUCT,
        bffRequest,
    ).collect(
        AdobeProductResponseCollector(this, scope),
    )
}
