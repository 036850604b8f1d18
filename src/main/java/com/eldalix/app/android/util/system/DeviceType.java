/*
 * Lists the two device kinds the system utilities report; getEntries returns one Kotlin entries
 * list built once from values().
 */
package com.eldalix.app.android.util.system;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeviceType {
    PHONE,
    TABLET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DeviceType> getEntries() {
        return $ENTRIES;
    }
}
