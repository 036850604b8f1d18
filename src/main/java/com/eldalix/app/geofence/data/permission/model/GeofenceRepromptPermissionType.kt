/*
 * Maps the re-prompt preference-setting content keys to three permission kinds, with NOTIFICATION
 * where GeofencePermissionType has NOTIFICATIONS. fromString compares keys without regard to case
 * and returns null for a null value or one that matches no entry.
 */
package com.eldalix.app.geofence.data.permission.model

import kotlin.text.equals

enum class GeofenceRepromptPermissionType(val type: String) {
    LOCATION("content.v1.preference.setting.permissions.location.name"),
    NOTIFICATION("content.v1.preference.setting.permissions.notifications.name"),
    PRECISE_LOCATION("content.v1.preference.setting.permissions.preciselocation.name");

    companion object {
        fun fromString(value: String?): GeofenceRepromptPermissionType? {
            return GeofenceRepromptPermissionType.entries.firstOrNull {
                it.type.equals(
                    value,
                    ignoreCase = true
                )
            }
        }
    }
}
