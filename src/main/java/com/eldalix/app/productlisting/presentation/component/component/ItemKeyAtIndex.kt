package com.eldalix.app.productlisting.presentation.component.component

/**
 * Returns the key of the item at the given index by applying the key lambda to it.
 */
class ItemKeyAtIndex(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Throws for an index outside the list. Lazy lists reject duplicate keys.
     */
    override fun invoke(index: Int) = key(items[index])
}
