package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that maps strings to trimmed strings.
 */
internal class TrimmedStringFlow(private val source: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Values arrive trimmed: " a " becomes "a"; blank strings still pass.
        source.collect(TrimmedStringCollector(collector))
    }
}
