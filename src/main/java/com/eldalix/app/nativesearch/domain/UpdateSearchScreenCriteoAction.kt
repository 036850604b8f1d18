/*
 * Fetches Criteo content for the search screen through the impl's BFF use case and sends each
 * emission to a HandleResponseLambda. That lambda is built from the screen model, search config
 * and search-rule flag.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.collectLatest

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
        // The named arguments send filterQuery as sortBy, groupIds as orderBy and listSize as
        // storeId. Unlike LoadMoreIngridItemsFetch, no page number is passed, and the impl's mutex
        // is shared.
        val response = impl.bffUseCase.getBffResponse(
            BffResponseType.CRITEO,
            null,
            impl.mutex,
            searchKey,
            sortBy = filterQuery,
            orderBy = groupIds,
            storeId = listSize
        )
        // The response goes through HandleResponseLambda with the screen model and search config, not
        // through LoadMoreIngridItemsCollector.
        response.collectLatest(HandleResponseLambda(
            BffResponseType.CRITEO, impl, screenModel, searchConfig, isSearchRuleContent
        )::invoke)
    }
}
