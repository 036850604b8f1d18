/*
 * Fetches curated products for one entry and streams them into a shared channel. The request is
 * built from impl.clpBffRequest and entryId, and the responses go through a
 * CurateProductCollector.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.Pair
import kotlinx.coroutines.channels.ProducerScope

internal class CurateProductFetch(
    private val impl: BffUseCaseImpl,
    private val entryId: String,
    private val channel: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend fun fetch() {
        // A null request ends fetch early, so no response for this entry reaches the channel.
        val request = impl.clpCostcoCuratedProductsRequest(impl.clpBffRequest, entryId) ?: return
        impl.getBffResponse(BffResponseType.CURATE_PRODUCT, request)
            .collect(CurateProductCollector(impl, channel))
    }
}
