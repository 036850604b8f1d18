/*
 * Contract for sending analytics events and reading the Adobe MCMID value as a non-null string.
 */
package com.eldalix.app.core.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Analytics service interface
 */
public interface Analytics {
    void trackEvent(@NotNull AnalyticsEvent analyticsEvent);

    @NotNull
    String getAdobeMCMIDValue();
}
