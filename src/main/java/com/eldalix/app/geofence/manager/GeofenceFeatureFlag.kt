package com.eldalix.app.geofence.manager

import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java. They return either
 * the Boolean or Unit result, or the coroutine suspension marker, which is why the declared type
 * is a nullable Object. Java callers must not cast the return value directly. Methods without a
 * Continuation are plain synchronous checks and can be read from any thread without suspending.
 * The two isEligibleMembershipType overloads differ only in whether the membership type is passed
 * in or resolved by the implementation. setGeofenceTracking is the only method here that writes
 * state. Every other method only reports a flag or an eligibility result.
 */
interface GeofenceFeatureFlag {
    /**
     * Indicates whether the Geofence Onboarding feature is enabled.
     */
    fun isGeofenceOnboardingFeatureEnabled(): Boolean

    /**
     * Indicates whether the Geofence feature is enabled.
     */
    fun isGeofenceFeatureEnabled(): Boolean

    /**
     * @return true if the membership is eligible for the Geofence feature, false otherwise.
     */
    suspend fun isEligibleMembershipType(): Boolean

    /**
     * Indicates whether the geofence feature is eligible for the given membership type.
     */
    suspend fun isEligibleMembershipType(memberShipType: String): Boolean

    /**
     * Indicates whether the user has all required permissions.
     */
    fun hasAllRequiredPermissions(): Boolean

    /**
     * Indicates whether the geofence is eligible for the given geolocation.
     */
    suspend fun isEligibleGeoLocation(model: WarehouseModel): Boolean

    /**
     * Indicates whether the geofence feature is available.
     */
    suspend fun isGeofenceAvailable(): Boolean

    /**
     * Indicates whether the geofence re-prompt feature is enabled.
     */
    fun isGeofenceNewRepromptEnabled(): Boolean

    /**
     * Indicates whether the location update request is enabled.
     */
    suspend fun isLocationUpdateRequestEnabled(): Boolean

    /**
     * Indicates whether the geofence is eligible for the given membership card.
     */
    suspend fun isMembershipCardEligible(): Boolean

    /**
     * Indicates whether geofence tracking is enabled.
     */
    suspend fun isGeofenceTracking(): Boolean

    /**
     * Sets geofence tracking enabled or disabled.
     */
    suspend fun setGeofenceTracking(enabled: Boolean)

    /**
     * Indicates whether geofences should be fetched from the BFF.
     */
    fun isGeofencesFromBff(): Boolean

    /**
     * Indicates whether the geofence stop tracking feature is enabled.
     */
    fun isGeofenceStopTrackingEnabled(): Boolean

    /**
     * Indicates whether the geofence notification re-prompt feature is enabled.
     */
    fun isGeoNotificationRepromptEnabled(): Boolean

    /**
     * Indicates whether the warehouse tab re-prompt feature is enabled.
     */
    fun isWarehouseTabRepromptEnabled(): Boolean

    /**
     * Indicates whether the geofence report logging is enabled.
     */
    fun isGeofenceLogReportEnabled(): Boolean

    /**
     * Indicates whether the geofence report logging UI is enabled.
     */
    fun isGeofenceLogReportUiEnabled(): Boolean

    /**
     * Indicates whether hashing of the user id is enabled.
     */
    fun isGeofenceHashUserIdEnabled(): Boolean

    /**
     * Indicates whether the Geofence polygon usage feature is enabled.
     */
    fun isPolygonTypeEnabled(): Boolean

    /**
     * Indicates whether the TTL should be updated every 12 hours.
     */
    fun isGeofenceTtl12HoursEnabled(): Boolean

    /**
     * Indicates whether user membership is not required, for testing purposes.
     */
    fun doNotNeedMembershipForTestingPurposes(): Boolean
}
