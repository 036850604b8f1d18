/*
 * Click event carrying the ProductMultiItemCarouselComponentModel behind a commerce banner, and an
 * OnUiClickEvent.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel

class OnCommerceBannerClickEvent(val productCarouselComponentModel: ProductMultiItemCarouselComponentModel) :
    OnUiClickEvent
