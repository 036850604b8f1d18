package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.runtime.Composable

// Preview content for the color variant component; every callback is a no-op.
@Composable
private fun ProductColorVariantComponentPreviewContent(list: List<Any?>) {
    // Swatches come straight from the caller's list, so the preview renders exactly those entries.
    ProductColorVariantComponent(
        swatches = list,
        onSwatchClick = { _ -> },
        onAction = { _, _, _, _ -> },
        onMenuClick = { _, _ -> }
    )
}
