/*
 * Holds an analytics event type, its required data and metadata, and renders them as a
 * tab-indented multi-line entry for debug logs.
 */
package com.eldalix.app.android.analytics

data class AnalyticsLogHolder<K, V>(
    val eventType: AnalyticsEventType,
    val requiredData: String?,
    val metaData: Map<K, V>
) {
    override fun toString(): String {
        return " \n$eventType: $requiredData meta: ${
            metaData.entries.map { "[${it.key}: ${it.value}]" }
                .joinToString(separator = "\n\t", prefix = "\n\t")
        }"
    }
}
