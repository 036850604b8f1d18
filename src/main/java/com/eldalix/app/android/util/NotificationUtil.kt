/*
 * Posts a high-importance, auto-cancelling notification that opens the given intent when tapped,
 * and creates its channel along the way.
 */
package com.eldalix.app.android.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.eldalix.app.android.R

object NotificationUtil {

    fun showNotification(
        context: Context,
        title: String?,
        message: String?,
        intent: Intent?,
        reqCode: Int,
        channelId: String = "",
        channelName: String = "",
    ) {
        // FLAG_ONE_SHOT lets the tap intent fire only once, and FLAG_IMMUTABLE keeps the receiving
        // app from altering it. reqCode is also used as the notification id below, so posting
        // again with the same code replaces the earlier notification.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, reqCode, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_costco_logo)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle())
            .setContentIntent(pendingIntent)
            .setOngoing(false)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does not change its importance, so repeating this
        // on every post leaves an existing channel's settings as they are.
        val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(notificationChannel)
        notificationManager.notify(reqCode, notificationBuilder.build())
    }
}
