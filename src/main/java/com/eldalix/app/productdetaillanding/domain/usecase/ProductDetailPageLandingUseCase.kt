package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Kotlin source of ProductDetailPageLandingUseCase.java (its compiler output, with suspend
 * functions as Continuation-taking methods), with the members ProductDetailPageLandingUseCaseImpl
 * overrides.
 */
interface ProductDetailPageLandingUseCase {
    val pdpUiState: MutableStateFlow<PdpUiState>

    /**
     * These underscore-named flows are mutable, so any caller can write this state directly.
     */
    val _uiStateDeliveryCode: MutableStateFlow<String>
    val _uiStateWarehouseName: MutableStateFlow<String>
    val _productId: MutableStateFlow<String>
    val _uiStateWarehouseId: MutableStateFlow<String>

    /**
     * Read-only, unlike the other flows, so callers can observe this value but not set it.
     */
    val pdpWioEnabledFlow: StateFlow<Boolean>
    val loggedInFlow: MutableStateFlow<Boolean>

    suspend fun updateWarehouse(productId: String, colorId: String, warehouseId: String, warehouseName: String)

    suspend fun fetchProductDetailLandingPageScreen(productId: String, colorId: String)

    suspend fun fetchProductVariantDetailLandingPageScreen(productId: String, itemNumber: String, selectedVariant: String)

    suspend fun triggerCriteoBeacon(category: String)

    /**
     * Same name as the single-argument overload. Only the parameter list tells them apart.
     */
    suspend fun triggerCriteoBeacon(quantity: Int, itemId: String, itemName: String, category: String)

    suspend fun observeLoginState()

    suspend fun fetchRecommendedProducts(productIds: List<String>): List<ProductRecommendationCardModel>
}
