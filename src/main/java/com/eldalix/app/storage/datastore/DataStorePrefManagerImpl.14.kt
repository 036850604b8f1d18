package com.eldalix.app.storage.datastore

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Write-through cache over dataStorePref: most setters update an in-memory field first, then
 * persist under a fixed key. As a singleton, every injector shares one cache.
 */
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val gson: Gson
) : DataStorePrefManager {

    // -- String cache fields --
    private val stringMap: MutableMap<String, String> = mutableMapOf()

    private var searchHistoryDeleted: Boolean? = null
    private var kmsiValue: Boolean? = null
    private var georegions: String? = null
    private var notificationContent: String? = null
    private var jwtTokenSubValue: String? = null
    private var isPasskeyExisted: Boolean? = null
    /**
     * lateinit: reading this before setMemberCardNumber runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var memberCardNumber: String
    private var loggedIn: Boolean? = null
    private var geofenceWarehouseData: String? = null

    private var isNotificationPermission: Boolean? = null
    private var locationPermission: Boolean? = null
    /**
     * lateinit: this must be written by setHomeWarehouseState before any read.
     */
    private lateinit var homeWarehouseState: String
    private var lastDmcValidateTimeStamp: Long? = null
    private var isGeofenceTracking: Boolean? = null
    private var geofenceVersion: Int? = null
    private var onboardingLastVersion: Int? = null
    private var passKeyFirstReminderDate: String? = null
    private var locationPermissionState: Boolean? = null
    /**
     * This starts at 0 rather than null, so "never set" reads the same as a zero count.
     */
    private var dorrotroFailureCount: Int = 0
    /**
     * lateinit: this is unset until setLocationPermissionStatus runs.
     */
    private lateinit var currentLocationPermissionStatus: String
    private var passkeyDetails: String? = null
    private var isNotificationPermissionPromptStatus: Boolean? = null
    private var isRegisterPasskeyLaunched: Boolean? = null
    private var hasRequestedLocationPermission: Boolean? = null
    private var onboardingFeatureHighlightProgress: Boolean? = null
    private var isOnboardingCompleted: Boolean? = null
    private var nonPasskeyRefreshToken: String? = null
    private var isRememberMeFalse: Boolean? = null
    private var passkeyRefreshToken: String? = null
    private var homeWarehouseId: Int? = null
    /**
     * This starts at 0 rather than null, like dorrotroFailureCount.
     */
    private var passkeyTileVisibility: Int = 0
    /**
     * lateinit: this is unset until setResponseHeaderType runs.
     */
    private lateinit var responseHeaderType: String

    // -- Integer cache fields --
    private val intMap: MutableMap<String, Int> = mutableMapOf()

    // -- Long cache fields --
    private val longMap: MutableMap<String, Long> = mutableMapOf()

    /**
     * The cache is updated before the suspending write, so in-memory readers see the new value
     * even while the write is pending or if it fails.
     */
    override suspend fun setGeofenceVersion(version: Int) {
        geofenceVersion = version
        dataStorePref.setValue("KEY_GEOFENCE_VERSION", version)
    }

    override suspend fun setGeofenceWarehouseData(geofenceWarehouseData: String?) {
        this.geofenceWarehouseData = geofenceWarehouseData
        // The cache keeps null, but storage gets "", so a value read back from storage is ""
        // rather than null.
        dataStorePref.setValue("KEY_GEOFENCE_WAREHOUSE", geofenceWarehouseData ?: "")
    }

    override suspend fun setGeoregions(georegions: String?) {
        this.georegions = georegions
        // Null is cached as null but stored as "", the same split as the geofence warehouse data.
        dataStorePref.setValue("KEY_GEOREGIONS", georegions ?: "")
    }

    override suspend fun setHasRequestedLocationPermission(hasRequested: Boolean) {
        hasRequestedLocationPermission = hasRequested
        dataStorePref.setValue("KEY_HAS_REQUESTED_LOCATION_PERMISSION", hasRequested)
    }

    override suspend fun setHomeWarehouse(suffix: String, warehouseId: Int?) {
        // A null id is cached and stored as -1, so readers cannot tell "unset" from an explicit
        // null. The stored key varies by suffix, but the one cached field holds only the last
        // write of any suffix.
        homeWarehouseId = warehouseId ?: -1
        dataStorePref.setValue("HomeWarehouse" + suffix, homeWarehouseId)
    }

    override suspend fun setHomeWarehouseState(suffix: String, state: String?) {
        // A null state is replaced with "WA" in both the cache and storage. As with the warehouse
        // id, the cache keeps only the most recent suffix's value.
        homeWarehouseState = state ?: "WA"
        dataStorePref.setValue("HOME_WAREHOUSE_STATE" + suffix, homeWarehouseState)
    }

    override suspend fun setInAppNotificationContent(notificationContent: String) {
        // Every call after the first is ignored, so neither the cache nor the stored value
        // changes.
        if (this.notificationContent == null) {
            // use caching only in the first time and store it until app closing.
            this.notificationContent = notificationContent
            dataStorePref.setValue("KEY_IS_IN_APP_NOTIFICATION_CONTENT", notificationContent)
        }
    }

    override suspend fun setIntValue(key: String, value: Int) {
        // The caller's key is used both for the cache entry and as the storage key.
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

    /**
     * The parameter is cached as isRegisterPasskeyLaunched but persisted under "FirstLaunch".
     */
    override suspend fun setIsRegisterPassKeyLaunched(isFirstLaunch: Boolean) {
        isRegisterPasskeyLaunched = isFirstLaunch
        dataStorePref.setValue("FirstLaunch", isFirstLaunch)
    }

    override suspend fun setIsRememberMeFalse(isRememberMeFalse: Boolean) {
        this.isRememberMeFalse = isRememberMeFalse
        dataStorePref.setValue("is_remember_me_false", isRememberMeFalse)
    }

    /**
     * This is persisted only and has no in-memory cache.
     */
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

    override suspend fun setKmsiValue(kmsiValue: Boolean?) {
        this.kmsiValue = kmsiValue
        // Stored as text: "true", "false", or "" for null. Readers of this key must parse a
        // string, not a boolean.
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

    /**
     * Same pattern as setIntValue: the caller's key is shared by longMap and storage.
     */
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

    override suspend fun setOldVersionName(oldVersionName: String) {
        // The cache entry and the storage key are both "app_version_name".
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
        // Only the JSON form is stored, with no cache. For example, ["a","b"] is stored as the
        // string ["a","b"], and an empty list as [].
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
}
