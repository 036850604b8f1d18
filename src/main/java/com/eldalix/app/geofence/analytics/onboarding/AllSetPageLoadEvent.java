package com.eldalix.app.geofence.analytics.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data, so one shared INSTANCE serves every report, and the private constructor keeps
 * it the only one.
 */
@StabilityInferred(parameters = 1)
public final class AllSetPageLoadEvent extends GeofenceAnalyticsEvent {
    public static final int $stable = 0;
    @NotNull
    public static final AllSetPageLoadEvent INSTANCE;

    private AllSetPageLoadEvent() {
        super(null);
    }

    static {
        AllSetPageLoadEvent instance = new AllSetPageLoadEvent();
        INSTANCE = instance;
    }
}
