/*
 * Handles a failed category content fetch. It logs the category URL and replaces the listing state
 * with a redirect to the web keyword search.
 */
package com.eldalix.app.productlisting.domain

import android.util.Log

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

context(impl: ProductListingUseCaseImpl)
internal suspend fun FlowCollector<ApiResponse<SdUiRepoModel>>.fetchSearchScreenCategoryError(
    response: Throwable,
    categoryUrl: String,
    searchKey: String
) {
    Log.i("NativeSearchUseCaseImpl", "Error while fetching the contenstack repo for categoryUrl $categoryUrl")
    // The redirect path is built from searchKey alone, with no encoding. For example, "red shoes"
    // yields "/s?keyword=red shoes".
    impl.searchScreenComponentModelFlow.update { ProductListingViewModel.UiState.RedirectToWeb(url = "/s?keyword=$searchKey") }
}
