/*
 * Lists telemetry transaction types as an enum implementing TransactionType, and each constant
 * carries its transaction name. The single constant's name string equals its own identifier.
 */
package com.eldalix.app.savings.utils;

import com.eldalix.app.core.telemetry.TransactionType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransactionTypeEnum  implements TransactionType{
    PERFORMANCE_TRACE_UI_SAVING("PERFORMANCE_TRACE_UI_SAVING");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String transactionName;

    TransactionTypeEnum(final String transactionName) {
        this.transactionName = transactionName;
    }

    @NotNull
    public static EnumEntries<TransactionTypeEnum> getEntries() {
        return $ENTRIES;
    }

    @Override
    @NotNull
    public String getTransactionName() {
        // Qualifying the field with TransactionTypeEnum.this reads the same field as a bare name
        // would. The result is the constructor argument, for example PERFORMANCE_TRACE_UI_SAVING
        // for the only constant.
        return TransactionTypeEnum.this.transactionName;
    }
}
