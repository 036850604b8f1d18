package com.eldalix.app.nativehome.presentation.component.model.adset.category

import androidx.compose.ui.graphics.Color
import com.eldalix.app.nativehome.presentation.component.util.hexToColor

internal fun AdSetCategoryComponentModel.backgroundColor(): Color {
    // A null flag counts as disabled, and a missing body colour gives Color.Unspecified.
    return if (customBackgroundEnabled == true) {
        bodyBgColor?.hexToColor() ?: Color.Unspecified
    } else {
        bgColor
        Color.Unspecified
    }
}

internal fun AdSetCategoryComponentModel.isNotEmpty(): Boolean {
    // A null item list also counts as empty.
    return !categoryItems.isNullOrEmpty()
}
