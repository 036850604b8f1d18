/*
 * Loads in-warehouse savings items for one warehouse, keeps the full list, and derives a
 * department-filtered and sorted list that the screen shows. A fetch collects the use case's flow
 * into a UI state and into _allItems, and applyDepartmentFilter and sortItems then rebuild
 * _filteredItems from that list. Outside the "CA" region, a store observer refetches when a home
 * warehouse state arrives while the last load found nothing. The department and sort change flags
 * are set by the update methods and cleared by the reset methods or on return from the details
 * screen.
 */
package com.eldalix.app.warehouse.warehousesavings.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase
import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.SavingsUIState
import com.eldalix.app.warehouse.warehousesavings.data.model.BFFSavingDepartment
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.domain.usecase.IOHSavingsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected dispatcher is used only by fetchUIRemoteConfigData; fetchTextContent uses
 * Dispatchers.IO, and the other launches use viewModelScope's own dispatcher.
 */
@HiltViewModel
class IOHSavingViewModel @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val iohSavingsUseCase: IOHSavingsUseCase,
    private val bffIOHUserCase: BFFIOHUserCase,
    private val store: Store<GlobalAppState>,
    private val analytics: InventoryIOHAnalytics,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * Holds the id returned by addObserver so onCleared can remove the observer; it stays null
     * when init skips registration for the "CA" region.
     */
    private var stateObserverId: Int? = null

    /**
     * Keeps the latest fetch so a new fetch can cancel it; because the flow is launched into this
     * job's scope, cancelling it also stops the old collection.
     */
    private var fetchJob: Job? = null

    /**
     * The unfiltered items from the last successful fetch; every filter and every best-match reset
     * starts again from this list.
     */
    private val _allItems = MutableStateFlow<List<IOHSavingItem>>(emptyList())
    private val _filteredItems = MutableStateFlow<List<IOHSavingItem>>(emptyList())
    val filteredItems: StateFlow<List<IOHSavingItem>> get() = _filteredItems

    private val _departments = MutableStateFlow<List<BFFSavingDepartment>>(emptyList())
    private val _defaultDisclaimerMessage = MutableStateFlow<String?>(null)
    /**
     * Starts at -1 until init reads the store, and is then updated by the observer after any
     * refetch.
     */
    private var homeWarehouseID: Int = -1

    private val _isFromDetails = MutableStateFlow(false)

    /**
     * Index of the sort choice: 0 best match, 1 stock status, 2 price high to low, 3 price low to
     * high, in the same order as sortAllOptions and the when in sortItems.
     */
    private val _selectedOption = mutableIntStateOf(0)
    /**
     * Exposes the same mutable state object rather than a read-only view, so callers can change
     * the option without setting the sort-changed flag.
     */
    val selectedOption = _selectedOption

    private val _savingsUiState = MutableStateFlow<SavingsUIState>(SavingsUIState.Loading)
    val savingsUiState: StateFlow<SavingsUIState> get() = _savingsUiState

    /**
     * Department numbers picked in the filter; an empty list means no department filter.
     */
    private val _selectedDepartment = mutableStateOf<List<String>>(emptyList())
    val selectedDepartment = _selectedDepartment

    private val _selectedBFFSavingDepartment = mutableStateOf<BFFSavingDepartment?>(null)
    val selectedBFFSavingDepartment = _selectedBFFSavingDepartment

    private val _iohTextContent =
        MutableStateFlow<IOHTextContentConfig?>(null)
    val iohTextContent: StateFlow<IOHTextContentConfig?> get() = _iohTextContent

    private val _isHideTopBar = MutableStateFlow(false)

    /**
     * Keeps the items whose departmentNumber is in the list, or every item when the list is empty,
     * in _allItems order; e.g. items in departments "10", "20" and "20" filtered by ["20"] leave
     * the two "20" items. An empty list also clears the selected department and marks the filter
     * as changed.
     */
    private fun applyDepartmentFilter(departmentNumbers: List<String>) {
        _selectedDepartment.value = departmentNumbers
        if (departmentNumbers.isEmpty()) { // if deselect all then set selected department to null
            updateSelectedDepartment(null)
        }

        val updatedFilteredItems = mutableListOf<IOHSavingItem>()
        _allItems.value.forEach { newItems ->
            if (departmentNumbers.contains(newItems.departmentNumber) || departmentNumbers.isEmpty()) {
                updatedFilteredItems.add(newItems)
            }
        }

        _filteredItems.value = updatedFilteredItems
        // The filter rebuilds the list in fetch order, so a non-default sort is applied again. The
        // guard also stops recursion, because sortItems with option 0 calls back into this method.
        if (selectedOption.intValue != 0) {
            sortItems()
        }
    }

    /**
     * Registers a store observer whose id is kept for removal; the callback reacts only to
     * HomeWarehouse states and ignores all other states.
     */
    private fun observeWarehouseSelectorStates() = viewModelScope.launch {
        stateObserverId = store.state.addObserver {
            if (it is WarehouseDeliveryCodeSelectorState.HomeWarehouse) {
                // A refetch happens only when the last load found nothing. It runs before
                // homeWarehouseID is updated below, so it is passed the id from this state.
                if (_savingsUiState.value == SavingsUIState.NoMatchFound) {
                    fetchAllBffSavingsData(true, it.homeWarehouseId)
                    getHomeWarehouseName()
                }
                homeWarehouseID = it.homeWarehouseId
            }
        }
    }

    // Reset the filtered items when the department filter is cleared
    fun clearDepartmentFilter() {
        // This shows all items, keeping the selected sort.
        applyDepartmentFilter(emptyList())
        _selectedDepartment.value = emptyList()
        _selectedBFFSavingDepartment.value = null
        _isDepartmentFilterChanged.value = true // mark the department filter as changed
    }

    /**
     * The id comes from the argument, or from the store's home warehouse when it is null or -1.
     * Inside the coroutine, a _homeWarehouse id that is set and not -1 overrides both: with an
     * argument of 42 and setHomeWarehouse given id 7, the request uses "7".
     */
    fun fetchAllBffSavingsData(resetData: Boolean = false, warehouseId: Int?) {
        var warehouseID = if (warehouseId == null || warehouseId == -1) store.state.warehouseState.homeWarehouseId else warehouseId

        // Reset Data
        if (resetData) {
            // A reset clears lists and selections before the request, but leaves _savingsUiState
            // as it is until the flow emits.
            this._departments.value = emptyList()
            this._allItems.value = emptyList()
            this._filteredItems.value = emptyList()
            selectedOption.intValue = 0
            _selectedDepartment.value = emptyList()
            _selectedBFFSavingDepartment.value = null
        }

        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val homeWarehouseId = getHomeWarehouse().value.warehouseId
            if (homeWarehouseId != null && homeWarehouseId != -1) {
                warehouseID = homeWarehouseId
            }

            iohSavingsUseCase.fetchBffSavingsData(warehouseID.toString()).onEach {
                when (it) {
                    is Response.Success -> {
                        val res = it.data
                        // A null or empty item list gives NoMatchFound and leaves _allItems and
                        // _filteredItems unchanged, so without a reset the earlier items stay in
                        // place.
                        if (res.iohItems.isNullOrEmpty()) {
                            _savingsUiState.value = SavingsUIState.NoMatchFound
                        } else {
                            // Success carries empty lists; the items reach the screen through
                            // filteredItems instead.
                            _savingsUiState.value = SavingsUIState.Success(emptyList(), emptyList())
                            val filterResult = iohSavingsUseCase.filterIOHSavingResults(res.iohItems!!)

                            // With thumbnails off, each item's images list is replaced, in place,
                            // by at most its single imageUrl.
                            if (isIOHSavingsThumbNailEnabled()) {
                                _allItems.value = filterResult
                            } else {
                                filterResult.forEach { iohSavingItem ->
                                    iohSavingItem.images.clear()
                                    if (!iohSavingItem.imageUrl.isNullOrEmpty()) {
                                        iohSavingItem.images.add(iohSavingItem.imageUrl.toString())
                                    }
                                }
                                _allItems.value = filterResult
                            }

                            // Shows every item and clears any department selection. A non-zero
                            // sort option kept from before, when resetData was false, is applied
                            // again.
                            applyDepartmentFilter(emptyList())
                        }

                        // Departments are replaced only when the response has some; otherwise the
                        // previous departments stay.
                        if (!res.departments.isNullOrEmpty()) {
                            _departments.value =
                                iohSavingsUseCase.formatDepartmentData(res.departments!!) ?: emptyList()
                        }
                    }

                    is Response.Error,
                    is Response.Exception -> {
                        // Error and Exception both become APIError with an empty message.
                        _savingsUiState.value = SavingsUIState.APIError("")
                    }

                    is Response.Loading -> {
                        _savingsUiState.value = SavingsUIState.Loading
                    }
                }
            }.launchIn(this)
        }
    }

    /**
     * Collects on the IO dispatcher and switches to Main for each value written to the state.
     */
    fun fetchTextContent() = viewModelScope.launch(Dispatchers.IO) {
        bffIOHUserCase.iohTextContent().collect {
            withContext(Dispatchers.Main) {
                _iohTextContent.value = it
            }
        }
    }

    /**
     * With the flag off the message is null; otherwise it holds whatever the use case returns.
     */
    fun fetchUIRemoteConfigData() = viewModelScope.launch(dispatcher) {
        val isPDPDefaultDisclaimerMessageEnabled = featureFlag.isPDPDefaultDisclaimerMessageEnabled()
        if (!isPDPDefaultDisclaimerMessageEnabled) {
            _defaultDisclaimerMessage.value = null
        } else {
            _defaultDisclaimerMessage.value = bffIOHUserCase.fetchDefaultDisclaimerMessage()
        }
    }

    fun getDefaultDisclaimerMessage(): StateFlow<String?> = _defaultDisclaimerMessage

    fun getDepartments(): StateFlow<List<BFFSavingDepartment>> = _departments

    private val _homeWarehouse = MutableStateFlow(WarehouseModel())
    fun getHomeWarehouse() = _homeWarehouse

    /**
     * Reads the store once per call; the result does not follow later warehouse changes.
     */
    fun getHomeWarehouseName() = store.state.warehouseState.homeWarehouseName

    fun getIOHSavingItemsByDepartment(departmentNumbers: List<String>) {
        applyDepartmentFilter(departmentNumbers)
    }

    private val _selectedIOHSavingItem =
        MutableStateFlow(IOHSavingItem())
    val selectedIOHSavingItem: StateFlow<IOHSavingItem> get() = _selectedIOHSavingItem.asStateFlow()

    private val _selectedIOHSavingItemImagePosition = MutableStateFlow(0)
    fun getSelectedIOHSavingItemImagePosition() = _selectedIOHSavingItemImagePosition

    fun hideTopBarOnScroll(isHidden: Boolean) {
        _isHideTopBar.value = isHidden
    }

    fun isFromIOHSavingDetailsScreen(): StateFlow<Boolean> = _isFromDetails
    fun isHideTopBar(): StateFlow<Boolean> = _isHideTopBar

    fun isIOHSavingPriceEnabled(): Boolean = featureFlag.isIOHSavingPriceEnabled()
    fun isIOHSavingSortEnabled(): Boolean = featureFlag.isIOHSavingSortEnabled()
    fun isIOHSavingsThumbNailEnabled(): Boolean = featureFlag.isIOHSavingsThumbNailEnabled()

    fun navigateToChangeWarehouse() {
        store.dispatch(
            NavigationAction.NavigateTo(
                "warehouse_tools_to_change_warehouse"
            )
        )
    }

    /**
     * Removes the observer registered in init, if any, so the store does not keep calling a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        stateObserverId?.let { store.state.removeObserver(it) }
    }

    fun reportCategoryPillsClickEvent(categoryClicked: String, isDeselect: Boolean) {
        analytics.reportCategoryPillsClickEvent(
            categoryClicked, isDeselect
        )
    }

    fun reportChangeWarehouseSavingsButtonClick() {
        analytics.reportChangeWarehouseSavingsButtonClick()
    }

    fun reportInWarehouseSavingsPageLoadEvent() {
        analytics.reportInWarehouseSavingsPageLoadEvent()
    }

    fun reportMySavingsProductClickEvent() {
        analytics.reportMySavingsProductClickEvent()
    }

    fun reportSeeAllSavingsButtonClick() {
        analytics.reportSeeAllSavingsButtonClick()
    }

    /**
     * Set to true by updateSelectedDepartment and clearDepartmentFilter, and cleared by
     * resetDepartmentFilterChanged or on return from details.
     */
    private val _isDepartmentFilterChanged = MutableStateFlow(false)
    val isDepartmentFilterChanged: StateFlow<Boolean> = _isDepartmentFilterChanged.asStateFlow()

    fun resetDepartmentFilterChanged() {
        _isDepartmentFilterChanged.value = false
    }

    private val _isSortChanged = MutableStateFlow(false)
    val isSortChanged: StateFlow<Boolean> = _isSortChanged.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every field
     * declared above exists before the observer it may register can fire.
     */
    init {
        homeWarehouseID = store.state.warehouseState.homeWarehouseId
        if (store.state.regionState.deviceRegion != "CA") {
            observeWarehouseSelectorStates()
        }
    }

    fun resetSortChanged() {
        _isSortChanged.value = false
    }

    fun setHomeWarehouse(homeWarehouse: WarehouseModel) {
        _homeWarehouse.value = homeWarehouse
    }

    fun setIsFromIOHSavingDetailsScreen(isFrom: Boolean) {
        _isFromDetails.value = isFrom
        // On return from the details screen, both change flags are cleared so that earlier filter
        // and sort changes are not reported again.
        if (isFrom) {
            // Reset flags when returning from details
            _isDepartmentFilterChanged.value = false
            _isSortChanged.value = false
        }
    }

    fun setSelectedIOHSavingItem(item: IOHSavingItem) {
        _selectedIOHSavingItem.value = item
    }

    fun setSelectedIOHSavingItemImagePosition(position: Int) {
        _selectedIOHSavingItemImagePosition.value = position
    }

    /**
     * Option 0 restores the default order by filtering again, or by copying all items when no
     * department is selected. The sorts then reorder only the current filtered list. Nulls come
     * first in ascending order and last in descending order: prices 12, null and 5 give null, 5,
     * 12 for option 3 and 12, 5, null for option 2.
     */
    fun sortItems() {
        if (selectedOption.intValue == 0) { // if BEST MATCH to make it back to default  option based on selected department items
            if (selectedDepartment.value.isNotEmpty()) { // if user selected any department then show base on selected department items
                applyDepartmentFilter(selectedDepartment.value)
            } else {
                _filteredItems.value = _allItems.value
            }
        }
        _filteredItems.value = when (selectedOption.intValue) {
            1 -> _filteredItems.value.sortedBy { it.inventoryStatus }

            2 -> _filteredItems.value.sortedByDescending { it.originalSellPrice?.toFloat() }

            3 -> _filteredItems.value.sortedBy { it.originalSellPrice?.toFloat() }
            else -> _filteredItems.value // Best match
        }
    }

    /**
     * "PR" gets only the first two options; any other territory, including the default empty one,
     * gets all four.
     */
    fun sortOptionByTerritory(territory: String = "") {
        sortOptions = when {
            (territory.isNotEmpty() && territory == "PR") -> {
                sortPROptions
            }

            else -> {
                sortAllOptions
            }
        }
    }

    /**
     * Acts only when the last load found nothing and the screen is being left. Moving to Loading
     * means the observer no longer refetches on a warehouse change until a later load again finds
     * nothing.
     */
    fun updateSavingsScreenVisibility(isOnScreen: Boolean) {
        if (_savingsUiState.value == SavingsUIState.NoMatchFound && !isOnScreen) {
            // Reset data when leaving the screen
            _savingsUiState.value = SavingsUIState.Loading
            _selectedOption.intValue = 0
            _selectedDepartment.value = emptyList()
            _selectedBFFSavingDepartment.value = null
        }
    }

    fun updateSelectedDepartment(department: BFFSavingDepartment?) {
        _selectedBFFSavingDepartment.value = department
        _isDepartmentFilterChanged.value = true
    }

    /**
     * Any call marks the sort as changed, even when the option is the same, and then sorts the
     * list again.
     */
    fun updateSelectedOption(option: Int) {
        _selectedOption.intValue = option
        _isSortChanged.value = true
        sortItems()
    }

    /**
     * sortOptions is a companion var, so the choice set by sortOptionByTerritory is shared by
     * every instance of this view model.
     */
    companion object {
        val sortAllOptions =
            listOf<String>("Best Match", "Stock Status", "Price (High to Low)", "Price (Low to High)")
        val sortPROptions = listOf<String>("Best Match", "Stock Status")
        var sortOptions = sortAllOptions

    }

}
