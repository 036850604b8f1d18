/*
 * Supplies a content type for each list position. It reads items[index], which throws for an
 * out-of-range index, and always returns null.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem

private class NearByItemContentTypeFunction(
    private val items: List<NearByInventoryItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
