/*
 * Renders one grid cell for each index by looking up that message in the captured list and passing
 * it, with the selection callback, to InboxItem.
 */
package com.eldalix.app.inbox.presentation.component

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

private class InboxItemsContent(
    private val items: List<com.eldalix.app.inbox.data.model.InboxMessage>,
    private val onMessageSelected: (com.eldalix.app.inbox.data.model.InboxMessage) -> Unit
) {
    @Composable
    fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val message = items[index]
        InboxItem(message, onMessageSelected)
    }
}
