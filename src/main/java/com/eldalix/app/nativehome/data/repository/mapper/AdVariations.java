/*
 * Four ad variation kinds with no fields. getEntries returns one list, built from values() in
 * declaration order and ending with DEFAULT.
 */
package com.eldalix.app.nativehome.data.repository.mapper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdVariations {
    MOBILE_IMAGE_VARIATION,
    DESKTOP_IMAGE_VARIATION,
    PRODUCT_LINKED_VARIATION,
    DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdVariations> getEntries() {
        return $ENTRIES;
    }
}
