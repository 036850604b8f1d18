package com.eldalix.app.geofence.report

/**
 * Represents diagnostic data used for geofence logging.
 *
 * Contains information about the device state, app configuration,
 * and permissions at the time a geofence event is logged.
 */
data class GeofenceLoggingData(
    /**
     * Unique identifier for the device.
     */
    val deviceId: String,

    /**
     * Title associated with the geofence event.
     */
    val title: String,

    /**
     * Encrypted membership number of the user.
     * Can be null.
     */
    val encryptedMembershipNumber: String?,

    /**
     * Indicates whether the geofencing feature is enabled.
     */
    val featureEnabled: Boolean,

    /**
     * Indicates whether the geofence configuration has been refreshed.
     */
    val configRefreshState: Boolean,

    /**
     * Indicates whether background location permission is granted.
     */
    val backgroundPermission: Boolean,

    /**
     * Indicates whether precise location permission is granted.
     */
    val precisePermission: Boolean,

    /**
     * Indicates whether notification permission is granted.
     */
    val notificationPermission: Boolean,

    /**
     * Warehouse identifier associated with the geofence event.
     */
    val warehouseId: Int,

    /**
     * Type of membership associated with the user.
     */
    val membershipType: String,

    /**
     * Indicates whether the user's membership type is eligible for geofence features.
     */
    val isEligibleMembershipType: Boolean,

    /**
     * Current version of the application.
     */
    val appVersion: String,

    /**
     * Platform where the event occurred (e.g., Android).
     */
    val platform: String,

    /**
     * Timestamp of the geofence event.
     */
    val timestamp: String
)
