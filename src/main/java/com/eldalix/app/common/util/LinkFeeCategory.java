/*
 * Names three link fee categories, each carrying a fixed message string.
 */
package com.eldalix.app.common.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LinkFeeCategory {
    ECO_FEE("EcoFee"),
    DEPOSIT("Deposit"),
    OTHER_LINK("OtherLink");

    /**
     * Built once from values() at class load, in declaration order, so getEntries returns the same
     * list on each call without copying the array.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String message;

    LinkFeeCategory(String message) {
        this.message = message;
    }

    @NotNull
    public final String getMessage() {
        return message;
    }

    @NotNull
    public static EnumEntries<LinkFeeCategory> getEntries() {
        return entries;
    }
}
