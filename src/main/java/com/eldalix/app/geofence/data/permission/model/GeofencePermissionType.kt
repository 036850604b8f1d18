/*
 * Maps permission content keys to three permission kinds. fromString matches a key without regard
 * to case and returns null when the value is null or matches no entry.
 */
package com.eldalix.app.geofence.data.permission.model

import kotlin.text.equals

enum class GeofencePermissionType(val type: String) {
    LOCATION("content.permissions.location.name"),
    NOTIFICATIONS("content.permissions.notifications.name"),
    PRECISE_LOCATION("content.permissions.preciselocation.name");

    companion object {
        fun fromString(value: String?): GeofencePermissionType? {
            return GeofencePermissionType.entries.firstOrNull {
                it.type.equals(
                    value,
                    ignoreCase = true
                )
            }
        }
    }
}
