package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options

@Composable
fun ZoomTextview(scaleVariant: Float, modifier: Modifier) {
    // Only exact half-steps match; any other scale is truncated by toInt, e.g. 1.25f gives "125%".
    val zoomText = when (scaleVariant) {
        1.0f -> "100%"
        1.5f -> "150%"
        2.0f -> "200%"
        2.5f -> "250%"
        3.0f -> "300%"
        3.5f -> "350%"
        4.0f -> "400%"
        4.5f -> "450%"
        5.0f -> "500%"
        else -> "${(100 * scaleVariant).toInt()}%"
    }

    BorderedTextComponent(
        text = zoomText,
        modifier = modifier
    )
}

// Value of the first option with a child matching the item number and a non-null value, or "".
fun findSelectedVariantValue(options: List<Options>, itemNumber: String): String {
    options.forEach { option ->
        if (option.children.any { it.itemNumber == itemNumber }) {
            // This returns from the function itself. A matching option with a null value is
            // skipped, and the search goes on.
            option.value?.let { return it }
        }
    }
    return ""
}
