/*
 * Enumerates LINEAR, RADIAL, SOLID, NONE and NO_BACKGROUND in declaration order for getEntries().
 */
package com.eldalix.app.sdui.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GradientType {
    LINEAR,
    RADIAL,
    SOLID,
    NONE,
    /**
     * NONE and NO_BACKGROUND are distinct constants, with ordinals 3 and 4.
     */
    NO_BACKGROUND;

    @NotNull
    public static EnumEntries<GradientType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
