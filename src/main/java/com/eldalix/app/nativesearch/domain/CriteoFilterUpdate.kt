/*
 * Fetches a CRITEO response from the BFF layer for one search key and passes each emission to
 * HandleResponseLambda, which updates the shared screen model.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.collectLatest

class CriteoFilterUpdate(
    val useCase: NativeSearchUseCaseImpl,
    val searchKey: String,
    val criteoFilterQuery: String,
    val groupIds: String,
    val listSize: Int,
    val screenModel: ScreenModel
) {
    suspend operator fun invoke() {

        // The filter query, group ids and list size are sent in the sortBy, orderBy and storeId
        // slots.
        val response = useCase.bffUseCase.getBffResponse(
            BffResponseType.CRITEO,
            null,
            useCase.mutex,
            searchKey,
            sortBy = criteoFilterQuery,
            orderBy = groupIds,
            storeId = listSize
        )
        // This cast throws if the value is null or not a SearchConfig.
        val searchConfig = useCase.criteoSearchConfig.value as SearchConfig
        // collectLatest cancels a still-running handler when a newer response arrives.
        response.collectLatest(HandleResponseLambda(
            curationType = BffResponseType.CRITEO,
            useCase = useCase,
            screenModel = screenModel,
            searchConfig = searchConfig,
            isSearchRuleContent = false
        )::invoke)

    }
}
