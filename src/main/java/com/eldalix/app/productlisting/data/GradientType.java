package com.eldalix.app.productlisting.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Four fill styles, linear gradient, radial gradient, solid or NONE; getEntries returns the
 * $ENTRIES list built once from values().
 */
public enum GradientType {
    LINEAR,
    RADIAL,
    SOLID,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GradientType> getEntries() {
        return $ENTRIES;
    }
}
