/*
 * Wraps a flow of text/index pairs so every collection goes through FilterCollector, dropping
 * pairs with empty text or index -1.
 */
package com.eldalix.app.android.nativehome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    private val source: Flow<Pair<String, Int?>>
) : Flow<Pair<String, Int?>> {

    override suspend fun collect(collector: FlowCollector<Pair<String, Int?>>) {
        this.source.collect(FilterCollector(collector))
    }
}
