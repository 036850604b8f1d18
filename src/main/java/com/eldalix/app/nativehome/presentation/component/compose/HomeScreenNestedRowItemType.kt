package com.eldalix.app.nativehome.presentation.component.compose

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

/**
 * LazyList content-type lambda for nested row items inside a column component.
 * Reads the item at the index and always returns null as the content type.
 */
class HomeScreenNestedRowItemType(
    private val items: List<SdUiComponentType>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an out-of-range index. Returning null puts every nested row in one shared
        // content type.
        items[index]
        return null
    }
}
