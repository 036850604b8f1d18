package com.eldalix.app.nativehome.presentation.component.compose

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

/**
 * LazyList key lambda for the top-level row sequence.
 * Delegates to the key factory captured at construction time.
 */
class HomeScreenRowItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<SdUiComponentType>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, so items must match the item
     * count given to the list.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
