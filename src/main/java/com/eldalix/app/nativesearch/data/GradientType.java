/*
 * Lists the gradient styles, including a NONE option; getEntries returns the constants as one list
 * built once, in declaration order.
 */
package com.eldalix.app.nativesearch.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GradientType {
    LINEAR, RADIAL, SOLID, NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GradientType> getEntries() {
        return $ENTRIES;
    }
}
