/*
 * Logging contract with three entry points: one event, a generic key-value holder, or a session
 * URL string.
 */
package com.eldalix.app.android.analytics;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsLogger {
    public void logEvents(@NotNull AnalyticsEvent analyticsEvent);

    public <K, V> void logEvents(@NotNull AnalyticsLogHolder<K, V> analyticsLogHolder);

    public void logGriffonSession(@NotNull String sessionUrlString);
}
