/*
 * Wraps a ProductMultiItemCarouselComponentModel, the whole carousel rather than one product, as
 * an OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel

class OnCommerceBannerClickEvent(
    val productCarouselComponentModel: ProductMultiItemCarouselComponentModel
) : OnUiClickEvent
