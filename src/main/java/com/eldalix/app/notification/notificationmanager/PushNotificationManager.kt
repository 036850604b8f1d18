/*
 * Creates the app's push notification channel and reports whether notifications can reach the
 * user. The channel is created in init, so it is registered as soon as the first instance exists,
 * before any other method runs. isSystemNotificationOn requires both the system-wide switch for
 * the app and a channel that is not blocked. The combined check adds the app's own preference on
 * top. setAppNotificationEnabled saves that preference, tells the Adobe listener, and clears the
 * tray when switching off.
 */
package com.eldalix.app.notification.notificationmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationManagerCompat
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.core.notification.AdobeEventServiceListener
import com.eldalix.app.inbox.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PushNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context?,
    private val generalPreferences: NotificationGeneralPreferences,
    private val notificationManager: NotificationManager,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val adobeEventServiceListener: AdobeEventServiceListener,
) {

    companion object {
        private val TAG: String = PushNotificationManager::class.java.simpleName
        const val PAYLOAD_KEY_URL = "url"
    }

    init {
        Timber.tag(TAG).d("initializing push notification manager")
        createNotificationChannelIfNeeded()
    }

    /**
     * Registering a channel whose ID already exists does not reset the importance the user chose
     * for it, so calling this on every construction keeps user settings; the visible name comes
     * from the offers header string.
     */
    private fun createNotificationChannelIfNeeded() {
        val constant = NotificationChannel(
            context!!.getString(R.string.push_notification_channel_id),
            context.getString(R.string.PrettyPlease_Header_Offers),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            lightColor = Color.RED
            enableVibration(true)
        }
        notificationManager.createNotificationChannel(constant)
    }

    private fun isChannelEnabled(channel: NotificationChannel?): Boolean {
        // A null channel, for example one that was deleted, or a channel the user set to
        // IMPORTANCE_NONE, counts as off.
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    fun isSystemNotificationOn(): Boolean {
        val mChannel: NotificationChannel? = (context!!
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel(context.getString(R.string.push_notification_channel_id))
        // Both checks must pass: if the app is allowed notifications but its channel is blocked,
        // the result is false.
        return notificationManagerCompat.areNotificationsEnabled() && isChannelEnabled(mChannel)
    }

    //This method uses if notification permission of device and app  both are on
    fun areBothSystemAndLocalNotificationOn() = isSystemNotificationOn() && generalPreferences.anyNotificationIsOn()

    /**
     * This will update user setting values and will also clear notification Tray
     * */
    fun setAppNotificationEnabled(isOn: Boolean) {
        generalPreferences.setLocalNotificationEnabled(isOn)
        adobeEventServiceListener.updateNotificationPermission()
        // Clear all pending notifications
        if (!isOn) {
            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        }
    }
}
