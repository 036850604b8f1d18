package com.eldalix.app.storage.datastore

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each setter updates its in-memory field first and then writes the same value through
 * dataStorePref, so one instance serves as both cache and store.
 */
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val gson: Gson
) : DataStorePrefManager {

    // region - Private Data Store Variable Declarations
    private lateinit var firebaseTestConfig: String
    private lateinit var firebaseTestEnvironment: String
    private lateinit var firebaseLocale: String

    private lateinit var contentStackConfig: String

    private var contentStackDebugToastEnabled: Boolean? = null
    private var contentStackUpdatedConfig: Boolean? = null
    private lateinit var csHomeEnv: String

    private lateinit var fsaChildResponse: String
    private lateinit var fsaChdiExceptionResponse: String

    private lateinit var deliveryZipCode: String
    private lateinit var distributionCenter: String
    private lateinit var distributionCentersPickUpCode: String

    private var dealStartNotificationPermissionStatus: Boolean? = null
    private var dealEndNotificationPermissionStatus: Boolean? = null
    private var isDmcGeofenceNotification: Boolean? = null
    private var lastLocation: Pair<Double, Double>? = null
    private var geofenceEvents: String? = null
    private var monitoredWarehouses: String? = null
    private lateinit var geofenceRequestIds: List<String>
    private var geofenceRepromptState: String? = null
    private var membershipTypes: List<String>? = null
    // endregion

    override suspend fun setContentStackUpdateConfig(toBoolean: Boolean) {
        // This writes the same key that setContentStackConfig sets to true, so whichever call runs
        // last decides the stored flag.
        contentStackUpdatedConfig = toBoolean
        dataStorePref.setValue("contentStackConfigUpdateKey", toBoolean)
    }

    // region - Setters

    override suspend fun setContentStackConfig(csConfig: String) {
        contentStackConfig = csConfig
        dataStorePref.setValue("contentStackConfigKey", csConfig)
        // Flag the stored config as updated
        dataStorePref.setValue("contentStackConfigUpdateKey", true)
    }

    override suspend fun setContentStackDebugToastEnabled(isEnabled: Boolean) {
        contentStackDebugToastEnabled = isEnabled
        dataStorePref.setValue("show_debug_contentstack_toast", isEnabled)
    }

    override suspend fun setCsHomeEnvironment(env: String) {
        csHomeEnv = env
        dataStorePref.setValue("CS_ENVIRONMENT_KEY", env)
    }
    override suspend fun setDMCGeofenceNotification(status: Boolean) {
        isDmcGeofenceNotification = status
        dataStorePref.setValue("KEY_DMC_GEOFENCING_NOTIFICATION", status)
    }
    override suspend fun setDeliveryZipCode(countryCode: String, zipCode: String) {
        deliveryZipCode = zipCode
        // The same zip is written under two keys that both end in the country code. For example,
        // "US" gives "DeliveryCodeUS" and "DeliveryPostalCodeUS". The cached deliveryZipCode holds
        // only the latest zip, whatever the country.
        dataStorePref.setValue("DeliveryCode" + countryCode, zipCode)
        dataStorePref.setValue("DeliveryPostalCode" + countryCode, zipCode)
    }

    override suspend fun setDistributionCenter(distributionCentersCode: String) {
        distributionCenter = distributionCentersCode
        dataStorePref.setValue("DistributionCenters", distributionCenter)
    }

    override suspend fun setDistributionCentersPickUp(distributionCentersPickUpCode: String) {
        this.distributionCentersPickUpCode = distributionCentersPickUpCode
        dataStorePref.setValue("DistributionCentersPickUp", distributionCentersPickUpCode)
    }

    override suspend fun setDealEndNotificationPermissionStatus(toggle: Boolean) {
        dealEndNotificationPermissionStatus = toggle
        dataStorePref.setValue("KEY_DEAL_END_NOTIFICATION", toggle)
    }

    override suspend fun setDealStartNotificationPermissionStatus(toggle: Boolean) {
        dealStartNotificationPermissionStatus = toggle
        dataStorePref.setValue("KEY_DEAL_START_NOTIFICATION", toggle)
    }


    override suspend fun setFirebaseTestConfiguration(configName: String) {
        firebaseTestConfig = configName
        dataStorePref.setValue("testConfigurationKey", configName)
    }

    override suspend fun setFirebaseTestEnvironment(nameBee: String) {
        firebaseTestEnvironment = nameBee
        dataStorePref.setValue("environmentKey", nameBee)
    }

    override suspend fun setFirebaseLocale(locale: String) {
        firebaseLocale = locale
        dataStorePref.setValue("firebase_locale", locale)
    }

    override suspend fun setFsaChdiExceptionResponse(exceptionType: String) {
        fsaChdiExceptionResponse = exceptionType
        dataStorePref.setValue("responseFsaChdExceptionType", exceptionType)
    }

    override suspend fun setFsaChdiResponse(state: String) {
        fsaChildResponse = state
        dataStorePref.setValue("responseFsaChdType", state)
    }

    /**
     * This setter and the prompt counters below write only to the store, and no cached field
     * mirrors them.
     */
    override suspend fun setGeofenceHomeWarehouseCountryName(countryName: String) {
        dataStorePref.setValue("KEY_GEOFENCING_HOMEWAREHOUSE_COUNTRY_NAME", countryName)
    }

    override suspend fun setGeofenceHomeWarehouseId(warehouseId: Int) {
        dataStorePref.setValue("KEY_GEOFENCING_HOMEWAREHOUSE_ID", warehouseId)
    }

    override suspend fun setGeofenceHomeWarehouseTerritory(territory: String) {
        dataStorePref.setValue("KEY_GEOFENCING_HOMEWAREHOUSE_TERRITORY", territory)
    }

    override suspend fun setGeofenceMemberCardNumber(memberCardNumber: String) {
        dataStorePref.setValue("KEY_GEOFENCING_MEMBER_CARD_NUMBER", memberCardNumber)
    }

    override suspend fun setGeofenceMemberShipType(memberships: List<String>) {
        membershipTypes = memberships
        // Readers always find a JSON array string under this key, and an empty list is stored as
        // "[]".
        val json = if (memberships.isNotEmpty()) gson.toJson(memberships) else "[]"
        dataStorePref.setValue("KEY_MEMBERSHIP_TYPE", json)
    }

    override suspend fun setGeoFenceOnboardingInProgress(isInProgress: Boolean) {
        dataStorePref.setValue("KEY_IS_GEOFENCE_ONBOARDING_IN_PROGRESS", isInProgress)
    }

    override suspend fun setGeofenceAccountPromptLastAskedEpochDay(epochDay:Long) {
        dataStorePref.setValue("KEY_GEOFENCING_ACCOUNT_PROMPT_LAST_ASKED_EPOCH_DAY", epochDay)
    }

    override suspend fun setGeofenceAccountPromptResetCount(resetCount: Int) {
        dataStorePref.setValue("KEY_GEOFENCING_ACCOUNT_PROMPT_RESET_COUNT", resetCount)
    }

    override suspend fun setGeofenceAccountPromptTimesAskedSinceLastReset(timesAsked:Int) {
        dataStorePref.setValue("KEY_GEOFENCING_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET", timesAsked)
    }

    override suspend fun setGeofenceEvents(events: String) {
        geofenceEvents = events
        dataStorePref.setValue("KEY_GEOFENCE_EVENTS", events.orEmpty())
    }

    override suspend fun setGeofenceLastLocation(lat: Double?, lon: Double?) {
        // If either coordinate is null, both the cache and the stored value are cleared, and the
        // store gets "" rather than a partial pair.
        if (lat == null || lon == null) {
            lastLocation = null
            dataStorePref.setValue("GeofenceLastLocation", "")
        } else {
            lastLocation = (lat to lon)
            // The pair is stored as "lat,lon" using Double.toString. For example, 47.6 and -122.3
            // give "47.6,-122.3".
            dataStorePref.setValue("GeofenceLastLocation", "$lat,$lon")
        }
    }

    override suspend fun setGeofenceMonitoredWarehouses(warehouseIds: String?) {
        monitoredWarehouses = warehouseIds
        // A null argument is stored as "", while the cached field stays null.
        dataStorePref.setValue("KEY_GEOFENCE_MONITORED_WAREHOUSES", warehouseIds.orEmpty())
    }

    override suspend fun setGeofencePromptLastAskedEpochDay(epochDay: Long) {
        dataStorePref.setValue("KEY_GEOFENCING_PROMPT_LAST_ASKED_EPOCH_DAY", epochDay)
    }

    override suspend fun setGeofencePromptResetCount(resetCount: Int) {
        dataStorePref.setValue("KEY_GEOFENCING_PROMPT_RESET_COUNT", resetCount)
    }

    override suspend fun setGeofencePromptTimesAskedSinceLastReset(timesAsked:Int) {
        dataStorePref.setValue("KEY_GEOFENCING_PROMPT_TIMES_ASKED_SINCE_LAST_RESET", timesAsked)
    }

    override suspend fun setGeofenceRepromptState(state: String, countryCode: String) {
        geofenceRepromptState = state
        // Each country has its own stored state, for example "KEY_GEOFENCE_REPROMPT_STATE_CA". The
        // cached field holds only the last state set for any country.
        dataStorePref.setValue("KEY_GEOFENCE_REPROMPT_STATE_" + countryCode, state)
    }

    override suspend fun setGeofenceRepromptUiStatus(status: Int) {
        dataStorePref.setValue("KEY_GEOFENCE_REPROMPT_UI_STATUS", status)
    }

    override suspend fun setGeofenceRequestIds(ids: List<String>) {
        geofenceRequestIds = ids
        // The ids are stored comma-joined, so an empty list becomes "". An id that contains a
        // comma would split into two when the string is read back by splitting on commas.
        dataStorePref.setValue("GeofenceRequestID", ids.joinToString(","))
    }

    // endregion
}
