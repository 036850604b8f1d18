/*
 * Handles a failed keyword search. It logs the keyword and category, then switches the listing
 * state to a web search redirect.
 */
package com.eldalix.app.productlisting.domain

import android.util.Log

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

context(impl: ProductListingUseCaseImpl)
internal suspend fun FlowCollector<ApiResponse<SearchItemsContainerComponent>>.fetchSearchScreenKeywordError(
    response: Throwable,
    searchKey: String,
    categoryUrl: String
) {
    Log.i("NativeSearchUseCaseImpl", "Error while fetching the results for keyword: $searchKey and categoryUrl $categoryUrl" )
    // The redirect path is the same as the category error's. The outcome callers can see is this
    // state change; nothing is emitted to the collector receiver.
    impl.searchScreenComponentModelFlow.update { ProductListingViewModel.UiState.RedirectToWeb(url = "/s?keyword=$searchKey") }
}
