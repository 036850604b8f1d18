package com.eldalix.app.core.telemetry

interface TransactionType {
    val transactionName: String
}
