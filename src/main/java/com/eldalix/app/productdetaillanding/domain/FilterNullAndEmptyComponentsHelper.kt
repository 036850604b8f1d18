/*
 * Declares the contract for pruning unusable cards from a product detail scaffold model.
 */
package com.eldalix.app.productdetaillanding.domain

import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel

interface FilterNullAndEmptyComponentsHelper {
    /**
     * The defaults leave both flags off and the unavailable text empty.
     */
    fun filterNullAndEmptyComponents(
        productDetailLandingScaffoldContentModel: ProductDetailLandingScaffoldContentModel,
        pricingFlag: Boolean? = false,
        fulfilmentFlag: Boolean = false,
        unavailableText: String? = "",
    ): ProductDetailLandingScaffoldContentModel
}
