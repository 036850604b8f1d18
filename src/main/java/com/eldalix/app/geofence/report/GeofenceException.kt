package com.eldalix.app.geofence.report

/**
 * A sealed class representing different types of exceptions related to the Geofence feature.
 * It allows for structured representation and handling of Geofence-specific errors.
 *
 * @param message An optional message describing the exception, which can be passed to the exception constructor.
 * @param cause An optional [Throwable] cause for the exception, allowing exception chaining.
 */
sealed class GeofenceException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * A catch of GeofenceException also receives the two Info subclasses, so handlers must tell
     * initialization failures apart from informational states by type.
     */
    class GeofenceInitializationException(message: String? = null, cause: Throwable? = null) : GeofenceException(message, cause)
    class GeofenceInitializedInfo(message: String? = null, cause: Throwable? = null) : GeofenceException(message, cause)
    class GeofenceStopTrackingInfo(message: String? = null, cause: Throwable? = null) : GeofenceException(message, cause)
}
