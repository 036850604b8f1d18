/*
 * Holds an item part number with optional minimum and maximum order quantities, all nullable and
 * mutable after creation.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class AddToCartChildModel(
	var itemPartNumber: String? = null,
	var minOrderQuantity: Int? = null,
	var maxOrderQuantity: Int? = null
)
