/*
 * Stores a region, a warehouse ID and a warehouse territory through DataStorePref, and derives a
 * province from NotificationGeneralPreferences. Each getter suspends until the stored flow emits
 * its first value, asking for "" or 0 as the default, and then stops collecting. The setters write
 * under the same companion keys, so a key must not be renamed or later reads lose the saved value.
 */
package com.eldalix.app.notification.adobe.util

import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.storage.datastore.DataStorePref
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class LocaleManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val generalPreferences: NotificationGeneralPreferences
) : LocaleManager {
    companion object {
        const val KEY_WAREHOUSE_TERRITORY = "KEY_WAREHOUSE_TERRITORY"
        const val KEY_WAREHOUSE_ID = "KEY_WAREHOUSE_ID"
        const val KEY_USER_AUTH = "KEY_USER_AUTH"
        const val KEY_APP_REGION = "KEY_APP_REGION"
    }

    override suspend fun getOldRegion(): String? {
        return dataStorePref.getValue(KEY_APP_REGION, "").first()
    }

    override suspend fun getOldWarehouseID(): Int? {
        return dataStorePref.getValue(KEY_WAREHOUSE_ID, 0).first()
    }

    override suspend fun getOldWarehouseTerritory(): String? {
        return dataStorePref.getValue(KEY_WAREHOUSE_TERRITORY, "").first()
    }

    override suspend fun setOldRegion(value: String) {
        dataStorePref.setValue(KEY_APP_REGION, value)
    }

    override suspend fun setOldWarehouseID(warehouseId: Int) {
        dataStorePref.setValue(KEY_WAREHOUSE_ID, warehouseId)
    }

    override suspend fun setOldWarehouseTerritory(warehouseTerritory: String) {
        dataStorePref.setValue(KEY_WAREHOUSE_TERRITORY, warehouseTerritory)
    }

    /**
     * Only a selected region equal to CA, in any letter case, such as "ca", gives the stored
     * province; "US", "PR" or any other value gives EMPTY.
     */
    override fun getProvince(): String? {
        return if (generalPreferences.selectedRegion.equals(REGION_CA, ignoreCase = true)) {
            generalPreferences.province
        } else {
            EMPTY
        }
    }
}
