/*
 * Enumerates the analytics targets an event can go to: all of them, Firebase, or Adobe.
 */
package com.eldalix.app.core.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * The AnalyticsProvider contains the required Analytics types
 */
public enum AnalyticsProvider {
    ANALYTICS_ALL,
    ANALYTICS_FIREBASE,
    ANALYTICS_ADOBE;

    /**
     * Built once from values() so getEntries returns the same cached list on every call, in
     * declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AnalyticsProvider> getEntries() {
        return ENTRIES;
    }
}
