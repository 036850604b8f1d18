/*
 * Defines the product listing domain contract. fetchSearchScreen takes the full search context and
 * its results reach the UI through the public MutableStateFlow and Compose MutableState fields,
 * which callers collect and can also write. loggedInFlow holds a nullable Boolean, so collectors
 * must handle a value that is neither true nor false.
 */
package com.eldalix.app.productlisting.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.productlisting.data.model.CriteoFilterParameters
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import kotlinx.coroutines.flow.MutableStateFlow

interface ProductListingUseCase {
    /**
     * Both Criteo filter fields are mutable and nullable, so readers must handle an unset value.
     */
    var criteoFilterParameters: CriteoFilterParameters?
    val filterComponentModelFlow:MutableStateFlow<FilterUiState>
    var criteoFilterQueryString: String?
    suspend fun fetchSearchScreen(
        keyword: String?,
        filterComponentModel: FilterComponentModel?,
        filters: List<String>?,
        isRefreshSearch: Boolean,
        categoryId: String?,
        pageId: String?,
        source: String,
        sortOder: String?,
        sortComponentModel: SortComponentModel,
        isFirstLoad: Boolean = false,
        isLoggedIn: Boolean,
        isCategoryPage: Boolean,
        grsFilters: SnapshotStateMap<String, String>,
        showNoResultLayout: () -> Unit,
        isNavigationFilter: Boolean,
        searchPageParam: String?
    )
    suspend fun fetchNavigationFilterResults(initialGroups: List<FilterGroupComponentModel>)
    /**
     * Both the input map and the result are nullable, so callers must handle a null list.
     */
    suspend fun mapGrsFiltersToList(grsFiltersToBeSent: Map<String, String>?): List<String>?
    suspend fun forceUpdateSearchScreen(isRefresh: Boolean)
    suspend fun observeLoginState()
    fun removeLoginObserver()
    suspend fun resetTemporaryFilters()
    fun resetCurrentSearchParams()
    val loggedInFlow: MutableStateFlow<Boolean?>
    /**
     * One overload takes an event string. The other takes the same four product fields as
     * BffUseCase.trigerAddToCartCriteoBecon.
     */
    suspend fun triggerCriteoBeacon(event: String)
    suspend fun triggerCriteoBeacon(productNumber: Int, offerMD5Id: String, itemName: String, price: String)
    /**
     * Always returns a non-null list, even when contentList is null, and takes the login state as
     * an input.
     */
    suspend fun removeCriteoAdobeItems(isLoggedIn: Boolean,contentList:List<SearchItemComponentModel>?):List<SearchItemComponentModel>
    suspend fun clearCache()
    val performanceStateEventFlow: MutableStateFlow<String>
    /**
     * Typed with the view model's nested UiState, so this domain interface depends on the
     * presentation layer.
     */
    val searchScreenComponentModelFlow:MutableStateFlow<ProductListingViewModel.UiState>
    val sortComponentModelState:MutableState<SortComponentModel>
    /**
     * Exposed read-only, so callers can read the paging position but cannot set it through this
     * interface.
     */
    val currentPageNumber: Int
    val currentOffset: Int
}
