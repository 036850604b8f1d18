package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType

class UpdateSearchScreenCriteoAction(
    private val impl: NativeSearchUseCaseImpl,
    private val searchKey: String,
    private val filterQuery: String?,
    private val groupIds: String?,
    private val listSize: Int,
    private val screenModel: ScreenModel,
    private val searchConfig: SearchConfig,
    private val isSearchRuleContent: Boolean
) {
    suspend operator fun invoke() {
        // Unlike LoadMoreIngridItemsFetch, no pageNumber is passed, so getBffResponse uses its
        // default. listSize is required here.
        val response = impl.bffUseCase.getBffResponse(
            bffResponseType = BffResponseType.CRITEO,
            carouselCMSItems = null,
            mutex = impl.mutex,
            categoryId = searchKey,
            filterQuery = filterQuery,
            groupIds = groupIds,
            listSize = listSize
        )
        // The response goes through handleResponse with the screen model and search config, not
        // through LoadMoreIngridItemsCollector.
        impl.handleResponse(
            response, BffResponseType.CRITEO, screenModel, searchConfig, isSearchRuleContent
        )
    }
}
