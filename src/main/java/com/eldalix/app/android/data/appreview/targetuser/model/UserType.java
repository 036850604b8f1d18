/*
 * Declares five fixed constants and exposes them as a Kotlin EnumEntries list in declaration
 * order.
 */
package com.eldalix.app.android.data.appreview.targetuser.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UserType {
    PURCHASE,

    DIGITAL_MEMBERSHIP_CARD,

    WAREHOUSE_SAVINGS,

    PHARMACY,

    SHOPPING_LIST;

    /**
     * Built once from values() so that each getEntries call returns the same list instead of a new
     * array.
     */
    private static final EnumEntries<UserType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<UserType> getEntries() {
        return $ENTRIES;
    }
}
