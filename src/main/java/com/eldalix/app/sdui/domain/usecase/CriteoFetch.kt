/*
 * Requests Criteo placements for a product-listing page and sends the mapped results into a shared
 * producer channel. fetch builds the request from BffUseCaseImpl state and this page's filter,
 * page number, search key and client info. It then collects the CRITEO response flow through a
 * CriteoCollector.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.Pair
import kotlinx.coroutines.channels.ProducerScope

internal class CriteoFetch(
    private val impl: BffUseCaseImpl,
    private val filterQuery: String,
    private val pageNumber: Int,
    private val searchKey: String,
    private val clientInfo: SearchClientInfo,
    private val channel: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend fun fetch() {
        // A null request (no category or placements) sends nothing.
        val request = impl.plpCriteoRequest(
            impl.plpBffRequest,
            filterQuery,
            pageNumber,
            searchKey,
            clientInfo,
        ) ?: return
        // collect suspends this coroutine until every response has been handed to the collector.
        impl.getBffResponse(BffResponseType.CRITEO, request)
            .collect(CriteoCollector(impl, channel))
    }
}
