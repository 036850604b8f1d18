/*
 * Four-value membership enum with no fields; getEntries returns a Kotlin EnumEntries list built
 * once from values(), in declaration order.
 */
package com.eldalix.app.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the membership status
 */
public enum MembershipStatus {
    VALID,
    INVALID,
    EXPIRED,
    UNKNOWN;

    private static final EnumEntries<MembershipStatus> ENTRIES = (EnumEntries) EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MembershipStatus> getEntries() {
        return ENTRIES;
    }
}
