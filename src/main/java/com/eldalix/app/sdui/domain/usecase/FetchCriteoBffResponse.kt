/*
 * Builds a Criteo request from the stored clpBffRequest, the filter, page and category inputs and
 * the client info, then streams each BFF response into the shared channel tagged CRITEO.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope

suspend fun BffUseCaseImpl.fetchCriteoBffResponse(
    clientInfo: ClientInfo?,
    filterQuery: String,
    pageNumber: Int,
    categoryId: String,
    isSearchEnabled: Boolean,
    scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>
) {
    // Without client info no request is built and nothing is sent.
    clientInfo ?: return
    // A null result from clpCriteoRequest also ends the call without sending anything.
    val request = clpCriteoRequest(
        clpBffRequest,
        filterQuery,
        pageNumber,
        categoryId,
        isSearchEnabled,
        clientInfo
    ) ?: return
    getBffResponse(BffResponseType.CRITEO, request).collect {
        mapApiResponse(
            scope,
            BffResponseType.CRITEO,
            it
        )
    }
}
