package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType

internal suspend fun NativeSearchUseCaseImpl.fetchAdobeProductSearchResults(
    searchText: String,
    sortBy: String,
    ruleContent: ScreenModel?,
    searchBlocks: SearchConfig,
    isSearchRuleContent: Boolean,
) {

    // The Adobe Target response is fetched first because its mBox ids and product strings form the
    // request list for the BFF call below.
    val flowAdobeResultWithRule = bffUseCase.getAdobeTargetProductMultiItemResponse(BffResponseType.ADOBE_PRODUCT)
    val arrayList = arrayListOf<Pair<String, String>>()
    // Builds one (mBoxId, products) pair per response entry, keeping response order.
    flowAdobeResultWithRule.adobeResponsePair.map { arrayList.add(Pair(it.mBoxId, it.products)) }
    val flow = bffUseCase.getBffResponse(
        requestType = BffResponseType.ADOBE_PRODUCT,
        arraylistOfProductsRequest = arrayList,
        mutex = mutex,
        searchKey = searchText,
        filterQuery = sortBy,
    )
    handleResponse(
        flow = flow,
        bffResponseType = BffResponseType.ADOBE_PRODUCT,
        ruleContent = ruleContent,
        searchBlocks = searchBlocks,
        isSearchRuleContent = isSearchRuleContent,
    )
}
