package com.eldalix.app.storage.datastore

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * One instance serves the app, so the nullable fields below act as process-wide caches. Each
 * setter assigns its field before awaiting the DataStore write, so if that write throws, the cache
 * holds a value that was never persisted.
 */
@Suppress("TooManyFunctions", "ReturnCount")
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    @param:IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val booleanMap: MutableMap<String, Boolean>
) : DataStorePrefManager {

    private var adobeSourceRegionUS: String? = null
    private var adobeSourceRegionCA: String? = null

    private var bffEnvironment: String? = null

    private var adobeConsentCA: String? = null
    private var adobeConsentUS: String? = null

    private var appUpdated: Boolean? = null
    private var appRestarted: Boolean? = null
    private var authenticatorHandle: String? = null

    private var adobeTestId: String? = null

    private var adobeEnabledUS: Boolean? = null
    private var adobeEnabledCA: Boolean? = null
    private var isPasskeyExisted: Boolean? = null
    private var isAuthStatusTypePasskey: Boolean? = null

    private var featureVisitedMap: String? = null
    private var appTutorial: String? = null
    private var appTutorialLastVersion: Int? = null
    private var adButlerConfig: String? = null
    private var beaconNotificationPermissionStatus: Boolean? = null
    private var isBffCostcoHeaderEnabled: Boolean? = null

    /**
     * Returns the latest stored user location coordinates (latitude, longitude).
     */
    override suspend fun getWarehouseLocationCoordinates(): Pair<Double, Double> {
        // The default of 0.0 is passed for each coordinate, so an unset location comes back as
        // (0.0, 0.0) rather than null.
        val latitude = dataStorePref.getValue("KEY_LATEST_USER_LAT", 0.0).first()
        val longitude = dataStorePref.getValue("KEY_LATEST_USER_LANG", 0.0).first()
        return Pair(latitude, longitude)
    }

    /**
     * Check if the first launch cookie sync has been completed
     */
    override suspend fun isFirstLaunchCookieSyncCompleted(): Boolean {
        // This uses the same key that markFirstLaunchCookieSyncCompleted sets, and it defaults to
        // false until that has run.
        return dataStorePref.getValue("SyncCookiesOnFirstLaunch", false).first()
    }

    /**
     * Checks if a passkey already exists or not
     * Uses in memory cache to avoid reading datastore again and again
     */
    override suspend fun isPasskeyExisted(): Boolean {
        // The first call reads DataStore, falling back to false when the key is absent, and stores
        // the result. Every later call returns that cached value without reading the store again.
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
        // Only true is ever written to this key here, so the flag cannot be cleared through this
        // class.
        dataStorePref.setValue("SyncCookiesOnFirstLaunch", true)
    }

    /**
     * Resets outside unread inbox count to 0
     */
    override suspend fun resetOutsideUnreadInboxCount() {
        // The count is overwritten with 0 rather than removed, so later reads find an explicit
        // zero.
        dataStorePref.setValue("outside_unread_inbox_count", 0)
    }

    /**
     * Sets the AdButler config
     */
    override suspend fun setAdButlerConfigEnabled(adButlerConfig: String) {
        // The in-memory copy is kept alongside the persisted value under the content-stack key.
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
        dataStorePref.setValue("sourceRegion_CA", adobeSourceRegionUS)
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
        // The version code is only persisted, with no in-memory copy kept.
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
        // This is not a suspend function, so the write runs in a fresh scope on the IO dispatcher
        // and may finish after this returns. Nothing orders it against other writes, and a failure
        // here never reaches the caller.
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
        dataStorePref.setValue("AppUpdated", true)
    }

    /**
     * Sets whether the auth status type is a passkey.
     */
    override suspend fun setAuthStatusTypeIsPasskey(isPasskey: Boolean) {
        // The field starts as null, and a Boolean never equals null, so the first call always
        // writes. After that, the DataStore write is skipped whenever the value matches the cache.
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
        dataStorePref.setValue("TokenType", authenticatorHandle)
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
        // The injected map is updated before the store, so anything reading the map sees the new
        // value even while the write is still pending.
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
}
