/*
 * Fetches Adobe product data for one screen and feeds it into a shared producer channel. fetch
 * builds a multi-item request through BffUseCaseImpl, keyed by searchKey as the content-stack
 * screen key. It then streams the BFF responses for ADOBE_PRODUCT into an AdobeProductCollector
 * that shares the same channel.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.Pair
import kotlinx.coroutines.channels.ProducerScope

internal class AdobeProductFetch(
    private val impl: BffUseCaseImpl,
    private val adobeRequest: AdobeRequest,
    private val searchKey: String,
    private val channel: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend fun fetch() {
        // The second parameter is left at its default value
        val request = impl.getAdobeProductMultiItemsRequest(adobeRequest, contentStackScreenKey = searchKey) ?: return
        // Nothing is requested or sent to the channel when no request could be built; otherwise
        // collect suspends until the response flow finishes.
        impl.getBffResponse(BffResponseType.ADOBE_PRODUCT, request)
            .collect(AdobeProductCollector(impl, channel))
    }
}
