package com.eldalix.app.nativesearch.presentation.component.component

/**
 * SearchItemContentTypeProvider - Provides content types for search feed items
 */
class SearchItemContentTypeProvider(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws on an out-of-range index, though the result never depends on it.
        val item = items[index]
        // All items share the same (null) content type
        return when (item) {
            null -> null
            else -> null
        }
    }
}
