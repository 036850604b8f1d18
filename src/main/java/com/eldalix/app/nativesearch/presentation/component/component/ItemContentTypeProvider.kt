/*
 * Maps a list index to a content type, which is null for every index.
 */
package com.eldalix.app.nativesearch.presentation.component.component

class ItemContentTypeProvider(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null.takeIf { items[index] == null }
}
