package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

// Default content type for each lazy list item: always null
object SubDepartmentGridNullContentType : (Any?) -> Nothing? {
    /**
     * Because every item gets the same null type, all items share one composition reuse pool.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
