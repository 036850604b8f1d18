/*
 * Turns an AdobeRequest into a multi-item product request, fetches it from the BFF and lets
 * AdobeProductCollector push each response into the shared channel.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope

internal class AdobeProductFetcher(
    private val impl: BffUseCaseImpl,
    private val adobeRequest: AdobeRequest,
    private val scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend fun fetch() {
        // A null request means nothing is fetched or sent.
        val request = impl.getAdobeProductMultiItemsRequest(adobeRequest) ?: return
        impl.getBffResponse(BffResponseType.ADOBE_PRODUCT, request)
            .collect(AdobeProductCollector(impl, scope))
    }
}
