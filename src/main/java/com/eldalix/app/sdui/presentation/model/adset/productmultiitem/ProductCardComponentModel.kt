package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import android.util.Log
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState

/**
 * Example: portrait (258 - 48) / 2.1 = 100; landscape (585 - 160) / 4.25 = 100. Fractions are
 * truncated.
 */
fun calculateProductCardWidth(isLandscape: Boolean, width: Int): Int {
    val productWidth = if (isLandscape) {
        (width - 160) / 4.25
    } else {
        (width - 48) / 2.1
    }
    return productWidth.toInt()
}

fun ProductCardComponentModel.setHeartState(isFilled: Boolean) {
    Log.i("ProductCardCTAButton", "setHeartState in Model")
    // Does nothing when heartState is null.
    heartState?.value = isFilled
}

fun ProductCardComponentModel.updateCartData(newCartUiState: CartUiState) {
    Log.i("ProductCardCTAButton", "updateCartData - in Model")
    cartUiState?.value = newCartUiState
}

fun ProductCardComponentModel.triggerAddToCartCriteoBeacon(
    position: Int,
    beaconHandler: NativeComponentBeaconHandler,
    pageUid: String,
) {
    val productId = productId ?: ""
    // A null itemPrice or minPrice is sent as the string "null".
    val itemPrice = itemPrice?.minPrice.toString()
    beaconHandler.onTriggerAddToCartCriteoBeacon(position, itemPrice, productId, pageUid)
}
