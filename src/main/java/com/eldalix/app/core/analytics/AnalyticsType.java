/*
 * Enumerates the kinds of analytics calls: lifecycle start and pause, actions, states and logged
 * events.
 */
package com.eldalix.app.core.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * The AnalyticsType contains the required types of Analytics
 */

public enum AnalyticsType {
    ANALYTICS_TYPE_LIFECYCLE_START,
    ANALYTICS_TYPE_LIFECYCLE_PAUSE,
    ANALYTICS_TYPE_ACTION,
    ANALYTICS_TYPE_STATE,
    ANALYTICS_TYPE_LOG_EVENT;

    /**
     * Built once at class load from values(), so getEntries hands back this one list, ordered as
     * declared, instead of cloning the array each time.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AnalyticsType> getEntries() {
        return ENTRIES;
    }
}
