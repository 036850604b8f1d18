package com.eldalix.app.geofence.manager;

import com.eldalix.app.model.warehouse.WarehouseModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java. They return either
 * the Boolean or Unit result, or the coroutine suspension marker, which is why the declared type
 * is a nullable Object. Java callers must not cast the return value directly. Methods without a
 * Continuation are plain synchronous checks and can be read from any thread without suspending.
 * The two isEligibleMembershipType overloads differ only in whether the membership type is passed
 * in or resolved by the implementation. setGeofenceTracking is the only method here that writes
 * state. Every other method only reports a flag or an eligibility result.
 */
public interface GeofenceFeatureFlag {
    /**
     * Indicates whether the Geofence Onboarding feature is enabled.
     */
    boolean isGeofenceOnboardingFeatureEnabled();

    /**
     * Indicates whether the Geofence feature is enabled.
     */
    boolean isGeofenceFeatureEnabled();

    /**
     * @return true if the membership is eligible for the Geofence feature, false otherwise.
     */
    @Nullable
    Object isEligibleMembershipType(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Indicates whether the geofence feature is eligible for the given membership type.
     */
    @Nullable
    Object isEligibleMembershipType(@NotNull String membershipType, @NotNull Continuation<? super Boolean> continuation);

    /**
     * Indicates whether the user has all required permissions.
     */
    boolean hasAllRequiredPermissions();

    /**
     * Indicates whether the geofence is eligible for the given geolocation.
     */
    @Nullable
    Object isEligibleGeoLocation(@NotNull WarehouseModel warehouse, @NotNull Continuation<? super Boolean> continuation);

    /**
     * Indicates whether the geofence feature is available.
     */
    @Nullable
    Object isGeofenceAvailable(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Indicates whether the geofence re-prompt feature is enabled.
     */
    boolean isGeofenceNewRepromptEnabled();

    /**
     * Indicates whether the location update request is enabled.
     */
    @Nullable
    Object isLocationUpdateRequestEnabled(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Indicates whether the geofence is eligible for the given membership card.
     */
    @Nullable
    Object isMembershipCardEligible(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Indicates whether geofence tracking is enabled.
     */
    @Nullable
    Object isGeofenceTracking(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Sets geofence tracking enabled or disabled.
     */
    @Nullable
    Object setGeofenceTracking(boolean enabled, @NotNull Continuation<? super Unit> continuation);

    /**
     * Indicates whether geofences should be fetched from the BFF.
     */
    boolean isGeofencesFromBff();

    /**
     * Indicates whether the geofence stop tracking feature is enabled.
     */
    boolean isGeofenceStopTrackingEnabled();

    /**
     * Indicates whether the geofence notification re-prompt feature is enabled.
     */
    boolean isGeoNotificationRepromptEnabled();

    /**
     * Indicates whether the warehouse tab re-prompt feature is enabled.
     */
    boolean isWarehouseTabRepromptEnabled();

    /**
     * Indicates whether the geofence report logging is enabled.
     */
    boolean isGeofenceLogReportEnabled();

    /**
     * Indicates whether the geofence report logging UI is enabled.
     */
    boolean isGeofenceLogReportUiEnabled();

    /**
     * Indicates whether hashing of the user id is enabled.
     */
    boolean isGeofenceHashUserIdEnabled();

    /**
     * Indicates whether the Geofence polygon usage feature is enabled.
     */
    boolean isPolygonTypeEnabled();

    /**
     * Indicates whether the TTL should be updated every 12 hours.
     */
    boolean isGeofenceTtl12HoursEnabled();

    /**
     * Indicates whether user membership is not required, for testing purposes.
     */
    boolean doNotNeedMembershipForTestingPurposes();
}
