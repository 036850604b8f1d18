package com.eldalix.app.geofence.report

/**
 * Both are Kotlin suspend functions: each returns its result or a suspension marker and completes
 * through the continuation.
 */
interface GeofenceLogMessageProvider {
    suspend fun getFirestoreLoggingData(event: GeofenceFirestoreEvent): GeofenceFirestoreLoggingData?

    suspend fun getLogMessage(geofenceEventName: String): String
}
