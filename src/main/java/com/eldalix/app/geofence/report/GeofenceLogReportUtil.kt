package com.eldalix.app.geofence.report

import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion

/**
 * Every method is a Kotlin suspend function: it returns Unit or a suspension marker and completes
 * through the continuation.
 */
interface GeofenceLogReportUtil {
    suspend fun reportGeofenceClearFailure(error: Exception)

    suspend fun reportGeofenceCleared()

    suspend fun reportGeofenceConfigChanged(config: String)

    suspend fun reportGeofenceInitializationInfo()

    suspend fun reportGeofenceRegistrationAttempt(georegions: List<Georegion>)

    suspend fun reportGeofenceRegistrationFailure(georegions: List<Georegion>, error: Exception)

    suspend fun reportGeofenceRegistrationSuccess(georegions: List<Georegion>)

    /**
     * The callback takes a Boolean and returns nothing; callers decide what to do with the cache.
     */
    suspend fun reportGeofenceRemoteConfigFailure(completionHandler: (Boolean) -> Unit)

    suspend fun reportGeofenceStopTrackingInfo()

    /**
     * transition is a raw int code rather than an enum, so no range is enforced by this signature.
     */
    suspend fun reportGeofenceTransition(geofenceId: String, type: GeofenceType, transition: Int)

    /**
     * errorMessage may be null, unlike every other String parameter in this interface.
     */
    suspend fun reportGeofenceTransitionError(errorCode: Int, errorMessage: String?)

    suspend fun reportGeofenceTransitionExit(geofenceId: String, transition: Int)

    suspend fun reportGeofenceUserReportEvent(completionHandler: (Boolean) -> Unit)

    suspend fun reportLocationUpdatesStarted()

    suspend fun reportLocationUpdatesStopped()

    suspend fun reportNotificationHidden()

    suspend fun reportNotificationPermissionState(granted: Boolean)

    suspend fun reportNotificationShown(geofenceId: String, type: GeofenceType)

    suspend fun reportPermissionState(granted: Boolean)

    /**
     * Takes the same argument as reportPermissionState but is a separate method for the permission
     * state at a transition.
     */
    suspend fun reportPermissionStateAtTransition(granted: Boolean)
}
