/*
 * Telemetry transaction types for the shop, exposed through the TransactionType interface; the
 * single constant carries its transaction name as a string.
 */
package com.eldalix.app.shop.util;

import com.eldalix.app.core.telemetry.TransactionType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransactionTypeEnum implements TransactionType {
    /**
     * The stored name equals the constant's own name, so getTransactionName returns
     * "PERFORMANCE_TRACE_UI_SHOP".
     */
    PERFORMANCE_TRACE_UI_SHOP("PERFORMANCE_TRACE_UI_SHOP");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String transactionName;

    TransactionTypeEnum(String transactionName) {
        this.transactionName = transactionName;
    }

    @NotNull
    public static EnumEntries<TransactionTypeEnum> getEntries() {
        return $ENTRIES;
    }

    @Override
    @NotNull
    public String getTransactionName() {
        return this.transactionName;
    }
}
