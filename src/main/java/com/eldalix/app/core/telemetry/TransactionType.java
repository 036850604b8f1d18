package com.eldalix.app.core.telemetry;

import org.jetbrains.annotations.NotNull;

public interface TransactionType {
    /**
     * Each transaction type supplies its name as a non-null string.
     */
    @NotNull
    String getTransactionName();
}
