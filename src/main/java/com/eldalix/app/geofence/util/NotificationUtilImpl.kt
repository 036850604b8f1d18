package com.eldalix.app.geofence.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.data.content.GeofenceContentProvider
import com.eldalix.app.geofence.data.model.GeofenceNotificationData
import com.eldalix.app.geofence.data.model.PersistentNotificationViewData
import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.receiver.GeofenceNotificationDismissReceiver
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds and shows the geofence notifications: the persistent one of a warehouse the user is at
 * (its text from [GeofenceContentProvider]) and the one of the location update service.
 */
@Singleton
class NotificationUtilImpl @Inject constructor(
    private val notificationManager: NotificationManager,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val geofenceContentProvider: GeofenceContentProvider,
) : NotificationUtil {

    companion object {
        const val PERSISTENT_CHANNEL_ID = "geofence_persistent_notification"
        const val LOCATION_UPDATE_CHANNEL_ID = "geofence_location_update"
        private const val MAIN_ACTIVITY_CLASS_NAME = "com.eldalix.app.android.ui.main.MainActivity"
    }

    override fun ensurePersistentNotificationChannel() {
        if (notificationManager.getNotificationChannel(PERSISTENT_CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(PERSISTENT_CHANNEL_ID, PERSISTENT_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    override fun ensureLocationUpdateNotificationChannel() {
        if (notificationManager.getNotificationChannel(LOCATION_UPDATE_CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(LOCATION_UPDATE_CHANNEL_ID, LOCATION_UPDATE_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    override fun createPersistentNotification(
        context: Context,
        index: Int,
        location: Bundle?,
        geofence: GeofenceWarehouseData?,
        state: String?
    ): Notification {
        // No warehouse yet: the default text; a failed hours fetch: the API error text.
        val data: GeofenceNotificationData = when {
            geofence == null -> geofenceContentProvider.getDefaultPersistentNotificationViewData(
                context, geofenceFeatureFlag.hasAllRequiredPermissions()
            )
            geofence.isApiError -> geofenceContentProvider.getApiErrorNotificationViewData(context)
            else -> geofenceContentProvider.getWarehouseNotificationViewData(context, geofence, state)
        }
        val builder = NotificationCompat.Builder(context, PERSISTENT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_costco_logo)
            .setContentTitle(data.title)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setContentIntent(openAppIntent(context, index, location))
        if (data is PersistentNotificationViewData) {
            val body = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) data.preNougatNotificationBody else data.inAppNotificationBody
            builder.setContentText(body)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(listOfNotNull(body, data.androidAutoNotificationBody).joinToString("\n"))
                )
            // The menu item opens the app on the membership card's label.
            if (data.androidAutoMenuItemLabel != null) {
                builder.addAction(0, data.androidAutoMenuItemLabel, openAppIntent(context, index, location))
            }
        }
        // Swiping it away tells the dismiss receiver, which shows it again while the user is
        // still inside the same geofence.
        if (location != null) {
            val dismissIntent = Intent(context, GeofenceNotificationDismissReceiver::class.java).putExtras(location)
            builder.setDeleteIntent(
                PendingIntent.getBroadcast(
                    context, index, dismissIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return builder.build()
    }

    override fun updatePersistentNotification(index: Int, notification: Notification) {
        notificationManager.notify(index, notification)
    }

    override fun isNotificationVisible(index: Int): Boolean =
        notificationManager.activeNotifications.any { it.id == index }

    override fun removePersistentNotification(index: Int) {
        notificationManager.cancel(index)
    }

    override fun createLocationUpdateNotification(context: Context): Notification {
        val data = geofenceContentProvider.getLocationUpdateNotificationViewData(context)
        val builder = NotificationCompat.Builder(context, LOCATION_UPDATE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_costco_logo)
            .setContentTitle(data.title)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        if (data is PersistentNotificationViewData) {
            builder.setContentText(data.inAppNotificationBody)
        }
        return builder.build()
    }

    // The geofence link (GeofenceViewModel.isGeofenceDeeplink) opens the membership card, and the
    // warehouse extras go to its click report.
    private fun openAppIntent(context: Context, index: Int, location: Bundle?): PendingIntent =
        PendingIntent.getActivity(
            context, index,
            Intent().setClassName(context, MAIN_ACTIVITY_CLASS_NAME).setData(Uri.parse("costco://dmcnotification"))
                .apply { location?.let(::putExtras) }
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
}
