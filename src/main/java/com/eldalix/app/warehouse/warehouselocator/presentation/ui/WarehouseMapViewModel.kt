/*
 * Acts as the Compose-facing state holder for the warehouse locator map and its search, filter and
 * home-warehouse flows. Typed text goes through getSearchSuggestions to the geocoder, and a picked
 * point goes to getSearchResultList. Map pins come from getLocatorPins, which passes the result to
 * updateZoomLocationDetails and zoomToLocation to choose a camera point or bounds. Region and
 * province are set by setRegionAndProvince or by the store observer, and they key both the
 * home-warehouse storage and the filter list. Filter edits stay in a draft list until
 * onApplyFilterButtonClick commits them to the shared filterManager. The store observer is
 * registered in init and removed in onCleared.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.core.telemetry.TransactionType
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseState
import com.eldalix.app.statemanagement.locale.LocaleState
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCase
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouselocator.presentation.component.WarehouseLandingState
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics
import com.eldalix.app.warehouse.warehousemain.data.model.ChangeWarehouseConfig
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManager
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseSelectionEvent
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt supplies every dependency; in the shown code the application context is used only to read
 * string resources for the no-result messages and the current-location label.
 */
@HiltViewModel
class WarehouseMapViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val store: Store<GlobalAppState>,
    private val locationUtil: LocationUtil,
    private val dataStorePrefManager: DataStorePrefManager,
    private val warehouseToolsUserCase: WarehouseToolsUserCase,
    private val repository: WarehouseRepository,
    private val analytics: WarehouseAnalytics,
    internal val logger: Logger,
    private val filterManager: WarehouseFilterManager,
    private val geocoder: Geocoder,
    internal val telemetry: Telemetry,
    private val featureFlag: FeatureFlag,
    private val configuration: Configuration,
    private val warehouseStringUseCase: WarehouseStringUseCase
) : ViewModel() {

    var searchTextState by mutableStateOf("")
    var state by mutableStateOf(WarehouseLandingState())
    var mapViewVisibilityState by mutableStateOf(true)
    var locationServiceEnablePromptState by mutableStateOf(false)
    var locationServiceEnabled by mutableStateOf(false)
    var searchResultVisibilityState by mutableStateOf(false)
    var clearSearchVisibilityState by mutableStateOf(false)
    var searchSuggestionsNotFound by mutableStateOf(false)
    /**
     * Starts as degenerate bounds at the origin and is replaced only by zoomToLocation when it
     * frames several points.
     */
    var zoomLocationLatLngBoundState by mutableStateOf(LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0)))
    var zoomLocationLatLngState by mutableStateOf(LatLng(0.0, 0.0))
    /**
     * LatLng(0.0, 0.0) here and in searchedLocation means no location is known yet;
     * onApplyFilterButtonClick relies on that to choose between them.
     */
    var userCurrentLocation by mutableStateOf(LatLng(0.0, 0.0))
    var searchedLocation by mutableStateOf(LatLng(0.0, 0.0))
    /**
     * Only setRegionAndProvince writes region from outside this property, so the suggestion query,
     * regionKey and the filter list stay in step with it.
     */
    var region = ""
        private set
    /**
     * Written directly by the store observer on a province change, without reloading the home
     * warehouse or the filters; the next setRegionAndProvince or search picks it up.
     */
    internal var province = ""
    var permissionEnabled by mutableStateOf(false)
    var shouldShowRationalePermission by mutableStateOf(false)
    var shouldShowLocationPermissionScreen by mutableStateOf(false)
    private var isFromPharmacy: Boolean = false
    private var isFromSettingsMenu: Boolean = false
    /**
     * Zero means no home warehouse, and updateZoomLocationDetails skips the favourite zoom in that
     * case.
     */
    var favouriteWareHouseId by mutableIntStateOf(0)
    /**
     * Kept so that onCleared can detach the same observer it registered.
     */
    private var stateObserverId: Int? = null
    /**
     * Seeded in init from the store snapshot, so it is correct before the first NetworkState event
     * arrives.
     */
    var isInternetAvailable: MutableStateFlow<Boolean>

    private val _searchSuggestionList = MutableStateFlow<List<Address>>(emptyList())
    /**
     * Holds the raw search results, including upcoming warehouses, while state.wareHouses gets the
     * filtered copy.
     */
    internal val _searchWarehouseResultList = MutableStateFlow<List<WarehouseModel>>(emptyList())
    var fromInventorySearch: Boolean = false
    var isBDWarehouseSelected = false
    private var isFromNotifications = false
    private var roadShow = ""

    var filterVisibilityState by mutableStateOf(false)
    /**
     * Draft filter list edited by the filter sheet; filterManager only sees it once
     * onApplyFilterButtonClick runs.
     */
    private val _warehouseFilterResultList = MutableStateFlow(listOf<FilterModel>())
    private val _isFilterEnabled = MutableLiveData(true)
    var warehouseFilterValueState by mutableStateOf(false)
    var warehouseFilterBadgeCount by mutableIntStateOf(0)
    var warehouseFilterBadgeVisibilityState by mutableStateOf(false)
    /**
     * Holds the warehouse last loaded by getWarehouseDetails or set through storeWarehouseObject;
     * null until then.
     */
    private val _warehouse = MutableStateFlow<WarehouseModel?>(null)
    val warehouse: StateFlow<WarehouseModel?> = _warehouse.asStateFlow()
    var warehousePinClicked by mutableStateOf(false)
    var buildVersion = Build.VERSION.SDK_INT
    /**
     * Only getHomeWareHouse writes it, and only when the stored id differs, so observers do not
     * get repeated equal values.
     */
    private val _myWarehouseId = MutableLiveData<Int>()
    var isFromWarehouseSelector by mutableStateOf(false)
    var warehouseSelectorScreenState by mutableStateOf("")
    private val _filterButtonFocus = MutableStateFlow(false)

    /**
     * The order matters: isInternetAvailable must exist before the observer can write to it. The
     * badge count then reflects filters already active in the shared filterManager.
     */
    init {
        isInternetAvailable = MutableStateFlow(store.state.networkState.isConnectionAvailable)
        observeNetworkState()
        getUpdatedBadgeCount()
    }

    val searchSuggestionList: StateFlow<List<Address>>
        get() = _searchSuggestionList.asStateFlow()

    /**
     * A query of "Main St" asks the geocoder for at most 5 matching addresses and publishes them.
     * searchSuggestionsNotFound is set whenever the answer is empty, and the UI uses it to show
     * the no-result view.
     */
    fun getSearchSuggestions(query: String) {
        clearSearchSuggestionList()
        // A non-empty query is widened with the current region, and with the province too for CA.
        // For example, "Main St" with province ON and region CA becomes "Main St, ON, CA". An
        // empty query only clears the list; the geocoder is not asked.
        var mQuery = query
        if (query.isNotEmpty()) {
            if(region == "CA"){
                mQuery = "$query, $province, $region"
            }else {
                mQuery = "$query, $region"
            }
        }else{
            clearSearchSuggestionList()
            return
        }
        viewModelScope.launch {
            try {
                // On API 33 and later, the listener overload of getFromLocationName delivers
                // results through the callback. Older versions use the blocking overload moved
                // onto Dispatchers.IO, and only that path drops a first entry that has no admin
                // area.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocationName(mQuery, 5) { addresses ->
                        if (addresses.isNotEmpty()) {
                            searchSuggestionsNotFound = false
                            _searchSuggestionList.value = addresses
                        } else {
                            searchSuggestionsNotFound = true
                            _searchSuggestionList.value = emptyList()
                        }
                    }
                } else {
                    val fromLocationName = withContext(Dispatchers.IO) { geocoder.getFromLocationName(mQuery, 5) }

                    // Drop the first suggestion when it has no administrative area
                    if (!fromLocationName.isNullOrEmpty() && fromLocationName[0].adminArea.isNullOrEmpty()) {
                        fromLocationName.remove(fromLocationName[0])
                    }

                    val list: List<Address>
                    // The drop above can empty a one-item list, which then counts as no
                    // suggestions found.
                    if (!fromLocationName.isNullOrEmpty()) {
                        list = fromLocationName
                        searchSuggestionsNotFound = false
                    } else {
                        list = emptyList()
                        searchSuggestionsNotFound = true
                    }
                    _searchSuggestionList.value = list
                }
            } catch (e: Exception) {
                clearSearchSuggestionList()
                searchSuggestionsNotFound = true
            }
        }
    }

    fun getIsFromInvSearch(): Boolean {
        return fromInventorySearch
    }

    fun getIsBDWarehouseSelected(): Boolean {
        return isBDWarehouseSelected
    }

    fun setIsBDWarehouseSelected(value: Boolean) {
        isBDWarehouseSelected = value
    }

    fun setIsFromNotifications(value: Boolean, roadShow: String) {
        isFromNotifications = value
        this.roadShow = roadShow
    }

    fun getIsFromNotifications(): Pair<Boolean, String> {
        return Pair(isFromNotifications, roadShow)
    }

    fun setIsFromInvSearch(value: Boolean) {
        fromInventorySearch = value
    }

    fun getIsFromPharmacy(): Boolean {
        return isFromPharmacy
    }

    fun setIsFromPharmacy(value: Boolean) {
        isFromPharmacy = value
    }

    fun getIsFromSettingsMenu(): Boolean {
        return isFromSettingsMenu
    }

    fun setIsFromSettingsMenu(value: Boolean) {
        isFromSettingsMenu = value
    }

    /**
     * Reads the stored home warehouse for the current regionKey. Canada is stored per province, so
     * each CA province has its own home warehouse.
     */
    fun getHomeWareHouse() {
        viewModelScope.launch {
            val fetchedHomeWarehouseId = dataStorePrefManager.getHomeWarehouse(regionKey)
            if (fetchedHomeWarehouseId != favouriteWareHouseId) {
                favouriteWareHouseId = fetchedHomeWarehouseId
                _myWarehouseId.value = favouriteWareHouseId
            }
        }
    }

    /**
     * Used in the no-result title: an empty search box shows the localized current-location label
     * instead.
     */
    private fun getLocationText(): String {
        return searchTextState.ifEmpty {
            context.getString(R.string.Current_Location)
        }
    }

    fun clearSearchSuggestionList() {
        _searchSuggestionList.value = emptyList()
    }

    fun clearSearchWarehouseResultList() {
        _searchWarehouseResultList.value = emptyList()
    }

    /**
     * Accepts only CA, US or PR, compared without case, and returns the locale's own spelling. A
     * device country of "GB" or an empty country gives "US".
     */
    val regionFromDeviceLocale: String
        get() {
            val deviceRegion = store.state.localeState.deviceLocale.country
            return if (regionIsValid(deviceRegion)) deviceRegion else "US"
        }

    private fun regionIsValid(region: String): Boolean {
        return "CA".equals(region, ignoreCase = true) ||
                "US".equals(region, ignoreCase = true) ||
                "PR".equals(region, ignoreCase = true)
    }

    /**
     * Despite the name, the observer reacts to four kinds of store change. Home-warehouse changes
     * reload the favourite id, and region changes reset region (keeping the current province),
     * home warehouse, filter list and active filters. Province changes only store the province,
     * and network changes update isInternetAvailable.
     */
    private fun observeNetworkState() {
        stateObserverId = store.state.addObserver { state ->
            when (state) {
                is HomeWarehouseState -> getHomeWareHouse()
                is LocaleState.Region -> {
                    setRegionAndProvince(selectedRegion = state.deviceRegion, selectedProvince = province)
                    resetWarehouseFilters()
                }
                is LocaleState.Province -> province = state.deviceProvince
                is NetworkState -> isInternetAvailable.value = state.isConnectionAvailable
            }
        }
    }

    /**
     * Builds the Locale with the region code passed as its single, language argument.
     */
    val deviceLocale: Locale get() = Locale(region)

    val searchWarehouseResultList: StateFlow<List<WarehouseModel>>
        get() = _searchWarehouseResultList.asStateFlow()

    val wareHouseObject: WarehouseModel?
        get() = warehouse.value

    /**
     * Nullable so callers can clear the selected warehouse.
     */
    fun storeWarehouseObject(warehouseModel: WarehouseModel?) {
        _warehouse.value = warehouseModel
    }

    /**
     * Fetches the locator pins from the repository and updates the zoom location details.
     *
     * @param lng The LatLng object representing the user's current location. If non-null, it is
     * stored as the user's current location.
     */
    fun getLocatorPins(lng: LatLng?, zoomToFavouriteWarehouse : Boolean = false) {
        val transactionId = telemetry.createTransaction(WarehouseConstant.TransactionTypeEnum.FETCH_WAREHOUSES)

        if (lng != null) {userCurrentLocation = lng}
        viewModelScope.launch {
            repository.getLocatorPins(lng, isFromPharmacy).collectLatest{resource ->
                when(resource) {
                    is Response.Success -> {
                        state = state.copy(isLoading = false, wareHouses = resource.data)
                        updateZoomLocationDetails(resource.data ?: listOf(), lng, zoomToFavouriteWarehouse)

                        telemetry.stopTransaction(transactionId)

                    }

                    is Response.Error -> {
                        state = WarehouseLandingState(isLoading = false, error = resource.message)
                        telemetry.stopTransaction(transactionId)
                        logger.error(WAREHOUSE_LOCATOR_PINS_API, API_ERROR, buildAPICallException(resource.code, resource.message))
                    }

                    is Response.Exception -> {
                        state = WarehouseLandingState(isLoading = false, error = resource.e.message)
                        telemetry.sendException(resource.e)
                        telemetry.stopTransaction(transactionId)
                    }

                    is Response.Loading -> {
                        state = state.copy(isLoading = true)
                    }
                }

            }
        }
    }

    /**
     * CA combines region and province, so region "CA" with province "ON" gives "CAON"; any other
     * region, such as "US", is used alone.
     */
    private val regionKey: String
        get() {
            var regionKey = region
            if (region == "CA") {
                regionKey = region + province
            }
            return regionKey
        }

    /**
     * The flag is read each time, so toggling it changes the list on the next region change.
     */
    private fun generateWarehouseFilterList(refreshFilters: Boolean) {
        _warehouseFilterResultList.value = if(isDisableWarehouseBD()) filterManager.getWarehouseFilterList(region, true) else {
            filterManager.getWarehouseFilterList(region, false)
        }
    }

    /**
     * searchedLocation is set before the request, so a later filter apply repeats the search
     * around the same point. includeUpcomingWH is passed to the repository, but the map state
     * always drops upcoming warehouses through excludeUpcomingWarehouses.
     */
    fun getSearchResultList(latLng: LatLng, activeFilters: List<FilterModel>?, includeUpcomingWH: Boolean = true) {
        viewModelScope.launch {
            searchedLocation = latLng
            repository.getWarehouseSearchResultList(latLng, activeFilters, includeUpcomingWH).collectLatest { resource ->
                when (resource) {
                    is Response.Success -> {
                        state = state.copy(isLoading = false, wareHouses = excludeUpcomingWarehouses(
                            resource.data ?: listOf()), filterList = emptyList())
                        // The raw list still includes upcoming warehouses; a null or empty result
                        // is normalised to an empty list just below.
                        _searchWarehouseResultList.value = resource.data
                        if (resource.data.isNullOrEmpty()) {
                            clearSearchWarehouseResultList()
                        } else searchSuggestionsNotFound = false
                    }

                    is Response.Error -> {
                        // Error and Exception replace the state with empty filterList and
                        // warehouses, so the zoom step below is skipped for them.
                        state = WarehouseLandingState(
                            isLoading = false, error = resource.message, filterList = emptyList()
                        )

                    }

                    is Response.Exception -> {
                        state = WarehouseLandingState(
                            isLoading = false, error = resource.e.message, filterList = emptyList()
                        )
                    }

                    is Response.Loading -> {
                        // Loading clears the previous error and result list, so no stale results
                        // show while the request runs.
                        state = state.copy(isLoading = true, error = null)
                        clearSearchWarehouseResultList()
                    }
                }
                // This runs after every emission. During loading, state.wareHouses may still hold the
                // previous result, and then the searched point still becomes the zoom target.
                if (state.wareHouses.isNotEmpty()) {
                    userCurrentLocation = latLng
                    zoomLocationLatLngState = latLng
                }
            }
        }
    }

    /**
     * isPinClicked defaults to true. Callers that load details without a pin tap pass false, so
     * warehousePinClicked does not claim a tap happened.
     */
    fun getWarehouseDetails(warehouseId: Int, isPinClicked: Boolean = true) {
        viewModelScope.launch {
            repository.getWarehouseDetails(warehouseId).collectLatest { resource ->
                when (resource) {
                    is Response.Success -> {
                        storeWarehouseObject(resource.data)
                        warehousePinClicked = isPinClicked
                    }

                    is Response.Error -> {
                        state = WarehouseLandingState(isLoading = false, error = resource.message)
                    }

                    is Response.Exception -> {
                        state = WarehouseLandingState(isLoading = false, error = resource.e.message)
                    }

                    is Response.Loading -> {
                        state = state.copy(isLoading = true)
                    }
                }
            }
        }
    }

    fun setFilterButtonFocus(bool: Boolean) {
        _filterButtonFocus.value = bool
    }

    /**
     * Returns the mutable flow typed as read-only, so callers can only observe it.
     */
    fun getFilterButtonFocus(): StateFlow<Boolean> {
        return _filterButtonFocus
    }

    val warehouseFilterResultList: StateFlow<List<FilterModel>>
        get() = _warehouseFilterResultList.asStateFlow()


    val isFilterEnabled: LiveData<Boolean>
        get() = _isFilterEnabled

    val activeFilters: List<FilterModel>
        get() = filterManager.activeFilters

    fun getUpdatedBadgeCount() {
        // Counts the committed filters in filterManager, not the draft list, so unapplied checks
        // do not change the badge.
        warehouseFilterBadgeCount = activeFilters.count { it.isSelected.value }
        warehouseFilterBadgeVisibilityState = warehouseFilterBadgeCount > 0
    }

    /**
     * Gives 0 → "", 3 → "3" and 12 → "9+"; the empty string hides the badge text.
     */
    fun getBadgeCount(): String {
        return if (warehouseFilterBadgeCount != 0) if (warehouseFilterBadgeCount > 9) "9+" else "$warehouseFilterBadgeCount" else ""
    }

    /**
     * The wording depends on connectivity. The searched text, or the current-location label when
     * the box is empty, is quoted and followed by a period.
     */
    val errorTitleForNoSearchView: String
        get() = if (isInternetAvailable.value) context.getString(R.string.Search_SuggestionNotFound) + " \"" + getLocationText() + "\"." else context.getString(
            R.string.Search_SuggestionNotFound_no_internet
        ) + " \"" + getLocationText() + "\"."

    val errorTextForNoSearchView: String
        get() {
            // A non-empty badge means committed filters exist, so the message suggests checking
            // filters instead of spelling.
            val badgeCount = getBadgeCount()
            return if (isInternetAvailable.value) {
                if (badgeCount.isNotEmpty() && badgeCount != "0") {
                    context.getString(R.string.Search_CheckFilterOrRetry)
                } else {
                    context.getString(R.string.Search_CheckSpellingOrRetry)
                }
            } else {
                context.getString(R.string.warehouse_no_internet_connection)
            }
        }

    /**
     * Written asynchronously; a read through locationPermissionPromptState right after this call
     * may still see the old value.
     */
    fun setLocationPermissionPromptState(permissionDialogShown: Boolean) {
        viewModelScope.launch { dataStorePrefManager.setLocationPermissionPromptState(permissionDialogShown) }
    }

    // Reads the stored prompt state synchronously, blocking the caller
    val locationPermissionPromptState: Boolean
        /**
         * runBlocking suspends nothing; it holds the calling thread until the DataStore read
         * finishes.
         */
        @Throws(InterruptedException::class)
        get() = runBlocking { dataStorePrefManager.getLocationPermissionPromptState() }

    /**
     * Commits the draft filters first, so the search and the badge count below use the new
     * selection. The search is skipped only when the text is non-empty, the last lookup found
     * nothing and no suggestions remain, for example "xyz" with no matches. It uses
     * searchedLocation, or userCurrentLocation while searchedLocation is still the origin.
     */
    fun onApplyFilterButtonClick(showSearchResults: Boolean = true) {
        filterManager.setActiveFilters(warehouseFilterResultList.value)

        if (!searchSuggestionsNotFound || searchTextState == "" || _searchSuggestionList.value.isNotEmpty()) {
            getSearchResultList(
                latLng = if (searchedLocation.latitude == 0.0 && searchedLocation.longitude == 0.0)
                    userCurrentLocation
                else searchedLocation, activeFilters
            )
        }

        // Passing false keeps the map visible, for callers that apply filters without opening the
        // results list.
        if (showSearchResults) {
            mapViewVisibilityState = false
            searchResultVisibilityState = true
        }
        getUpdatedBadgeCount()
    }

    private fun resetWarehouseFilters() {
        filterManager.resetWarehouseFilters(isFromWarehouseSelector)
    }

    /**
     * The home warehouse is reloaded because regionKey changes with region and province. The
     * filter list is rebuilt for the new region.
     */
    fun setRegionAndProvince(selectedRegion: String, selectedProvince: String, refreshFilters: Boolean = true) {
        region = selectedRegion
        province = selectedProvince

        getHomeWareHouse()
        generateWarehouseFilterList(refreshFilters = refreshFilters)
    }

    fun setFilterVisibility(isEnabled: Boolean) {
        _isFilterEnabled.value = isEnabled
    }

    val gasStationComingSoonString: String
        get() = warehouseStringUseCase.gasStationComingSoonString

    val gasStationOpenInADayString: String
        get() = warehouseStringUseCase.gasStationOpenInADayString

    val gasStationOpenInDaysString: String
        get() = warehouseStringUseCase.gasStationOpenInDaysString

    /**
     * Keeps only warehouses whose opening date is not in the future, in their original order.
     */
    internal fun excludeUpcomingWarehouses(warehouseList: List<WarehouseModel>): List<WarehouseModel> {
        return warehouseList.filter { !it.isOpeningDateInFuture() }
    }

    /**
     * Reads the "warehouse_config" entry as ChangeWarehouseConfig; a missing or unparsable entry
     * gives false.
     */
    fun isWarehouseGasStationEnabled(): Boolean {
        return configuration.getValue(
            "warehouse_config",
            ChangeWarehouseConfig::class.java
        )?.warehouseEarlyGasWarehouseEnabled ?: false
    }

    /**
     * Cake takes precedence when both flags are set. With neither flag set, or no configured
     * message, the result is an empty string.
     */
    fun getNoResultMessage(isCakeOrder: Boolean, isCookieOrder: Boolean): String {
        val message = if (isCakeOrder) {
            warehouseToolsUserCase.cakeOrderConfiguration?.noResultMessage
        } else if (isCookieOrder) {
            warehouseToolsUserCase.cookieWarehouseOrderLocationConfig?.noResultMessage
        } else {
            null
        }
        return message ?: ""
    }

    fun reportWarehouseMapPinClick() {
        analytics.reportWarehousePinClickEvent()
    }

    /**
     * This and several of the reporters below send nothing when the screen is opened from the
     * warehouse selector. The filter reporters instead pass that flag to analytics.
     */
    fun reportWarehousePageLoad() {
        if (!isFromWarehouseSelector) {
            analytics.reportWarehousePageLoadEvent()
        }
    }

    fun reportWarehouseSearchEvent(query: String) {
        analytics.reportWarehouseSearchEvent(query)
    }

    fun reportWarehouseSearchPageLoadEvent(fromInventorySearch: Boolean) {
        analytics.reportWarehouseSearchPageLoadEvent(fromInventorySearch)
    }

    fun reportWarehouseSearchSetMyWarehouseEvent(warehouseID: Int) {
        analytics.reportSetMyWarehouseClickEvent(warehouseID)
    }

    fun reportWarehouseSearchBackEvent() {
        analytics.reportSearchResultBackClickEvent()
    }

    fun reportWarehouseSearchCloseEvent() {
        analytics.reportClearSearchResultClickEvent()
    }

    fun reportCurrentLocationClickEvent() {
        if (!isFromWarehouseSelector) {
            analytics.reportCurrentLocationClickEvent()
        }
    }

    fun reportSearchTermClickEvent(searchTerm: String) {
        if (!isFromWarehouseSelector) {
            analytics.reportSearchTermEvent(searchTerm)
        }
    }

    fun reportFilterClickEvent() {
        analytics.reportFilterClickEvent(isFromWarehouseSelector)
    }

    fun reportApplyFilterClickEvent() {
        analytics.reportApplyFilterClickEvent(isFromWarehouseSelector)
    }

    fun reportNoSearchResultEvent() {
        if (!isFromWarehouseSelector) {
            analytics.reportZeroSearchResultEvent()
        }
    }

    /**
     * This updates the zoomed location details for the warehouse based on the given warehouse list,
     * current location, and user's favourite warehouse ID.
     *
     * @param warehouseList The list of warehouses.
     * @param currentLocation The current location of the user, can be null.
     * @param zoomToFavouriteWarehouse boolean to indicate if need to zoom to favourite warehouse or fit all warehouse in screen bound
     *
     */
    internal fun updateZoomLocationDetails(
        warehouseList: List<WarehouseModel>,
        currentLocation: LatLng?,
        zoomToFavouriteWarehouse : Boolean = false
    ) {
        if (warehouseList.isNotEmpty()) {
            val nearestLocation = warehouseList[0]
            val myWarehouse = warehouseList.filter { it.warehouseId == favouriteWareHouseId }
            currentLocation?.let { userCurrentLocation ->
                if(zoomToFavouriteWarehouse && favouriteWareHouseId != 0 && myWarehouse.isNotEmpty()){
                    zoomToLocation(
                        nearestWarehouse = null,
                        location = myWarehouse[0].position,
                        warehouseList = warehouseList
                    )
                    return
                }
                // The result is compared with the threshold constant just below; the float array
                // argument belongs to locationUtil's distance call.
                val distance = locationUtil.distanceBetween(
                    userCurrentLocation,
                    nearestLocation.position,
                    floatArrayOf(1F)
                )

                if (distance < WarehouseConstant.PAN_THRESHOLD_MILES) {
                    zoomToLocation(
                        nearestWarehouse = nearestLocation,
                        location = userCurrentLocation,
                        warehouseList = warehouseList
                    )
                } else {
                    // With a single far warehouse there is nothing to frame against, so
                    // zoomToLocation only sets the zoom point.
                    val nearestWarehouseCurrentLocation = if (warehouseList.size > 1) {
                        warehouseList[1]
                    } else null

                    zoomToLocation(
                        nearestWarehouse = nearestWarehouseCurrentLocation,
                        location = nearestLocation.position,
                        warehouseList = warehouseList
                    )
                }
            }
        }
    }

    /**
     * A null nearestWarehouse sets only the zoom point. Otherwise a point is computed by
     * locationUtil.reflect, using the warehouse as target and location as center, and bounds are
     * framed from it plus the first warehouses.
     */
    private fun zoomToLocation(
        nearestWarehouse: WarehouseModel?,
        location: LatLng,
        warehouseList: List<WarehouseModel>
    ) {
        if (nearestWarehouse == null) {
            zoomLocationLatLngState = location
        } else {
            val newLocation = locationUtil.reflect(
                target = nearestWarehouse.position, center = location
            )

            // Frame the reflected point together with up to four warehouses
            val latLongList = mutableListOf(newLocation)
            // Caps framing at four warehouses: a list of 10 frames 5 points (the computed point
            // plus 4), and a list of 2 frames 3.
            val kMaxWarehouseZoom = 5 - 1
            for (i in 0 until kMaxWarehouseZoom.coerceAtMost(warehouseList.size)) {
                latLongList.add(warehouseList[i].position)
            }
            zoomLocationLatLngBoundState = locationUtil.frameLocations(latLongList)

        }
    }

    /**
     * Detaches the store observer so the store does not keep calling into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        stateObserverId?.let {
            store.state.removeObserver(it)
        }
    }

    /**
     * Starts a UI trace transaction and returns its id.
     */
    fun startUiTrace(transactionType : TransactionType) : String {
        return telemetry.createTransaction(type = transactionType)
    }

    fun stopUiTrace(transactionId : String) {
        return telemetry.stopTransaction(transactionId = transactionId)
    }

    /**
     * Returns to the map: hides the results list, empties the search box and hides its clear
     * button.
     */
    fun resetWarehouseView() {
        mapViewVisibilityState = true
        searchResultVisibilityState = false
        searchTextState = ""
        clearSearchVisibilityState = false
    }

    val changeHomeWarehouseMsg: String
        get() = warehouseToolsUserCase.changeHomeWarehouseMsg

    val changeHomeWarehouseTitle: String
        get() = warehouseToolsUserCase.changeHomeWarehouseTitle

    val changeHomeWarehouseBtn: String
        get() = warehouseToolsUserCase.changeHomeWarehouseBtn

    /**
     * The id is saved under the current regionKey before favouriteWareHouseId changes.
     * _myWarehouseId is not updated here; a later getHomeWareHouse call picks up the new value.
     */
    fun setHomeWareHouse(warehouseId: Int) {
        viewModelScope.launch {
            dataStorePrefManager.setHomeWarehouse(regionKey, warehouseId)
            favouriteWareHouseId = warehouseId
        }
    }

    /**
     * Runs in viewModelScope, so the event update is abandoned if the ViewModel is cleared first.
     */
    fun reportWarehouseToolsScreenPageLoadEvent() {
        viewModelScope.launch {
            warehouseToolsUserCase.updateWarehouseSelectionEvent(
                WarehouseSelectionEvent.WAREHOUSE_TOOLS_PAGE_LOAD_EVENT
            )
        }
    }

    val hiddenShowroomDisclaimerMessage: String
        get() = warehouseToolsUserCase.hiddenShowroomDisclaimerMessage

    /**
     * Unlike resetWarehouseView, this clears the result list and turns the filter off instead of
     * switching views.
     */
    fun resetChangeWarehouseScreen() {
        clearSearchWarehouseResultList()
        searchTextState = ""
        clearSearchVisibilityState = false
        setFilterVisibility(isEnabled = false)
    }

    /**
     * Re-syncs the draft with the committed filters, for example to drop checks that were made but
     * never applied.
     */
    fun updateWarehouseFilterList() {
        val currentWarehouseFilterState = _warehouseFilterResultList.value
        val activeFilterIds = activeFilters.map { it.id }.toSet()

        // New entries with new states make a new list, so the StateFlow emits and the screen
        // redraws the resynced selection.
        _warehouseFilterResultList.value = currentWarehouseFilterState.map { filterModel ->
            filterModel.copy(isSelected = mutableStateOf(activeFilterIds.contains(filterModel.id)))
        }
        warehouseFilterValueState = filterManager.hasCheckedFilter(warehouseFilterResultList.value)
    }

    /**
     * Replaces only the matching entry with a copy built from the passed filter's id, type and key
     * plus a fresh state. The new list makes the StateFlow emit; warehouseFilterValueState then
     * tells whether any draft filter is checked.
     */
    fun updateWarehouseFilterValueState(warehouseFilter: FilterModel, isChecked: Boolean) {
        val selectedState = mutableStateOf(isChecked)
        _warehouseFilterResultList.value = warehouseFilterResultList.value.map { filterModel ->
            if (filterModel.id == warehouseFilter.id) {
                filterModel.copy(warehouseFilter.id, selectedState, warehouseFilter.type, warehouseFilter.key)
            } else {
                filterModel
            }
        }
        warehouseFilterValueState = filterManager.hasCheckedFilter(warehouseFilterResultList.value)
    }

    /**
     * CA keeps warehouses whose address country name equals "CA". US keeps those with country "US"
     * outside territory "PR", and PR keeps those whose territory is "PR". Any other key, or an
     * empty input, returns an empty list.
     */
    internal fun getWarehouseSelectorFilterList(list: List<WarehouseModel>, regionKey: String, refinedRegionKey: String): List<WarehouseModel> {

        var filteredList = mutableListOf<WarehouseModel>()
        if (list.isNotEmpty()) {

            when (regionKey) {
                "CA" -> {
                    filteredList = list.filter { regionKey == it.address?.countryName }.toMutableList()
                }

                "US" -> {
                    filteredList = list.filter {
                        regionKey == it.address?.countryName && "PR" != it.address?.territory
                    }.toMutableList()
                }

                "PR" -> {
                    filteredList = list.filter {
                        regionKey == it.address?.territory
                    }.toMutableList()
                }
            }
        }
        return filteredList
    }

    fun hideHomeShowrooms(): Boolean {
        return featureFlag.isHideHomeShowroomsFeatureFlagOn
    }

    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean {
        return featureFlag.isNewBottomNavigationFlagOn && featureFlag.isIANavHeaderFeatureFlagOn
    }

    fun isWarehouseIOHEnabled(): Boolean {
        return featureFlag.isWarehouseIOHFlagOn
    }

    val upcomingWarehouseOpensTitle: String
        get() = repository.getUpcomingWarehouseOpensTitle()

    @VisibleForTesting
    fun warehouseFilterList(warehouseFilterList: List<FilterModel>) {
        _warehouseFilterResultList.value = warehouseFilterList
    }

    /**
     * With the isDisableWarehouseBD flag on, outside inventory search, region codes BD, CB and HS
     * are hidden. Inside inventory search, the subtype named "Warehouse Selector Tab Bottom Sheet"
     * is hidden. In every case the subtype named "Standalone Gas Station" is hidden, and a
     * warehouse with no subtype is shown.
     */
    fun shouldShowWarehouse(warehouse: WarehouseModel): Boolean {
        if(isDisableWarehouseBD()) {
            when {
                (!getIsFromInvSearch() && (warehouse.regionCode == "BD" || warehouse.regionCode == "CB" || warehouse.regionCode == "HS")) -> return false
                (getIsFromInvSearch() && (warehouse.subType?.name ?: "") == "Warehouse Selector Tab Bottom Sheet") -> return false
            }
        }
        return warehouse.subType?.name != "Standalone Gas Station"
    }

    fun isDisableWarehouseBD(): Boolean = featureFlag.isDisableWarehouseBD

    fun isNewFontEnabled(): Boolean = featureFlag.isNewFontEnabled()

    /**
     * API_ERROR and WAREHOUSE_LOCATOR_PINS_API are passed to logger.error when the locator pins
     * request returns an error.
     */
    companion object {
        const val API_ERROR = "Error in api call."
        const val WAREHOUSE = "Warehouse"
        const val KEY_LOCATION_PERMISSION_DIALOG = "LocationPermissionDialog"
        const val WAREHOUSE_LOCATOR_PINS_API = "Warehouse locator pins API"
        const val WAREHOUSE_DETAILS_API = "Warehouse Details API"
        const val WAREHOUSE_LOCATOR_SEARCH_API = "Warehouse locator search API"
    }
}
