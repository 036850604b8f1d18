package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import com.eldalix.app.grs.model.Department

// Provides the key of each lazy list item from its entry
class SubDepartmentGridItemKey(
    private val key: (Map.Entry<Department, List<Department>>) -> Any,
    private val items: List<Map.Entry<Department, List<Department>>>
) : Function1<Int, Any> {
    /**
     * The index must be within items. Keys must be unique across the list, because Compose lazy
     * lists reject duplicate keys.
     */
    override fun invoke(index: Int): Any {
        val entry = items[index]
        return key(entry)
    }
}
