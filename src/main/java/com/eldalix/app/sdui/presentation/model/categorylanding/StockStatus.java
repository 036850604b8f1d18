/*
 * Stock states with fixed text labels. OUT_STOCK ("out of stock") and NO_STOCK ("NOSTOCK") are
 * separate states with labels written differently.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StockStatus {
    IN_STOCK("in stock"),
    LOW_STOCK("low stock"),
    OUT_STOCK("out of stock"),
    NO_STOCK("NOSTOCK"),
    UNKNOWN("UNKNOWN"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once per constant. Mostly lowercase phrases, but NO_STOCK and UNKNOWN use uppercase
     * words.
     */
    @NotNull
    private final String label;

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @NotNull
    public static EnumEntries<StockStatus> getEntries() {
        return $ENTRIES;
    }

    StockStatus(String label) {
        this.label = label;
    }
}
