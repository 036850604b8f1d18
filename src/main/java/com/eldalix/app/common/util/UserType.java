/*
 * Enumerates five user types. getEntries exposes them in declaration order through a list built
 * once when the class loads.
 */
package com.eldalix.app.common.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UserType {
    PURCHASE,
    DIGITAL_MEMBERSHIP_CARD,
    WAREHOUSE_SAVINGS,
    PHARMACY,
    SHOPPING_LIST;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<UserType> getEntries() {
        return entries;
    }
    
}
