package com.eldalix.app.nativecategorylanding.domain.usecase

import androidx.compose.runtime.MutableState

import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface NativeCategoryLandingUseCase {

    /**
     * The implementation exposes this as a mutable state; the load-more update assigns its value
     * directly.
     */
    val categoryLandingUiState: Flow<NativeCategoryLandingViewModel.CategoryLandingUiState>

    /**
     * Flow of the filter UI state for the category landing page
     */
    val tempCategoryFilterUiState: Flow<FilterUiState>

    /**
     * Updates the product UI state held by the NativeCategoryLandingUseCase implementation
     */
    fun updateProductUIState(productUIState: ProductUIState)

    /**
     * Updates the cart UI state held by the NativeCategoryLandingUseCase implementation
     */
    fun updateCartUiFlow(cartUiState: CartUiState)

    /**
     * Updates category page id for NativeCategoryLandingUseCase
     */
    fun updateCategoryPageId(pageId: String)

    /**
     * This is mutable and public, so callers can write it directly as well as through
     * updateCategoryPageId.
     */
    val categoryPageId: MutableStateFlow<String>

    val loggedInFlow: MutableStateFlow<Boolean>
    /**
     * These are Compose states held by the use case, so reads from composables recompose on
     * change.
     */
    val sortComponentModelState: MutableState<SortComponentModel>
    val searchKey: MutableState<String>

    fun updateSearchKey(key: String)
    /**
     * Process and fetch navigation results
     */
    suspend fun fetchNavigationResults(
        categoryUrl: String,
        filterQuery: String? = null,
        sortQuery: String? = null,
        filterGroupComponents: List<FilterGroupComponentModel>? = null,
        criteoFilterString: String? = null,
        isCrosslinkSearch: Boolean = false,
        isNewSearch: Boolean = false
    )

    /**
     * Update the filter result
     */
    suspend fun fetchNavigationFilterResults(filterGroups: List<FilterGroupComponentModel>)

    /**
     * Load more search items for the category landing page
     */
    suspend fun fetchMoreNavigationResults(url: String)

    /**
     * Triggers a criteo beacon
     */
    suspend fun triggerCriteoBeacon(url: String)

    suspend fun triggerAddToCartCriteoBeacon(
        totalPrice: Int,
        itemId: String,
        quantity: String,
        pageId: String
    )

    suspend fun triggerAdButlerBeacon(url: String)

    suspend fun getFullNavigationSearchApi(): String?
    suspend fun observeLoginState()
    /**
     * The loadMore flag selects between the load-more paging values and those of a fresh request.
     */
    fun getCurrentPageNumber(loadMore: Boolean): Int
    fun getCurrentOffset(loadMore: Boolean): Int
    suspend fun resetCurrentNavigationParams()
}
