/*
 * Enumerates holiday kinds, each paired with a fixed type string that getType returns; getEntries
 * exposes all constants in declaration order as a Kotlin EnumEntries list.
 */
package com.eldalix.app.android.ui.warehouse.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HolidayType {
    UNKNOWN(""),
    CLOSED("closed"),
    OPEN("open"),
    HOUR_CHANGE("hours-change");

    /**
     * Built once, at class initialisation, from values(), so getEntries returns the same shared
     * list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    HolidayType(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<HolidayType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() { return this.type; }
}
