/*
 * Keeps app preferences in a DataStorePref key-value store behind an in-memory cache that lives as
 * long as this singleton. A typical getter returns its cache field when it holds a value;
 * otherwise it suspends on the first value of dataStorePref.getValue(key, default), saves that
 * value in the field and returns it. A typical setter updates the field and then writes the same
 * key, so later reads in this process skip DataStorePref. Besides the per-preference fields, the
 * booleanMap, intMap, stringMap and longMap caches serve the generic get and set methods by
 * preference key. Some getters read DataStorePref on every call, the e-mail is encrypted and
 * decrypted through keyStoreManager, lists are stored as Gson JSON or as comma-joined strings, and
 * setAppState writes on ioDispatcher without suspending. A getter and a setter for the same
 * preference must use the same key string, because only that string links a write to a later read.
 */
package com.eldalix.app.storage.datastore

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.eldalix.app.core.di.IoDispatcher
import com.eldalix.app.storage.keystore.KeyStoreManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val gson: Gson,
    private val keyStoreManager: KeyStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : DataStorePrefManager {
    /**
     * Nullable cache fields like this one use null to mean the key has not been read in this
     * process yet. After the first read or set they hold the value, so a stored false, 0 or empty
     * string still counts as loaded and stops further DataStorePref reads.
     */
    private var adButlerConfig: String? = null
    private var adobeConsentCA: String? = null
    private var adobeConsentUS: String? = null
    private var adobeEnabledCA: Boolean? = null
    private var adobeEnabledUS: Boolean? = null
    private var adobeSourceRegionCA: String? = null
    private var adobeSourceRegionUS: String? = null
    private var adobeTestId: String? = null
    private var appRestarted: Boolean? = null
    private var appTutorial: String? = null
    private var appTutorialLastVersion: Int? = null
    private var appUpdated: Boolean? = null
    private var authenticatorHandle: String? = null
    private var beaconNotificationPermissionStatus: Boolean? = null
    /**
     * Lateinit cache fields use ::field.isInitialized as their loaded flag. They stay unset until
     * their getter or setter assigns them, and a stored empty string still marks them loaded.
     * Reading one directly before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bffEnvironment: String
    private lateinit var contentStackConfig: String
    private var contentStackDebugToastEnabled: Boolean? = null
    private var contentStackUpdatedConfig: Boolean? = null
    private lateinit var csHomeEnv: String
    private lateinit var currentLocationPermissionStatus: String
    private var dealEndNotificationPermissionStatus: Boolean? = null
    private lateinit var deliveryZipCode: String
    private lateinit var distributionCentersPickUpCode: String
    private var featureVisitedMap: String? = null
    private var geofenceEvents: String? = null
    private var geofenceRepromptState: String? = null
    private var geofenceVersion: Int? = null
    private var geofenceWarehouseData: String? = null
    private var georegions: String? = null
    private var hasRequestedLocationPermission: Boolean? = null
    private var homeWarehouseId: Int? = null
    private lateinit var homeWarehouseState: String
    private var isAuthStatusTypePasskey: Boolean? = null
    private var isBffCostcoHeaderEnabled: Boolean? = null
    private var isDmcGeofenceNotification: Boolean? = null
    private var isGeofenceTracking: Boolean? = null
    private var isNotificationPermission: Boolean? = null
    private var isNotificationPermissionPromptStatus: Boolean? = null
    private var isOnboardingCompleted: Boolean? = null
    private var isPasskeyExisted: Boolean? = null
    private var isRegisterPasskeyLaunched: Boolean? = null
    private var isRememberMeFalse: Boolean? = null
    private var jwtTokenSubValue: String? = null
    private var kmsiValue: Boolean? = null
    private var lastDmcValidateTimeStamp: Long? = null
    private var lastLocation: Pair<Double, Double>? = null
    private var lastLocationLat: Double? = null
    private var lastLocationLng: Double? = null
    private var lastTmxSessionIdTimeStamp: Long? = null
    private var locationPermission: Boolean? = null
    private var locationPermissionState: Boolean? = null
    private var loggedIn: Boolean? = null
    private lateinit var memberCardNumber: String
    private var membershipTypes: List<String>? = null
    private var monitoredWarehouses: String? = null
    /**
     * Zero doubles as the not-loaded marker here. getDorroTroFailureCount returns this field only
     * when it is non-zero; otherwise it reads KEY_NOK_NOK_FAILURE_COUNT without storing the
     * result. A stored count of 3 is therefore read from DataStorePref on each call until
     * setDorroTroFailureCount assigns it.
     */
    private var dorrotroFailureCount: Int = 0
    private var nonPasskeyRefreshToken: String? = null
    private var notificationContent: String? = null
    private var onboardingFeatureHighlightProgress: Boolean? = null
    private var onboardingLastVersion: Int? = null
    private var passKeyFirstReminderDate: String? = null
    private var passkeyDetails: String? = null
    private var passkeyRefreshToken: String? = null
    /**
     * Holds the last passkey tile status read or written. getPasskeyTileStatus updates it but
     * still answers from DataStorePref.
     */
    private var passkeyTileVisibility: Int = 0
    private var passkeyUrls: MutableList<String>? = null
    private lateinit var responseHeaderType: String
    private var searchHistoryDeleted: Boolean? = null
    private var shouldGetDmc: Boolean? = null
    private var shouldTriggerPasskeyInAppNotification: Boolean? = null
    private var showDebugRemoteUpdateToast: Boolean? = null
    private var signInWithPasskeyState: Boolean? = null
    private lateinit var stateCode: String
    private lateinit var storedVisitorId: String
    private var strictMode: Boolean? = null
    private var subValue: String? = null
    private lateinit var tmxSessionId: String
    private var tokenType: String? = null
    private lateinit var userEmail: String
    private lateinit var userTimezone: String
    private lateinit var warehouseEnvironment: String
    private var wcsFailureCount: Int = 0
    /**
     * An empty list marks not loaded, so after setGeofenceRequestIds(emptyList()) the getter goes
     * back to DataStorePref. Ids read from the store are returned but not kept here.
     */
    private var geofenceRequestIds: List<String> = emptyList()

    /**
     * Cache for getBooleanValue and setBooleanValue, keyed by the preference key. The first value
     * cached for a key wins: after getBooleanValue("k", true) finds nothing stored and caches
     * true, getBooleanValue("k", false) also returns true until setBooleanValue changes the entry.
     */
    private val booleanMap: MutableMap<String, Boolean> =
        HashMap()

    /**
     * Each of these fields stays null until its getter first reads DataStorePref. Values stored
     * after that first read are returned only where the matching setter also updates the field.
     */
    private var currentDeliveryZipCode: String? = null

    private var currentDealStartNotificationPermissionStatus: Boolean? = null

    private var currentDistributionCenterChoice: String? = null

    private var currentDistributionCenterChoicePickUp: String? = null

    /**
     * The three test and locale fields are loaded independently by their getters, and an empty
     * string loaded from the store is cached like any other value.
     */
    private var currentFirebaseLocale: String? = null
    private var currentFirebaseTestConfiguration: String? = null
    private var currentFirebaseTestEnvironment: String? = null

    private var currentFsaChdiExceptionResponseType: String? = null
    private var currentFsaChdResponseType: String? = null

    /**
     * Cache for getIntValue and setIntValue. Because these feedback keys are seeded, getIntValue
     * on them returns the seeded number without reading DataStorePref, for example -1 for
     * FEEDBACK_RATE_SUBMISSION_DATE or 0 for FEEDBACK_SESSION_COUNT, until setIntValue replaces
     * the entry in this process.
     */
    private val intMap = mutableMapOf<String, Int>(
        FEEDBACK_RATE_SUBMISSION_DATE to -1,
        FEEDBACK_RATING_VALUE to 0,
        FEEDBACK_SESSION_COUNT to 0,
        FEEDBACK_TOTAL_SESSION_COUNT to 0,
        FEEDBACK_TOTAL_RATING_SESSION_COUNT to 0
    )

    // -- String cache fields --
    private val stringMap: MutableMap<String, String> = mutableMapOf()

    // -- Long cache fields --
    private val longMap: MutableMap<String, Long> = mutableMapOf()

    /**
     * On a cache miss, first() suspends until the DataStorePref flow emits, takes that value and
     * stops collecting. "prod" is returned when nothing is stored, and the run block saves the
     * result so the next call returns without touching DataStorePref.
     */
    override suspend fun getAdButlerConfigEnabled(): String {
        return adButlerConfig ?: run {
            val adPrefs =    dataStorePref.getValue("contentStackAdbutlerConfigKey", "prod").first()
            adButlerConfig = adPrefs
            adPrefs
        }
    }

    /**
     * Same cache-then-load pattern, with "n" as the value when consent_CA was never written. The
     * matching setter refreshes the cached field together with the stored key.
     */
    override suspend fun getAdobeConsentCA(): String {
        return adobeConsentCA ?: run {
            val consent = dataStorePref.getValue("consent_CA", "n").first()
            adobeConsentCA = consent
            consent
        }
    }

    override suspend fun getAdobeConsentUS(): String {
        return adobeConsentUS ?: run {
            val consent = dataStorePref.getValue("consent_US", "n").first()
            adobeConsentUS =consent
            consent
        }
    }

    override suspend fun getAdobeEnabledCA(): Boolean {
        return adobeEnabledCA ?: run {
            val enabled = dataStorePref.getValue("isAdobeEnabled_CA", false).first()
            adobeEnabledCA = enabled
            enabled
        }
    }

    override suspend fun getAdobeEnabledUS(): Boolean {
        return adobeEnabledUS ?: run {
            val enabled = dataStorePref.getValue("isAdobeEnabled_US", false).first()
            adobeEnabledUS = enabled
            enabled
        }
    }

    /**
     * Both source-region getters fall back to "US" when their key is unset, so a CA region that
     * was never written reads as "US".
     */
    override suspend fun getAdobeSourceRegionCA(): String {
        return adobeSourceRegionCA ?: run {
            val source = dataStorePref.getValue("sourceRegion_CA", "US").first()
            adobeSourceRegionCA = source
            source
        }
    }

    override suspend fun getAdobeSourceRegionUS(): String {
        return adobeSourceRegionUS ?: run {
            val source = dataStorePref.getValue("sourceRegion_US", "US").first()
            adobeSourceRegionUS = source
            source
        }
    }

    /**
     * An empty test id still counts as loaded, so later calls return it from the field without
     * another read.
     */
    override suspend fun getAdobeTestId(): String {
        return adobeTestId ?: run {
            val testId = dataStorePref.getValue("ADOBE_TEST_ID", "").first()
            adobeTestId = testId
            testId
        }
    }

    /**
     * Reads app_version_code on every call and caches nothing. The result is -1 while
     * setAppOldVersionCodeForInbox has never stored a code.
     */
    override suspend fun getAppOldVersionCodeForInbox(): Int {
        return  dataStorePref.getValue("app_version_code", -1).first()

    }

    /**
     * The let-return form exits with the cached Boolean as soon as one exists. When the field is
     * still null, the read below runs and its result becomes the cache.
     */
    override suspend fun getAppRestarted(): Boolean {
        appRestarted?.let { return it }

        val value = dataStorePref.getValue("is_app_restarted", false).first()
        appRestarted = value
        return value
    }

    /**
     * Not cached: each call reads HOME_WAREHOUSE_STATE and returns "Killed" when nothing is
     * stored. setAppState writes from a launched coroutine, so a call made just after it may still
     * return the earlier state.
     */
    override suspend fun getAppState(): String = dataStorePref.getValue("HOME_WAREHOUSE_STATE", "Killed").first()

    override suspend fun getAppTutorial(): String {
        appTutorial?.let { return it }

        val value = dataStorePref.getValue("costco_app_tutorial", "").first()
        appTutorial = value
        return value
    }

    override suspend fun getAppTutorialFeatureVisitedMap(): String {
        featureVisitedMap?.let { return it }

        val value = dataStorePref.getValue("feature_visited_map", "").first()
        featureVisitedMap = value
        return value

    }

    override suspend fun getAppTutorialLastVersion(): Int {
        appTutorialLastVersion?.let { return it }

        val value = dataStorePref.getValue("app_tutorial_latest_version", -1).first()
        appTutorialLastVersion = value
        return value
    }

    override suspend fun getAppUpdated(): Boolean {
        appUpdated?.let { return it }

        val value = dataStorePref.getValue("AppUpdated", false).first()
        appUpdated = value
        return value
    }

    override suspend fun getAuthStatusTypeIsPasskey(): Boolean {
        isAuthStatusTypePasskey?.let { return it }

        val value = dataStorePref.getValue("KEY_AUTH_STATUS_TYPE_IS_PASSKEY", false).first()
        isAuthStatusTypePasskey = value
        return value
    }

    // An empty cached handle is re-read from DataStore; an empty stored handle yields null.
    override suspend fun getAuthenticatorHandle(): String? {
        if (authenticatorHandle.isNullOrEmpty()) {
            authenticatorHandle = dataStorePref.getValue("KEY_AUTHENTICATOR_HANDLE_VALUE", "").first()
        }

        return authenticatorHandle?.ifEmpty { null }
    }

    override suspend fun getAutoRegistrationPasskeyEnabled(): Boolean = dataStorePref.getValue("AUTO_REGISTER_PASSKEY_FLOW", false).first()

    /**
     * Reads bd_warehouse on every call. The result is -1 until setBDWarehouse stores an id.
     */
    override suspend fun getBDWarehouse(): Int = dataStorePref.getValue("bd_warehouse", -1).first()

    override suspend fun getBeaconNotificationPermissionGranted(): Boolean {
        beaconNotificationPermissionStatus?.let { return it }

        val value = dataStorePref.getValue("KEY_BEACONS_NOTIFICATION", false).first()
        beaconNotificationPermissionStatus = value
        return value
    }

    /**
     * The nullable return type is not used for null here. The field is filled with a Boolean read
     * with a false default before it is returned.
     */
    override suspend fun getBffCostcoEnvironmentHeader(): Boolean? {
        if (isBffCostcoHeaderEnabled == null) {
            isBffCostcoHeaderEnabled = dataStorePref.getValue<Boolean>(
                "bff_environment_header",
                false
            ).first()
        }
        return isBffCostcoHeaderEnabled
    }

    /**
     * isInitialized tells whether this process has already loaded or set the environment. The
     * value read, "prod" when unset, is stored so later calls skip DataStorePref.
     */
    override suspend fun getBffEnvironment(): String? {
        if (::bffEnvironment.isInitialized) {
            return bffEnvironment
        }
        bffEnvironment =
            dataStorePref.getValue<String>("BFF_ENVIRONMENT_KEY", "prod").first()
        return bffEnvironment
    }

    /**
     * A containsKey check decides the cache hit, so a cached false is returned directly. On a miss
     * the loaded value is put in booleanMap and read back from it, which is why the return type is
     * nullable even though a Boolean is returned.
     */
    override suspend fun getBooleanValue(key: String, defaultValue: Boolean): Boolean? {
        if (booleanMap.containsKey(key)) {
            return booleanMap[key]
        }
        val value = dataStorePref.getValue<Boolean>(key, defaultValue).first()
        booleanMap[key] = value
        return booleanMap[key]
    }

    /**
     * Reads with an Int? type argument and a -1 default on every call; nothing is cached.
     */
    override suspend fun getCBDWarehouse(): Int? {
        return dataStorePref.getValue<Int?>("cbd_warehouse", -1).first()
    }

    override suspend fun getCanadaDefaultHomeWarehouse(): String? {
        return dataStorePref.getValue<String?>("CAHomeWarehouse", "Thorncliffe Park").first()
    }

    /**
     * Loads contentStackConfigKey once, falling back to the literal default when it is unset, and
     * keeps the result for later calls.
     */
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

    /**
     * The !! cannot fail on either return. The first return checks that the field is non-null, and
     * the second follows an assignment from a non-null Boolean read.
     */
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

    /**
     * Keeps one cached code in currentDeliveryZipCode. On a miss it reads "DeliveryCode" +
     * keyType, for example "DeliveryCodeUS", with the caller's default. On a hit, an empty cached
     * code is replaced by this call's defaultValue. setDeliveryZipCode refreshes the field.
     */
    override suspend fun getDeliveryZipCode(
        keyType: String,
        defaultValue: String,
    ): String {
        return if (currentDeliveryZipCode != null) {
            currentDeliveryZipCode!!.ifEmpty { defaultValue }
        } else {
            currentDeliveryZipCode = dataStorePref.getValue(
                key = "DeliveryCode$keyType",
                defaultValue = defaultValue,
            ).first()
            currentDeliveryZipCode!!
        }
    }

    /**
     * Returns the DataStorePref flow itself rather than a single value. Collection keeps receiving
     * whatever that flow emits for "DeliveryCode" + regionKey, the key that setDeliveryZipCode
     * writes. distinctUntilChanged drops a value equal to the one just emitted, so emissions "A",
     * "A", "B" reach the collector as "A", "B".
     */
    override fun getDeliveryPostalCodeFlow(regionKey: String): Flow<String> {
        return dataStorePref.getValue(
            key = "DeliveryCode$regionKey",
            defaultValue = "",
        )
            .distinctUntilChanged()
    }

    /**
     * Loads KEY_DEAL_START_NOTIFICATION once, caching false when it was never written. The !!
     * follows either the null check or the assignment just made.
     */
    override suspend fun getDealStartNotificationPermissionGranted(): Boolean {
        return if (currentDealStartNotificationPermissionStatus != null) {
            currentDealStartNotificationPermissionStatus!!
        } else {
            currentDealStartNotificationPermissionStatus =
                dataStorePref.getValue("KEY_DEAL_START_NOTIFICATION", false).first()
            currentDealStartNotificationPermissionStatus!!
        }
    }
    /**
     * Both account-prompt getters read on every call and fall back to 0 and 0L. Their setters
     * write the same key strings and keep no cache.
     */
    override suspend fun getGeofenceAccountPromptResetCount(): Int = dataStorePref.getValue("KEY_GEOFENCING_ACCOUNT_PROMPT_RESET_COUNT", 0).first()
    override suspend fun getGeofenceAccountPromptLastAskedEpochDay(): Long =
        dataStorePref.getValue("KEY_GEOFENCING_ACCOUNT_PROMPT_LAST_ASKED_EPOCH_DAY", 0L).first()
    /**
     * An empty stored choice is cached as "" and returned from the field afterwards.
     * setDistributionCenter replaces the field and the stored value together.
     */
    override suspend fun getDistributionCenter(): String {
        return if (currentDistributionCenterChoice != null) {
            currentDistributionCenterChoice!!
        } else {
            currentDistributionCenterChoice =
                dataStorePref.getValue("DistributionCenters", "").first()
            currentDistributionCenterChoice!!
        }
    }

    // The stored value is read each time and not kept here.
    override suspend fun getDistributionCentersPickUp(): String {
        return if (currentDistributionCenterChoicePickUp != null) {
            currentDistributionCenterChoicePickUp!!
        } else {
            dataStorePref.getValue("DistributionCentersPickUp", "").first()
        }
    }

    override suspend fun getFirebaseTestConfiguration(): String {
        return if (currentFirebaseTestConfiguration != null) {
            currentFirebaseTestConfiguration!!
        } else {
            currentFirebaseTestConfiguration =
                dataStorePref.getValue("testConfigurationKey", "").first()
            currentFirebaseTestConfiguration!!
        }
    }
    override suspend fun getFirebaseTestEnvironment(): String {
        return if (currentFirebaseTestEnvironment != null) {
            currentFirebaseTestEnvironment!!
        } else {
            currentFirebaseTestEnvironment =
                dataStorePref.getValue("environmentKey", "QA").first()
            currentFirebaseTestEnvironment!!
        }
    }

    override suspend fun getFirebaseLocale(): String {
        return if (currentFirebaseLocale != null) {
            currentFirebaseLocale!!
        } else {
            currentFirebaseLocale =
                dataStorePref.getValue("firebase_locale", "").first()
            currentFirebaseLocale!!
        }
    }
    /**
     * Defaults to the string "0", not an empty string, when no exception type is stored. The
     * loaded string is cached until setFsaChdiExceptionResponse replaces it.
     */
    override suspend fun getFsaChdiException(): String {
        return if (currentFsaChdiExceptionResponseType != null) {
            currentFsaChdiExceptionResponseType!!
        } else {
            currentFsaChdiExceptionResponseType =
                dataStorePref.getValue("responseFsaChdExceptionType", "0").first()
            currentFsaChdiExceptionResponseType!!
        }
    }

    override suspend fun getFsaChdiResponse(): String {
        return if (currentFsaChdResponseType != null) {
            currentFsaChdResponseType!!
        } else {
            currentFsaChdResponseType =
                dataStorePref.getValue("responseFsaChdType", "0").first()
            currentFsaChdResponseType!!
        }
    }

    /**
     * Read on every call. The default is true, so onboarding reads as in progress until
     * setGeoFenceOnboardingInProgress stores a value.
     */
    override suspend fun getGeoFenceOnboardingInProgress(): Boolean {
        return dataStorePref.getValue("KEY_IS_GEOFENCE_ONBOARDING_IN_PROGRESS", true).first()
    }

    /**
     * KEY_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET holds the same string that
     * setGeofenceAccountPromptTimesAskedSinceLastReset writes, so the two methods share one entry;
     * nothing is cached.
     */
    override suspend fun getGeofenceAccountPromptTimesAskedSinceLastReset(): Int {
        return dataStorePref.getValue(KEY_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET, 0).first()
    }

    /**
     * The local val shadows the field, so the field is reached through this. in both the cache
     * check and the assignment.
     */
    override suspend fun getGeofenceEvents(): String {
        this.geofenceEvents?.let { return it }

        val geofenceEvents = dataStorePref.getValue(KEY_GEOFENCE_EVENTS, "").first()
        this.geofenceEvents = geofenceEvents
        return geofenceEvents
    }

    /**
     * The three home-warehouse getters read through constants whose strings equal the literals
     * written by setGeofenceHomeWarehouseCountryName, setGeofenceHomeWarehouseId and
     * setGeofenceHomeWarehouseTerritory. None of them caches, and the id defaults to -1.
     */
    override suspend fun getGeofenceHomeWarehouseCountryName(): String {
        return dataStorePref.getValue(KEY_CURRENT_IDW_COUNTRY_NAME_GEOFENCING, "").first()
    }

    override suspend fun getGeofenceHomeWarehouseId(): Int {
        return dataStorePref.getValue(KEY_CURRENT_IDW_ID_GEOFENCING, -1).first()
    }

    override suspend fun getGeofenceHomeWarehouseTerritory(): String {
        return dataStorePref.getValue(KEY_CURRENT_IDW_TERRITORY_GEOFENCING, "").first()
    }

    /**
     * Returns lastLocation when it is set; otherwise it parses the stored string without caching
     * the result. "47.6, -122.3" splits and trims to (47.6, -122.3). A blank string, a single
     * number, or a part that is not a number such as "x,1" gives null.
     */
    override suspend fun getGeofenceLastLocation(): Pair<Double, Double>? {
        lastLocation?.let { return it }

        // Stored as "latitude,longitude"
        val location = dataStorePref.getValue(KEY_LAST_GEOFENCE_LOCATION, "").first()
        if (location.isBlank()) {
            return null
        }
        val parts = location.split(",").map { it.trim() }
        val latitude = parts.getOrNull(0)?.toDoubleOrNull()
        val longitude = parts.getOrNull(1)?.toDoubleOrNull()
        return if (latitude != null && longitude != null) Pair(latitude, longitude) else null
    }

    override suspend fun getGeofenceMemberCardNumber(): String {
        return dataStorePref.getValue(KEY_GEOFENCING_MEMBER_CARD_NUMBER, "").first()
    }

    /**
     * The TypeToken keeps the List<String> element type that erasure would drop for Gson. An empty
     * stored string makes Gson return null, which becomes an empty list, while ["A","B"] parses to
     * [A, B]. Either result is cached, so later calls skip both the read and the parse.
     */
    override suspend fun getGeofenceMemberShipType(): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        this.membershipTypes?.let { return it }

        val json = dataStorePref.getValue(KEY_MEMBERSHIP_TYPE, "").first()
        val membershipTypes = gson.fromJson<List<String>>(json, type) ?: emptyList()
        this.membershipTypes = membershipTypes
        return membershipTypes
    }

    /**
     * The return type allows null, but a miss caches and returns the stored string, which is ""
     * when unset. setGeofenceMonitoredWarehouses(null) puts null back in the field, so the next
     * call reads the store again and returns "".
     */
    override suspend fun getGeofenceMonitoredWarehouses(): String? {
        monitoredWarehouses?.let { return it }

        val warehouses = dataStorePref.getValue(KEY_GEOFENCE_MONITORED_WAREHOUSES, "").first()
        monitoredWarehouses = warehouses
        return warehouses
    }

    override suspend fun getGeofencePromptLastAskedEpochDay(): Long {
        return dataStorePref.getValue(KEY_PROMPT_LAST_ASKED_EPOCH_DAY, 0L).first()
    }

    override suspend fun getGeofencePromptResetCount(): Int {
        return dataStorePref.getValue(KEY_PROMPT_RESET_COUNT, 0).first()
    }

    override suspend fun getGeofencePromptTimesAskedSinceLastReset(): Int {
        return dataStorePref.getValue(KEY_PROMPT_TIMES_ASKED_SINCE_LAST_RESET, 0).first()
    }

    /**
     * The key is the prefix followed by warehouseId, so an argument of "12" reads
     * KEY_GEOFENCE_REPROMPT_STATE_12. "" is returned and cached when that key is unset.
     */
    override suspend fun getGeofenceRepromptState(warehouseId: String): String {
        geofenceRepromptState?.let { return it }

        val storedState = dataStorePref.getValue(KEY_GEOFENCE_REPROMPT_STATE_PREFIX + warehouseId, "").first()
        geofenceRepromptState = storedState
        return storedState
    }

    override suspend fun getGeofenceRepromptUiStatus(): Int {
        return dataStorePref.getValue(KEY_GEOFENCE_REPROMPT_UI_STATUS, 0).first()
    }

    /**
     * Returns the in-memory list when it is non-empty. Otherwise it splits the comma-joined stored
     * string and drops blank pieces without caching them: "a,,b" gives [a, b], and "" or a string
     * of spaces gives an empty list.
     */
    override suspend fun getGeofenceRequestIds(): List<String> {
        if (geofenceRequestIds.isNotEmpty()) {
            return geofenceRequestIds
        }

        val requestIds = dataStorePref.getValue(KEY_GEOFENCE_REQUEST_IDS, "").first()
        return if (requestIds.isBlank()) {
            emptyList()
        } else {
            requestIds.split(",").filter { it.isNotBlank() }
        }
    }

    /**
     * A stored or default 0 is cached like any other version number.
     */
    override suspend fun getGeofenceVersion(): Int {
        geofenceVersion?.let { return it }

        val version = dataStorePref.getValue(KEY_GEOFENCE_VERSION, 0).first()
        geofenceVersion = version
        return version
    }

    override suspend fun getGeofenceWarehouseData(): String? {
        geofenceWarehouseData?.let { return it }

        val warehouseData = dataStorePref.getValue(KEY_GEOFENCE_WAREHOUSE, "").first()
        geofenceWarehouseData = warehouseData
        return warehouseData
    }

    /**
     * -1 serves as a no-warehouse marker alongside null, so while the field is -1 each call
     * re-reads "HomeWarehouse" + userId. The default passed to DataStorePref is defaultWarehouse,
     * or -1 when that is null. For example, after setHomeWarehouse("u1", null) the field is -1,
     * and getHomeWarehouse("u1", 5) reads the stored -1 and returns it.
     */
    override suspend fun getHomeWarehouse(userId: String,defaultWarehouse: Int?):Int {
        if (homeWarehouseId == null || homeWarehouseId == -1) {
            val storedWarehouseId = dataStorePref.getValue("HomeWarehouse${userId}", defaultWarehouse ?: -1).firstOrNull()
            // A value cached while the read was suspended takes precedence over the stored one
            homeWarehouseId = homeWarehouseId?.takeIf { it != -1 } ?: storedWarehouseId
            return homeWarehouseId!!
        }
        return homeWarehouseId ?: -1
    }

    /**
     * Loads "HOME_WAREHOUSE_STATE" + userId once, using "WA" when it is unset, and later calls
     * return the cached state. setHomeWarehouseState writes the same key form with its suffix.
     */
    override suspend fun getHomeWarehouseState(userId: String): String {
        return if (!::homeWarehouseState.isInitialized) {
            homeWarehouseState = dataStorePref.getValue("HOME_WAREHOUSE_STATE${userId}", "WA").first()
            homeWarehouseState
        } else homeWarehouseState
    }

    /**
     * Cached in isRegisterPasskeyLaunched under the key "FirstLaunch", which
     * setIsRegisterPassKeyLaunched also writes. The read happens when the field is null, and
     * also() stores its result as the cache before returning it.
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

    /**
     * Returns the cached regions, or else the stored string with "" when unset, and caches it.
     * setGeoregions(null) resets the field to null, so the next call reads again.
     */
    override suspend fun getGeoregions(): String? {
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

    override suspend fun getIsTutorialShown(): Boolean {
        return dataStorePref.getValue("key_tutorial_shown", false).first()
    }

    /**
     * Logs each call and then reads is_sign_in_button_clicked from DataStorePref; nothing is
     * cached.
     */
    override suspend fun getIsSignInButtonClicked(): Boolean {
        Log.i("PasskeyProcess-IntroducingPasskey","DataStorePrefManagerImpl>>>>>getIsSignInButtonClicked")

        return dataStorePref.getValue("is_sign_in_button_clicked", false).first()
    }

    /**
     * notificationContent is filled only by the first setInAppNotificationContent call in this
     * process. Until then, each call reads KEY_IS_IN_APP_NOTIFICATION_CONTENT without caching it
     * and gets "" when it is unset.
     */
    override suspend fun getInAppNotificationContent(): String {
        return notificationContent ?: dataStorePref.getValue("KEY_IS_IN_APP_NOTIFICATION_CONTENT", "").first()
    }

    /**
     * Answers from intMap first, including the seeded feedback keys. On a miss, the loaded value,
     * or defaultValue when nothing is stored, is cached for that key.
     */
    override suspend fun getIntValue(key: String, defaultValue: Int): Int {
        return intMap[key] ?: dataStorePref.getValue(key, defaultValue).first().also {
            intMap[key] = it
        }
    }

    /**
     * An empty value counts as absent. While the field is null or empty, each call re-reads
     * JwtTokenSubValue, and a stored empty string is returned as null instead of "".
     */
    override suspend fun getJwtTokenSubValue(): String? {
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

    /**
     * Three states are kept as a string: "" maps to null, "true" in any letter case maps to true
     * through String.toBoolean, and any other text maps to false. A null result leaves the field
     * null, so an unset value is re-read on each call. setKmsiValue writes the matching string
     * form.
     */
    override suspend fun getKmsiValue(): Boolean? {
        if (kmsiValue == null) {
            kmsiValue = dataStorePref.getValue(
                "KEY_KMSI_VALUE",
                ""
            ).first().let {
                if (it.isEmpty()) null else it.toBoolean()
            }
        }
        return kmsiValue
    }

    /**
     * 0L stands for no stored timestamp. Whatever is loaded is cached, so the !! always finds a
     * value assigned either just above or on an earlier call.
     */
    override suspend fun getLastDmcValidateTimeStamp(): Long {
        if (lastDmcValidateTimeStamp == null) {
            lastDmcValidateTimeStamp = dataStorePref.getValue(
                "last_dmc_validation_time_stamp",
                0L
            ).first()
        }
        return lastDmcValidateTimeStamp!!
    }

    /**
     * Read on every call with a fixed postal-code default; setLastUpdatedDeliveryPostalCode writes
     * the same key.
     */
    override suspend fun getLastUpdatedDeliveryPostalCode(): String? {
        return dataStorePref.getValue(
            "last_used_postalCode",
            "M4V 2H7"
        ).first()
    }

    /**
     * firstOrNull returns null if the flow completes before emitting, where first would throw
     * NoSuchElementException. Otherwise the stored URL, or "", is returned without caching.
     */
    override suspend fun getLastVisitedUrl(): String? {
        return dataStorePref.getValue(
            "last_visited_url",
            ""
        ).firstOrNull()
    }

    override suspend fun getLocationPermission(): Boolean {
        return locationPermission ?: dataStorePref.getValue(
            key = "Location",
            defaultValue = false
        ).first().also {
            locationPermission = it
        }
    }

    override suspend fun getLocationPermissionPromptState(): Boolean {
        return locationPermissionState ?: dataStorePref.getValue(
            key = "LocationPermissionDialog",
            defaultValue = false
        ).first().also {
            locationPermissionState = it
        }
    }

    /**
     * currentLocationPermissionStatus is assigned only by setLocationPermissionStatus. Until then
     * each call reads LocationStatus and returns it, "" when unset, without caching.
     */
    override suspend fun getLocationPermissionStatus(): String? {
        if (::currentLocationPermissionStatus.isInitialized) {
            return currentLocationPermissionStatus
        }
        return dataStorePref.getValue(
            key = "LocationStatus",
            defaultValue = ""
        ).first()
    }

    override suspend fun getLoggedIn(): Boolean {
        return loggedIn ?: dataStorePref.getValue(
            key = "isLoggedIn",
            defaultValue = false
        ).first().also {
            loggedIn = it
        }
    }

    /**
     * Uses the same first-value-wins caching as getIntValue, with entries kept in longMap.
     */
    override suspend fun getLongValue(key: String, defaultValue: Long): Long {
        return longMap[key] ?: dataStorePref.getValue(
            key, defaultValue
        ).first().also {
            longMap[key] = it
        }
    }

    /**
     * An empty stored card number is cached as well, so "" is returned from the field on later
     * calls until setMemberCardNumber runs.
     */
    override suspend fun getMemberCardNumber(): String? {
        if (::memberCardNumber.isInitialized) {
            return memberCardNumber
        }
        memberCardNumber = dataStorePref.getValue(
            "memberCardNumber",
            ""
        ).first()
        return memberCardNumber
    }

    override suspend fun getDorroTroFailureCount(): Int {
        if (dorrotroFailureCount != 0) return dorrotroFailureCount
        return dataStorePref.getValue(
            key = "KEY_NOK_NOK_FAILURE_COUNT",
            defaultValue = 0
        ).first()
    }

    /**
     * While the cached token is null or empty, each call re-reads NonPasskeyRefreshToken. An empty
     * stored token is reported as null.
     */
    override suspend fun getNonPasskeyRefreshToken(): String? {
        if (nonPasskeyRefreshToken.isNullOrEmpty()) {
            nonPasskeyRefreshToken =
                dataStorePref.getValue("NonPasskeyRefreshToken", "").first()
        }
        return if (nonPasskeyRefreshToken.isNullOrEmpty()) null else nonPasskeyRefreshToken
    }

    /**
     * The !! holds because the field was either already non-null or was just assigned a Boolean
     * read with a false default.
     */
    override suspend fun getNotificationPermissionGranted(): Boolean {
        if (isNotificationPermission == null) {
            isNotificationPermission =
                dataStorePref.getValue("SystemNotification", false).first()
        }
        return isNotificationPermission!!
    }

    override suspend fun getNotificationPermissionPrompted(): Boolean {
        if (isNotificationPermissionPromptStatus == null) {
            isNotificationPermissionPromptStatus =
                dataStorePref.getValue("AppNotification", false).first()
        }
        return isNotificationPermissionPromptStatus!!
    }

    /**
     * Returns the cached entry, which setOldVersionName or setStringValue("app_version_name", …)
     * may have set. Otherwise it reads and caches the stored name, which is "" when unset.
     */
    override suspend fun getOldVersionName(): String {
        val cachedVersionName = stringMap["app_version_name"]
        if (cachedVersionName != null) {
            return cachedVersionName
        }
        val versionNameFlow = dataStorePref.getValue("app_version_name", "")
        val versionName = versionNameFlow.first()
        stringMap["app_version_name"] = versionName
        return versionName
    }

    override suspend fun getOnboardingCompleted(): Boolean {
        if (isOnboardingCompleted == null) {
            val flow = dataStorePref.getValue("OnboardingCompleted", false)
            isOnboardingCompleted = flow.first()
        }
        return isOnboardingCompleted!!
    }

    override suspend fun getOnboardingFeatureHighlightProgress(): Boolean {
        if (onboardingFeatureHighlightProgress == null) {
            onboardingFeatureHighlightProgress =
                dataStorePref.getValue("onboarding_feature_highlight_progress", false).first()
        }
        return onboardingFeatureHighlightProgress!!
    }

    /**
     * -1 is the value until setOnboardingLastVersion stores a version, and it is cached like a
     * real version.
     */
    override suspend fun getOnboardingLastVersion(): Int {
        if (onboardingLastVersion == null) {
            onboardingLastVersion =
                dataStorePref.getValue("ON_BOARDING_LATEST_VERSION", -1).first()
        }
        return onboardingLastVersion!!
    }

    /**
     * Read fresh on each call, since updateOutsideUnreadInboxCount bases its increment on this
     * value; 0 when unset.
     */
    override suspend fun getOutsideUnreadInboxCount(): Int {
        return dataStorePref.getValue("outside_unread_inbox_count", 0).first()
    }

    override suspend fun getPassKeyFirstReminderDate(): String? {
        if (passKeyFirstReminderDate.isNullOrEmpty()) {
            passKeyFirstReminderDate =
                dataStorePref.getValue("KEY_FIRST_REMINDER_DATE", "").first()
        }
        return if (passKeyFirstReminderDate.isNullOrEmpty()) null else passKeyFirstReminderDate
    }

    override suspend fun getPasskeyDetails(): String? {
        if (passkeyDetails.isNullOrEmpty()) {
            passkeyDetails =
                dataStorePref.getValue("PasskeyDetails", "").first()
        }
        return if (passkeyDetails.isNullOrEmpty()) null else passkeyDetails
    }

    /**
     * Inside apply, this is the loaded Boolean, so the block stores it in searchHistoryDeleted and
     * apply returns that same value.
     */
    override suspend fun getSearchHistoryDeleted(): Boolean {
        return searchHistoryDeleted ?: dataStorePref.getValue("SearchHistoryDeleted", false).first()
            .apply {
                searchHistoryDeleted = this
            }
    }
    /**
     * responseHeaderType is assigned only by setResponseHeaderType. Until then each call reads the
     * store, "" when unset, without caching.
     */
    override suspend fun getResponseHeaderType(): String {
        return if (::responseHeaderType.isInitialized) {
            responseHeaderType
        } else dataStorePref.getValue("responseHeaderType", "").first()
    }
    override suspend fun getPasskeyRefreshToken(): String? {
        if (passkeyRefreshToken.isNullOrEmpty()) {
            passkeyRefreshToken = dataStorePref.getValue("PasskeyRefreshToken", "").first()
        }

        return if (passkeyRefreshToken.isNullOrEmpty())
            null
        else
            passkeyRefreshToken
    }

    override suspend fun getPasswordTimestamp(): String? {
        return dataStorePref.getValue("KEY_PREVIOUS_PASSWORD_SET_TIMESTAMP", "").first()
    }
    /**
     * Reads passkeyVisibilityStatus on every call, returning -1 when it is unset, and copies the
     * result into passkeyTileVisibility.
     */
    override suspend fun getPasskeyTileStatus(): Int {
        return dataStorePref.getValue("passkeyVisibilityStatus", -1).first().apply {
            passkeyTileVisibility = this
        }
    }
    /**
     * Only a null field triggers the read. Gson turns a stored ["a","b"] into the mutable list [a,
     * b], but an empty stored string parses to null. That leaves the field null, so the next call
     * reads again.
     */
    override suspend fun getPasskeyUrls(): MutableList<String>? {
        if(passkeyUrls == null){
            passkeyUrls = dataStorePref.getValue("PASSKEY_LOGIN_URLS","").first().let {
                val type = object : TypeToken<MutableList<String>?>() {}.type
                gson.fromJson(it, type)
            }
        }
        return passkeyUrls
    }
    override suspend fun getProfileId(): String? {
        return dataStorePref.getValue("membership_data_profile_id", "").first()
    }
    /**
     * Defaults to true, so the toast reads as enabled until setShowRemoteUpdateToast stores false.
     */
    override suspend fun getShowRemoteUpdateToast(): Boolean? {
        return showDebugRemoteUpdateToast ?: dataStorePref.getValue("showDebugRemoteUpdateToast", true).first().apply{
            showDebugRemoteUpdateToast = this
        }
    }

    /**
     * Uses the same string tri-state as getKmsiValue. "" becomes null through ifEmpty; otherwise
     * toBoolean maps "true", in any letter case, to true and any other text to false.
     */
    override suspend fun getSignInWithPasskeyState(): Boolean? {
        if (signInWithPasskeyState == null) {
            signInWithPasskeyState = dataStorePref.getValue("KEY_SIGN_IN_WITH_PASSKEY_VALUE", "").first().ifEmpty { null }?.toBoolean()
        }
        return signInWithPasskeyState
    }

    override suspend fun getShouldGetDmc(): Boolean {
        return shouldGetDmc ?: dataStorePref.getValue("KEY_SHOULD_GET_DMC_VALUE", false).first()
            .apply {
                shouldGetDmc = this
            }
    }

    /**
     * Inside apply, this is the loaded Boolean, so the label spells out that the assignment goes
     * to the class field.
     */
    override suspend fun getStrictMode(): Boolean {
        return strictMode ?: dataStorePref.getValue("StrictModeKey", false).first()
            .apply {
                this@DataStorePrefManagerImpl.strictMode = this
            }
    }

    /**
     * Reads "StateCode" + locationId with the caller's default, the same key form setStateCode
     * writes with its suffix. The result goes into the single stateCode field, which later calls
     * return.
     */
    override suspend fun getStateCode(locationId: String, default: String): String? {
        return if (::stateCode.isInitialized) {
            stateCode
        } else dataStorePref.getValue("StateCode" + locationId, default).first().also {
            stateCode = it
        }
    }

    /**
     * Uses the same first-value-wins caching as getBooleanValue, keyed in stringMap; inside apply,
     * this is the loaded string.
     */
    override suspend fun getStringValue(key: String, defaultValue: String): String {
        return stringMap[key] ?: dataStorePref.getValue(key, defaultValue).first().apply {
            stringMap[key] = this
        }
    }

    // A plain stored e-mail is moved to the encrypted key on first read.
    override suspend fun getUserEmail(): String? {
        if (::userEmail.isInitialized) {
            return userEmail
        } else {
            // The plain key is checked before the encrypted one. If the plain key holds an e-mail,
            // that entry is removed, the value is encrypted through keyStoreManager and written to
            // email_address_encrypted, and the plain value is cached.
            val value = dataStorePref.getValue("email_address", "").first()
            return if (value.isEmpty()) {
                // This val shadows the plain value above. When both keys are empty the method
                // returns "" and leaves userEmail unset, so the next call repeats both reads.
                val value = dataStorePref.getValue("email_address_encrypted", "").first()
                if (value.isEmpty()) {
                    ""
                } else {
                    userEmail = keyStoreManager.decryptToken(value)
                    userEmail
                }
            } else {
                dataStorePref.removeStringKeyValue("email_address")
                val encryptedValue = keyStoreManager.encryptToken(value)
                dataStorePref.setValue("email_address_encrypted", encryptedValue)
                userEmail = value
                userEmail
            }
        }
    }
    override suspend fun getWarehouseEnvironment(): String {
        if (::warehouseEnvironment.isInitialized) {
            return warehouseEnvironment
        } else {
            warehouseEnvironment = dataStorePref.getValue("WAREHOUSE_ENVIRONMENT_KEY", "prod").first()
            return warehouseEnvironment
        }
    }

    /**
     * Each half loads on its own: tmxSessionId through isInitialized and the timestamp through its
     * null check. With nothing stored the result is ("", 0L), and both halves are then cached, so
     * later calls return them without reading.
     */
    override suspend fun getTmxSession(): Pair<String, Long> {
        if (::tmxSessionId.isInitialized.not())
            tmxSessionId = dataStorePref.getValue("KEY_TMX_SESSION_ID", "").first()
        if (lastTmxSessionIdTimeStamp == null)
            lastTmxSessionIdTimeStamp =
                dataStorePref.getValue("KEY_TMX_SESSION_ID_TIMESTAMP", 0L).first()
        return Pair(tmxSessionId, lastTmxSessionIdTimeStamp!!)
    }

    /**
     * As with the DorroTro count, a zero field means KEY_WCS_FAILURE_COUNT is read again, and the
     * value read is not cached.
     */
    override suspend fun getWCSFailureCount(): Int {
        if (wcsFailureCount != 0) return wcsFailureCount
        return dataStorePref.getValue("KEY_WCS_FAILURE_COUNT", 0).first()
    }
    /**
     * storedVisitorId is assigned only by setVisitorId; until then visitor_id is read on every
     * call.
     */
    override suspend fun getVisitorId(): String? {
        return if (::storedVisitorId.isInitialized) {
            storedVisitorId
        } else {
            dataStorePref.getValue("visitor_id", "").first()
        }
    }

    override suspend fun getUserTimeZone(): String {
        return if (::userTimezone.isInitialized) {
            userTimezone
        } else {
            userTimezone = dataStorePref.getValue("KEY_USER_TIME_ZONE_VALUE", "").first()
            userTimezone
        }
    }
    /**
     * A non-empty cached sub value is returned at once. Otherwise SubValue is re-read, and an
     * empty result is reported as null.
     */
    override suspend fun getSubValue(): String? {
        if (subValue.isNullOrEmpty().not())
            return subValue
        subValue = dataStorePref.getValue("SubValue", defaultValue = "").first()
        return if (subValue.isNullOrEmpty()) null else subValue
    }

    override suspend fun getTokenType(): String? {
        if (tokenType.isNullOrEmpty().not())
            return tokenType
        tokenType =
            dataStorePref.getValue("TokenType", defaultValue = "").first()
        return if (tokenType.isNullOrEmpty()) null else tokenType
    }

    /**
     * Returns the latest stored user location coordinates (latitude, longitude).
     */
    override suspend fun getWarehouseLocationCoordinates(): Pair<Double, Double> {
        // Both coordinates default to 0.0 and are read on every call.
        // setWarehouseLocationCoordinates writes 0.0 for a null argument, so (0.0, 0.0) also comes
        // back after nulls were stored.
        val latitude = dataStorePref.getValue("KEY_LATEST_USER_LAT", 0.0).first()
        val longitude = dataStorePref.getValue("KEY_LATEST_USER_LANG", 0.0).first()
        return Pair(latitude, longitude)
    }

    /**
     * Check if the first launch cookie sync has been completed
     */
    override suspend fun isFirstLaunchCookieSyncCompleted(): Boolean {
        return dataStorePref.getValue("SyncCookiesOnFirstLaunch", false).first()
    }

    /**
     * Checks if a passkey already exists or not
     * Uses in memory cache to avoid reading datastore again and again
     */
    override suspend fun isPasskeyExisted(): Boolean {
        return isPasskeyExisted ?: dataStorePref.getValue("KEY_IS_PASSKEY_EXISTED", false).first().also {
            isPasskeyExisted = it
        }
    }

    /**
     * Checks if shopping list migration is done or not
     */
    override suspend fun isShoppingListMigrationDone(): Boolean {
        return dataStorePref.getValue("KEY_SHOPPING_LIST_MIGRATION", false).first()
    }

    /**
     * Set the first launch cookie sync completed flag to true
     */
    override suspend fun markFirstLaunchCookieSyncCompleted() {
        dataStorePref.setValue("SyncCookiesOnFirstLaunch", true)
    }

    /**
     * Resets outside unread inbox count to 0
     */
    override suspend fun resetOutsideUnreadInboxCount() {
        dataStorePref.setValue("outside_unread_inbox_count", 0)
    }

    /**
     * Sets the AdButler config
     */
    override suspend fun setAdButlerConfigEnabled(adButlerConfig: String) {
        // Setters like this one assign the cache field before the suspending write, so a getter
        // that runs while the write is pending already returns the new value.
        this.adButlerConfig = adButlerConfig
        dataStorePref.setValue("contentStackAdbutlerConfigKey", adButlerConfig)
    }

    /**
     * Sets the Adobe consent CA string
     */
    override suspend fun setAdobeConsentCA(adobeConsentCA: String) {
        this.adobeConsentCA = adobeConsentCA
        dataStorePref.setValue("consent_CA", adobeConsentCA)
    }

    /**
     * Sets the Adobe consent US string
     */
    override suspend fun setAdobeConsentUS(adobeConsentUS: String) {
        this.adobeConsentUS = adobeConsentUS
        dataStorePref.setValue("consent_US", adobeConsentUS)
    }

    /**
     * Sets the Adobe enabled flag for Canada
     */
    override suspend fun setAdobeEnabledCA(enabled: Boolean) {
        adobeEnabledCA = enabled
        dataStorePref.setValue("isAdobeEnabled_CA", enabled)
    }

    /**
     * Sets the Adobe enabled flag for US
     */
    override suspend fun setAdobeEnabledUS(enabled: Boolean) {
        adobeEnabledUS = enabled
        dataStorePref.setValue("isAdobeEnabled_US", enabled)
    }

    /**
     * Sets the Adobe source region CA string
     */
    override suspend fun setAdobeSourceRegionCA(adobeSourceRegionCA: String) {
        this.adobeSourceRegionCA = adobeSourceRegionCA
        dataStorePref.setValue("sourceRegion_CA", adobeSourceRegionCA)
    }

    /**
     * Sets the Adobe source region US string
     */
    override suspend fun setAdobeSourceRegionUS(adobeSourceRegionUS: String) {
        this.adobeSourceRegionUS = adobeSourceRegionUS
        dataStorePref.setValue("sourceRegion_US", adobeSourceRegionUS)
    }

    /**
     * Sets the Adobe test ID string
     */
    override suspend fun setAdobeTestId(adobeTestId: String) {
        this.adobeTestId = adobeTestId
        dataStorePref.setValue("ADOBE_TEST_ID", adobeTestId)
    }

    /**
     * Set the old version code for app
     */
    override suspend fun setAppOldVersionCodeForInbox(versionCode: Int) {
        dataStorePref.setValue("app_version_code", versionCode)
    }

    /**
     * Sets the app restarted status.
     */
    override suspend fun setAppRestarted(restarted: Boolean) {
        appRestarted = restarted
        dataStorePref.setValue("is_app_restarted", restarted)
    }

    /**
     * Sets the app state
     */
    override fun setAppState(appState: String) {
        // This setter does not suspend. It starts a coroutine in a new CoroutineScope on
        // ioDispatcher and returns at once, so the caller cannot await the write or receive an
        // exception from it.
        CoroutineScope(ioDispatcher).launch {
            dataStorePref.setValue("HOME_WAREHOUSE_STATE", appState)
        }
    }

    /**
     * Sets the app tutorial.
     */
    override suspend fun setAppTutorial(appTutorial: String) {
        this.appTutorial = appTutorial
        dataStorePref.setValue("costco_app_tutorial", appTutorial)
    }

    /**
     * Sets the feature visited map
     */
    override suspend fun setAppTutorialFeatureVisitedMap(featureVisitedMap: String) {
        this.featureVisitedMap = featureVisitedMap
        dataStorePref.setValue("feature_visited_map", featureVisitedMap)
    }

    /**
     * Sets the latest app tutorial version
     */
    override suspend fun setAppTutorialLastVersion(version: Int) {
        appTutorialLastVersion = version
        dataStorePref.setValue("app_tutorial_latest_version", version)
    }

    /**
     * Sets the app updated flag
     */
    override suspend fun setAppUpdated(updated: Boolean) {
        appUpdated = updated
        dataStorePref.setValue("AppUpdated", updated)
    }

    /**
     * Sets whether the auth status type is a passkey.
     */
    override suspend fun setAuthStatusTypeIsPasskey(isPasskey: Boolean) {
        // Writes only when the value differs from the cache. With the cache at true,
        // setAuthStatusTypeIsPasskey(true) writes nothing. With the cache still null, because the
        // getter never ran, any value differs and is written.
        if (isPasskey != isAuthStatusTypePasskey) {
            isAuthStatusTypePasskey = isPasskey
            dataStorePref.setValue("KEY_AUTH_STATUS_TYPE_IS_PASSKEY", isPasskey)
        }
    }

    /**
     * Sets the authenticator handle
     */
    override suspend fun setAuthenticatorHandle(authenticatorHandle: String) {
        this.authenticatorHandle = authenticatorHandle
        dataStorePref.setValue("KEY_AUTHENTICATOR_HANDLE_VALUE", authenticatorHandle)
    }

    /**
     * Sets the flag to autoRegisterPasskeyFlow
     */
    override suspend fun setAutoRegistrationPasskeyEnabled(enabled: Boolean) {
        dataStorePref.setValue("AUTO_REGISTER_PASSKEY_FLOW", enabled)
    }

    /**
     * Sets the BD warehouse ID
     */
    override suspend fun setBDWarehouse(warehouse: Int) {
        dataStorePref.setValue("bd_warehouse", warehouse)
    }

    /**
     * Sets the beacon notification permission status.
     */
    override suspend fun setBeaconNotificationPermissionStatus(enabled: Boolean) {
        beaconNotificationPermissionStatus = enabled
        dataStorePref.setValue("KEY_BEACONS_NOTIFICATION", enabled)
    }

    /**
     * Sets the bff Environment header flag
     */
    override suspend fun setBffCostcoEnvironmentHeader(enabled: Boolean) {
        isBffCostcoHeaderEnabled = enabled
        dataStorePref.setValue("bff_environment_header", enabled)
    }

    /**
     * Sets the BFF Environment key.
     */
    override suspend fun setBffEnvironment(bffEnvironment: String) {
        this.bffEnvironment = bffEnvironment
        dataStorePref.setValue("BFF_ENVIRONMENT_KEY", bffEnvironment)
    }

    /**
     * Sets a boolean value
     */
    override suspend fun setBooleanValue(key: String, value: Boolean) {
        // Replaces the booleanMap entry, so getBooleanValue returns this value for the key
        // whatever default it is given.
        booleanMap[key] = value
        dataStorePref.setValue(key, value)
    }

    /**
     * Sets the CBD warehouse ID
     */
    override suspend fun setCBDWarehouse(warehouse: Int) {
        dataStorePref.setValue("cbd_warehouse", warehouse)
    }

    /**
     * Sets the default home warehouse for CA
     */
    override suspend fun setCanadaDefaultHomeWarehouse(homeWarehouse: String) {
        dataStorePref.setValue("CAHomeWarehouse", homeWarehouse)
    }
    // endregion

    override suspend fun setContentStackUpdateConfig(toBoolean: Boolean) {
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
    /**
     * Writes the code under "DeliveryCode" + countryCode, the key that getDeliveryZipCode and
     * getDeliveryPostalCodeFlow read, and also under "DeliveryPostalCode" + countryCode. The
     * cached field is set before both writes.
     */
    override suspend fun setDeliveryZipCode(countryCode: String, zipCode: String) {
        currentDeliveryZipCode = zipCode
        dataStorePref.setValue("DeliveryCode" + countryCode, zipCode)
        dataStorePref.setValue("DeliveryPostalCode" + countryCode, zipCode)
    }

    override suspend fun setDistributionCenter(distributionCentersCode: String) {
        currentDistributionCenterChoice = distributionCentersCode
        dataStorePref.setValue("DistributionCenters", distributionCentersCode)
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
        currentDealStartNotificationPermissionStatus = toggle
        dataStorePref.setValue("KEY_DEAL_START_NOTIFICATION", toggle)
    }

    override suspend fun setFirebaseTestConfiguration(configName: String) {
        currentFirebaseTestConfiguration = configName
        dataStorePref.setValue("testConfigurationKey", configName)
    }

    override suspend fun setFirebaseTestEnvironment(nameBee: String) {
        currentFirebaseTestEnvironment = nameBee
        dataStorePref.setValue("environmentKey", nameBee)
    }

    override suspend fun setFirebaseLocale(locale: String) {
        currentFirebaseLocale = locale
        dataStorePref.setValue("firebase_locale", locale)
    }

    override suspend fun setFsaChdiExceptionResponse(exceptionType: String) {
        currentFsaChdiExceptionResponseType = exceptionType
        dataStorePref.setValue("responseFsaChdExceptionType", exceptionType)
    }

    override suspend fun setFsaChdiResponse(state: String) {
        currentFsaChdResponseType = state
        dataStorePref.setValue("responseFsaChdType", state)
    }

    /**
     * These three setters write literal keys equal to the constants the matching getters read, and
     * keep nothing in memory.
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

    /**
     * An empty list is stored as "[]" and any other list as Gson JSON such as ["A","B"].
     * getGeofenceMemberShipType parses both forms back, with "[]" giving an empty list.
     */
    override suspend fun setGeofenceMemberShipType(memberships: List<String>) {
        membershipTypes = memberships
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

    /**
     * A null on either side clears both the cache and the stored string, which
     * getGeofenceLastLocation then reports as null. Otherwise the pair is cached and stored as
     * "lat,lon", so 47.6 and -122.3 become "47.6,-122.3", the form that getter parses.
     */
    override suspend fun setGeofenceLastLocation(lat: Double?, lon: Double?) {
        if (lat == null || lon == null) {
            lastLocation = null
            dataStorePref.setValue("GeofenceLastLocation", "")
        } else {
            lastLocation = (lat to lon)
            dataStorePref.setValue("GeofenceLastLocation", "$lat,$lon")
        }
    }

    /**
     * A null argument nulls the field but stores "", so the next getGeofenceMonitoredWarehouses
     * call reads and returns "" rather than null.
     */
    override suspend fun setGeofenceMonitoredWarehouses(warehouseIds: String?) {
        monitoredWarehouses = warehouseIds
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
        dataStorePref.setValue("KEY_GEOFENCE_REPROMPT_STATE_" + countryCode, state)
    }

    override suspend fun setGeofenceRepromptUiStatus(status: Int) {
        dataStorePref.setValue("KEY_GEOFENCE_REPROMPT_UI_STATUS", status)
    }

    /**
     * The ids are stored comma-joined, so ["a", "b"] becomes "a,b", which getGeofenceRequestIds
     * splits back. An empty list writes "", and because an empty field means not loaded, the
     * getter then reads that "" and returns an empty list.
     */
    override suspend fun setGeofenceRequestIds(ids: List<String>) {
        geofenceRequestIds = ids
        dataStorePref.setValue("GeofenceRequestID", ids.joinToString(","))
    }

    override suspend fun setGeofenceVersion(version: Int) {
        geofenceVersion = version
        dataStorePref.setValue("KEY_GEOFENCE_VERSION", version)
    }

    /**
     * As with the monitored warehouses, null is cached as null but stored as "".
     */
    override suspend fun setGeofenceWarehouseData(geofenceWarehouseData: String?) {
        this.geofenceWarehouseData = geofenceWarehouseData
        dataStorePref.setValue("KEY_GEOFENCE_WAREHOUSE", geofenceWarehouseData ?: "")
    }

    override suspend fun setGeoregions(georegions: String?) {
        this.georegions = georegions
        dataStorePref.setValue("KEY_GEOREGIONS", georegions ?: "")
    }

    override suspend fun setHasRequestedLocationPermission(hasRequested: Boolean) {
        hasRequestedLocationPermission = hasRequested
        dataStorePref.setValue("KEY_HAS_REQUESTED_LOCATION_PERMISSION", hasRequested)
    }

    /**
     * A null id is cached and stored as -1. getHomeWarehouse treats -1 as no warehouse and answers
     * by re-reading the store. The key is "HomeWarehouse" + suffix.
     */
    override suspend fun setHomeWarehouse(suffix: String, warehouseId: Int?) {
        homeWarehouseId = warehouseId ?: -1
        dataStorePref.setValue("HomeWarehouse" + suffix, homeWarehouseId)
    }

    /**
     * A null state becomes "WA", the same default getHomeWarehouseState uses, before it is cached
     * and written.
     */
    override suspend fun setHomeWarehouseState(suffix: String, state: String?) {
        homeWarehouseState = state ?: "WA"
        dataStorePref.setValue("HOME_WAREHOUSE_STATE" + suffix, homeWarehouseState)
    }

    override suspend fun setInAppNotificationContent(notificationContent: String) {
        if (this.notificationContent == null) {
            // use caching only in the first time and store it until app closing.
            this.notificationContent = notificationContent
            dataStorePref.setValue("KEY_IS_IN_APP_NOTIFICATION_CONTENT", notificationContent)
        }
    }

    /**
     * Overwrites the intMap entry, including a seeded feedback key, so getIntValue returns this
     * value from memory afterwards.
     */
    override suspend fun setIntValue(key: String, value: Int) {
        intMap[key] = value
        dataStorePref.setValue(key, value)
    }

    override suspend fun setIsGeofenceTracking(isTracking: Boolean) {
        isGeofenceTracking = isTracking
        dataStorePref.setValue("KEY_IS_GEOFENCING_TRACKING", isTracking)
    }

    override suspend fun setIsPasskeyExisted(isPasskeyExisted: Boolean) {
        this.isPasskeyExisted = isPasskeyExisted
        dataStorePref.setValue("KEY_IS_PASSKEY_EXISTED", isPasskeyExisted)
    }

    override suspend fun setIsRegisterPassKeyLaunched(isFirstLaunch: Boolean) {
        isRegisterPasskeyLaunched = isFirstLaunch
        dataStorePref.setValue("FirstLaunch", isFirstLaunch)
    }

    override suspend fun setIsRememberMeFalse(isRememberMeFalse: Boolean) {
        this.isRememberMeFalse = isRememberMeFalse
        dataStorePref.setValue("is_remember_me_false", isRememberMeFalse)
    }

    override suspend fun setIsSignInButtonClicked(isSignInButtonClicked: Boolean) {
        dataStorePref.setValue("is_sign_in_button_clicked", isSignInButtonClicked)
    }

    override suspend fun setIsTutorialShown(isTutorialShown: Boolean) {
        dataStorePref.setValue("key_tutorial_shown", isTutorialShown)
    }

    override suspend fun setJwtTokenSubValue(jwtTokenSubValue: String) {
        this.jwtTokenSubValue = jwtTokenSubValue
        dataStorePref.setValue("JwtTokenSubValue", jwtTokenSubValue)
    }

    /**
     * null is stored as "" and a Boolean as "true" or "false", the forms that getKmsiValue maps
     * back to null, true and false.
     */
    override suspend fun setKmsiValue(kmsiValue: Boolean?) {
        this.kmsiValue = kmsiValue
        dataStorePref.setValue("KEY_KMSI_VALUE", kmsiValue?.toString() ?: "")
    }

    override suspend fun setLastDmcValidateTimeStamp(lastDmcValidateTimeStamp: Long) {
        this.lastDmcValidateTimeStamp = lastDmcValidateTimeStamp
        dataStorePref.setValue("last_dmc_validation_time_stamp", lastDmcValidateTimeStamp)
    }

    override suspend fun setLastUpdatedDeliveryPostalCode(lastPostalCode: String) {
        dataStorePref.setValue("last_used_postalCode", lastPostalCode)
    }

    override suspend fun setLastVisitedUrl(lastVisitedUrl: String) {
        dataStorePref.setValue("last_visited_url", lastVisitedUrl)
    }

    override suspend fun setLocationPermission(isLocationPermission: Boolean) {
        locationPermission = isLocationPermission
        dataStorePref.setValue("Location", isLocationPermission)
    }

    override suspend fun setLocationPermissionPromptState(promptState: Boolean) {
        locationPermissionState = promptState
        dataStorePref.setValue("LocationPermissionDialog", promptState)
    }

    override suspend fun setLocationPermissionStatus(status: String) {
        this.currentLocationPermissionStatus = status
        dataStorePref.setValue("LocationStatus", status)
    }

    override suspend fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
        dataStorePref.setValue("isLoggedIn", loggedIn)
    }

    override suspend fun setLongValue(key: String, value: Long) {
        longMap[key] = value
        dataStorePref.setValue(key, value)
    }

    override suspend fun setMemberCardNumber(memberCardNumber: String) {
        this.memberCardNumber = memberCardNumber
        dataStorePref.setValue("memberCardNumber", memberCardNumber)
    }

    override suspend fun setDorroTroFailureCount(dorroTroFailureCount: Int) {
        this.dorrotroFailureCount = dorroTroFailureCount
        dataStorePref.setValue("KEY_NOK_NOK_FAILURE_COUNT", dorroTroFailureCount)
    }

    override suspend fun setNonPasskeyRefreshToken(nonPasskeyRefreshToken: String) {
        this.nonPasskeyRefreshToken = nonPasskeyRefreshToken
        dataStorePref.setValue("NonPasskeyRefreshToken", nonPasskeyRefreshToken)
    }

    override suspend fun setNotificationPermission(isSystemNotificationPermission: Boolean) {
        this.isNotificationPermission = isSystemNotificationPermission
        dataStorePref.setValue("SystemNotification", isSystemNotificationPermission)
    }

    override suspend fun setNotificationPermissionPromptStatus(appNotificationPermission: Boolean) {
        this.isNotificationPermissionPromptStatus = appNotificationPermission
        dataStorePref.setValue("AppNotification", appNotificationPermission)
    }

    /**
     * Updates the stringMap entry that getStringValue("app_version_name", …) also reads.
     */
    override suspend fun setOldVersionName(oldVersionName: String) {
        stringMap["app_version_name"] = oldVersionName
        dataStorePref.setValue("app_version_name", oldVersionName)
    }

    override suspend fun setOnboardingCompleted(isOnboardingCompleted: Boolean) {
        this.isOnboardingCompleted = isOnboardingCompleted
        dataStorePref.setValue("OnboardingCompleted", isOnboardingCompleted)
    }

    override suspend fun setOnboardingFeatureHighlightProgress(featureHighlightProgress: Boolean) {
        onboardingFeatureHighlightProgress = featureHighlightProgress
        dataStorePref.setValue(
            "onboarding_feature_highlight_progress",
            featureHighlightProgress
        )
    }

    override suspend fun setOnboardingLastVersion(onboardingLastVersion: Int) {
        this.onboardingLastVersion = onboardingLastVersion
        dataStorePref.setValue("ON_BOARDING_LATEST_VERSION", onboardingLastVersion)
    }

    override suspend fun setPassKeyFirstReminderDate(passKeyFirstReminderDate: String) {
        this.passKeyFirstReminderDate = passKeyFirstReminderDate
        dataStorePref.setValue("KEY_FIRST_REMINDER_DATE", passKeyFirstReminderDate)
    }

    override suspend fun setPasskeyDetails(passkeyDetails: String) {
        this.passkeyDetails = passkeyDetails
        dataStorePref.setValue("PasskeyDetails", passkeyDetails)
    }

    override suspend fun setPasskeyRefreshToken(passkeyRefreshToken: String) {
        this.passkeyRefreshToken = passkeyRefreshToken
        dataStorePref.setValue("PasskeyRefreshToken", passkeyRefreshToken)
    }

    override suspend fun setPasskeyTileStatus(passkeyStatus: Int) {
        this.passkeyTileVisibility = passkeyStatus
        dataStorePref.setValue("passkeyVisibilityStatus", passkeyStatus)
    }

    override suspend fun setPasskeyUrls(passkeyUrls: List<String>) {
        // The JSON form is stored and the list is kept for getPasskeyUrls. For example, ["a","b"]
        // is stored as the string ["a","b"], and an empty list as [].
        this.passkeyUrls = passkeyUrls.toMutableList()
        dataStorePref.setValue("PASSKEY_LOGIN_URLS", gson.toJson(passkeyUrls))
    }

    override suspend fun setPasswordTimestamp(passwordTimestamp: String) {
        dataStorePref.setValue("KEY_PREVIOUS_PASSWORD_SET_TIMESTAMP", passwordTimestamp)
    }

    override suspend fun setResponseHeaderType(responseHeaderType: String) {
        this.responseHeaderType = responseHeaderType
        dataStorePref.setValue("responseHeaderType", responseHeaderType)
    }

    override suspend fun setSearchHistoryDeleted(isSearchHistoryDeleted: Boolean) {
        searchHistoryDeleted = isSearchHistoryDeleted
        dataStorePref.setValue("SearchHistoryDeleted", isSearchHistoryDeleted)
    }

    override suspend fun setShoppingListMigrationDone(isShoppingListMigrationDone: Boolean) {
        dataStorePref.setValue("KEY_SHOPPING_LIST_MIGRATION", isShoppingListMigrationDone)
    }

//region - setters

        override suspend fun setShowRemoteUpdateToast(value: Boolean) {
            this.showDebugRemoteUpdateToast = value
            dataStorePref.setValue(
                "showDebugRemoteUpdateToast",
                value
            )
        }

        override suspend fun setShouldGetDmc(value: Boolean) {
            this.shouldGetDmc = value
            dataStorePref.setValue(
                "KEY_SHOULD_GET_DMC_VALUE",
                value
            )
        }

        /**
         * Uses the same string encoding as setKmsiValue: null is stored as "", otherwise "true" or
         * "false".
         */
        override suspend fun setSignInWithPasskeyState(signInWithPasskeyState: Boolean?) {
            this.signInWithPasskeyState = signInWithPasskeyState
            dataStorePref.setValue(
                "KEY_SIGN_IN_WITH_PASSKEY_VALUE",
                signInWithPasskeyState?.toString() ?: ""
            )
        }

        override suspend fun setStateCode(suffix: String, stateCode: String) {
            this.stateCode = stateCode
            dataStorePref.setValue("StateCode$suffix", stateCode)
        }

        override suspend fun setStrictMode(value: Boolean) {
            this.strictMode = value
            dataStorePref.setValue("StrictModeKey", value)
        }

        override suspend fun setStringValue(key: String, stringValue: String) {
            stringMap[key] = stringValue
            dataStorePref.setValue(key, stringValue)
        }

        override suspend fun setSubValue(subValue: String?) {
            this.subValue = subValue
            dataStorePref.setValue("SubValue", subValue)
        }

        /**
         * Both fields are set before the two separate writes, so getTmxSession returns the new
         * pair at once.
         */
        override suspend fun setTmxSession(value: Pair<String, Long>) {
            this.tmxSessionId = value.first
            this.lastTmxSessionIdTimeStamp = value.second
            dataStorePref.setValue("KEY_TMX_SESSION_ID", tmxSessionId)
            dataStorePref.setValue("KEY_TMX_SESSION_ID_TIMESTAMP", lastTmxSessionIdTimeStamp)

        }

        override suspend fun setTokenType(tokenType: String) {
            this.tokenType = tokenType
            dataStorePref.setValue("TokenType", tokenType)
        }

        override suspend fun setTriggerPasskeyInAppNotification(value: Boolean) {
            this.shouldTriggerPasskeyInAppNotification = value
            dataStorePref.setValue("KEY_IS_TRIGGER_PASSKEY_IN_APP_NOTIFICATION", value)
        }

        override suspend fun setUserEmail(email: String) {
            // drop a plain-text email left from earlier versions before storing the encrypted one
            val oldEmail =
                dataStorePref.getValue("email_address", "").first()
            if (oldEmail != "") {
                dataStorePref.removeStringKeyValue("email_address")
            }
            userEmail = email
            // An empty e-mail is written as "" without encryption. Both keys are then empty in
            // DataStorePref, but getUserEmail still returns "" from the userEmail field set above.
            val emailToStore: String = if (email.isNotEmpty()) {
                keyStoreManager.encryptToken(email)
            } else {
                email
            }
            dataStorePref.setValue(
                "email_address_encrypted",
                emailToStore
            )
        }

        override suspend fun setUserTimeZone(userTimezone: String) {
            this.userTimezone = userTimezone
            dataStorePref.setValue("KEY_USER_TIME_ZONE_VALUE", userTimezone)
        }

        override suspend fun setVisitorId(storedVisitorId: String) {
            this.storedVisitorId = storedVisitorId
            dataStorePref.setValue("visitor_id", storedVisitorId)
        }

        override suspend fun setWCSFailureCount(wcsFailureCount: Int) {
            this.wcsFailureCount = wcsFailureCount
            dataStorePref.setValue("KEY_WCS_FAILURE_COUNT", wcsFailureCount)
        }

        override suspend fun setWarehouseEnvironment(warehouseEnvironment: String) {
            this.warehouseEnvironment = warehouseEnvironment
            dataStorePref.setValue("WAREHOUSE_ENVIRONMENT_KEY", warehouseEnvironment)
        }

        /**
         * Null coordinates are written as 0.0, the same value getWarehouseLocationCoordinates
         * returns when nothing is stored; the two writes are separate.
         */
        override suspend fun setWarehouseLocationCoordinates(latitude: Double?, longitude: Double?) {
            dataStorePref.setValue(
                "KEY_LATEST_USER_LAT",
                latitude ?: 0.0
            )
            dataStorePref.setValue(
                "KEY_LATEST_USER_LANG",
                longitude ?: 0.0
            )
        }

//endregion

//region - getters

        override suspend fun shouldTriggerPasskeyInAppNotification(): Boolean {
            // Same load-once pattern: false is returned when the key is unset, and
            // setTriggerPasskeyInAppNotification updates both the field and the key.
            return shouldTriggerPasskeyInAppNotification ?: run {
                val storedValue = dataStorePref.getValue(
                    "KEY_IS_TRIGGER_PASSKEY_IN_APP_NOTIFICATION",
                    false
                ).first()
                shouldTriggerPasskeyInAppNotification = storedValue
                storedValue
            }
        }

        /**
         * Reads the current count through getOutsideUnreadInboxCount and writes it plus one, so a
         * stored 2 becomes 3 and an unset count becomes 1. resetOutsideUnreadInboxCount writes 0
         * directly.
         */
        override suspend fun updateOutsideUnreadInboxCount() {
            val newCount = getOutsideUnreadInboxCount() + 1
            dataStorePref.setValue(
                "outside_unread_inbox_count", newCount
            )
        }

    // used for preference keys
    companion object {
        /**
         * DataStorePref matches entries by exact key string, so each constant here must equal the
         * literal used by any method that reads or writes the same entry.
         */
        @VisibleForTesting
        const val DEFAULT_STRING = ""
        private const val DEFAULT_HOME_WAREHOUSE_STATE = "WA"
        private const val KEY_ENVIRONMENT = "environmentKey"
        private const val KEY_TEST_CONFIGURATION = "testConfigurationKey"
        private const val KEY_CONTENTSTACK_CONFIG = "contentStackConfigKey"
        private const val KEY_CONTENTSTACK_CONFIG_UPDATE = "contentStackConfigUpdateKey"
        private const val KEY_ADBUTLER_CONFIG = "contentStackAdbutlerConfigKey"
        private const val KEY_SHOW_DEBUG_CONTENTSTACK_TOAST = "show_debug_contentstack_toast"
        private const val KEY_SHOW_DEBUG_REMOTE_UPDATE_TOAST = "showDebugRemoteUpdateToast"
        private const val KEY_TOKEN_TYPE = "TokenType"
        private const val KEY_SUB_VALUE = "SubValue"
        private const val KEY_JWT_TOKEN_SUB_VALUE = "JwtTokenSubValue"
        private const val KEY_AUTHENTICATOR_HANDLE_VALUE = "KEY_AUTHENTICATOR_HANDLE_VALUE"
        private const val KEY_LOCATION_PERMISSION = "Location"
        private const val KEY_LOCATION_PERMISSION_STATUS = "LocationStatus"
        private const val KEY_LOCATION_PERMISSION_DIALOG = "LocationPermissionDialog"
        private const val KEY_SIGN_IN_WITH_PASSKEY_VALUE = "KEY_SIGN_IN_WITH_PASSKEY_VALUE"
        private const val KEY_STATE_CODE = "StateCode"
        private const val KEY_PASS_KEY_STATUS = "passKey"
        private const val KEY_ONBOARDING_COMPLETED = "OnboardingCompleted"
        private const val KEY_FIRST_LAUNCH = "FirstLaunch"
        private const val KEY_NOTIFICATION_PERMISSION = "SystemNotification"
        private const val KEY_VERSION_NAME = "app_version_name"
        private const val DELIVERY_CA_POSTAL_CODE = "M4V 2H7"
        private const val KEY_DEFAULT_HOME_WAREHOUSE = "CAHomeWarehouse"
        private const val KEY_CA_DEFAULT_HOME_WAREHOUSE = "Thorncliffe Park"
        private const val KEY_FIREBASE_LOCALE = "firebase_locale"
        private const val KEY_IS_ADOBE_ENABLED_CA = "isAdobeEnabled_CA"
        private const val KEY_IS_ADOBE_ENABLED_US = "isAdobeEnabled_US"
        private const val KEY_ADOBE_TEST_ID = "ADOBE_TEST_ID"
        private const val KEY_ADOBE_CONSENT_CA = "consent_CA"
        private const val KEY_ADOBE_CONSENT_US = "consent_US"
        private const val KEY_ADOBE_SOURCE_REGION_CA = "sourceRegion_CA"
        private const val KEY_ADOBE_SOURCE_REGION_US = "sourceRegion_US"

        @VisibleForTesting
        const val KEY_USER_EMAIL = "email_address"
        private const val KEY_RESPONSE_HEADER_TYPE = "responseHeaderType"
        private const val KEY_BFF_ENVIRONMENT = "BFF_ENVIRONMENT_KEY"
        private const val KEY_BFF_ENVIRONMENT_HEADER = "bff_environment_header"
        private const val KEY_CS_ENVIRONMENT = "CS_ENVIRONMENT_KEY"
        private const val KEY_WAREHOUSE_ENVIRONMENT = "WAREHOUSE_ENVIRONMENT_KEY"
        private const val KEY_USER_TIME_ZONE_VALUE = "KEY_USER_TIME_ZONE_VALUE"
        private const val KEY_STRICT_MODE = "StrictModeKey"
        private const val KEY_RESPONSE_FSACHD = "responseFsaChdType"
        private const val COSTCO_PROD_USBC = "costcoProdUSBC"
        private const val KEY_RESUME_PASS_KEY_STATUS = "resumePassKey"
        private const val KEY_RESPONSE_FSACHD_EXCEPTION = "responseFsaChdExceptionType"
        private const val LAST_VISITED_URL = "last_visited_url"

        @VisibleForTesting
        const val KEY_USER_EMAIL_ENCRYPTED = "email_address_encrypted"
        private const val KEY_ID_TOKEN = "IdToken"
        private const val KEY_MEMBER_CARD_NUMBER = "memberCardNumber"
        private const val KEY_NOK_NOK_TOKEN = "DorroTroToken"
        private const val KEY_HOME_WAREHOUSE = "HomeWarehouse"
        private const val KEY_DELIVERY_CODE = "DeliveryCode"
        private const val KEY_SEARCH_HISTORY_DELETED = "SearchHistoryDeleted"
        private const val KEY_BEACONS_NOTIFICATION = "KEY_BEACONS_NOTIFICATION"
        private const val KEY_APP_NOTIFICATION = "AppNotification"
        private const val KEY_IS_IN_APP_NOTIFICATION_CONTENT = "KEY_IS_IN_APP_NOTIFICATION_CONTENT"
        private const val KEY_NON_PASSKEY_REFRESH_TOKEN = "NonPasskeyRefreshToken"
        private const val KEY_IS_PASSKEY_EXISTED = "KEY_IS_PASSKEY_EXISTED"
        private const val KEY_IS_TRIGGER_PASSKEY_IN_APP_NOTIFICATION =
            "KEY_IS_TRIGGER_PASSKEY_IN_APP_NOTIFICATION"
        private const val KEY_MEMBERSHIP_TYPE = "KEY_MEMBERSHIP_TYPE"
        private const val KEY_LOGGED_IN = "isLoggedIn"
        private const val KEY_GEOFENCE_REQUEST_ID = "GeofenceRequestID"
        private const val KEY_GEOFENCE_LAST_LOCATION = "GeofenceLastLocation"
        private const val KEY_LATEST_USER_LANG = "KEY_LATEST_USER_LANG"
        private const val KEY_GEOFENCING_MEMBER_CARD_NUMBER = "KEY_GEOFENCING_MEMBER_CARD_NUMBER"
        private const val KEY_GEOFENCING_HOMEWAREHOUSE_ID = "KEY_GEOFENCING_HOMEWAREHOUSE_ID"
        private const val KEY_GEOFENCING_HOMEWAREHOUSE_TERRITORY =
            "KEY_GEOFENCING_HOMEWAREHOUSE_TERRITORY"
        private const val KEY_GEOFENCING_HOMEWAREHOUSE_COUNTRY_NAME =
            "KEY_GEOFENCING_HOMEWAREHOUSE_COUNTRY_NAME"
        private const val KEY_LATEST_USER_LAT = "KEY_LATEST_USER_LAT"
        private const val KEY_LATEST_GEOREGION = "KEY_LATEST_GEOREGION"
        private const val KEY_IS_GEOFENCE_TRACKING = "KEY_IS_GEOFENCING_TRACKING"
        private const val KEY_SHOULD_GET_DMC_VALUE = "KEY_SHOULD_GET_DMC_VALUE"
        private const val KEY_DMC_GEOFENCING_NOTIFICATION = "KEY_DMC_GEOFENCING_NOTIFICATION"
        private const val KEY_IS_GEOFENCE_ONBOARDING_IN_PROGRESS =
            "KEY_IS_GEOFENCE_ONBOARDING_IN_PROGRESS"
        private const val KEY_HAS_REQUESTED_LOCATION_PERMISSION =
            "KEY_HAS_REQUESTED_LOCATION_PERMISSION"
        private const val KEY_LAST_DMC_VALIDATE_TIME_STAMP = "last_dmc_validation_time_stamp"
        private const val KEY_TMX_SESSION_ID_TIMESTAMP = "KEY_TMX_SESSION_ID_TIMESTAMP"
        private const val KEY_GEOFENCING_PROMPT_LAST_ASKED_EPOCH_DAY =
            "KEY_GEOFENCING_PROMPT_LAST_ASKED_EPOCH_DAY"
        private const val KEY_GEOFENCING_PROMPT_RESET_COUNT =
            "KEY_GEOFENCING_PROMPT_RESET_COUNT"
        private const val KEY_GEOFENCING_PROMPT_TIMES_ASKED_SINCE_LAST_RESET =
            "KEY_GEOFENCING_PROMPT_TIMES_ASKED_SINCE_LAST_RESET"
        private const val KEY_GEOFENCING_ACCOUNT_PROMPT_LAST_ASKED_EPOCH_DAY =
            "KEY_GEOFENCING_ACCOUNT_PROMPT_LAST_ASKED_EPOCH_DAY"
        private const val KEY_GEOFENCING_ACCOUNT_PROMPT_RESET_COUNT =
            "KEY_GEOFENCING_ACCOUNT_PROMPT_RESET_COUNT"
        private const val KEY_GEOFENCING_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET =
            "KEY_GEOFENCING_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET"
        private const val KEY_FEATURE_MAP = "feature_visited_map"
        private const val KEY_TUTORIAL_SHOWN = "key_tutorial_shown"
        private const val KEY_APP_TUTORIAL_LATEST_VERSION = "app_tutorial_latest_version"
        private const val KEY_APP_TUTORIAL_DATA_STORE = "costco_app_tutorial"
        private const val KEY_APP_UPDATED = "AppUpdated"
        private const val KEY_APP_VERSION_CODE_INBOX = "app_version_code"
        private const val KEY_IS_APP_RESTARTED = "is_app_restarted"
        private const val KEY_TMX_SESSION_ID = "KEY_TMX_SESSION_ID"
        private const val KEY_AUTH_STATUS_TYPE_IS_PASSKEY = "KEY_AUTH_STATUS_TYPE_IS_PASSKEY"
        private const val KEY_DEAL_START_NOTIFICATION = "KEY_DEAL_START_NOTIFICATION"
        private const val KEY_DEAL_END_NOTIFICATION = "KEY_DEAL_END_NOTIFICATION"
        private const val PROFILE_ID_KEY = "membership_data_profile_id"
        private const val IS_REMEMBER_ME_FALSE = "is_remember_me_false"
        private const val IS_SIGN_IN_BUTTON_CLICKED = "is_sign_in_button_clicked"
        private const val KEY_SHOPPING_LIST_MIGRATION = "KEY_SHOPPING_LIST_MIGRATION"
        private const val KEY_KMSI_VALUE = "KEY_KMSI_VALUE"
        private const val KEY_PASSKEY_LOGIN_URLS = "PASSKEY_LOGIN_URLS"
        private const val KEY_WCS_FAILURE_COUNT = "KEY_WCS_FAILURE_COUNT"
        private const val KEY_NOK_NOK_FAILURE_COUNT = "KEY_NOK_NOK_FAILURE_COUNT"
        private const val KEY_PREVIOUS_PASSWORD_SET_TIMESTAMP =
            "KEY_PREVIOUS_PASSWORD_SET_TIMESTAMP"
        private const val QA = "QA"
        private const val PROD = "prod"
        private const val KEY_ONBOARDING_FEATURE_HIGHLIGHT_PROGRESS =
            "onboarding_feature_highlight_progress"
        private const val KEY_PASSKEY_REFRESH_TOKEN = "PasskeyRefreshToken"

        /**
         * key for geofence warehouse version
         */
        private const val KEY_GEOFENCE_VERSION = "KEY_GEOFENCE_VERSION"
        private const val KEY_GEOFENCE_WAREHOUSE = "KEY_GEOFENCE_WAREHOUSE"
        private const val KEY_GEOFENCE_MONITORED_WAREHOUSES = "KEY_GEOFENCE_MONITORED_WAREHOUSES"
        private const val KEY_GEOFENCE_REPROMPT_UI_STATUS = "KEY_GEOFENCE_REPROMPT_UI_STATUS"
        private const val KEY_GEOFENCE_REPROMPT_STATE = "KEY_GEOFENCE_REPROMPT_STATE_"
        private const val KEY_PASSKEY_DETAILS = "PasskeyDetails"
        private const val INVALID_WAREHOUSE_NUMBER = -1
        private val TAG = DataStorePrefManagerImpl::class.java.simpleName
        private const val KEY_ON_BOARDING_LATEST_VERSION = "ON_BOARDING_LATEST_VERSION"

        /**
         * key for storing geofences events
         */
        private const val KEY_GEOFENCE_EVENTS: String = "KEY_GEOFENCE_EVENTS"
        private const val KEY_HOME_WAREHOUSE_STATE: String = "HOME_WAREHOUSE_STATE"
        private const val KEY_GEOREGIONS: String = "KEY_GEOREGIONS"
        private const val KEY_PASS_KEY_VISIBILITY_STATUS: String = "passkeyVisibilityStatus"
        private const val LAST_USED_POSTAL_CODE = "last_used_postalCode"
        private const val KEY_FIRST_REMINDER_DATE = "KEY_FIRST_REMINDER_DATE"
        private const val KEY_OUTSIDE_UNREAD_INBOX_COUNT = "outside_unread_inbox_count"
        private const val KEY_AUTO_REGISTER_PASSKEY_FLOW = "AUTO_REGISTER_PASSKEY_FLOW"
        private const val KEY_IS_REWARD_AVAILABLE = "KEY_IS_REWARD_AVAILABLE"
        private const val KEY_DISTRIBUTION_CENTER_PICKUP = "DistributionCentersPickUp"
        private const val KEY_DISTRIBUTION_CENTER = "DistributionCenters"
        private const val KEY_BD_WAREHOUSE = "bd_warehouse"
        private const val KEY_CBD_WAREHOUSE = "cbd_warehouse"
        private const val KEY_DELIVERY_POSTAL_CODE = "DeliveryPostalCode"
        private const val KEY_FIRST_COOKIE_SYNC_DONE = "SyncCookiesOnFirstLaunch"
        private const val KEY_VISITOR_ID = "visitor_id"
        // Keys of the app-feedback prompt counters that intMap starts with.
        const val FEEDBACK_RATE_SUBMISSION_DATE = "feedback_rate_submission_date"
        const val FEEDBACK_RATING_VALUE = "feedback_rating_value"
        const val FEEDBACK_SESSION_COUNT = "feedback_session_count"
        const val FEEDBACK_TOTAL_SESSION_COUNT = "feedback_total_session_count"
        const val FEEDBACK_TOTAL_RATING_SESSION_COUNT = "feedback_total_rating_session_count"
        /**
         * Same string as the literal that setGeofenceRequestIds writes, which lets
         * getGeofenceRequestIds find the ids.
         */
        private const val KEY_GEOFENCE_REQUEST_IDS = "GeofenceRequestID"
        /**
         * Same string that setGeofenceLastLocation writes, in the "lat,lon" form that
         * getGeofenceLastLocation parses.
         */
        private const val KEY_LAST_GEOFENCE_LOCATION = "GeofenceLastLocation"
        private const val KEY_CURRENT_IDW_ID_GEOFENCING = "KEY_GEOFENCING_HOMEWAREHOUSE_ID"
        private const val KEY_CURRENT_IDW_COUNTRY_NAME_GEOFENCING =
            "KEY_GEOFENCING_HOMEWAREHOUSE_COUNTRY_NAME"
        private const val KEY_CURRENT_IDW_TERRITORY_GEOFENCING =
            "KEY_GEOFENCING_HOMEWAREHOUSE_TERRITORY"
        /**
         * Prefix to which getGeofenceRepromptState appends its argument to form a per-warehouse
         * key.
         */
        private const val KEY_GEOFENCE_REPROMPT_STATE_PREFIX = "KEY_GEOFENCE_REPROMPT_STATE_"
        private const val KEY_PROMPT_RESET_COUNT = "KEY_GEOFENCING_PROMPT_RESET_COUNT"
        private const val KEY_PROMPT_TIMES_ASKED_SINCE_LAST_RESET =
            "KEY_GEOFENCING_PROMPT_TIMES_ASKED_SINCE_LAST_RESET"
        private const val KEY_PROMPT_LAST_ASKED_EPOCH_DAY =
            "KEY_GEOFENCING_PROMPT_LAST_ASKED_EPOCH_DAY"
        private const val KEY_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET =
            "KEY_GEOFENCING_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET"
    }
}
