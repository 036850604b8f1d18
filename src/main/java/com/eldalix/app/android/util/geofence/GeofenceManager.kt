package com.eldalix.app.android.util.geofence

/**
 * GeofenceBroadcastReceiver uses only the activity check, the notification check and the two
 * setters. It never calls init, so these must work on their own.
 */
interface GeofenceManager {

    /**
     * Checks and agrees with a time threshold if a geofence enter notification can be triggered.
     */
    fun canNotificationBeDisplayed(): Boolean

    /**
     * Initialises and sets the listener for home warehouse changes.
     */
    fun init(): GeofenceManager

    /**
     * True if geofence logic is active otherwise false
     */
    fun isGeofenceLogicActive(): Boolean

    /**
     * Registers geofence for the home warehouse according to configuration.
     */
    fun registerGeofenceIfAllowed()

    /**
     * Sets the geofence state for tracking purposes.
     */
    fun setGeofenceState(value: String)

    /**
     * Sets the time for entering geofence for tracking purposes.
     */
    fun setTimeStampForEntrance(time: Long)
}
