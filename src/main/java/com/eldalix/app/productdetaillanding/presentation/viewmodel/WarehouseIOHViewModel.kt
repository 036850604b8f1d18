/*
 * Backs a nearby-warehouse inventory screen: it fetches warehouses near a coordinate, keeps the
 * ones enabled by the warehouse config cache, and optionally merges inventory for one item. It
 * then sets WIO flags and publishes the list, a progress flag and an error flag through
 * StateFlows. It also runs Geocoder search suggestions and holds Compose state for location
 * permission and search. Call setNearByWarehouseDetails before searchNearby, because the search
 * drops the entry whose location equals myWarehouse.warehouseId. whConfigKey and locale decide
 * which warehouses survive filtering. setRegionAndProvince shapes the suggestion queries.
 */
package com.eldalix.app.productdetaillanding.presentation.viewmodel

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.domain.usecase.WarehouseIOHUseCase
import com.eldalix.app.productdetaillanding.presentation.model.InventoryAvailabilityItem
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseInventoryInfo
import com.eldalix.app.sdui.contentstack.cache.WarehouseConfigCache
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO and runs the search coroutine and the pre-API-33
 * geocoding. isWarehouseEnabled and markWioEnabledWarehouses switch to Dispatchers.IO directly.
 */
@HiltViewModel
class WarehouseIOHViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val bffIohUserCase: WarehouseIOHUseCase,
    localeUtil: LocaleUtil,
    private val featureFlag: FeatureFlag,
    private val store: Store<GlobalAppState>,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val geocoder: Geocoder,
    private val warehouseConfigCache: WarehouseConfigCache,
    private val warehouseConfigHandler: WarehouseConfigHandler
) : ViewModel() {
    /**
     * Written only through setSelectedFullfilmentOption.
     */
    var fulfillmentOption: FulfillmentOptions? = null
        private set
    /**
     * Turns true when searchNearby starts and false on every exit path: success, failure, empty
     * result or exception.
     */
    private val _showProgress = MutableStateFlow(false)
    val showProgress: StateFlow<Boolean>
        get() = _showProgress
    /**
     * Cleared at the start of each search and filled again only when the whole search succeeds, so
     * it stays empty after any error.
     */
    private val _nearByItems =
        MutableStateFlow<List<NearByInventoryItem>>(emptyList())
    val nearByItems: StateFlow<List<NearByInventoryItem>>
        get() = _nearByItems
    /**
     * Set true when either use-case call fails, when the warehouse list is empty, or when any
     * exception is thrown during a search.
     */
    private val _hasApiError = MutableStateFlow(false)
    val hasApiError: StateFlow<Boolean>
        get() = _hasApiError
    /**
     * Read once at construction. Exactly "en_US" selects the US warehouse lists; any other value
     * selects the CA lists.
     */
    var locale = localeUtil.getUserLocale().toString()


    /**
     * Receives a copy of the list published after each successful search.
     */
    private var nearByItemCache: List<NearByInventoryItem> = mutableListOf()

    /**
     * Initial value for searchedLocation, until a real location is assigned.
     */
    private var emptyLatLng = LatLng(0.0, 0.0)
    var warehouseDetails =
        WarehouseAndDeliveryZipcodeDetails()
    /**
     * Kept across calls. setNearByWarehouseDetails fills only its address and stockStatus, and its
     * warehouseId decides which entry updateMyWarehouseStockStatus removes from search results.
     */
    var myWarehouse =
        WarehouseAndDeliveryZipcodeDetails()

    /**
     * A parse exception or a null Gson result falls back to a fresh default object, so
     * warehouseDetails is never null after this call.
     */
    fun setNearByWarehouseDetails(whData: String, myWarehouseAddress: String) {
        warehouseDetails = try {
            Gson().fromJson(whData, WarehouseAndDeliveryZipcodeDetails::class.java)
                ?: WarehouseAndDeliveryZipcodeDetails()
        } catch (e: Exception) {
            WarehouseAndDeliveryZipcodeDetails()
        }
        if(warehouseDetails.warehouseAddress.isNullOrEmpty()){
            warehouseDetails.warehouseAddress = myWarehouseAddress
        }
        // Fills myWarehouse only while its address is empty, so later calls keep the address and
        // stockStatus from the first call.
        if(myWarehouse.warehouseAddress.isNullOrEmpty()){
            myWarehouse.warehouseAddress = myWarehouseAddress
            myWarehouse.stockStatus = warehouseDetails.stockStatus
        }
    }

    /**
     * Null until updateUserLocation is called.
     */
    private val _userLocation = MutableStateFlow<LatLng?>(null)
    val userCurrentLocation: StateFlow<LatLng?>
        get() = _userLocation

    /**
     * Backed by Compose mutableStateOf, so Composables that read these fields recompose when they
     * change.
     */
    var searchedLocation: LatLng by mutableStateOf(emptyLatLng)
    var permissionEnabled: Boolean by mutableStateOf(false)
    var locationServiceEnabled: Boolean by mutableStateOf(false)
    var shouldShowRationalePermission: Boolean by mutableStateOf(false)
    var shouldShowLocationPermissionScreen: Boolean by mutableStateOf(false)
    /**
     * Set only through setRegionAndProvince. getSearchSuggestions appends these to the query.
     */
    var region = ""
        private set
    var province = ""
        private set
    val COUNTRY_CA = "CA"

    /**
     * Snapshot of the store's network state taken at construction. It chooses between online and
     * offline error strings.
     */
    var isInternetAvailable = MutableStateFlow(store.state.networkState.isConnectionAvailable)
    var searchSuggestionsNotFound by mutableStateOf(false)
    var clearSearchVisibilityState by mutableStateOf(false)
    var searchTextState by mutableStateOf("")
    private val _searchSuggestionList = MutableStateFlow<List<Address>>(emptyList())
    val searchSuggestionList: StateFlow<List<Address>>
        get() = _searchSuggestionList.asStateFlow()
    /**
     * When empty, isWarehouseEnabled keeps every warehouse. Otherwise it names the config entry
     * whose enabled list filters search results.
     */
    var whConfigKey = ""
    /**
     * Sticky: searchNearby overwrites it only with a non-empty item number, so later searches keep
     * fetching inventory for the last item given.
     */
    var currentItemNumber = ""

    fun clearSearchSuggestionList() {
        _searchSuggestionList.value = emptyList()
    }

    fun setSelectedFullfilmentOption(fulfillmentOption: FulfillmentOptions?) {
        this.fulfillmentOption = fulfillmentOption
    }

    fun updateUserLocation(latLng: LatLng) {
        _userLocation.value = latLng
    }


    /**
     * Checks every warehouse concurrently, one async per item. awaitAll keeps input order, and the
     * list is then narrowed to the kept items. Example: locations 101 and 102, with only "101-wh"
     * enabled, gives [101]. If any check throws, coroutineScope cancels the rest and rethrows into
     * searchNearby's catch.
     */
    private suspend fun filterWarehouses(data: List<NearByInventoryItem>): List<NearByInventoryItem> =
        coroutineScope {
            // asynchronously check each warehouse
            val deferredResults: List<Deferred<Pair<NearByInventoryItem, Boolean>>> =
                data.map { warehouseItem ->
                    async {
                        val whId = warehouseItem.location ?: ""
                        val keepWarehouse = isWarehouseEnabled(whId)
                        warehouseItem to keepWarehouse
                    }
                }
            val filteredList = deferredResults.awaitAll()
                .filter { it.second }
                .map { it.first }
            filteredList
        }


    /**
     * Falls back to the localized current-location string when nothing has been typed. Used in the
     * no-results title.
     */
    private fun getLocationText(): String {
        return searchTextState.ifEmpty { context.getString(R.string.Current_Location) }
    }


    /**
     * When a key is set, the ID gets a "-wh" suffix and is looked up in the entry whose configkey
     * equals whConfigKey. A missing cache, entry or list yields false, which removes every
     * warehouse. Example: location "250" under locale "fr_CA" checks the ca list for "250-wh".
     */
    internal suspend fun isWarehouseEnabled(wareHouseId: String): Boolean {
        if (whConfigKey.isEmpty()) return true
        val whId = "$wareHouseId-wh"
        // Run the caching logic on a background thread
        return withContext(Dispatchers.IO) {
            val whList = warehouseConfigCache
                .getCache()
                ?.mapToWareHouseConfigDto()
                ?.entries
                ?.find { it.configkey == whConfigKey }?.custom?.enabledWarehousesList

            return@withContext if (locale == "en_US") {
                whList?.us?.contains(whId) == true
            } else {
                whList?.ca?.contains(whId) == true
            }
        }
    }

    /**
     * Marks each warehouse as WIO enabled when it is in the enabled warehouses list for the locale
     */
    private suspend fun markWioEnabledWarehouses(
        warehouses: List<NearByInventoryItem>
    ): List<NearByInventoryItem> = withContext(Dispatchers.IO) {
        // Always reads the fixed "enabled_warehouses_list_wio" entry, independent of whConfigKey.
        val whList = warehouseConfigCache
            .getCache()
            ?.mapToWareHouseConfigDto()
            ?.entries
            ?.find { it.configkey == "enabled_warehouses_list_wio" }?.custom?.enabledWarehousesList

        // Determine if locale is US or CA and get the relevant list
        val enabledWhList = if (locale == "en_US") {
            whList?.us
        } else {
            whList?.ca
        }

        // When no list exists for the locale, items keep their existing isWioEnabled values.
        // Otherwise each item's flag is overwritten in place, and the same list instance is
        // returned.
        if (enabledWhList != null) {
            warehouses.forEach { warehouse ->
                val warehouseId = warehouse.location ?: ""
                warehouse.isWioEnabled = enabledWhList.contains("$warehouseId-wh")
            }
        }

        warehouses
    }

    /**
     * Passes no item number, so currentItemNumber stays as it was and inventory may still be
     * merged.
     */
    fun fetchWarehouseByLocation(
        latLng: LatLng,
        includeComingSoonWH: Boolean = true
    ) {
        searchNearby(latLng.latitude, latLng.longitude, includeComingSoonWH)
    }

    /**
     * Merges inventory availability data with warehouse list to update stock status
     */
    private fun mergeInventoryWithWarehouses(
        warehouses: List<NearByInventoryItem>,
        inventoryList: List<InventoryAvailabilityItem>?
    ): List<NearByInventoryItem> {
        // A null or empty inventory list returns the warehouses unchanged.
        if (inventoryList.isNullOrEmpty()) {
            return warehouses
        }
        // Build a map of warehouseId to its inventory information (status, buyable, orderPickup)
        val warehouseInventoryMap = mutableMapOf<String?, WarehouseInventoryInfo>()

        inventoryList.forEach { inventoryItem ->
            val programTypes = inventoryItem.programTypes

            // Priority: useWarehouseInventory > inWarehouse
            when {
                // For each inventory item, inWarehouse is read only when useWarehouseInventory is
                // null or empty.
                !programTypes?.useWarehouseInventory.isNullOrEmpty() -> {
                    // Use warehouse-specific inventory if available
                    programTypes?.useWarehouseInventory?.forEach { inventory ->
                        val warehouseId = inventory.getWarehouseId()
                        val displayStatus = inventory.getDisplayStatus()
                        // displayStatus present in useWarehouseInventory only used for stock status
                        if (warehouseId != null) {
                            warehouseInventoryMap[warehouseId] = WarehouseInventoryInfo(
                                status = displayStatus,
                                isBuyable = inventory.buyable ?: false,
                                orderPickup = inventory.orderPickup
                            )
                        }

                    }
                }

                !programTypes?.inWarehouse.isNullOrEmpty() -> {
                    programTypes?.inWarehouse?.forEach { inventory ->
                        val warehouseId = inventory.warehouseId
                        val displayStatus = inventory.displayStatus
                        if (warehouseId != null) {
                            // Entries from inWarehouse are never buyable and carry no orderPickup.
                            warehouseInventoryMap[warehouseId] = WarehouseInventoryInfo(
                                status = displayStatus,
                                isBuyable = false
                            )
                        }

                    }
                }
            }
        }
        // Warehouses with no inventory entry pass through untouched. Matched ones are copied, not
        // mutated.
        val updatedWarehouses = warehouses.map { warehouse ->
            // warehouse.location is the warehouseId from the API
            val inventoryInfo = warehouseInventoryMap[warehouse.location]
            if (inventoryInfo != null) {
                // A blank cut-off becomes "", otherwise it becomes "Today", "Tomorrow" or
                // yyyy-MM-dd.
                val deliveryText =
                    getFormattedCutOffDate(inventoryInfo.cutOffDate.orEmpty())
                warehouse.copy(
                    stockStatus = inventoryInfo.status,
                    isBuyable = inventoryInfo.isBuyable && inventoryInfo.status == "In Stock",
                    cutOffDate = deliveryText
                )
            } else {
                warehouse
            }
        }

        return updatedWarehouses
    }

    /**
     * Pipeline: fetch nearby warehouses, filter by config, drop my warehouse, merge item inventory
     * when an item number is known, mark WIO flags, then publish.
     */
    fun searchNearby(
        latitude: Double,
        longitude: Double,
        includeComingSoonWH: Boolean = true,
        itemNumber: String = ""
    ) {
        if (itemNumber.isNotEmpty()) {
            currentItemNumber = itemNumber
        }
        viewModelScope.launch(ioDispatcher) {
            try {
                // Update UI state on main thread
                withContext(Dispatchers.Main) {
                    // Resets the screen before any network call, so stale results never show
                    // during a new search.
                    _showProgress.value = true
                    _nearByItems.value = emptyList()
                    _hasApiError.value = false
                }

                // API calls on IO thread
                val warehouseResult = bffIohUserCase.fetchNearbyWarehousesWithResult(
                    latitude,
                    longitude,
                    includeComingSoonWH
                )

                // Check error from first API call
                if (warehouseResult.isFailure) {
                    withContext(Dispatchers.Main) {
                        _hasApiError.value = true
                        _showProgress.value = false
                    }
                    return@launch // Exit early
                }

                // An empty warehouse list is reported as an API error, the same as a failed call.
                val initialWarehouses = warehouseResult.getOrNull() ?: emptyList()
                if (initialWarehouses.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        _hasApiError.value = true
                        _showProgress.value = false
                    }
                    return@launch
                }

                // Filter warehouse enablement
                val enabledWarehouses = filterWarehouses(initialWarehouses)
                // Removes the entry matching myWarehouse.warehouseId, so the user's own warehouse
                // is not repeated in the nearby list.
                val processedWarehouses = updateMyWarehouseStockStatus(enabledWarehouses)

                // Default case: no itemNumber or no warehouses found
                var finalWarehouses = processedWarehouses

                // Second API call & merging only when itemNumber is provided and warehouses exist
                if (processedWarehouses.isNotEmpty() && currentItemNumber.isNotEmpty()
                ) {
                    // Warehouses without a location are left out of the inventory request. They
                    // can only pass through the merge unchanged.
                    val warehouseIds = processedWarehouses.mapNotNull { it.location }

                    val inventoryResult =
                        bffIohUserCase.fetchInventoryAvailabilityWithResult(
                            warehouseIds,
                            listOf(currentItemNumber)
                        )

                    // Check error from merge API call
                    if (inventoryResult.isFailure) {
                        withContext(Dispatchers.Main) {
                            _hasApiError.value = true
                            _showProgress.value = false
                        }
                        return@launch // Exit early
                    }

                    val inventoryList = inventoryResult.getOrNull()
                    finalWarehouses = mergeInventoryWithWarehouses(processedWarehouses, inventoryList)
                }

                // Final WIO and cache logic
                val warehousesWithWio =
                    markWioEnabledWarehouses(finalWarehouses)

                // Update UI on main thread
                withContext(Dispatchers.Main) {
                    // Items, cache and flags are updated together on Main, so observers see a
                    // consistent final state.
                    _nearByItems.value = warehousesWithWio
                    nearByItemCache = warehousesWithWio.toMutableList()
                    _hasApiError.value = false
                    _showProgress.value = false
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _hasApiError.value = true
                    _showProgress.value = false
                }
            }
        }
    }

    /**
     * Expects an ISO local date-time with no offset. Only the date part is compared with
     * LocalDate.now(): the same day gives "Today", the next day gives "Tomorrow", and any other
     * day gives yyyy-MM-dd. Blank or unparseable input returns "", and unparseable input is also
     * logged.
     */
    fun getFormattedCutOffDate(orderCutOff: String): String {
        if (orderCutOff.isBlank()) return ""
        var dateText = ""
        try {
            val cutOffDateTime = LocalDateTime.parse(
                orderCutOff,
                DateTimeFormatter.ISO_LOCAL_DATE_TIME
            )
            val cutOffDate = cutOffDateTime.toLocalDate()
            val today = LocalDate.now()
            val tomorrow = today.plusDays(1)

            dateText = when (cutOffDate) {
                today -> "Today"
                tomorrow -> "Tomorrow"
                else -> cutOffDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            }
        } catch (e: Exception) {
            Log.e("WarehouseIOHViewModel", "getFormattedCutOffDate: Exception", e)
            dateText = ""
        }
        return dateText
    }

    /**
     * Appends the location context to non-empty queries. "Main St" with region "CA" and province
     * "ON" becomes "Main St, ON, CA", and with region "US" it becomes "Main St, US". An empty
     * query is sent as is. At most five results are requested.
     */
    fun getSearchSuggestions(query: String) {
        clearSearchSuggestionList()
        val updateQuery = if (query.isNotEmpty()) {
            if (region == COUNTRY_CA)
                "$query, $province, $region"
            else
                "$query, $region"
        } else {
            clearSearchSuggestionList()
            query
        }
        viewModelScope.launch {
            // On API 33 and above the Geocoder returns results through a listener, and the list is
            // set from that callback without removing any entry.
            if (Build.VERSION.SDK_INT >= 33) {
                // async listener
                geocoder.getFromLocationName(updateQuery, 5) { addresses ->
                    _searchSuggestionList.value = if (addresses.isNotEmpty()) {
                        searchSuggestionsNotFound = false
                        addresses
                    } else {
                        searchSuggestionsNotFound = true
                        emptyList()
                    }
                }
            } else {
                try {
                    // The blocking Geocoder call runs on ioDispatcher. If the first result has no
                    // adminArea, it is dropped before publishing.
                    val addresses: MutableList<Address>? = withContext(ioDispatcher) {
                        geocoder.getFromLocationName(updateQuery, 5)
                    }
                    addresses?.let {
                        if (it.isNotEmpty() && (it[0].adminArea.isNullOrEmpty())) {
                            it.remove(it[0])
                        }
                    }
                    _searchSuggestionList.value = if (!addresses.isNullOrEmpty()) {
                        searchSuggestionsNotFound = false
                        addresses
                    } else {
                        searchSuggestionsNotFound = true
                        emptyList()
                    }
                } catch (e: Exception) {
                    clearSearchSuggestionList()
                    searchSuggestionsNotFound = true
                }
            }
        }
    }

    /**
     * Picks the retry hint or the no-connection text from the snapshot in isInternetAvailable.
     */
    fun getErrorTextForNoSearchView(): String {
        return if (isInternetAvailable.value) context.getString(R.string.Search_CheckSpellingOrRetry)
        else context.getString(R.string.warehouse_no_internet_connection)
    }

    /**
     * Keeps the device country when it is US, CA or PR, compared ignoring case and returned in its
     * original case, so "ca" stays "ca". Any other country, such as "GB", gives "US".
     */
    fun getRegionFromDeviceLocale(): String {
        val region = store.state.localeState.deviceLocale.country
        return if (regionIsValid(region))
            region
        else
            USER_REGION_US
    }

    private fun regionIsValid(region: String): Boolean =
        USER_REGION_CA.equals(region, true) || USER_REGION_US.equals(
            region,
            true
        ) || USER_REGION_PR.equals(region, true)

    fun setRegionAndProvince(selectedRegion: String, selectedProvince: String) {
        region = selectedRegion
        province = selectedProvince
    }

    fun getErrorTitleForNoSearchView(): String {
        return if (isInternetAvailable.value)
            context.getString(R.string.Search_SuggestionNotFound) + " \"${getLocationText()}\"."
        else context.getString(R.string.Search_SuggestionNotFound_no_internet) + " \"${getLocationText()}\"."
    }

    /**
     * Returns the input minus every entry whose location equals myWarehouse.warehouseId, keeping
     * order, and logs up to the first three input items.
     */
    private fun updateMyWarehouseStockStatus(data: List<NearByInventoryItem>): List<NearByInventoryItem> {
        val filteredWarehouse = data.filter { it.location == myWarehouse.warehouseId }
        val myWarehouseAPIData = filteredWarehouse.getOrNull(0)
        val filteredData = data.filter { it.location != myWarehouse.warehouseId }
        // Log the first entries for debugging
        data.take(3).forEachIndexed { index, item ->
            Log.d("Warehouse API", "ViewModel updateMyWarehouseStockStatus: Item[$index] location=${item.location}, name=${item.warehouseName}")
        }
        return filteredData
    }

    /**
     * Delegates entirely to WarehouseConfigHandler, independent of the list built by searchNearby.
     */
    fun isMyWarehouseWioEnabled(): Boolean {
        return warehouseConfigHandler.isWIOEnabled()
    }

    fun updateWarehouseConfig(warehouseId: String) {
        warehouseConfigHandler.updatePdpWarehouseConfig(warehouseId)
    }

    /**
     * Allowed region codes for getRegionFromDeviceLocale, with US as the fallback.
     */
    companion object {
        const val USER_REGION_US = "US"
        const val USER_REGION_CA = "CA"
        const val USER_REGION_PR = "PR"
    }
}
