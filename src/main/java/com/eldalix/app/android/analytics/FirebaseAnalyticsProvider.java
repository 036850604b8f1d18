/*
 * Contract accepting one non-null AnalyticsEvent per logEvent call.
 */
package com.eldalix.app.android.analytics;

import org.jetbrains.annotations.NotNull;

public interface FirebaseAnalyticsProvider {
    public abstract void logEvent(@NotNull AnalyticsEvent analyticsEvent);
}
