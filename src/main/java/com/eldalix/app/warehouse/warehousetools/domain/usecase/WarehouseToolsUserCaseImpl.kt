/*
 * Gathers warehouse-screen settings and data for the warehouse tools feature from remote
 * configuration, config providers and repositories, turning missing values into empty strings,
 * null or false. Service lists merge default-display configs with non-default configs matched
 * against the warehouse's services from the repository, then sort them by name. Special events
 * arrive as a flow of responses; a success is trimmed by filterSpecialEvent, and a telemetry
 * transaction is started before the request and stopped by the success branch or by logError. A
 * shared flow carries selection events from updateWarehouseSelectionEvent to collectors obtained
 * through getWarehouseSelectionEvents.
 */
package com.eldalix.app.warehouse.warehousetools.domain.usecase

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHShowroomLocationsDto
import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseOrderButtonConfig
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHServicesConfigProvider
import com.eldalix.app.warehouse.warehousemain.data.model.ChangeWarehouseConfig
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation
import com.eldalix.app.warehouse.warehousemain.data.repository.SpecialEventRepository
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import com.eldalix.app.warehouse.warehousetools.data.repository.WarehouseOrderConfigProvider
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Scoped as a singleton, so every injection point in the scope shares the same selection event
 * flow below.
 */
@Singleton
class WarehouseToolsUserCaseImpl @Inject constructor(
    private val warehouseRepository: WarehouseRepository,
    private val specialEventRepository: SpecialEventRepository,
    private val iohServicesConfigProvider: IOHServicesConfigProvider,
    private val warehouseOrderConfigProvider: WarehouseOrderConfigProvider,
    private val iohConfigProvider: IOHConfigProvider,
    internal val telemetry: Telemetry,
    private val logger: Logger,
    private val warehouseTimeUtil: WarehouseTimeUtil,
    private val configuration: Configuration
) : WarehouseToolsUserCase {


    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber takes
     * the event, and an event emitted while nobody collects is dropped, never delivered to later
     * collectors.
     */
    private val _warehouseSelectorEvent = MutableSharedFlow<WarehouseSelectionEvent>()
    val warehouseSelectorEvents: SharedFlow<WarehouseSelectionEvent> =
        _warehouseSelectorEvent.asSharedFlow()

    override fun getCakeOrderConfiguration(): CakeOrderConfiguration? {
        return iohConfigProvider.getCakeOrderConfig()
    }

    override fun getWarehouseOrderButtonList(): List<WarehouseOrderButtonConfig>? {
        // A null list from the provider stays null; a button whose enabled flag is null counts as
        // disabled, because only an exact true passes.
        return warehouseOrderConfigProvider.getWarehouseOrderButtonList()
            ?.filter({ it.enabled == true })
    }

    override fun getWarehouseOrderTitle(): String {
        return warehouseOrderConfigProvider.getWarehouseOrderTitle() ?: ""
    }

    /**
     * The cake order getters re-read "cakeOrder_config" on every call; a missing config or a null
     * field yields an empty string.
     */
    override fun getCakeOrderButtonSubTitle(): String{
        return configuration.getValue(
            key = "cakeOrder_config",
            classType = CakeOrderConfiguration::class.java
        )?.whLandingButtonSubTitle ?: ""
    }

    override fun getCakeOrderButtonTitle(): String {
       return configuration.getValue(
            key = "cakeOrder_config",
            classType = CakeOrderConfiguration::class.java
        )?.whLandingButtonTitle ?: ""
    }

    override fun getCakeOrderEnabledWarehouseList(): CakeOrderConfiguration? {
        return configuration.getValue(
            key = "cakeOrder_config",
            classType = CakeOrderConfiguration::class.java
        )
    }

    override fun getCookieWarehouseOrderLocationConfig(): WarehouseOrderLocation? {
        return iohConfigProvider.getWarehouseOrderLocation()?.cookie
    }

    override fun getCookieOrderButtonTitle(): String {
        return configuration.getValue(
            key = "cakeOrder_config",
            classType = CakeOrderConfiguration::class.java
        )?.whLandingButtonCookieTitle ?: ""
    }

    override fun isSelectedWarehouseIsHomeShowroomLocation(warehouseNumber: Int): Boolean {
        val showroomWarehouseDto: IOHShowroomLocationsDto? = iohConfigProvider.getShowroomWarehouseList()
        // False when the showroom config or its warehouse number list is absent, so a missing
        // config treats every warehouse as not a showroom location.
        return showroomWarehouseDto?.warehouseNumber?.contains(warehouseNumber) ?: false
    }

    override fun getHiddenShowroomDisclaimerMessage(): String {
       return configuration.getValue(
            key = "showroom_hidden_disclaimer",
            classType = String::class.java
        ) ?: ""
    }

    override suspend fun getIOHWarehouseServices(warehouseNumber: Int): List<IOHServiceItemConfig>? {
        val allServices = iohServicesConfigProvider.getAllServiceConfigs()
            ?: return null
        val additionalServices = getWarehouseServices(warehouseNumber)

        // add all default items
        val defaultConfigs = allServices.filter { item ->
            item.defaultDisplay == true
        }
        // filter only allowed and matching warehouse specific items
        val warehouseSpecificConfigs = filterServiceConfigs(allServices, additionalServices)
        // add both default to warehouse specific items
        val finalList = defaultConfigs + warehouseSpecificConfigs
        return finalList
            .sortedBy { it.serviceName }
    }

    private suspend fun getWarehouseServices(warehouseNumber: Int): List<Service> {
        // A null result from the repository becomes an empty list, so only the default items
        // remain.
        return warehouseRepository.getHomeWarehouseServices(warehouseNumber) ?: emptyList()
    }

    /**
     * keep non-default, display-enabled config items whose service code is present in the warehouse services list
     */
    private fun filterServiceConfigs(
        allConfig: List<IOHServiceItemConfig>,
        friendServices: List<Service>
    ): List<IOHServiceItemConfig> {
        // Each config is checked against every warehouse service, matching on service code; null
        // flags fail the comparisons with Boolean literals.
        return allConfig.filter { it.defaultDisplay == false && it.displayEnabled == true }
            .filter { config -> friendServices.any { it.code == config.serviceCode } }
    }
    /**
     * The change-home-warehouse texts come from "warehouse_config" on each call, with an empty
     * string for a missing config or field.
     */
    override fun getChangeHomeWarehouseTitle(): String{
        return configuration.getValue(
            key = "warehouse_config",
            classType = ChangeWarehouseConfig::class.java
        )?.changeHomeWarehouseTitle ?: ""
    }

    override fun getChangeHomeWarehouseMsg(): String{
        return configuration.getValue(
            key = "warehouse_config",
            classType = ChangeWarehouseConfig::class.java
        )?.changeHomeWarehouseMsg ?: ""
    }

    override fun getChangeHomeWarehouseBtn(): String{
        return configuration.getValue(
            key = "warehouse_config",
            classType = ChangeWarehouseConfig::class.java
        )?.changeHomeWarehouseBtn ?: ""
    }

    override fun getEmergencyNoSpecialHours(): String{
        return warehouseRepository.getEmergencyWithoutSpecialHoursTitle()
    }

    override suspend fun getSpecialEvent(selectedWarehouse: WarehouseModel): SpecialEventModel {
        var specialEvent = SpecialEventModel()
        // A null region code or "BD" skips the request, so the caller gets a default
        // SpecialEventModel and no transaction timer is started.
        if (selectedWarehouse.regionCode != null && selectedWarehouse.regionCode != "BD") {
            val timer =
                telemetry.createTransaction(WarehouseConstant.TransactionTypeEnum.FETCH_WAREHOUSE_SPECIAL_EVENTS)
            specialEventRepository.getSpecialEventForWarehouse(selectedWarehouse.warehouseId.toString())
                .collectLatest { apiResponse ->
                    when (apiResponse) {
                        is Response.Loading -> {}
                        is Response.Success -> {
                            telemetry.stopTransaction(timer)
                            specialEvent = filterSpecialEvent(apiResponse.data)
                        }
                        is Response.Error -> {
                            logError(timer, apiResponse.code, apiResponse.message)
                        }
                        is Response.Exception -> {
                            logError(timer, null, apiResponse.e.message)
                        }
                    }
                }
        }
        return specialEvent
    }

    /*
    * keeps the roadShows that have not started yet or have not ended yet.
    * showImage is set when no roadShow is missing its image.
    */
    internal fun filterSpecialEvent(specialEventModel: SpecialEventModel): SpecialEventModel{
        val desiredRoadShows =
            if (specialEventModel.roadshows != null && specialEventModel.roadshows?.isEmpty() == true) {
                emptyList()
            } else if (specialEventModel.roadshows?.get(0)?.title != null) {
                specialEventModel.roadshows!!.filter {
                    (it.startDate?.let { dateString -> warehouseTimeUtil.convertStringToDate(dateString) }?.after(
                        Date()
                    ) ?: false) || (it.endDate?.let { dateString -> warehouseTimeUtil.convertStringToDate(dateString) }?.after(
                        Date()
                    ) ?: false)
                }
            } else {
                emptyList()
            }

        // This collects roadshows without an image; it is null when the roadshows are null, which
        // also makes showImage true.
        val actualSpecialEvent = specialEventModel.roadshows?.filter {
            it.image.isNullOrEmpty()
        }

        // The name is copied unchanged; any other fields of the input model take their defaults in
        // the new instance.
        return SpecialEventModel(
            name = specialEventModel.name,
            roadshows = desiredRoadShows,
            showImage = actualSpecialEvent.isNullOrEmpty()
        )
    }

    internal fun logError(
        transactionId: String?,
        errorCode: Int?,
        message: String?
    ) {
        // A null transaction id skips stopping the timer, but the error is still logged; the
        // exception path passes a null error code.
        transactionId?.let { telemetry.stopTransaction(it) }
        logger.error(
            "Warehouse special event API",
            "Error in api call.",
            buildAPICallException(errorCode, message)
        )
    }

    override suspend fun getWarehouseSelectionEvents(): SharedFlow<WarehouseSelectionEvent> {
        return warehouseSelectorEvents
    }

    override suspend fun updateWarehouseSelectionEvent(event: WarehouseSelectionEvent) {
        _warehouseSelectorEvent.emit(WarehouseSelectionEvent.WAREHOUSE_TOOLS_PAGE_LOAD_EVENT)
    }

}
