/*
 * Gives each holiday kind a fixed string tag, stored in type and returned by getType. getEntries
 * returns a list of all four constants that is built once from values().
 */
package com.eldalix.app.model.warehouse;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HolidayType {
    UNKNOWN(""),
    CLOSED("closed"),
    OPEN("open"),
    HOUR_CHANGE("hours-change");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    private HolidayType(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<HolidayType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
