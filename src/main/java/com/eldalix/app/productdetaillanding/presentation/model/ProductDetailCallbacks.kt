/*
 * Gathers the product detail interaction callbacks into one value that can be passed around as a
 * unit.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import androidx.compose.runtime.Stable
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel

@Stable
data class ProductDetailCallbacks(
    val onHeartClick: (Boolean) -> Unit,
    val addToCartClick: (Boolean, Boolean, Boolean) -> Unit,
    val setItemCount: (Int) -> Unit,
    val setSnackbarState: (Boolean) -> Unit,
    val navigateToCart: () -> Unit,
    val dismissAddToCartSheet: () -> Unit,
    val showMembersAlsoBought: () -> ProductMultiItemCarouselComponentModel?
)
