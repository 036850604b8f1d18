/*
 * Holds the state behind a warehouse savings screen: it loads saving items and departments for the
 * home warehouse, narrows them by department and reorders them by a chosen sort index. Filtering
 * always starts again from _allItems, while a non-default sort reorders the list that is already
 * filtered. Both paths go through applyDepartmentFilter and sortItems, which call each other. A
 * Store observer, added at creation outside the "CA" region, refetches when the home warehouse
 * changes after an empty result, and onCleared removes it. Other members pass through feature
 * flags, text content, analytics events and navigation, and hold screen flags that the UI reads
 * and resets.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalytics
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehousesavings.data.model.BFFSavingDepartment
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase
import com.eldalix.app.warehouse.warehousesavings.domain.usecase.IOHSavingsUseCase
import com.eldalix.app.warehouse.inventoryonhand.presentation.uistate.SavingsUIState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class IOHSavingViewModel @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val iohSavingsUseCase: IOHSavingsUseCase,
    private val bffIOHUserCase: BFFIOHUserCase,
    private val store: Store<GlobalAppState>,
    private val analytics: InventoryIOHAnalytics
) : ViewModel() {
    /**
     * Unfiltered items from the last successful fetch; the department filter and the Best Match
     * order are always rebuilt from this list.
     */
    private val _allItems = MutableStateFlow<List<IOHSavingItem>>(emptyList())
    private val _filteredItems = MutableStateFlow<List<IOHSavingItem>>(emptyList())
    val filteredItems: StateFlow<List<IOHSavingItem>> = _filteredItems
    private val _departments = MutableStateFlow<List<BFFSavingDepartment>>(emptyList())
    private val _defaultDisclaimerMessage = MutableStateFlow<String?>(null)
    /**
     * Holds -1 only until init reads the store's home warehouse id; fetchAllBffSavingsData reads
     * it again before each request.
     */
    private var homeWarehouseID = -1
    private val _isFromDetails = MutableStateFlow(false)
    /**
     * Index into sortOptions: 0 Best Match, 1 Stock Status, 2 price high to low, 3 price low to
     * high, as mapped in sortItems.
     */
    private val _selectedOption = mutableIntStateOf(0) // Initial selection
    val selectedOption: MutableIntState = _selectedOption
    private val _savingsUiState = MutableStateFlow<SavingsUIState>(SavingsUIState.Loading)
    val savingsUiState: StateFlow<SavingsUIState> = _savingsUiState
    private val _selectedDepartment = mutableStateOf(emptyList<String>())
    val selectedDepartment: MutableState<List<String>> = _selectedDepartment
    private val _selectedBFFSavingDepartment = mutableStateOf<BFFSavingDepartment?>(null)
    val selectedBFFSavingDepartment: MutableState<BFFSavingDepartment?> = _selectedBFFSavingDepartment
    private val _iohTextContent = MutableStateFlow<IOHTextContentConfig?>(null)
    val iohTextContent: StateFlow<IOHTextContentConfig?> = _iohTextContent
    private val _isHideTopBar = MutableStateFlow(false)
    private val _homeWarehouse = MutableStateFlow(WarehouseModel())
    private val _selectedIOHSavingItem = MutableStateFlow(IOHSavingItem())
    /**
     * Id returned by the store when the observer is added; it stays null when no observer was
     * registered, so onCleared then has nothing to remove.
     */
    private var stateObserverId: Int? = null
    private var fetchJob: Job? = null
    /**
     * The two changed flags are raised by user actions and lowered by the reset methods or by
     * returning from the details screen.
     */
    private val _isDepartmentFilterChanged = MutableStateFlow(false)
    val isDepartmentFilterChanged: StateFlow<Boolean> = _isDepartmentFilterChanged.asStateFlow()
    private val _isSortChanged = MutableStateFlow(false)
    val isSortChanged: StateFlow<Boolean> = _isSortChanged.asStateFlow()
    private val _selectedIOHSavingItemImagePosition = MutableStateFlow(0)

    init {
        homeWarehouseID = store.state.warehouseState.homeWarehouseId
        // Warehouse changes are watched only outside the "CA" region; there the observer id stays
        // null.
        if(store.state.regionState.deviceRegion != "CA") observeWarehouseSelectorStates()
    }

    /**
     * An empty list means no filter, because the predicate is then true for every item, so all of
     * _allItems shows in loaded order. With departments ["12","40"] only items whose
     * departmentNumber is one of those remain. A non-zero sort is then reapplied to the new
     * subset; at 0 the loaded order already is Best Match.
     */
    private fun applyDepartmentFilter(departmentNumbers: List<String>) {
        _selectedDepartment.value = departmentNumbers
        // Clearing the filter also clears the chosen department object and raises the filter
        // changed flag, including when a fetch resets the view.
        if(departmentNumbers.isEmpty()) updateSelectedDepartment(null)
        _filteredItems.value =
            _allItems.value.filter { it.departmentNumber in departmentNumbers || departmentNumbers.isEmpty() }

        if (selectedOption.intValue != 0) {
            sortItems()
        }
    }

    private fun observeWarehouseSelectorStates() = viewModelScope.launch {
        stateObserverId = store.state.addObserver { state ->
            when (state) {
                is WarehouseDeliveryCodeSelectorState.HomeWarehouse -> {
                    // A refetch happens only if the last result was empty; in other states the new
                    // id is just recorded.
                    if (_savingsUiState.value ==  SavingsUIState.NoMatchFound) {
                        fetchAllBffSavingsData(true)
                        getHomeWarehouseName()
                    }
                    // Stored after the fetch call, which reads the id from the store itself, so
                    // the request does not depend on this assignment.
                    homeWarehouseID = state.homeWarehouseId
                }
            }
        }
    }

    /**
     * All items are shown, keeping the selected sort.
     */
    fun clearDepartmentFilter() {
        // applyDepartmentFilter already resets the list and department, and keeps a non-zero sort
        // applied to all items.
        applyDepartmentFilter(emptyList())
        _selectedDepartment.value = emptyList()
        _selectedBFFSavingDepartment.value = null
        _isDepartmentFilterChanged.value = true
    }


    fun fetchAllBffSavingsData(reset: Boolean = false) {
        homeWarehouseID = store.state.warehouseState.homeWarehouseId
        // Clears loaded data, sort and department filter before reloading
        if(reset) {
            _departments.value = emptyList()
            _allItems.value = emptyList()
            _filteredItems.value = emptyList()
            _selectedOption.intValue = 0
            _selectedDepartment.value = emptyList()
            _selectedBFFSavingDepartment.value = null
        }

        // A fetch still running is cancelled, so its late answer cannot overwrite this one's.
        fetchJob?.cancel()
        // Collection runs on viewModelScope's main dispatcher, and launchIn(this) makes it a child
        // of fetchJob, so the cancel above also stops an older flow's emissions.
        fetchJob = viewModelScope.launch {
            iohSavingsUseCase.fetchBffSavingsData(homeWarehouseID.toString())
                .onEach { response ->
                    when (response) {
                        is Response.Success -> {
                            val iohItems = response.data.iohItems
                            // A null or empty item list is shown as no match, and previous items
                            // stay in place unless reset cleared them.
                            if (iohItems == null || iohItems.isEmpty()) {
                                _savingsUiState.value = SavingsUIState.NoMatchFound
                            } else {
                                // The Success state carries empty lists; the items themselves
                                // reach the UI through filteredItems.
                                _savingsUiState.value = SavingsUIState.Success(emptyList(), emptyList())
                                val filteredItems = iohSavingsUseCase.filterIOHSavingResults(iohItems)
                                if (isIOHSavingsThumbNailEnabled()) {
                                    _allItems.value = filteredItems
                                } else {
                                    // Without thumbnails only the main image is shown
                                    filteredItems.forEach {
                                        // Items are changed in place. Any thumbnail list is
                                        // dropped and replaced by imageUrl alone, so an item with
                                        // four images and an image URL ends with one image, and
                                        // one without a URL ends with none.
                                        it.images.clear()
                                        if (it.imageUrl?.isNotEmpty() == true) {
                                            it.images.add(it.imageUrl.toString())
                                        }
                                    }
                                    _allItems.value = filteredItems
                                }
                               // Loading new items removes any department filter, then reapplies a
                               // non-zero sort to the full list.
                               applyDepartmentFilter(emptyList())
                            }
                            // Handle departments data safely
                            val departments = response.data.departments
                            // Departments are replaced only when the response has some, even when
                            // its item list was empty; otherwise the earlier list stays, which
                            // after a reset is empty.
                            if (!departments.isNullOrEmpty()) {
                                _departments.value = iohSavingsUseCase.formatDepartmentData(departments) ?: emptyList()
                            }
                        }

                        is Response.Error, is Response.Exception -> {
                            // Both failure kinds map to the same error state with an empty
                            // message.
                            _savingsUiState.value = SavingsUIState.APIError("")
                        }

                        is Response.Loading -> {
                            _savingsUiState.value = SavingsUIState.Loading
                        }
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * Collects on the IO dispatcher and switches to Main for each value, so the state flow is
     * written from the main thread. Each call starts a new collector.
     */
    fun fetchTextContent() = viewModelScope.launch(Dispatchers.IO) {
        val modelFlow = bffIOHUserCase.iohTextContent()
        modelFlow.collect { data ->
            withContext(Dispatchers.Main) {
                _iohTextContent.value = data
            }
        }
    }

    fun fetchUIRemoteConfigData() = viewModelScope.launch {
        // When the flag is off, the message is cleared and no request is made.
        if (!featureFlag.isPDPDefaultDisclaimerMessageEnabled()) {
            _defaultDisclaimerMessage.value = null
            return@launch
        }
        val disclaimerMessage = bffIOHUserCase.fetchDefaultDisclaimerMessage()
        _defaultDisclaimerMessage.value = disclaimerMessage
    }

    fun getDefaultDisclaimerMessage(): StateFlow<String?> {
        return _defaultDisclaimerMessage
    }

    fun getDepartments(): StateFlow<List<BFFSavingDepartment>> {
        return _departments
    }

    fun getHomeWarehouse(): MutableStateFlow<WarehouseModel> {
        return _homeWarehouse
    }

    fun getHomeWarehouseName(): String {
        return store.state.warehouseState.homeWarehouseName
    }

    fun getIOHSavingItemsByDepartment(departmentNumbers: List<String>){
        applyDepartmentFilter(departmentNumbers)
    }

    fun getSelectedIOHSavingItem(): StateFlow<IOHSavingItem> {
        return _selectedIOHSavingItem.asStateFlow()
    }

    fun getSelectedIOHSavingItemImagePosition(): MutableStateFlow<Int>{
        return  _selectedIOHSavingItemImagePosition
    }

    fun hideTopBarOnScroll(isHideTopBar: Boolean) {
        _isHideTopBar.value = isHideTopBar
    }

    fun isFromIOHSavingDetailsScreen(): StateFlow<Boolean> {
        return _isFromDetails
    }

    fun isHideTopBar(): StateFlow<Boolean> {
        return _isHideTopBar
    }

    fun isIOHSavingPriceEnabled(): Boolean = featureFlag.isIOHSavingPriceEnabled()

    fun isIOHSavingSortEnabled(): Boolean = featureFlag.isIOHSavingSortEnabled()

    fun isIOHSavingsThumbNailEnabled(): Boolean = featureFlag.isIOHSavingsThumbNailEnabled()

    fun navigateToChangeWarehouse() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_change_warehouse"))
    }

    override fun onCleared() {
        super.onCleared()
        // Only an observer registered in init is removed; without this step the store would keep
        // calling back into a cleared model.
        stateObserverId?.let {
            store.state.removeObserver(it)
        }
    }

    fun reportCategoryPillsClickEvent(categoryClicked: String, isCategoryPillSelected: Boolean){
        analytics.reportCategoryPillsClickEvent(categoryClicked, isCategoryPillSelected)
    }

    fun reportChangeWarehouseSavingsButtonClick(){
       analytics.reportChangeWarehouseSavingsButtonClick()
    }

    fun reportInWarehouseSavingsPageLoadEvent(){
        analytics.reportInWarehouseSavingsPageLoadEvent()
    }

    fun reportMySavingsProductClickEvent(){
        analytics.reportMySavingsProductClickEvent()
    }

    fun reportSeeAllSavingsButtonClick(){
        analytics.reportSeeAllSavingsButtonClick()
    }

    fun resetDepartmentFilterChanged() {
        _isDepartmentFilterChanged.value = false
    }

    fun resetSortChanged() {
        _isSortChanged.value = false
    }

    fun setHomeWarehouse(homeWarehouse: WarehouseModel) {
        _homeWarehouse.value = homeWarehouse
    }

    fun setIsFromIOHSavingDetailsScreen(isNavigatedFromIOHSavingDetailsScreen: Boolean) {
        _isFromDetails.value = isNavigatedFromIOHSavingDetailsScreen
        // Coming back from item details lowers both changed flags, so the list does not react as
        // if the user had just changed the filter or sort.
        if(isNavigatedFromIOHSavingDetailsScreen){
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

    fun sortItems() {
        // Best Match rebuilds the list from _allItems, re-filtering by the chosen departments,
        // because earlier sorts replaced _filteredItems and lost the loaded order. Going from 3
        // back to 0 restores the fetched order. With the index at 0, applyDepartmentFilter does
        // not call back into sortItems.
        if (selectedOption.intValue == 0) {
            if (selectedDepartment.value.isNotEmpty()) applyDepartmentFilter(selectedDepartment.value)
            else _filteredItems.value = _allItems.value
        }

        // The other indices reorder whatever is currently filtered. Kotlin's sortedBy orders null
        // keys first, so items without a price come first in low-to-high and last in high-to-low.
        _filteredItems.value = when (selectedOption.intValue) {
            0 -> _filteredItems.value // Best Match: Keep default order
            1 -> _filteredItems.value.sortedBy { it.inventoryStatus } // Stock Status
            2 -> _filteredItems.value.sortedByDescending { it.originalSellPrice?.toFloat() } // Price (High to Low)
            3 -> _filteredItems.value.sortedBy { it.originalSellPrice?.toFloat() } // Price (Low to High)
            else -> _filteredItems.value
        }
    }

    fun sortOptionByTerritory(territory: String = "") {
        // Only "PR" gets the two options without price; sortOptions lives in the companion, so
        // every instance shares this choice.
        sortOptions = if (territory.isNotEmpty() && territory == "PR") {
            sortPROptions
        } else sortAllOptions
    }

    fun updateSavingsScreenVisibility(isSavingsScreenVisible: Boolean){
            // Leaving the screen after an empty result puts it back to Loading and clears the sort
            // and department; the department filter changed flag is left as it was.
            if(_savingsUiState.value == SavingsUIState.NoMatchFound && !isSavingsScreenVisible) {
                _savingsUiState.value = SavingsUIState.Loading
                _selectedOption.intValue = 0
                _selectedDepartment.value = emptyList()
                _selectedBFFSavingDepartment.value = null
            }
    }

    fun updateSelectedDepartment(newSelectedDepartment: BFFSavingDepartment?) {
        _selectedBFFSavingDepartment.value = newSelectedDepartment
        _isDepartmentFilterChanged.value = true
    }

    /**
     * Raises the sort changed flag, then reorders right away through sortItems.
     */
    fun updateSelectedOption(option: Int) {
        _selectedOption.intValue = option
        _isSortChanged.value = true
        sortItems()
    }

    /**
     * The list order matches the indices sortItems handles, so the strings and the when branches
     * must change together.
     */
    companion object {
        val sortAllOptions =
            listOf("Best Match", "Stock Status", "Price (High to Low)", "Price (Low to High)")
        val sortPROptions = listOf("Best Match", "Stock Status")
        var sortOptions = sortAllOptions
    }
}
