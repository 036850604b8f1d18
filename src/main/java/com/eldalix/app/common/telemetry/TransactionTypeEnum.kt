package com.eldalix.app.common.telemetry

import com.eldalix.app.core.telemetry.TransactionType

/**
 * Enum class that provides list of transaction types.
 */
enum class TransactionTypeEnum(override val transactionName: String) : TransactionType {
}
