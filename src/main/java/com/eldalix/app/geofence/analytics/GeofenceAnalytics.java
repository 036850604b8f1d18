/*
 * Declares the events reported for geofence notifications and the geofence setup screens.
 * Persistent notification events carry a required campaign name and id. Reprompt,
 * preference-settings, all-set and something-missing screen events carry no arguments. Event-based
 * fuel, entrance and front-end notification events pair a campaign name with an optional id.
 */
package com.eldalix.app.geofence.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GeofenceAnalytics {
    /**
     * Both persistent notification events require a non-null campaign id.
     */
    void reportPersistentNotificationClickEvent(@NotNull String campaignName, @NotNull String campaignId);

    void reportPersistentNotificationSentEvent(@NotNull String campaignName, @NotNull String campaignId);

    void reportGeofenceRepromptGetStartedButtonClickEvent();

    void reportGeofenceRepromptCloseButtonClickEvent();

    void reportGeofencePreferenceSettingsPageLoadEvent();

    void reportGeofencePreferenceSettingsPageGoToSettingsButtonClickEvent();

    void reportGeofencePreferenceSettingsPageNotNowButtonClickEvent();

    void reportGeofenceAllSetPageLoadEvent();

    void reportGeofenceAllSetPageStartShoppingButtonClickEvent();

    void reportGeofenceOopsSomethingMissingPageLoadEvent();

    void reportGeofenceOopsSomethingMissingPageGoToSettingsButtonClickEvent();

    void reportGeofenceOopsSomethingMissingPageNotNowButtonClickEvent();

    void reportEventBasedFuelNotificationSentEvent(@NotNull String campaignName, @Nullable String campaignId);

    void reportEventBasedFuelNotificationClickEvent(@NotNull String campaignName, @Nullable String campaignId);

    void reportEventBasedEntranceNotificationSentEvent(@NotNull String campaignName, @Nullable String campaignId);

    void reportEventBasedEntranceNotificationClickEvent(@NotNull String campaignName, @Nullable String campaignId);

    void reportEventBasedFrontEndNotificationSentEvent(@NotNull String campaignName, @Nullable String campaignId);

    void reportEventBasedFrontEndNotificationClickEvent(@NotNull String campaignName, @Nullable String campaignId);
}
