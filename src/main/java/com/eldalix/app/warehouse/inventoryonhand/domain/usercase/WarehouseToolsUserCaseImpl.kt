/*
 * Serves the warehouse tools screen from the warehouse and special event repositories, the service
 * config providers and remote configuration. Special events arrive as a flow of responses under a
 * telemetry transaction and are then trimmed to upcoming or ongoing roadshows. IOH services
 * combine the configs shown by default with those that are enabled and offered by the home
 * warehouse, sorted by name. The other methods read configuration values and fall back to an empty
 * string or false when a value is missing.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.data.model.SpecialEventModel
import com.eldalix.app.warehouse.data.repository.SpecialEventRepository
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHServiceItemConfig
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHServicesConfigProvider
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import kotlinx.coroutines.flow.collectLatest
import java.util.Date
import javax.inject.Inject

class WarehouseToolsUserCaseImpl @Inject constructor(
    private val warehouseRepository: WarehouseRepository,
    private val specialEventRepository: SpecialEventRepository,
    private val iohServicesConfigProvider: IOHServicesConfigProvider,
    private val iohConfigProvider: IOHConfigProvider,
    internal val telemetry: Telemetry,
    private val logger: Logger,
    private val warehouseTimeUtil: WarehouseTimeUtil,
    private val dataStorePref: DataStorePref,
    private val configuration: Configuration,
) : WarehouseToolsUserCase {


    /*
    * Get special event details for the warehouse, or an empty model when none can be fetched
    **/
    override suspend fun getSpecialEvent(warehouse: WarehouseModel): SpecialEventModel? {
        // The result starts as an empty model, so a skipped fetch, or a flow that ends without a
        // Success, still returns a non-null value.
        var specialEventResult = SpecialEventModel()
        // A null region code or the "BD" region skips the fetch, so the empty model is returned
        // and no transaction is started.
        if (warehouse.regionCode != null && warehouse.regionCode != "BD") {
            // The transaction is stopped when the result arrives: here on success, in logError on
            // an error.
            val transactionId =
                telemetry.createTransaction(WarehouseConstant.TransactionTypeEnum.FETCH_WAREHOUSE_SPECIAL_EVENTS)
            // collectLatest suspends until the flow completes, so the method returns only after
            // the repository stops emitting. If several Success responses arrive, the last one
            // processed sets the result, and Loading emissions are ignored.
            specialEventRepository.getSpecialEventForWarehouse(warehouse.warehouseId.toString())
                .collectLatest { response ->
                    when (response) {
                        is Response.Loading -> Unit
                        is Response.Success -> {
                            telemetry.stopTransaction(transactionId)
                            specialEventResult = filterSpecialEvent(response.data)
                        }
                        is Response.Error -> logError(
                            transactionId, response.code, response.message
                        )
                        is Response.Exception -> logError(
                            transactionId, null, response.e.message
                        )
                    }
                }
        }
        return specialEventResult
    }

    /**This function is used to get IOH services config and filter them with home warehouse available services.
     * Services marked as default display in the config are always shown; the others are shown only
     * when they are display enabled and their code is found in the home warehouse services.
     * @param homeWarehouseId
     *
     */
    override suspend fun getIOHWarehouseServices(homeWarehouseId: Int): List<IOHServiceItemConfig>? {
        // A null config list ends the call with null. An empty list of warehouse services still
        // lets the default-displayed items through.
        val iohServiceItems = iohServicesConfigProvider.getAllServiceConfigs() ?: return null
        val homeWarehouseServices = getWarehouseServices(homeWarehouseId)
        val defaultDisplayedServices =
            iohServiceItems.filter { it.defaultDisplay == true }
        // Example: configs A (default), B (not default, enabled, code X) and C (not default,
        // enabled, code Y), with warehouse services [X], give A + B, sorted by serviceName. Items
        // whose defaultDisplay is null fall into neither group and are dropped. The two groups
        // never overlap, so no item is listed twice.
        val filteredServicesList = defaultDisplayedServices + filterServiceConfigs(
            iohServiceItems,
            homeWarehouseServices
        )
        return filteredServicesList.sortedBy { it.serviceName }
    }

    /**
     * Falls back to an empty list when the repository returns null.
     */
    private suspend fun getWarehouseServices(homeWarehouseId: Int) =
        warehouseRepository.getHomeWarehouseServices(homeWarehouseId) ?: emptyList()

    override fun getEmergencyNoSpecialHours(): String =
        warehouseRepository.getEmergencyWithoutSpecialHoursTitle()

    /** Filters IOH service configurations based on the available services for the selected warehouse and is enabled  **/
    private fun filterServiceConfigs(
        iohServiceItems: List<IOHServiceItemConfig>,
        services: List<Service>
    ) =
        iohServiceItems.filter { item ->
            item.defaultDisplay == false && item.displayEnabled == true && services.any { itemFirst -> itemFirst.code == item.serviceCode }
        }

    /** Filters special event data by removing expired roadshows, keeping upcoming and ongoing ones*/
    private fun filterSpecialEvent(data: SpecialEventModel): SpecialEventModel {
        // A null roadshow list also takes this branch, because the title check on a null list
        // compares null with null. The size check runs first, so get(0) is never reached on an
        // empty list. Only the first roadshow's title is checked.
        return if (data.roadshows?.size == 0 || data.roadshows?.get(0)?.title == null) {
            SpecialEventModel(
                name = data.name,
                roadshows = emptyList()
            )
        } else {
            // A roadshow is kept when its start date is after now (upcoming) or its end date is
            // after now (ongoing); a missing or unconverted date counts as false. Example: a start
            // tomorrow is kept, a start yesterday with an end tomorrow is kept, and an end
            // yesterday is dropped.
            return SpecialEventModel(
                name = data.name,
                roadshows = data.roadshows?.filter { roadshow ->
                    (roadshow.startDate?.let {
                        warehouseTimeUtil.convertStringToDate(
                            it
                        )
                    }?.let { Date().before(it) } == true) || (roadshow.endDate?.let {
                        warehouseTimeUtil.convertStringToDate(
                            it
                        )
                    }?.after(
                        Date()
                    ) == true)
                }
            )
        }
    }

    override fun getHiddenShowroomDisclaimerMessage(): String {
        // Reads the remote configuration value under this key and falls back to an empty string
        // when it is absent.
        return configuration.getValue<String>("showroom_hidden_disclaimer", String::class.java)
            ?: ""
    }

    override fun isSelectedWarehouseIsHomeShowroomLocation(homeWarehouseId: Int): Boolean {
        // Returns false when the showroom list or its warehouse numbers are missing from the
        // config.
        return iohConfigProvider.showroomWarehouseList?.warehouseNumber?.contains(
            homeWarehouseId
        ) ?: false
    }

    override fun getCakeOrderButtonSubTitle(): String {
        // All three cake order methods read the same config key on every call. The two title
        // getters return an empty string when the config or its field is missing.
        return configuration.getValue<CakeOrderConfiguration>(
            "cakeOrder_config",
            CakeOrderConfiguration::class.java
        )?.whLandingButtonSubTitle ?: ""
    }

    override fun getCakeOrderButtonTitle(): String {
        return configuration.getValue<CakeOrderConfiguration>(
            "cakeOrder_config",
            CakeOrderConfiguration::class.java
        )?.whLandingButtonTitle ?: ""
    }

    override fun getCakeOrderEnabledWarehouseList(): CakeOrderConfiguration? {
        return configuration.getValue<CakeOrderConfiguration>(
            "cakeOrder_config",
            CakeOrderConfiguration::class.java
        )
    }

    /**
     * Shared by the Error and Exception branches. The Exception branch passes a null code, so the
     * logged exception carries only the message.
     */
    private fun logError(transactionId: String?, code: Int?, message: String?) {
        transactionId?.let {
            telemetry.stopTransaction(it)
        }

        logger.error(
            "Warehouse special event API",
            "Error in api call.",
            buildAPICallException(code, message)
        )
    }

}
