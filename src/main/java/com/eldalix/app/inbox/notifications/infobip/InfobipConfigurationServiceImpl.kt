/*
 * Keeps an Infobip installation and user in step with app state. Several override methods write
 * entries into one shared attribute map, copy it onto the installation and save it through
 * MobileMessaging. Tag updates instead fetch the remote user, merge in the new tags and save the
 * user back. At construction, a coroutine on the IO dispatcher sets push registration, either from
 * a remote per-region config flow when a feature flag allows it or unconditionally otherwise.
 * Saves report only through callbacks that log, so callers get no result.
 */
package com.eldalix.app.inbox.notifications.infobip

import androidx.collection.ArrayMap
import com.eldalix.app.common.configuration.NotificationRemoteRepository
import com.eldalix.app.core.notification.InfobipConfigurationService
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.ui.featureflag.FeatureFlag
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
    private val generalPreferences: NotificationGeneralPreferences,
    private val featureFlag: FeatureFlag,
    private val mobileMessaging: MobileMessaging,
    private val notificationRemoteRepository: NotificationRemoteRepository
) : InfobipConfigurationService {

    companion object {
        internal val  TAG = InfobipConfigurationServiceImpl::class.java.simpleName
        private const val PUSH_NOTIFICATION_KEY_ADOBE_INITIALIZED = "hasExtensions"
        private const val PUSH_NOTIFICATION_KEY_HAS_ECID = "hasECID"
        private const val PUSH_NOTIFICATION_KEY_REGION = "Region"
        private const val PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER = "HmWhsNbr"
        private const val PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY = "HmWhsTerr"
        private const val PUSH_NOTIFICATION_KEY_SYSTEM_PUSH_NOTIFICATIONS = "systemPushNotifications"
        private const val PUSH_NOTIFICATION_KEY_PROVINCE = "province"
    }

    /**
     * Accumulates every attribute written so far, and each save sends the whole map, so a region
     * set earlier is still sent when a warehouse update saves later.
     */
    private val customDataMap: MutableMap<String, CustomAttributeValue> = ArrayMap()

    /**
     * One installation object is reused for every save, so the push-registration value set by the
     * init coroutine goes out with later attribute saves too.
     */
    internal var installation: Installation = Installation()
    init {
        CoroutineScope(Dispatchers.IO).launch {
            if (featureFlag.isDynamicPushProviderEnabled()) {
                val flow = notificationRemoteRepository.fetchNotificationsServiceFromConfig()
                // Each config emission re-reads the selected region and saves the installation
                // again, so a changed remote config takes effect without restarting the app.
                flow.collectLatest { service ->
                    // The config switches Infobip per region (us, ca, pr); the selected region's
                    // entry is read.
                    val infobip = service.services?.infobip
                    // For example, "PR" reads infobip.pr.enabled, while any value other than "CA"
                    // or "PR" falls back to the us entry.
                    val regionConfig = when (generalPreferences.selectedRegion) {
                        "CA" -> infobip?.ca?.enabled
                        "PR" -> infobip?.pr?.enabled
                        else -> infobip?.us?.enabled
                    }
                    // A missing services block, region entry or enabled flag all resolve to false,
                    // which turns push registration off.
                    installation.isPushRegistrationEnabled = regionConfig ?: false
                    saveInstallation(installation)
                }
            } else {
                // This branch does not save, so the value reaches Infobip only with the next
                // saveInstallation call made by another method.
                installation.isPushRegistrationEnabled = true
            }
        }
    }

    /**
     * Merging happens inside the fetch callback. Existing tags {gold} plus new {exec} become
     * {gold, exec}, and duplicates collapse when the list is turned back into a set. If the
     * fetched user has no tags, the new set replaces them. Tags are only ever added here, never
     * removed, and a failed fetch logs and saves nothing.
     */
    private fun fetchAndSaveUser(tagNames: Set<String>): User? {
        var user: User? = User()
        mobileMessaging.fetchUser(object : MobileMessaging.ResultListener<User?>() {
            override fun onResult(result: Result<User?, MobileMessagingError>) {
                if (result.isSuccess) {
                    user = result.data
                    val userTags = user?.tags;
                    userTags?.let {
                        val tagList = userTags.toList().toMutableList()
                        tagNames.forEach { tagName -> tagList.add(tagName) }
                        user?.tags = tagList.toMutableSet()
                        user?.let { saveUser(it) }
                        Timber.tag(TAG).d("Done saving user data")
                    } ?: run {
                        user?.tags = tagNames
                        user?.let { saveUser(it) }
                    }
                } else {
                    Timber.tag(TAG).e("Error saving user data%s", result.error.message)
                }
            }
        })
        return user
    }

    /**
     * Both outcomes are only logged; the installation is not retried or rolled back.
     */
    private fun saveInstallation(installation: Installation) {
        mobileMessaging.saveInstallation(installation, object :
            MobileMessaging.ResultListener<Installation?>() {
            override fun onResult(result: Result<Installation?, MobileMessagingError>) {
                if (result.isSuccess) {
                    Timber.tag(TAG).e(TAG, "Done saving push status")
                } else {
                    Timber.tag(TAG).e(TAG, "Failed to save push status %s", result.error.message)
                }
            }
        })
    }
    internal fun saveUser(user: User) {
        mobileMessaging.saveUser(user, object : MobileMessaging.ResultListener<User?>() {
            override fun onResult(result: Result<User?, MobileMessagingError>) {
                if (result.isSuccess) {
                    Timber.tag(TAG).d("Done saving user data")
                } else {
                    Timber.tag(TAG).e("Error saving user data%s", result.error.message)
                }
            }
        })
    }

    /**
     * With the flag off, or with wareHouseId -1 and an empty territory, no warehouse keys are
     * written, but entries set earlier stay in the map and the installation is still saved.
     */
    private fun updateWareHouseDetails(wareHouseId: Int, territory: String) {
        // Only send a warehouse if flag is on
       if (featureFlag.isInboxHomeWarehouseFlagOn()) {
            if (wareHouseId != -1) {
                customDataMap[PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER] = CustomAttributeValue(wareHouseId.toString())
            }
            if (territory.isNotEmpty()) {
                customDataMap[PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY] = CustomAttributeValue(territory)
            }
        }
        installation.customAttributes = customDataMap;
        saveInstallation(installation)
    }

    /**
     * A null or empty region returns without saving. Locale.CANADA.country is "CA", so only Canada
     * keeps a province, and a null province leaves the previous one in place. Every other region
     * clears the province to an empty string.
     */
    override fun changeRegionListener(region: String?, province: String?) {
        if (!region.isNullOrEmpty()) {
            customDataMap[PUSH_NOTIFICATION_KEY_REGION] = CustomAttributeValue (region)
            if (region == Locale.CANADA.country) {
                province?.let {
                    customDataMap[PUSH_NOTIFICATION_KEY_PROVINCE] = CustomAttributeValue (province)
                }
            } else {
                customDataMap[PUSH_NOTIFICATION_KEY_PROVINCE] = CustomAttributeValue ("")
            }
            installation.customAttributes = customDataMap;
            saveInstallation(installation)
        }
    }

    override fun setAdobeHasECID(ecid: String) {
        // Only a true flag is sent; the ecid value itself is not stored.
        customDataMap[PUSH_NOTIFICATION_KEY_HAS_ECID] = CustomAttributeValue(true)
        installation.customAttributes = customDataMap
        saveInstallation(installation)
    }

    override fun setAdobeInitialized() {
        customDataMap[PUSH_NOTIFICATION_KEY_ADOBE_INITIALIZED] = CustomAttributeValue (true)
        installation.customAttributes = customDataMap;
        saveInstallation(installation)
    }

    /**
     * Member-type and user-type tags share one merge path, so both land in the same user tag set.
     */
    override fun updateMemberTypeTags(memberTypeSet: Set<String>) {
        fetchAndSaveUser(memberTypeSet)
    }

    override fun updateNotificationPermission() {
        // Stores whether generalPreferences reports any notification as on, refreshed each time
        // this is called.
        customDataMap[PUSH_NOTIFICATION_KEY_SYSTEM_PUSH_NOTIFICATIONS] = CustomAttributeValue (generalPreferences.anyNotificationIsOn())
        installation.customAttributes = customDataMap
        saveInstallation(installation)
    }

    override fun updateUserTypeTags(userTypeSet: Set<String>) {
        fetchAndSaveUser(userTypeSet)
    }

    /**
     * Delegates directly, so the feature flag check and the -1 and empty-territory rules in
     * updateWareHouseDetails apply.
     */
    override fun updateWareHouseConfig(wareHouseId: Int, territory: String) {
        updateWareHouseDetails(wareHouseId, territory)
    }
}
