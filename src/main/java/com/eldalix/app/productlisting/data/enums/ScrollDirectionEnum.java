/*
 * Names the two scroll directions, Up and Down, and getEntries exposes them as an immutable list
 * in declaration order.
 */
package com.eldalix.app.productlisting.data.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScrollDirectionEnum {
    Up, Down;

    private static final EnumEntries<ScrollDirectionEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ScrollDirectionEnum> getEntries() {
        return entries;
    }
}
