package com.eldalix.app.productlisting.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Three font size choices including NONE; getEntries returns the list cached once in $ENTRIES.
 */
public enum FontType {
    SMALL,
    LARGE,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FontType> getEntries() {
        return $ENTRIES;
    }
}
