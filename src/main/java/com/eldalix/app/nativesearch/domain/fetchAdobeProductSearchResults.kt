/*
 * Requests Adobe Target product carousels for a search. The mbox ids and product ids from
 * getAdobeTargetProductMultiItemResponse are sent to the BFF with the search text and sort. Each
 * response goes to HandleResponseLambda for the given screen model; with no screen model, the flow
 * is not collected.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NativeSearchUseCaseImpl.fetchAdobeProductSearchResults(
    searchText: String,
    sortBy: String,
    ruleContent: ScreenModel?,
    searchBlocks: SearchConfig,
    isSearchRuleContent: Boolean,
) {

    val flowAdobeResultWithRule = bffUseCase.getAdobeTargetProductMultiItemResponse(BffResponseType.ADOBE_PRODUCT)
    val arrayList = arrayListOf<Pair<String, List<String>>>()
    // map is used for its side effect; an mbox with null products still goes in, with an empty
    // list.
    flowAdobeResultWithRule.adobeResponsePair.map { arrayList.add(Pair(it.mBoxId, it.products.orEmpty())) }
    val flow = bffUseCase.getBffResponse(
        BffResponseType.ADOBE_PRODUCT,
        arrayList,
        mutex,
        searchText,
        sortBy = sortBy,
    )
    ruleContent?.let {
        flow.collectLatest(HandleResponseLambda(
            curationType = BffResponseType.ADOBE_PRODUCT,
            useCase = this,
            screenModel = it,
            searchConfig = searchBlocks,
            isSearchRuleContent = isSearchRuleContent,
        )::invoke)
    }
}
