/*
 * Enumerates the two opening orders and exposes them in declaration order through getEntries, as a
 * Kotlin EnumEntries list.
 */
package com.eldalix.app.android.ui.warehouse.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OpeningOrder {
    WAREHOUSE_FIRST, GAS_FIRST;

    /**
     * Built once from values() when the class is initialised, and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OpeningOrder> getEntries() {
        return $ENTRIES;
    }
}
