package com.eldalix.app.android.nativehome

import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector(
    private val collector: FlowCollector<Pair<String, Int?>>
) : FlowCollector<Pair<String, Int?>> {

    override suspend fun emit(value: Pair<String, Int?>) {
        // Only pairs with a non-empty text and an index other than -1 pass.
        val (_, i) = value
        // ("abc", null) and ("abc", 3) pass; ("", 2) and ("abc", -1) are dropped.
        if (value.first.length > 0 && (i == null || i != -1)) {
            this.collector.emit(value)
        }
    }
}
