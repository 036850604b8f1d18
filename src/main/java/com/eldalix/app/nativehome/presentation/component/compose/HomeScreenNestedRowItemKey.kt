package com.eldalix.app.nativehome.presentation.component.compose

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

/**
 * LazyList key lambda for nested row items inside a column component.
 * Delegates to the key factory captured at construction time.
 */
class HomeScreenNestedRowItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<SdUiComponentType>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, so items must match the nested
     * list's item count.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
