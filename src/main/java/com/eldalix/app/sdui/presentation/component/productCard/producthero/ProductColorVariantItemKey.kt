/*
 * Turns a key function over index and item into an index-only key lambda by looking the item up.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel

internal class ProductColorVariantItemKey(
    private val key: ((index: Int, item: ImageVariantModel?) -> Any),
    private val items: List<ImageVariantModel?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
