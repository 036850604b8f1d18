/*
 * Search-page counterpart of the category fetcher: it requests CRITEO-type BFF results for a
 * search key and forwards each response to the producer channel. The request uses the use case's
 * plpBffRequest and the search response's current page number. The work runs in a coroutine
 * launched on the IO dispatcher in the caller's scope.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal class CriteoSearchFetcher(
    private val useCase: BffUseCaseImpl,
    private val clientInfo: SearchClientInfo,
    private val searchKey: String?,
    private val filterQuery: String,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        useCase.localeUtil.userLocale
        val isFsaCdhItemRequest = clientInfo.searchResponseInfo.isFsaCdhItem
        // The gate here checks only that personalized advertising is on and isFsaCdhItem is false;
        // there is no exception flag that overrides it.
        if (useCase.cookieUtil.isPersonalizedAdvertisingOn && !isFsaCdhItemRequest) {
            // A null search key or one that isBlockedKeyword rejects skips the fetch, and nothing
            // is emitted.
            searchKey?.let {
                if (!useCase.isBlockedKeyword(it)) {
                    scope.launch(useCase.ioDispatcher) {
                        // The search key is passed as categoryId. A null request ends the
                        // coroutine without emitting.
                        val request = useCase.plpCriteoRequest(
                            request = useCase.plpBffRequest,
                            query = filterQuery,
                            pageNumber = clientInfo.searchResponseInfo.currentPageNumber,
                            categoryId = it,
                            clientInfo = clientInfo,
                        ) ?: return@launch
                        useCase.getBffResponse(BffResponseType.CRITEO, request).collect { response ->
                            useCase.mapApiResponse(producer, BffResponseType.CRITEO, response)
                        }
                    }
                }
            }
        }
    }
}
