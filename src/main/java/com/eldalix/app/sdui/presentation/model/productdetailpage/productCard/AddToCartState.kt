/*
 * Bundles one add-to-cart snapshot: main and recommended cart UI states, quantity, parent part
 * number, child order bounds, button details, snackbar and previous-state flags, delivery and
 * message types, and optional coordinates.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState

/**
 * Only cartQuantity, latitude and longitude have defaults (0, null, null); every other field must
 * be passed, and recommendedCartUiState is var, so it can be reassigned on an existing instance.
 */
@StabilityInferred(parameters = 0)
data class AddToCartState(
	val cartUiState: CartUiState,
	var recommendedCartUiState: CartUiState,
	val cartQuantity: Int = 0,
	val parentPartNumber: String?,
	val itemCount: Int,
	val addToCartChildModel: AddToCartChildModel?,
	val addToCartBtnDetails: AddToCartButtonDetails?,
	val isAddToCartSnackbarEnabled: Boolean,
	val isPreviousStateEmpty: Boolean,
	val shippingAndDeliveryType: String?,
	val messageType: String?,
	val latitude: Double? = null,
	val longitude: Double? = null,
)
