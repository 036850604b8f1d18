/*
 * Lists the five kinds of item a category landing list can hold, from plain products to the two
 * sponsored product and banner entries.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ItemType {
    PRODUCT,
    TRAVEL,
    PHARMACY,
    CRITEO_PRODUCT,
    CRITEO_BANNER,
    ;

    /**
     * Built once from values(), so every getEntries call returns the same read-only list in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ItemType> getEntries() {
        return $ENTRIES;
    }
}
