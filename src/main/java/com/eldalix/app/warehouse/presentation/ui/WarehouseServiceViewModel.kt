/*
 * Holds the state behind a warehouse details screen: gas prices, Colchester gas hours, special
 * events and roadshows, the selected service, featured services and the home warehouse saved for
 * each region. Fetches launch in viewModelScope, collect repository flows and write each result
 * into a MutableStateFlow or Compose state that the UI reads through read-only getters. Each
 * network fetch opens a telemetry transaction and stops it when a final response arrives. The
 * region and province fields set the key for the saved home warehouse, so setProvince has to come
 * before setRegion for Canadian users. Analytics calls either send isFromWarehouseSelector along
 * or drop the event when it is true.
 */
package com.eldalix.app.warehouse.presentation.ui

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.core.telemetry.TransactionType
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.TimeRange
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.FeaturedService
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.model.warehouse.HourSet
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.analytics.WarehouseAnalytics
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel
import com.eldalix.app.warehouse.warehousemain.data.repository.SpecialEventRepository
import com.eldalix.app.warehouse.warehousemain.util.GasPriceUtilImpl
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt supplies every constructor dependency; warehouseTimeUtil is public so the UI can format
 * dates and times with the same helper this class uses.
 */
@HiltViewModel
class WarehouseServiceViewModel @Inject constructor(
    private val analytics: WarehouseAnalytics,
    private val warehouseUtil: WarehouseUtil,
    private val gasPriceUtil: GasPriceUtilImpl,
    val warehouseTimeUtil: WarehouseTimeUtil,
    private val warehouseRepository: WarehouseRepository,
    private val specialEventRepository: SpecialEventRepository,
    private val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger,
    private val gson: Gson,
    private val telemetry: Telemetry,
    private val featureFlag: FeatureFlag,
) : ViewModel() {

    /**
     * The first three strings tag logger errors from the two fetches; the region codes are the
     * only values isInSameRegionAndProvince and getRegionKey handle specially.
     */
    companion object {
        const val WAREHOUSE_SPECIAL_EVENT_API = "Warehouse special event API"
        const val WAREHOUSE_GAS_PRICE_API = "Warehouse gas price API"
        const val WAREHOUSE_API_ERROR = "Error in api call."
        const val USER_REGION_US = "US"
        const val USER_REGION_CA = "CA"
        const val USER_REGION_PR = "PR"
        const val KEY_HOME_WAREHOUSE = "HomeWarehouse"
    }

    private var isFromSettingsMenu : Boolean = false

    fun getIsFromSettingsMenu() = isFromSettingsMenu

    fun setIsFromSettingsMenu(isFromSettingsValue: Boolean) {
        isFromSettingsMenu = isFromSettingsValue
    }

    /**
     * Both start empty, so until setRegion runs getRegionKey returns "" and
     * isInSameRegionAndProvince is false for every warehouse.
     */
    private var region = ""
    private var province = ""

    fun getProvince(): String = province

    fun setProvince(selectedProvince: String) {
        province = selectedProvince
    }

    /**
     * Only setSpecialEvent writes this flag, and only to true; nothing in this class sets it back
     * to false.
     */
    var openSpecialEvent = false

    /**
     * Compose state read by the UI; it is emptied before each gas price fetch and by
     * clearDataInMemory, so an old warehouse's prices are not shown for a new one.
     */
    var gasState by mutableStateOf(FuelPrices())

    private val _specialEventState = MutableStateFlow(SpecialEventModel())

    /**
     * Stays 0 until getHomeWareHouse or setHomeWareHouse finishes its DataStore call.
     */
    var favouriteWareHouseId by mutableIntStateOf(0)

    var alpha by mutableFloatStateOf(1f)

    /**
     * Filled by setService with the matching featured-service info, or null when no featured
     * service matches.
     */
    val serviceInfo = mutableStateOf<ServiceInfo?>(ServiceInfo())

    private val _serviceState = MutableStateFlow<Service?>(Service())

    private val _roadShowState = MutableStateFlow(RoadShow())
    private var specialEventDateString = ""

    private val _featuredServiceList = MutableStateFlow<List<FeaturedService>>(emptyList())
    val featuredServiceList: StateFlow<List<FeaturedService>>
        get() = _featuredServiceList.asStateFlow()

    /**
     * These jobs are kept so a new Colchester or gas request can cancel a collection still running
     * for an earlier warehouse.
     */
    private val _colchesterGasHours = MutableStateFlow(HourSet(arrayListOf()))
    private var colchesterJob: Job? = null
    private var gasPriceJob: Job? = null

    var isFromWarehouseSelector by mutableStateOf(false)

    var warehouseSelectorScreenState by mutableStateOf("")

    var closeWarehouseSelectorBottomSheet by mutableStateOf(false)

    var isSeeAllSpecialEventsClicked by mutableStateOf(false)

    var selectedServiceIndex by mutableIntStateOf(-1)

    var isWHActive = true

    var pagerIndex by mutableIntStateOf(0)

    var showDeliveryTab by mutableStateOf(false)

    /**
     * The returned id has to be passed back to stopUiTrace to close the transaction.
     */
    fun startUiTrace(transactionType: TransactionType): String {
        return telemetry.createTransaction(transactionType)
    }

    /**
     * Canadian keys add the province, for example region "CA" with province "ON" gives "CAON"; any
     * other region, such as "US", is used as it is.
     */
    private fun getRegionKey(): String {
        return if (region == USER_REGION_CA) "$region$province" else region
    }

    private fun getServiceUrl(
        name: String?,
        url: String?,
        endRange: Int
    ): String? {
        // The tag is "WHD-" plus the first endRange letters of the name in upper case, so "tires"
        // with 3 gives "WHD-TIR"; 0 skips the name and gives "WHD-HEA". The name needs at least
        // endRange characters.
        val appName =
            "WHD-${if (endRange == 0) "HEA" else name?.substring(0, endRange)?.uppercase()}"
        return url?.let { warehouseUtil.buildURL(it, mapOf("NATAPP" to appName)) }
    }

    /**
     * A warehouse with no address never matches, because null is not equal to the province.
     */
    private fun isInSameProvince(
        warehouse: WarehouseModel,
        province: String
    ) = warehouse.address?.territory == province

    private fun isInSameRegion(
        warehouse: WarehouseModel,
        region: String
    ) = warehouse.address?.countryName == region

    /**
     * True for warehouses whose country is "US" and whose territory is not "PR".
     */
    private fun isInUSProvince(warehouse: WarehouseModel) =
        isInSameRegion(warehouse, USER_REGION_US) && !isInSameProvince(
            warehouse,
            USER_REGION_PR
        )

    /**
     * Region "PR" matches warehouses in territory "PR", "US" matches US warehouses outside "PR",
     * and "CA" matches warehouses in the selected province; any other region, including the empty
     * default, gives false.
     */
    fun isInSameRegionAndProvince(warehouse: WarehouseModel) =
        (region == USER_REGION_PR && isInSameProvince(warehouse, USER_REGION_PR)) ||
                (region == USER_REGION_US && isInUSProvince(warehouse)) ||
                (region == USER_REGION_CA && isInSameProvince(warehouse, province))

    /**
     * Reloads the home warehouse because its storage key depends on the region; for "CA" the
     * province must already be set.
     */
    fun setRegion(selectedRegion: String) {
        this.region = selectedRegion
        getHomeWareHouse()
    }

    // Matches the service to a featured service by its first word or its full name
    private fun showGoToServiceButton(service: Service?): ServiceInfo? {
        var serviceInfo: ServiceInfo? = null
        viewModelScope.launch {
            featuredServiceList.value.forEach {
                // The first-word check uses the text before the first space, so "Tires Service
                // Center" also tries "Tires"; both checks ignore case, and a null service name
                // becomes the text "null".
                if (it.name.contains(
                        service?.name.toString().split(" ")[0],
                        true
                    ) || it.name.contains(
                        service?.name.toString(), true
                    )
                ) {
                    serviceInfo = ServiceInfo(
                        true,
                        it.targetTab,
                        it.url,
                        it.feature,
                        it.name
                    )
                    // The first featured service that matches wins, and returning from the launch
                    // block ends the loop.
                    return@launch
                }
            }
        }
        return serviceInfo
    }

    /**
     * Branches are tried in order: pharmacy gives the url unchanged, tires, tires service center
     * and optical get a three-letter app tag, hearing gets the fixed tag, and any other name
     * builds a URL with no parameters, from "" when url is null. Only the "tires service center"
     * check is case-sensitive.
     */
    fun getServicesAnalyticUrl(name: String?, url: String?): String? =
        when {
            name.equals("pharmacy", true) -> url
            name.equals("tires", true) -> getServiceUrl(name, url, 3)
            name?.let { it.equals("tires service center") } == true -> getServiceUrl(
                name, url, 3
            )
            name?.let { it.equals("tires service center") } == true -> getServiceUrl(
                name, url, 3
            )
            name?.let { it.equals("optical", true) } == true -> getServiceUrl(name, url, 3)
            name.equals("hearing", true) -> getServiceUrl(name, url, 0)
            else -> if (url != null) warehouseUtil.buildURL(url, mutableMapOf())
            else warehouseUtil.buildURL("", mutableMapOf())
        }


    fun resetColchesterGasHours() {
        _colchesterGasHours.value = HourSet(arrayListOf())
    }

    /**
     * Drops the selected warehouse's details held in memory (gas prices, Colchester gas hours, the selected service);
     * the older search results call it when the app goes to the background.
     */
    fun clearDataInMemory() {
        gasState = FuelPrices()
        resetColchesterGasHours()
        _serviceState.value = Service()
    }

    /**
     * Keeps the name and returns only roadshows that have not fully passed; the list is emptied
     * when roadshows is null or empty, or when its first entry has no title.
     */
    fun filterSpecialEvents(data: SpecialEventModel): SpecialEventModel =
        SpecialEventModel(
            name = data.name,
            roadshows = if (data.roadshows?.size != 0 &&
                data.roadshows?.get(0)?.title != null
            ) {
                // A roadshow stays if its start date or its end date is later than now; a missing
                // or unparseable date counts as not later.
                data.roadshows?.filter {
                    it.startDate?.let { startDate ->
                        warehouseTimeUtil.convertStringToDate(startDate)
                    }?.after(Date()) == true || it.endDate?.let { endDate ->
                        warehouseTimeUtil.convertStringToDate(endDate)
                    }?.after(Date()) == true
                }
            } else {
                listOf()
            }
        )

    fun setBottomSheetOpenState(value: Boolean) {
        _isBottomSheetOpen.value = value
    }
    /**
     * As a StateFlow it emits only when the new value differs from the current one, so setting the
     * same state twice notifies no one.
     */
    private val _isBottomSheetOpen = MutableStateFlow(false)
    val isBottomSheetOpen: StateFlow<Boolean> = _isBottomSheetOpen.asStateFlow()


    /**
     * Each emission replaces the whole list; showGoToServiceButton searches this list, so
     * setService can only find a match after it has been filled.
     */
    fun fetchFeaturedServices() {
        viewModelScope.launch {
            warehouseRepository.fetchFeaturedServices().collectLatest {
                _featuredServiceList.value = it
            }
        }
    }

    /**
     * These text getters return the repository's strings with no change.
     */
    fun fetchUpcomingEmergencyTitle(): String =
        warehouseRepository.getUpcomingEmergencyTitle()

    fun fetchUpcomingWarehouseTitle(): String =
        warehouseRepository.getUpcomingWarehouseClosureText()

    fun fetchEmergencyWithSpecialHoursTitle(): String =
        warehouseRepository.getEmergencyWithSpecialHoursTitle()

    fun fetchEmergencyWithoutSpecialHoursTitle(): String =
        warehouseRepository.getEmergencyWithoutSpecialHoursTitle()

    fun fetchSeeWarehouseDetailsTitle(): String =
        warehouseRepository.getSeeWarehouseSpecialHoursTitle()

    fun getUpcomingWarehouseOpensTitle(): String =
        warehouseRepository.getUpcomingWarehouseOpensTitle()

    fun getUpcomingWarehouseMoreDetailsTitle(): String =
        warehouseRepository.getUpcomingWarehouseMoreDetailsTitle()


    /**
     * The transaction is stopped on Success, Error or Exception, or right away when the warehouse
     * is skipped; Loading leaves it open.
     */
    fun fetchSpecialEvent(warehouse: WarehouseModel) {
        val fetchSpecialEventsTxn =
            telemetry.createTransaction(WarehouseConstant.TransactionTypeEnum.FETCH_WAREHOUSE_SPECIAL_EVENTS)
        var specialEvent = SpecialEventModel()
        viewModelScope.launch {
            // Warehouses with no region code, or with code "BD", get no special event request.
            warehouse.takeIf { it.regionCode != null && it.regionCode != "BD" }?.let {
                specialEventRepository.getSpecialEventForWarehouse(
                    warehouse.warehouseId.toString()
                ).collectLatest { response ->
                    when (response) {
                        is Response.Loading -> Unit
                        is Response.Success -> {
                            telemetry.stopTransaction(fetchSpecialEventsTxn)
                            // Kept in a local that outlives each emission, so a later Error or
                            // Exception republishes the last successful data instead of clearing
                            // it.
                            specialEvent = response.data
                        }

                        is Response.Error -> {
                            telemetry.stopTransaction(fetchSpecialEventsTxn)
                            logger.error(
                                WAREHOUSE_SPECIAL_EVENT_API,
                                WAREHOUSE_API_ERROR,
                                buildAPICallException(response.code, response.message)
                            )
                        }

                        is Response.Exception -> {
                            telemetry.stopTransaction(fetchSpecialEventsTxn)
                            logger.error(
                                WAREHOUSE_SPECIAL_EVENT_API,
                                WAREHOUSE_API_ERROR,
                                buildAPICallException(null, response.e.message)
                            )
                        }
                    }
                    // Runs after every response, Loading included, so the state first gets an
                    // empty SpecialEventModel until a Success arrives.
                    _specialEventState.value = specialEvent
                }
            } ?: telemetry.stopTransaction(fetchSpecialEventsTxn)
        }

    }


    fun getNavigationItemUrlFromSeeAllEvents(): String =
        specialEventRepository.getNavigationUrlForSpecialEvents()

    fun getDeliveryCodeStatusAvailableMessage(): String = warehouseRepository.getDeliveryCodeStatusAvailableMessage()


    // Only the Colchester warehouse (314) has special gas hours
    fun getColchesterHours(warehouse: WarehouseModel) {
        // Cancelled first so a slow response for a previously shown warehouse cannot overwrite the
        // hours of the current one.
        colchesterJob?.cancel()
        // Any other warehouse gets an empty HourSet, which clears hours left from an earlier
        // Colchester visit.
        if (warehouse.warehouseId == WarehouseConstant.COLCHESTER_ID) {
            colchesterJob = viewModelScope.launch {
                warehouseRepository.getColchesterSpecialGasHours().collectLatest {
                    // Responses that are not Success are ignored, so the previous hours stay in
                    // place.
                    if (it is Response.Success)
                        _colchesterGasHours.value = it.data
                }
            }
        } else _colchesterGasHours.value = HourSet(arrayListOf())
    }

    fun getFormattedGasPrice(price: String, country: String?) =
        gasPriceUtil.formatPriceByLocal(gasPrice = price, divideBy = country)

    /**
     * Resetting gasState and cancelling the earlier job comes before the new request, so only the
     * newest warehouse's prices reach the UI.
     */
    fun getGasPriceForWarehouse(warehouse: WarehouseModel) {
        val fetchWarehouseGasPriceTxn =
            telemetry.createTransaction(WarehouseConstant.TransactionTypeEnum.FETCH_WAREHOUSE_FUEL_PRICE)
        gasState = FuelPrices()
        gasPriceJob?.cancel()
        gasPriceJob = viewModelScope.launch {
            // A warehouse with no id makes no request, and gasState stays empty.
            warehouse.warehouseId?.toInt()?.let {
                warehouseRepository.getGasPriceOfWarehouse(
                    it,
                    warehouse.address?.countryName
                ).collectLatest { response ->
                    when (response) {
                        is Response.Success -> {
                            telemetry.stopTransaction(fetchWarehouseGasPriceTxn)
                            gasState = response.data
                        }

                        is Response.Error -> {
                            telemetry.stopTransaction(fetchWarehouseGasPriceTxn)
                            logger.error(
                                WAREHOUSE_GAS_PRICE_API,
                                WAREHOUSE_API_ERROR,
                                buildAPICallException(response.code, response.message)
                            )
                        }

                        is Response.Exception -> {
                            telemetry.stopTransaction(fetchWarehouseGasPriceTxn)
                            logger.error(
                                WAREHOUSE_GAS_PRICE_API,
                                WAREHOUSE_API_ERROR,
                                buildAPICallException(null, response.e.message)
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Reports of this kind always fire and pass isFromWarehouseSelector as a parameter.
     */
    fun reportWarehouseDetailsPageLoadEvent(warehouseNumber: Int) {
        analytics.reportWarehouseDetailsPageLoadEvent(warehouseNumber, isFromWarehouseSelector)
    }

    fun reportWarehouseDepartmentClickEvent(warehouseNumber: Int, departmentName: String) {
        analytics.reportWarehouseDepartmentClickEvent(
            warehouseNumber,
            departmentName,
            isFromWarehouseSelector
        )
    }

    fun reportWarehouseDirectionClickEvent(warehouseNumber: Int) {
        analytics.reportWarehouseDirectionClickEvent(warehouseNumber, isFromWarehouseSelector)
    }

    fun reportWarehouseCallEvent(warehouseNumber: Int) {
        analytics.reportWarehouseCallEvent(warehouseNumber, isFromWarehouseSelector)
    }

    /**
     * Reports of this kind send nothing when the screen was opened from the warehouse selector.
     */
    fun reportSpecialEventClicked(warehouseNumber: Int) {
        if (!isFromWarehouseSelector) {
            analytics.reportSpecialEventClicked(warehouseNumber)
        }
    }

    fun reportSeeAllEventClicked(warehouseNumber: Int) {
        if (!isFromWarehouseSelector)
            analytics.reportSeeAllEventClicked(warehouseNumber)
    }

    fun reportSpecialEventDetailPageLoad(warehouseNumber: Int) {
        if (!isFromWarehouseSelector) {
            analytics.reportSpecialEventDetailPageLoad(warehouseNumber)
        }
    }

    fun reportEventToggleReminderEvent(warehouseNumber: Int, toggle: Boolean) {
        if (!isFromWarehouseSelector) {
            analytics.reportEventToggleReminderEvent(warehouseNumber, toggle)
        }
    }

    fun reportWarehouseDetailsBackClickEvent(warehouseNumber: Int) {
        if (!isFromWarehouseSelector) {
            analytics.reportWarehouseDetailsBackEvent(warehouseNumber)
        }
    }


    fun reportWarehouseBottomSheetPageLoadEvent(warehouseNumber: Int, departmentName: String) {
        if (!isFromWarehouseSelector) {
            analytics.reportWarehouseBottomSheetPageLoadEvent(warehouseNumber, departmentName)
        }
    }

    fun reportBottomSheetGoToHomeButtonClickEvent(warehouseNumber: Int, departmentName: String) {
        analytics.reportBottomSheetGoToHomeButtonClickEvent(
            warehouseNumber,
            departmentName,
            isFromWarehouseSelector
        )
    }

    fun reportBottomSheetCallButtonClickEvent(warehouseNumber: Int, departmentName: String) {
        analytics.reportBottomSheetCallButtonClickEvent(
            warehouseNumber,
            departmentName,
            isFromWarehouseSelector
        )
    }

    fun reportBottomSheetCloseButtonClickEvent(warehouseNumber: Int, departmentName: String) {

        if (!isFromWarehouseSelector) {
            analytics.reportBottomSheetCloseButtonClickEvent(warehouseNumber, departmentName)
        }
    }

    /**
     * Sent in every case, without the selector flag.
     */
    fun reportSetMyWarehouseEvent(warehouseNumber: Int) {
        analytics.reportSetMyWarehouseEvent(warehouseNumber)
    }

    fun isWarehouseLocatorFlagOn() = featureFlag.isWarehouseFeatureFlagOn()

    fun isNewFontEnabled() = featureFlag.isNewFontEnabled()

    val colchesterGasHours: StateFlow<HourSet>
        get() = _colchesterGasHours.asStateFlow()

    val roadShowState: StateFlow<RoadShow>
        get() = _roadShowState.asStateFlow()

    /**
     * Reverses the gson.toJson call in setNotificationsForSpecialEvents, so a roadshow stored as
     * JSON can be turned back into a RoadShow.
     */
    fun getRoadShowFromJson(jsonString: String): RoadShow {
        return gson.fromJson(jsonString, RoadShow::class.java)
    }

    fun setRoadShow(roadShow: RoadShow) {
        _roadShowState.value = roadShow
    }

    val specialEvent: StateFlow<SpecialEventModel>
        get() = _specialEventState.asStateFlow()


    val serviceState: StateFlow<Service?>
        get() = _serviceState.asStateFlow()

    /**
     * The service is stored first and then matched against featuredServiceList to decide
     * serviceInfo for the go-to-service button.
     */
    fun setService(service: Service?) {
        _serviceState.value = service
        serviceInfo.value = showGoToServiceButton(service)
    }

    fun setNotificationsForSpecialEvents(
        roadShow: RoadShow,
        context: Context,
        isChecked: Boolean
    ) {
        // Serialised on the calling thread before the preference write starts, and the repository
        // call runs at once without waiting for that write.
        val roadshowJson = gson.toJson(roadShow)
        viewModelScope.launch {
            // The roadshow title is the preference key that isToggleOn reads; a roadshow with no
            // title saves no toggle, but the repository is still called.
            roadShow.title?.let { title ->
                dataStorePrefManager.setBooleanValue(
                    title,
                    isChecked
                )
            }
        }
        specialEventRepository.setNotificationsForSpecialEvent(
            roadshowJson,
            context,
            isChecked
        )
    }

    /**
     * Records the chosen event's time range, marks a special event as open and reads the saved
     * reminder toggle for its title.
     */
    fun setSpecialEvent(timeRangeForRoadshowEvent: String, title: String) {
        specialEventDateString = timeRangeForRoadshowEvent
        openSpecialEvent = true
        isToggleOn(title)
    }

    /**
     * Blocks the caller until DataStore returns; a title never saved, or a null result, gives
     * false.
     */
    fun isToggleOn(title: String): Boolean =
        runBlocking {
            dataStorePrefManager.getBooleanValue(title, false) ?: false
        }


    /**
     * Saved under the region key, so each region, and each Canadian province, keeps its own home
     * warehouse; the field changes only after the write finishes.
     */
    fun setHomeWareHouse(favoriteWarehouseId: Int) {
        viewModelScope.launch {
            dataStorePrefManager.setHomeWarehouse(getRegionKey(), favoriteWarehouseId)
            favouriteWareHouseId = favoriteWarehouseId
        }
    }

    fun getHomeWareHouse() {
        viewModelScope.launch {
            // Reads the id saved under the current region key and converts it with toInt before
            // storing it in favouriteWareHouseId.
            favouriteWareHouseId =
                dataStorePrefManager.getHomeWarehouse(getRegionKey()).toInt()
        }
    }

    /**
     * True only when both flags are on.
     */
    fun isNewBottomNavigationAndIANavHeaderFlagOn() =
        featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()

    /**
     * Closes a transaction opened by startUiTrace.
     */
    fun stopUiTrace(transactionId: String) {
        telemetry.stopTransaction(transactionId)
    }

    /**
     * Hands all arguments to warehouseTimeUtil and returns its text unchanged.
     */
    fun getShortUserString(
        current: Context,
        timeRange: TimeRange?,
        timeZone: TimeZone?,
        spaceRequired: Boolean
    ): String {
        return warehouseTimeUtil.getShortUserString(current, timeRange, timeZone, spaceRequired)
    }

    /**
     * Updates the Compose alpha state that the toolbar reads.
     */
    fun setAlphaOnToolbar(alpha: Float) {
        this.alpha = alpha
    }
}
