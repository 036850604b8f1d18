/*
 * Sets up and drives the app's push notifications through Firebase Messaging and the Infobip
 * MobileMessaging SDK. Construction runs init, which creates the high-importance notification
 * channel, configures the SDK builder without display notifications, listens for region changes
 * and forwards the FCM token to the SDK. State in the members (customDataMap, warehouseId,
 * territory, user, installation) builds up across calls. Each update method writes into that state
 * and then saves the whole installation or user through asynchronous MobileMessaging calls that
 * only log their outcome. The intent helpers read the url and message id from the message bundle
 * that the SDK puts into the launching intent.
 */
package com.eldalix.app.android.ui.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.collection.ArrayMap
import androidx.core.app.NotificationManagerCompat
import com.eldalix.app.android.R
import com.eldalix.app.account.utils.MembershipTypeTag
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appreview.targetuser.model.UserType
import com.eldalix.app.android.data.inbox.model.TYPE
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.storage.database.entity.DigitalCardType
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import org.infobip.mobile.messaging.CustomAttributeValue
import org.infobip.mobile.messaging.Installation
import org.infobip.mobile.messaging.Message
import org.infobip.mobile.messaging.MobileMessaging
import org.infobip.mobile.messaging.NotificationSettings
import org.infobip.mobile.messaging.User
import org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService
import org.infobip.mobile.messaging.logging.MobileMessagingLogger
import org.infobip.mobile.messaging.mobileapi.MobileMessagingError
import org.infobip.mobile.messaging.mobileapi.Result
import org.json.JSONException

@Singleton
class PushNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context?,
    private val localeManager: LocaleManager,
    private val generalPreferences: GeneralPreferences,
    private val analyticsManager: AnalyticsManager,
    private val firebaseMessaging: FirebaseMessaging,
    private val mobileMessaging: MobileMessaging,
    private val notificationManager: NotificationManager,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val notificationSettings: NotificationSettings.Builder,
    private val infobipNotificationBuilder: MobileMessaging.Builder?,
    private val featureFlag: FeatureFlag,
) {
    /**
     * The custom attributes sent with the installation. An entry stays until it is overwritten, or
     * removed as the region listener does with the warehouse keys.
     */
    private val customDataMap: MutableMap<String, CustomAttributeValue> = ArrayMap()
    /**
     * -1 means no home warehouse is known, and updateCustomAttributes then leaves the number key
     * out. An empty territory is skipped the same way.
     */
    private var warehouseId = -1
    private var territory = ""
    /**
     * The user and installation live as long as this object, so tags and the push-registration
     * flag carry over between saves.
     */
    private var user = User()
    private var installation = Installation()

    /**
     * Runs during construction, so channel creation and the token fetch start as soon as the
     * singleton is built.
     */
    init {
        init()
    }

    /**
     * Merges instead of replacing: tags from earlier calls stay, so updateMemberTypeTags and
     * updateUserTypeTags together build one set. Because it is a Set, repeated tags appear once.
     */
    private fun addTags(tagNames: Set<String>) {
        if (user.tags != null) {
            user.tags?.addAll(tagNames)
        } else {
            user.tags = tagNames
        }
    }

    /**
     * Notification channels exist only on API 26 and above. The channel id resource is the same
     * one isSystemNotificationOn looks up, so changing it affects both.
     */
    private fun createNotificationChannelIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context!!.getString(R.string.PrettyPlease_Header_Offers)
            val channel = NotificationChannel(
                context.getString(R.string.push_notification_channel_id),
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            //set color to the specific light on device
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Each read builds fresh settings from the shared builder. Tapping a notification opens
     * MainActivity, and several notifications can be shown at once.
     */
    private val infobipNotification: NotificationSettings
        get() = notificationSettings
            .withCallbackActivity(MainActivity::class.java)
            .withMultipleNotifications()
            .withDefaultIcon(R.drawable.ic_notification)
            .build()

    /**
     * The member type tag of a card: the account's MembershipTypeTag
     * names, chosen by kind and tier as DmcCardTypeUtils.getCardType does (business kinds by
     * their tier, every other kind executive or gold star).
     */
    private fun getCardTypeTag(type: DigitalCardType): String {
        val isExecutive = type.tierName == "EXECUTIVE"
        // Example: kindCode "ABUS" with tier "EXECUTIVE" gives BusinessExecutive. Another kind
        // with tier "GOLD" falls through to Gold.
        return when {
            type.kindCode == "ABUS" && isExecutive -> MembershipTypeTag.BusinessExecutive.value
            type.kindCode == "ABUS" -> MembershipTypeTag.Business.value
            isExecutive -> MembershipTypeTag.Executive.value
            else -> MembershipTypeTag.Gold.value
        }
    }

    private fun getUsertypeTag(type: UserType): String {
        // The when is exhaustive over UserType, so a new constant stops compilation until it is
        // mapped. updateUserTypeTags filters out PHARMACY, so that label never becomes a tag
        // there.
        return when (type) {
            UserType.PURCHASE -> "Purchase User"
            UserType.WAREHOUSE_SAVINGS -> "Savings User"
            UserType.PHARMACY -> "Pharmacy User"
            UserType.DIGITAL_MEMBERSHIP_CARD -> "DMC User"
            UserType.SHOPPING_LIST -> "Shopping List User"
        }
    }

    /**
     * to make sure the channel is enabled as there can be 3 notification channel per push notifications:
     * 1. The channel mentioned above in channel id.
     * 2. mm_default_channel
     * 3. mm_default_channel_high_priority
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun isChannelEnabled(channel: NotificationChannel?): Boolean {
        // A channel that was never created (null) counts as disabled, the same as one the user set
        // to IMPORTANCE_NONE.
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE
    }

    private fun saveInstallation(installation: Installation) {
        // Asynchronous: the caller returns before the save finishes, and a failure is only logged,
        // with no retry.
        mobileMessaging.saveInstallation(installation, object : MobileMessaging.ResultListener<Installation>() {
            override fun onResult(result: Result<Installation, MobileMessagingError>) {
                if (result.isSuccess) {
                    Log.d(TAG, "Done saving push status")
                } else {
                    Log.e(TAG, "Failed to save push status " + result.error.message)
                }
            }
        })
    }

    private fun saveUser(user: User) {
        mobileMessaging.saveUser(user, object : MobileMessaging.ResultListener<User>() {
            override fun onResult(result: Result<User, MobileMessagingError>) {
                if (result.isSuccess) {
                    Log.d(TAG, "Done saving user data")
                } else {
                    Log.e(TAG, "Error saving user data" + result.error.message)
                }
            }
        })
    }

    private fun updateCustomAttributes() {
        // The Region attribute comes from the country of this locale. Province is sent only for
        // Canada and is otherwise set to "". Example: country "CA" with province "ON" sends Region
        // "CA" and province "ON". Switching to a US locale then overwrites province with "".
        val locale = localeManager.getLocaleForConfig(true)
        Log.d(TAG, " update user segment $locale")
        // The warehouse keys are written only while the flag is on and values are known. With the
        // flag off, entries already in the map are still sent.
        if (featureFlag.isInboxHomeWarehouseFlagOn) {
            if (warehouseId != -1) {
                customDataMap[PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER] =
                    CustomAttributeValue(warehouseId.toString())
            }
            if (territory.length > 0) {
                customDataMap[PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY] =
                    CustomAttributeValue(territory)
            }
        }
        customDataMap[PUSH_NOTIFICATION_KEY_REGION] =
            CustomAttributeValue(locale.country)
        // Reads the app's own preference, not the OS state from isSystemNotificationOn.
        customDataMap[PUSH_NOTIFICATION_KEY_SYSTEM_PUSH_NOTIFICATIONS] =
            CustomAttributeValue(generalPreferences.anyNotificationIsOn())
        if (locale.country == Locale.CANADA.country) {
            customDataMap[PUSH_NOTIFICATION_KEY_PROVINCE] = CustomAttributeValue(
                generalPreferences.province
            )
        } else {
            customDataMap[PUSH_NOTIFICATION_KEY_PROVINCE] = CustomAttributeValue("")
        }
        // The full map is attached each time, including keys set by earlier calls.
        installation.setCustomAttributes(customDataMap)
        saveInstallation(installation)
    }

    fun areBothSystemAndLocalNotificationOn(): Boolean {
        // True only when the OS allows notifications, including all three channels on API 26 and
        // above, and the app preference is on.
        return isSystemNotificationOn && generalPreferences.anyNotificationIsOn()
    }

    fun getUrl(intent: Intent, shouldTrack: Boolean): String? {
        val bundle = intent.getBundleExtra("org.infobip.mobile.messaging.message")
        if (bundle == null) {
            return null
        }
        val message = Message.createFrom(bundle)
        if (message == null) {
            Log.e(TAG, "failed to create message out from bundle")
            return null
        }
        // The tap is reported before the payload and url checks, so it is counted even when the
        // message carries no url. An intent with the "inbox" extra is never reported here.
        if (shouldTrack && !intent.hasExtra("inbox")) {
            // The message type is the custom payload's "type" (as isTypeInbox reads it); the tap
            // value is the sent time, as MainActivity reports an inbox notification tap.
            analyticsManager.reportInboxNotificationTap(message.title, message.customPayload?.optString(TYPE), message.sentTimestamp.toString())
        }
        val jsonObject = message.customPayload
        if (jsonObject == null) {
            Log.e(TAG, "failed to get custom payload")
            return null
        }
        val url: String
        try {
            // A missing url key throws JSONException and returns null. Unlike the static getUrl,
            // an empty url string is returned as is.
            url = jsonObject.getString(PAYLOAD_KEY_URL)
            Log.d(TAG, "got push notification url $url")
        } catch (e: JSONException) {
            Log.e(TAG, "failed to parse url", e)
            return null
        }
        return url
    }

    fun init() {
        Log.d(TAG, "initializing push notification manager")
        // Creates the channel, then configures the SDK with setNotificationBuilder(false), so the
        // SDK does not show notifications itself by default.
        createNotificationChannelIfNeeded()
        MobileMessagingLogger.enforce()
        setNotificationBuilder(false)
        // After a region change the warehouse keys are dropped and the state is reset. Saves send
        // no warehouse attributes until updateWareHouseDetails runs again.
        localeManager.regionChangedEvent.addListener { region: String ->
            Log.d(TAG, "region changed $region")
            customDataMap.remove(PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER)
            customDataMap.remove(PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY)
            warehouseId = -1
            territory = ""
            updateCustomAttributes()
        }
        // This only marks the local installation. The flag reaches the SDK with the next
        // saveInstallation.
        installation.setPushRegistrationEnabled(true)
        firebaseMessaging.isAutoInitEnabled = true
        // Asynchronous. On failure or a null result the token is not forwarded, and only a log
        // line is left.
        firebaseMessaging.getToken().addOnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            val result = task.result
            if (result != null) {
                Log.d(TAG, "Fetched FCM token")
                updateToken(result)
            } else {
                Log.e(TAG, "Task successful but no result available")
            }
        }
    }

    val isSystemNotificationOn: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Asks the context for the NotificationManager instead of using the injected one.
            // Example: if the user blocks only mm_default_channel, the result is false.
            val notificationManager = context!!.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            val enabledChannelId = notificationManager.getNotificationChannel(
                context.getString(R.string.push_notification_channel_id)
            )
            val highPriorityEnabledChannelId = notificationManager.getNotificationChannel(
                "mm_default_channel_high_priority"
            )
            val defaultEnabledChannelId = notificationManager.getNotificationChannel(
                "mm_default_channel"
            )
            notificationManagerCompat.areNotificationsEnabled() && isChannelEnabled(enabledChannelId) && isChannelEnabled(
                highPriorityEnabledChannelId
            ) && isChannelEnabled(defaultEnabledChannelId)
        } else {
            notificationManagerCompat.areNotificationsEnabled()
        }

    fun setAppNotificationEnabled(enabled: Boolean) {
        // The preference is stored before the context check, so with a null context it still
        // changes but nothing is sent to the SDK.
        generalPreferences.setLocalNotificationEnabled(enabled)
        Log.d(TAG, "set notification enabled ? $enabled")
        if (context == null) {
            Log.e(
                TAG,
                "application context not set"
            )
            return
        }
        // updateCustomAttributes overwrites this entry with
        // generalPreferences.anyNotificationIsOn(). The saved value therefore follows the
        // preferences, with setLocalNotificationEnabled already called above.
        customDataMap[PUSH_NOTIFICATION_KEY_SYSTEM_PUSH_NOTIFICATIONS] =
            CustomAttributeValue(enabled)
        updateCustomAttributes()
        // Turning notifications off also clears every notification the app is currently showing.
        if (!enabled) {
            val manager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            manager.cancelAll()
        }
    }

    fun setNotificationBuilder(shouldUseInfobipNotification: Boolean) {
        // Does nothing without an injected builder. build() applies the sender id and the display
        // choice. When true, the SDK shows notifications using the infobipNotification settings.
        if (infobipNotificationBuilder != null) {
            val builder: MobileMessaging.Builder =
                infobipNotificationBuilder.withSenderId(context!!.getString(R.string.infobip_google_app_id))
            if (shouldUseInfobipNotification) {
                builder.withDisplayNotification(infobipNotification)
            } else {
                builder.withoutDisplayNotification()
            }
            builder.build()
        }
    }

    fun updateConfiguration() {
        updateCustomAttributes()
    }

    /**
     * updating all the tags associated with digital membership card for the push notifications.
     */
    fun updateMemberTypeTags(memberTypeSet: List<DigitalCardType>) {
        // Example: one card of kind "ABUS" with tier "EXECUTIVE" and one other card with tier
        // "GOLD" add the BusinessExecutive and Gold values. The whole user, with any earlier tags,
        // is then saved.
        val tagList: MutableList<String> = ArrayList()
        for (type in memberTypeSet) {
            tagList.add(getCardTypeTag(type))
        }
        addTags(HashSet(tagList))
        saveUser(user)
    }

    fun updateToken(token: String?) {
        if (context != null) {
            // Hands the token to the SDK's Firebase service for registration, then stores it in
            // preferences. The token is stored even when the context is null.
            MobileMessagingFirebaseService.onNewToken(context, token)
        }
        generalPreferences.setPharmacyFcmToken(token!!)
    }

    fun updateUserTypeTags(userTypeSet: Set<UserType>) {
        val tagList: MutableList<String> = ArrayList()
        for (userType in userTypeSet) {
            // Example: {PURCHASE, PHARMACY} adds only "Purchase User".
            if (userType != UserType.PHARMACY) {
                tagList.add(getUsertypeTag(userType))
            }
        }
        addTags(HashSet(tagList))
        saveUser(user)
    }

    fun updateWareHouseDetails(wareHouseId: Int, territory: String) {
        warehouseId = wareHouseId
        this.territory = territory
        // Passing -1 or "" does not clear existing entries, because updateCustomAttributes skips
        // those values instead of removing their keys.
        updateCustomAttributes()
    }

    companion object {
        private val TAG: String = PushNotificationManager::class.java.simpleName

        /**
         * Public, and shared by both getUrl forms as the payload key.
         */
        const val PAYLOAD_KEY_URL: String = "url"
        private const val PUSH_NOTIFICATION_KEY_PROVINCE = "province"
        private const val PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER = "HmWhsNbr"
        private const val PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY = "HmWhsTerr"
        private const val PUSH_NOTIFICATION_KEY_REGION = "Region"
        private const val PUSH_NOTIFICATION_KEY_SYSTEM_PUSH_NOTIFICATIONS = "systemPushNotifications"

        /**
         * The static forms util.InboxUtils calls with only an intent: the push message's url, read
         * from the same bundle and custom payload key as the instance getUrl (which alone can
         * report the tap; the JVM allows no static twin of its signature), and its message id.
         * Null when the intent carries no message or the payload no url.
         */
        @JvmStatic
        fun getUrl(intent: Intent): String? {
            val bundle = intent.getBundleExtra("org.infobip.mobile.messaging.message") ?: return null
            // optString gives "" for a missing key, and takeIf turns that into null. So, unlike
            // the instance form, an empty url also gives null.
            return Message.createFrom(bundle)?.customPayload?.optString(PAYLOAD_KEY_URL)?.takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun getMessageId(intent: Intent): String? {
            val bundle = intent.getBundleExtra("org.infobip.mobile.messaging.message") ?: return null
            // Null when the intent has no message bundle or the bundle cannot be parsed into a
            // Message.
            return Message.createFrom(bundle)?.messageId
        }
    }
}
