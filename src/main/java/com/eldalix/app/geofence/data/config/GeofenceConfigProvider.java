package com.eldalix.app.geofence.data.config;

import org.jetbrains.annotations.Nullable;

/**
 * Interface for providing geofence-related configuration properties.
 */
public interface GeofenceConfigProvider {

    /**
     * Gets the geofence reprompt configuration.
     */
    @Nullable
    GeofenceRepromptConfig getRepromptConfig();

    /**
     * Gets the BFF URL for geofence data.
     */
    @Nullable
    String getBffGeofenceUrl();

    /**
     * Checks if location update requests are enabled.
     */
    boolean isLocationUpdateRequestEnabled();

    /**
     * Checks if geofences should be fetched from BFF.
     */
    boolean isGeofencesFromBff();

    /**
     * Checks if polygon type is enabled for geofences.
     */
    boolean isPolygonTypeEnabled();

    /**
     * Checks if geofence cache is enabled.
     */
    boolean isGeofenceCacheEnabled();

    /**
     * Checks if geofence new reprompt is enabled.
     */
    boolean isNewRepromptEnabled();

    /**
     * Gets the geofence rules for membership reprompts.
     */
    @Nullable
    MembershipRules getMembershipRules();

    /**
     * Gets the geofence rules for location reprompts.
     */
    @Nullable
    LocationRules getLocationRules();

    /**
     * Gets the new reprompt configuration for geofence.
     */
    @Nullable
    GeofenceNewRepromptConfig getNewRepromptConfig();

    /**
     * Gets the logging information configuration for geofence.
     */
    @Nullable
    LoggingInfoConfig getGeofenceLoggingInfoConfig();

}
