/*
 * Declares the contract for fetching backend-for-frontend responses, writing them into a
 * ScreenModel and sending Criteo beacons. The fetch methods return a Flow of Response-wrapped
 * BffResponseDto, the same type that updateScreenModel takes as its nullable dto.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.domain.AdobeResponse
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

interface BffUseCase {
     suspend fun getAdobeTargetProductMultiItemResponse(type: BffResponseType): AdobeResponse
     /**
      * dto may be null, so implementations must handle a missing response; criteoContentModel
      * defaults to null.
      */
     suspend fun updateScreenModel(
        type: BffResponseType,
        dto: BffResponseDto?,
        screenModel: ScreenModel,
        visibilityMessagesListenerMutex: Mutex,
        criteoContentModel: CriteoContentModel? = null
    )

    suspend fun clearCache()

     suspend fun getRecentlyViewed(
        productIds: List<String>,
        query: String
    ): Flow<Response<BffResponseDto>>

     /**
      * page defaults to 1, and sortBy, orderBy and storeId default to null; productIds may be null
      * as a whole.
      */
     suspend fun getBffResponse(
        type: BffResponseType,
        productIds: List<Pair<String, List<String>>>?,
        visibilityMessagesListenerMutex: Mutex,
        query: String?,
        page: Int = 1,
        sortBy: String? = null,
        orderBy: String? = null,
        storeId: Int? = null
    ): Flow<Response<BffResponseDto>>

     suspend fun triggerCriteoBeacon(eventData: String)

     suspend fun trigerAddToCartCriteoBecon(productId: Int, sessionId: String, categoryId: String, plus1: String)
}
