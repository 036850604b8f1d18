/*
 * Backs the warehouse inventory search screens: item search by description, the product detail
 * page, the nearby warehouse list, recent search history, and the analytics for each. UI actions
 * call public methods that launch coroutines in viewModelScope, usually on the injected IO
 * dispatcher. These call BFFIOHUserCase or IOHSearchHistoryUseCase, then switch to
 * Dispatchers.Main to publish results into private MutableStateFlow or Compose state exposed as
 * read-only properties. Plain fields carry context between calls: searchInventory stores the sort
 * field and direction, and searchNearby stores the item number, which searchNearbyWarehouse and
 * CHDlistToWhStockIOH read later. A GlobalAppState observer is registered in init and removed in
 * onCleared.
 */
package com.eldalix.app.warehouse.warehouseioh.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.storage.database.entity.IOHSearchHistory
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem
import com.eldalix.app.warehouse.warehouseioh.data.model.SearchSelectedWarehouse
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.IOHSearchHistoryUseCase
import com.eldalix.app.warehouse.warehouseioh.presentation.component.BarcodeAnalyticsEvents
import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.PDPScreenUIState
import com.eldalix.app.warehouse.warehousetools.domain.usecase.CSAdsProductListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.VisibleForTesting

/**
 * Hilt builds this view model with its use cases, the feature flag source, the global store and
 * the IO dispatcher; localeUtil is read once at construction and not kept.
 */
@HiltViewModel
class SearchInventoryViewModel @Inject constructor(
    private val bffIohUserCase: BFFIOHUserCase,
    internal val analytics: InventoryIOHAnalytics,
    localeUtil: LocaleUtil,
    private val featureFlag: FeatureFlag,
    internal val store: Store<GlobalAppState>,
    internal val searchHistoryUseCase: IOHSearchHistoryUseCase,
    internal val csAdsProductListUseCase: CSAdsProductListUseCase,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher,
    private val analyticsDataHelper: AnalyticsDataHelper
) : ViewModel() {

    /**
     * Set to true when the IOH search event is reported; searchInventory uses it to choose between
     * the plain search event and the CHD page load path, and the CHD branch of
     * reportWarehouseInventorySearchPageLoadEvent sets it back to false.
     */
    internal var isIOHSearchHappened: Boolean = false
    /**
     * Read only by searchNearbyWarehouse, which reports an empty Find Nearby page load only while
     * this is true.
     */
    internal var isSearchedFromFindNearby = false

    // Observer ID to store the id of the GlobalAppStateObserver
    private var stateObserverId: Int? = null

    //region Search History handling
    private var _searchHistory = MutableStateFlow<List<IOHSearchHistory>?>(emptyList())
    /**
     * Null when the flow from getRecentSearchHistory completes without emitting, since the value
     * comes from firstOrNull.
     */
    val searchHistory: StateFlow<List<IOHSearchHistory>?> get() = _searchHistory
    /**
     * Duplicates are judged against the in-memory list after trimming both sides, so "milk " is
     * skipped when "milk" is listed; stored entries not yet loaded by getSearchHistory are not
     * seen, and the list is not refreshed after the insert.
     */
    fun saveSearchHistory(query: String) = viewModelScope.launch {
        try {
            // Save the search term to the database only if it doesn't exist previously
            if (query.isNotEmpty() && searchHistory.value.orEmpty().all { it.searchQuery.trim() != query.trim() }) {
                // Id and timestamp keep the entity's defaults
                searchHistoryUseCase.insertSearchQuery(IOHSearchHistory(searchQuery = query.trim()))
            }
        } catch (e: Exception) {
            // Failing to save a search term must not break the search
        }
    }

    /**
     * for fetching the recent search history
     *
     * @return a Job
     */
    fun getSearchHistory() = viewModelScope.launch {
        // Only the first emission is taken, so later database changes don't reach _searchHistory
        // until this or deleteSearchHistoryById runs again.
        _searchHistory.value = searchHistoryUseCase.getRecentSearchHistory().firstOrNull()
    }

    /**
     * for deleting a particular entry from search history table
     *
     */
    fun deleteSearchHistoryById(id: Int) = viewModelScope.launch {
        // Deletes the search query from the database
        searchHistoryUseCase.deleteSearchHistoryById(id)
        //calling the suspending function to ensure the latest data is updated
        _searchHistory.value = searchHistoryUseCase.getRecentSearchHistory().firstOrNull()
    }
    //endregion

    internal val _showProgress = MutableStateFlow(false)
    /**
     * Passed to every item fetch and set by updateMembershipStatus, so that call should come
     * before a search for the members-only price rule to apply.
     */
    internal val _isValidDMCMember = MutableStateFlow(false)

    private val _isHideTopBar = MutableStateFlow(false)
    /**
     * Written by searchInventory and emptied by clearSearchItems and invalidSearchStringEntered.
     */
    internal val _searchItems = MutableStateFlow<List<InventoryOHItem>>(emptyList())
    /**
     * First is true when a search found nothing and second holds the search term, e.g. (true,
     * "xyz") after an empty result for "xyz"; (false, "") means no message.
     */
    internal val _itemsNotFound = MutableStateFlow(Pair(false, ""))
    /**
     * The flow instance comes from the use case and this class writes to it directly;
     * resetStatusFlags also calls resetFlags on the use case.
     */
    private val _isBFFException = bffIohUserCase.onBffException()
    val isBFFException: StateFlow<Boolean?> = _isBFFException.asStateFlow()
    val nearByItems: StateFlow<List<NearByInventoryItem>>
        get() = _nearByItems
    /**
     * Replaced by each non-empty nearby result; refreshList restores it from nearByItemCache.
     */
    internal val _nearByItems = MutableStateFlow<List<NearByInventoryItem>>(emptyList())

    val defaultDisclaimerMessage: StateFlow<String?>
        get() = _defaultDisclaimerMessage
    /**
     * Null until fetched, and set back to null when the default disclaimer feature flag is off.
     */
    private val _defaultDisclaimerMessage = MutableStateFlow<String?>(null)


    /**
     * Computed once from the user locale when the view model is built and passed to every BFF
     * fetch; initializeDataForTesting can overwrite it.
     */
    var locale: String = localeUtil.getUserLocale().toString()
    internal val _searchText = MutableStateFlow(TextFieldValue(""))
    private val _isSearchPerformed = MutableStateFlow(false)
    internal val _uiStateWarehouseName = MutableStateFlow("")
    val uiStateWarehouseName: StateFlow<String> = _uiStateWarehouseName.asStateFlow()

    /**
     * A warehouseId of -1 means no warehouse was chosen for the search, and searchNearbyWarehouse
     * then falls back to the home warehouse.
     */
    internal val _selectedWarehouseForSearch = MutableStateFlow(
        SearchSelectedWarehouse("", -1, "")
    )

    val selectedWarehouseForSearch: StateFlow<SearchSelectedWarehouse> =
        _selectedWarehouseForSearch.asStateFlow()

    /**
     * Holds the last non-empty searchNearby result so refreshList can restore the list after a
     * warehouse search replaced it.
     */
    internal var nearByItemCache: List<NearByInventoryItem> = ArrayList()
    internal var homeWarehouseID = -1
    /**
     * Set by searchNearby; searchNearbyWarehouse uses it in place of the search text when
     * non-empty, and CHDlistToWhStockIOH prefixes each entry with it.
     */
    private var selectedItemNumber: String? = ""
    /**
     * Stored by searchInventory so a later searchNearbyWarehouse call sorts the same way; null
     * becomes an empty string there.
     */
    internal var sortField: String? = ""
    internal var sortDirection: String? = ""
    /**
     * Passed to handleNoImageConditionForIOH when item details load.
     */
    internal var carouselImageURL: String = ""

    /**
     * Index of the selected entry in sortOptions; resetSort sets it back to 0 together with
     * _selectedSortOption.
     */
    private val _selectedOption = mutableIntStateOf(0) // Default to first option
    val selectedOption: MutableIntState = _selectedOption

    private fun observeGlobalAppStates() = viewModelScope.launch {
        // The returned id is kept so onCleared can unregister the observer; it is assigned inside
        // the launched coroutine, not at construction.
        stateObserverId = store.state.addObserver(GlobalAppStatesObserver(this@SearchInventoryViewModel))
    }

    // Update function to change the observable state
    fun updateSelectedOption(index: Int) {
        _selectedOption.intValue = index
    }

    fun updateSelectedSortOption(option: String) {
        _selectedSortOption.value = option
    }

    internal val _iohTextContent = MutableStateFlow<IOHTextContentConfig?>(null)

    val iohTextContent: StateFlow<IOHTextContentConfig?> = _iohTextContent

    companion object {
        val sortAllOptions = listOf("Best Match", "Stock Status", "Price (High to Low)",
            "Price (Low to High)")

        val sortPROptions = listOf("Best Match", "Stock Status")
        /**
         * Shared by every instance because it lives in the companion object; sortOptionByTerritory
         * switches it between the two lists.
         */
        var sortOptions: List<String> = sortAllOptions
        const val ITEM_NUMBER = "itemNumber"
    }

    fun sortOptionByTerritory(territory: String = "") {
        // Only the exact territory "PR" gets the two-option list; an empty or other value, e.g.
        // "US", gets all four options.
        sortOptions = if (territory.isNotEmpty() && territory == "PR") {
            sortPROptions
        } else {
            sortAllOptions
        }
    }

    /**
     * Read once at construction; both lists start with "Best Match", so the initial value is the
     * same whichever list sortOptions holds.
     */
    private val _selectedSortOption = MutableStateFlow(sortOptions[0])
    val selectedSortOption: StateFlow<String>
        get() = _selectedSortOption.asStateFlow()

    internal val _pdpScreenUiState = MutableStateFlow<PDPScreenUIState>(PDPScreenUIState.Idle)

    val pdpScreenUiState: StateFlow<PDPScreenUIState> = _pdpScreenUiState

    /**
     * Kept in the view model so the list's scroll position outlives the composable that shows it.
     */
    private val _scrollState = mutableStateOf(LazyListState())
    val scrollState: MutableState<LazyListState>
        get() = _scrollState

    internal val _selectedInventoryItemIndex = MutableStateFlow(0)
    val selectedInventoryItemIndex: StateFlow<Int>
        get() = _selectedInventoryItemIndex.asStateFlow()
    /**
     * Set when item details load; the CHD PDP analytics calls read it, so they report whichever
     * item was set last.
     */
    private val _selectedInventoryItem = MutableStateFlow(InventoryOHItem())
    val selectedInventoryItem: StateFlow<InventoryOHItem>
        get() = _selectedInventoryItem.asStateFlow()

    private val _homeWarehouse = MutableStateFlow(WarehouseModel())
    val homeWarehouse: MutableStateFlow<WarehouseModel>
        get() = _homeWarehouse


    fun hideTopBarOnScroll(bool: Boolean) {
        _isHideTopBar.value = bool
    }

    @VisibleForTesting
    fun initializeDataForTesting(
        warehouseId: Int = 0,
        selectedItemNumber: String = "",
        sortField: String = "",
        sortDirection: String = "",
        locale: String = ""
    ) {
        // Only the warehouse id is set; all other warehouse fields take the WarehouseModel
        // defaults.
        _homeWarehouse.value = WarehouseModel(
            warehouseId = warehouseId
        )
        this.selectedItemNumber = selectedItemNumber
        this.sortDirection = sortDirection
        this.sortField = sortField
        this.locale = locale
    }


    fun updateSearchText(input: String) {
        // Places the caret after the last character, e.g. "milk" gets selection TextRange(4), so
        // typing continues at the end.
        _searchText.value = TextFieldValue(input, selection = TextRange(input.length))
    }

    fun updateSearchText(input: TextFieldValue) {
        _searchText.value = input
    }

    fun setSearchPerformed(search: Boolean) {
        _isSearchPerformed.value = search
    }

    fun setSearchedFromFindNearby(isSearchedFromFindNearby: Boolean) {
        this.isSearchedFromFindNearby = isSearchedFromFindNearby
    }

    /**
     * Resets results, the not-found message, the error flag, the progress indicator and the
     * warehouse name in one step; the search text and sort choice remain.
     */
    fun clearSearchItems() {
        _searchItems.value = listOf()
        _isBFFException.value = false
        _itemsNotFound.value = Pair(false, "")
        _showProgress.value = false
        _uiStateWarehouseName.value = ""
    }

    fun clearSelectedWarehouseForSearch() {
        // Restores the -1 sentinel, so the next warehouse search uses the home warehouse.
        _selectedWarehouseForSearch.value = SearchSelectedWarehouse("", -1, "")
    }

    fun setSelectedInventoryItemIndex(index: Int) {
        _selectedInventoryItemIndex.value = index
    }

    fun setSelectedInventoryItem(selectedInventoryItem: InventoryOHItem) {
        _selectedInventoryItem.value = selectedInventoryItem
    }

    fun setSelectedInventoryItemImagePosition(position: Int) {
        _selectedInventoryItemImagePosition.value = position
    }

    /**
     * Records the warehouse page as the last visited page after reporting the tools page load.
     */
    fun reportToolsHomePageLoadEvent(isCookieOrderingVisible: Boolean) = viewModelScope.launch(ioDispatcher) {
        analytics.reportWarehouseToolsScreenPageLoadEvent(isCookieOrderingVisible)
        analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_WAREHOUSE)
    }

    fun reportWarehousePDPFindNearbyButtonClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportWarehousePDPFindNearbyButtonClickEvent()
    }

    fun reportWarehouseSearchInventoryFindNearbyButtonClickEvent() =
        viewModelScope.launch(ioDispatcher) {
            analytics.reportWarehouseSearchInventoryFindNearbyButtonClickEvent()
        }

    fun reportWarehouseSearchInventorySortOptionClickEvent(sortText: String) =
        viewModelScope.launch(ioDispatcher) {
            analytics.reportWarehouseSearchInventorySortOptionClickEvent(sortText)

        }

    fun reportWarehouseIOHSearchEvent() = viewModelScope.launch(ioDispatcher) {
        // With CHD analytics on, this event is not reported, but the flag below is still set.
        if (!isIOHCHDAnalyticsEnabled()) {
            analytics.reportWarehouseIOHSearchEvent()
        }
        isIOHSearchHappened = true
    }

    /**
     * Called by searchInventory when no IOH search event came before a non-empty result.
     */
    internal fun reportIOHSearchNoCHDEvent(text: String, searchItems: List<InventoryOHItem>) {
        val productList = packageProductsAnalytics(searchItems)
        // True if at least one result is a CHD item, even though the product string below leaves
        // those items out.
        val isCHDPresent = searchItems.any { item -> item.consumerHealthIndicator }
        reportWarehouseInventorySearchPageLoadEvent(productList = productList,
            isCHD = isCHDPresent,
            searchText = text,
            isCHDEnable = isIOHCHDAnalyticsEnabled())
    }

    /**
     * Builds one entry per non-CHD item, ranked from 1 after filtering. For example, item 111 (not
     * CHD, image set, status "IN") followed by item 222 (CHD) gives
     * ";;1;;;eVar55=111|eVar59=1|eVar91=yes|eVar101=IN". An empty or all-CHD list gives "".
     */
    fun packageProductsAnalytics(searchItems: List<InventoryOHItem>): String {
        // Filter products where consumerHealthIndicator is false
        val nonCHDProducts = searchItems.filter { !it.consumerHealthIndicator }

        // Map over filtered products to generate the desired string
        return nonCHDProducts.mapIndexed { index, product ->
            val imageUrlStatus = if (product.imageUrl.isNullOrEmpty()) "no" else "yes"
            ";;1;;;eVar55=${product.itemNumber}|eVar59=${index + 1}|eVar91=${imageUrlStatus}|eVar101=${product.inventoryStatus}"
        }.joinToString(",")
    }

    fun reportWarehouseInventorySearchPageLoadEvent(
        productList: String,
        isCHD: Boolean,
        searchText: String,
        isCHDEnable: Boolean
    ) = viewModelScope.launch(ioDispatcher) {
        // isCHDEnable comes from the caller instead of being read from the flag here.
        if (isCHDEnable) {
            analytics.reportWarehouseInventorySearchPageLoadEventCHD(
                productList,
                isCHD,
                searchText,
                isCHDEnable,
                isIOHSearchHappened
            )
            // Reset after reporting, so only the first CHD page load after a search reports true.
            isIOHSearchHappened = false
        } else {
            analytics.reportWarehouseInventorySearchPageLoadEvent()
        }
    }

    fun reportWarehouseInventorySearchEvent(searchQuery: String) =
        viewModelScope.launch(ioDispatcher) {
            analytics.reportWarehouseInventorySearchEvent(searchQuery)
        }

    fun reportWarehouseInventoryNoSearchResultEvent(searchQuery: String) =
        viewModelScope.launch(ioDispatcher) {
            analytics.reportWarehouseInventoryNoSearchResultEvent(searchQuery)
        }

    fun reportWarehouseCakeOrderPickUpLocationSelectorEvent() =
        viewModelScope.launch(ioDispatcher) {
            analytics.reportWarehouseCakeOrderPickUpLocationSelectorEvent()
        }

    fun reportWarehouseIOHItemEventClick(
        index: String?,
        products: String?,
        prodImage: String?,
        itemNumber: String?,
        isCHDItem: Boolean
    ) = viewModelScope.launch(ioDispatcher) {
        // The detailed CHD click event needs both the flag on and a non-CHD item; every other
        // case, including flag off, reports the plain click event.
        if (isIOHCHDAnalyticsEnabled() && !isCHDItem) {
            analytics.reportWarehouseIOHItemEventClickCHD(itemNumber,
                index,
                prodImage,
                products,
                true)
        } else {
            analytics.reportWarehouseIOHItemEventClick()
        }
    }

    fun reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?
    ) = viewModelScope.launch(ioDispatcher) {
        analytics.reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(productSKU,
            displayRank,
            productImg,
            stockStatus)
    }

    fun reportCHDWarehousePDPFindNearbyButtonClickEvent() = viewModelScope.launch(ioDispatcher) {
        // Reads the item and index stored by setSelectedInventoryItem and
        // setSelectedInventoryItemIndex, sending "" as the image when the item has none.
        analytics.reportCHDWarehousePDPFindNearbyButtonClickEvent(_selectedInventoryItem.value.itemNumber.toString(),
            _selectedInventoryItemIndex.value.toString(),
            if (_selectedInventoryItem.value.images.isNotEmpty()) _selectedInventoryItem.value.images.first() else "",
            _selectedInventoryItem.value.inventoryStatus.toString())
    }

    /**
     * Runs on the caller's thread rather than in a coroutine and reads selectedInventoryItem, so
     * the item must be set before this is called.
     */
    fun reportPDPPageLoadAnalyticsEvents() {
        if (isIOHCHDAnalyticsEnabled() && !this.selectedInventoryItem.value.consumerHealthIndicator) {
            analytics.reportCHDPDPPageLoadEvent(this.selectedInventoryItem.value.itemNumber.toString(),
                this@SearchInventoryViewModel.selectedInventoryItemIndex.value.toString(),
                if (this.selectedInventoryItem.value.images.isNotEmpty()) this.selectedInventoryItem.value.images.first() else "",
                this.selectedInventoryItem.value.inventoryStatus.toString())
        } else {
            analytics.reportNonCHDPDPPageLoadEvent()
        }
    }

    fun reportFindNearbyPageLoadEvent(whStockIOH: String) = viewModelScope.launch(ioDispatcher) {
        analytics.reportFindNearbyPageLoadEvent(whStockIOH)
    }

    fun reportInventoryWarehouseHeaderClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportInventoryWarehouseHeaderClickEvent()
    }

    fun reportFindNearbySearchAndSelectWarehouseClickEvent(warehouseNumber: Int) =
        viewModelScope.launch(ioDispatcher) {
            analytics.reportFindNearbySearchAndSelectWarehouseClickEvent(warehouseNumber)
        }

    fun reportCHDFindNearbyArrowDirectionClickEvent(warehouseId: String, itemNumber: String) =
        viewModelScope.launch(ioDispatcher) {
            analytics.reportCHDFindNearbyArrowDirectionClickEvent(warehouseId, itemNumber)
        }

    fun reportFindNearbyArrowDirectionClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportFindNearbyArrowDirectionClickEvent()
    }

    fun reportFindNearbySearchWarehouseClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportFindNearbySearchWarehouseClickEvent()
    }

    fun reportFindNearbySearchWarehouseQueryEvent(searchQuery: String) =
        viewModelScope.launch(ioDispatcher) {
            analytics.reportFindNearbySearchWarehouseQueryEvent(searchQuery)
        }

    fun searchNearby(currentWarehouse: String?, itemNumber: String?, latitude: Double?, longitude: Double?) {
        this.selectedItemNumber = itemNumber
        // selectedItemNumber is set before the launch, so later calls see it even while this fetch
        // is still running.
        viewModelScope.launch(ioDispatcher) {
            // State updates switch to Main on both sides of the fetch, which runs on ioDispatcher.
            withContext(Dispatchers.Main) {
                _pdpScreenUiState.value = PDPScreenUIState.Loading
                _uiStateWarehouseName.value = ""
            }
            val response: List<NearByInventoryItem> = bffIohUserCase.fetchNearbyItems(
                currentWarehouse, itemNumber, latitude, longitude, locale
            )
            withContext(Dispatchers.Main) {
                // Only the empty case changes the PDP state here; a non-empty result updates the
                // list and the cache.
                if (response.isNotEmpty()) {
                    _nearByItems.value = response
                    nearByItemCache = _nearByItems.value
                } else {
                    // Unable to find nearby warehouse
                    _pdpScreenUiState.value = PDPScreenUIState.NoMatchFound
                }
            }
        }
    }

    fun searchNearbyWarehouse(selectedWarehouse: String, searchText: String) {
        viewModelScope.launch(ioDispatcher) {
            // Written directly from the IO dispatcher; MutableStateFlow accepts writes from any
            // thread.
            _showProgress.value = true
            // For example, with selectedItemNumber "" and searchText "123" the fetch uses "123";
            // after searchNearby stored "456", it uses "456" whatever the text.
            val itemNumber =
                if (this@SearchInventoryViewModel.selectedItemNumber.isNullOrEmpty()) {
                    searchText
                } else {
                    selectedItemNumber ?: ""
                }
            // A chosen search warehouse with id 25 sends "25"; with the -1 sentinel, the home
            // warehouse id is sent instead.
            val warehouseId =
                if (_selectedWarehouseForSearch.value.warehouseId != -1) {
                    _selectedWarehouseForSearch.value.warehouseId.toString()
                } else {
                    _homeWarehouse.value.warehouseId.toString()
                }
            // Copied into non-null locals because the fields are nullable vars that other calls
            // can reassign.
            val sortField = sortField ?: ""
            val sortDirection = sortDirection ?: ""
            val response: List<NearByInventoryItem> =
                bffIohUserCase.fetchNearbyWarehouseItems(
                    warehouseId,
                    selectedWarehouse,
                    itemNumber,
                    sortField,
                    sortDirection,
                    locale,
                    ITEM_NUMBER
                )
            withContext(Dispatchers.Main) {
                if (response.isNotEmpty()) {
                    _nearByItems.value = response
                } else {
                    // The response is empty here, so the failure event describes the list still on
                    // screen, in the form "item|location|status" per entry, with entries joined by
                    // ",".
                    // Report the empty page load only when the search was started from Find Nearby
                    if (isSearchedFromFindNearby) {
                        // Reports an empty stock string for the failed Find Nearby search.
                        reportFindNearbyPageLoadEvent("")
                    }
                    // No warehouse found
                    _pdpScreenUiState.value = PDPScreenUIState.NoMatchFound
                }
                // Runs in both branches, so the progress indicator is hidden after every response.
                _showProgress.value = false
            }
        }
    }

    /**
     * After this, refreshList restores an empty list until searchNearby caches a new result.
     */
    fun cleanCacheNearByItem() {
        nearByItemCache = ArrayList()
    }

    fun searchInventory(
        searchText: String,
        currentWarehouse: String,
        sortField: String,
        sortDirection: String
    ) {
        // Stored before the fetch starts, for later searchNearbyWarehouse calls.
        this.sortField = sortField
        this.sortDirection = sortDirection

        viewModelScope.launch(ioDispatcher) {
            // Clears the previous result's messages on Main before the fetch, so only progress is
            // shown while it runs.
            withContext(Dispatchers.Main) {
                _showProgress.value = true
                _itemsNotFound.value = Pair(false, "")
                _isBFFException.value = false
                _uiStateWarehouseName.value = ""

            }
            // currentWarehouse is passed for both warehouse arguments, and the membership value is
            // read at this moment.
            val response = bffIohUserCase.fetchItemByDescription(
                currentWarehouse,
                currentWarehouse,
                searchText,
                sortField,
                sortDirection,
                locale,
                _isValidDMCMember.value
            )
            withContext(Dispatchers.Main) {
                _showProgress.value = false
                // Assigned before the empty check; the empty branch assigns an empty list again.
                _searchItems.value = response
                if (response.isNotEmpty()) {
                    // Updates hasCHDItems from the new results before any analytics are reported.
                    updateCHDStatus(_searchItems.value)
                    _isBFFException.value = false
                    // After a reported IOH search event, the plain search event is sent; otherwise
                    // the product list goes through the page load path.
                    if (isIOHSearchHappened) {
                        reportWarehouseInventorySearchEvent(searchQuery = searchText)
                    } else {
                        reportIOHSearchNoCHDEvent(text = searchText,
                            searchItems = _searchItems.value)
                    }

                } else {
                    // For example, an empty result for "xyz" shows the not-found message with
                    // "xyz" and reports the no-result event for it.
                    _itemsNotFound.value = Pair(true, searchText)
                    _searchItems.value = listOf()
                    _isBFFException.value = false
                    reportWarehouseInventoryNoSearchResultEvent(searchQuery = searchText)
                }
            }
        }
    }

    fun updateCHDStatus(searchItems: List<InventoryOHItem>) {
        // True if any item is CHD; an empty list gives false.
        val hasCHDItem: Boolean = searchItems.any { item -> item.consumerHealthIndicator }
        _hasCHDItems.value = hasCHDItem
    }

    val itemsNotFound: StateFlow<Pair<Boolean, String>>
        get() = _itemsNotFound

    val isSearchPerformed: StateFlow<Boolean>
        get() = _isSearchPerformed

    val isHideTopBar: StateFlow<Boolean>
        get() = _isHideTopBar

    val searchText: StateFlow<TextFieldValue>
        get() = _searchText

    val searchItems: StateFlow<List<InventoryOHItem>>
        get() = _searchItems

    val isValidDMCMember: StateFlow<Boolean>
        get() = _isValidDMCMember

    val showProgress: StateFlow<Boolean>
        get() = _showProgress

    /**
     * Delegated to the use case on each read.
     */
    val errorMessageTimeLimit: Long
        get() = bffIohUserCase.errorMessageTimeLimit

    /**
     * Exposed as MutableStateFlow, so callers can write it directly as well as through
     * setSelectedInventoryItemImagePosition.
     */
    val selectedInventoryItemImagePosition: MutableStateFlow<Int>
        get() = _selectedInventoryItemImagePosition
    private val _selectedInventoryItemImagePosition = MutableStateFlow(0)

    private val _isWarehouseActive = mutableStateOf(true)
    val isWarehouseActive: MutableState<Boolean> = _isWarehouseActive

    /**
     * The tools page load event is reported only when the warehouse is active and the warehouse
     * IOH flag is on.
     */
    fun setIsWarehouseActive(value: Boolean, isCookieOrderingVisible: Boolean) {
        _isWarehouseActive.value = value
        if (value && isWarehouseIOHEnable()) {
            reportToolsHomePageLoadEvent(isCookieOrderingVisible)
        }
    }

    private val _hasCHDItems = mutableStateOf(false)
    val hasCHDItems: MutableState<Boolean> = _hasCHDItems

    fun updateMembershipStatus() {
        // With the members-only price flag on, only a status equal to MembershipStatus.VALID
        // counts; with it off, every user is treated as valid.
        if (isIOHSearchShowPriceMembersOnlyEnabled()) {
            (store.state.membershipStatus.membershipStatus is MembershipStatus).let { isValid ->
                _isValidDMCMember.value =
                    (store.state.membershipStatus.membershipStatus == MembershipStatus.VALID)
            }
        } else {
            _isValidDMCMember.value = true
        }
    }

    @JvmName("CHDlistToWhStockIOH")
    internal fun CHDlistToWhStockIOH(list: List<NearByInventoryItem>): String {
        return list.joinToString(",") { item ->
            "${selectedItemNumber}|${item.location}|${item.inventoryStatus}"
        }
    }

    @JvmName("listToWhStockIOH")
    internal fun listToWhStockIOH(list: List<NearByInventoryItem>): String {
        return list.joinToString(",") { item ->
            "${item.location}|${item.inventoryStatus}"
        }
    }

    fun setCarouselImageUrl(url: String?) {
        // Null becomes "", so the field never holds null.
        carouselImageURL = url.orEmpty()
    }

    fun isIOHFindNearbyEnabled(): Boolean {
        return featureFlag.isIOHFindNearByEnabled()
    }

    fun isIOHFindNearbyInStockEnabled(): Boolean {
        return featureFlag.isIOHFindNearbyInStockEnabled()
    }

    fun isIOHCHDAnalyticsEnabled(): Boolean {
        return featureFlag.isIOHCHDAnalyticsEnabled()
    }

    fun isIOHSaveRecentSearchEnabled(): Boolean {
        return featureFlag.isIOHSaveRecentSearchEnabled()
    }

    fun isIOHSearchShowPricesEnabled(): Boolean {
        return featureFlag.isIOHSearchShowPriceEnabled()
    }

    fun isBarcodeScannerFeatureFlagOn(): Boolean {
        return featureFlag.isIOHBarcodeScannerEnabled()
    }

    fun isIOHThumbNailEnabled(): Boolean {
        return featureFlag.isIOHThumbNailEnabled()
    }

    fun isIOHSearchShowPriceMembersOnlyEnabled(): Boolean {
        return featureFlag.isIOHSearchShowPriceMembersOnlyEnabled()
    }

    fun isWarehouseNameClickable(): Boolean {
        return featureFlag.isIOHSearchDiffWarehouseEnables()
    }

    fun isWarehouseIOHEnable(): Boolean {
        return featureFlag.isWarehouseIOHFlagOn()
    }

    fun isDisableWarehouseBD(): Boolean {
        return featureFlag.isDisableWarehouseBD()
    }

    /**
     * Passes the origin "search" and whether the home warehouse's region code equals "BD", as the
     * string "true" or "false".
     */
    fun navigateToChangeWarehouse() {
        /**Navigate to change warehouse page */
        store.dispatch(
            NavigationAction.NavigateTo(
                "inventory_nearby_locator_to_change_warehouse",
                mapOf(
                    "from" to "search",
                    "is_bd_warehouse_selected" to (_homeWarehouse.value.regionCode == "BD").toString()
                )
            )
        )
    }

    override fun onCleared() {
        super.onCleared()

        // Unregister the observer when the ViewModel is cleared
        stateObserverId?.let { store.state.removeObserver(it) }
    }

    /**
     * Restores the list cached by the last non-empty searchNearby and clears the warehouse name;
     * after cleanCacheNearByItem, this gives an empty list.
     */
    fun refreshList() {
        _uiStateWarehouseName.value = ""
        _nearByItems.value = nearByItemCache
    }

    /**
     * Resets to the first entry of the current sortOptions, which is "Best Match" in both lists.
     */
    fun resetSort() {
        _selectedSortOption.value = sortOptions[0]
        updateSelectedOption(0)
    }

    fun setHomeWarehouse(warehouseModel: WarehouseModel) {
        _homeWarehouse.value = warehouseModel
    }

    /**
     * Clears both the error flag and the use case's own flags, then hides progress.
     */
    fun resetStatusFlags() {
        _isBFFException.value = false
        bffIohUserCase.resetFlags()
        _showProgress.value = false
    }

    // fetch the IOH text content configuration
    fun fetchTextContent() = viewModelScope.launch(ioDispatcher) {
        // Each emitted configuration goes to TextContentCollector, which receives this view model;
        // the coroutine stays active for as long as the flow does.
        bffIohUserCase.iohTextContent().collect(TextContentCollector(this@SearchInventoryViewModel))
    }

    // fetch default disclaimer information
    fun fetchDisclaimerInformation() = viewModelScope.launch {
        // Runs on viewModelScope's default main dispatcher, not on ioDispatcher.
        if (featureFlag.isPDPDefaultDisclaimerMessageEnabled()) {
            _defaultDisclaimerMessage.value = bffIohUserCase.fetchDefaultDisclaimerMessage()
        } else {
            _defaultDisclaimerMessage.value = null
        }
    }

    /**
     * Sort is fixed to "searchScore" descending and the home warehouse is always used, unlike the
     * list search, which takes the caller's warehouse and sort.
     */
    fun fetchInventoryItemDetails(itemNumber: String, itemIndex: String) {
        viewModelScope.launch(ioDispatcher) {
            // Shows Loading and clears the warehouse name before the fetch, so an older result
            // does not stay on screen.
            withContext(Dispatchers.Main) {
                _pdpScreenUiState.value = PDPScreenUIState.Loading
                _uiStateWarehouseName.value = ""
            }

            val result: Flow<Response<BffIOHResponseDto>> = bffIohUserCase.fetchItemDetailsByItemNumber(
                homeWarehouse.value.warehouseId.toString(),
                itemNumber,
                "searchScore",
                "desc",
                locale,
                _isValidDMCMember.value
            )

            // collectLatest cancels handling of an older emission when a newer one arrives. Each
            // emission replaces the PDP state: an item gives Success, an empty result NoMatchFound
            // and a failure APIError.
            result.collectLatest { response ->
                handleInventoryItemDetailsResponse(response, itemIndex)
            }
        }
    }

    private fun handleInventoryItemDetailsResponse(
        response: Response<BffIOHResponseDto>,
        itemIndex: String
    ) {
        // Only the first item of a non-empty success is shown; a success with null or empty items
        // falls through to NoMatchFound.
        if (response is Response.Success && response.data.iohItems?.isNotEmpty() == true) {
            val selectedItem = csAdsProductListUseCase.handleNoImageConditionForIOH(response.data.iohItems?.get(0), carouselImageURL)
            // When the no-image handling returns null, the PDP state is left as it was.
            if (selectedItem != null) {
                if (isIOHThumbNailEnabled()) {
                    _pdpScreenUiState.value = PDPScreenUIState.Success(listOf(selectedItem))
                } else {
                    // With thumbnails off, the gallery is cut down to the main image, or left
                    // empty when there is none.
                    selectedItem.images.clear()
                    if (!selectedItem.imageUrl.isNullOrEmpty()) {
                        selectedItem.images.add(selectedItem.imageUrl.toString())
                    }
                    _pdpScreenUiState.value = PDPScreenUIState.Success(listOf(selectedItem))
                }
                // Must come before reportPDPPageLoadAnalyticsEvents, which reads
                // selectedInventoryItem.
                setSelectedInventoryItem(selectedItem)
                reportCarouselItemDetailsClickEvent(selectedItem, itemIndex)
                reportPDPPageLoadAnalyticsEvents()
            }
        } else if (response is Response.Success) {
            _pdpScreenUiState.value = PDPScreenUIState.NoMatchFound
        } else if (response is Response.Exception) {
            _pdpScreenUiState.value = PDPScreenUIState.APIError
        } else if (response is Response.Error) {
            _pdpScreenUiState.value = PDPScreenUIState.APIError
        }
    }

    fun reportCarouselItemDetailsClickEvent(
        inventoryItem: InventoryOHItem,
        itemIndex: String
    ) {
        // Reports only with CHD analytics on and a non-CHD item; otherwise nothing is sent.
        if (isIOHCHDAnalyticsEnabled() && !inventoryItem.consumerHealthIndicator) {
            analytics.reportProductCarouselItemEventClickCHD(inventoryItem.itemNumber,
                itemIndex,
                inventoryItem.imageUrl,
                inventoryItem.inventoryStatus,
                true)
        }
    }

    fun updateBarcodeAnalyticsEvents(event: BarcodeAnalyticsEvents) {
        // Each barcode event maps to exactly one analytics call, made on the caller's thread.
        when (event) {
            is BarcodeAnalyticsEvents.BarcodeButtonClickSearchInventoryScreenEvent ->
                analytics.reportBarcodeButtonClickFromSearchInventoryScreenEvent()

            is BarcodeAnalyticsEvents.BarcodeButtonClickToolsScreenEvent ->
                analytics.reportBarcodeButtonClickFromToolsScreenEvent()

            is BarcodeAnalyticsEvents.InvalidBarcodeScanAgainButtonEvent ->
                analytics.reportInvalidBarcodeScanAgainClickEvent()

            is BarcodeAnalyticsEvents.InvalidBarcodeErrorScreenCancelButtonEvent ->
                analytics.reportInvalidBarcodeErrorScreenCancelButtonClickEvent()

            is BarcodeAnalyticsEvents.InvalidBarcodeMessageShownEvent ->
                analytics.reportBarcodeErrorMessageShownEvent()

            is BarcodeAnalyticsEvents.BarcodeSuccessEvent ->
                analytics.reportBarcodeSuccessEvent()
        }
    }

    fun getSelectedInventoryItem(): InventoryOHItem {
        return selectedInventoryItem.value
    }

    fun getSelectedInventoryItemIndex(): Int {
        return _selectedInventoryItemIndex.value
    }

    fun getHomeWarehouse(): WarehouseModel {
        return homeWarehouse.value
    }

    fun resetPDPUIState() {
        _pdpScreenUiState.value = PDPScreenUIState.Idle
    }

    /**
     * Shows the not-found message for searchTerm without any fetch, and clears results, the error
     * flag and progress.
     */
    fun invalidSearchStringEntered(searchTerm: String) {
        _itemsNotFound.value = Pair(true, searchTerm)
        _searchItems.value = listOf()
        _isBFFException.value = false
        _showProgress.value = false
    }

    init {
        // Registers the global state observer as soon as the view model is created.
        observeGlobalAppStates()
    }
}
