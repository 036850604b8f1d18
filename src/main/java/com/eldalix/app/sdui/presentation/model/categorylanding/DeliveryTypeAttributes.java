/*
 * Delivery type values with fixed text labels. The labels differ from the constant names in
 * spelling and spacing, for example WHITE_GLOVE has the label "WhiteGlove".
 */
package com.eldalix.app.sdui.presentation.model.categorylanding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeliveryTypeAttributes {
    WAREHOUSE_PICK_UP("Warehouse Pick-up"),
    WHITE_GLOVE("WhiteGlove"),
    UNKNOWN("UNKNOWN"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once in the constructor. UNKNOWN's label repeats its own name, so it serves as the
     * fallback value.
     */
    @NotNull
    private final String label;

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @NotNull
    public static EnumEntries<DeliveryTypeAttributes> getEntries() {
        return $ENTRIES;
    }

    DeliveryTypeAttributes(String label) {
        this.label = label;
    }
}
