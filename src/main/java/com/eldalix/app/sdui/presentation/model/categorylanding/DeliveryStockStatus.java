/*
 * Delivery stock states, each holding a fixed text label. The "in stock" label of
 * DELIVERY_IN_STOCK is the same text as StockStatus.IN_STOCK's label.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeliveryStockStatus {
    DELIVERY_IN_STOCK("in stock"),
    UNKNOWN("UNKNOWN"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once per constant in the constructor. For UNKNOWN it equals the constant's own name.
     */
    @NotNull
    private final String label;

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @NotNull
    public static EnumEntries<DeliveryStockStatus> getEntries() {
        return $ENTRIES;
    }

    DeliveryStockStatus(String label) {
        this.label = label;
    }
}
