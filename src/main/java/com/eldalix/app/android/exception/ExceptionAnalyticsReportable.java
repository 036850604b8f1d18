package com.eldalix.app.android.exception;

import com.eldalix.app.android.analytics.AnalyticsManager;

import org.jetbrains.annotations.NotNull;

/**
 * Exception handling information reporting which targeted to Analytics.
 */
public interface ExceptionAnalyticsReportable {
    /**
     * Sends the message as an analytics event through the given manager. Both arguments are
     * non-null.
     */
    void report(@NotNull AnalyticsManager analyticsManager, @NotNull String message);
}
