/*
 * Fetches AdButler content for a search key through the impl's BFF use case. Each emission goes to
 * a HandleResponseLambda built from the screen model, search config and search-rule flag.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.collectLatest

class UpdateSearchScreenAdButlerAction(
    private val impl: NativeSearchUseCaseImpl,
    private val searchKey: String,
    private val filterQuery: String?,
    private val screenModel: ScreenModel,
    private val searchConfig: SearchConfig,
    private val isSearchRuleContent: Boolean
) {
    suspend operator fun invoke() {
        // The request shares the impl's mutex with the other BFF calls. The filter query is passed
        // as the sortBy argument, and the page number and group ids are not sent.
        val response = impl.bffUseCase.getBffResponse(
            BffResponseType.ADBUTLER,
            null,
            impl.mutex,
            searchKey,
            sortBy = filterQuery
        )
        // The ADBUTLER tag tells HandleResponseLambda which kind of response it is.
        response.collectLatest(HandleResponseLambda(
            BffResponseType.ADBUTLER, impl, screenModel, searchConfig, isSearchRuleContent
        )::invoke)
    }
}
