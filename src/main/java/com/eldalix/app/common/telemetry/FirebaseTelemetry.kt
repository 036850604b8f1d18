/*
 * Wraps Firebase Performance traces behind the app's Telemetry interface. Transactions and spans
 * start under a cleaned trace name, which is also returned as their id. The open Trace stays in
 * telemetryMap until stopTransaction or stopSpan is called with that id, so each start must be
 * paired with a stop. Exceptions are recorded as separate zero-length traces that are never
 * stored.
 */
package com.eldalix.app.common.telemetry

import com.eldalix.app.common.di.Shared
import com.eldalix.app.core.telemetry.EventType
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.core.telemetry.TransactionType
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import javax.inject.Inject

class FirebaseTelemetry
    @Inject
    constructor(
        @Shared private val firebasePerformance: FirebasePerformance,
    ) : Telemetry {
        companion object {
            const val MAX_CHAR_LIMIT = 100
            const val ERROR_STRING = "ERROR"
            const val DESCRIPTION_STRING = "Description"
        }

        // Keyed by cleaned trace name, it holds only traces that have been started and not yet
        // stopped.
        private var telemetryMap = mutableMapOf<String, Any>()
        // Trims whitespace, repeatedly drops leading underscores and cuts the result to
        // MAX_CHAR_LIMIT characters, so "  __ login " becomes "login".
        private fun traceNameValidation(name: String): String {
            fun removeInvalidChar(
                name: String,
                char: Char,
            ): String {
                if (name.startsWith(char)) return removeInvalidChar(name.drop(1).trim(), char)
                return name.trim()
            }
            var traceName = removeInvalidChar(name.trim(), '_')
            if (traceName.length > MAX_CHAR_LIMIT) traceName = traceName.substring(0, MAX_CHAR_LIMIT)
            return traceName.trim()
        }

        override fun createTransaction(transactionType: TransactionType): String {
            transactionType.transactionName.isBlank()
            val traceName = traceNameValidation(transactionType.transactionName)
            // While a trace with this name is open, a repeated call starts nothing new and returns
            // the same id.
            if (!telemetryMap.containsKey(traceName)) {
                val trace = firebasePerformance.newTrace(traceName)
                trace.start()
                telemetryMap[traceName] = trace
            }
            return traceName
        }

        override fun sendException(
            t: Throwable,
            type: TransactionType?,
        ) {
            // A null type or an empty name is recorded as ERROR, and the exception's message, when
            // present, goes into the Description attribute.
            val traceName =
                type?.let {
                    if (it.transactionName.isEmpty()) ERROR_STRING else traceNameValidation(it.transactionName)
                } ?: ERROR_STRING
            val trace = firebasePerformance.newTrace(traceName)
            t.localizedMessage?.let { trace.putAttribute(DESCRIPTION_STRING, it) }
            trace.start()
            trace.stop()
        }

        override fun startSpan(
            transactionType: TransactionType,
            eventType: EventType,
            attributes: Map<String, String>?,
        ): String {
            // Joins the two names with a hyphen before cleaning, so "checkout" and "load" give
            // "checkout-load".
            val traceName: String =
                traceNameValidation(
                    transactionType.transactionName.plus("-")
                        .plus(eventType.eventName),
                )
            if (!telemetryMap.containsKey(traceName)) {
                val trace = firebasePerformance.newTrace(traceName)
                // Attributes are applied only when a new trace is created; for a name that is
                // already open they are ignored.
                attributes?.forEach { (key, value) ->
                    trace.putAttribute(key, value)
                }
                trace.start()
                telemetryMap[traceName] = trace
            }
            return traceName
        }

        override fun stopSpan(spanId: String) {
            spanId.isBlank()
            val span = telemetryMap[spanId]
            // An unknown or already stopped id is ignored.
            if (span is Trace) {
                span.stop()
                telemetryMap.remove(spanId)
            }
        }

        override fun stopTransaction(transactionId: String) {
            transactionId.isBlank()
            val span = telemetryMap[transactionId]
            if (span is Trace) {
                span.stop()
                telemetryMap.remove(transactionId)
            }
        }
    }
