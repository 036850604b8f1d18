/*
 * Wraps a product card as a UI click event for carousel sign-in handling.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel

class CarouselSignInEvent(val item: ProductCardComponentModel) : OnUiClickEvent
