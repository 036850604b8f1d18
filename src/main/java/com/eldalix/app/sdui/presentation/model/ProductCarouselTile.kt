/*
 * Adapts a ProductCardComponentModel to the SaveToListProductModel contract. Each overridden
 * property reads straight from the wrapped item on every access, so the tile keeps no state of its
 * own and always reflects the item's current values.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel

data class ProductCarouselTile(
    val item: ProductCardComponentModel
) : SaveToListProductModel() {

    override val productName: String?
        get() = item.productNameText

    override val productId: String?
        get() = item.productId

    override val productItemNumber: String?
        get() = item.productItemNumber

    override val title: String?
        get() = item.title

    override val imageUrl: String?
        get() = item.imageBlockComponentData?.url

    override val fsaProduct: Boolean?
        get() = item.fsaProduct

    /**
     * The wrapped card model itself is handed over as the analytics component.
     */
    override val analyticsProductData: SdUiComponentType
        get() = item

    @Suppress("UNCHECKED_CAST")
    override val analyticsProductMap: Map<String, Any>
        get() = mapOf<String, Any?>(
            "pid" to item.productItemNumber,
            "sku" to item.childItemNumber,
            "quantity" to item.quantity,
            "prodRating" to (item.reviewRatingComponentData?.numStars?.toDouble() ?: 0.0),
            "fulfillmentChannel" to ""
        ) as Map<String, Any>
}
