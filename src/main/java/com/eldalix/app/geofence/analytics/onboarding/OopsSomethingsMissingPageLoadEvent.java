package com.eldalix.app.geofence.analytics.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless event: one shared INSTANCE, created in the static block, stands for every report of
 * this event.
 */
@StabilityInferred(parameters = 1)
public final class OopsSomethingsMissingPageLoadEvent extends GeofenceAnalyticsEvent {
    public static final int $stable = 0;
    @NotNull
    public static final OopsSomethingsMissingPageLoadEvent INSTANCE;

    private OopsSomethingsMissingPageLoadEvent() {
        super(null);
    }

    static {
        OopsSomethingsMissingPageLoadEvent instance = new OopsSomethingsMissingPageLoadEvent();
        INSTANCE = instance;
    }
}
