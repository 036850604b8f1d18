/*
 * Configures the Adobe Experience Platform Mobile SDK for push messaging, consent and XDM events,
 * gated by feature flags and by per-region settings kept in DataStore. updateWareHouseConfig is
 * the entry point: on the IO dispatcher it loads the region's enabled, consent and source-region
 * values, registers the SDK extensions once, and then sends consent, region changes and warehouse
 * changes as Edge events. The mutable fields adobeEnabled, consent, sourceRegion and pushToken are
 * shared state, read by the consent helpers and the XDM payload builders. The Firebase push token
 * is requested at construction but is handed to the SDK only inside initAdobe.
 */
package com.eldalix.app.inbox.notifications.adobe

import android.content.Context
import android.content.pm.PackageManager
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.EdgeCallback
import com.adobe.marketing.mobile.EdgeEventHandle
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState
import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.edge.identity.IdentityItem
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.eldalix.app.common.R
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.notification.AdobeConfigurationService
import com.eldalix.app.core.notification.InfobipConfigurationService
import com.eldalix.app.inbox.preferences.InboxGeneralPreferences
import com.eldalix.app.inbox.util.getCollectConsent
import com.eldalix.app.inbox.util.getPushConsent
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

public class AdobeConfigurationServiceImpl @Inject constructor(
    private val generalPreferences: InboxGeneralPreferences,
    private val featureFlag: FeatureFlag,
    private val firebaseMessaging: FirebaseMessaging,
    @ApplicationContext private val context: Context?,
    val dataStorePref: DataStorePref,
    private var appUtils: AppUtils,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val infobipConfigurationService: InfobipConfigurationService,
    private val logger: Logger
) : AdobeConfigurationService {
    /**
     * Loaded from DataStore by updateAdobeConfig; it feeds collect consent and can trigger
     * initAdobe.
     */
    private var adobeEnabled: Boolean = false
    /**
     * In-memory guard, checked under the instance lock in updateWareHouseConfig. Once initAdobe
     * has registered extensions, later calls skip it. The persisted flag in generalPreferences is
     * what survives restarts.
     */
    private var isAdobeInitialized: Boolean = false
    /**
     * Filled asynchronously by setPushIdentifier. It stays empty if the token task fails, and
     * setPushToken skips an empty value.
     */
    private var pushToken: String = ""
    /**
     * Region last stored for the selected region key, used as the old region in identity payloads.
     * It stays "US" until updateAdobeConfig loads a value.
     */
    private var sourceRegion: String = DEFAULT_SOURCE_REGION
    /**
     * Stored consent string, defaulting to "n", which getCollectConsent and getPushConsent combine
     * with the notification settings.
     */
    private var consent: String = "n"

    init {
        // Starts the token request at construction so it has time to complete before initAdobe
        // calls setPushToken.
        setPushIdentifier()
    }

    /**
     * A null hashed id yields a logged-out identity without the id key. A non-null id adds it and
     * marks the identity authenticated. A null region falls back to the default, so (null, null)
     * gives {sourceRegion=US, authenticatedState=loggedOut}.
     */
    private fun getCostcoIdentityPayload(costcoHashedId: String?, region: String?): HashMap<String, String> {
        val regionValue: String = region ?: DEFAULT_SOURCE_REGION

        return if (costcoHashedId == null) {
            hashMapOf(
                "sourceRegion" to regionValue,
                "authenticatedState" to "loggedOut"
            )
        } else {
            hashMapOf(
                "hashedCostcoID" to costcoHashedId,
                "sourceRegion" to regionValue,
                "authenticatedState" to "authenticated"
            )
        }
    }

    /**
     * The identity block carries oldRegion, while application._costco.appUserRegion carries the
     * new region. Version and id come from the app's own package info.
     */
    private fun getRegionUpdateXdmData(
        context: Context,
        costcoHashedId: String?,
        oldRegion: String?,
        appRegion: String?
    ): HashMap<String, Any> {
        val regionUpdateMap: HashMap<String, Any> = hashMapOf(
            "eventType" to "application.regionUpdate",
            "_costco" to hashMapOf(
                "costcoIdentity" to getCostcoIdentityPayload(costcoHashedId, oldRegion)
            ),
            "application" to hashMapOf(
                "name" to appUtils.getAppName(),
                "_costco" to hashMapOf("appUserRegion" to appRegion),
                "version" to context.packageManager.getPackageInfo(context.packageName, 0).versionName,
                "id" to context.packageManager.getPackageInfo(context.packageName, 0).packageName
            ),
            "producedBy" to "mobileSDK"
        )
        return regionUpdateMap
    }

    /**
     * Builds a userUpdate event with the warehouse number as a string, the territory and the
     * current region. The identity uses the old source region. Because context is nullable here,
     * id and version may be null in the map.
     */
    private fun getXDMDataForUserUpdate(
        appWarehouseNum: String,
        territory: String,
        costcoHashedId: String?,
        region: String?,
        oldRegion: String?
    ): HashMap<String, Any> {
        val versionName: String? = context?.packageManager?.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)?.versionName
        val regionUpdateMap: HashMap<String, Any> = hashMapOf(
            "eventType" to "application.userUpdate",
            "producedBy" to "mobileSDK",
            "application" to hashMapOf(
                "_costco" to hashMapOf(
                    "appWarehouseNum" to appWarehouseNum,
                    "appWarehouseTerritory" to territory,
                    "appUserRegion" to region
                ),
                "id" to context?.packageName,
                "name" to appUtils.getAppName(),
                "version" to versionName
            ),
            "_costco" to hashMapOf("costcoIdentity" to getCostcoIdentityPayload(costcoHashedId, oldRegion))
        )
        return regionUpdateMap
    }

    /**
     * Does nothing unless the push-extension flag is on. Both initialized flags are set before
     * registration reports back, so callers treat the SDK as initialized even when the callback
     * later logs an error.
     */
    private fun initAdobe() {
        if (featureFlag.isAdobePushExtensionFlagOn()) {
            val extensions: List<Class<out Extension>> = listOf(
                Identity.EXTENSION,
                Target.EXTENSION,
                Edge.EXTENSION,
                Messaging.EXTENSION,
                UserProfile.EXTENSION,
                Lifecycle.EXTENSION,
                Signal.EXTENSION,
                Consent.EXTENSION
            )

            generalPreferences.setIsAdobeInitialized()
            isAdobeInitialized = true
            // A non-null callback value is an error and is only logged. On success the SDK is
            // configured with the app id from resources, and the ECID is then reported.
            MobileCore.registerExtensions(
                extensions
            ) { callback ->
                if (callback != null) {
                    logger.error(TAG, "Adobe extensions failed: $callback", Exception("Adobe extensions failed: $callback"))
                } else {
                    context?.getString(R.string.adobe_app_id)?.let {
                        MobileCore.configureWithAppID(it)
                        setAdobeECIDPreference()
                    }
                }
            }
            // Runs right after the registration request rather than inside its callback, and only
            // sets a token that has already arrived.
            setPushToken()
        }
    }

    /**
     * Recomputes both consent values from the current notification settings, adobeEnabled and the
     * stored consent string, then sends them to the Consent extension.
     */
    internal fun sendConsent() {
        sendConsentPayload(
            consent = getCollectConsent(generalPreferences.anyNotificationIsOn(), adobeEnabled, consent),
            consentWithPush = getPushConsent(generalPreferences.anyNotificationIsOn(), consent)
        )
    }

    /**
     * Payload shape: consents.marketing.push.val carries the push consent with "push" as
     * preferred, and consents.collect.val carries the collect consent.
     */
    private fun sendConsentPayload(consent: String, consentWithPush: String) {
        val consentMap: Map<String, Any> = mapOf(
            "consents" to mapOf(
                "marketing" to mapOf(
                    "push" to mapOf("val" to consentWithPush),
                    "preferred" to "push"
                ),
                "collect" to mapOf("val" to consent)
            )
        )
        Consent.update(consentMap)
    }

    /**
     * Runs on its own Dispatchers.IO scope, not the injected dispatcher. With collect "y", consent
     * is sent first, then after one second the event is sent with no later consent. With "n", the
     * event is sent and updateXDMData re-sends consent a second after delivery. Any other value
     * sends nothing.
     */
    private fun sendRegionUpdate(costcoHashedId: String?, updatedRegion: String) {
        CoroutineScope(Dispatchers.IO).launch {
            context?.let {
                when (getCollectConsent(generalPreferences.anyNotificationIsOn(), adobeEnabled, consent)) {
                    "y" -> {
                        sendConsent()
                        delay(1000)
                        updateXDMData(
                            getRegionUpdateXdmData(it, costcoHashedId, sourceRegion, updatedRegion),
                            false
                        )
                    }
                    "n" -> updateXDMData(
                        getRegionUpdateXdmData(it, costcoHashedId, sourceRegion, updatedRegion),
                        true
                    )
                }
            }
        }
    }

    /**
     * Marks the injected service as initialized before the ECID lookup. The ECID is forwarded only
     * when it is non-null and non-empty.
     */
    private fun setAdobeECIDPreference() {
        infobipConfigurationService.setAdobeInitialized()
        Identity.getExperienceCloudId { callback ->
            if ((callback?.length ?: 0) > 0) {
                infobipConfigurationService.setAdobeHasECID(callback)
            }
        }
    }

    /**
     * A failed task or a null result leaves pushToken unchanged.
     */
    private fun setPushIdentifier() {
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let {
                    pushToken = it
                }
            }
        }
    }

    private fun setPushToken() {
        if (pushToken.isNotEmpty()) {
            MobileCore.setPushIdentifier(pushToken)
        }
    }

    /**
     * Only "US" and "CA" have keys. Any other selected region keeps the previous field values.
     * Each first() suspends until DataStore emits its current value.
     */
    private suspend fun updateAdobeConfig() {
        when (generalPreferences.getSelectedRegion()) {
            "US" -> {
                adobeEnabled = dataStorePref.getValue(
                    "isAdobeEnabled_US",
                    false
                ).first()
                consent = dataStorePref.getValue(
                    "consent_US",
                    "n"
                ).first()
                sourceRegion = dataStorePref.getValue(
                    "sourceRegion_US",
                    DEFAULT_SOURCE_REGION
                ).first()
            }
            "CA" -> {
                adobeEnabled = dataStorePref.getValue(
                    "isAdobeEnabled_CA",
                    false
                ).first()
                consent = dataStorePref.getValue(
                    "consent_CA",
                    "n"
                ).first()
                sourceRegion = dataStorePref.getValue(
                    "sourceRegion_CA",
                    DEFAULT_SOURCE_REGION
                ).first()
            }
        }
    }

    /**
     * If the warehouse and territory are unchanged, only consent is refreshed. Otherwise the new
     * values are saved first, and a userUpdate event goes out only when collect consent is "y",
     * with the selected region as the new region and sourceRegion as the old one.
     */
    private fun updateWareHouseDetails(wareHouseId: Int, territory: String, costcoHashedId: String?) {
        if (generalPreferences.getWarehouseId() == wareHouseId && generalPreferences.getWarehouseTerritory() == territory) { // Update recent Consent State
            sendConsent()
        } else {
            generalPreferences.setWarehouseId(wareHouseId)
            generalPreferences.setWarehouseTerritory(territory)
            when (getCollectConsent(generalPreferences.anyNotificationIsOn(), adobeEnabled, consent)) {
                "y" -> updateXDMData(
                    getXDMDataForUserUpdate(wareHouseId.toString(), territory, costcoHashedId, generalPreferences.getSelectedRegion(), sourceRegion),
                    false
                )
            }
        }
    }

    /**
     * Inside the callback, the bare sendConsent is the Boolean parameter, while sendConsent()
     * calls the method. When the flag is true, consent is re-sent one second after Edge reports
     * completion.
     */
    private fun updateXDMData(regionUpdateXdmData: HashMap<String, Any>, sendConsent: Boolean) {
        Edge.sendEvent(
            ExperienceEvent.Builder()
                .setXdmSchema(regionUpdateXdmData)
                .build(),
            object : EdgeCallback {
                override fun onComplete(data: List<EdgeEventHandle?>?) {
                    // Re-send consent shortly after the event has been delivered, if requested
                    CoroutineScope(Dispatchers.IO).launch {
                        if (sendConsent) {
                            delay(1000)
                            sendConsent()
                        }
                    }
                }

                fun onResponse(data: Map<String, Any>?) {
                }
            }
        )
    }

    /**
     * The first region seen is only stored. A later region that differs ignoring case is stored
     * and sent uppercased, so old "us" and new "ca" stores "ca" and sends "CA". A null region or
     * the same region does nothing. The event's old region comes from sourceRegion, not from the
     * stored old region.
     */
    override fun changeRegionListener(
        region: String?,
        province: String?,
        costcoHashId: String?
    ) {
        region?.let {
            when {
                generalPreferences.getOldRegion().isEmpty() -> {
                    generalPreferences.setOldRegion(it)
                }
                !generalPreferences.getOldRegion().equals(it, ignoreCase = true) -> {
                    generalPreferences.setOldRegion(it)
                    sendRegionUpdate(costcoHashId, it.uppercase())
                }
            }
        }
    }

    override fun updateMemberTypeTags(memberTypeSet: Set<String>) {
        TODO("Not yet implemented")
    }

    override fun updateNotificationPermission() {
    }

    /**
     * Only a logged-in user with a non-null hash is sent, as an authenticated, primary item in the
     * "costcoHashedID" namespace. Logging out sends nothing here.
     */
    override fun updateUserIdentity(isLoggedIn: Boolean, costcoHashedId: String?) {
        if (isLoggedIn && costcoHashedId != null) {
            val identityItem = IdentityItem(costcoHashedId, AuthenticatedState.AUTHENTICATED, true)
            val identityMap = IdentityMap()
            identityMap.addItem(identityItem, "costcoHashedID")
            Identity.updateIdentities(identityMap)
        }
    }

    override fun updateUserTypeTags(userTypeSet: Set<String>) {
        TODO("Not yet implemented")
    }

    /**
     * Order matters. Region config must load before the init check, because adobeEnabled decides
     * it. Consent, region and warehouse updates then run only if the persisted initialized flag is
     * set.
     */
    override fun updateWareHouseConfig(
        wareHouseId: Int,
        territory: String,
        costcoHashedId: String?,
        region: String?
    ) {
        if (featureFlag.isDynamicPushProviderEnabled()) {
            CoroutineScope(ioDispatcher).launch {
                updateAdobeConfig()
                // Concurrent calls launch separate coroutines, so locking on the instance makes
                // the check and initialization one step.
                synchronized(this@AdobeConfigurationServiceImpl) {
                    // The persisted flag lets later launches initialize even when adobeEnabled is
                    // currently false.
                    if (!isAdobeInitialized && (adobeEnabled || generalPreferences.isAdobeInitialized())) {
                        initAdobe()
                    }
                }
                if (generalPreferences.isAdobeInitialized()) {
                    // The initial consent is sent once per install, tracked in preferences.
                    if (!generalPreferences.isConsentInitialized()) {
                        generalPreferences.setIsConsentInitialized()
                        sendConsent()
                    }
                    changeRegionListener(region, territory, costcoHashedId)
                    // Leaves one second between region handling and the warehouse update.
                    delay(1000)
                    updateWareHouseDetails(wareHouseId, territory, costcoHashedId)
                }
            }
        }
    }

    /**
     * TAG labels log entries, and DEFAULT_SOURCE_REGION is the fallback whenever no region is
     * known.
     */
    public companion object {
        private const val TAG = "AdobeConfigurationService"
        private const val DEFAULT_SOURCE_REGION = "US"
    }
}
