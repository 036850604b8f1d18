/*
 * Builds an Adobe product request for one item through the shared BffUseCaseImpl. Each BFF
 * response is passed to AdobeProductResponseCollector, which writes into the given producer
 * channel.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

/**
 * Fires an Adobe product request for [itemId]. Skipped silently when no request could be built.
 */
internal class AdobeProductProducer(
    private val impl: BffUseCaseImpl,
    private val adobeRequest: AdobeRequest,
    private val itemId: String,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend fun fetch() {
        val productRequest = impl.getAdobeProductMultiItemsRequest(adobeRequest, itemId) ?: return
        // The response flow is collected here, so fetch suspends until the flow completes. Each
        // emission goes to a new collector built with the same impl and producer.
        impl.getBffResponse(BffResponseType.ADOBE_PRODUCT, productRequest)
            .collect(AdobeProductResponseCollector(impl, producer))
    }
}
