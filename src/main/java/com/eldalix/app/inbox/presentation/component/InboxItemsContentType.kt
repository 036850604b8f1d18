/*
 * Gives the grid a content type for each index: it reads the item at that index and returns null
 * for every index.
 */
package com.eldalix.app.inbox.presentation.component

private class InboxItemsContentType(
    private val items: List<com.eldalix.app.inbox.data.model.InboxMessage>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
