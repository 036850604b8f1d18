/*
 * Holds the product detail screen's state as one immutable value: two cart states, identifiers,
 * add-to-cart details, crumbs, URLs and display flags. With only val fields, it changes through
 * copy() and compares field by field.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import androidx.compose.runtime.Stable
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartChildModel

/**
 * Stable tells Compose that equal instances mean unchanged state, so it can skip recomposition.
 * That holds only if the value in prodDetailType is never mutated.
 */
@Stable
data class ProductDetailUiState(
    val cartUiState: CartUiState,
    val recommendedCartUiState: CartUiState,
    val parentPartNumber: String?,
    val itemCount: Int,
    val addToCartChildModel: AddToCartChildModel?,
    val addToCartButtonDetails: AddToCartButtonDetails?,
    val isAddToCartSnackbarEnabled: Boolean,
    val isPreviousStateEmpty: Boolean,
    val shippingAndDeliveryType: String?,
    val warehousePickUpType: String?,
    val messageType: String?,
    val pageCrumbs: String,
    val pageCrumbsTop: String,
    val fullUrl: String,
    val shareUrl: String,
    val addToCartSheet: Boolean,
    val prodDetailType: Any?,
    val productId: String,
    val isFavorite: Boolean,
    val showLoader: Boolean,
    val productDescription: String,
    val isPDPWarehouseBuySTW: Boolean = false,
    val isPDPWarehouseBuyBOPIW: Boolean = false,
    val isPDPWarehouseBuyMDO: Boolean = false
)
