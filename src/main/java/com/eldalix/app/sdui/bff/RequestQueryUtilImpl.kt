/*
 * Resolves the region-dependent values used in BFF request queries from the selected region and
 * province, per-region datastore entries and cookie fallbacks. getRegionKey builds the key that
 * most datastore lookups take, and a "CA" prefix on it switches warehouse defaults and state
 * handling to Canada. Distribution-center methods append the warehouse number unless the stored
 * value is the "*" wildcard, and nothing is cached between calls.
 */
package com.eldalix.app.sdui.bff

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RequestQueryUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RequestQueryUtilImpl
    @Inject
    constructor(
        private val dataStorePrefManager: DataStorePrefManager,
        private val bffGeneralPreferences: BffGeneralPreferences,
        private val localeUtil: LocaleUtil,
        private val cookieUtil: CookieUtil,
    ) : RequestQueryUtil {
        companion object {
            const val USER_REGION_US = "US"
            const val USER_REGION_CA = "CA"

            /**
             * Defaults handed to the datastore lookup when no home warehouse is stored: 110 for US
             * keys, 257 for CA keys.
             */
            const val DEFAULT_WAREHOUSE_NUMBER = 110
            const val CA_DEFAULT_WAREHOUSE_NUMBER = 257
            const val DEFAULT_HOME_WAREHOUSE_STATE = "WA"
            const val DEFAULT_DISTRIBUTION_CENTER = "*"
            /**
             * Used both to split the stored distribution centers and to append the warehouse
             * number.
             */
            const val ADD_VALUE_SEPARATOR = ","

            const val KEY_HOME_WAREHOUSE = "HomeWarehouse"
            const val KEY_DELIVERY_CODE = "DeliveryCode"
            const val WAREHOUSE_ID_EXT = "-wh"
        }

        /*
          activeWarehouseCode: home warehouse number stored for the region key
          US: default 110
          CA: (CANADA region + province) eg. CAON, CAQC
          default 257
         */
        private suspend fun getUserWarehouseNumber(isCaCountry: Boolean): Int {
            // Only the default differs by country; the lookup uses the full region key, so each
            // Canadian province is looked up under its own key.
            val warehouseNumber =
                if (isCaCountry) {
                    dataStorePrefManager.getHomeWarehouse(getRegionKey(), CA_DEFAULT_WAREHOUSE_NUMBER)
                } else {
                    dataStorePrefManager.getHomeWarehouse(getRegionKey(), DEFAULT_WAREHOUSE_NUMBER)
                }
            return warehouseNumber
        }

        /*
         distributionCenters: stored distribution centers, “*” when none are stored
         */
        private suspend fun getDistributionCenters(): String {
            val isCaCountry = getRegionKey().startsWith(USER_REGION_CA)
            if (!isCaCountry) {
                val distributionCenters = dataStorePrefManager.getDistributionCenter()
                return distributionCenters.ifEmpty { return DEFAULT_DISTRIBUTION_CENTER }
            }
            val distributionCenters = dataStorePrefManager.getDistributionCenter()
            return distributionCenters.ifEmpty { return DEFAULT_DISTRIBUTION_CENTER }
        }

        override fun getRegionKey(): String {
            val region = bffGeneralPreferences.getSelectedRegion()
            val province = bffGeneralPreferences.getProvince()
            // Only Canada gets the province suffix: region "CA" with province "ON" gives "CAON",
            // while "US" stays "US".
            val countryRegion = if (region == USER_REGION_CA) province else ""
            return "$region$countryRegion"
        }

        // The cookie's delivery zip is passed as the fallback argument to the per-region lookup.
        override suspend fun getZipcode(): String =
            dataStorePrefManager.getDeliveryZipCode(getRegionKey(), cookieUtil.getDeliveryZipCode())

        override suspend fun getLocale(): String = getAppLocale()

        // A null stored state code becomes an empty string.
        override suspend fun getUserStateLocation(): String =
            dataStorePrefManager.getStateCode(getRegionKey(), cookieUtil.getWarehouseCode()) ?: ""

        override suspend fun getHomeWarehouseState(): String {
            val regionKey = getRegionKey()
            // startsWith matches both a bare "CA" key and province keys such as "CAON".
            val isCaCountry = regionKey.startsWith(USER_REGION_CA)
            return when {
                isCaCountry -> bffGeneralPreferences.getProvince().toString()
                // Only an exact "US" key reads the stored state; any other non-Canadian region
                // gets "WA".
                regionKey == USER_REGION_US -> dataStorePrefManager.getHomeWarehouseState(getRegionKey())
                else -> DEFAULT_HOME_WAREHOUSE_STATE
            }
        }

        override suspend fun getDistributionCentersListWithWarehouseNumber(warehouseNumber: String?): List<String> {
            // Null or empty input returns an empty list without reading the stored centers.
            if (warehouseNumber.isNullOrEmpty()) return emptyList()
            val distributionCenter = getDistributionCenters()
            // Stored "12,34" with warehouse "110" yields ["12","34","110"]; stored "*" yields
            // ["*"] unchanged, since a wildcard first entry blocks the append.
            val listDistributionCenter = distributionCenter.split(ADD_VALUE_SEPARATOR).toMutableList()

            // Append warehouse number in DC

            if (listDistributionCenter.firstOrNull() != DEFAULT_DISTRIBUTION_CENTER) {
                listDistributionCenter.add(warehouseNumber)
            }
            return listDistributionCenter
        }

        override suspend fun getDistributionCentersWithWarehouseNumber(warehouseNumber: String): String? {
            val distributionCenter = getDistributionCenters()
            // Compares the whole string to "*": stored "12,34" with "110" gives "12,34,110", and
            // "*" is returned as is.
            return if (distributionCenter != DEFAULT_DISTRIBUTION_CENTER) {
                "$distributionCenter$ADD_VALUE_SEPARATOR$warehouseNumber"
            } else {
                distributionCenter
            }
        }

        override suspend fun getDistributionCentersPickup(): String? =
            dataStorePrefManager.getDistributionCentersPickUp()

        override suspend fun getWarehouseNumber(): String {
            val isCaCountry = getRegionKey().startsWith(USER_REGION_CA)
            val warehouseNumber = getUserWarehouseNumber(isCaCountry).toString()
            // A stored warehouse 257 under a CA key gives "257-wh".
            return warehouseNumber.plus(WAREHOUSE_ID_EXT)
        }

        // toLanguageTag yields a BCP 47 tag such as "en-US", which getLocale also returns.
        fun getAppLocale(): String = localeUtil.getUserLocale().toLanguageTag()
    }
