/*
 * Handles geofence transition broadcasts while the manager reports the logic as active. It decodes
 * the event, records the enter, exit or error state through GeofenceManager, and on enter may post
 * a notification whose title and message arrive as extras on the broadcast intent. The manager's
 * display check gates the notification, and the entrance timestamp is stored only after that check
 * passes, so the next check measures from it. Hilt injects the fields, which is why onReceive
 * calls super first.
 */
package com.eldalix.app.android.util.geofence

import android.content.BroadcastReceiver

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.util.NotificationUtil
import com.eldalix.app.android.util.geofence.GeofenceConstants.GEOFENCE_NOTIFICATION_ANALYTICS_EXTRA_KEY
import com.eldalix.app.android.util.geofence.GeofenceConstants.GEOFENCE_NOTIFICATION_MESSAGE_EXTRA_KEY
import com.eldalix.app.android.util.geofence.GeofenceConstants.GEOFENCE_NOTIFICATION_TITLE_EXTRA_KEY
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class GeofenceBroadcastReceiver : Hilt_GeofenceBroadcastReceiver() {

    @Inject lateinit var geofenceManager: GeofenceManager
    @Inject lateinit var analyticsManager: AnalyticsManager
    @ApplicationContext
    @Inject lateinit var context: Context

    private fun isGeofenceLogicActive(): Boolean {
        return geofenceManager.isGeofenceLogicActive()
    }

    /**
     * The state is saved on every enter. The timestamp is written whenever the display check
     * passed, even if empty extras then stop the notification from being posted.
     */
    private fun onGeofenceEnter(notificationTitle: String?, notificationMessage: String?, analyticsValue: String?) {
        showToastMessage("Geofence: onEnter")
        geofenceManager.setGeofenceState(GeofenceState.Enter.state)
        if (geofenceManager.canNotificationBeDisplayed()) {
            showGeofenceNotification(notificationTitle, notificationMessage, analyticsValue)
            geofenceManager.setTimeStampForEntrance(Date().time)
        }
    }

    private fun onGeofenceError(errorCode: Int) {
        showToastMessage("Geofence: onError - errorCode:$errorCode")
        geofenceManager.setGeofenceState(GeofenceState.Error.state)
    }

    private fun onGeofenceExit() {
        showToastMessage("Geofence: onExit")
        geofenceManager.setGeofenceState(GeofenceState.Exit.state)
    }

    private fun showGeofenceNotification(title: String?, message: String?, analyticsValue: String?) {
        // Both title and message must be non-empty; otherwise nothing is posted and no analytics
        // event is reported.
        if (!title.isNullOrEmpty() && !message.isNullOrEmpty()) {
            val intent = Intent(context, MainActivity::class.java).also {
                analyticsManager.reportBeaconEntranceNotificationSent()
                it.action = "BEACON_NOTIFICATION_TAP_ACTION"
                it.putExtra("BEACON_NOTIFICATION_NAME_KEY", "ENTRANCE")
                it.putExtra("BEACON_TARGET_TAB", "card")
            }

            // The receiver's hashCode serves as both the PendingIntent request code and the
            // notification id.
            NotificationUtil.showNotification(context, title, message, intent, hashCode(),
                "BEACON_NOTIFICATION_CHANNEL_ID", "BEACON_NOTIFICATION_CHANNEL_NAME")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showToastMessage(text: String, duration: Int = Toast.LENGTH_SHORT) {
        // This only logs: no toast is shown and duration is ignored.
        Log.d(TAG, text)
    }

    companion object {
        private const val TAG = "GeofenceBroadcastReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base class injects fields here, so this must run before geofenceManager or
        // context is read.
        super.onReceive(context, intent)

        if (isGeofenceLogicActive()) {
            // A null intent yields no event, and the broadcast is dropped without any state
            // change.
            val geofencingEvent = if (intent != null) GeofencingEvent.fromIntent(intent) else null

            if (geofencingEvent != null) {
                if (geofencingEvent.hasError()) {
                    onGeofenceError(errorCode = geofencingEvent.errorCode)
                } else {
                    // Only enter and exit transitions are registered by the manager; any other
                    // value falls through to the no-op branch.
                    when (geofencingEvent.geofenceTransition) {
                        Geofence.GEOFENCE_TRANSITION_ENTER -> {
                            onGeofenceEnter(
                                intent?.getStringExtra(GEOFENCE_NOTIFICATION_TITLE_EXTRA_KEY),
                                intent?.getStringExtra(GEOFENCE_NOTIFICATION_MESSAGE_EXTRA_KEY),
                                intent?.getStringExtra(GEOFENCE_NOTIFICATION_ANALYTICS_EXTRA_KEY),
                            )
                        }
                        Geofence.GEOFENCE_TRANSITION_EXIT -> onGeofenceExit()
                        else -> Unit //no op
                    }
                }
            }
        }
    }
}
