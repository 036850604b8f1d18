/*
 * Enum of three order kinds, each holding a type string equal to its constant's name, read through
 * getType.
 */
package com.eldalix.app.core.model.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * enum class to store the order type
 */
public enum OrderType {
    COOKIE("COOKIE"),
    CAKE("CAKE"),
    DELI("DELI");

    /**
     * Built once when the class loads, so getEntries returns the same list on every call, with the
     * constants in declaration order.
     */
    private static final EnumEntries<OrderType> ENTRIES = (EnumEntries) EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    private OrderType(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<OrderType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
