package com.eldalix.app.dmc.firestore;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the type of logging event for payment transactions.
 * Used to distinguish between informational and error logs.
 */
public enum FirestoreLogger {
    /**
     * Declaration order fixes the ordinal values: INFO is 0 and ERROR is 1.
     */
    INFO, ERROR;

    /**
     * Built once from values(). Every call to getEntries() returns the same list instead of a
     * fresh array copy.
     */
    private static final EnumEntries<FirestoreLogger> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FirestoreLogger> getEntries() {
        return $ENTRIES;
    }
}
