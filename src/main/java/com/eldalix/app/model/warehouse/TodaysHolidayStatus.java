/*
 * Lists five states for today's closure: emergency or holiday, each with or without special hours,
 * plus UNKNOWN. getEntries exposes all constants as a list built once.
 */
package com.eldalix.app.model.warehouse;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TodaysHolidayStatus {
    EMERGENCY_SPECIAL_HOURS,
    EMERGENCY_WITHOUT_SPECIAL_HOURS,
    HOLIDAY_SPECIAL_HOURS,
    HOLIDAY_WITHOUT_SPECIAL_HOURS,
    UNKNOWN;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TodaysHolidayStatus> getEntries() {
        return $ENTRIES;
    }
}
