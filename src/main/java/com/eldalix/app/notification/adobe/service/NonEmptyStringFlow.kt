/*
 * Turns a nullable-string flow into a non-empty one by collecting upstream through
 * NonEmptyStringCollector, which drops null and empty values.
 */
package com.eldalix.app.notification.adobe.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only non-null, non-empty Strings from upstream.
 */
class NonEmptyStringFlow(
    private val upstream: Flow<String?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(NonEmptyStringCollector(collector))
    }
}
