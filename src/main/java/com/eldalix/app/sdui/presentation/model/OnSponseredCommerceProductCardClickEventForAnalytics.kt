/*
 * OnUiClickEvent carrying a ProductCardComponentModel and a required fromTabSection flag;
 * isFromCTA defaults to false, so callers may omit it.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel

class OnSponseredCommerceProductCardClickEventForAnalytics(
    val fromTabSection: Boolean,
    val productCardComponentModel: ProductCardComponentModel,
    val isFromCTA: Boolean = false
) : OnUiClickEvent
