package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType

class UpdateSearchScreenAdButlerAction(
    private val impl: NativeSearchUseCaseImpl,
    private val searchKey: String,
    private val filterQuery: String?,
    private val screenModel: ScreenModel,
    private val searchConfig: SearchConfig,
    private val isSearchRuleContent: Boolean
) {
    suspend operator fun invoke() {
        // Unlike the Criteo request, this passes no group ids or list size. The shared impl.mutex
        // is passed along with the request.
        val response = impl.bffUseCase.getBffResponse(
            bffResponseType = BffResponseType.ADBUTLER,
            carouselCMSItems = null,
            mutex = impl.mutex,
            categoryId = searchKey,
            filterQuery = filterQuery
        )
        // The returned flow is passed on uncollected. The ADBUTLER tag tells handleResponse which
        // kind of response it is.
        impl.handleResponse(
            response, BffResponseType.ADBUTLER, screenModel, searchConfig, isSearchRuleContent
        )
    }
}
