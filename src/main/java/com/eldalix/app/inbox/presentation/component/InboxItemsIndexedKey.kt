/*
 * Adapts a key function that takes an index and a message into a key lookup by position over the
 * captured list.
 */
package com.eldalix.app.inbox.presentation.component

private class InboxItemsIndexedKey(
    private val key: (index: Int, message: com.eldalix.app.inbox.data.model.InboxMessage) -> Any,
    private val items: List<com.eldalix.app.inbox.data.model.InboxMessage>
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(index, items[index])
}
