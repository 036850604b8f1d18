package com.eldalix.app.storage.datastore

import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads preference values from [DataStorePref], keeping several of them in memory
 * after the first read.
 */
@Singleton
class DataStorePrefManagerImpl(private val dataStorePref: DataStorePref,
) :
    DataStorePrefManager {

    private val longMap: MutableMap<String, Long> = mutableMapOf()
    private var lastDmcValidateTimeStamp: Long? = null
    private lateinit var currentLocationPermissionStatus: String
    private var kmsiValue: Boolean? = null
    private var jwtTokenSubValue: String? = null
    private var loggedIn: Boolean? = null
    private lateinit var memberCardNumber: String
    private var locationPermissionState: Boolean? = null
    private var locationPermission: Boolean? = null
    private var dorrotroFailureCount = 0

    override suspend fun getJwtTokenSubValue(): String? {
        // An empty cached value is treated like no value, so storage is read again on every call
        // until a non-empty subject is stored.
        if (jwtTokenSubValue.isNullOrEmpty()) {
            jwtTokenSubValue = dataStorePref.getValue(
                "JwtTokenSubValue",
                ""
            ).first()
            if (jwtTokenSubValue.isNullOrEmpty()) {
                return null
            }
        }
        return jwtTokenSubValue
    }


    override suspend fun getKmsiValue(): Boolean? {
        if (kmsiValue == null) {
            kmsiValue = dataStorePref.getValue(
                "KEY_KMSI_VALUE",
                ""
            ).first().let {
                // An empty stored string means unset and yields null, which leaves the cache empty
                // so the next call reads again; any other text becomes true only if it is "true",
                // ignoring case.
                if (it.isEmpty()) null else it.toBoolean()
            }
        }
        return kmsiValue
    }

    override suspend fun getLastDmcValidateTimeStamp(): Long {
        if (lastDmcValidateTimeStamp == null) {
            lastDmcValidateTimeStamp = dataStorePref.getValue(
                "last_dmc_validation_time_stamp",
                0L
            ).first()
        }
        // Never null here, because it was just assigned from a read whose default is 0L.
        return lastDmcValidateTimeStamp!!
    }

    override suspend fun getLastUpdatedDeliveryPostalCode(): String? {
        return dataStorePref.getValue(
            "last_used_postalCode",
            "M4V 2H7"
        ).first()
    }

    override suspend fun getLastVisitedUrl(): String? {
        return dataStorePref.getValue(
            "last_visited_url",
            ""
        ).firstOrNull()
    }


    override suspend fun getLocationPermission(): Boolean {
        return locationPermission ?: dataStorePref.getValue(
            key = "Location",
            default = false
        ).first().also {
            locationPermission = it
        }
    }

    override suspend fun getLocationPermissionPromptState(): Boolean {
        return locationPermissionState ?: dataStorePref.getValue(
            key = "LocationPermissionDialog",
            default = false
        ).first().also {
            locationPermissionState = it
        }
    }

    override suspend fun getLocationPermissionStatus(): String? {
        if (::currentLocationPermissionStatus.isInitialized) {
            return currentLocationPermissionStatus
        }
        return dataStorePref.getValue(
            key = "LocationStatus",
            default = ""
        ).first()
    }

    override suspend fun getLoggedIn(): Boolean {
        return loggedIn ?: dataStorePref.getValue(
            key = "isLoggedIn",
            default = false
        ).first().also {
            loggedIn = it
        }
    }

    override suspend fun getLongValue(key: String, defaultValue: Long): Long {
        // Caches per key, so a later call with a different defaultValue still gets the first
        // result.
        return longMap[key] ?: dataStorePref.getValue(
            key, defaultValue
        ).first().also {
            longMap[key] = it
        }
    }

    override suspend fun getMemberCardNumber(): String? {
        if (::memberCardNumber.isInitialized) {
            return memberCardNumber
        }
        // An empty string is cached too, so this never returns null and never re-reads.
        memberCardNumber = dataStorePref.getValue(
            "memberCardNumber",
            ""
        ).first()
        return memberCardNumber
    }

    override suspend fun getDorroTroFailureCount(): Int {
        if (dorrotroFailureCount == 0) return 0
        return dataStorePref.getValue(
            key = "KEY_NOK_NOK_FAILURE_COUNT",
            default = 0
        ).first()
    }

}
