/*
 * Builds a ProductRecommendationCardModel from a product detail response, returning null when the
 * response has no itemDetail. Header, review, price and discount fields are copied straight
 * across. The fulfillment section decides which options count as available, whether exactly one
 * remains, and which delivery text to show.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.recommendationCard

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageResponseRootDto
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DisplayPriceModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel

fun ProductDetailPageResponseRootDto.maptoRecommendationModel() :ProductRecommendationCardModel?{
    val itemDetail = itemDetail ?: return null
    val price = itemDetail.selectedChildDetails?.onlinePrice?.priceData?.displayPrice
    val fulfillmentOptions = itemDetail.selectedChildDetails?.fulfillmentOptions
    // A status in this set, or a missing status, makes that fulfillment option count as
    // unavailable.
    val outOfStockStatuses =
        setOf("OUTOFSTOCK", "NOSTOCK", "NOTSOLD", "NOT_SOLD_IN_WAREHOUSE", "UNAVAILABLE")

    val isSDValid = fulfillmentOptions?.shippingAndDelivery
        ?.status?.takeIf { it !in outOfStockStatuses } != null
    val isWHValid = fulfillmentOptions?.wareHousePurchaseOption
        ?.status?.takeIf { it !in outOfStockStatuses } != null
    val wareHousePurchaseOption =
        fulfillmentOptions?.wareHousePurchaseOption.takeIf { isWHValid }
    val shippingAndDelivery =
        fulfillmentOptions?.shippingAndDelivery.takeIf { isSDValid }
    val availableOptions =
        listOfNotNull(wareHousePurchaseOption, shippingAndDelivery)
    // For example, a shipping status of OUTOFSTOCK together with any other non-null warehouse
    // status leaves one available option. This is then true only if hasSingleSku is also true; a
    // null hasSingleSku gives false.
    val hasOnlyOneAvailableFulfillmentOption =
        availableOptions.size == 1 && itemDetail.hasSingleSku == true
    // Unlike wareHousePurchaseOption above, this is not filtered by status, so the delivery text
    // below can come from an unavailable warehouse option.
    val warehouseOption = fulfillmentOptions?.wareHousePurchaseOption

    // deliveryType and message take the shipping option's values and fall back to the warehouse
    // option only when those are null, whatever the availability.
    return ProductRecommendationCardModel(
        title = this.itemDetail?.productHeader?.title,
        ratings = this.itemDetail?.reviews?.averageRating,
        reviews = this.itemDetail?.reviews?.totalReviews,
        brandUrl = this.itemDetail?.productHeader?.brandUrl,
        brandName = this.itemDetail?.productHeader?.brandName,
        itemNumber = this.itemDetail?.productHeader?.itemNumber,
        productID = itemDetail.id,
        imageName = this.itemDetail?.productHeader?.imageName,
        marketingStatement = this.itemDetail?.productInformation?.getOrNull(0)?.marketingStatement,
        displayPrice = DisplayPriceModel(
            onlinePrice = price?.onlinePrice,
            aggregatedDiscountAmt = price?.aggregatedDiscountAmt,
            deliveredPrice = price?.deliveredPrice,
            currency = price?.currency
        ),
        deliveryType = fulfillmentOptions?.shippingAndDelivery?.type ?: fulfillmentOptions?.wareHousePurchaseOption?.type,
        message = fulfillmentOptions?.shippingAndDelivery?.messageType ?: fulfillmentOptions?.wareHousePurchaseOption?.messageType,
        deliveryDate = if (!fulfillmentOptions?.shippingAndDelivery?.deliveryMessage.isNullOrEmpty()) {
            fulfillmentOptions?.shippingAndDelivery?.deliveryMessage
        } else if (warehouseOption != null && warehouseOption.type == FulfillmentType.STW.type) {
            // For the STW warehouse type, the delivery message wins over the estimated date. The
            // fixed business-days text is used only when both are null or empty.
            if (warehouseOption.deliveryMessage.isNullOrEmpty() && warehouseOption.estimatedDate.isNullOrEmpty()) {
                "3 - 8 Business Days"
            } else if (!warehouseOption.deliveryMessage.isNullOrEmpty()) {
                warehouseOption.deliveryMessage
            } else {
                warehouseOption.estimatedDate
            }
        } else {
            // Any other warehouse type, or no warehouse option at all, yields that option's
            // delivery message, which may be null.
            warehouseOption?.deliveryMessage
        },
        discounts = this.itemDetail?.selectedChildDetails?.discounts ,
        singleFulfillmentOption = hasOnlyOneAvailableFulfillmentOption,
        hasSingleSku = itemDetail.hasSingleSku ?: false
    )
}
