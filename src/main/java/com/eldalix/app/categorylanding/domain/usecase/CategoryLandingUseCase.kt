package com.eldalix.app.categorylanding.domain.usecase

import androidx.compose.runtime.MutableState

import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Common contract for interacting with category landing business logic and state.
 */
interface CategoryLandingUseCase {
    val searchKey: MutableState<String>

    /** Returns the current page number for the selected search flow. */
    fun getCurrentPageNumber(isCrossLinkSearch: Boolean): Int

    /** Returns the current offset for the selected search flow. */
    fun getCurrentOffset(isCrossLinkSearch: Boolean): Int
    val tempCategoryFilterUiState: Flow<FilterUiState>
    /**
     * Compose state; assigning a new value recomposes every reader.
     */
    val sortComponentModelState:  MutableState<SortComponentModel>
    val categoryLandingUiState: Flow<CategoryLandingViewModel.CategoryLandingUiState>
    val categoryHierarchy:MutableStateFlow<String>

    fun updateProductUIState(productUIState: ProductUIState)

    fun updateCartUiFlow(cartUiState: CartUiState)
    suspend fun fetchNavigationFilterResults(appliedFilters: List<FilterGroupComponentModel>)
    /**
     * isCrossLink has no default, so every caller must choose the search flow; omitted optional
     * arguments are passed as null.
     */
    suspend fun fetchNavigationResults(
        categoryName: String,
        categoryOid: List<String>? = null,
        sortBy: String? = null,
        appliedFilters: List<FilterGroupComponentModel>? = null,
        categoryPageId: String? = null,
        isCrossLink: Boolean
    )
    /**
     * Loads more navigation results.
     */
    suspend fun fetchMoreNavigationResults()

    fun updateCategoryHierarchy(categoryHierarchy: String)
    suspend fun triggerCriteoBeacon(criteoData: String)
    /**
     * Triggers the AdButler beacon.
     */
    suspend fun triggerAdButlerBeacon(categoriesData: String)
    /**
     * Exposed as a MutableStateFlow, so any holder of this use case can write it; it always holds
     * a current value.
     */
    val loggedInFlow: MutableStateFlow<Boolean>

    /**
     * Observes login state changes.
     */
    suspend fun observeLoginState()
    /**
     * As a StateFlow it always holds a value and does not re-emit a value equal to the current
     * one.
     */
    val categoryPageId: MutableStateFlow<String>
    fun updateSearchKey(key: String)
    fun updateCategoryPageId(categoryPageId: String)
    fun updateIsCrossLinkSearch(isCrossLinkSearch: Boolean)

    /**
     * Updates the search query
     * @param query The search query to update
     */
    fun updateCategoryQuery(query: String)

    /** Resets only the current navigation params for the active flow. */
    suspend fun resetCurrentNavigationParams()
    suspend fun triggerAddToCartCriteoBeacon(
        quantity: Int,
        productId: String,
        brand: String,
        categoryId: String
    )

    /**
     * Accepts a null map and may return null, so callers must handle both.
     */
    suspend fun mapGrsFiltersToList(selectedFilter: Map<String, String>?) : List<String>?

    suspend fun getFullNavigationSearchApi(): String?
}
