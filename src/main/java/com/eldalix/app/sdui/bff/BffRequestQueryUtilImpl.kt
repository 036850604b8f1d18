/*
 * Builds the query values for server-driven requests (region key, home warehouse state,
 * distribution centers, warehouse number, zipcode and locale) from stored preferences. The region
 * key is recomputed on every read and is appended to the home-warehouse and delivery-code store
 * keys, so those lookups follow the current region selection. Stored values are read once through
 * first(), and missing ones fall back to Canadian or US defaults. Only the US home state is
 * written back, after a repository lookup.
 */
package com.eldalix.app.sdui.bff

import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.common.util.LocaleUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Server drivens request params derived util class
 */
@Singleton
class BffRequestQueryUtilImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val bffGeneralPreferences: BffGeneralPreferences,
    private val localeUtil: LocaleUtil,
    private val warehouseRepository: WarehouseRepository,
) : BffRequestQueryUtil {

    /**
     * Recomputed on each access: region "CA" with province "ON" gives "CAON", while "US" stays
     * "US".
     */
    override val regionKey: String get() {
        val region = bffGeneralPreferences.getSelectedRegion()
        val province = bffGeneralPreferences.getProvince()
        return if (region == USER_REGION_CA) region + province else region
    }

    private fun getAppLocale(): String = localeUtil.getUserLocale().toLanguageTag()

    /**
     * Reads the key "HomeWarehouse" plus the region key, such as "HomeWarehouseCAON". The fallback
     * is 257 for Canada and 110 otherwise.
     */
    private suspend fun getUserWarehouseNumber(isCanadaRegion: Boolean): Int {
        return if (isCanadaRegion) {
            dataStorePref.getValue(KEY_HOME_WAREHOUSE + regionKey, CA_DEFAULT_WAREHOUSE_NUMBER).first()
        } else {
            dataStorePref.getValue(KEY_HOME_WAREHOUSE + regionKey, DEFAULT_WAREHOUSE_NUMBER).first()
        }
    }

    override suspend fun getHomeWarehouseState(): String? {
        // Reads the key once so that both checks below see the same value.
        val regionKey = this.regionKey
        val isCanadaRegion = regionKey.startsWith(USER_REGION_CA)
        // Any Canadian key returns the province, and only an exact "US" consults the cache. Every
        // other region gets "WA".
        return when {
            isCanadaRegion -> bffGeneralPreferences.getProvince().toString()
            regionKey == USER_REGION_US -> {
                val usHomeStateWarehouse = dataStorePref.getValue(KEY_US_HOME_WAREHOUSE_STATE, "").first()
                // An empty string means no state is cached yet. On a miss, the state of the stored
                // warehouse number (default 110) is looked up and saved, so later calls skip the
                // repository.
                if (usHomeStateWarehouse.isNotEmpty()) {
                    usHomeStateWarehouse
                } else {
                    val warehouseNumber: Int = getUserWarehouseNumber(false)
                    val warehouseState = warehouseRepository.getHomeWarehouseState(warehouseNumber)
                    dataStorePref.setValue(KEY_US_HOME_WAREHOUSE_STATE, warehouseState)
                    warehouseState
                }
            }
            else -> DEFAULT_HOME_WAREHOUSE_STATE
        }
    }

    /**
     * This key has no region suffix, so the stored list is shared across regions and only the
     * fallback differs.
     */
    override suspend fun getDistributionCenters(): String {
        val isCanadaRegion = regionKey.startsWith(USER_REGION_CA)
        return if (isCanadaRegion)
            dataStorePref.getValue(KEY_DISTRIBUTION_CENTER, CA_DEFAULT_DISTRIBUTION_CENTER).first()
        else
            dataStorePref.getValue(KEY_DISTRIBUTION_CENTER, DEFAULT_DISTRIBUTION_CENTER).first()
    }

    override suspend fun getWarehouseNumber(): String {
        val isCanadaRegion = regionKey.startsWith(USER_REGION_CA)
        val warehouseNumber = getUserWarehouseNumber(isCanadaRegion)
        // A stored number of 110 yields "110-wh".
        return "$warehouseNumber$WAREHOUSE_ID_EXT"
    }

    override suspend fun getZipcode(): String {
        val regionKey = this.regionKey
        // Returns an empty string when no code is stored for the current region key.
        return dataStorePref.getValue(KEY_DELIVERY_CODE + regionKey, "").first()
    }

    override suspend fun getLocale(): String = getAppLocale()

    companion object {
        const val USER_REGION_CA = "CA"
        const val USER_REGION_US = "US"

        const val KEY_HOME_WAREHOUSE = "HomeWarehouse"
        const val KEY_DISTRIBUTION_CENTER = "DistributionCenters"
        const val KEY_DELIVERY_CODE = "DeliveryCode"
        const val KEY_US_HOME_WAREHOUSE_STATE = "KEY_US_HOME_WAREHOUSE_STATE"

        // These are the fallbacks used when the store has no value for a key.
        const val DEFAULT_WAREHOUSE_NUMBER = 110
        const val CA_DEFAULT_WAREHOUSE_NUMBER = 257
        const val WAREHOUSE_ID_EXT = "-wh"
        const val CA_DEFAULT_DISTRIBUTION_CENTER = "559-dz,559-wm,792-wm,894_0-cwt,894_0-edi,894_0-membership,894_0-mpt,894_0-otw,894_0-spc,894_1-edi,894_1-mpt,946-dz,946-wm,9894-wcs,993-wm,1436-bd,257$WAREHOUSE_ID_EXT"
        const val DEFAULT_DISTRIBUTION_CENTER = "1254-3pl,1321-wm,1471-3pl,283-wm,561-wm,725-wm,731-wm,758-wm,759-wm,847_0-cor,847_0-cwt,847_0-edi,847_0-ehs,847_0-membership,847_0-mpt,847_0-spc,847_0-wm,847_1-edi,847_d-fis,847_lg_ntx-edi,847_NA-cor,847_NA-pharmacy,847_NA-wm,847_ss_u359-edi,847_wp_r455-edi,951-wm,952-wm,9847-wcs,655-bd,684$WAREHOUSE_ID_EXT"
        const val DEFAULT_HOME_WAREHOUSE_STATE = "WA"
    }
}
