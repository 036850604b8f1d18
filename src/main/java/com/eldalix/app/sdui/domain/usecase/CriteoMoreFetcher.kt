/*
 * Fetches CRITEO-type BFF results for a category listing and forwards every response to the shared
 * producer channel. Invoking it checks the personalized-advertising flag and the item flags, then
 * launches the work on the use case's IO dispatcher in the caller's scope. Because of that launch,
 * invoke returns without waiting for the request. The request is built from the use case's
 * clpBffRequest plus this fetcher's query, category and search setting.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal class CriteoMoreFetcher(
    private val useCase: BffUseCaseImpl,
    private val clientInfo: ClientInfo,
    private val filterQuery: String,
    private val categoryId: String,
    private val isSearchEnabled: Boolean,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        useCase.localeUtil.userLocale
        val isFsaCdhitem = clientInfo.lucidWorksResponseInfo.isFsaCdhItem
        val isCdhitem = clientInfo.lucidWorksResponseInfo.isFsaChdiException
        // The fetch runs only when personalized advertising is on and either isFsaCdhItem is false
        // or isFsaChdiException is true. For example, isFsaCdhItem true with the exception false
        // sends nothing to the producer.
        if (useCase.cookieUtil.isPersonalizedAdvertisingOn && (!isFsaCdhitem || isCdhitem)) {
            // Launching means invoke returns immediately. Any failure inside surfaces through the
            // given scope, not to the caller.
            scope.launch(useCase.ioDispatcher) {
                // When clpCriteoRequest yields null, the coroutine ends quietly and emits nothing.
                val request = useCase.clpCriteoRequest(
                    request = useCase.clpBffRequest,
                    query = filterQuery,
                    pageNumber = clientInfo.lucidWorksResponseInfo.currentPageNumber,
                    categoryId = categoryId,
                    isSearchEnabled = isSearchEnabled,
                    clientInfo = clientInfo,
                ) ?: return@launch
                useCase.getBffResponse(BffResponseType.CRITEO, request).collect { response ->
                    useCase.mapApiResponse(producer, BffResponseType.CRITEO, response)
                }
            }
        }
    }
}
