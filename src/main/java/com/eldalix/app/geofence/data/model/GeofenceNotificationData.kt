package com.eldalix.app.geofence.data.model

/**
 * Supplies notification text; title is declared non-null, so callers need no null check.
 */
interface GeofenceNotificationData {
    val title: String
}
