/*
 * Renders one grid cell for each index and reports its message as viewed once the cell is on
 * screen. OnScreenVisibilityComposable drives the visibility callback. The first accepted report
 * starts a background job that calls onMessageViewed after one second and cancels the message's
 * notification two seconds later.
 */
package com.eldalix.app.inbox.presentation.component

import android.app.NotificationManager
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class InboxItemsIndexedContent(
    private val items: List<com.eldalix.app.inbox.data.model.InboxMessage>,
    private val listState: LazyStaggeredGridState,
    private val onMessageViewed: (com.eldalix.app.inbox.data.model.InboxMessage) -> Unit,
    private val notificationManager: NotificationManager,
    private val onMessageSelected: (com.eldalix.app.inbox.data.model.InboxMessage) -> Unit
) {
    @Composable
    fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val message = items[index]
        key(message.id) {
            // The flag is remembered per message id, so a different message shown at this index
            // starts out unviewed. The flag resets if the cell leaves composition.
            var hasBeenViewed by remember(message.id) { mutableStateOf(false) }
            val onVisibilityChange = { isVisible: Boolean, visibleIndex: Int ->
                if (isVisible && !hasBeenViewed && visibleIndex == index) {
                    hasBeenViewed = true
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1_000)
                        onMessageViewed(message)
                        delay(2_000)
                        // The id goes through Long and then Int because NotificationManager.cancel
                        // takes an int id.
                        notificationManager.cancel(message.messageId.toLong().toInt())
                    }
                }
            }
            OnScreenVisibilityComposable(listState, index, onVisibilityChange)

            InboxItem(message, onMessageSelected)
        }
    }
}
