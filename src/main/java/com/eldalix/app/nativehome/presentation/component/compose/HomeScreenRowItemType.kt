package com.eldalix.app.nativehome.presentation.component.compose

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

/**
 * LazyList content-type lambda for the top-level row sequence.
 * Reads the item at the index and always returns null as the content type.
 */
class HomeScreenRowItemType(
    private val items: List<SdUiComponentType>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an out-of-range index. Returning null puts every row in one shared content
        // type for reuse.
        items[index]
        return null
    }
}
