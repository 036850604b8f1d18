/*
 * Each emitted message count is dispatched to the view model's store as a CountChange action, then
 * posted to its count live data.
 */
package com.eldalix.app.inbox.presentation.ui

import com.eldalix.app.statemanagement.inbox.InboxAction
import kotlinx.coroutines.flow.FlowCollector

internal class MessageCountCollector(
    private val model: InboxViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.store.dispatch(InboxAction.CountChange(value))
        model._inboxMessageCount.postValue(value)
    }
}
