/*
 * Enumerates three list styles and exposes them as a Kotlin EnumEntries list.
 */
package com.eldalix.app.sdui.markdown;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ListType {
    NUMBERED,
    BULLET,
    NORMAL;

    /**
     * Built once at class load, so getEntries returns one shared list instead of copying an array
     * as values() does.
     */
    private static final EnumEntries<ListType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ListType> getEntries() {
        return entries;
    }
}
