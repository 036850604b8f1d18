/*
 * Adapts a span function that takes an index and a message into a span lookup by position. The
 * message comes from the captured list, so an index outside that list throws.
 */
package com.eldalix.app.inbox.presentation.component

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

private class InboxItemsIndexedSpan(
    private val span: (index: Int, message: com.eldalix.app.inbox.data.model.InboxMessage) -> StaggeredGridItemSpan,
    private val items: List<com.eldalix.app.inbox.data.model.InboxMessage>
) : Function1<Int, StaggeredGridItemSpan> {
    override fun invoke(index: Int) = span(index, items[index])
}
