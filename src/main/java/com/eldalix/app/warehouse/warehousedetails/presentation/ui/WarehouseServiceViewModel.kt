/*
 * Backs the warehouse details screens and their service bottom sheet. It loads featured services,
 * special events, gas prices and special gas hours from the repositories, and it tracks the
 * selected service, toolbar alpha, pager index and warehouse selector flags. Each fetch runs in
 * viewModelScope and publishes collected Response values into a private MutableStateFlow or
 * Compose state, which the UI reads through read-only accessors. Region and province decide both
 * the home warehouse storage key and the region matching rules, so they must be set before the
 * home warehouse is read or written. Analytics calls either forward isFromWarehouseSelector or are
 * skipped while it is true, except reportSetMyWarehouseEvent.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.configuration.Configuration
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
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCase
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics
import com.eldalix.app.warehouse.warehousemain.data.model.ChangeWarehouseConfig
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
 * Hilt supplies every constructor dependency; warehouseTimeUtil is left public so screens can call
 * its time formatting directly.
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
    private val configuration: Configuration,
    private val warehouseStringUseCase: WarehouseStringUseCase,
) : ViewModel() {

    /**
     * Read and written only through getIsFromSettingsMenu and setIsFromSettingsMenu.
     */
    private var isFromSettingsMenu: Boolean = false
    var openSpecialEvent: Boolean = false
    /**
     * region and province start empty, so isInSameRegionAndProvince returns false and getRegionKey
     * yields no region until setRegion and setProvince are called.
     */
    internal var region = ""
    internal var province =""
    /**
     * Reset to an empty FuelPrices at the start of every getGasPriceForWarehouse call, so one
     * warehouse's prices are not shown while the next warehouse loads.
     */
    var gasState by mutableStateOf(FuelPrices())
    private val _specialEventState = MutableStateFlow(SpecialEventModel())
    /**
     * Stays 0 until getHomeWareHouse or setHomeWareHouse has finished its datastore call.
     */
    var favouriteWareHouseId by mutableIntStateOf(0)
    var alpha by mutableFloatStateOf(1.0f)
    /**
     * Filled by setService from showGoToServiceButton; null means no featured service matched the
     * selected service.
     */
    val serviceInfo: MutableState<ServiceInfo?> = mutableStateOf(ServiceInfo())

    /**
     * Nullable so that setService can clear the selection.
     */
    private val _serviceState = MutableStateFlow<Service?>(Service())
    private val _roadShowState = MutableStateFlow(RoadShow())

    val roadShowState: StateFlow<RoadShow> get() = _roadShowState.asStateFlow()

    val serviceState: StateFlow<Service?> get() = _serviceState.asStateFlow()
    private val _featuredServiceList = MutableStateFlow<List<FeaturedService>>(emptyList())
    val featuredServiceList: StateFlow<List<FeaturedService>> get() = _featuredServiceList.asStateFlow()
    private var specialEventDateString = ""

    /**
     * An empty HourSet means no special gas hours are shown.
     */
    private val _colchesterGasHours = MutableStateFlow(HourSet(arrayListOf()))
    val colchesterGasHours: StateFlow<HourSet> get() = _colchesterGasHours.asStateFlow()
    /**
     * Each job is kept so the next request can cancel the previous collection, which stops an
     * older warehouse's flow from overwriting the state of the newer one.
     */
    private var colchesterJob: Job? = null
    private var gasPriceJob: Job? = null

    fun fetchEmergencyWithSpecialHoursTitle() = warehouseRepository.getEmergencyWithSpecialHoursTitle()
    fun fetchEmergencyWithoutSpecialHoursTitle() = warehouseRepository.getEmergencyWithoutSpecialHoursTitle()

    /**
     * collectLatest replaces the whole list on every emission. showGoToServiceButton searches this
     * list, so services selected before it loads find no match.
     */
    fun fetchFeaturedServices() {
        viewModelScope.launch {
            warehouseRepository.fetchFeaturedServices().collectLatest { data ->
                _featuredServiceList.value = data
            }
        }
    }
    fun fetchSeeWarehouseDetailsTitle() = warehouseRepository.getSeeWarehouseSpecialHoursTitle()
    /**
     * The transaction is created before the region check so that both branches stop it. A null
     * region code or "BD" makes no request and leaves the previous special event state unchanged.
     */
    fun fetchSpecialEvent(warehouse: WarehouseModel) {
        val transactionID = telemetry.createTransaction(WarehouseConstant.TransactionTypeEnum.FETCH_WAREHOUSE_SPECIAL_EVENTS)
        viewModelScope.launch {
            var specialEventModel = SpecialEventModel()
            if(warehouse.regionCode != null && warehouse.regionCode != "BD") {
                specialEventRepository.getSpecialEventForWarehouse(warehouse.warehouseId.toString()).collectLatest {
                    // specialEventModel lives outside the collector, so a Loading, Error or
                    // Exception emission republishes the last successful model, or the empty
                    // default if none arrived yet.
                    when (it) {
                        is Response.Loading -> {}
                        is Response.Success -> {
                            telemetry.stopTransaction(transactionID)
                            specialEventModel = it.data
                        }

                        is Response.Error -> {
                            telemetry.stopTransaction(transactionID)
                            logger.error(
                                WAREHOUSE_SPECIAL_EVENT_API,
                                WAREHOUSE_API_ERROR,
                                buildAPICallException(it.code, it.message)
                            )
                        }

                        is Response.Exception -> {
                            telemetry.stopTransaction(transactionID)
                            logger.error(
                                WAREHOUSE_SPECIAL_EVENT_API,
                                WAREHOUSE_API_ERROR,
                                buildAPICallException(null, it.e.message)
                            )
                        }
                    }
                    // Runs for every emission, including Loading, after the when block.
                    _specialEventState.value = specialEventModel
                }
            } else {
                telemetry.stopTransaction(transactionID)
            }
        }
    }
    fun fetchUpcomingEmergencyTitle() = warehouseRepository.getUpcomingEmergencyTitle()

    fun fetchUpcomingWarehouseTitle() = warehouseRepository.getUpcomingWarehouseClosureText()
    /**
     * Keeps only roadshows that have not started yet or have not ended yet; a roadshow with
     * neither date is dropped. Example: one starting tomorrow is kept, one that started yesterday
     * and ends next week is kept, and one that ended yesterday is dropped.
     */
    fun filterSpecialEvents(data: SpecialEventModel): SpecialEventModel {
        val listOfRoadShows = data.roadshows.let {
            // A null list also returns here, because null == null makes the title test true. The
            // result keeps the name with an empty list, and only the first roadshow's title is
            // checked.
            if (it?.size == 0 || it?.get(0)?.title == null) return SpecialEventModel(data.name, emptyList())
                it.filter { roadShow ->
                    roadShow.startDate?.let { dateString ->
                        warehouseTimeUtil.convertStringToDate(dateString)
                    }?.let { startDate -> Date().before(startDate) } == true
                            || roadShow.endDate?.let { dateString -> warehouseTimeUtil.convertStringToDate(dateString) }
                        ?.after(Date()) == true
                }
        }
        return SpecialEventModel(data.name,listOfRoadShows)
    }

    /**
     * Only the Colchester warehouse (id 314) has special gas hours; any other warehouse clears them.
     */
    fun getColchesterHours(warehouse: WarehouseModel) {
        // The job is cancelled before the id check, so moving to a non-Colchester warehouse also
        // stops the earlier collection.
        colchesterJob?.cancel()
        if (warehouse.warehouseId != WarehouseConstant.COLCHESTER_ID) {
            _colchesterGasHours.value = HourSet(arrayListOf())
            return
        }
        colchesterJob = viewModelScope.launch {
            warehouseRepository.getColchesterSpecialGasHours().collectLatest {
                // Only Success updates the hours; Loading, Error and Exception keep whatever value
                // is already published.
                when (it) {
                    is Response.Success -> _colchesterGasHours.value = it.data
                    else -> {}
                }
            }
        }
    }

    fun getDeliveryCodeStatusAvailableMessage() =
        warehouseRepository.getDeliveryCodeStatusAvailableMessage()

    fun getFormattedGasPrice(price: String, region: String?): String? {
        return gasPriceUtil.formatPriceByLocal(price, region)
    }

    /**
     * Reports a telemetry transaction, clears gasState, cancels any earlier price job and collects
     * the repository flow for the warehouse id and country name.
     */
    fun getGasPriceForWarehouse(warehouse: WarehouseModel) {
        val transactionID = telemetry.createTransaction(WarehouseConstant.TransactionTypeEnum.FETCH_WAREHOUSE_FUEL_PRICE)
        gasState = FuelPrices()
        gasPriceJob?.cancel()
        gasPriceJob = viewModelScope.launch {
            // let returns the Unit from collectLatest, so the elvis branch runs only when
            // warehouseId is null, and the transaction is then stopped without any request.
            warehouse.warehouseId?.let { id ->
                warehouseRepository.getGasPriceOfWarehouse(
                    id,
                    warehouse.address?.countryName
                ).collectLatest {
                    // Success, Error and Exception stop the transaction; every other response is
                    // ignored.
                    when (it) {
                        is Response.Success -> {
                            telemetry.stopTransaction(transactionID)
                            gasState = it.data
                        }
                        is Response.Error -> {
                            telemetry.stopTransaction(transactionID)
                            logger.error(
                                WAREHOUSE_GAS_PRICE_API,
                                WAREHOUSE_API_ERROR,
                                buildAPICallException(it.code, it.message)
                            )
                        }
                        is Response.Exception -> {
                            telemetry.stopTransaction(transactionID)
                            logger.error(
                                WAREHOUSE_GAS_PRICE_API,
                                WAREHOUSE_API_ERROR,
                                buildAPICallException(null, it.e.message)
                            )
                        }
                        else -> {}
                    }
                }
            } ?: telemetry.stopTransaction(transactionID)
        }
    }

    /**
     * Localized texts for the gas station opening state.
     */
    fun getGasStationComingSoonString(): String = warehouseStringUseCase.getGasStationComingSoonString()
    fun getGasStationOpenInADayString(): String = warehouseStringUseCase.getGasStationOpenInADayString()
    fun getGasStationOpenInDaysString() :String = warehouseStringUseCase.getGasStationOpenInDaysString()

    /**
     * The key comes from getRegionKey, so a Canadian user's home warehouse is stored per province
     * and everyone else's per region.
     */
    fun getHomeWareHouse() {
        viewModelScope.launch {
            favouriteWareHouseId = dataStorePrefManager.getHomeWarehouse(getRegionKey())
        }
    }

    fun getIsFromSettingsMenu(): Boolean = isFromSettingsMenu

    fun getNavigationItemUrlFromSeeAllEvents() = specialEventRepository.getNavigationUrlForSpecialEvents()

    fun getProvince(): String = province

    /**
     * Gson throws JsonSyntaxException when the string is not valid JSON for RoadShow.
     */
    fun getRoadShowFromJson(jsonString: String): RoadShow = gson.fromJson(jsonString, RoadShow::class.java)

    /**
     * Picks the placement tag by service name. "Pharmacy" returns url unchanged; "Tires", "tires
     * service center" and "Optical" take the first three letters, giving WHD-TIR or WHD-OPT;
     * "Hearing" gives WHD-HEA. Any other name, including null, goes through buildURL with no
     * parameters, and a null url is built from an empty base.
     */
    fun getServicesAnalyticUrl(service: String?, url:String?): String? {
        return when {
            service.equals("pharmacy", true) -> {
                url
            }
            // Unlike the other tests, "tires service center" is compared case-sensitively.
            service.equals("tires", true) || service == "tires service center" || service.equals("optical", true) -> {
                getServiceUrl(service,url, 3)
            }
            service.equals("hearing", true) -> {
                getServiceUrl(service,url, 0)
            }
            else -> {
                if (url != null) warehouseUtil.buildURL(url,mutableMapOf())
                else warehouseUtil.buildURL("",mutableMapOf())
            }
        }
    }

    fun getShortUserString(
        current: Context,
        range: TimeRange?,
        zone: TimeZone?,
        days: Boolean
    ): String {
       return warehouseTimeUtil.getShortUserString(current,range,zone,days)
    }

    fun getSpecialEvent(): StateFlow<SpecialEventModel> = _specialEventState.asStateFlow()

    fun getUpcomingWarehouseMoreDetailsTitle() = warehouseRepository.getUpcomingWarehouseMoreDetailsTitle()

    fun getUpcomingWarehouseOpensTitle() = warehouseRepository.getUpcomingWarehouseOpensTitle()
    /**
     * Whether the warehouse lies in the user's selected region and province
     */
    fun isInSameRegionAndProvince(warehouse: WarehouseModel): Boolean {
        // PR matches when the territory is "PR". US matches a country of "US" whose territory is
        // not "PR". CA matches when the territory equals the selected province, without checking
        // the country.
        return when {
            region == USER_REGION_PR && isInSameProvince(warehouse,USER_REGION_PR) -> true
            region == USER_REGION_US && isInUSProvince(warehouse) -> true
            region == USER_REGION_CA && isInSameProvince(warehouse,province) -> true
            else -> false
        }
    }

    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean {
        return featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()
    }

    fun isTemporarilyClosedFlagOn() = featureFlag.isTemporarilyClosedEnabled()

    /**
     * runBlocking blocks the calling thread until the datastore read returns. The key is the
     * roadshow title written by setNotificationsForSpecialEvents, and a missing or null value
     * counts as false.
     */
    fun isToggleOn(title: String): Boolean {
        var isEnabled = false
        runBlocking {
            isEnabled = dataStorePrefManager.getBooleanValue(title, false) == true
        }
        return isEnabled
    }

    fun isWarehouseEarlyGasWarehouseEnabled() = featureFlag.isWarehouseEarlyGasWarehouseEnabled()

    fun isNewFontEnabled() = featureFlag.isNewFontEnabled()

    /**
     * Reads the "warehouse_config" remote configuration; a missing config or field yields false.
     */
    fun isWarehouseGasStationEnabled(): Boolean {
        val changeWarehouseConfig =
            configuration.getValue("warehouse_config", ChangeWarehouseConfig::class.java)
        return changeWarehouseConfig?.warehouseEarlyGasWarehouseEnabled ?: false
    }

    fun isWarehouseLocatorFlagOn() = featureFlag.isWarehouseFeatureFlagOn()

    /**
     * The call, go-to-home, department, details page load, direction and warehouse call events
     * always fire and carry isFromWarehouseSelector. Most other report methods here send nothing
     * while that flag is true.
     */
    fun reportBottomSheetCallButtonClickEvent(warehouseID: Int, departmentName: String) {
        analytics.reportBottomSheetCallButtonClickEvent(warehouseID, departmentName, isFromWarehouseSelector)
    }

    fun reportBottomSheetCloseButtonClickEvent(warehouseID: Int, departmentName: String) {
        if (!isFromWarehouseSelector) analytics.reportBottomSheetCloseButtonClickEvent(warehouseID, departmentName)
    }

    fun reportBottomSheetGoToHomeButtonClickEvent(warehouseID: Int, departmentName: String) {
        analytics.reportBottomSheetGoToHomeButtonClickEvent(warehouseID, departmentName, isFromWarehouseSelector)
    }

    fun reportEventToggleReminderEvent(warehouseID: Int, isNotificationOn: Boolean) {
        if (!isFromWarehouseSelector) analytics.reportEventToggleReminderEvent(warehouseID, isNotificationOn)
    }

    fun reportSeeAllEventClicked(warehouseID: Int) {
        if (!isFromWarehouseSelector) analytics.reportSeeAllEventClicked(warehouseID)
    }

    fun reportSetMyWarehouseEvent(warehouseID: Int) {
        analytics.reportSetMyWarehouseEvent(warehouseID)
    }

    fun reportSpecialEventClicked(warehouseID: Int) {
        if (!isFromWarehouseSelector) analytics.reportSpecialEventClicked(warehouseID)
    }

    fun reportSpecialEventDetailPageLoad(warehouseID: Int) {
        if (!isFromWarehouseSelector) analytics.reportSpecialEventDetailPageLoad(warehouseID)
    }

    fun reportWarehouseBottomSheetPageLoadEvent(warehouseID: Int, departmentName: String) {
        if (!isFromWarehouseSelector) analytics.reportWarehouseBottomSheetPageLoadEvent(warehouseID, departmentName)
    }
    fun reportWarehouseCallEvent(warehouseID: Int) {
        analytics.reportWarehouseCallEvent(warehouseID, isFromWarehouseSelector)
    }

    fun reportWarehouseDepartmentClickEvent(warehouseID: Int, departmentName: String) {
        analytics.reportWarehouseDepartmentClickEvent(warehouseID, departmentName,isFromWarehouseSelector)
    }

    fun reportWarehouseDetailsBackClickEvent(warehouseID: Int) {
        if (!isFromWarehouseSelector) analytics.reportWarehouseDetailsBackEvent(warehouseID)
    }

    fun reportWarehouseDetailsPageLoadEvent(warehouseID: Int) {
        analytics.reportWarehouseDetailsPageLoadEvent(warehouseID, isFromWarehouseSelector)
    }

    fun reportWarehouseDirectionClickEvent(warehouseID: Int) {
        analytics.reportWarehouseDirectionClickEvent(warehouseID, isFromWarehouseSelector)
    }

    fun resetColchesterGasHours() {
        _colchesterGasHours.value = HourSet(arrayListOf())
    }

    fun setAlphaOnToolbar(value : Float){
        alpha = value
    }

    fun setBottomSheetOpenState(isOpen: Boolean) {
        _isBottomSheetOpen.value = isOpen
    }

    /**
     * favouriteWareHouseId changes only after the datastore write returns, so a write that throws
     * leaves the in-memory id unchanged.
     */
    fun setHomeWareHouse(warehouseId: Int) {
        viewModelScope.launch {
            dataStorePrefManager.setHomeWarehouse(getRegionKey(), warehouseId)
            favouriteWareHouseId = warehouseId
        }
    }

    fun setIsFromSettingsMenu(isFromSettingsMenu: Boolean) {
        this.isFromSettingsMenu = isFromSettingsMenu
    }

    /**
     * The roadshow is serialized before launching. The on/off state is stored under its title,
     * which is skipped when the title is null, and is read back later by isToggleOn. The
     * repository call runs directly on the caller rather than inside the launched coroutine.
     */
    fun setNotificationsForSpecialEvents(roadShow: RoadShow, context: Context, isNotificationOn: Boolean) {
        val roadShowJSONString: String = gson.toJson(roadShow)
        viewModelScope.launch {
            roadShow.title?.let { dataStorePrefManager.setBooleanValue(it, isNotificationOn) }
        }
        specialEventRepository.setNotificationsForSpecialEvent(roadShowJSONString, context, isNotificationOn)
    }

    fun setProvince(selectedProvince: String) {
        province = selectedProvince
    }

    /**
     * Reloads the home warehouse immediately with the new key. For CA, setProvince must run first
     * or the key is built from the old province.
     */
    fun setRegion(selectedRegion: String) {
        region = selectedRegion
        getHomeWareHouse()
    }

    fun setRoadShow(roadShow: RoadShow) {
        _roadShowState.value = roadShow
    }

    /**
     * Selecting a service also recomputes the go-to-service button info from the featured service
     * list.
     */
    fun setService(service: Service?) {
        _serviceState.value = service
        serviceInfo.value = showGoToServiceButton(service)
    }

    /**
     * Records the event's date range and marks the special event as opened, then reads the
     * reminder toggle for its title.
     */
    fun setSpecialEvent(timeRangeForRoadshowEvent: String, title: String) {
        specialEventDateString = timeRangeForRoadshowEvent
        openSpecialEvent = true
        isToggleOn(title)
    }

    var isFromWarehouseSelector by mutableStateOf(false)

    var warehouseSelectorScreenState by mutableStateOf("")

    var closeWarehouseSelectorBottomSheet by mutableStateOf(false)

    var isSeeAllSpecialEventsClicked by mutableStateOf(false)

    /**
     * Starts at -1, which is outside any list index.
     */
    var selectedServiceIndex by mutableIntStateOf(-1)
    /**
     * A plain var rather than Compose state, so changing it does not trigger recomposition.
     */
    var isWHActive: Boolean = true
    var pagerIndex: Int by mutableIntStateOf(0)
    var showDeliveryTab by mutableStateOf(false)

    /**
     * Declared after setBottomSheetOpenState, but property initializers run during construction,
     * before any method can be called.
     */
    private val _isBottomSheetOpen = MutableStateFlow(false)
    val isBottomSheetOpen: StateFlow<Boolean> = _isBottomSheetOpen.asStateFlow()

    /**
     * Returns the transaction id that the caller must pass to stopUiTrace.
     */
    fun startUiTrace(transactionType: TransactionType): String {
        return telemetry.createTransaction(transactionType)
    }

    fun stopUiTrace(transactionId: String) {
        telemetry.stopTransaction(transactionId)
    }

    /**
     * Example: region "CA" with province "ON" gives "CAON", while region "US" gives "US" whatever
     * the province.
     */
    private fun getRegionKey(): String {
        return if(region == USER_REGION_CA){
            region + province
        }else{
            region
        }
    }

    private fun getServiceUrl(service:String?,url:String?,value : Int): String? {
        // With value 0 the service name is ignored and "HEA" is used; otherwise the first value
        // characters are upper-cased. "Optical" with 3 gives WHD-OPT. substring needs a name of at
        // least value characters.
        val placementId = "WHD-" + if (value == 0) "HEA" else service?.substring(0, value)?.uppercase()
        // A null url returns null; otherwise the placement is attached as the NATAPP parameter.
        return url?.let { warehouseUtil.buildURL(it, mapOf("NATAPP" to placementId)) }
    }
    /**
     * Checks if a particular warehouse is in the same territory
     */
    private fun isInSameProvince(warehouseModel: WarehouseModel,province: String?): Boolean {
        return warehouseModel.address?.territory == province
    }

    private fun isInSameRegion(warehouseModel: WarehouseModel,region: String?): Boolean =
        warehouseModel.address?.countryName == region

    /**
     * A US address counts unless its territory is "PR", which isInSameRegionAndProvince handles
     * under its own region.
     */
    private fun isInUSProvince(warehouseModel: WarehouseModel): Boolean {
        return isInSameRegion(warehouseModel,USER_REGION_US) && !isInSameProvince(warehouseModel,
            USER_REGION_PR)
    }

    /**
     * The first featured service whose name contains either the first word of the service name or
     * the whole name wins, ignoring case. Example: service "Tire Service" has first word "Tire",
     * which matches a featured "Tires" entry. The result is the ServiceInfo built from that entry,
     * or null when nothing matches.
     */
    private fun showGoToServiceButton(service: Service?): ServiceInfo? {
        var serviceInfo : ServiceInfo? = null
        viewModelScope.launch {
            featuredServiceList.value.forEach {
                if(it.name.contains(service?.name.toString().split(" ")[0],true)
                    || it.name.contains(service?.name.toString(),true)) {
                    serviceInfo =  ServiceInfo(
                        true,
                        it.targetTab,
                        it.url,
                        it.feature,
                        it.name
                    )
                    return@launch
                }
            }
        }
        return serviceInfo
    }

    /**
     * The three region codes are compared against region. The API names and the error text are the
     * tag and message passed to logger.error when a fetch fails.
     */
    companion object {
        const val USER_REGION_US = "US"
        const val USER_REGION_CA = "CA"
        const val USER_REGION_PR = "PR"
        const val KEY_HOME_WAREHOUSE = "HomeWarehouse"
        const val WAREHOUSE_SPECIAL_EVENT_API = "Warehouse special event API"
        const val WAREHOUSE_GAS_PRICE_API = "Warehouse gas price API"
        const val WAREHOUSE_API_ERROR = "Error in api call."
    }
}
