package com.eldalix.app.inbox.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.app.NotificationManagerCompat

import com.eldalix.app.core.notification.AdobeConfigurationService
import com.eldalix.app.core.notification.AdobeNotificationService
import com.eldalix.app.core.notification.InfobipConfigurationService
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.inbox.R
import com.eldalix.app.common.adobe.NotificationGeneralPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Core functionality of managing all push notification registration
 */
@Singleton
class PushNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context?,
    private val generalPreferences: NotificationGeneralPreferences,
    private val notificationManager: NotificationManager,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val infoBipNotificationService: InfobipNotificationService,
    private val infobipConfigurationService: InfobipConfigurationService,
    private val adobeNotificationService: AdobeNotificationService,
    private val adobeConfigurationService: AdobeConfigurationService
) {

    /**
     * Runs once for this singleton; the default channel is created before Infobip registration
     * begins.
     */
    init {
        Timber.tag(TAG).d("initializing push notification manager")

        createNotificationChannelIfNeeded()
        infoBipNotificationService.registerNotification()
    }

    /**
     * Create default notification channel
     */
    private fun createNotificationChannelIfNeeded() {
        // Throws if the injected context is null; after this, context is smart-cast to non-null
        // for the rest of the function.
        context!!
        // Once a channel exists, the system keeps the user's importance, light and vibration
        // settings, so these values apply only on first creation.
        val channel = NotificationChannel(
            context.getString(R.string.push_notification_channel_id),
            context.getString(R.string.PrettyPlease_Header_Offers),
            NotificationManager.IMPORTANCE_HIGH
        )

        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.enableVibration(true)

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Setter to enable app notification (from notification settings)
     * @param enabled Boolean
     */
    fun setAppNotificationEnabled(enabled: Boolean) {
        generalPreferences.setLocalNotificationEnabled(enabled)
        Timber.tag(TAG).d("set notification enabled ? $enabled")

        // The preference is stored before both providers refresh their permission state.
        adobeConfigurationService.updateNotificationPermission()
        infobipConfigurationService.updateNotificationPermission()

        // if local notification is not allowed
        // remove all notifications in the notification bar
        if (!enabled) {
            // cancelAll removes every notification this app has posted, on every channel.
            val systemService =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            systemService.cancelAll()
        }
    }

    /**
     * return if both system and local notifications are enabled
     */
    fun areBothSystemAndLocalNotificationOn(): Boolean {
        // False if the system check fails or no in-app notification preference is on.
        return isSystemNotificationOn() && generalPreferences.anyNotificationIsOn()
    }

    /**
     * check if notification channel is enabled
     * @param channel NotificationChannel?
     * @return Boolean
     */
    fun isChannelEnabled(channel: NotificationChannel?): Boolean {
        // A channel that was never created, or was deleted, comes back null and counts as
        // disabled.
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Return if system-level notification is on or not
     */
    fun isSystemNotificationOn(): Boolean {
        context!!
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val ourNotificationChannel = notificationManager.getNotificationChannel(
            context.getString(R.string.push_notification_channel_id)
        )
        val mmHighPriorityChannel =
            notificationManager.getNotificationChannel("mm_default_channel_high_priority")
        val mmDefaultChannel =
            notificationManager.getNotificationChannel("mm_default_channel")

        // App-level notifications must be on and all three channels must exist above
        // IMPORTANCE_NONE; one missing or muted channel makes this false.
        return notificationManagerCompat.areNotificationsEnabled() &&
                isChannelEnabled(ourNotificationChannel) &&
                isChannelEnabled(mmHighPriorityChannel) &&
                isChannelEnabled(mmDefaultChannel)
    }

    /**
     * [InbBox] update token
     * @param token String?
     */
    fun updateToken(token: String?) {
        // ADOBE
        adobeNotificationService.updateToken(token)

        // INFOBIP
        infoBipNotificationService.updateToken(token)
    }

    /**
     * [InBox] try to retrieve url from intent extra
     * and send analytic if needed
     * @param intent: Intent
     * @param shouldTrack: Boolean
     * @return String
     */
    fun getUrl(intent: Intent, shouldTrack: Boolean): String? {
        // Delegates entirely to the Infobip service, including the tracking decision.
        return infoBipNotificationService.getUrl(intent, shouldTrack)
    }

    companion object {

        const val PAYLOAD_KEY_URL = "url"

        private val TAG = PushNotificationManager::class.java.simpleName
    }
}
