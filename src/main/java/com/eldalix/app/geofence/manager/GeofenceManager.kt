package com.eldalix.app.geofence.manager

interface GeofenceManager {
    suspend fun startGeofenceTracking()

    /**
     * The callback receives the Boolean outcome of the report. The call itself is a suspend
     * function.
     */
    suspend fun reportUserReportEvent(result: (Boolean) -> Unit)
}
