package com.eldalix.app.productdetaillanding.presentation.ui

import androidx.compose.runtime.Composable

import com.eldalix.app.featurehelper.nativeproductdetaillanding.ProductDetailPageLandingHelper

/**
 * Object-level value, so every reader gets the same lambda instance instead of a new one.
 */
internal object ComposableSingletonsChangeDeliveryZipCodeComponentKt {
    // Composable content that ignores the zip code state callback and renders nothing
    internal val lambda1488856059: @Composable ((ProductDetailPageLandingHelper.ChangeDeliveryZipcodeUiState) -> Unit) -> Unit =
        {}
}
