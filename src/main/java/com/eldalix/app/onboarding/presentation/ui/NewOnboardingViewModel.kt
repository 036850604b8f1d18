/*
 * Backs the onboarding flow that lets a user pick a home warehouse and answer the location and
 * notification permission prompts. Typed text goes through onSearchValueChange to
 * fetchSearchSuggestions, which asks the Geocoder for places. Picking a place calls
 * fetchWarehouseHouseList, which filters repository results into _fetchWarehouseList.
 * storeWarehouseObject then saves the chosen warehouse under a key built by getRegionKey from the
 * shared region and province fields, so those fields must be set first. Compose state and
 * StateFlows carry UI flags. A global-store observer registered in init is removed in onCleared,
 * and many getters block on DataStorePrefManager reads through runBlocking.
 */
package com.eldalix.app.onboarding.presentation.ui

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.model.warehouse.isUSWarehouse
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.analytics.OnboardingAnalytics
import com.eldalix.app.onboarding.domain.usercase.NewOnboardingUseCase
import com.eldalix.app.onboarding.util.PermissionType
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseCoordinatesChange
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCase
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt injects the dependencies. The ioDispatcher runs the reverse geocoding in
 * fetchPostalCodeFromLatLng and the notification-flag writes in
 * setAppNotificationPermissionStatus.
 */
@HiltViewModel
class NewOnboardingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
    private val analytics: OnboardingAnalytics,
    private val warehouseRepository: WarehouseRepository,
    private val onboardingUseCase: NewOnboardingUseCase,
    internal val logger: Logger,
    private val geocoder: Geocoder,
    private val featureFlag: FeatureFlag,
    private val warehouseStringUseCase: WarehouseStringUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * The JvmName annotations give Java callers the accessors getIsOldOnboardingComplete and
     * setIsOldOnboardingComplete. Without them, Kotlin would name the accessors of an
     * "is"-prefixed property isOldOnboardingComplete and setOldOnboardingComplete.
     */
    @get:JvmName("getIsOldOnboardingComplete")
    @set:JvmName("setIsOldOnboardingComplete")
    var isOldOnboardingComplete: Boolean = false

    /**
     * Holds the id returned by addObserver in observeNetworkState. It stays null until init runs,
     * and onCleared passes it back to removeObserver.
     */
    private var stateObserverId: Int? = null

    /**
     * Stays at (0.0, 0.0) until updateCurrentLocation runs or the store reports a
     * HomeWarehouseCoordinatesChange.
     */
    private val _currentLocation = MutableStateFlow(LatLng(0.0, 0.0))
    var currentLocation: StateFlow<LatLng> = _currentLocation.asStateFlow()

    /**
     * Holds the warehouse chosen in storeWarehouseObject. Until then getWareHouseObject returns
     * this default-constructed model.
     */
    private var warehouse: WarehouseModel = WarehouseModel()

    private val _isUserNavigateToWarehouse = mutableStateOf(false)
    var isUserNavigateToWarehouse: Boolean by _isUserNavigateToWarehouse

    private val _isNotificationPermissionScreenPrompted = mutableStateOf(false)
    var isNotificationPermissionScreenPrompted: Boolean by _isNotificationPermissionScreenPrompted

    /**
     * Holds the warehouses left after the coming-soon and region filters in
     * fetchWarehouseHouseList. It is internal, so code in the same module can write it directly.
     */
    internal val _fetchWarehouseList =
        MutableStateFlow<List<WarehouseModel>>(
            emptyList()
        )

    /**
     * Holds the search box text. onSearchValueChange sets it, a suggestion click replaces it with
     * the formatted address, and clearWarehouseSearch empties it.
     */
    private val _searchTextState = mutableStateOf("")
    var searchTextState: String by _searchTextState

    /**
     * Set from each geocoder result: true when no address came back. It is reset to false when the
     * search text is cleared.
     */
    private val _searchSuggestionsNotFound = mutableStateOf(false)
    var searchSuggestionsNotFound: Boolean by _searchSuggestionsNotFound

    /**
     * Holds geocoder suggestions. It is emptied at the start of every fetchSearchSuggestions call
     * and by clearSearchSuggestionList.
     */
    internal val _searchSuggestionList =
        MutableStateFlow<List<Address>>(
            emptyList()
        )

    /**
     * Holds the newest query given to fetchSearchSuggestions. It is Volatile so the geocoder
     * listener sees the latest write when it compares its own query against this one.
     */
    @Volatile
    private var latestSearchQuery: String = ""

    private val _clearSearchVisibilityState = mutableStateOf(false)
    var clearSearchVisibilityState: Boolean by _clearSearchVisibilityState

    private val _searchResultVisibilityState = mutableStateOf(false)
    var searchResultVisibilityState: Boolean by _searchResultVisibilityState

    /**
     * Holds the country code of the chosen region, such as "US" or "CA". It comes from setRegion
     * or the warehouse address countryName. It is appended to search queries, matched against
     * geocoder countryCode, and forms the persistence key.
     */
    private var region: String = ""

    /**
     * Only enters the persistence key when region is "CA". storeWarehouseObject fills it from the
     * territory of non-US warehouses.
     */
    private var province: String = ""

    /**
     * Holds the postal code from fetchPostalCodeFromLatLng, and is empty when no match was found.
     * storeWarehouseObject falls back to it when the warehouse has no postal code.
     */
    var userGeoLocationCode: String = ""
        set(value) {
            field = value
        }


    private val _alpha = mutableFloatStateOf(1.0f)
    var alpha: Float by _alpha

    /**
     * Seeded from the store's current network state, then kept in sync by the observer. It decides
     * between the online and offline error texts.
     */
    var isInternetAvailable = mutableStateOf(store.getState().networkState.isConnectionAvailable)

    private val _locationServiceEnablePromptState = mutableStateOf(false)
    var locationServiceEnablePromptState: Boolean by _locationServiceEnablePromptState

    private val _locationServiceEnabled = mutableStateOf(false)
    var locationServiceEnabled: Boolean by _locationServiceEnabled

    /**
     * onLocationPermissionGiven sets this to the result the user chose.
     */
    private val _permissionEnabled = mutableStateOf(false)
    var permissionEnabled: Boolean by _permissionEnabled

    /**
     * Requests the UI watches to start the location permission flow. onLocationPermissionGiven
     * sets it back to false once the user has answered.
     */
    private val _performLocationAction = MutableStateFlow(false)
    val performLocationAction: StateFlow<Boolean> = _performLocationAction.asStateFlow()

    private val _performNotificationAction = MutableStateFlow(false)
    val performNotificationAction: StateFlow<Boolean> = _performNotificationAction.asStateFlow()

    private val _isClearButtonClicked = mutableStateOf(false)
    var isClearButtonClicked: Boolean by _isClearButtonClicked

    private val _isOptionChanged = mutableStateOf(false)
    var isOptionChanged: Boolean by _isOptionChanged

    private val _isWarehouseListLoaded = mutableStateOf(false)
    var isWarehouseListLoaded: Boolean by _isWarehouseListLoaded

    private val _isSearchToBeDone = mutableStateOf(true)
    var isSearchToBeDone: Boolean by _isSearchToBeDone

    /**
     * Kept as a var so the API-level branch in fetchSearchSuggestions can be switched.
     * fetchPostalCodeFromLatLng reads Build.VERSION.SDK_INT directly instead.
     */
    @VisibleForTesting
    var buildVersion= Build.VERSION.SDK_INT

    private val _locationServiceDialogShown = mutableStateOf(false)
    var locationServiceDialogShown: Boolean by _locationServiceDialogShown

    private val _isLoading = mutableStateOf(false)
    var isLoading: Boolean by _isLoading

    /**
     * Starts true, so the empty-result state holds until the first fetchWarehouseHouseList
     * emission arrives.
     */
    private val _isWarehouseResponseEmpty = mutableStateOf(true)
    var isWarehouseResponseEmpty: Boolean by _isWarehouseResponseEmpty

    /**
     * Registering here means connectivity and coordinate changes are tracked from the moment the
     * ViewModel is created.
     */
    init {
        observeNetworkState()
    }

    fun getRegion(): String {
        return region
    }

    fun setRegion(selectedRegion: String) {
        region = selectedRegion
    }

    fun getProvince(): String {
        return province
    }

    fun setProvince(selectedProvince: String) {
        province = selectedProvince
    }

    fun getWareHouseObject(): WarehouseModel {
        return warehouse
    }

    fun getFetchWarehouseList(): StateFlow<List<WarehouseModel>> {
        return _fetchWarehouseList.asStateFlow()
    }

    fun getSearchSuggestionList(): StateFlow<List<Address>> {
        return _searchSuggestionList.asStateFlow()
    }

    internal fun getFilterComingSoonWarehouse(list: List<WarehouseModel>): List<WarehouseModel> {
        // Will hide warehouse only if current date is before warehouse opening date
        val listToEmit = list.filter {
            !it.isOpeningDateInFuture()
        }
        return listToEmit
    }

    /**
     * Yields the not-found text followed by the quoted search text, for example the not-found text
     * then "Seattle" in quotes and a period. An empty search box uses the current-location label
     * instead. The no-internet variant is used when isInternetAvailable is false.
     */
    fun getErrorTitleForNoSearchView(): String {
        return if (isInternetAvailable.value) {
            context.getString(R.string.Search_SuggestionNotFound) + " \"" + getLocationText() + "\"."
        } else {
            context.getString(R.string.Search_SuggestionNotFound_no_internet) + " \"" + getLocationText() + "\"."
        }
    }

    private fun getLocationText(): String {
        return if (searchTextState.isEmpty()) {
            context.getString(R.string.current_location)
        } else {
            searchTextState
        }
    }

    fun getErrorTextForNoSearchView(): String {
        return if (isInternetAvailable.value) {
            context.getString(R.string.search_check_spelling_retry)
        } else {
            context.getString(R.string.warehouse_no_internet_connection)
        }
    }

    /**
     * A null address leaves region and province unchanged. A null territory or countryName leaves
     * that single field unchanged. Province is taken only from non-US warehouses, so a US pick
     * keeps any earlier province, which getRegionKey ignores for US anyway.
     */
    fun storeWarehouseObject(warehouse: WarehouseModel) {
        this.warehouse = warehouse
        warehouse.address?.let { address ->
            if (!warehouse.isUSWarehouse()) {
                address.territory?.let {
                    province = it
                }
            }
            address.countryName?.let {
                region = it
            }
        }
        region = getRegion()
        // Only the part before the first hyphen is kept, so "98052-1234" stores "98052". A missing
        // or empty code falls back to userGeoLocationCode, which can itself be empty.
        val postalCode = warehouse.address?.postalCode?.split("-")?.firstOrNull()
        if (!postalCode.isNullOrEmpty()) {
            storeDeliveryCode(postalCode)
        } else {
            storeDeliveryCode(userGeoLocationCode)
        }

        // The launched writes are not awaited. Each call evaluates getRegionKey, so a Canadian
        // warehouse with territory "ON" stores the id, the territory and the state code under
        // "CAON", and a US warehouse stores them under "US". The state code is written only when a
        // territory exists.
        viewModelScope.launch {
            dataStorePrefManager.setHomeWarehouse(getRegionKey(), warehouse.warehouseId)
            dataStorePrefManager.setHomeWarehouseState(getRegionKey(), warehouse.address?.territory)
            warehouse.address?.territory?.let {
                dataStorePrefManager.setStateCode(getRegionKey(), it)
            }
        }
    }

    /**
     * Only NetworkState and HomeWarehouseCoordinatesChange updates are acted on. Any other state
     * passed to the observer is ignored.
     */
    private fun observeNetworkState() {
        stateObserverId = store.getState().addObserver { state ->
            if (state is NetworkState) {
                isInternetAvailable.value = state.isConnectionAvailable
            } else if (state is HomeWarehouseCoordinatesChange) {
                _currentLocation.value = state.newLocation
            }
        }
    }

    /**
     * Saves the coordinates of a chosen search result without awaiting the write.
     */
    private fun setWarehouseLocationCoordinates(lng: LatLng) {
        viewModelScope.launch {
            dataStorePrefManager.setWarehouseLocationCoordinates(lng.latitude, lng.longitude)
        }
    }

    /**
     * Updates this ViewModel's flow, then publishes the change to the global store so its other
     * observers receive it.
     */
    fun updateCurrentLocation(location: LatLng) {
        _currentLocation.value = location

        store.getState().setHomeWarehouseCoordinates(HomeWarehouseCoordinatesChange(location))
    }

    /**
     * A non-empty query gets the region appended, so "Seattle" with region "US" becomes
     * "Seattle,US". An empty query is not sent. At most 5 addresses are requested.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @VisibleForTesting
    fun fetchSearchSuggestions(query: String) {
        // Clearing first hides the previous suggestions while the new lookup runs.
        _searchSuggestionList.value = emptyList()
        // This is recorded before the early return, so clearing the box also makes any pending
        // callback for an older query discard its result.
        latestSearchQuery = query
        var updateQuery = query
        if (query.isEmpty()) {
            _searchSuggestionList.value = emptyList()
            return
        } else {
            updateQuery = "$query,$region"
        }
        viewModelScope.launch {
            try {
                // On API 33 and above, the listener overload runs the lookup. A result is applied
                // only if its query still equals latestSearchQuery, so typing "Sea" and then
                // "Seat" drops a late answer for "Sea".
                if (buildVersion >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocationName(updateQuery, 5) { addresses ->
                        if (query == latestSearchQuery) {
                            searchSuggestionsNotFound = addresses.isEmpty()
                            _searchSuggestionList.value = addresses
                        }
                    }
                } else {
                    // On older APIs the blocking overload is used, and a null result becomes an
                    // empty list. Only the first address is checked: if it has no adminArea it is
                    // removed, so [no admin area, Seattle WA] shows just Seattle. An exception
                    // empties the list and marks the search as not found.
                    try {
                        val addresses = geocoder.getFromLocationName(updateQuery, 5)
                            ?: mutableListOf()
                        val firstAddress: Address? = addresses.getOrNull(0)
                        if (firstAddress?.adminArea.isNullOrEmpty()) {
                            addresses.removeFirstOrNull()
                        }
                        searchSuggestionsNotFound = addresses.isEmpty()
                        _searchSuggestionList.value = addresses
                    } catch (ex: Exception) {
                        _searchSuggestionList.value = emptyList()
                        searchSuggestionsNotFound = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * isLoading stays true until the first emission. Each emission is handled the same way: a
     * response that is not Response.Success becomes an empty list, and the coming-soon filter runs
     * before the region filter. Then the empty flag, the list and the loaded flag are set, and
     * loading is cleared.
     */
    fun fetchWarehouseHouseList(latLng: LatLng) {
        viewModelScope.launch {
            isLoading = true
            warehouseRepository.getWarehouseSearchResultList(latLng, null, false).collectLatest { warehouseList ->
                val filteredList = getRegionFilteredWarehouse(getFilterComingSoonWarehouse((warehouseList as? Response.Success)?.data ?: emptyList()))
                isWarehouseResponseEmpty = filteredList.isEmpty()
                _fetchWarehouseList.value = filteredList
                isWarehouseListLoaded = true
                isLoading = false
            }
        }
    }

    /**
     * The results view is hidden on every keystroke. For empty text the fetch returns early
     * without touching searchSuggestionsNotFound, so the flag is reset here. Otherwise a stale
     * not-found message would stay visible after the box is cleared.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun onSearchValueChange(searchText: String) {
        clearSearchVisibilityState = searchText != ""
        searchTextState = searchText
        fetchSearchSuggestions(searchTextState)
        searchResultVisibilityState = false

        if (!clearSearchVisibilityState) {
            searchSuggestionsNotFound = false
        }
    }

    @VisibleForTesting
    fun clearSearchSuggestionList() {
        _searchSuggestionList.value = emptyList()
    }

    /**
     * Puts the search back in its initial state and marks that the clear button was used. The
     * warehouse list flow itself is left as it is; only isWarehouseListLoaded is turned off.
     */
    fun clearWarehouseSearch() {
        clearSearchSuggestionList()
        searchTextState = ""
        clearSearchVisibilityState = false
        searchSuggestionsNotFound = false
        isOptionChanged = false
        isClearButtonClicked = true
        isWarehouseListLoaded = false
    }

    /**
     * Writing searchTextState directly skips onSearchValueChange, so showing the formatted address
     * does not start a new suggestion lookup. The warehouse fetch and the coordinate write both
     * use the address's latitude and longitude.
     */
    fun onSearchSuggestionCellClick(address: Address) {
        isSearchToBeDone = false
        isClearButtonClicked = false
        isOptionChanged = false
        searchTextState = WarehouseAddressFormatter.formatAddress(address)
        val lng = LatLng(address.latitude, address.longitude)
        fetchWarehouseHouseList(lng)
        //if user select searched warehouse then store coordinates of warehouse
        setWarehouseLocationCoordinates(lng)
        searchResultVisibilityState = true
    }

    /**
     * runBlocking blocks the calling thread until the DataStore read returns. The other
     * runBlocking getters in this class behave the same way.
     */
    @VisibleForTesting
    @Throws(InterruptedException::class)
    fun isNotificationPermissionGranted() = runBlocking { dataStorePrefManager.getNotificationPermissionGranted() }

    fun getHiddenShowroomDisclaimerMessage(): String {
        return onboardingUseCase.getHiddenShowroomDisclaimerMessage()
    }

    @VisibleForTesting
    fun getRegionKey(): String {
        // Canada keys combine region and province: "CA" with "ON" gives "CAON", and an empty
        // province gives just "CA". Any other region, including "US", is returned unchanged.
        if (region == USER_REGION_CA) {
            return region + province
        }
        return region
    }

    fun isOnboardingCompleted() = runBlocking { dataStorePrefManager.getOnboardingCompleted() }

    /**
     * This setter and the ones below launch the write and return before the value is persisted.
     */
    fun setOnboardingCompleted(isCompleted: Boolean) {
        viewModelScope.launch { dataStorePrefManager.setOnboardingCompleted(isCompleted) }
    }

    fun isLocationPermissionSet() = runBlocking { dataStorePrefManager.getLocationPermission() }

    fun setLocationPermissionStatus(permissionStatus: String) {
        viewModelScope.launch {
            dataStorePrefManager.setLocationPermissionStatus(permissionStatus)
        }
    }

    @VisibleForTesting
    fun setLocationPermission(isPermissionGranted: Boolean) {
        viewModelScope.launch {
            dataStorePrefManager.setLocationPermission(isPermissionGranted)
        }
    }

    fun setNotificationPermissionPromptStatus(isPermissionGranted: Boolean) {
        viewModelScope.launch {
            dataStorePrefManager.setNotificationPermissionPromptStatus(isPermissionGranted)
        }
    }

    fun setNotificationPermission(isPermissionGranted: Boolean) {
        viewModelScope.launch {
            dataStorePrefManager.setNotificationPermission(isPermissionGranted)
        }
    }

    /**
     * Runs in a new scope on ioDispatcher, not viewModelScope, so these writes are not tied to the
     * ViewModel being cleared. The three flags set here get the same value, and they are the three
     * that isAppNotificationPermissionGranted combines.
     */
    fun setAppNotificationPermissionStatus(isPermissionGranted: Boolean) {
        CoroutineScope(ioDispatcher).launch {
            dataStorePrefManager.setDealStartNotificationPermissionStatus(isPermissionGranted)
            dataStorePrefManager.setDealEndNotificationPermissionStatus(isPermissionGranted)
            dataStorePrefManager.setBeaconNotificationPermissionStatus(isPermissionGranted)
        }
    }

    fun resetAppUpdated() {
        viewModelScope.launch {
            dataStorePrefManager.setAppUpdated(false)
        }
    }

    /**
     * The key is expected in the getRegionKey format that storeWarehouseObject writes with.
     */
    fun getHomeWarehouse(regionProvincekey: String): Int =
        runBlocking { dataStorePrefManager.getHomeWarehouse(regionProvincekey) }

    fun isAppUpdated() = runBlocking { dataStorePrefManager.getAppUpdated() }

    fun getLocationPermissionStatus() = runBlocking { dataStorePrefManager.getLocationPermissionStatus() }

    fun isNotificationPermissionPrompted() =
        runBlocking { dataStorePrefManager.getNotificationPermissionPrompted() }

    /**
     * The total in the text is the number of PermissionType entries. With two entries, page "1"
     * fills the format with "1" and "2".
     */
    fun getPageNumber(pageNumber: String): String {
        return context.getString(R.string.page_number)
            .format(pageNumber, PermissionType.values().size.toString())
    }

    fun getPageNumberContentDescription(pageNumber: String): String {
        return context.getString(R.string.page_number_content_desc)
            .format(pageNumber, PermissionType.values().size.toString())
    }

    fun setPerformLocationAction(perform: Boolean) {
        _performLocationAction.value = perform
    }

    fun setPerformNotificationAction(perform: Boolean) {
        _performNotificationAction.value = perform
    }

    fun isSystemNotificationPermissionGranted() =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Only the coarse location permission is checked here.
     */
    @VisibleForTesting
    fun isSystemLocationPermissionGranted() =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    fun reportWarehouseSet() {
        analytics.reportWarehouseSetClickEvent()
    }

    /**
     * Returns false when app notifications are off, or when any channel has IMPORTANCE_NONE,
     * meaning the user blocked it. An app with no channels returns true once notifications are
     * enabled.
     */
    fun allNotificationsEnabled(): Boolean {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false

        return NotificationManagerCompat.from(context).getNotificationChannels()
            .none { it.importance == NotificationManager.IMPORTANCE_NONE }
    }

    fun reportLocationPermissionStatus() {
        // Report only when the system permission differs from the stored one
        val systemLocationPermissionGranted = isSystemLocationPermissionGranted()
        // The stored flag is the one onLocationPermissionGiven always sets to true. After the user
        // revokes location in system settings, system false differs from stored true, so a denied
        // event is sent.
        if (systemLocationPermissionGranted != isLocationPermissionSet()) {
            if (systemLocationPermissionGranted) {
                reportLocationPermissionGranted()
            } else {
                reportLocationPermissionDenied()
            }
        }
    }

    fun reportLocationPermissionContinueButtonClickEvent() {
        analytics.reportLocationPermissionContinueButtonClickEvent()
    }

    fun reportNotificationPermissionContinueButtonClickEvent() {
        analytics.reportNotificationPermissionContinueButtonClickEvent()
    }

    @Throws(InterruptedException::class)
    fun reportNotificationPermissionStatus() {
        // Report only when the system permission differs from the stored one
        val systemNotificationPermissionGranted = isSystemNotificationPermissionGranted()
        // The stored flag is compared here. onNotificationAppPermissionGiven always writes it as
        // true, so later turning notifications off in system settings reports a denial.
        if (systemNotificationPermissionGranted != isNotificationPermissionGranted()) {
            if (systemNotificationPermissionGranted) {
                reportNotificationAppPermissionGranted()
            } else {
                reportNotificationPermissionDenied()
            }
        }
    }

    fun reportLocationPermissionPageLoad() {
        analytics.reportLocationPermissionPageLoadEvent()
    }

    fun reportManualSearchPageLoad() {
        analytics.reportManualSearchPageLoadEvent()
    }

    fun reportNotificationPermissionPageLoadEvent() {
        analytics.reportNotificationPermissionPageLoadEvent()
    }

    fun reportWarehousePageLoad() {
        analytics.reportWarehousePageLoadEvent()
    }

    fun reportLocationPermissionDenied() {
        analytics.reportLocationPermissionDeniedEvent()
    }

    fun reportLocationPermissionGranted() {
        analytics.reportLocationPermissionGrantedEvent()
    }

    fun reportNotificationAppPermissionGranted() {
        analytics.reportNotificationAppPermissionGrantedEvent()
    }

    fun reportNotificationPermissionDenied() {
        analytics.reportNotificationPermissionDeniedEvent()
    }

    fun reportNotificationSystemPermissionGranted() {
        analytics.reportNotificationSystemPermissionGrantedEvent()
    }

    /**
     * True only when all three stored flags are true. The && evaluates left to right and stops at
     * the first false, so later reads are skipped.
     */
    @Throws(InterruptedException::class)
    fun isAppNotificationPermissionGranted() =
        runBlocking {
            dataStorePrefManager.getDealStartNotificationPermissionGranted() &&
                    dataStorePrefManager.getDealEndNotificationPermissionGranted() &&
                    dataStorePrefManager.getBeaconNotificationPermissionGranted()
        }

    /**
     * Reports the answer and marks the prompt as shown. Both the three app flags and the stored
     * notification permission follow isGranted.
     */
    fun onNotificationSystemPermissionGiven(isGranted: Boolean) {
        when (isGranted) {
            true -> reportNotificationSystemPermissionGranted()
            false -> reportNotificationPermissionDenied()
        }
        setNotificationPermissionPromptStatus(true)
        setAppNotificationPermissionStatus(isGranted)
        setNotificationPermission(isGranted)
    }

    /**
     * Unlike onNotificationSystemPermissionGiven, this stores the notification permission as true
     * whatever the answer. Only the three app flags follow isGranted.
     */
    fun onNotificationAppPermissionGiven(isGranted: Boolean) {
        when (isGranted) {
            true -> reportNotificationAppPermissionGranted()
            false -> reportNotificationPermissionDenied()
        }
        setNotificationPermissionPromptStatus(true)
        setAppNotificationPermissionStatus(isGranted)
        setNotificationPermission(true)
    }

    /**
     * Stores "GRANTED" or "DENIED" as the status string, which getLocationPermissionStatus reads
     * back.
     */
    fun onLocationPermissionGiven(isPermissionGranted: Boolean) {
        when (isPermissionGranted) {
            true -> {
                reportLocationPermissionGranted()
                setLocationPermissionStatus("GRANTED")
            }
            else -> {
                reportLocationPermissionDenied()
                setLocationPermissionStatus("DENIED")
            }
        }
        setLocationPermission(true) // user has set location permission
        permissionEnabled = isPermissionGranted
        // Reset the location action state
        setPerformLocationAction(false)
    }

    /**
     * The key is computed when the coroutine runs, so it uses the region and province current at
     * that moment.
     */
    @VisibleForTesting
    fun storeDeliveryCode(deliveryCode: String) {
        viewModelScope.launch {
            dataStorePrefManager.setDeliveryZipCode(getRegionKey(), deliveryCode)
        }
    }

    /**
     * The locale country is kept only when it is CA, US or PR in any letter case. It is returned
     * in its own case, so "ca" stays "ca", while "GB" or an empty country gives
     * ONBOARDING_DEFAULT_COUNTRY.
     */
    fun getRegionFromDeviceLocale(): String {
        //Ensure 2 char country is returned
        val country = store.getState().localeState.deviceLocale.country
        return if(regionIsValid(country)){
            country
        }else{
            ONBOARDING_DEFAULT_COUNTRY
        }
    }

    @VisibleForTesting
    fun regionIsValid(region:String): Boolean{
        return region.equals(USER_REGION_CA ,true)
                || region.equals(USER_REGION_US ,true)
                || region.equals(USER_REGION_PR ,true)
    }

    /**
     * Asks for a single address. Its postal code is accepted only when the address countryCode
     * equals region, so region must be set first; otherwise userGeoLocationCode becomes empty. On
     * older APIs, runCatching swallows failures and leaves the previous code untouched.
     */
    fun fetchPostalCodeFromLatLng(latitude: Double, longitude: Double) {
        viewModelScope.launch(ioDispatcher) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(latitude, longitude, 1) { addresses ->
                    val postalCode = addresses
                        .firstOrNull { !it.postalCode.isNullOrEmpty() && it.countryCode == region }
                        ?.postalCode

                    userGeoLocationCode = postalCode.orEmpty()
                }
            } else {
                runCatching {
                    @Suppress("DEPRECATION")
                    val postalCode =
                        geocoder.getFromLocation(latitude, longitude, 1)
                            ?.firstOrNull { it.countryCode == region && it.postalCode != null }
                            ?.postalCode

                    userGeoLocationCode = postalCode.orEmpty()
                }
            }
        }
    }

    /**
     * Keeps the input order. An item is skipped when its regionCode is "HS", its subtype code is
     * "Standalone Gas Station", or its countryName is neither "CA" nor "US". That last case
     * includes a null address and a "PR" address.
     */
    internal fun getRegionFilteredWarehouse(list: List<WarehouseModel>): List<WarehouseModel> {
        val listToEmit = mutableListOf<WarehouseModel>()
        list.forEach { item ->
            if (item.regionCode == "HS" ||
                item.subType?.code == "Standalone Gas Station" ||
                (item.address?.countryName != USER_REGION_CA && item.address?.countryName != USER_REGION_US)
            ) {
                return@forEach
            } else listToEmit.add(item)
        }

        return listToEmit
    }

    fun isDisableWarehouseBD(): Boolean {
        return featureFlag.isDisableWarehouseBD()
    }

    fun hideHomeShowrooms(): Boolean {
        return featureFlag.isHideHomeShowroomsFeatureFlagOn()
    }

    /**
     * Get formated warehouse name.
     *
     * @param name warehouse name or street name
     * @return first 20 characters
     */
    fun getFormatedWarehouseName(name: String?): String? {
        // A null name returns null. Otherwise the formatter's getFirstNCharacters extension is
        // applied with a limit of 20.
        name?.let {
            return with(WarehouseAddressFormatter) { name.getFirstNCharacters(20) }
        }
        return null
    }

    /**
     * Gas station open in days string from translation.
     *
     * @return string
     */
    fun getGasStationOpenInDaysString(): String {
        return warehouseStringUseCase.getGasStationOpenInDaysString()
    }

    /**
     * Gas station open in a day string from translation.
     *
     * @return string
     */
    fun getGasStationOpenInADayString(): String {
        return warehouseStringUseCase.getGasStationOpenInADayString()
    }

    /**
     * Gas station coming soon string from translation.
     *
     * @return string
     */
    fun getGasStationComingSoonString(): String {
        return warehouseStringUseCase.getGasStationComingSoonString()
    }

    fun isWarehouseGasStationEnabled(): Boolean {
        return onboardingUseCase.isWarehouseGasStationEnabled()
    }

    /**
     * Unregistering stops the global store from calling into a cleared ViewModel. If registration
     * never happened, nothing is removed.
     */
    override fun onCleared() {
        super.onCleared()
        stateObserverId?.let { store.getState().removeObserver(it) }
    }

    /**
     * regionIsValid compares these region codes without regard to letter case.
     * getRegionFilteredWarehouse and getRegionKey compare them exactly.
     */
    companion object {
        // Supported user regions
        const val USER_REGION_US = "US"
        const val USER_REGION_CA = "CA"
        const val USER_REGION_PR = "PR"

        // Keys for onboarding permissions
        const val KEY_ONBOARDING_COMPLETED = "OnboardingCompleted"
        const val KEY_LOCATION_PERMISSION_STATUS = "LocationStatus"
        const val KEY_LOCATION_PERMISSION = "Location"
        const val KEY_NOTIFICATION_PERMISSION = "SystemNotification"
        const val KEY_APP_NOTIFICATION = "AppNotification"
        const val KEY_DEAL_START_NOTIFICATION = "KEY_DEAL_START_NOTIFICATION"
        const val KEY_DEAL_END_NOTIFICATION = "KEY_DEAL_END_NOTIFICATION"
        const val KEY_BEACONS_NOTIFICATION = "KEY_BEACONS_NOTIFICATION"
        const val KEY_APP_UPDATED = "AppUpdated"

        const val ONBOARDING_FETCH_WAREHOUSE_API =
            "Onboarding fetch warehouse API"
        const val API_ERROR = "Error in api call."
    }
}

/**
 * getRegionFromDeviceLocale returns this when the locale country is not a supported region.
 */
const val ONBOARDING_DEFAULT_COUNTRY = "US"
