/*
 * Builds the device campaign title; for example, name "Gas" and id "42" give "Geofencing:Device |
 * Gas [42]".
 */
package com.eldalix.app.geofence.analytics;

import org.jetbrains.annotations.NotNull;

public final class GeofenceAnalyticsEventsKt {
    @NotNull
    static final String getCampaignTitle(String campaignName, @NotNull String campaignId) {
        return "Geofencing:Device | " + campaignName + " [" + campaignId + ']';
    }
}
