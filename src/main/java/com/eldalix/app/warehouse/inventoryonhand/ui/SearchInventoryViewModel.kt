/*
 * Backs the warehouse inventory screens: item search, the product detail view, "find nearby"
 * warehouse lookups, recent search history and their analytics, all exposed to Compose as
 * StateFlow and Compose state. Each fetch method follows the same path: launch a coroutine, reset
 * progress, error and result flows on the main thread, call the BFF use case off the main thread,
 * then publish the results on the main thread. State flows between calls through private fields.
 * searchInventory stores sortField and sortDirection, searchNearby stores selectedItemNumber and
 * the nearby cache, and searchNearbyWarehouse and refreshList later read them back, so those calls
 * depend on the earlier ones having run. Membership status comes from the global store through an
 * observer registered in init and removed in onCleared. It decides whether prices are requested
 * for a valid member.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.storage.database.entity.IOHSearchHistory
import com.eldalix.app.ui.account.model.MembershipStatus
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalytics
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.data.model.NearByInventoryItem
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.BFFIOHUserCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.CSAdsProductListUseCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSearchHistoryUseCase
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.BarcodeAnalyticsEvents
import com.eldalix.app.warehouse.inventoryonhand.presentation.uistate.PDPScreenUIState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.jetbrains.annotations.VisibleForTesting

@HiltViewModel
class SearchInventoryViewModel @Inject constructor(
    private val bffIohUserCase: BFFIOHUserCase,
    private val analytics: InventoryIOHAnalytics,
    localeUtil: LocaleUtil,
    private val featureFlag: FeatureFlag,
    private val store: Store<GlobalAppState>,
    private val searchHistoryUseCase: IOHSearchHistoryUseCase,
    internal val csAdsProductListUseCase: CSAdsProductListUseCase,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Nullable because the history is read with firstOrNull, which yields null when the history
     * flow completes without emitting.
     */
    private var _searchHistory = MutableStateFlow<List<IOHSearchHistory>?>(emptyList())
    val searchHistory: StateFlow<List<IOHSearchHistory>?> get() = _searchHistory
    private val _showProgress = MutableStateFlow(false)
    val showProgress: StateFlow<Boolean> get() = _showProgress
    /**
     * True when prices may be shown. Every item and search request passes it to the use case, and
     * updateMembershipStatus recomputes it.
     */
    private val _isValidDMCMember = MutableStateFlow(false)
    val isValidDMCMember: StateFlow<Boolean> get() = _isValidDMCMember
    /**
     * Id returned by the store when the observer is added; onCleared needs it to remove the
     * observer.
     */
    private var stateObserverId: Int? = null
    private val _isHideTopBar = MutableStateFlow(false)
    val isHideTopBar: StateFlow<Boolean> get() = _isHideTopBar
    private val _searchItems: MutableStateFlow<List<InventoryOHItem>> = MutableStateFlow(emptyList())
    val searchItems: StateFlow<List<InventoryOHItem>> get() = _searchItems
    /**
     * First value is whether the last search found nothing, second is the term searched, so the UI
     * can show it; (false, "") means no not-found state.
     */
    private val _itemsNotFound: MutableStateFlow<Pair<Boolean, String>> = MutableStateFlow(Pair(false, ""))
    val itemsNotFound: StateFlow<Pair<Boolean, String>> get() = _itemsNotFound
    /**
     * This flow is obtained from the use case rather than created here. Each fetch in this class
     * resets it to false before calling the use case.
     */
    private val _isBFFException = bffIohUserCase.onBffException()
    val isBFFException: StateFlow<Boolean> = _isBFFException.asStateFlow()
    /**
     * In searchNearby, null means a nearby request is in flight; after the request it holds a
     * list, which is empty when nothing came back.
     */
    private val _nearByItems: MutableStateFlow<List<NearByInventoryItem>?> = MutableStateFlow(emptyList())
    val nearByItems: StateFlow<List<NearByInventoryItem>?> get() = _nearByItems

    /**
     * Read once from the user's locale at construction and sent with every request; it is a var so
     * initializeDataForTesting can override it.
     */
    var locale: String = localeUtil.getUserLocale().toString()
    private val _searchText = MutableStateFlow(TextFieldValue(""))
    val searchText: StateFlow<TextFieldValue> get() = _searchText
    private val _isSearchPerformed = MutableStateFlow(false)
    val isSearchPerformed: StateFlow<Boolean> get() = _isSearchPerformed
    private val _uiStateWarehouseName = MutableStateFlow("")
    val uiStateWarehouseName: StateFlow<String> = _uiStateWarehouseName.asStateFlow()

    /**
     * Last nearby result, kept so refreshList can restore it after the list is filtered or
     * narrowed to one warehouse.
     */
    private var nearByItemCache: List<NearByInventoryItem> = mutableListOf()
    private var homeWarehouseID = -1
    /**
     * Set by searchNearby. Later read by searchNearbyWarehouse as the search term and by
     * CHDlistToWhStockIOH for the analytics string.
     */
    private var selectedItemNumber: String? = ""
    /**
     * Last sort chosen in searchInventory, reused by searchNearbyWarehouse; empty until a search
     * has run.
     */
    private var sortField: String? = ""
    private var sortDirection: String? = ""
    internal var carouselImageURL = ""

    /**
     * Index of the chosen sort option; resetSort puts it back to 0 together with the option text.
     */
    private val _selectedOption = mutableIntStateOf(0)
    val selectedOption: MutableIntState = _selectedOption

    /**
     * Every list sortOptions can hold starts with "Best Match", so index 0 is always that label
     * whatever territory was chosen.
     */
    private val _selectedSortOption = MutableStateFlow(sortOptions[0])
    val selectedSortOption: StateFlow<String> get() = _selectedSortOption.asStateFlow()

    internal val _pdpScreenUiState: MutableStateFlow<PDPScreenUIState> = MutableStateFlow(PDPScreenUIState.Idle)
    val pdpScreenUiState: StateFlow<PDPScreenUIState> = _pdpScreenUiState

    /**
     * Held in the ViewModel so the list's scroll position outlives the composables that show it.
     */
    private val _scrollState = mutableStateOf(LazyListState())
    val scrollState: MutableState<LazyListState> get() = _scrollState
    private val _selectedInventoryItemIndex = MutableStateFlow(0)
    val selectedInventoryItemIndex: StateFlow<Int> get() = _selectedInventoryItemIndex.asStateFlow()
    private val _selectedInventoryItem = MutableStateFlow(InventoryOHItem())
    val selectedInventoryItem: StateFlow<InventoryOHItem> get() = _selectedInventoryItem.asStateFlow()
    private val _selectedInventoryItemImagePosition = MutableStateFlow(0)
    val selectedInventoryItemImagePosition: MutableStateFlow<Int> get() = _selectedInventoryItemImagePosition
    private val _homeWarehouse = MutableStateFlow(WarehouseModel())
    val homeWarehouse: MutableStateFlow<WarehouseModel> get() = _homeWarehouse
    private val _defaultDisclaimerMessage = MutableStateFlow<String?>(null)
    val defaultDisclaimerMessage: StateFlow<String?> get() = _defaultDisclaimerMessage

    private val _iohTextContent = MutableStateFlow<IOHTextContentConfig?>(null)
    val iohTextContent: StateFlow<IOHTextContentConfig?> = _iohTextContent
    private val _isWarehouseActive = mutableStateOf(true)
    val isWarehouseActive = _isWarehouseActive

    private val _hasCHDItems = mutableStateOf(false)
    val hasCHDItems = _hasCHDItems

    /**
     * Registers the membership observer as soon as the ViewModel exists, so isValidDMCMember
     * follows store changes before the first search.
     */
    init {
        observeGlobalAppStates()
    }

    @VisibleForTesting
    fun initializeDataForTesting(
        warehouseNumber: Int = 0,
        selectedItemNumber: String = "",
        sortField: String = "",
        sortDirection: String = "",
        locale: String = ""
    ) {
        // Passes warehouseNumber as the first constructor argument of WarehouseModel, which fills
        // the home warehouse that item and nearby-warehouse requests read.
        this._homeWarehouse.value = WarehouseModel(warehouseNumber)
        this.selectedItemNumber = selectedItemNumber
        this.sortDirection = sortDirection
        this.sortField = sortField
        this.locale = locale
    }

    /**
     * When the disclaimer flag is off, the message is null; otherwise the use case's default
     * message is published.
     */
    fun fetchDisclaimerInformation() = viewModelScope.launch {
        _defaultDisclaimerMessage.value = when {
            !featureFlag.isPDPDefaultDisclaimerMessageEnabled() -> null

            else -> bffIohUserCase.fetchDefaultDisclaimerMessage()
        }
    }

    fun getErrorMessageTimeLimit(): Long = bffIohUserCase.getErrorMessageTimeLimit()

    fun isIOHFindNearbyEnabled(): Boolean = featureFlag.isIOHFindNearByEnabled()

    fun isIOHFindNearbyInStockEnabled(): Boolean = featureFlag.isIOHFindNearbyInStockEnabled()

    fun isIOHThumbNailEnabled(): Boolean = featureFlag.isIOHThumbNailEnabled()

    fun isIOHSaveRecentSearchEnabled(): Boolean = featureFlag.isIOHSaveRecentSearchEnabled()

    fun isIOHSearchShowPricesEnabled(): Boolean = featureFlag.isIOHSearchShowPriceEnabled()

    fun isIOHSearchShowPriceMembersOnlyEnabled(): Boolean = featureFlag.isIOHSearchShowPriceMembersOnlyEnabled()

    private fun listToWhStockIOH(nearbyItems: List<NearByInventoryItem>): String {
        return nearbyItems.joinToString(separator = ",") { nearbyItem ->
            "${nearbyItem.warehouseNumber}|${nearbyItem.location}|${nearbyItem.inventoryStatus}"
        }
    }

    /**
     * Builds the find-nearby analytics string. Each entry is "item|location|status" using the
     * stored selectedItemNumber, and entries are joined by commas. Example: item "123" at two
     * locations gives "123|L1|S1,123|L2|S2".
     */
    private fun CHDlistToWhStockIOH(nearbyItems: List<NearByInventoryItem>): String {
        return nearbyItems.joinToString(separator = ",") { nearbyItem ->
            "${selectedItemNumber}|${nearbyItem.location}|${nearbyItem.inventoryStatus}"
        }
    }

    /**
     * The store calls the observer back on state changes, and each call recomputes
     * isValidDMCMember from the current membership status.
     */
    private fun observeGlobalAppStates() = viewModelScope.launch {
        stateObserverId = store.state.addObserver { updateMembershipStatus() }
    }

    /**
     * Builds the product string from non-CHD items only and notes whether any CHD item is in the
     * result. Both go to the page-load report together with the current CHD analytics flag.
     */
    private fun reportIOHSearchNoCHDEvent(searchText: String, searchItems: List<InventoryOHItem>) {
        val productList = packageProductsAnalytics(searchItems)
        val hasChd = searchItems.any { it.consumerHealthIndicator }
        reportWarehouseInventorySearchPageLoadEvent(
            productList = productList,
            hasChd = hasChd,
            searchText = searchText,
            isChdFlagEnabled = isIOHCHDAnalyticsEnabled()
        )
    }

    /**
     * The two checks are independent. With the flag on, the CHD page-load event is sent with
     * isIOHSearchHappened. Whenever the results hold no CHD item, the plain search event is also
     * sent, whatever the flag, in its own coroutine.
     */
    fun reportWarehouseInventorySearchPageLoadEvent(
        productList: String,
        hasChd: Boolean,
        searchText: String,
        isChdFlagEnabled: Boolean
    ) = viewModelScope.launch(ioDispatcher) {
        when (isChdFlagEnabled) {
            true -> analytics.reportWarehouseInventorySearchPageLoadEventCHD(productList, hasChd, searchText, isChdFlagEnabled, isIOHSearchHappened)

            false -> null
        }

        when (hasChd) {
            true -> null
            false -> reportWarehouseInventorySearchEvent(searchText)
        }
    }

    fun reportWarehouseInventoryNoSearchResultEvent(searchQuery: String) = viewModelScope.launch(ioDispatcher) {
        analytics.reportWarehouseInventoryNoSearchResultEvent(searchQuery)
    }

    fun reportWarehouseInventorySearchEvent(searchQuery: String) = viewModelScope.launch(ioDispatcher) {
        analytics.reportWarehouseInventorySearchEvent(searchQuery)
    }

    fun isWarehouseIOHEnable(): Boolean {
        return featureFlag.isWarehouseIOHFlagOn()
    }

    /**
     * Keeps the caller's selection and cursor as given.
     */
    fun updateSearchText(input: TextFieldValue) {
        _searchText.value = input
    }

    /**
     * Puts the cursor at the end of the new text. For "abc" the selection is TextRange(3), so
     * typing continues after the last character.
     */
    fun updateSearchText(input: String) {
        _searchText.value = TextFieldValue(input, TextRange(input.length))
    }

    fun getHomeWarehouse() = homeWarehouse.value

    fun setHomeWarehouse(homeWarehouse: WarehouseModel) {
        _homeWarehouse.value = homeWarehouse
    }

    fun getSelectedInventoryItem(): InventoryOHItem = selectedInventoryItem.value

    fun getSelectedInventoryItemIndex(): Int = _selectedInventoryItemIndex.value

    fun isIOHCHDAnalyticsEnabled(): Boolean {
        return featureFlag.isIOHCHDAnalyticsEnabled()
    }

    /**
     * CHD items are dropped before numbering, so ranks count only the remaining items. Example:
     * [A(no. 1, has image), B(CHD), C(no. 2, no image)] gives
     * ";;1;;;eVar55=1|eVar59=1|eVar91=yes|eVar101=…,;;1;;;eVar55=2|eVar59=2|eVar91=no|eVar101=…".
     */
    fun packageProductsAnalytics(searchItems: List<InventoryOHItem>): String {
        return searchItems
            .filter { !it.consumerHealthIndicator }
            .mapIndexed { index, item ->
                ";;1;;;eVar55=${item.itemNumber}|eVar59=${index + 1}|eVar91=${if (!item.imageUrl.isNullOrEmpty()) "yes" else "no"}|eVar101=${item.inventoryStatus}"
            }.joinToString(",")
    }

    /**
     * Loads one item for the detail screen. itemIndex must be a decimal integer string, because
     * toInt throws otherwise. The request always sorts by searchScore descending in the home
     * warehouse.
     */
    fun fetchInventoryItemDetails(itemNumber: String, itemIndex: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Resets every piece of screen state on the main thread before the request, so the
            // detail screen shows Loading and no stale nearby data or error.
            withContext(Dispatchers.Main) {
                _showProgress.value = true
                _itemsNotFound.value = Pair(false, "")
                _isBFFException.value = false
                _nearByItems.value = emptyList()
                _uiStateWarehouseName.value = ""
                _selectedSortOption.value = sortOptions[0]
                _selectedInventoryItemIndex.value = itemIndex.toInt()
                _pdpScreenUiState.value = PDPScreenUIState.Loading
            }

            // Any non-Success response maps to an empty list. collectLatest cancels handling of an
            // earlier emission when a newer one arrives, and its block runs in the IO context of
            // this launch.
            bffIohUserCase.fetchItemDetailsByItemNumber(
                warehouse = homeWarehouse.value.warehouseId.toString(),
                itemNumber = itemNumber,
                sortField = "searchScore",
                sortDirection = "desc",
                locale = locale,
                value = _isValidDMCMember.value
            ).map { response -> (response as? Response.Success)?.data?.iohItems.orEmpty() }.collectLatest { items ->
                val selectedInventoryItem = items.firstOrNull()
                // Without a first item the selection becomes a default InventoryOHItem rather than
                // keeping the previous item.
                _selectedInventoryItem.value = selectedInventoryItem ?: InventoryOHItem()
                updateMembershipStatus()
                // Refreshes membership and the disclaimer with each result, so the detail screen
                // reflects current price visibility.
                fetchDisclaimerInformation()
                // The first item's CHD flag picks the screen. true gives ChdItem, false gives
                // NonChdItem, and no item, including a failed response, gives EmptyResult.
                _pdpScreenUiState.value = when (selectedInventoryItem?.consumerHealthIndicator) {
                    true -> PDPScreenUIState.ChdItem
                    false -> PDPScreenUIState.NonChdItem
                    null -> PDPScreenUIState.EmptyResult
                }
                _showProgress.value = false
            }
        }
    }

    /**
     * Stores the sort choice first so that a later searchNearbyWarehouse reuses it, then runs the
     * description search off the main thread.
     */
    fun searchInventory(
        searchText: String,
        currentWarehouse: String,
        sortField: String,
        sortDirection: String,
    ) {
        this.sortField = sortField
        this.sortDirection = sortDirection
        viewModelScope.launch(ioDispatcher) {
            // Clearing the list to empty forces a change even when the new result equals the old
            // one, so collectors of searchItems see a fresh emission.
            withContext(Dispatchers.Main) {
                _showProgress.value = true
                _searchItems.value = emptyList() // Clear searchItems to ensure state change
                _itemsNotFound.value = Pair(false, "")
                _isBFFException.value = false
            }

            // The current warehouse is passed for both of the first two parameters.
            val items = bffIohUserCase.fetchItemByDescription(
                currentWarehouse,
                currentWarehouse,
                searchText,
                sortField,
                sortDirection,
                locale,
                _isValidDMCMember.value
            )

            withContext(Dispatchers.Main) {
                when {
                    // A null or empty result takes the not-found path, which records the term and
                    // stops progress.
                    items.isNullOrEmpty() -> {
                        invalidSearchStringEntered(searchText)
                    }

                    else -> {
                        val chdItems = items.filter { it.consumerHealthIndicator }
                        val regularItems = items.filter { !it.consumerHealthIndicator }

                        // CHD items go first only when both kinds are present. Example: [R1, C1,
                        // R2] becomes [C1, R1, R2]. A list of one kind is kept as it is.
                        val orderedItems = if (chdItems.isNotEmpty() && regularItems.isNotEmpty()) {
                            chdItems + regularItems
                        } else {
                            items
                        }

                        _searchItems.value = orderedItems
                        updateCHDStatus(orderedItems)

                        // The term is saved to history only after a non-empty result and only when
                        // the save-recent flag is on.
                        if (isIOHSaveRecentSearchEnabled()) {
                            saveSearchHistory(searchText)
                        }

                        reportIOHSearchNoCHDEvent(searchText, orderedItems)
                        updateMembershipStatus()
                        _showProgress.value = false
                    }
                }
            }
        }
    }

    /**
     * Marks the term as not found, empties the results, clears the error and stops progress, all
     * in one call.
     */
    fun invalidSearchStringEntered(searchTerm: String) {
        _itemsNotFound.value = Pair(true, searchTerm)
        _searchItems.value = emptyList()
        _isBFFException.value = false
        _showProgress.value = false
    }

    fun clearSearchItems() {
        _searchItems.value = emptyList() // Clear previous search items
        _isBFFException.value = false
        _itemsNotFound.value = Pair(false, "")
        _showProgress.value = false
    }

    /**
     * Only the exact code "PR" gets the short two-option list; any other value, including empty,
     * gets all four. sortOptions lives in the companion, so the choice applies to every instance.
     */
    fun sortOptionByTerritory(territory: String = "") {
        sortOptions = if (territory.isNotEmpty() && territory == "PR") {
            sortPROptions
        } else {
            sortAllOptions
        }
    }

    fun reportWarehouseSearchInventoryFindNearbyButtonClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportWarehouseSearchInventoryFindNearbyButtonClickEvent()
    }

    fun reportWarehousePDPFindNearbyButtonClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportWarehousePDPFindNearbyButtonClickEvent()
    }

    fun reportWarehouseSearchInventorySortOptionClickEvent(sortText: String) = viewModelScope.launch(ioDispatcher) {
        analytics.reportWarehouseSearchInventorySortOptionClickEvent(sortText)
    }

    /**
     * The generic search event is sent only when CHD analytics are off. The flag is set in both
     * cases, and later page-load events read it.
     */
    fun reportWarehouseIOHSearchEvent() = viewModelScope.launch(ioDispatcher) {
        when (isIOHCHDAnalyticsEnabled()) {
            true -> null
            false -> analytics.reportWarehouseIOHSearchEvent()
        }
        isIOHSearchHappened = true
    }

    /**
     * Keeps collecting the text content flow and publishes each emission until the scope is
     * cancelled.
     */
    fun fetchTextContent() = viewModelScope.launch(ioDispatcher) {
        bffIohUserCase.iohTextContent().collect { _iohTextContent.value = it }
    }

    /**
     * Reports only when CHD analytics are on and the item is not CHD; otherwise nothing is sent.
     * This runs on the caller's thread, not in a coroutine.
     */
    fun reportCarouselItemDetailsClickEvent(inventoryItem: InventoryOHItem, itemIndex: String) {
        val isNonCHDItem = !inventoryItem.consumerHealthIndicator
        val isEnabled = isIOHCHDAnalyticsEnabled()

        when {
            isEnabled && isNonCHDItem -> analytics.reportProductCarouselItemEventClickCHD(
                productSKU = inventoryItem.itemNumber,
                displayRank = itemIndex,
                productImg = inventoryItem.imageUrl,
                stockStatus = inventoryItem.inventoryStatus,
                isChdFlagEnabled = true
            )

            else -> null
        }
    }

    fun reportWarehouseIOHItemEventClick(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?,
        isChdFlagEnabled: Boolean
    ) = viewModelScope.launch(ioDispatcher) {
        // The item click is reported here only when CHD analytics are off; that event carries no
        // item fields (the CHD event, sent elsewhere, carries them).
        when (isChdFlagEnabled) {
            true -> null
            false -> analytics.reportWarehouseIOHItemEventClick()
        }
    }

    /**
     * With CHD analytics on and a non-CHD item, reports the detailed event with SKU, list index,
     * first image (or "" when there is none) and stock status; every other case sends the plain
     * event.
     */
    fun reportPDPPageLoadAnalyticsEvents() {
        val isChdItem = selectedInventoryItem.value.consumerHealthIndicator == true
        val isChdFlagEnabled = isIOHCHDAnalyticsEnabled()

        when {
            isChdFlagEnabled && !isChdItem ->
                analytics.reportCHDPDPPageLoadEvent(
                    productSKU = _selectedInventoryItem.value.itemNumber.toString(),
                    displayRank = _selectedInventoryItemIndex.value.toString(),
                    productImg = _selectedInventoryItem.value.images.firstOrNull().orEmpty(),
                    stockStatus = _selectedInventoryItem.value.inventoryStatus.toString()
                )

            else -> analytics.reportNonCHDPDPPageLoadEvent()
        }
    }

    fun reportFindNearbyPageLoadEvent(whStockIOH: String) = viewModelScope.launch(ioDispatcher) {
        analytics.reportFindNearbyPageLoadEvent(whStockIOH = whStockIOH)
    }

    fun reportFindNearbyArrowDirectionClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportFindNearbyArrowDirectionClickEvent()
    }

    fun reportFindNearbySearchWarehouseClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportFindNearbySearchWarehouseClickEvent()
    }

    fun reportFindNearbySearchAndSelectWarehouseClickEvent(warehouseNumber: Int) = viewModelScope.launch(ioDispatcher) {
        analytics.reportFindNearbySearchAndSelectWarehouseClickEvent(
            warehouseNumber = warehouseNumber
        )
    }

    fun reportFindNearbySearchWarehouseQueryEvent(searchQuery: String) = viewModelScope.launch(ioDispatcher) {
        analytics.reportFindNearbySearchWarehouseQueryEvent(searchQuery = searchQuery)
    }

    /**
     * With the members-only price flag on, prices are allowed only when the store's status equals
     * MembershipStatus.VALID; with the flag off they are always allowed.
     */
    private fun updateMembershipStatus() {
        _isValidDMCMember.value = when {
            isIOHSearchShowPriceMembersOnlyEnabled() -> store.state.membershipStatus.membershipStatus is MembershipStatus &&
                store.state.membershipStatus.membershipStatus == MembershipStatus.VALID

            else -> true
        }
    }

    /**
     * Restores the full nearby list from the cache kept by searchNearby and clears the warehouse
     * name.
     */
    fun refreshList() {
        _uiStateWarehouseName.value = ""
        _nearByItems.value = nearByItemCache
    }

    fun resetPDPUIState() {
        _pdpScreenUiState.value = PDPScreenUIState.Idle
    }

    fun setSearchPerformed(isSearchPerformed: Boolean) {
        _isSearchPerformed.value = isSearchPerformed
    }

    fun navigateToChangeWarehouse() {
        store.dispatch(NavigationAction.NavigateTo("inventory_nearby_locator_to_change_warehouse"))
    }

    /**
     * Removes the store observer so the store no longer calls back into a cleared ViewModel;
     * nothing is removed if no id was recorded.
     */
    override fun onCleared() {
        super.onCleared()
        stateObserverId?.let {
            store.state.removeObserver(it)
        }
    }

    fun updateSelectedOption(option: Int) {
        _selectedOption.intValue = option
    }

    fun updateSelectedSortOption(option: String) {
        _selectedSortOption.value = option
    }

    fun hideTopBarOnScroll(isHideTopBar: Boolean) {
        this._isHideTopBar.value = isHideTopBar
    }

    /**
     * Stores the item number before launching so searchNearbyWarehouse and the analytics string
     * use this item.
     */
    fun searchNearby(
        currentWarehouse: String?,
        itemNumber: String?,
        latitude: Double?,
        longitude: Double?
    ) {
        this.selectedItemNumber = itemNumber

        viewModelScope.launch(ioDispatcher) {
            withContext(Dispatchers.Main) {
                _showProgress.value = true
                _itemsNotFound.value = Pair(false, "")
                _isBFFException.value = false
                // Null rather than empty marks the request as in flight.
                _nearByItems.value = null
                _uiStateWarehouseName.value = ""
                _selectedSortOption.value = sortOptions[0]
            }

            val nearbyItems = bffIohUserCase.fetchNearbyItems(
                currentWarehouse = currentWarehouse,
                itemNumber = itemNumber,
                latitude = latitude,
                longitude = longitude,
                locale = locale
            )

            withContext(Dispatchers.Main) {
                // A null response becomes an empty list, which is cached for refreshList and
                // published together.
                nearByItemCache = nearbyItems.orEmpty()
                _nearByItems.value = nearByItemCache
                _showProgress.value = false

                // The page-load report is built from the just-cached list, so it covers exactly
                // the warehouses shown.
                val cHDlistToWhStockIOH = CHDlistToWhStockIOH(nearByItemCache)

                reportFindNearbyPageLoadEvent(cHDlistToWhStockIOH)
            }
        }
    }

    /**
     * Depends on earlier calls. It searches by item number, using the item from searchNearby and
     * the sort from searchInventory, or empty strings if they have not run. It queries the
     * selected warehouse relative to the home warehouse.
     */
    fun searchNearbyWarehouse(selectedWarehouse: String) {
        viewModelScope.launch(ioDispatcher) {
            _showProgress.value = true

            val homeWarehouseID = homeWarehouse.value.warehouseId.toString()
            val selectedItemNumber = this@SearchInventoryViewModel.selectedItemNumber.orEmpty()
            val sortField = sortField.orEmpty()
            val sortDirection = sortDirection.orEmpty()

            val nearbyWarehouseItems = bffIohUserCase.fetchNearbyWarehouseItems(
                currentWarehouse = homeWarehouseID,
                selectedWarehouse = selectedWarehouse,
                searchTerm = selectedItemNumber,
                sortField = sortField,
                sortDirection = sortDirection,
                locale = locale,
                searchType = ITEM_NUMBER
            )

            withContext(Dispatchers.Main) {
                // The result replaces searchItems, refreshes the CHD flag, and takes the carousel
                // image from the first item, or "" when there is no item.
                val items = nearbyWarehouseItems.orEmpty()
                _searchItems.value = items
                updateCHDStatus(items)
                _isBFFException.value = false
                carouselImageURL = items.firstOrNull()?.imageUrl.orEmpty()
                _showProgress.value = false
            }
        }
    }

    fun setSelectedInventoryItem(item: InventoryOHItem) {
        _selectedInventoryItem.value = item
    }

    fun setSelectedInventoryItemImagePosition(position: Int) {
        _selectedInventoryItemImagePosition.value = position
    }

    fun setSelectedInventoryItemIndex(index: Int) {
        _selectedInventoryItemIndex.value = index
    }

    /**
     * Saves the term, then reloads recent history, so the list shown includes the new entry.
     */
    fun saveSearchHistory(query: String) = viewModelScope.launch {
        searchHistoryUseCase.saveSearchHistory(query)
        _searchHistory.value = searchHistoryUseCase.getRecentSearchHistory().firstOrNull()
    }

    /**
     * Deletes first, then reloads, so the list no longer shows the entry.
     */
    fun deleteSearchHistoryById(id: Int) = viewModelScope.launch {
        searchHistoryUseCase.deleteSearchHistoryById(id)
        _searchHistory.value = searchHistoryUseCase.getRecentSearchHistory().firstOrNull()
    }

    fun getSearchHistory() = viewModelScope.launch {
        _searchHistory.value = searchHistoryUseCase.getRecentSearchHistory().firstOrNull()
    }

    /**
     * Reports the tools page load only when the warehouse is active and the IOH flag is on.
     */
    fun setIsWarehouseActive(isWHActive: Boolean) {
        _isWarehouseActive.value = isWHActive
        when (isWHActive && isWarehouseIOHEnable()) {
            true -> this.reportToolsHomePageLoadEvent()
            else -> null
        }
    }

    fun reportToolsHomePageLoadEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportWarehouseToolsScreenPageLoadEvent()
    }

    /**
     * Each barcode event type maps to exactly one analytics call, which runs on the caller's
     * thread.
     */
    fun updateBarcodeAnalyticsEvents(event: BarcodeAnalyticsEvents) = when (event) {
        is BarcodeAnalyticsEvents.BarcodeButtonClickSearchInventoryScreenEvent -> analytics.reportBarcodeButtonClickFromSearchInventoryScreenEvent()
        is BarcodeAnalyticsEvents.BarcodeButtonClickToolsScreenEvent -> analytics.reportBarcodeButtonClickFromToolsScreenEvent()
        is BarcodeAnalyticsEvents.InvalidBarcodeScanAgainButtonEvent -> analytics.reportInvalidBarcodeScanAgainClickEvent()
        is BarcodeAnalyticsEvents.InvalidBarcodeErrorScreenCancelButtonEvent -> analytics.reportInvalidBarcodeErrorScreenCancelButtonClickEvent()
        is BarcodeAnalyticsEvents.InvalidBarcodeMessageShownEvent -> analytics.reportBarcodeErrorMessageShownEvent()
        is BarcodeAnalyticsEvents.BarcodeSuccessEvent -> analytics.reportBarcodeSuccessEvent()
    }

    fun isBarcodeScannerFeatureFlagOn(): Boolean {
        return featureFlag.isIOHBarcodeScannerEnabled()
    }

    /**
     * True when any item in the list is CHD; searchInventory and searchNearbyWarehouse call it
     * after each new result.
     */
    fun updateCHDStatus(searchItems: List<InventoryOHItem>) {
        _hasCHDItems.value = searchItems.any { it.consumerHealthIndicator }
    }

    /**
     * Resets both the option text and its index, so the two stay in step.
     */
    fun resetSort() {
        _selectedSortOption.value = sortOptions[0]
        updateSelectedOption(0)
    }

    fun reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?
    ) = viewModelScope.launch(ioDispatcher) {
        analytics.reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(
            productSKU = productSKU,
            displayRank = displayRank,
            productImg = productImg,
            stockStatus = stockStatus
        )
    }

    /**
     * Sends the SKU, list index, first image (or "" when there is none) and stock status of the
     * currently selected item.
     */
    fun reportCHDWarehousePDPFindNearbyButtonClickEvent() = viewModelScope.launch(ioDispatcher) {
        analytics.reportCHDWarehousePDPFindNearbyButtonClickEvent(
            productSKU = _selectedInventoryItem.value.itemNumber.toString(),
            displayRank = _selectedInventoryItemIndex.value.toString(),
            productImg = _selectedInventoryItem.value.images.firstOrNull().orEmpty(),
            stockStatus = _selectedInventoryItem.value.inventoryStatus.toString()
        )
    }

    fun reportCHDFindNearbyArrowDirectionClickEvent(warehouseId: String, itemNumber: String) = viewModelScope.launch(ioDispatcher) {
        analytics.reportCHDFindNearbyArrowDirectionClickEvent(warehouseId, itemNumber)
    }

    fun setCarouselImageUrl(url: String?) {
        carouselImageURL = url.orEmpty()
    }

    companion object {
        /**
         * Search type sent by searchNearbyWarehouse to search by item number rather than
         * description.
         */
        const val ITEM_NUMBER = "itemNumber"
        val sortAllOptions = listOf(
            "Best Match",
            "Stock Status",
            "Price (High to Low)",
            "Price (Low to High)",
        )
        val sortPROptions = listOf(
            "Best Match",
            "Stock Status"
        )
        /**
         * Shared by every instance and changed by sortOptionByTerritory; it starts as the full
         * list.
         */
        var sortOptions: List<String> = sortAllOptions
    }

    /**
     * Empties the nearby cache, so a later refreshList shows an empty list until searchNearby runs
     * again.
     */
    fun cleanCacheNearByItem() {
        nearByItemCache = mutableListOf()
    }

    /**
     * Set by reportWarehouseIOHSearchEvent and sent with the CHD search page-load event; it stays
     * true for the rest of this ViewModel's life.
     */
    private var isIOHSearchHappened: Boolean = false
}
