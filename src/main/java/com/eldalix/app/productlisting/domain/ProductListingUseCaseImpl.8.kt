package com.eldalix.app.productlisting.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.productlisting.data.model.CriteoFilterParameters
import com.eldalix.app.productlisting.data.repo.ProductListingRepository
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel.UiState
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItems
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProductListingUseCaseImpl(
    private val repository: ProductListingRepository,
    val store: Store<GlobalAppState>,
    override val legacyToPlpSortFrontEndNameMapper: LegacyToPlpSortFrontEndNameMapper,
    private val cookieUtil: CookieUtil,
    private val searchUseCase: SearchUseCase,
    private val adobeEventUseCase: AdobeEventUseCase,
    override val graphQLErrorAdobeEventUseCase: GraphQLErrorAdobeEventUseCase,
    override val searchScreenComponentModelFlow: MutableStateFlow<UiState>,
    override val filterComponentModelFlow: MutableStateFlow<FilterUiState>,
    override val performanceStateEventFlow: MutableStateFlow<String>,
    override val loggedInFlow: MutableStateFlow<Boolean>,
    override val sortComponentModelState: MutableState<SortComponentModel>,
    private val eventLogger: EventLogger,
    private val mutex: Mutex,
) : ProductListingUseCase {
    override val facetQueryParameters: MutableStateFlow<Map<String, String>?> = MutableStateFlow(null)
    override val isInitialSearchParams: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override var criteoFilterParameters: CriteoFilterParameters? = null
    override var criteoFilterQueryString: String? = null
    /**
     * Read from searchUseCase on every access, so it follows paging there without a local copy.
     */
    override val currentOffset: Int
        get() = searchUseCase.getCalculatedOffset()
    override val currentPageNumber: Int
        get() = searchUseCase.currentPageNumber
    override val showUncategorizedProducts: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var stateObserverCount = 0

    override suspend fun forceUpdateSearchScreen(isLongVisitor: Boolean) {
        val currentState = searchScreenComponentModelFlow.value
        // Criteo items are only refreshed while personalized advertising is off
        if (currentState is UiState.Ready && !cookieUtil.isPersonalizedAdvertisingOn()) {
            // The new Ready state is built from the snapshot read before the check, not from the
            // lambda's state argument.
            searchScreenComponentModelFlow.update { state ->
                val currentRawProductItems = currentState.searchScreenComponentModel
                val updatedProductLandingSduiComponentModel =
                    currentRawProductItems.productLandingSduiComponentModel.updateListItems(isLongVisitor)
                val updatedSearchItemsContainerComponent =
                    currentRawProductItems.searchItemsContainerComponent?.run {
                        val searchItemsList =
                            currentRawProductItems.searchItemsContainerComponent?.searchItems?.filterIsInstance<SearchItemComponentModel>()
                                ?.toMutableList()
                        // If the container has no items, the filter returns null and the container
                        // gets an empty list instead.
                        copy(searchItems = removeCriteoAdobeItems(isLongVisitor, searchItemsList) ?: emptyList())
                    }

                UiState.Ready(
                    currentRawProductItems.copy(
                        productLandingSduiComponentModel = updatedProductLandingSduiComponentModel,
                        searchItemsContainerComponent = updatedSearchItemsContainerComponent
                    )
                )
            }
        }
    }

    override suspend fun mapGrsFiltersToList(grsFilters: Map<String, String>?): List<String> =
        searchUseCase.mapGrsFiltersToList(grsFilters)

    /**
     * Adds a global app state observer that tracks login state changes.
     */
    override suspend fun observeLoginState() {
        // The value returned by addObserver is kept so removeLoginObserver can pass it back, and a
        // later call replaces it, so only the latest observer is tracked.
        stateObserverCount = store.state.addObserver {
            // Writes only when the authenticated flag differs, so collectors see a change only on
            // login or logout.
            if (loggedInFlow.value != it.isUserAuthenticated()) {
                loggedInFlow.value = it.isUserAuthenticated()
            }
        }
    }

    /**
     * Criteo banners and products are stripped only for visitors who are not long visitors, and
     * long visitors get the list back unchanged. A null list stays null in both cases.
     */
    override suspend fun removeCriteoAdobeItems(
        isLongVisitor: Boolean,
        searchItems: List<SearchItemComponentModel>?
    ): List<SearchItemComponentModel>? =
        if (isLongVisitor.not()) mutex.withLock {
            searchItems?.filter { it.itemType != ItemType.CRITEO_BANNER && it.itemType != ItemType.CRITEO_PRODUCT }
        } else {
            searchItems
        }

    override fun removeLoginObserver() {
        store.state.removeObserver(stateObserverCount)
    }

    /**
     * Resets the current search params in the repository.
     */
    override fun resetCurrentSearchParams() {
        repository.resetCurrentSearchParams()
    }

    override suspend fun resetTemporaryFilters() {
        // Only a Ready screen has filters to reset. Any other state is left as it is.
        if (searchScreenComponentModelFlow.value is UiState.Ready) {
            searchScreenComponentModelFlow.update { state ->
                UiState.Ready(
                    searchScreenComponentModel =
                    resetToDefaultFilters((state as UiState.Ready).searchScreenComponentModel)
                )
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so one load-more flag is shared by every instance.
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)
    }
}
