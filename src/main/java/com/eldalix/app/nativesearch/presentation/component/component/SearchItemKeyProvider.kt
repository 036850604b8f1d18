package com.eldalix.app.nativesearch.presentation.component.component

/**
 * SearchItemKeyProvider - Provides keys for search feed items
 */
class SearchItemKeyProvider(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Same lookup as ItemKeyProvider, so an index outside items throws.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
