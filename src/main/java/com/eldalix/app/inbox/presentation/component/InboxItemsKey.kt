/*
 * Turns a message-to-key function into a key lookup by position over the captured list.
 */
package com.eldalix.app.inbox.presentation.component

private class InboxItemsKey(
    private val key: (com.eldalix.app.inbox.data.model.InboxMessage) -> Any,
    private val items: List<com.eldalix.app.inbox.data.model.InboxMessage>
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
