/*
 * Holds a shopping context's title and the packed ARGB color ints, checked by @ColorInt, for its
 * header and navigation bar.
 */
package com.eldalix.app.android.domain.shoppingcontext.model

import androidx.annotation.ColorInt

data class ShoppingContextUiConfig(
    val title: String,
    @ColorInt val headerColor: Int,
    @ColorInt val headerTextAndBackColor: Int,
    @ColorInt val navigationBarBackgroundColor: Int,
    @ColorInt val navigationBarButtonsActiveColor: Int,
    @ColorInt val navigationBarButtonsInactiveColor: Int,
)
