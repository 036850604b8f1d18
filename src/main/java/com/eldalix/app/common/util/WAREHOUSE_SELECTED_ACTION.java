/*
 * Names two actions, warehouse change and zipcode change. getEntries returns them in declaration
 * order from a list built once at class load.
 */
package com.eldalix.app.common.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WAREHOUSE_SELECTED_ACTION {
    WAREHOUSE_CHANGE,
    ZIPCODE_CHANGE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WAREHOUSE_SELECTED_ACTION> getEntries() {
        return entries;
    }
}
