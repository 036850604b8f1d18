/*
 * Builds a Criteo request from a product's item ID and price and streams the BFF responses into
 * the producer channel through CriteoResponseCollector. It matches GenericCriteoProducer except
 * for how the request is built.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

/**
 * Fires a Criteo request for a product page. Skipped silently when [BffUseCaseImpl.pdpCriteoRequest]
 * returns null.
 */
internal class PdpCriteoProducer(
    private val impl: BffUseCaseImpl,
    private val itemId: String,
    private val price: String,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    /**
     * Suspends until the Criteo response flow finishes collecting.
     */
    suspend fun fetch() {
        val criteoRequest = impl.pdpCriteoRequest(itemId, price) ?: return
        impl.getBffResponse(BffResponseType.CRITEO, criteoRequest)
            .collect(CriteoResponseCollector(impl, producer))
    }
}
