package com.eldalix.app.storage.datastore

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

// Reads stored preference values; most getters cache the value after the first read.
@Singleton
class DataStorePrefManagerImpl @Inject constructor(private val dataStorePref: DataStorePref) :
    DataStorePrefManager {
    /**
     * Cached per key only, so the first call's defaultValue sticks: after getBooleanValue("a",
     * true) returns true for a missing key, getBooleanValue("a", false) also returns true.
     */
    private val booleanMap: MutableMap<String, Boolean> =
        HashMap()

    /**
     * Null means not yet read. None of these caches is ever cleared, so a stored value changed
     * after the first read is not seen by this singleton.
     */
    private var isDmcGeofenceNotification: Boolean? = null
    private var dealEndNotificationPermissionStatus: Boolean? = null
    private var isBffCostcoHeaderEnabled: Boolean? = null
    private lateinit var bffEnvironment: String
    private lateinit var contentStackConfig: String
    private lateinit var csHomeEnv: String
    private var contentStackUpdatedConfig: Boolean? = null
    private var contentStackDebugToastEnabled: Boolean? = null

    override suspend fun getBffCostcoEnvironmentHeader(): Boolean? {
        if (isBffCostcoHeaderEnabled == null) {
            isBffCostcoHeaderEnabled = dataStorePref.getValue<Boolean>(
                "bff_environment_header",
                false
            ).first()
        }
        return isBffCostcoHeaderEnabled
    }

    override suspend fun getBffEnvironment(): String? {
        // An uninitialized lateinit serves as the not-yet-read marker for the String caches.
        if (::bffEnvironment.isInitialized) {
            return bffEnvironment
        }
        bffEnvironment =
            dataStorePref.getValue<String>("BFF_ENVIRONMENT_KEY", "prod").first()
        return bffEnvironment
    }

    override suspend fun getBooleanValue(key: String, defaultValue: Boolean): Boolean? {
        if (booleanMap.containsKey(key)) {
            return booleanMap[key]
        }
        // first() takes the current stored value (or the default) and stops collecting, so later
        // changes are not observed.
        val value = dataStorePref.getValue<Boolean>(key, defaultValue).first()
        booleanMap[key] = value
        return booleanMap[key]
    }

    override suspend fun getCBDWarehouse(): Int? {
        // Not cached: every call reads the store again, and -1 is returned when nothing is stored.
        return dataStorePref.getValue<Int?>("cbd_warehouse", -1).first()
    }

    override suspend fun getCanadaDefaultHomeWarehouse(): String? {
        // Also not cached, unlike the other getters.
        return dataStorePref.getValue<String?>("CAHomeWarehouse", "Thorncliffe Park").first()
    }

    override suspend fun getContentStackConfig(): String? {
        if (::contentStackConfig.isInitialized) {
            return contentStackConfig
        }
        contentStackConfig = dataStorePref.getValue<String>(
            "contentStackConfigKey",
            "costcoProdUSBC"
        ).first()
        return contentStackConfig
    }

    override suspend fun getContentStackDebugToastEnabled(): Boolean {
        if (contentStackDebugToastEnabled != null) {
            return contentStackDebugToastEnabled!!
        }
        contentStackDebugToastEnabled =
            dataStorePref.getValue<Boolean>("show_debug_contentstack_toast", false).first()

        return contentStackDebugToastEnabled!!
    }

    override suspend fun getContentStackUpdateConfig(): Boolean {
        if (contentStackUpdatedConfig != null) {
            return contentStackUpdatedConfig!!
        }
        contentStackUpdatedConfig =
            dataStorePref.getValue<Boolean>("contentStackConfigUpdateKey", false)
                .first()

        return contentStackUpdatedConfig ?: false
    }

    override suspend fun getCsHomeEnvironment(): String {
        if (::csHomeEnv.isInitialized) {
            return csHomeEnv
        }
        csHomeEnv = dataStorePref.getValue<String>("CS_ENVIRONMENT_KEY", "prod").first()
        return csHomeEnv
    }

    override suspend fun getDMCGeofenceNotification(): Boolean {
        if (isDmcGeofenceNotification != null) {
            return isDmcGeofenceNotification!!
        }
        isDmcGeofenceNotification =
            dataStorePref.getValue<Boolean>("KEY_DMC_GEOFENCING_NOTIFICATION", false)
                .first()

        return isDmcGeofenceNotification ?: false
    }

    override suspend fun getDealEndNotificationPermissionGranted(): Boolean {
        if (dealEndNotificationPermissionStatus != null) {
            return dealEndNotificationPermissionStatus!!
        }
        dealEndNotificationPermissionStatus =
            dataStorePref.getValue<Boolean>("KEY_DEAL_END_NOTIFICATION", false).first()

        return dealEndNotificationPermissionStatus ?: false
    }

}
