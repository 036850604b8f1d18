package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards trimmed strings to downstream.
 */
internal class TrimmedStringCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Never filters: a whitespace-only value is forwarded as an empty string.
        downstream.emit(value.trim())
    }
}
