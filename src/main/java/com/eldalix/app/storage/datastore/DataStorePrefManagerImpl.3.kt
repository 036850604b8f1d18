package com.eldalix.app.storage.datastore

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Suspending getters that read app state, tutorial, update, passkey and beacon
 * preferences from DataStore. Several of them cache the value after the first read.
 */
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref
) : DataStorePrefManager {

    /**
     * Null means not yet read. Once set, a field is returned for the life of this singleton, so
     * later DataStore writes are not seen by its getter.
     */
    private var appRestarted: Boolean? = null
    private var appTutorial: String? = null
    private var appTutorialLastVersion: Int? = null
    private var appUpdated: Boolean? = null
    private var authenticatorHandle: String? = null
    private var beaconNotificationPermissionStatus: Boolean? = null
    private var featureVisitedMap: String? = null
    private var isAuthStatusTypePasskey: Boolean? = null


    override suspend fun getAppRestarted(): Boolean {
        appRestarted?.let { return it }

        // first() takes the current stored value and stops collecting. False is returned when the
        // key was never written.
        val value = dataStorePref.getValue("is_app_restarted", false).first()
        appRestarted = value
        return value
    }

    /**
     * Not cached: each call reads DataStore again, yielding "Killed" when no state is stored.
     */
    override suspend fun getAppState(): String = dataStorePref.getValue("HOME_WAREHOUSE_STATE", "Killed").first()

    override suspend fun getAppTutorial(): String {
        appTutorial?.let { return it }

        // An empty stored tutorial is cached too, so unlike the authenticator handle it is never
        // re-read.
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

        // -1 is returned when no version is stored.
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
     * Not cached; -1 is returned when no warehouse is stored.
     */
    override suspend fun getBDWarehouse(): Int = dataStorePref.getValue("bd_warehouse", -1).first()

    override suspend fun getBeaconNotificationPermissionGranted(): Boolean {
        beaconNotificationPermissionStatus?.let { return it }

        val value = dataStorePref.getValue("KEY_BEACONS_NOTIFICATION", false).first()
        beaconNotificationPermissionStatus = value
        return value
    }
}
