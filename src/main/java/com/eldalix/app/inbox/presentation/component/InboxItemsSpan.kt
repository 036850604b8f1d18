/*
 * Turns a message-to-span function into a span lookup by position, so the grid can ask for a span
 * with only an index.
 */
package com.eldalix.app.inbox.presentation.component

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

private class InboxItemsSpan(
    private val span: (com.eldalix.app.inbox.data.model.InboxMessage) -> StaggeredGridItemSpan,
    private val items: List<com.eldalix.app.inbox.data.model.InboxMessage>
) : Function1<Int, StaggeredGridItemSpan> {
    override fun invoke(index: Int) = span(items[index])
}
