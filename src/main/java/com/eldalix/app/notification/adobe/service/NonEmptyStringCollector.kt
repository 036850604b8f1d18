/*
 * Wraps a downstream collector and forwards a value only when it is neither null nor empty. Other
 * values are dropped silently.
 */
package com.eldalix.app.notification.adobe.service

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        value
            ?.takeIf { it.isNotEmpty() }
            ?.let { collector.emit(it) }
    }
}
