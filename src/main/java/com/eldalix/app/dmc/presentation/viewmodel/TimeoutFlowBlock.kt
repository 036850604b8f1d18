/*
 * Emits a single false into the given collector and then returns.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class TimeoutFlowBlock {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
