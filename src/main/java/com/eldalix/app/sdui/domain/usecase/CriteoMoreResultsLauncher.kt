/*
 * Starts a background fetch of Criteo results, but only when personalized advertising is on and
 * the item is not FSA. The request is built with clpCriteoRequest from the shared BFF request,
 * filter query, current page number, category and client info. Each CRITEO response is then
 * streamed through a collector into the caller's channel.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

private fun launchCriteoMoreResults(
    scope: CoroutineScope,
    impl: BffUseCaseImpl,
    filterQuery: String,
    clientInfo: SearchClientInfo,
    categoryId: String,
    isSearchEnabled: Boolean,
    channelFlow: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    impl.localeUtil.userLocale
    val isFsaItem = clientInfo.searchResponseInfo.isFsaCdhItem

    // Criteo ads are only requested with personalized advertising on and for non-FSA items
    if (impl.cookieUtil.isPersonalizedAdvertisingOn && !isFsaItem) {
        // Launched on the IO dispatcher within the given scope, so this function returns without
        // waiting for the fetch.
        scope.launch(impl.ioDispatcher) {
            // A null request ends the coroutine without fetching or emitting anything.
            val request = impl.clpCriteoRequest(
                impl.clpBffRequest,
                filterQuery,
                clientInfo.searchResponseInfo.currentPageNumber,
                categoryId,
                isSearchEnabled,
                clientInfo,
            ) ?: return@launch
            impl.getBffResponse(BffResponseType.CRITEO, request)
                .collect(CriteoResponseCollector(impl, channelFlow))
        }
    }
}
