/*
 * Holds the screen state for a warehouse locator: map pins, place search, warehouse search
 * results, filters and the user's home warehouse. Repository flows, Geocoder lookups and DataStore
 * reads and writes run in viewModelScope and write their results into Compose state fields and
 * StateFlows that the screen reads. A store observer registered in init keeps connectivity,
 * region, province and the home warehouse in step with global app state, and onCleared removes it.
 * Region and province must be set, through setRegionAndProvince or a region update, before home
 * warehouse keys, filter lists and search queries are built correctly. Filter edits stay in a
 * local list until onApplyFilterButtonClick hands them to WarehouseFilterManager and reruns the
 * search.
 */
package com.eldalix.app.warehouse.presentation.ui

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
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.core.telemetry.TransactionType
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseState
import com.eldalix.app.statemanagement.locale.LocaleState
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.analytics.WarehouseAnalytics
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase
import com.eldalix.app.warehouse.presentation.component.WarehouseLandingState
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import com.eldalix.app.warehouse.util.filter.WarehouseFilterManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class WarehouseMapViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val store: Store<GlobalAppState>,
    private val locationUtil: LocationUtil,
    private val dataStorePrefManager: DataStorePrefManager,
    private val warehouseToolsUserCase: WarehouseToolsUserCase,
    private val repository: WarehouseRepository,
    private val analytics: WarehouseAnalytics,
    private val logger: Logger,
    private val filterManager: WarehouseFilterManager,
    private val geocoder: Geocoder,
    private val telemetry: Telemetry,
    private val featureFlag: FeatureFlag
) : ViewModel() {

    /**
     * Empty until setRegionAndProvince or a LocaleState.Region update sets it; the home warehouse
     * key, suggestion queries, selector filtering and filter generation all read it.
     */
    var region: String = ""
        private set
    /**
     * Only has meaning when region is "CA": it is added to the home warehouse key, the suggestion
     * query and the selector filter in that case.
     */
    private var province: String = ""

    /**
     * Id returned by addObserver in observeNetworkState, kept so that onCleared can unregister the
     * same observer.
     */
    private var stateObserverId: Int? = null

    // String state used in search view
    var searchTextState by mutableStateOf("")

    /**
     * Set together with roadShow by setIsFromNotifications and read back as a pair.
     */
    private var isFromNotifications: Boolean = false
    private var roadShow: String = ""

    fun getIsFromNotifications(): Pair<Boolean, String> {
        return Pair(isFromNotifications, roadShow)
    }

    fun setIsFromNotifications(isFromNotificationsValue: Boolean, roadShow: String) {
        this.isFromNotifications = isFromNotificationsValue
        this.roadShow = roadShow
    }

    // For network observation
    var isInternetAvailable: MutableStateFlow<Boolean> =
        MutableStateFlow(store.state.networkState.isConnectionAvailable)

    /**
     * Chooses the hint under the no-results view: a no-connection message when offline; otherwise
     * a "check filters" message when getBadgeCount reports any active filter, or a "check
     * spelling" message when it reports none.
     */
    fun getErrorTextForNoSearchView(): String {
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
     * Builds a title such as <not found text> "Springfield". by quoting locationText(), which
     * falls back to the current-location label when the search field is empty.
     */
    fun getErrorTitleForNoSearchView(): String = if (isInternetAvailable.value) {
        context.getString(R.string.Search_SuggestionNotFound) + " \"" + locationText() + "\"."
    } else {
        context.getString(R.string.Search_SuggestionNotFound_no_internet) + " \"" + locationText() + "\"."
    }

    // Landing state holding the map pins
    var state: WarehouseLandingState by mutableStateOf(WarehouseLandingState())

    // Used to check if Map view is visible
    var mapViewVisibilityState by mutableStateOf(true)

    // Used to trigger location service enable prompt from Compose
    var locationServiceEnablePromptState by mutableStateOf(false)

    // Used to check if Current Location service is Enabled or not
    var locationServiceEnabled by mutableStateOf(false)

    // Used to check if Search View is visible
    var searchResultVisibilityState by mutableStateOf(false)

    // Used to check if Search Clear Icon is visible
    var clearSearchVisibilityState by mutableStateOf(false)

    // Used to check result of searched text against location bias
    var searchSuggestionsNotFound by mutableStateOf(false)

    // Used to pass LatLng values to zoom into specific location
    var zoomLocationLatLngBoundState by mutableStateOf(
        LatLngBounds(
            LatLng(0.0, 0.0),
            LatLng(0.0, 0.0)
        )
    )
    /**
     * A single point to centre on; zoomToLocation sets it when no neighbour warehouse is given,
     * otherwise it sets zoomLocationLatLngBoundState.
     */
    var zoomLocationLatLngState by mutableStateOf(LatLng(0.0, 0.0))

    // Used to store user's current location
    var userCurrentLocation by mutableStateOf(LatLng(0.0, 0.0))

    // Used to store user's searched location
    var searchedLocation by mutableStateOf(LatLng(0.0, 0.0))

    // Used to validate Location Permission
    var permissionEnabled by mutableStateOf(false)
    /**
     * Set by the permission flow outside this class; onSearchTextChangeInYourView hides the
     * permission screen while the user types.
     */
    var shouldShowRationalePermission by mutableStateOf(false)
    var shouldShowLocationPermissionScreen by mutableStateOf(false)

    // Home Showroom details
    var favouriteWareHouseId by mutableIntStateOf(0)

    // Used to buffer search suggestions
    private var _searchSuggestionList = MutableStateFlow(emptyList<Address>())

    // Used to buffer search response
    private var _searchWarehouseResultList = MutableStateFlow(emptyList<WarehouseModel>())

    // Used to check if filter view is visible
    var filterVisibilityState by mutableStateOf(false)

    // Used to buffer active and inactive warehouse filters
    private var _warehouseFilterResultList = MutableStateFlow(emptyList<FilterModel>())

    // Used to manage warehouse filters
    private val _isFilterEnabled = MutableLiveData(true)

    // Used to manage click or selection state of filter cards
    var warehouseFilterValueState by mutableStateOf(false)

    // Used to show selected filter count in Badges
    var warehouseFilterBadgeCount by mutableIntStateOf(0)
    var warehouseFilterBadgeVisibilityState by mutableStateOf(false)

    // Used to buffer warehouse object of selected pin
    private val _Warehouse = MutableStateFlow<WarehouseModel?>(null)

    // Used to get data in warehouse view
    val warehouse: StateFlow<WarehouseModel?> = _Warehouse.asStateFlow()

    // Used to check if a particular pin is clicked
    var warehousePinClicked by mutableStateOf(false)
    /**
     * Passed to repository.getLocatorPins so the pin request can differ for this entry point.
     */
    private var isFromPharmacy = false

    fun getIsFromPharmacy(): Boolean = isFromPharmacy

    fun setIsFromPharmacy(isFromPharmacyValue: Boolean) {
        isFromPharmacy = isFromPharmacyValue
    }

    /**
     * Mutable copy of the running SDK level, separate from the Build.VERSION.SDK_INT check that
     * getSearchSuggestions makes directly.
     */
    var buildVersion: Int = Build.VERSION.SDK_INT

    /**
     * Updated by getHomeWareHouse only when the stored home warehouse differs from the current
     * one.
     */
    private val _myWarehouseId = MutableLiveData<Int>()
    var isFromWarehouseSelector by mutableStateOf(false)

    private var isFromSettingsMenu = false

    fun getIsFromSettingsMenu(): Boolean = isFromSettingsMenu

    fun setIsFromSettingsMenu(isFromSettingsValue: Boolean) {
        isFromSettingsMenu = isFromSettingsValue
    }

    var warehouseSelectorScreenState by mutableStateOf("")

    /**
     * Narrows search results for the warehouse selector to the chosen region: "US" keeps US
     * entries but drops territory "PR", "PR" keeps territory "PR" entries, "CA" keeps Canadian
     * entries in the given province, and any other region or an empty input yields an empty list.
     */
    private fun getWarehouseSelectorFilterList(
        warehouseList: List<WarehouseModel>,
        regionString: String,
        province: String
    ): List<WarehouseModel> {
        return if (warehouseList.isNotEmpty()) {
            when (regionString) {
                "US" -> {
                    warehouseList.filter { it.address?.countryName == regionString }
                        .filter { it.address?.territory != "PR" }
                }
                "PR" -> {
                    warehouseList.filter { it.address?.territory == regionString }
                }
                "CA" -> {
                    warehouseList.filter { it.address?.countryName == regionString }
                        .filter { it.address?.territory == province }
                }
                else -> emptyList()
            }
        } else {
            emptyList()
        }
    }

    /**
     * The store observer is registered first so region and network changes are caught, then the
     * badge reflects filters the filter manager already holds as active.
     */
    init {
        observeNetworkState()
        getUpdatedBadgeCount()
    }

    /**
     * Set to true by onFilterTapped so the screen can return focus to the filter button.
     */
    private var _filterButtonFocus = MutableStateFlow(false)
    val filterButtonFocus: StateFlow<Boolean>
        get() = _filterButtonFocus

    fun setFilterButtonFocus(focus: Boolean) {
        _filterButtonFocus.value = focus
    }

    /**
     * DataStore key for the home warehouse: Canada is stored per province, so region "CA" with
     * province "QC" gives "CAQC", while "US" stays "US".
     */
    private fun getRegionKey() = if (region == "CA") region + province else region

    /**
     * Reads the saved id for the current region key and writes it to both favouriteWareHouseId and
     * the LiveData only when it changed, so repeat calls with the same value cause no update.
     */
    fun getHomeWareHouse() {
        viewModelScope.launch {
            val favoriteWarehouse = dataStorePrefManager.getHomeWarehouse(getRegionKey())
            if (favoriteWarehouse != favouriteWareHouseId) {
                favouriteWareHouseId = favoriteWarehouse
                _myWarehouseId.value = favouriteWareHouseId
            }
        }
    }

    /**
     * The write finishes before favouriteWareHouseId changes, so the in-memory id only changes
     * after the DataStore call returns.
     */
    fun setHomeWareHouse(favoriteWarehouseId: Int) {
        viewModelScope.launch {
            dataStorePrefManager.setHomeWarehouse(getRegionKey(), favoriteWarehouseId)
            favouriteWareHouseId = favoriteWarehouseId
        }
    }

    /**
     * One observer handles several state types: connectivity goes to isInternetAvailable, a home
     * warehouse change rereads the saved id, a region change keeps the current province and resets
     * filters, and a province change only stores the value.
     */
    private fun observeNetworkState() {
        stateObserverId = store.state.addObserver(observer = object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is NetworkState) {
                    // Observe network state change
                    isInternetAvailable.value = state.isConnectionAvailable
                } else if (state is HomeWarehouseState) {
                    // Updated Home WareHouse
                    getHomeWareHouse()
                } else if (state is LocaleState.Region) {
                    // The province is kept as is here; the filter list is regenerated inside
                    // setRegionAndProvince before the manager's filters are reset.
                    setRegionAndProvince(state.deviceRegion, province)
                    resetWarehouseFilters()
                } else if (state is LocaleState.Province) {
                    // Only stored: the home warehouse and filter list are not reloaded until the
                    // next setRegionAndProvince call.
                    province = state.deviceProvince
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the observer so the store stops calling into a cleared view model.
        stateObserverId?.let { store.state.removeObserver(it) }
    }

    @Throws(InterruptedException::class)
    fun getLocationPermissionPromptState(): Boolean {
        // runBlocking holds the calling thread until the DataStore read returns, which lets the
        // caller get a plain Boolean.
        return runBlocking {
            dataStorePrefManager.getLocationPermissionPromptState()
        }
    }

    fun setLocationPermissionPromptState(permissionDialogShown: Boolean) {
        viewModelScope.launch {
            dataStorePrefManager.setLocationPermissionPromptState(permissionDialogShown)
        }
    }

    /**
     * Falls back to "US" for any country outside CA, US and PR; for example a device country of
     * "DE" yields "US".
     */
    fun getRegionFromDeviceLocale(): String {
        val deviceRegion = store.state.localeState.deviceLocale.country
        return if (!regionIsValid(deviceRegion)) "US" else deviceRegion
    }

    /**
     * Comparison ignores case, so "ca" counts as valid.
     */
    private fun regionIsValid(region: String): Boolean {
        return region.equals(
            "CA", true
        ) || region.equals("US", true) || region.equals("PR", true)
    }

    // Fetch warehouse locations for all pins initially or upon user input
    fun getLocatorPins(
        latLng: LatLng?,
        zoomToFavouriteWarehouse: Boolean = false
    ) {
        // Telemetry transaction timing the pins request; it is stopped when a Success response
        // arrives.
        val transactionId =
            telemetry.createTransaction(WarehouseConstant.TransactionTypeEnum.FETCH_WAREHOUSES)

        // A null location leaves the last known user location in place, and the pins request is
        // still made with null.
        if (latLng != null) {
            userCurrentLocation = latLng
        }
        viewModelScope.launch {
            // collectLatest cancels handling of an older emission when a newer one arrives, so
            // only the latest response updates the state.
            repository.getLocatorPins(latLng, isFromPharmacy).collectLatest { state ->
                when (state) {
                    is Response.Loading -> Unit
                    is Response.Success -> {
                        // Stop tracking response time trace
                        telemetry.stopTransaction(transactionId)
                        // state is copied with the new list so Compose sees a new object and
                        // redraws the pins.
                        this@WarehouseMapViewModel.state = this@WarehouseMapViewModel.state.copy(
                            wareHouses = state.data
                        )
                        // Updating zoom location
                        if (state.data.isNotEmpty()) {
                            // An empty result keeps the previous zoom target.
                            updateZoomLocationDetails(state.data, latLng, zoomToFavouriteWarehouse)
                        }
                    }

                    is Response.Error -> {
                        // Error responses are logged with the HTTP code and message; pins and zoom
                        // keep their previous values.
                        logger.error(
                            WAREHOUSE_LOCATOR_PINS_API, API_ERROR,
                            buildAPICallException(state.code, state.message)
                        )
                    }

                    is Response.Exception -> {
                        // Report the exception to telemetry
                        telemetry.sendException(state.e)
                        logger.error(
                            WAREHOUSE_LOCATOR_PINS_API, API_ERROR,
                            buildAPICallException(null, state.e.message)
                        )
                    }
                }
            }
        }
    }

    /**
     * Text shown in messages: the search field's text, or the current-location label when the
     * field is empty.
     */
    private fun locationText() =
        searchTextState.ifEmpty {
            context.getString(R.string.Current_Location)
        }

    /**
     * isPinClicked defaults to true, so callers that only want the details loaded must pass false
     * to keep warehousePinClicked as it is.
     */
    fun getWarehouseDetails(warehouseId: Int, isPinClicked: Boolean = true) {
        viewModelScope.launch {
            repository.getWarehouseDetails(warehouseId)
                .collectLatest { state ->
                    when (state) {
                        is Response.Loading -> Unit
                        is Response.Success -> {
                            // Update the warehouse flow
                            storeWarehouseObject(state.data)
                            // Set after the warehouse is stored, so a screen reacting to the flag
                            // finds the details already in the flow.
                            if (isPinClicked) warehousePinClicked = true
                        }

                        is Response.Error -> {
                            logger.error(
                                WAREHOUSE_DETAILS_API, API_ERROR,
                                buildAPICallException(state.code, state.message)
                            )
                        }

                        is Response.Exception -> {
                            logger.error(
                                WAREHOUSE_DETAILS_API, API_ERROR,
                                buildAPICallException(null, state.e.message)
                            )
                        }
                    }
                }
        }
    }

    /**
     * Adds the region to the query so the Geocoder looks in the right country: "Springfield" with
     * region "US" becomes "Springfield, US", and with region "CA" and province "BC" becomes
     * "Springfield, BC, CA". At most five addresses are requested.
     */
    fun getSearchSuggestions(query: String) {
        clearSearchSuggestionList() // Clear any previous list items
        var queryRegion = ""
        if (query.isNotEmpty()) {
            queryRegion = if (region == "CA") {
                query + ", " + province + ", " + region
            } else {
                "$query, $region"
            }
        } else {
            clearSearchSuggestionList()
            return
        }
        viewModelScope.launch {
            // On API 33 and later the callback form of getFromLocationName returns addresses
            // asynchronously; older levels use the blocking form, moved to Dispatchers.IO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocationName(queryRegion, 5) { addresses ->
                    if (addresses.isNotEmpty()) {
                        searchSuggestionsNotFound = false
                        _searchSuggestionList.value = addresses
                    } else {
                        clearSearchSuggestionList()
                        searchSuggestionsNotFound = true
                    }
                }
            } else {
                try {
                    var searchSuggestionList = withContext(Dispatchers.IO) { geocoder.getFromLocationName(queryRegion, 5) }
                    // Drop the first suggestion when it has no admin area
                    if (!searchSuggestionList.isNullOrEmpty() && searchSuggestionList[0].adminArea.isNullOrEmpty()) {
                        searchSuggestionList.remove(searchSuggestionList[0])
                    }
                    if (!searchSuggestionList.isNullOrEmpty()) {
                        searchSuggestionsNotFound = false
                    } else {
                        // Null or empty results are replaced by an empty list so the StateFlow
                        // never holds null.
                        searchSuggestionList = mutableListOf()
                        searchSuggestionsNotFound = true
                    }
                    _searchSuggestionList.value = searchSuggestionList
                } catch (e: Exception) {
                    this@WarehouseMapViewModel.clearSearchSuggestionList()
                    searchSuggestionsNotFound = true
                }
            }
        }
    }

    // Set parameters to initial state
    fun resetWarehouseView() {
        // Returns to the map with an empty search field; suggestion lists and the not-found flag
        // are left as they are.
        mapViewVisibilityState = true
        searchResultVisibilityState = false
        searchTextState = ""
        clearSearchVisibilityState = false
    }

    fun setFilterVisibility(visibility: Boolean) {
        _isFilterEnabled.value = visibility
    }

    @VisibleForTesting
    fun warehouseFilterList(warehouseFilterList: List<FilterModel>) {
        _warehouseFilterResultList.value = warehouseFilterList
    }

    // Fetch warehouse search details from given location bias
    fun getSearchResultList(
        latLng: LatLng,
        activeFilters: List<FilterModel>?,
        includeUpcomingWH: Boolean = true
    ) {
        viewModelScope.launch {
            // Stored before the request so onApplyFilterButtonClick can search the same place
            // again later.
            searchedLocation = latLng
            val searchWarehouseResultList = repository.getWarehouseSearchResultList(latLng, activeFilters, includeUpcomingWH)
            searchWarehouseResultList.collectLatest { state ->
                when (state) {
                    is Response.Loading -> Unit
                    is Response.Success -> {
                        var warehouseList = state.data
                        if (isFromWarehouseSelector) {
                            // Region filtering runs before the empty check, so a response with
                            // warehouses only in other regions counts as no results.
                            warehouseList = getWarehouseSelectorFilterList(warehouseList, region, province)
                        }
                        if (warehouseList.isNotEmpty()) {
                            _searchWarehouseResultList.update { warehouseList }
                            searchSuggestionsNotFound = false
                            // Updating zoom location
                            updateZoomLocationDetails(warehouseList, latLng)
                        } else {
                            clearSearchWarehouseResultList()
                            searchSuggestionsNotFound = true
                        }
                    }

                    is Response.Error -> {
                        logger.error(
                            WAREHOUSE_LOCATOR_SEARCH_API, API_ERROR,
                            buildAPICallException(state.code, state.message)
                        )
                        clearSearchWarehouseResultList()
                        // The not-found state is only raised while there is search text, so a
                        // failure on an empty field shows no "not found" message.
                        if (searchTextState != "") searchSuggestionsNotFound = true
                    }

                    is Response.Exception -> {
                        logger.error(
                            WAREHOUSE_LOCATOR_SEARCH_API, API_ERROR,
                            buildAPICallException(null, state.e.message)
                        )
                        clearSearchWarehouseResultList()
                        if (searchTextState != "") searchSuggestionsNotFound = true
                    }
                }
            }
        }
    }

    // Function which calculates final zoom location
    private fun updateZoomLocationDetails(
        warehouseList: List<WarehouseModel>,
        latLng: LatLng?,
        zoomToFavouriteWarehouse: Boolean = false
    ) {
        // The list is ordered with the closest warehouse first; the code treats index 0 as closest
        // and index 1 as the next.
        if (warehouseList.isNotEmpty()) {
            val closestWarehouse = warehouseList[0]
            val myWarehouseList =
                warehouseList.filter { it.warehouseId == favouriteWareHouseId }.toMutableList()
            // Without a reference location nothing is zoomed.
            latLng?.let {
                // Favourite zoom needs all three: the caller asked for it, an id is set, and that
                // id is in the returned list; the map then centres on the favourite as a single
                // point.
                if (zoomToFavouriteWarehouse && favouriteWareHouseId != 0 && myWarehouseList.isNotEmpty()) {
                    zoomToLocation(null, myWarehouseList[0].position, warehouseList)
                } else {
                    val locationDifference: Float = locationUtil.distanceBetween(
                        latLng, closestWarehouse.position, floatArrayOf(1f)
                    )
                    // Near the closest warehouse (distance under PAN_THRESHOLD_MILES) the view
                    // frames the user's point together with nearby warehouses; farther away it
                    // frames around the closest warehouse instead of the distant user.
                    if (locationDifference < WarehouseConstant.PAN_THRESHOLD_MILES) {
                        zoomToLocation(closestWarehouse, latLng, warehouseList)
                    } else {
                        val nextClosest =
                            if (warehouseList.size > 1) warehouseList[1] else null
                        zoomToLocation(nextClosest, closestWarehouse.position, warehouseList)
                    }
                }
            }
        }
    }

    private fun zoomToLocation(
        closestWarehouse: WarehouseModel?,
        paramLoc: LatLng,
        warehouseList: List<WarehouseModel>
    ) {
        // Default zoom location is user's current or searched warehouse location
        if (closestWarehouse == null) {
            zoomLocationLatLngState = paramLoc
        } else {
            // The framed box holds the point that locationUtil.reflect returns for these two
            // positions, the first warehouse, and up to three more from the list. With 6
            // warehouses subList(1, 4) adds 3 positions for 5 points in all; with 1 warehouse
            // subList(1, 1) is empty and 2 points are framed.
            val reflectionLocation = locationUtil.reflect(closestWarehouse.position, paramLoc)
            zoomLocationLatLngBoundState = locationUtil.frameLocations(
                listOf(
                    reflectionLocation,
                    warehouseList[0].position
                ) +
                    warehouseList.subList(1, min(4, warehouseList.size)).map { it.position }
            )
        }
    }

    fun clearSearchSuggestionList() {
        _searchSuggestionList.update { emptyList() }
    }

    fun getSearchSuggestionList(): StateFlow<List<Address>> {
        return _searchSuggestionList.asStateFlow()
    }

    val searchWarehouseResultList
        get() = _searchWarehouseResultList.asStateFlow()

    fun clearSearchWarehouseResultList() {
        _searchWarehouseResultList.update { emptyList() }
    }

    /**
     * The search field's text changed: keeps the text, shows the clear icon while there is text, leaves the map and
     * the permission screen for the suggestions, and asks for suggestions of the new text.
     */
    fun onSearchTextChangeInYourView(newValue: String) {
        clearSearchVisibilityState = newValue != ""
        shouldShowLocationPermissionScreen = false
        searchTextState = newValue
        mapViewVisibilityState = false
        getSearchSuggestions(searchTextState)
        searchResultVisibilityState = false
        // When the field is emptied the not-found flag is cleared as well, so an empty field does
        // not keep showing the no-results view.
        if (!clearSearchVisibilityState) {
            searchSuggestionsNotFound = false
        }
    }

    /**
     * The filter icon was tapped: reports it, keeps the focus on the filter button for the return, and shows the
     * filter sheet's content.
     */
    fun onFilterTapped() {
        reportFilterClickEvent()
        setFilterButtonFocus(true)
        filterVisibilityState = true
    }

    /**
     * Drops what the locator holds in memory for the landing (its pins and the search suggestions); the older
     * search results call it when the app goes to the background, then callEILocationEnabledAPI loads the pins again.
     */
    fun clearDataInMemory() {
        state = state.copy(wareHouses = emptyList())
        clearSearchSuggestionList()
    }

    /**
     * Loads the locator pins again around the user's last location, while the location permission is on.
     */
    fun callEILocationEnabledAPI() {
        if (permissionEnabled) {
            // userCurrentLocation is (0.0, 0.0) until getLocatorPins receives a non-null location,
            // and that value is sent as is.
            getLocatorPins(userCurrentLocation)
        }
    }

    fun storeWarehouseObject(warehouse: WarehouseModel?) {
        _Warehouse.update { warehouse }
    }

    /**
     * Reads the current value of the selected-warehouse flow, null until details are stored.
     */
    val wareHouseObject: WarehouseModel?
        get() = warehouse.value

    val isFilterEnabled: LiveData<Boolean>
        get() = _isFilterEnabled

    /**
     * Rebuilds the editable filter list for the current region from the filter manager;
     * setRegionAndProvince calls it after every region change.
     */
    private fun generateWarehouseFilterList() {
        _warehouseFilterResultList.update {
            filterManager.getWarehouseFilterList(region)
        }
    }

    /**
     * Edits only the local filter list; the filter manager's active filters change only when
     * onApplyFilterButtonClick runs.
     */
    fun updateWarehouseFilterValueState(
        warehouseFilter: FilterModel,
        isFilterSelected: Boolean
    ) {
        // A new state object goes into the replaced entry, so other FilterModel entries keep their
        // own selection state objects.
        val selectedFilterValue = mutableStateOf(isFilterSelected)
        val warehouseFilterValue = _warehouseFilterResultList.value
        _warehouseFilterResultList.update {
            warehouseFilterValue.map {
                // Replace the changed filter with its new selection
                if (it.id == warehouseFilter.id) FilterModel(
                    warehouseFilter.id,
                    selectedFilterValue,
                    warehouseFilter.type,
                    warehouseFilter.key
                )
                else it
            }
        }
        // Recomputed from the new list so the selection flag reflects the tap just made.
        warehouseFilterValueState = filterManager.hasCheckedFilter(warehouseFilterResultList.value)
    }

    /**
     * Counts selected entries among the manager's active filters, so the badge shows applied
     * filters and not pending ones; for example 2 selected gives a count of 2 and a visible badge.
     */
    fun getUpdatedBadgeCount() {
        warehouseFilterBadgeCount =
            filterManager.getActiveFilters().asSequence().count { it.isSelected.value }
        warehouseFilterBadgeVisibilityState = warehouseFilterBadgeCount > 0
    }

    fun updateWarehouseFilterList() {
        val warehouseFilterList = _warehouseFilterResultList.value
        // Sets every local filter's selection from the manager's active ids, discarding unapplied
        // edits; for example with active ids {1, 3} only entries 1 and 3 come out selected.
        val activeFilterIds = filterManager.getActiveFilters().map { it.id }.toSet()
        // New entries with new states make a new list, so the StateFlow emits and the screen
        // redraws the resynced selection.
        _warehouseFilterResultList.value = warehouseFilterList.map { filter ->
            filter.copy(isSelected = mutableStateOf(activeFilterIds.contains(filter.id)))
        }
        warehouseFilterValueState = filterManager.hasCheckedFilter(warehouseFilterResultList.value)
    }

    fun onApplyFilterButtonClick(toShowList: Boolean = true) {
        // Applied filters are saved to the manager before the search so the search call and the
        // badge read the new set.
        filterManager.setActiveFilters(_warehouseFilterResultList.value)
        // The search reruns unless a typed query already found nothing and no suggestions remain.
        // A searched location of (0.0, 0.0) means no search yet, so the user's location is used;
        // upcoming warehouses are left out.
        if (!searchSuggestionsNotFound || searchTextState == "" || !_searchSuggestionList.value.isEmpty()) {
            getSearchResultList(
                if (searchedLocation.latitude == 0.0 && searchedLocation.longitude == 0.0) userCurrentLocation else searchedLocation,
                filterManager.getActiveFilters(),
                false
            )
        }
        // Passing false applies the filters without leaving the current view.
        if (toShowList) {
            mapViewVisibilityState = false
            searchResultVisibilityState = true
        }
        // Runs last so the badge counts the filters just saved to the manager.
        getUpdatedBadgeCount()
    }

    val activeFilters
        get() = filterManager.getActiveFilters()

    private fun resetWarehouseFilters() {
        // Whether the screen came from the warehouse selector is passed through to the manager's
        // reset.
        filterManager.resetWarehouseFilters(isFromWarehouseSelector)
    }

    val warehouseFilterResultList
        get() = _warehouseFilterResultList.asStateFlow()

    /**
     * Home warehouse lookup and filter generation both read region and province, so both fields
     * are set before either call.
     */
    fun setRegionAndProvince(selectedRegion: String, selectedProvince: String) {
        this.region = selectedRegion
        this.province = selectedProvince
        getHomeWareHouse()
        generateWarehouseFilterList()
    }

    val hiddenShowroomDisclaimerMessage: String
        get() = warehouseToolsUserCase.getHiddenShowroomDisclaimerMessage()

    val upcomingWarehouseOpensTitle: String
        get() = repository.getUpcomingWarehouseOpensTitle()

    val deviceLocale: Locale
        get() = Locale(region)

    /**
     * Badge label: 0 gives "", 1 to 9 give the digit, and 10 or more give "9+"; for example 12
     * becomes "9+".
     */
    fun getBadgeCount(): String {
        return if (warehouseFilterBadgeCount != 0) {
            if (warehouseFilterBadgeCount > 9)
                "9+"
            else
                "" + warehouseFilterBadgeCount
        } else ""
    }

    /**
     * Zero-result, current-location, search-term and page-load events are skipped when the screen
     * was opened from the warehouse selector.
     */
    fun reportNoSearchResultEvent() {
        if (!isFromWarehouseSelector) {
            analytics.reportZeroSearchResultEvent()
        }
    }

    fun reportCurrentLocationClickEvent() {
        if (!isFromWarehouseSelector) {
            analytics.reportCurrentLocationClickEvent()
        }
    }

    fun reportWarehouseSearchBackEvent() {
        analytics.reportSearchResultBackClickEvent()
    }

    fun reportWarehouseSearchCloseEvent() {
        analytics.reportClearSearchResultClickEvent()
    }

    /**
     * The selector origin is passed to analytics instead of suppressing the event.
     */
    fun reportApplyFilterClickEvent() {
        analytics.reportApplyFilterClickEvent(isFromWarehouseSelector)
    }

    fun reportFilterClickEvent() {
        analytics.reportFilterClickEvent(isFromWarehouseSelector)
    }

    fun reportWarehouseMapPinClick() {
        analytics.reportWarehousePinClickEvent()
    }

    fun reportWarehouseSearchSetMyWarehouseEvent(warehouseNumber: Int) {
        analytics.reportSetMyWarehouseClickEvent(warehouseNumber)
    }

    fun reportSearchTermClickEvent(searchTerm: String) {
        if (!isFromWarehouseSelector) {
            analytics.reportSearchTermEvent(searchTerm)
        }
    }

    fun reportWarehousePageLoad() {
        if (!isFromWarehouseSelector) {
            analytics.reportWarehousePageLoadEvent()
        }
    }

    fun reportWarehouseSearchPageLoadEvent() {
        analytics.reportWarehouseSearchPageLoadEvent()
    }

    fun reportWarehouseSearchEvent(query: String) {
        analytics.reportWarehouseSearchEvent(query)
    }

    fun isNewFontEnabled(): Boolean = featureFlag.isNewFontEnabled()

    fun hideHomeShowrooms(): Boolean = featureFlag.isHideHomeShowroomsFeatureFlagOn()

    fun isWarehouseIOHEnabled(): Boolean = featureFlag.isWarehouseIOHFlagOn()

    /**
     * True only when both the bottom navigation flag and the navigation header flag are on.
     */
    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean =
        featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()

    /**
     * Returns the transaction id that the caller must hand to stopUiTrace to end the same trace.
     */
    fun startUiTrace(transactionType: TransactionType): String {
        return telemetry.createTransaction(transactionType)
    }

    fun stopUiTrace(transactionId: String) {
        telemetry.stopTransaction(transactionId)
    }

    /**
     * Tag and message strings; the three API names and API_ERROR are the ones passed to
     * logger.error by the pins, search and details calls.
     */
    companion object {
        const val KEY_LOCATION_PERMISSION_DIALOG = "LocationPermissionDialog"
        const val WAREHOUSE = "Warehouse"
        const val WAREHOUSE_LOCATOR_PINS_API = "Warehouse locator pins API"
        const val WAREHOUSE_LOCATOR_SEARCH_API = "Warehouse locator search API"
        const val WAREHOUSE_DETAILS_API = "Warehouse Details API"
        const val API_ERROR = "Error in api call."
    }
}
