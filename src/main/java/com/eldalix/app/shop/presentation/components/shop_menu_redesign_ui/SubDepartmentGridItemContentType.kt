package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import com.eldalix.app.grs.model.Department

// Provides the content type of each lazy list item from its entry
class SubDepartmentGridItemContentType(
    private val contentType: (Map.Entry<Department, List<Department>>) -> Any?,
    private val items: List<Map.Entry<Department, List<Department>>>
) : Function1<Int, Any?> {
    /**
     * The index must be within items. Items that return equal content types can reuse each other's
     * compositions.
     */
    override fun invoke(index: Int): Any? {
        val entry = items[index]
        return contentType(entry)
    }
}
