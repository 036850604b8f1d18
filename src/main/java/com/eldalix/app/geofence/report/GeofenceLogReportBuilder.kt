/*
 * Creates GeofenceException values that share one message. Call setErrorMessage first, and chain
 * from it, since it returns the builder. Each factory wraps its log text in a new Throwable used
 * as the cause.
 */
package com.eldalix.app.geofence.report

class GeofenceLogReportBuilder {
    /**
     * Read by all three factories. It stays null if setErrorMessage was never called.
     */
    private var errorMessage: String? = null

    fun setErrorMessage(message: String) = apply {
        errorMessage = message
    }

    fun geofenceInitializationException(logMessage: String) =
        GeofenceException.GeofenceInitializationException(errorMessage, Throwable(logMessage))

    fun geofenceInitializedAndStartTrackingInfo(logMessage: String) =
        GeofenceException.GeofenceInitializedInfo(errorMessage, Throwable(logMessage))

    fun geofenceStopTrackingInfo(logMessage: String) =
        GeofenceException.GeofenceStopTrackingInfo(errorMessage, Throwable(logMessage))
}
