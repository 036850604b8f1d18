package com.eldalix.app.productlisting.presentation.component.component

/**
 * Returns the content type of the item at the given index by applying the contentType lambda to it.
 */
class ItemContentTypeAtIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Throws for an index outside the list; the result may be null.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
