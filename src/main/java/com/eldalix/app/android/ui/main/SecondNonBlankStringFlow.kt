/*
 * Presents a source flow with blank strings skipped on each collection.
 */
package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that filters out blank strings.
 */
internal class SecondNonBlankStringFlow(private val source: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The source runs only inside collect, once for each call.
        source.collect(SecondNonBlankStringCollector(collector))
    }
}
