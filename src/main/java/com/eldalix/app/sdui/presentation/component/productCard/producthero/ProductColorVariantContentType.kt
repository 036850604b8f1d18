package com.eldalix.app.sdui.presentation.component.productCard.producthero

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel

/**
 * Always yields null, whether the item is null or not; an out-of-range index still throws.
 */
internal class ProductColorVariantContentType(
    private val items: List<ImageVariantModel?>,
) : (Int) -> Any? {
    // No content type is used; the item is only read from the list.
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
