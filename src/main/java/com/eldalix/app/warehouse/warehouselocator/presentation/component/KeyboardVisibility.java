/*
 * Names two keyboard states, Opened and Closed.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum KeyboardVisibility {
    Opened,
    Closed;

    /**
     * Built once at class load from values(), so every getEntries call returns the same list in
     * declaration order, Opened first.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<KeyboardVisibility> getEntries() {
        return entries;
    }
}
