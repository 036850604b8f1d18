package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Address
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.BuyInWareHouseDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider

/*
 * The call forms ProductFulfillmentCardMapper uses (icons, a stock provider and the state code per
 * option), built on the provider extensions of FulfillmentStockStatusProvider.kt.
 */

/** One selectable option of the fulfilment card for [stock]. */
fun buildFulfillmentOption(
    type: FulfillmentType,
    title: String?,
    icon: Int,
    icon2: Int,
    itemDetailDto: ItemDetail?,
    stock: FulfillmentStockStatusProvider,
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    shippingDetails: ShippingDetails,
    plainPackaging: String? = null,
    pickupDetail: String? = null,
    isPickAvailable: Boolean = false,
    address: Address? = null,
    stateCode: String?,
    isBigAndBulky: Boolean
): FulfillmentOptions {
    val deliveryStockStatus = stock.getDeliveryStockStatus()
    return FulfillmentOptions(
        selectedIcon = icon,
        unSelectedIcon = icon2,
        label = title,
        deliveryMessage = stock.setTimeFrame(pdpRemoteConfigProvider, stateCode, isBigAndBulky),
        estimatedDate = stock.estimatedDate,
        wareHousePickUpOption = pickupDetail,
        deliveryStatus = stock.deliveryStatus(pdpRemoteConfigProvider, stateCode, isBigAndBulky),
        plainPackaging = plainPackaging,
        shippingDetails = shippingDetails.ifNotOutOfStock(deliveryStockStatus, type),
        type = type,
        address = address,
        isPickUpAvailable = isPickAvailable,
        isNetworkFailure = stock.isNetworkError ?: false
    )
}

fun mapDeliveryStockStatus(stock: FulfillmentStockStatusProvider): WarehouseAndDeliveryZipcodeDetails =
    stock.mapDeliveryStockStatus()

fun shippingInfo(
    stock: FulfillmentStockStatusProvider,
    itemDetail: ItemDetail?,
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    stateCode: String?,
    isBigAndBulky: Boolean
): String? = stock.shippingInfo(itemDetail, pdpRemoteConfigProvider, stateCode, isBigAndBulky)

fun showSameDayDelivery(buyInWareHouseDto: BuyInWareHouseDto?): Boolean =
    buyInWareHouseDto.showSameDayDelivery()
