package com.eldalix.app.geofence.analytics.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no data, so the single INSTANCE is reused, and the private constructor stops a second
 * instance from being made.
 */
@StabilityInferred(parameters = 1)
public final class PreferencesListRequirementPageLoadEvent extends GeofenceAnalyticsEvent {
    public static final int $stable = 0;
    @NotNull
    public static final PreferencesListRequirementPageLoadEvent INSTANCE;

    private PreferencesListRequirementPageLoadEvent() {
        super(null);
    }

    static {
        PreferencesListRequirementPageLoadEvent instance = new PreferencesListRequirementPageLoadEvent();
        INSTANCE = instance;
    }
}
