package com.eldalix.app.productlisting.domain

import android.util.Log

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

context(impl: ProductListingUseCaseImpl)
internal suspend fun FlowCollector<ApiResponse<SearchItemsContainerComponent>>.fetchSearchScreenSearchError(
    response: Throwable,
    searchKey: String?
) {
    Log.i("NativeSearchUseCaseImpl", "Error while fetching the results for keyword: $searchKey")
    // searchKey is nullable, so a null value is rendered as an empty keyword in the
    // redirect path.
    impl.searchScreenComponentModelFlow.update { ProductListingViewModel.UiState.RedirectToWeb(url = "/s?keyword=${searchKey.orEmpty()}") }
}
