package com.eldalix.app.sdui.presentation.model.couponcard

/**
 * UI-only class that wraps an icon resource ID with its associated content description.
 */
data class IconResourceWithContentDescription(
    val iconResId: Int,
    val contentDescription: String,
)
