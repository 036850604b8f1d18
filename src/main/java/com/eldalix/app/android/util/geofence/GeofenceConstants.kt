/*
 * Shared keys and labels for the geofence feature: a config key, the state strings stored through
 * GeofenceState, and the intent extra names that link the registered PendingIntent to
 * GeofenceBroadcastReceiver.
 */
package com.eldalix.app.android.util.geofence

object GeofenceConstants {
    const val KEY_FIREBASE_GEOFENCE_CONFIG = "geofence_config"

    const val ENTER = "ZONE ENTER/DWELL STATE"
    const val EXIT = "ZONE EXIT STATE"
    const val ERROR = "GEOFENCE ERROR STATE"
    const val UNKNOWN = "UNKNOWN/NOT UPDATED"

    const val GEOFENCE_NOTIFICATION_TITLE_EXTRA_KEY = "GEOFENCE_NOTIFICATION_TITLE_EXTRA_KEY"
    const val GEOFENCE_NOTIFICATION_MESSAGE_EXTRA_KEY = "GEOFENCE_NOTIFICATION_MESSAGE_EXTRA_KEY"
    const val GEOFENCE_NOTIFICATION_TARGET_TAB_EXTRA_KEY = "GEOFENCE_NOTIFICATION_TARGET_TAB_EXTRA_KEY"
    const val GEOFENCE_NOTIFICATION_ANALYTICS_EXTRA_KEY = "GEOFENCE_NOTIFICATION_ANALYTICS_EXTRA_KEY"
}
