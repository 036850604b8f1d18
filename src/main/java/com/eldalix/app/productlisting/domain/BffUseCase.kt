/*
 * Defines the server-driven UI backend contract. It covers fetching BffResponseDto results as
 * Response flows, sending Criteo beacon events, reading Adobe target responses and writing fetched
 * data into a ScreenModel. getBffResponse and updateScreenModel both take a Mutex from the caller,
 * so one lock can span the fetch and the screen update.
 */
package com.eldalix.app.productlisting.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.domain.AdobeResponse
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

interface BffUseCase {
    suspend fun getRecentlyViewed(ecommIds: List<String>, source: String): Flow<Response<BffResponseDto>>
    /**
     * Only type, criteoProducts, resetMutex and articleId have to be passed. Paging starts at page
     * 1, and sort, filter and limit default to null.
     */
    suspend fun getBffResponse(
        type: BffResponseType,
        criteoProducts: List<Pair<String, List<String>>>?,
        resetMutex: Mutex,
        articleId: String?,
        pageNumber: Int = 1,
        sortKey: String? = null,
        filterKey: String? = null,
        limit: Int? = null
    ): Flow<Response<BffResponseDto>>
    suspend fun triggerCriteoBeacon(criteoEvent: String)
    suspend fun trigerAddToCartCriteoBecon(productNumber: Int, offerMD5Id: String, itemName: String, price: String)
    /**
     * The result is nullable, so callers need a fallback when no response comes back.
     */
    suspend fun getAdobeTargetProductMultiItemResponse(type: BffResponseType): AdobeResponse?
    suspend fun updateScreenModel(
        type: BffResponseType,
        bffResponseResult: BffResponseDto?,
        screenModel: ScreenModel,
        resetMutex: Mutex,
        criteoContentModel: CriteoContentModel? = null
    )
    suspend fun clearCache()
}
