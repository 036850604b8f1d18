/*
 * Describes a button through resource ids for its label and colors, an optional literal label
 * text, and a click callback.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.R

/**
 * Every field has a default, so AddToCartErrorButton() yields the add-to-cart label resource and a
 * click handler that does nothing.
 */
@StabilityInferred(parameters = 1)
data class AddToCartErrorButton(
	val buttonLabel: Int = R.string.add_to_cart_label,
	val buttonLabelText: String? = null,
	val buttonBgColor: Int = R.color.CostcoBlue,
	val textColor: Int = R.color.CostcoBlue,
	val onClick: () -> Unit = {}
)
