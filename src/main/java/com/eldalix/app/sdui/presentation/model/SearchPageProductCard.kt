/*
 * Adapts a search result item to the save-to-list model, reading each field from the wrapped item
 * on every access.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

data class SearchPageProductCard(val item: SearchItemComponentModel) : SaveToListProductModel() {
    override val productId: String get() = item.productId
    override val productName: String get() = item.productName
    /**
     * Falls back to the regular item number when the save-to-list number is blank, so "" and "A1"
     * gives "A1".
     */
    override val productItemNumber: String get() = item.saveToListItemNumber.ifBlank { item.itemNumber }
    override val analyticsProductMap: Map<String, Any> get() = mapOf(
        "pid" to item.itemNumber,
        "sku" to item.productId,
        "quantity" to 1,
        "prodRating" to 0.0,
        "fulfillmentChannel" to ""
    )
    override val analyticsProductData: SdUiComponentType get() = item
    override val title: String get() = item.productName
    override val imageUrl: String? get() = item.primaryImageUrl
    override val fsaProduct: Boolean get() = item.showFsaBadge

    override val uiProductKey: String
        get() = when {
            // The group id takes priority over the base class's item-number-then-id order; when
            // all three are blank, the key is built from uniqueStableID.
            item.groupId.isNotBlank() -> item.groupId
            productItemNumber.isNotBlank() -> productItemNumber
            productId.isNotBlank() -> productId
            else -> "UI Product Key" + item.uniqueStableID
        }
}
