package com.eldalix.app.core.telemetry

/**
 * Defines behavior that audits transactions for telemetry.
 */
public interface Telemetry {

    /**
     * Returns a [String] indicating that a transaction should start.
     */
    public fun createTransaction(type: TransactionType): String

    /**
     * Returns a [String] indicating that a transaction span should start.
     */
    public fun startSpan(
        type: TransactionType,
        eventType: EventType,
        attributes: Map<String, String>? = null
    ): String

    /**
     * Indicates that a transaction should end.
     */
    public fun stopTransaction(transactionId: String)

    /**
     * Indicates that a transaction span should stop.
     */
    public fun stopSpan(spanId: String)

    /**
     * Indicates that an exception should be sent to log the value.
     * If the optional [transactionType] is added, the exception will be associated with that
     * transaction type.
     */
    public fun sendException(
        e: Throwable,
        transactionType: TransactionType? = null
    )
}
