/*
 * Holds the mutable state behind a product page's add-to-cart button as one data class, combining
 * identifiers, price, delivery, warehouse-option and description fields with a cart state flow
 * that the UI can observe.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AddToCartButtonComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The cartUiState default is evaluated once, at construction, as Idle with the parent and child
 * part numbers (empty when null) and zero; reassigning parentPartNumber or addToCartChildModel
 * later leaves it unchanged. copy() passes the current flow along, so copies share one
 * MutableStateFlow.
 */
data class AddToCartButtonModel(
    var rowIndex: Int = -1,
    var identifier: String? = null,
    var configuration: List<Configuration>? = null,
    var parentPartNumber: String? = null,
    var addToCartChildModel: AddToCartChildModel? = null,
    var addToCartBtnDetails: AddToCartButtonDetails = AddToCartButtonDetails(),
    val cartUiState: MutableStateFlow<CartUiState> = MutableStateFlow(
        CartUiState.Idle(
            parentPartNumber ?: "",
            addToCartChildModel?.itemPartNumber ?: "", 0
        )
    ),
    var itemCount: Int = 0,
    var onlineDisplayPrice: DisplayPriceModel? = null,
    var deliveryDate: String? = null,
    var productDescription: String? = null,
    var imageUrl: String? = null,
    var productType: String? = null,
    var isBuyable: Boolean = false,
    var isHighValueProduct: Boolean? = null,
    var shippingAndDeliveryType: String? = null,
    var wareHousePurchaseOptionType: String? = null,
    var buyInWarehouseOption: Boolean? = false,
    var messageType: String? = null,
    var warehousePurchaseOptionState : WarehousePurchaseOptionState = WarehousePurchaseOptionState()
) : AddToCartButtonComponentType() {
    /**
     * Ignores the builder and yields an empty string for every instance.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
