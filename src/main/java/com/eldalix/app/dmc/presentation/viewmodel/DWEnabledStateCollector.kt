/*
 * Acts as a filter for a Boolean stream: DWEnabledStateFlow wraps each downstream collector in
 * this class, which passes every true through and drops every false.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only `true` values downstream. */
internal class DWEnabledStateCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }}
