/*
 * Builds warehouse data for the store selector screens: a filtered, sorted list of warehouses with
 * hours and distance labels for the change-warehouse picker, and one home warehouse with regular
 * hours, executive hours and gas price details. The home warehouse id is stored in DataStore under
 * a region key, with the province added for CA. When no id is stored, a region default is chosen,
 * saved and flagged, so the emitted model reports shouldUpdateHomeWarehouse. Warehouse details
 * come from the repository as a flow of Response values: each Success is enriched and re-emitted,
 * while Error and Exception are passed through unchanged.
 */
package com.eldalix.app.warehouse.storeselector.domain

import android.content.Context
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.model.warehouse.getExecutiveCurrentHoursResult
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel
import com.eldalix.app.warehouse.storeselector.data.model.DefaultWarehouseSelectorModel
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCase
import com.eldalix.app.warehouse.warehousemain.data.model.CanadaRegionProvinceDto
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

/**
 * As a singleton it holds one mutable flag, shouldUpdateHomeWarehouse, which both home warehouse
 * flows set and reset, so flows collected at the same time share that flag.
 */
@Singleton
class GetWarehouseStoreSelectionUseCaseImpl @Inject constructor(
    private val warehouseRemoteRepository: WarehouseRepository,
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
    private val locationUtil: LocationUtil,
    private val timeUtil: WarehouseTimeUtil,
    private val getGasPriceInfoUseCase: GetGasPriceInfoUseCase,
    private val cakeOrderUseCase: CakeOrderUseCase,
    private val cookieOrderUseCase: CookieOrderUseCase,
    private val configuration: Configuration,
    private val warehouseUtil: WarehouseUtil,
    private val featureFlag: FeatureFlag,
    @ApplicationContext private val context: Context
) : GetWarehouseStoreSelectionUseCase {

    // Set when the region default warehouse was stored because none was saved yet.
    private var shouldUpdateHomeWarehouse = false

    /**
     * Emits exactly one list. Distances are recomputed only when location permission is enabled;
     * otherwise each model keeps whatever distance it already carries. Sorting uses sortedBy on a
     * nullable Double, which puts warehouses with a null distance before all others. The selected
     * warehouse id is then passed to timeUtil.getSortedList.
     */
    override suspend fun getChangeWarehouseList(
        warehouseList: List<WarehouseModel>,
        userCurrentLocation: LatLng,
        favWarehouse: WarehouseModel,
        deviceRegion: String,
        permissionEnabled: Boolean,
        isFromWarehouseCakeOrder: Boolean,
        isBDlocationSelected: Boolean,
        cakeSelectedWarehouse: Int,
        isFromWarehouseCookieOrder: Boolean
    ): Flow<List<ChangeHomeWarehouseModel>> = flow {
        // Writes the distance onto the passed WarehouseModel objects in place, so the caller's
        // list sees the new values too.
        if (permissionEnabled) {
            warehouseList.forEach {
                it.distance = locationUtil.distanceBetween(
                    userCurrentLocation, it.position
                ).toDouble()
            }
        }

        // When a BD location is selected, warehouses with region code "BD" or "CB" are dropped;
        // otherwise every warehouse is kept.
        var validList = warehouseList.filter { whse ->
            if (isBDlocationSelected) whse.regionCode != "BD" && whse.regionCode != "CB" else true
        }
        // The cake order filter takes precedence: if both order flags are true, only the cake
        // order filter runs.
        validList = if (isFromWarehouseCakeOrder) {
            cakeOrderUseCase.getCakeOrderFilteredWarehouseList(validList)
        } else if (isFromWarehouseCookieOrder) {
            warehouseUtil.getWarehouseOrderFilteredWarehouseList(
                validList,
                cookieOrderUseCase.getCookieOrderWarehouseLocationConfig()
            )
        } else {
            validList
        }
        // A cakeSelectedWarehouse of -1 means no cake warehouse was chosen, so the favourite's id
        // is used instead, or -1 if that id is null.
        val sortedList = if (isFromWarehouseCakeOrder && cakeSelectedWarehouse != -1) {
            timeUtil.getSortedList(validList.sortedBy { it.distance }, cakeSelectedWarehouse)
        } else {
            timeUtil.getSortedList(validList.sortedBy { it.distance }, favWarehouse.warehouseId ?: -1)
        }

        emit(
            getChangeWarehouseList(
                sortedList, deviceRegion
            )
        )
    }

    /**
     * Maps each warehouse, in the given order, to a ChangeHomeWarehouseModel that carries its
     * current hours status and distance label.
     */
    private fun getChangeWarehouseList(
        warehouseList: List<WarehouseModel>,
        deviceRegion: String
    ): List<ChangeHomeWarehouseModel> {
        return warehouseList.map {
            Calendar.getInstance().clear()
            // Each warehouse's hours status is computed against its own Calendar taken at the time
            // of mapping, with no date passed in.
            val mWarehouseHoursDetails = CurrentHours.WAREHOUSE.getCurrentHoursResult(
                context,
                it,
                null,
                Calendar.getInstance(),
                timeUtil
            )
            // A null or zero distance gives an empty label, for example when permission is off and
            // the model has no stored distance.
            val distanceInMiles =
                if (it.distance != null && it.distance != 0.0) locationUtil.getDistanceText(
                    it.distance!!, context, deviceRegion
                ) else ""
            ChangeHomeWarehouseModel(it, mWarehouseHoursDetails, distanceInMiles)
        }
    }

    /**
     * Picks the fallback warehouse id for a region. For CA, the remote config JSON is decoded and
     * the first province entry whose code matches, ignoring case, supplies the number ("on"
     * matches "ON"). The id stays 1316 when the config is null or empty, no province matches, or
     * the number is null or not an integer. PR returns 335 without touching stored values. Every
     * other region returns 1.
     */
    private suspend fun getDefaultWarehouse(region: String, province: String): Int {
        return if (region == "CA") {
            val warehouse =
                configuration.getValue(
                    "warehouse_canada_default_whse",
                    String::class.java
                )
            // A null or empty config string skips decoding. A non-empty string that is not valid
            // JSON makes decodeFromString throw, and that exception propagates out of the calling
            // flow.
            val canadaRegionProvince = warehouse?.takeIf { it.isNotEmpty() }?.let { string ->
                json.decodeFromString(CanadaRegionProvinceDto.serializer(), string)
            }

            val defaultProvinceList =
                canadaRegionProvince?.canadaProvincesDefaultWhse?.filter { whse ->
                    whse.code.equals(province, true)
                }
            var defaultWarehouse = 1316
            defaultProvinceList?.takeIf { it.isNotEmpty() }?.let {
                defaultWarehouse =
                    it.first().defaultCostcoWarehouseNumber?.toIntOrNull() ?: defaultWarehouse
            }
            // The CA path resets the stored BD warehouse to -1, the final branch resets the CBD
            // warehouse, and PR resets neither.
            dataStorePrefManager.setBDWarehouse(-1)
            return defaultWarehouse
        } else if (region == "PR") {
            return 335
        } else {
            dataStorePrefManager.setCBDWarehouse(-1)
            return 1
        }
    }

    private suspend fun getHomeWarehouseFromDataStore(region: String, province: String) =
        dataStorePrefManager.getHomeWarehouse(getRegionKey(region, province))

    /**
     * CA keys combine region and province, so "CA" with "ON" gives "CAON". Other regions use the
     * region alone and ignore the province.
     */
    private fun getRegionKey(region: String, province: String) =
        if (region == "CA") "$region$province" else region

    /**
     * Any parse failure, or a null warehouseId, yields -1, the same "no warehouse" value the flows
     * check for.
     */
    override fun getDefaultWarehouseId(defaultWarehouse: String): Int = runCatching {
        json.decodeFromString<DefaultWarehouseSelectorModel>(defaultWarehouse).warehouseId ?: -1
    }.getOrElse { -1 }

    /**
     * Reads the stored home warehouse for the region key and falls back to the region default when
     * nothing is stored. It then collects the repository's detail flow and emits one result for
     * each Success, Error or Exception received.
     */
    override suspend fun getWarehouseAndGasPriceInformation(
        region: String,
        province: String,
    ): Flow<Response<WarehouseSelectorModel>> {
        return flow {
            var warehouseIdFromDataStore = getHomeWarehouseFromDataStore(region, province)
            // -1 is the value that means no home warehouse is stored for this region key.
            if (warehouseIdFromDataStore == -1) {
                shouldUpdateHomeWarehouse = true
                warehouseIdFromDataStore = getDefaultWarehouse(
                    region, province
                )
                // The default is saved before the details request, so it stays stored even if the
                // fetch then fails.
                setHomeWarehouse(warehouseIdFromDataStore, region, province)
            }
            //get a home warehouse object
            val mWarehouseSelectorModel = WarehouseSelectorModel()
            //fetch executive membership filter config
            val execMemFilter = warehouseRemoteRepository.getExectiveMemFilter()
            // Every item this flow emits is handled by the when block below.
            val response = warehouseRemoteRepository.getWarehouseDetails(warehouseIdFromDataStore)
            response.collect {
                when (it) {
                    is Response.Success -> {
                        val warehouseData = it.data
                        // Hours split on whether the title contains the filter text, ignoring
                        // case. A null filter, or a null title, puts the hours in the regular
                        // list.
                        warehouseData.executiveHours = warehouseData.hours?.filter { h ->
                            execMemFilter != null && h.title?.contains(
                                execMemFilter, ignoreCase = true
                            ) == true
                        }
                        // This filter is the complement of the executive filter. With filter
                        // "executive", a title of "Executive Member Hours" goes only to
                        // executiveHours and "Regular Hours" goes only to regularHours.
                        warehouseData.regularHours = warehouseData.hours?.filter { h ->
                            execMemFilter == null || h.title?.contains(
                                execMemFilter, ignoreCase = true
                            ) != true
                        }
                        mWarehouseSelectorModel.homeWarehouse = warehouseData
                        Calendar.getInstance().clear()
                        // The same Calendar instance is passed to both hours calculations, so
                        // regular and executive status are judged at the same moment.
                        val currentTimeHolder = Calendar.getInstance()
                        val execCurrentHoursDetails = CurrentHours.WAREHOUSE.getCurrentHoursResult(
                            context,
                            warehouseData,
                            null,
                            currentTimeHolder,
                            timeUtil,
                        )
                        val execHoursDetails = CurrentHours.WAREHOUSE.getExecutiveCurrentHoursResult(
                            context,
                            warehouseData,
                            currentTimeHolder,
                            timeUtil,
                        )
                        mWarehouseSelectorModel.warehouseHoursDetails = execCurrentHoursDetails
                        // Executive details are set only when at least one executive hours entry
                        // exists; otherwise the model keeps its default value.
                        if (warehouseData.executiveHours?.isNotEmpty() == true) {
                            mWarehouseSelectorModel.executiveHoursDetails = execHoursDetails
                        }
                        // collectLatest suspends until the gas price flow completes, and each gas
                        // emission replaces gasPriceModel. The Success below is emitted only after
                        // that flow ends.
                        getGasPriceInfoUseCase.getGasPriceInfo(warehouseData).collectLatest {
                            mWarehouseSelectorModel.gasPriceModel = it
                            // Picks the gas status text. If the warehouse has an hours status, the
                            // emergency and holiday closure check runs on it. When that is null or
                            // empty, or there is no status, the gas hours text is used, and if
                            // that is also null the regular-hours fallback string is used.
                            mWarehouseSelectorModel.gasPriceModel.gasHoursStatusMessage =
                                (mWarehouseSelectorModel.warehouseHoursDetails?.hours?.let { status ->
                                    checkForEmergencyAndHolidayClosure(
                                        context,
                                        mWarehouseSelectorModel.gasPriceModel.gasHoursDetails,
                                        status
                                    ) ?: ""
                                } ?: "").ifEmpty {
                                    mWarehouseSelectorModel.gasPriceModel.gasHoursDetails?.hours
                                        ?: context.getString(R.string.Opens_During_Regular_Warehouse_Hours)
                                }
                        }
                        // Copies the flag onto this model and then clears it, so only the first
                        // Success after a default was stored reports shouldUpdateHomeWarehouse =
                        // true.
                        if (shouldUpdateHomeWarehouse) mWarehouseSelectorModel.shouldUpdateHomeWarehouse =
                            true
                        shouldUpdateHomeWarehouse = false
                        emit(Response.Success(mWarehouseSelectorModel))
                    }

                    is Response.Error -> {
                        // Errors are re-emitted with their code and message. Any Response subtype
                        // not matched here is not emitted at all.
                        emit(Response.Error(it.code, it.message))
                    }

                    is Response.Exception -> {
                        emit(Response.Exception(it.e))
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * Works like getWarehouseAndGasPriceInformation, but the caller supplies the warehouse id and
     * the stored id is never read. Passing -1 selects, saves and flags the region default.
     */
    override suspend fun getWarehouseToolsInformation(
        region: String,
        province: String,
        warehouseId: Int
    ): Flow<Response<WarehouseSelectorModel>> {
        return flow {
            var warehouseIdFromDataStore = warehouseId
            if (warehouseIdFromDataStore == -1) {
                shouldUpdateHomeWarehouse = true
                warehouseIdFromDataStore = getDefaultWarehouse(
                    region, province
                )
                // Stores the default under the same region key that getHomeWarehouseFromDataStore
                // reads.
                setHomeWarehouse(warehouseIdFromDataStore, region, province)
            }
            //get a home warehouse object
            val mWarehouseSelectorModel = WarehouseSelectorModel()
            //fetch executive membership filter config
            val execMemFilter = warehouseRemoteRepository.getExectiveMemFilter()
            // As in the other flow, each item from the repository leads to at most one emission
            // below.
            val response = warehouseRemoteRepository.getWarehouseDetails(warehouseIdFromDataStore)
            response.collect {
                when (it) {
                    is Response.Success -> {
                        val warehouseData = it.data
                        warehouseData.executiveHours = warehouseData.hours?.filter { h ->
                            execMemFilter != null && h.title?.contains(
                                execMemFilter, ignoreCase = true
                            ) == true
                        }
                        warehouseData.regularHours = warehouseData.hours?.filter { h ->
                            execMemFilter == null || h.title?.contains(
                                execMemFilter, ignoreCase = true
                            ) != true
                        }
                        mWarehouseSelectorModel.homeWarehouse = warehouseData
                        Calendar.getInstance().clear()
                        val currentTimeHolder = Calendar.getInstance()
                        val execCurrentHoursDetails = CurrentHours.WAREHOUSE.getCurrentHoursResult(
                            context,
                            warehouseData,
                            null,
                            currentTimeHolder,
                            timeUtil,
                        )
                        val execHoursDetails = CurrentHours.WAREHOUSE.getExecutiveCurrentHoursResult(
                            context,
                            warehouseData,
                            currentTimeHolder,
                            timeUtil,
                        )
                        mWarehouseSelectorModel.warehouseHoursDetails = execCurrentHoursDetails
                        if (warehouseData.executiveHours?.isNotEmpty() == true) {
                            mWarehouseSelectorModel.executiveHoursDetails = execHoursDetails
                        }
                        // As in the other flow, the Success below waits for the gas price flow to
                        // complete.
                        getGasPriceInfoUseCase.getGasPriceInfo(warehouseData).collectLatest {
                            mWarehouseSelectorModel.gasPriceModel = it
                            mWarehouseSelectorModel.gasPriceModel.gasHoursStatusMessage =
                                (mWarehouseSelectorModel.warehouseHoursDetails?.hours?.let { status ->
                                    checkForEmergencyAndHolidayClosure(
                                        context,
                                        mWarehouseSelectorModel.gasPriceModel.gasHoursDetails,
                                        status
                                    ) ?: ""
                                } ?: "").ifEmpty {
                                    mWarehouseSelectorModel.gasPriceModel.gasHoursDetails?.hours
                                        ?: context.getString(R.string.Opens_During_Regular_Warehouse_Hours)
                                }
                        }
                        // The shared flag is cleared after the first successful model, so later
                        // emissions report false.
                        if (shouldUpdateHomeWarehouse) mWarehouseSelectorModel.shouldUpdateHomeWarehouse =
                            true
                        shouldUpdateHomeWarehouse = false
                        emit(Response.Success(mWarehouseSelectorModel))
                    }

                    is Response.Error -> {
                        emit(Response.Error(it.code, it.message))
                    }

                    is Response.Exception -> {
                        // Exceptions are re-emitted as values, not thrown, so collectors see them
                        // as a Response.
                        emit(Response.Exception(it.e))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Recomputes hours status at the current moment from the model's homeWarehouse without any
     * network call. Executive details are set here whether or not executive hours exist. The
     * returned model is new: only the hours details and gas model are passed, and every other
     * field takes its constructor default.
     */
    override fun refreshWarehouseHours(
        warehouse: WarehouseSelectorModel
    ): WarehouseSelectorModel {
        Calendar.getInstance().clear()
        val currentTimeHolder = Calendar.getInstance()
        val warehouseHoursDetails =
            CurrentHours.WAREHOUSE.getCurrentHoursResult(
                context,
                warehouse.homeWarehouse,
                null,
                currentTimeHolder,
                timeUtil,
            )
        val execHoursDetails =
            CurrentHours.WAREHOUSE.getExecutiveCurrentHoursResult(
                context,
                warehouse.homeWarehouse,
                currentTimeHolder,
                timeUtil,
            )
        // The copy carries the freshly computed warehouse hours, so the gas hours refresh works
        // from current status rather than the status stored in the input model.
        val gasHoursUpdateForModel = getGasPriceInfoUseCase.refreshGasHours(
            warehouse.copy(
                warehouseHoursDetails = warehouseHoursDetails
            )
        )
        return WarehouseSelectorModel(
            warehouseHoursDetails = warehouseHoursDetails,
            executiveHoursDetails = execHoursDetails,
            gasPriceModel = gasHoursUpdateForModel
        )
    }

    /**
     * Writes under the region key from getRegionKey, the same key used by the read path, so a CA
     * id is stored per province.
     */
    override suspend fun setHomeWarehouse(warehouseId: Int, region: String, province: String) {
        dataStorePrefManager.setHomeWarehouse(getRegionKey(region, province), warehouseId)
    }


}
