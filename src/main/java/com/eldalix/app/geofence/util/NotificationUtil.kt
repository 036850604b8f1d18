/*
 * Declares notification operations for two channels: persistent notifications addressed by an
 * integer index, and a location-update notification. Each channel has a method that ensures it
 * exists. Persistent notifications can be created from optional location, geofence and state data,
 * then updated, checked for visibility or removed by the same index.
 */
package com.eldalix.app.geofence.util

import android.app.Notification
import android.content.Context
import android.os.Bundle

import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData

interface NotificationUtil {
    fun ensurePersistentNotificationChannel()

    /**
     * This is used to create persistent notification.
     */
    fun createPersistentNotification(
        context: Context,
        index: Int,
        location: Bundle? = null,
        geofence: GeofenceWarehouseData? = null,
        state: String? = null
    ): Notification

    fun updatePersistentNotification(
        index: Int,
        notification: Notification
    )

    fun isNotificationVisible(index: Int): Boolean

    /**
     * Remove index persistent notification
     */
    fun removePersistentNotification(index: Int)

    fun ensureLocationUpdateNotificationChannel()

    fun createLocationUpdateNotification(context: Context): Notification
}
