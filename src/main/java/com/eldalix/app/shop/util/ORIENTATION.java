/*
 * Four layout orientations, two plain and two tablet, each landscape or portrait; getEntries
 * returns a list built once from values() when the class loads.
 */
package com.eldalix.app.shop.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ORIENTATION {
    LANDSCAPE,
    PORTRAIT,
    TABLET_LANDSCAPE,
    TABLET_PORTRAIT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ORIENTATION> getEntries() {
        return $ENTRIES;
    }
}
