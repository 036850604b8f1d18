/*
 * Wraps a ProductCardComponentModel from the productmultiitem package as an OnUiClickEvent for
 * product card clicks.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel

class OnSponseredCommerceProductCardClickEventForAnalytics(val productCardComponentModel: ProductCardComponentModel): OnUiClickEvent
