/*
 * Reads the item at the index, which throws if the index is out of range, then returns null for
 * every index.
 */
package com.eldalix.app.categorylanding.presentation.component

class IndexedItemContentType(
	private val items: List<Any?>
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		items[index]
		return null
	}
}
