package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType

class CriteoFilterUpdate(
    val useCase: NativeSearchUseCaseImpl,
    val searchKey: String,
    val criteoFilterQuery: String,
    val groupIds: String,
    val listSize: Int,
    val screenModel: ScreenModel
) {
    /**
     * Fetches Criteo results for this query and sends them through the shared response handling,
     * with search-rule content turned off.
     */
    suspend operator fun invoke() {

        val response = useCase.bffUseCase.getBffResponse(
            BffResponseType.CRITEO,
            null,
            useCase.mutex,
            searchKey,
            criteoFilter = criteoFilterQuery,
            groupIds = groupIds,
            listSize = listSize
        )
        // This is read after the fetch returns, so any config set during the request is used.
        val searchConfig = useCase.criteoSearchConfig.value as SearchConfig
        useCase.handleResponse(
            curationType = BffResponseType.CRITEO,
            screenModel = screenModel,
            response = response,
            searchConfig = searchConfig,
            isSearchRuleContent = false
        )

    }
}
