package com.eldalix.app.sdui.presentation.model.adset.category

import androidx.compose.ui.graphics.Color
import com.eldalix.app.sdui.util.hexToColor

/**
 * Get the background color for the category [AdSetCategoryComponentModel]
 *
 * @return [Color] of bodyBgColor hex string when a custom background is enabled, otherwise [Color.Unspecified]
 */
internal fun AdSetCategoryComponentModel.backgroundColor(): Color = if (customBackgroundEnabled == true) {
    // When a custom background is on but bodyBgColor is null, the result is Unspecified. It does
    // not fall back to bgColor.
    bodyBgColor?.hexToColor() ?: Color.Unspecified
} else {
    bgColor
    Color.Unspecified
}

/**
 * @return boolean representing whether to show peekaboo for adSetStyle rotating
 */
fun AdSetCategoryComponentModel.enablePeekaboo(): Boolean {
    // adSetStyle is matched case-insensitively, so "Rotating" qualifies. A null enablePeekaboo
    // counts as off.
    return (adSetRotatingOptions != null) && adSetStyle?.lowercase() == "rotating" && adSetRotatingOptions?.enablePeekaboo == true
}

/**
 * @return boolean for adSetStyle static and displayStyle of multi_row
 */
fun AdSetCategoryComponentModel.matchesStaticMultiAdSet(): Boolean {
    // displayStyle is compared case-sensitively, unlike adSetStyle, so "MULTI_ROW" does not match.
    return (adSetStaticOptions != null) &&
        (adSetStaticOptions?.displayStyle == "multi_row") &&
        adSetStyle?.lowercase() == "static"
}

/**
 * Check if adSetStyle is rotating
 *
 */
fun AdSetCategoryComponentModel.isAdSetRotating(): Boolean {
    return (adSetRotatingOptions != null) && adSetStyle?.lowercase() == "rotating"
}

/**
 * @return true if the component model has a categoryItems data
 */
fun AdSetCategoryComponentModel.isNotEmpty(): Boolean = !categoryItems.isNullOrEmpty()
