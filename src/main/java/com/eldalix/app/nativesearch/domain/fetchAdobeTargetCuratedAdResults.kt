/*
 * Requests Adobe Target curated ads for a search key through the BFF and hands each response to
 * HandleResponseLambda for the given screen model; with no screen model, the flow is not
 * collected.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NativeSearchUseCaseImpl.fetchAdobeTargetCuratedAdResults(
    searchKey: String,
    filterQuery: String,
    ruleIndex: ScreenModel?,
    searchConfig: SearchConfig,
    isSearchRuleContent: Boolean,
) {
    // filterQuery is sent as the sortBy argument.
    val flow = bffUseCase.getBffResponse(
        BffResponseType.ADOBE_TARGET_CURATED_AD,
        null,
        mutex,
        searchKey,
        sortBy = filterQuery,
    )
    ruleIndex?.let {
        flow.collectLatest(HandleResponseLambda(
            curationType = BffResponseType.ADOBE_TARGET_CURATED_AD,
            useCase = this,
            screenModel = it,
            searchConfig = searchConfig,
            isSearchRuleContent = isSearchRuleContent,
        )::invoke)
    }
}
