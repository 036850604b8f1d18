package com.eldalix.app.storage.datastore

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

// Suspending and flow-returning getters for deal, delivery, distribution, Firebase,
// FSA and geofencing preferences. Most of them keep the value read from DataStorePref
// on first use and return it from then on.
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
) : DataStorePrefManager {

    /**
     * Each of these fields stays null until its getter first reads DataStorePref. Nothing in this
     * class resets them, so values stored after that first read are not returned by the getters.
     */
    private var currentDeliveryZipCode: String? = null

    private var currentDealStartNotificationPermissionStatus: Boolean? = null

    private var currentDistributionCenterChoice: String? = null

    private var currentDistributionCenterChoicePickUp: String? = null

    private var currentFirebaseLocale: String? = null
    private var currentFirebaseTestConfiguration: String? = null
    private var currentFirebaseTestEnvironment: String? = null

    private var currentFsaChdiExceptionResponseType: String? = null
    private var currentFsaChdResponseType: String? = null

    override suspend fun getDeliveryZipCode(
        keyType: String,
        defaultValue: String,
    ): String {
        return if (currentDeliveryZipCode != null) {
            // The kept value is shared by every keyType: after the first call, a different keyType
            // still gets the first key's value. A kept empty string gives this call's defaultValue
            // instead.
            currentDeliveryZipCode!!.ifEmpty { defaultValue }
        } else {
            currentDeliveryZipCode = dataStorePref.getValue(
                key = "DeliveryCode$keyType",
                defaultValue = defaultValue,
            ).first()
            // On the first read a stored empty string is returned as is; only later calls swap it
            // for defaultValue.
            currentDeliveryZipCode!!
        }
    }

    /**
     * Unlike getDeliveryZipCode, this reads DataStorePref on every collection and keeps nothing,
     * so later writes are seen. Equal consecutive values are emitted once.
     */
    override fun getDeliveryPostalCodeFlow(regionKey: String): Flow<String> {
        return dataStorePref.getValue(
            key = "DeliveryCode$regionKey",
            defaultValue = "",
        )
            .distinctUntilChanged()
    }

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
     * Not kept: each call reads the stored value again, with 0 when the key is absent.
     */
    override suspend fun getGeofenceAccountPromptResetCount(): Int = dataStorePref.getValue("KEY_GEOFENCING_ACCOUNT_PROMPT_RESET_COUNT", 0).first()
    override suspend fun getGeofenceAccountPromptLastAskedEpochDay(): Long =
        dataStorePref.getValue("KEY_GEOFENCING_ACCOUNT_PROMPT_LAST_ASKED_EPOCH_DAY", 0L).first()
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
            // With no stored value this gives "QA", and that is then kept.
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
    override suspend fun getFsaChdiException(): String {
        return if (currentFsaChdiExceptionResponseType != null) {
            currentFsaChdiExceptionResponseType!!
        } else {
            // The default here is the string "0", not an empty string.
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
     * Read on every call; an absent key counts as onboarding in progress.
     */
    override suspend fun getGeoFenceOnboardingInProgress(): Boolean {
        return dataStorePref.getValue("KEY_IS_GEOFENCE_ONBOARDING_IN_PROGRESS", true).first()
    }
}
