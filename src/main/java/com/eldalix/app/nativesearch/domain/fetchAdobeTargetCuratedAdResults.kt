package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType

internal suspend fun NativeSearchUseCaseImpl.fetchAdobeTargetCuratedAdResults(
    searchKey: String,
    filterQuery: String,
    ruleIndex: ScreenModel?,
    searchConfig: SearchConfig,
    isSearchRuleContent: Boolean,
) {
    // Unlike the Adobe product path, no product request list is sent. The same mutex as the other
    // BFF calls is passed.
    val flow = bffUseCase.getBffResponse(
        requestType = BffResponseType.ADOBE_TARGET_CURATED_AD,
        arraylistOfProductsRequest = null,
        mutex = mutex,
        searchKey = searchKey,
        filterQuery = filterQuery,
    )
    handleResponse(
        flow = flow,
        bffResponseType = BffResponseType.ADOBE_TARGET_CURATED_AD,
        ruleContent = ruleIndex,
        searchBlocks = searchConfig,
        isSearchRuleContent = isSearchRuleContent,
    )
}
