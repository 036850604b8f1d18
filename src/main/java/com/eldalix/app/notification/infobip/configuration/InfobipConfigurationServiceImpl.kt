package com.eldalix.app.notification.infobip.configuration

import androidx.collection.ArrayMap
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.common.configuration.NotificationRemoteRepository
import com.eldalix.app.common.configuration.NotificationService
import com.eldalix.app.core.notification.InfobipConfigurationService
import com.eldalix.app.ui.featureflag.FeatureFlag
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.infobip.mobile.messaging.CustomAttributeValue
import org.infobip.mobile.messaging.Installation
import org.infobip.mobile.messaging.MobileMessaging
import org.infobip.mobile.messaging.User
import org.infobip.mobile.messaging.mobileapi.MobileMessagingError
import org.infobip.mobile.messaging.mobileapi.Result
import timber.log.Timber

class InfobipConfigurationServiceImpl @Inject constructor(
    internal val generalPreferences: NotificationGeneralPreferences,
    private val featureFlag: FeatureFlag,
    private val mobileMessaging: MobileMessaging,
    private val notificationRemoteRepository: NotificationRemoteRepository,

    ) : InfobipConfigurationService {
    internal var infobipEnabled = false
    /**
     * Every save below sends this whole map, so attributes set by earlier calls are sent again
     * with each update.
     */
    private val customDataMap: MutableMap<String, CustomAttributeValue> =
        ArrayMap()// Map to store custom attributes like warehouse details

    /**
     * This local object carries the push registration flag and custom attributes that every
     * saveInstallation call sends.
     */
    internal var installation = Installation()


    companion object {

        private val TAG = InfobipConfigurationServiceImpl::class.java.simpleName


        private const val PUSH_NOTIFICATION_KEY_ADOBE_INITIALIZED = "hasExtensions"
        private const val PUSH_NOTIFICATION_KEY_HAS_ECID = "hasECID"
        private const val PUSH_NOTIFICATION_KEY_ECID = "ECID"
        private const val PUSH_NOTIFICATION_KEY_REGION = "Region"
        private const val PUSH_NOTIFICATION_KEY_PROVINCE = "province"
        private const val PUSH_NOTIFICATION_KEY_SYSTEM_PUSH_NOTIFICATIONS =
            "systemPushNotifications"
        private const val PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER = "HmWhsNbr"
        private const val PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY = "HmWhsTerr"
    }

    init {
        // The collection runs in its own IO scope for as long as the config flow emits. Until the
        // first emission plus the 2000 ms delay, infobipEnabled stays false, so every update
        // method below does nothing.
        CoroutineScope(Dispatchers.IO).launch {
            val response = notificationRemoteRepository.fetchNotificationsServiceFromConfig()

            // With collectLatest, a newer config emission cancels the block still waiting in
            // delay, so only the latest settings are applied.
            response.collectLatest { notificationSettings: NotificationService ->
                delay(2000)
                // Any region other than US, CA or PR leaves infobipEnabled and the push
                // registration flag at their previous values and skips cleanUp.
                when (generalPreferences.selectedRegion) {
                    "US" -> {
                        // Comparing with true treats a missing services, infobip or region entry
                        // as disabled.
                        infobipEnabled = notificationSettings.services?.infobip?.us?.enabled == true
                        installation.isPushRegistrationEnabled = infobipEnabled
                        // cleanUp runs on every emission that reports Infobip as disabled, not
                        // only when it changes from enabled to disabled.
                        if (!infobipEnabled) {
                            cleanUp()
                        }
                    }

                    "CA" -> {
                        infobipEnabled = notificationSettings.services?.infobip?.ca?.enabled == true
                        installation.isPushRegistrationEnabled = infobipEnabled
                        if (!infobipEnabled) {
                            cleanUp()
                        }
                    }

                    "PR" -> {
                        infobipEnabled = notificationSettings.services?.infobip?.pr?.enabled == true
                        installation.isPushRegistrationEnabled = infobipEnabled
                        if (!infobipEnabled) {
                            cleanUp()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clean up when Infobip is disabled for a region
     *
     * This function resets all custom attributes for PN to their default values
     * and depersonalizes the installation
     */
    internal fun cleanUp() {
        // All eight keys are reset to false or "" so that no region, ECID or warehouse value stays
        // on the installation. The installation is saved before depersonalization starts, but both
        // calls are asynchronous.
        customDataMap[PUSH_NOTIFICATION_KEY_ADOBE_INITIALIZED] = CustomAttributeValue(false)
        customDataMap[PUSH_NOTIFICATION_KEY_HAS_ECID] = CustomAttributeValue(false)
        customDataMap[PUSH_NOTIFICATION_KEY_ECID] = CustomAttributeValue("")
        customDataMap[PUSH_NOTIFICATION_KEY_REGION] = CustomAttributeValue("")
        customDataMap[PUSH_NOTIFICATION_KEY_PROVINCE] = CustomAttributeValue("")
        customDataMap[PUSH_NOTIFICATION_KEY_SYSTEM_PUSH_NOTIFICATIONS] = CustomAttributeValue(false)
        customDataMap[PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER] = CustomAttributeValue("")
        customDataMap[PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY] = CustomAttributeValue("")
        installation.customAttributes = customDataMap
        saveInstallation(installation)
        dePersonalize()
    }

    /**
     * Depersonalizes the current installation
     *
     * This function removes user-specific data from the installation
     */
    private fun dePersonalize() {
        // The registration id comes from the SDK's current installation, not from the local
        // installation field.
        mobileMessaging.depersonalizeInstallation(mobileMessaging.installation.pushRegistrationId,
            object : MobileMessaging.ResultListener<Any?>() {
                override
                /**
                 * Callback triggered when the depersonalization operation is completed.
                 *
                 * @param result The [Result] of the depersonalization operation.
                 * Contains success status and potential error information.
                 */
                fun onResult(result: Result<Any?, MobileMessagingError>) {
                    if (result.isSuccess) {
                        Timber.tag(TAG).e(
                            "Profile Depersonalized"
                        )
                    } else {
                        Timber.tag(TAG).e(
                            "Failed to depersonalize %s",
                            result.error.message
                        )
                    }
                }
            })
    }


    /**
     * Fetches the current user's data asynchronously and adds new tags to the user's existing tags,
     * then saves the user.
     *
     * @param tags A set of string tags to be added to the user's profile.
     * @return The current user reference; since the fetch completes asynchronously this is usually
     * still the empty [User] object.
     */
    private fun fetchAndSaveUser(tags: Set<String>): User? {
        // The callback replaces this only when the fetch succeeds. The returned value is whatever
        // the variable holds when the method returns.
        var user: User? = User()
        mobileMessaging.fetchUser(object : MobileMessaging.ResultListener<User?>() {
            override fun onResult(result: Result<User?, MobileMessagingError>) {
                if (result.isSuccess) {
                    user = result.data
                    //Add to existing tags
                    val tmpTagArrayList = user?.tags?.toMutableList()
                    tags.forEach { tag -> tmpTagArrayList?.add(tag) }
                    if (tmpTagArrayList != null) {
                        user?.tags = tmpTagArrayList.toMutableSet()
                        user?.let { saveUser(it) }
                        Timber.tag(TAG).d("Done saving user data")
                    } else {
                        user?.tags = tags
                        user?.let { saveUser(it) }
                    }

                } else {
                    Timber.tag(TAG).e(
                        "Error saving user data%s",
                        result.error.message
                    )
                }
            }
        })

        return user
    }

    /**
     * Saves the given Installation object to the server.
     *
     * @param installation The Installation object to be saved.
     */
    private fun saveInstallation(installation: Installation) {
        mobileMessaging.saveInstallation(
            installation,
            object : MobileMessaging.ResultListener<Installation?>() {
                override
                /**
                 * Callback triggered when the saveInstallation operation completes.
                 *
                 * @param  result The [Result] of the saveInstallation operation.
                 *                Contains success status and potential error information.
                 */
                        fun onResult(result: Result<Installation?, MobileMessagingError>) {
                    if (result.isSuccess) {
                        Timber.tag(TAG).e(
                            "Done saving push status"
                        )
                    } else {
                        Timber.tag(TAG).e(
                            "Failed to save push status %s", result.error.message
                        )
                    }
                }
            })
    }

    /**
     * Saves the given User object to the server.
     *
     * @param user The User object to be saved.
     */
    internal fun saveUser(user: User) {
        mobileMessaging.saveUser(user, object : MobileMessaging.ResultListener<User?>() {
            override
            /**
             * Callback triggered when the saveUser operation completes.
             *
             * @param  result The [Result] of the saveUser operation.
             *                Contains success status and potential error information.
             */
                    fun onResult(result: Result<User?, MobileMessagingError>) {
                if (result.isSuccess) {
                    Timber.tag(TAG).d("Done saving user data")
                } else {
                    Timber.tag(TAG).e("Error saving user data%s", result.error.message)
                }
            }
        })
    }

    /**
     * Updates the customDataMap with valid warehouse details.
     * If valid non-default values exist, they are updated in the installation object.
     *
     * @param wareHouseId The home warehouse number, -1 if not set.
     * @param territory The home warehouse territory, empty if not set.
     */
    private fun updateWareHouseDetails(wareHouseId: Int, territory: String) {
        if (infobipEnabled) {
            if (featureFlag.isInboxHomeWarehouseFlagOn()) {
                // Add homeWhsNbr and territory to custom attributes if valid
                if (wareHouseId != -1) {
                    customDataMap[PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER] =
                        CustomAttributeValue(wareHouseId.toString())
                }
                if (territory.isNotEmpty()) {
                    customDataMap[PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY] =
                        CustomAttributeValue(territory)
                }
            }
            // The installation is saved even when the feature flag is off, sending the existing
            // map unchanged.
            installation.customAttributes = customDataMap
            saveInstallation(installation)
        }
    }

    /**
     * Listener for changes in the region and province.
     *
     * @param region The new region value.
     * @param province The new province value.
     */
    override fun changeRegionListener(region: String?, province: String?) {
        // A null or empty region is ignored and nothing is saved.
        if (infobipEnabled && region != null && region != "") {
            customDataMap[PUSH_NOTIFICATION_KEY_REGION] = CustomAttributeValue(region)
            // Locale.CANADA.country is "CA", so a province is kept only for Canada. A null
            // province there leaves the previous province in place.
            if (region == Locale.CANADA.country) {
                province?.let { customDataMap[PUSH_NOTIFICATION_KEY_PROVINCE] = CustomAttributeValue(it) }
            } else {
                // For any other region, the province is cleared so that a value from an earlier
                // Canadian selection does not stay.
                customDataMap[PUSH_NOTIFICATION_KEY_PROVINCE] = CustomAttributeValue("")
            }
            installation.customAttributes = customDataMap
            saveInstallation(installation)
        }
    }



    /**
     * Sets Adobe ECID to the installation.
     *
     * @param ecid The Adobe ECID.
     */
    override fun setAdobeHasECID(ecid: String) {
        if (infobipEnabled) {
            customDataMap[PUSH_NOTIFICATION_KEY_HAS_ECID] = CustomAttributeValue(true)
            customDataMap[PUSH_NOTIFICATION_KEY_ECID] = CustomAttributeValue(ecid)
            installation.customAttributes = customDataMap
            saveInstallation(installation)
        }
    }

    /**
     * Listener for Adobe initialization.
     */
    override fun setAdobeInitialized() {
        if (infobipEnabled) {
            customDataMap[PUSH_NOTIFICATION_KEY_ADOBE_INITIALIZED] = CustomAttributeValue(true)
            installation.customAttributes = customDataMap
            saveInstallation(installation)
        }
    }

    /**
     * Adds member type tags to the user's existing tags.
     *
     * @param memberTypeSet A set of member types to add as tags.
     */
    override fun updateMemberTypeTags(memberTypeSet: Set<String>) {
        if (infobipEnabled) {
            // The result is not used. The fetch, merge and save all happen in the asynchronous
            // callback.
            fetchAndSaveUser(memberTypeSet)
        }
    }

    /**
     * Updates the system notification permission attribute from the general preferences.
     */
    override fun updateNotificationPermission() {

        if (infobipEnabled) {
            customDataMap[PUSH_NOTIFICATION_KEY_SYSTEM_PUSH_NOTIFICATIONS] =
                CustomAttributeValue(generalPreferences.anyNotificationIsOn())
            installation.customAttributes = customDataMap
            saveInstallation(installation)
        }
    }

    /**
     * Adds user type tags to the user's existing tags.
     *
     * @param userTypeSet A set of user types to add as tags.
     */
    override fun updateUserTypeTags(userTypeSet: Set<String>) {
        if (infobipEnabled) {
            fetchAndSaveUser(userTypeSet)
        }
    }

    /**
     * Updates warehouse configuration in the installation.
     *
     * @param wareHouseId The home warehouse number, -1 if not set.
     * @param territory The home warehouse territory, empty if not set.
     */
    override fun updateWareHouseConfig(wareHouseId: Int, territory: String) {

        if (infobipEnabled) {

            // updateWareHouseDetails checks infobipEnabled again, so it stays a no-op if it is
            // reached through another path while Infobip is disabled.
            updateWareHouseDetails(wareHouseId, territory)
        }
    }
}
