package com.eldalix.app.nativesearch.domain

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.toMutableStateList
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.nativesearch.data.repo.SearchRepository
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildFilterGroupQuery
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.util.CookieUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class NativeSearchUseCaseImpl @Inject constructor(
    private val repository: SearchRepository,
    private val logger: Logger,
    val store: Store<GlobalAppState>,
    private val cookieUtil: CookieUtil
) : NativeSearchUseCase {

    override var criteoFilterParameters: CriteoFilterParameters? = null
    override var criteoFilterQueryString: String? = null

    override val searchScreenComponentModelFlow = MutableStateFlow<NativeSearchViewModel.UiState>(
        NativeSearchViewModel.UiState.Loading
    )

    override val filterComponentModelFlow = MutableStateFlow<FilterUiState>(FilterUiState.Loading)
    /**
     * Starts empty, so collectors get an empty string before any performance event.
     */
    override val performanceStateEventFlow = MutableStateFlow("")
    override val loggedInFlow = MutableStateFlow(false)

    /**
     * Stays 0 until observeLoginState stores the id from addObserver.
     */
    private var stateObserverCount = 0

    override suspend fun forceUpdateSearchScreen(updatePersonalization: Boolean) {
        val uiState = searchScreenComponentModelFlow.value
        // Only a Ready screen is rewritten; Loading or any other state is left as is.
        if (uiState !is NativeSearchViewModel.UiState.Ready) return

        // With personalized advertising on, this returns before any state changes, whatever
        // updatePersonalization is.
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            // Don't strip any product data when the customer has personalization on.
            return
        }

        // The new Ready state is built from the snapshot read above, not from the value passed to
        // update.
        searchScreenComponentModelFlow.update {
            var searchScreenComponentModel = uiState.searchScreenComponentModel

            // The same flag is passed for all four sources. Item lists are narrowed to
            // SearchItemComponentModel entries first, so other element types are dropped.
            searchScreenComponentModel = searchScreenComponentModel.copy(
                screenSdUiComponentModel = searchScreenComponentModel.screenSdUiComponentModel.removeCriteoAdobeItems(
                    updatePersonalization
                ),
                searchRuleComponentModel = searchScreenComponentModel.searchRuleComponentModel
                    .removeCriteoAdobeItems(updatePersonalization),
                searchItemComponentList = removeCriteoAdobeItems(
                    updatePersonalization,
                    searchScreenComponentModel.searchItemComponentList
                        ?.filterIsInstance<SearchItemComponentModel>()
                        ?.toMutableList()
                ),
                searchItemComponent = removeCriteoAdobeItems(
                    updatePersonalization,
                    searchScreenComponentModel.searchItemComponent
                        ?.toMutableStateList()
                )
            )

            NativeSearchViewModel.UiState.Ready(
                searchScreenComponentModel
            )
        }
    }

    override fun getCurrentPageNumber(): Int {
        return repository.getCurrentPageNumber()
    }

    override fun getCurrentOffset(): Int {
        return repository.getCurrentOffset()
    }

    /**
     * Look up for search result using filter values
     *
     * @param activeFilters : Filters to apply
     */
    override suspend fun lookUpForSearchResultsUsingFilters(activeFilters: List<FilterGroupComponentModel>) {
        val uiState = searchScreenComponentModelFlow.value
        if (uiState !is NativeSearchViewModel.UiState.Ready) return

        // Filters show Loading while fetchFilters runs; nothing is emitted when the screen isn't
        // Ready.
        filterComponentModelFlow.value = FilterUiState.Loading

        val updatedFilterGroup = activeFilters.buildFilterGroupQuery()
        logger.debug(TAG, "---UseCase-lookUpForSearchResultsUsingFilters---")
        logger.debug(TAG, "newFilterQuery-> $updatedFilterGroup")
        val filtersSearchResponse = repository.fetchFilters(updatedFilterGroup)
        updateFilterResults(filtersSearchResponse, activeFilters)
    }

    override suspend fun observeLoginState() {
        // addObserver returns an id, which is kept for removeLoginObserver. Only the latest id is
        // stored, so calling this twice leaves the first observer attached.
        store.state.addObserver {
            // tryEmit on a MutableStateFlow never suspends or fails; repeated equal login values
            // are conflated.
            loggedInFlow.tryEmit(it.value.loggedIn)
        }.let {
            stateObserverCount = it
        }
    }

    override fun removeLoginObserver() {
        store.state.removeObserver(stateObserverCount)
    }

    override fun resetCurrentSearchParams() {
        repository.resetCurrentSearchParams()
    }

    override suspend fun resetTemporaryFilters() {
        if (searchScreenComponentModelFlow.value is NativeSearchViewModel.UiState.Ready) {
            searchScreenComponentModelFlow.update {
                // This cast relies on the Ready check above.
                val searchScreenComponentModel = resetToDefaultFilters((it as NativeSearchViewModel.UiState.Ready).searchScreenComponentModel)

                NativeSearchViewModel.UiState.Ready(
                    searchScreenComponentModel = searchScreenComponentModel
                )
            }
        }
    }

    companion object {
        private const val TAG = "NativeSearchUseCaseImpl"
    }

    /**
     * These test hooks forward their arguments unchanged to the private calls.
     */
    @VisibleForTesting
    suspend fun test_callCriteoWithUpdatedFilters(
        updatedFiltersQueryString: String?,
        updatedFiltersJsonString: String?,
        shouldResetPagination: Boolean,
        searchText: String,
        totalCount: Int
    ) {
        this.callCriteoWithUpdatedFilters(updatedFiltersQueryString, updatedFiltersJsonString, shouldResetPagination, searchText, totalCount)
    }

    @VisibleForTesting
    suspend fun test_fetchTopDealsViewed(searchText: String, criteoClientUuid: String?) {
        this.fetchTopDealsViewed(searchText, criteoClientUuid)
    }
}
