/*
 * Eight modes: seven constants named for intervals from five seconds to ten minutes, plus
 * PassiveMode. getEntries returns a list built once from values(), in declaration order.
 */
package com.eldalix.app.geofence.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LocationUpdateRequestMode {
    FiveSecInterval, TenSecInterval, ThirtySecInterval, FortyFiveSecInterval, TwoMinuteInterval, FiveMinuteInterval, TenMinuteInterval, PassiveMode;

    @NotNull
    public static EnumEntries<LocationUpdateRequestMode> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
