package com.eldalix.app.storage.datastore

import android.util.Log
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

// Suspending getters that read stored preferences from DataStore. Most of them keep the value
// they read in a field or in a map so that later reads can return it without going back to the store.
@Singleton
class DataStorePrefManagerImpl(
    private val dataStorePref: DataStorePref,
    private val authUtils: AuthUtils,
    private val userUtils: UserUtils
) : DataStorePrefManager {
    private var homeWarehouseId: Int? = null
    private lateinit var homeWarehouseState: String
    private var isRegisterPasskeyLaunched: Boolean? = null
    private var hasRequestedLocationPermission: Boolean? = null
    private var isGeofenceTracking: Boolean? = null
    private var georegions: String? = null
    private var isRememberMeFalse: Boolean? = null
    private var notificationContent: String? = null

    /**
     * These five keys start with values, so getIntValue returns the seeded value for them without
     * reading the store and ignores the caller's default.
     */
    private val intMap = mutableMapOf<String, Int>(
        FEEDBACK_RATE_SUBMISSION_DATE to -1,
        FEEDBACK_RATING_VALUE to 0,
        FEEDBACK_SESSION_COUNT to 0,
        FEEDBACK_TOTAL_SESSION_COUNT to 0,
        FEEDBACK_TOTAL_RATING_SESSION_COUNT to 0
    )


    override suspend fun getHomeWarehouse(userId: String,defaultWarehouse: Int?):Int {
        // -1 counts as not cached, so the store is read again on each call until a different id is
        // found. Once cached, the id is returned for any userId.
        if (homeWarehouseId == null || homeWarehouseId == -1) {
            // A null defaultWarehouse falls back to -1.
            val storedWarehouseId = dataStorePref.getValue("HomeWarehouse${userId}", defaultWarehouse ?: -1).firstOrNull()
            // A value cached while the read was suspended takes precedence over the stored one
            homeWarehouseId = homeWarehouseId ?: storedWarehouseId
            return homeWarehouseId!!
        }
        return homeWarehouseId ?: -1
    }


    override suspend fun getHomeWarehouseState(userId: String): String {
        // Cached on first read and reused for every userId; "WA" is used when nothing is stored.
        return if (!::homeWarehouseState.isInitialized) {
            homeWarehouseState = dataStorePref.getValue("HOME_WAREHOUSE_STATE${userId}", "WA").first()
            homeWarehouseState
        } else homeWarehouseState
    }


    /**
     * A null field means the store has not been read yet; first() waits for the first emitted
     * value.
     */
    override suspend fun getIsRegisterPasskeyLaunched(): Boolean {
        return isRegisterPasskeyLaunched ?: dataStorePref.getValue(
            key = "FirstLaunch", defaultValue = false
        ).first().also {
            isRegisterPasskeyLaunched = it
        }
    }

    override suspend fun getHasRequestedLocationPermission(): Boolean {
        return hasRequestedLocationPermission ?: dataStorePref.getValue(
            "KEY_HAS_REQUESTED_LOCATION_PERMISSION",
            defaultValue = false
        )
            .first().also {
                hasRequestedLocationPermission = it
            }
    }


    override suspend fun getIsGeofenceTracking(): Boolean {
        return isGeofenceTracking ?: dataStorePref.getValue("KEY_IS_GEOFENCING_TRACKING",
            false).first().also {
            isGeofenceTracking = it
        }
    }

    override suspend fun getGeoregions(): String? {
        // An empty string read from the store is cached too, so it is not read again.
        return georegions ?: dataStorePref.getValue("KEY_GEOREGIONS", "")
            .first().also {
                georegions = it
            }
    }

    override suspend fun getIsRememberMeFalse(): Boolean {
        return isRememberMeFalse ?: dataStorePref.getValue("is_remember_me_false",
            false).first().also {
            isRememberMeFalse = it
        }
    }

    /**
     * Not cached: each call reads the store.
     */
    override suspend fun getIsTutorialShown(): Boolean {
        return dataStorePref.getValue("key_tutorial_shown", false).first()
    }

    override suspend fun getIsSignInButtonClicked(): Boolean {
        Log.i("PasskeyProcess-IntroducingPasskey","DataStorePrefManagerImpl>>>>>getIsSignInButtonClicked")

        return dataStorePref.getValue("is_sign_in_button_clicked", false).first()
    }

    override suspend fun getInAppNotificationContent(): String? {
        // Nothing in this class assigns notificationContent, so each call reads the store.
        return notificationContent ?: dataStorePref.getValue("KEY_IS_IN_APP_NOTIFICATION_CONTENT", "").first()
    }

    override suspend fun getIntValue(key: String, defaultValue: Int): Int {
        return intMap[key] ?: dataStorePref.getValue(key, defaultValue).first().also {
            intMap[key] = it
        }
    }

}
