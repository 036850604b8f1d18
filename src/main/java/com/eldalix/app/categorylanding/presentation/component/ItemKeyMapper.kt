/*
 * Turns a key function that takes index and item into one that takes only the index, by looking
 * the item up in items.
 */
package com.eldalix.app.categorylanding.presentation.component

class ItemKeyMapper(
	private val key: ((index: Int, item: Any?) -> Any),
	private val items: List<Any?>
) : (Int) -> Any {
	override fun invoke(index: Int): Any {
		val item = items[index]
		return key.invoke(
			index,
			item
		)
	}
}
