/*
 * Models the state of a product pricing card and decides whether it has any price content to show.
 * isEmpty reads the model's price, fee, limit, statement and display-price fields, and checks the
 * warehouse display prices only when the caller turns the warehouse option on. getAnalyticsString
 * returns an empty string, so the card adds no analytics text.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductPricingComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.BuyInWareHouseDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Discounts

/**
 * Because && binds tighter than ||, the result is true in two cases: every checked field is empty,
 * or the warehouse option is off and productType equals "Warehouse Only", whatever prices are set.
 * Null, false and 0.0 count as empty, and marketingStatement also counts as empty when it is
 * blank. For example, a model whose only value is wasPrice = "10.00" gives false with the option
 * on, while the same model with productType "Warehouse Only" gives true with the option off.
 * promotionalStatement, uom, the discount lists and finalDisplayPriceModel are not checked.
 */
internal fun ProductPricingCardModel.isEmpty(isWarehouseOptionEnabled: Boolean) =

    finalSellPrice.isNullOrEmpty() &&
            discountPrice.isNullOrEmpty() &&
            wasPrice.isNullOrEmpty() &&
            (perUnitValue == null || perUnitValue == 0.0) &&
            ecoFees.isNullOrEmpty() &&
            deposit.isNullOrEmpty() &&
            limitPerMember == null &&
            marketingStatement.isNullOrBlank() &&
            validityPeriod.isNullOrEmpty() &&
            onlinePrice.isNullOrEmpty() &&
            isMemberOnly != true &&
            deliveryType.isNullOrEmpty() &&
            (onlineDisplayPrice == null || (onlineDisplayPrice?.onlinePrice == null &&
                    onlineDisplayPrice?.aggregatedDiscountAmt == null &&
                    ((onlineDisplayPrice?.deliveredPrice == null) || (onlineDisplayPrice?.deliveredPrice == 0.0)))) &&
            ((!isWarehouseOptionEnabled || (
                    (perUnitValueForInWarehouse == null || perUnitValueForInWarehouse == 0.0) &&
                            warehouseDisplayPrice?.onlinePrice == null &&
                            warehouseDisplayPrice?.aggregatedDiscountAmt == null &&
                            (warehouseDisplayPrice?.deliveredPrice == null || warehouseDisplayPrice?.deliveredPrice == 0.0))
                    ))
            || (!isWarehouseOptionEnabled && productType.equals("Warehouse Only"))

/**
 * Most fields are var with null defaults so the model can be filled in step by step; priceLabel
 * defaults to the online price string resource, and shouldHidePricingCard starts as true.
 */
data class ProductPricingCardModel(
    var rowIndex: Int = -1,
    val identifier: String? = null,
    val configuration: List<Configuration>? = null,
    var finalSellPrice: String? = null,
    var discountPrice: String? = null,
    var wasPrice: String? = null,
    var perUnitValue: Double? = null,
    var perUnitValueForInWarehouse: Double? = null,
    var ecoFees: List<Pair<String, String>>? = null,
    var discountsForOnlinePrice: List<Discounts>? = null,
    var discountsForWarehousePrice: List<Discounts>? = null,
    var temporaryPriceReductionsForOnlinePrice: List<Discounts>? = null,
    var temporaryPriceReductionsForWarehousePrice: List<Discounts>? = null,
    var uom: String? = null,
    var deposit: String? = null,
    var limitPerMember: Int? = null,
    var marketingStatement: String? = null,
    var promotionalStatement: String? = null,
    var validityPeriod: String? = null,
    var buyInWareHouseEnabled: BuyInWareHouseDto? = null,
    var onlinePrice: String? = null,
    var onlineDisplayPrice: DisplayPriceModel? = null,
    var warehouseDisplayPrice: DisplayPriceModel? = null,
    var finalDisplayPriceModel: DisplayPriceModel? = null,
    var isMemberOnly: Boolean? = false,
    var deliveryType: String? = null,
    var productType: String? = null,
    var sdUiComponentType: List<SdUiComponentType>? = null,
    var priceLabel: Int = R.string.online_price,
    var shouldHidePricingCard: Boolean = true
) : ProductPricingComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
