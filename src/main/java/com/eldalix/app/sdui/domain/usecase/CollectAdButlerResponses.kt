package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

/**
 * Requests AdButler responses and forwards each to [producer]; does nothing when no request can be built.
 */
internal suspend fun BffUseCaseImpl.collectAdButlerResponses(
    producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
    entryId: String,
    categoryId: String?,
    searchKey: String?,
) {
    // A null request returns before any call is made, so nothing is sent for AdButler.
    val adBffRequest = clpAdButlerRequest(
        clpBffRequest,
        entryId,
        categoryId,
        searchKey,
    ) ?: return
    // Suspends until the response flow completes.
    getBffResponse(BffResponseType.ADBUTLER, adBffRequest)
        .collect(AdButlerResponseCollector(this, producer))
}
