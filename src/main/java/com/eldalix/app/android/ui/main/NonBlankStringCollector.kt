/*
 * Passes strings on to a wrapped collector and drops the blank ones.
 */
package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards non-blank strings to downstream.
 */
internal class NonBlankStringCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Whitespace-only input such as " \t" is dropped, while " a " passes on untrimmed.
        if (value.isNotBlank()) {
            downstream.emit(value)
        }
    }
}
