/*
 * Starts the Adobe mobile SDK and sends user, region, consent and push-token data through
 * AdobeEventService. Login state is mirrored from the global store into a StateFlow by a store
 * observer. A hash ID StateFlow is filled by refreshCostcoHashId, either from a cookie or
 * generated on the device, and the two flows are combined so that every change produces a user
 * update. initEventSequence is the main entry point: it starts that collector, refreshes the hash
 * ID and remote config, starts Adobe once, then sends consent, the push token, the region and the
 * warehouse data with one-second pauses between steps. The other entry points check the shared
 * static isAdobeInitialized flag before they touch the SDK.
 */
package com.eldalix.app.notification.adobe.service

import android.content.Context
import android.content.Intent
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.Identity
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.common.adobe.AdobeInitializer
import com.eldalix.app.common.adobe.AdobeInitializerImpl
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.notification.adobe.event.AdobeEventService
import com.eldalix.app.notification.adobe.remote.AdobeEnvSwitchConfigurationProvider
import com.eldalix.app.notification.adobe.remote.AdobeServiceConfigurationProvider
import com.eldalix.app.notification.adobe.remote.AdobeServiceConfigurationProvider.Config
import com.eldalix.app.notification.adobe.util.LocaleManager
import com.eldalix.app.notification.adobe.util.restart
import com.eldalix.app.notification.util.NotificationInboxUtilImpl.Companion.TAG
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.util.hashid.HashIdUtil
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implementation of [AdobeEventServiceProvider].
 */
class AdobeEventServiceProviderImpl @Inject constructor(
    private val firebaseMessaging: FirebaseMessaging,
    private val adobeInitializer: AdobeInitializer,
    internal val adobeEventService: AdobeEventService,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    internal val localeManager: LocaleManager,
    private val notificationGeneralPreferences: NotificationGeneralPreferences,
    private val adobeServiceConfigurationProvider: AdobeServiceConfigurationProvider,
    private val adobeEnvSwitchConfigurationProvider: AdobeEnvSwitchConfigurationProvider,
    private val cookieUtil: CookieUtil,
    internal val featureFlag: FeatureFlag,
    store: Store<GlobalAppState>,
    private val context: Context,
    internal val passkey: Passkey,
    internal val logger: Logger,
    private val hashIdUtil: HashIdUtil,
    internal val dataStorePrefManager: DataStorePrefManager
) : AdobeEventServiceProvider {
    /**
     * Becomes true once the combined collector has started, so later calls to initEventSequence do
     * not start a second collector.
     */
    private var initAuthObserverIfNeeded = false
    /**
     * Seeded from the store's current login state and then kept in sync by globalAppStateObserver;
     * other code reads it only through isLoggedIn.
     */
    private var _isLoggedIn: MutableStateFlow<Boolean> = MutableStateFlow(store.state.loginState.isLoggedIn)
    /**
     * Read and written under hashIdMutex. While it is true, refreshCostcoHashId returns at once;
     * logout or a failed native generation sets it back to false.
     */
    internal var isHashIdGenerated = false
    /**
     * Holds null until the first hash ID is produced, and an empty string after logout or a failed
     * generation; sendUserUpdate skips both null and empty.
     */
    internal val _costcoHashId = MutableStateFlow<String?>(null)
    internal val costcoHashId: StateFlow<String?> = _costcoHashId
    /**
     * Becomes true after the first updateUserData pass, so a later call with the same warehouse ID
     * and territory returns early.
     */
    private var isUserUpdateSent = false
    /**
     * Set by initEventSequence; the login observer passes it to refreshCostcoHashId.
     */
    internal var currentRegion: String = ""
    private val hashIdMutex = Mutex()

    /**
     * Observes authentication state changes (login/logout).
     */
    private fun addAuthObserver() {
        // Runs in a new scope on the IO dispatcher that is not tied to any lifecycle, so the
        // collector lives as long as the process.
        CoroutineScope(ioDispatcher).launch {
            if (!initAuthObserverIfNeeded) {
                initAuthObserverIfNeeded = true
                // Both StateFlows emit their current value at once, then only distinct changes, so
                // an update is sent at start, on each login flip and when the hash ID changes.
                // This collector never completes.
                combine(isLoggedIn(), costcoHashId) { loggedIn, hashId -> loggedIn to hashId }
                    .collectLatest { (loggedIn, hashId) ->
                    sendUserUpdate(
                        localeManager.getOldWarehouseID() ?: -1,
                        localeManager.getOldWarehouseTerritory(),
                        hashId,
                        Config.sourceRegion,
                        loggedIn
                    )
                }
            }
        }
    }

    // This global state observer manages session-based actions like updating hash IDs.
    private fun globalAppStateObserver(): Observer<GlobalAppState> = Observer { state ->
        when (state) {
            is LoginState -> {
                // Feeds the combine in addAuthObserver, so each login flip also sends a user
                // update.
                _isLoggedIn.value = state.isLoggedIn

                // After logout has reset isHashIdGenerated, this refresh actually runs, using the
                // region from the last initEventSequence.
                if (state.isLoggedIn) {
                    CoroutineScope(ioDispatcher).launch {
                        refreshCostcoHashId(currentRegion)
                    }
                } else {
                    // Clearing the ID to an empty string and resetting the flag lets the next
                    // login generate a fresh ID; the empty value still reaches the collector,
                    // where sendUserUpdate only logs a skip.
                    CoroutineScope(ioDispatcher).launch {
                        _costcoHashId.value = ""
                        isHashIdGenerated = false
                    }
                }

            }

            else -> {}
        }
    }

    /**
     * Runs at injection time. It requests the Firebase token, registers the store observer and, in
     * the cookie mode only, schedules a hash ID refresh after one second using the last stored
     * region.
     */
    init {
        // Initial setup for push token
        setPushIdentifier()

        // Add Costco hashId and logged in status observer
        store.state.addObserver(globalAppStateObserver())

        if (!featureFlag.isAdobeHashIdNativeEnabled()) {
            // Costco hashID observer
            CoroutineScope(ioDispatcher).launch {
                delay(1000)
                refreshCostcoHashId(localeManager.getOldRegion())
            }
        }
    }

    /**
     * Lazy initializes Adobe if region is present.
     */
    private fun initAdobeIfNeeded(currentRegion: String?) {
        // isAdobeInitialized is a static flag on AdobeInitializerImpl, so SDK setup done through
        // any path stops this call from registering the extensions again.
        if (currentRegion != null && !AdobeInitializerImpl.isAdobeInitialized) {
            initializeAdobeExtensions(currentRegion)
        }
    }

    /**
     * Initializes Adobe with all required extensions and starts the lifecycle right after init.
     */
    private fun initializeAdobeExtensions(currentRegion: String) {
        // The flag is set before registration, so another caller reaching initAdobeIfNeeded in the
        // meantime does not register the extensions a second time.
        AdobeInitializerImpl.isAdobeInitialized = true
        logger.debug(TAG, "Init Adobe $currentRegion")

        // Registers eight extensions together in one initialization call.
        val listOfExtensions = listOf(
            Identity.EXTENSION, Target.EXTENSION, Edge.EXTENSION,
            Messaging.EXTENSION, UserProfile.EXTENSION, Lifecycle.EXTENSION,
            Signal.EXTENSION, Consent.EXTENSION
        )

        adobeInitializer.initAdobeWithExtension(
            listOfExtensions,
            true,
            currentRegion
        )
        // Starts a lifecycle session with no additional context data right after registration.
        MobileCore.lifecycleStart(null)
    }

    /**
     * Checks if Adobe notifications call should be continued or not.
     * */
    private fun isAdobeEnabled(): Boolean {
        // Both the remote config switch and the feature flag must be on. Config is refreshed by
        // updateConfig, so the callers run that first.
        return (Config.adobeEnabled && featureFlag.isAdobePushExtensionFlagOn())
    }

    private fun isLoggedIn(): StateFlow<Boolean> {
        return _isLoggedIn.asStateFlow()
    }

    /**
     * Fetches and refreshes the Costco hash ID from the appropriate source.
     *
     * This function uses a feature flag to determine the method for generating the hash ID:
     * 1.  **Native Method (`isAdobeHashIdNativeEnabled = true`):** Generates the ID on-device
     *     from the user's email.
     * 2.  **Legacy Method (`isAdobeHashIdNativeEnabled = false`):** Reads the ID from the
     *     Costco hash ID cookie.
     *
     * The result is stored in the internal `_costcoHashId` state flow.
     *
     * @param region The current user-selected region, used when generating the ID natively.
     *               This parameter is ignored in the legacy method.
     */
    internal suspend fun refreshCostcoHashId(region: String?) {
        // The mutex serializes refreshes from init, from the login observer and from
        // initEventSequence. The first caller does the work, and callers that queued behind it see
        // isHashIdGenerated and return.
        hashIdMutex.withLock {
            if (isHashIdGenerated) {
                logger.debug(TAG, "HashId already generated, skipping...")
                return@withLock
            }

            // In cookie mode only a non-empty cookie sets the value and the flag. A null or empty
            // cookie changes neither, so a later call tries again.
            if (featureFlag.isAdobeHashIdNativeEnabled() == false) {
                delay(1000)
                cookieUtil.getCostcoHashId()?.let {
                    if (it.isNotEmpty()) {
                        _costcoHashId.value = it
                        isHashIdGenerated = true
                        logger.debug(TAG, "Costco HashId cookie refreshed")
                    }
                }
            } else {
                // Generate HashId natively
                val userEmail = passkey.getUserEmail()
                // A missing email is passed to the generator as an empty string.
                val cosudHashId = hashIdUtil.getCostcoHashIdFromUserEmail(userEmail.orEmpty(), region)

                // The generated ID is kept only while the user is logged in. For example, a valid
                // ID produced after logout still clears the flow to an empty string and leaves the
                // flag false.
                if (isLoggedIn().value && !cosudHashId.isNullOrEmpty()) {
                    _costcoHashId.value = cosudHashId
                    isHashIdGenerated = true
                    logger.debug(TAG, "Costco HashId native refreshed")

                } else {
                    // Clear hashId if generation failed or returned empty
                    _costcoHashId.value = ""
                    isHashIdGenerated = false
                    logger.debug(TAG, "HashId generation failed or returned empty")
                }
            }
        }
    }

    /**
     * Resets the Adobe identity map and sends a user update.
     */
    private fun sendIdentityMapResetUserUpdate(
        previousWarehouseId: Int,
        previousWarehouseTerritory: String?,
        sourceRegion: String?
    ) {
        // The identity map is reset before the update, and the update carries an empty hash ID and
        // a logged-out flag for the previous warehouse.
        adobeEventService.resetIdentityMap()
        adobeEventService.updateUserData(
            previousWarehouseId,
            previousWarehouseTerritory,
            "",
            notificationGeneralPreferences.getSelectedRegion(),
            sourceRegion,
            false
        )
    }

    /**
     * Main function to send user data updates to Adobe.
     */
    internal fun sendUserUpdate(
        orgId: Int,
        territory: String?,
        hashID: String?,
        sourceRegion: String?,
        isLoggedIn: Boolean
    ) {
        // Identities, user data and consent are sent in that order only when both conditions hold;
        // for example, isLoggedIn true with hashID "" falls through to the log.
        if (isLoggedIn && !hashID.isNullOrEmpty()) {
            adobeEventService.updateUserIdentities(hashID, isLoggedIn)
            adobeEventService.updateUserData(
                orgId,
                territory,
                hashID,
                notificationGeneralPreferences.getSelectedRegion(),
                sourceRegion,
                isLoggedIn
            )
            // Consent reads the current login flow value, not the isLoggedIn parameter.
            adobeEventService.sendConsent(
                Config.collectConsent,
                Config.adobeEnabled,
                isLoggedIn().value,
                Config.marketingNotificationConsentRequired,
                Config.marketingAuthConsentRequired
            )
        } else {
            logger.debug(TAG, "sendUserUpdate skipped: user is logged out or costcoHashedId is null/empty")
        }
    }

    private fun setPushIdentifier() {
        // The listener runs asynchronously and stores the token in the shared companion pushToken
        // only on success; a failure leaves it empty.
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let { token -> pushToken = token }
            }
        }
    }

    private fun setPushToken() {
        // The token stays empty if Firebase has not answered or has failed, and then nothing is
        // sent to the SDK.
        if (pushToken.isNotEmpty()) {
            MobileCore.setPushIdentifier(pushToken)
        }
    }

    /**
     * Refreshes both remote configurations that Config and isAdobeEnabled read.
     */
    private suspend fun updateConfig() {
        adobeServiceConfigurationProvider.updateConfig()
        adobeEnvSwitchConfigurationProvider.updateConfig()
    }

    private suspend fun updateUserData(
        orgId: Int,
        territory: String,
        sourceRegion: String
    ) {
        // The first call always passes because isUserUpdateSent starts false. A repeat with the
        // same orgId, for example 123, and the same territory returns early. The old values are
        // stored before sending, so a pass that sendUserUpdate skips still counts as sent.
        if (localeManager.getOldWarehouseID() == orgId && localeManager.getOldWarehouseTerritory() == territory && isUserUpdateSent) {
            return
        }
        isUserUpdateSent = true
        localeManager.setOldWarehouseID(orgId)
        localeManager.setOldWarehouseTerritory(territory)

        sendUserUpdate(orgId, territory, costcoHashId.value, sourceRegion, isLoggedIn().value)
    }

    private fun updateUserRegion(
        region: String?,
        sourceRegion: String?,
        isTurnOff: Boolean,
        province: String?,
        orgId: Int,
        territory: String?
    ) {
        // The checks run in order: login and hash ID first, then a null region, then whether the
        // region changed.
        CoroutineScope(ioDispatcher).launch {
            // If logged-out or empty hash ID
            if (!isLoggedIn().value || costcoHashId.value.isNullOrEmpty()) {
                logger.debug(TAG, "updateUserRegion skipped: logged out or hash ID is empty")
                return@launch
            }

            if (region == null) return@launch

            // Skip if the region has not changed
            if (!isRegionChanged(region)) {
                return@launch
            }
            // The new region is stored before the send, so a repeat call with the same region
            // exits at the region-change check.
            localeManager.setOldRegion(region)

            adobeEventService.updateUserIdentities(costcoHashId.value, isLoggedIn().value)
            adobeEventService.updateRegionChange(
                costcoHashId.value,
                region.uppercase(),
                false,
                sourceRegion,
                isTurnOff,
                province,
                isLoggedIn().value,
                orgId,
                territory
            )

        }
    }

    private suspend fun isRegionChanged(region: String): Boolean {
        // The comparison ignores case, so "us" against a stored "US" counts as unchanged.
        return !(localeManager.getOldRegion().equals(region, true))
    }

    /**
     * Every step after starting the collector runs in one launched coroutine. A null region stops
     * the sequence after the hash ID refresh and the config update, and a disabled Adobe stops it
     * before initialization.
     */
    override fun initEventSequence(
        orgId: Int,
        warehouseTerritory: String,
        region: String?
    ) {
        currentRegion = region.toString()
        // Start observer to respond to login/logout changes
        addAuthObserver()

        CoroutineScope(ioDispatcher).launch {
            // Refresh Costco hash ID
            refreshCostcoHashId(currentRegion)

            // Update Adobe & env switch config
            updateConfig()

            // Early exit if region is missing
            if (region == null) return@launch

            // Do nothing if Adobe is disabled or flag is off
            if (!isAdobeEnabled()) {
                return@launch
            }

            // Initialize Adobe (once)
            initAdobeIfNeeded(region)

            // Send consent only now that Adobe exists
            adobeEventService.sendConsent(
                Config.collectConsent,
                Config.adobeEnabled,
                isLoggedIn().value,
                Config.marketingNotificationConsentRequired,
                Config.marketingAuthConsentRequired
            )

            // Fixed one-second pauses separate consent from the push token and region steps, and
            // come again before the warehouse data.
            delay(1000)

            // Set push token only after Adobe init
            setPushToken()

            // Push region update
            updateUserRegion(
                region = region,
                sourceRegion = Config.sourceRegion,
                isTurnOff = false,
                province = notificationGeneralPreferences.getProvince() ?: "",
                orgId = orgId,
                territory = warehouseTerritory
            )

            // Push warehouse / user data
            delay(1000)
            // updateUserRegion launches its own coroutine and returns at once, so this call does
            // not wait for the region update to finish.
            updateUserData(
                orgId = orgId,
                territory = warehouseTerritory,
                sourceRegion = Config.sourceRegion
            )
        }
    }

    /**
     * The config is refreshed first so that isAdobeEnabled sees current values. If no region is
     * stored, initialization is skipped but the response is still passed to the event service.
     */
    override fun sendNotificationHandleResponse(intent: Intent) {
        CoroutineScope(ioDispatcher).launch {
            updateConfig()

            if (isAdobeEnabled()) {
                initAdobeIfNeeded(localeManager.getOldRegion())
                adobeEventService.sendNotificationHandleResponse(intent)
            }
        }
    }

    /**
     * When the SDK is running, the old identity is reset and an anonymous region change follows;
     * otherwise the app is restarted through restart(context).
     */
    override fun sendRegionUpdateOldSandbox(region: String, isTurnOff: Boolean) {
        if (AdobeInitializerImpl.isAdobeInitialized) {
            CoroutineScope(ioDispatcher).launch {
                // Reset identity map and send a user update for the previous warehouse
                val previousWarehouseId: Int = localeManager.getOldWarehouseID() ?: -1
                val previousWarehouseTerritory: String? = localeManager.getOldWarehouseTerritory()
                val sourceRegion: String = Config.sourceRegion

                sendIdentityMapResetUserUpdate(
                    previousWarehouseId,
                    previousWarehouseTerritory,
                    sourceRegion
                )

                // The region change is sent without identity: an empty hash ID, a logged-out flag,
                // orgId -1 and an empty territory.
                adobeEventService.updateRegionChange(
                    "",
                    region.uppercase(),
                    false,
                    Config.sourceRegion,
                    isTurnOff,
                    notificationGeneralPreferences.getProvince() ?: "",
                    false,
                    -1,
                    ""
                )
            }
        } else {
            restart(context)
        }
    }

    /**
     * Consent is re-sent only when the SDK is already initialized; otherwise the call does
     * nothing.
     */
    override fun updateNotificationPermission() {
        if (AdobeInitializerImpl.isAdobeInitialized) {
            adobeEventService.sendConsent(
                Config.collectConsent,
                Config.adobeEnabled,
                isLoggedIn().value,
                Config.marketingNotificationConsentRequired,
                Config.marketingAuthConsentRequired
            )
        }
    }

    companion object {
        /**
         * Shared by all instances. The Firebase callback writes it and setPushToken reads it, so a
         * token fetched by one instance is visible to every instance.
         */
        var pushToken: String = ""
    }
}
