/*
 * Declares the search screen's state holder and its actions. Filter UI, screen UI state,
 * performance events and login status are exposed as public MutableStateFlow properties, so
 * callers can both collect them and write to them. Suspend functions load the banner, header and
 * search screen, apply filters and sorting, and send Criteo beacons. currentOffset and
 * currentPageNumber are read-only, while criteoFilterQueryString and criteoFilterParameters can be
 * set and may be null.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import kotlinx.coroutines.flow.MutableStateFlow

interface NativeSearchUseCase {
     var criteoFilterQueryString: String?
    val currentOffset: Int
    var criteoFilterParameters: CriteoFilterParameters?
     val filterComponentModelFlow:MutableStateFlow<FilterUiState>
    val searchScreenComponentModelFlow:MutableStateFlow<NativeSearchViewModel.UiState>
    val performanceStateEventFlow:MutableStateFlow<String>
    val loggedInFlow:MutableStateFlow<Boolean>

    suspend fun fetchAnnouncementBanner()
    suspend fun fetchAppHeader()
    /**
     * shouldResetDetailContent is the only parameter with a default (false), so callers must pass
     * every other argument explicitly, including the nullable ones.
     */
    suspend fun fetchSearchScreen(
        searchQuery: String?,
        filterComponent: FilterComponentModel?,
        loadPageType: String?,
        isFilterApplied: Boolean,
        sortKey: String?,
        sortOrder: String?,
        buttonType: String,
        sortBy: String?,
        filterSourceComponent: SortComponentModel,
        shouldResetDetailContent: Boolean = false,
        isFeatureToggleEnabled: Boolean,
        isUpdateSearchFlag: Boolean,
        optionId: String?,
    )

    val currentPageNumber: Int

    /**
     * Takes a nullable list but returns a non-null list, so callers need no null check on the
     * result.
     */
    suspend fun removeCriteoAdobeItems(
        isCriteoFeatureEnabled: Boolean,
        contentModelList: List<SearchItemComponentModel>?
    ): List<SearchItemComponentModel>

    suspend fun triggerCriteoBeacon(eventData: String)
    /**
     * Overload of the single-string form that takes position and product fields instead of a
     * prebuilt event string.
     */
    suspend fun triggerCriteoBeacon(position: Int, productId: String, categoryId: String, plus1: String)
    suspend fun forceUpdateSearchScreen(propagateUiState: Boolean)
    suspend fun clearCache()

    suspend fun lookUpForSearchResultsUsingFilters(optionItemList: List<FilterGroupComponentModel>)
    suspend fun resetTemporaryFilters()
    suspend fun observeLoginState()
    /**
     * Unlike observeLoginState, this is not a suspend function, so it can be called outside a
     * coroutine.
     */
    fun removeLoginObserver()
    fun resetCurrentSearchParams()


}
