/*
 * Maps product-detail data into the add-to-cart button state of a product card.
 * mapToAddToCartButtonModel copies fields from an ItemDetail into a mutable AddToCartButtonModel
 * and picks either the warehouse or the online price. updateOrGetAddToCartButtonDetails then
 * builds a new AddToCartButtonDetails from that model's addToCartBtnDetails, choosing label,
 * colors, alert text and an optional secondary button from fulfillment type, stock status, product
 * type and sign-in state. The alert text comes from getOutOfStockButtonLabel and the regular label
 * from getAtcLabelFromProductType; each returns a RemoteString whose stringRes and remoteString
 * are copied into the details. The details and warehouse-option functions return copies and leave
 * storing them to the caller.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.addtocart

import android.util.Log

import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.RemoteString
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartChildModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartErrorButton
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DisplayPriceModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState

/**
 * Values compared against productType: STANDARD and WAREHOUSE_ONLY are matched with ==, while the
 * label markers are matched as substrings in getAtcLabelFromProductType.
 */
const val FLORAL = "floral-dd-custom"
const val COSTCO_NEXT = "Costco Next"
const val STANDARD = "Standard"
const val WAREHOUSE_ONLY = "Warehouse Only"
const val REQUEST_CONSULTATION = "Request Consultation"
const val BIG_BUNDLE = "Big Bundle"
const val APPLE_CARE = "AppleCare"

/**
 * Overwrites each assigned field of the receiver from itemDetail; with a null itemDetail the
 * nullable fields become null, the child and button-details models are rebuilt with null contents,
 * and buyInWarehouseOption and isBuyable become false.
 */
fun AddToCartButtonModel.mapToAddToCartButtonModel(
    itemDetail: ItemDetail?,
    isNearBy: Boolean
) {
    // Nearby items use the warehouse price when they are warehouse-only or have no shipping option
    val showWarehousePrice =
        isNearBy && (itemDetail?.productType == WAREHOUSE_ONLY || itemDetail?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery == null)
    // Neither price falls back to the other: a nearby Warehouse Only item with no warehousePrice
    // gets a null onlineDisplayPrice even if an online price exists. With a null itemDetail,
    // showWarehousePrice equals isNearBy, but both branches then give null.
    val priceDetails = when {
        showWarehousePrice -> itemDetail?.selectedChildDetails?.warehousePrice
            ?.priceData?.displayPrice?.let { warehouseDisplayPrice ->
                DisplayPriceModel(
                    onlinePrice = warehouseDisplayPrice.onlinePrice,
                    aggregatedDiscountAmt = warehouseDisplayPrice.aggregatedDiscountAmt,
                    deliveredPrice = warehouseDisplayPrice.deliveredPrice,
                    currency = warehouseDisplayPrice.currency
                )
            }
        else -> itemDetail?.selectedChildDetails?.onlinePrice?.priceData?.displayPrice?.let { displayPrice ->
            DisplayPriceModel(
                onlinePrice = displayPrice.onlinePrice,
                aggregatedDiscountAmt = displayPrice.aggregatedDiscountAmt,
                deliveredPrice = displayPrice.deliveredPrice,
                currency = displayPrice.currency
            )
        }
    }

    parentPartNumber = itemDetail?.id
    addToCartChildModel = AddToCartChildModel(
        itemPartNumber = itemDetail?.selectedChildDetails?.id,
        minOrderQuantity = itemDetail?.selectedChildDetails?.minItemOrderQty,
        maxOrderQuantity = itemDetail?.selectedChildDetails?.maxItemOrderQty
    )
    onlineDisplayPrice = priceDetails
    deliveryDate = itemDetail?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.deliveryMessage
    productDescription = itemDetail?.productHeader?.title
    imageUrl = itemDetail?.productHeader?.imageName
    // Replaces the whole details object, so anything previously held in addToCartBtnDetails is
    // dropped and only these four fields come from itemDetail; updateOrGetAddToCartButtonDetails
    // later copies from this base.
    addToCartBtnDetails = AddToCartButtonDetails(
        linkOutUrl = itemDetail?.targetUrl,
        externalBrandUrl = itemDetail?.productHeader?.externalBrandLink,
        isHighValueProduct = itemDetail?.selectedChildDetails?.isHighValueProduct,
        isMemberOnly = itemDetail?.selectedChildDetails?.isMemberOnlyItem
    )
    // Only the first character is uppercased, so "shipping" becomes "Shipping" and "two day"
    // becomes "Two day"; null stays null and an empty string stays empty. The two type fields
    // below follow the same rule.
    shippingAndDeliveryType = itemDetail?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.type?.replaceFirstChar {
        it.uppercase()
    }
    wareHousePurchaseOptionType = itemDetail?.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.type?.replaceFirstChar {
        it.uppercase()
    }
    // Compared with == true, so a missing option or a null isAvailable counts as false.
    buyInWarehouseOption = itemDetail?.selectedChildDetails?.fulfillmentOptions?.buyInWareHouse?.isAvailable == true
    messageType = itemDetail?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.messageType?.replaceFirstChar {
        it.uppercase()
    }
    // The price choice above reads the incoming productType from itemDetail, not this field.
    productType = itemDetail?.productType
    // A missing itemDetail or a null isBuyable leaves the model not buyable.
    isBuyable = itemDetail?.isBuyable ?: false
    isHighValueProduct = itemDetail?.selectedChildDetails?.isHighValueProduct
}

/**
 * Returns a copy of addToCartBtnDetails, or null, and does not write it back to the receiver.
 * Several branches wrap text in let, so they yield null whenever getOutOfStockButtonLabel returns
 * null. The callbacks default to no-ops and are only stored in AddToCartErrorButton.onClick, never
 * invoked here.
 */
fun AddToCartButtonModel.updateOrGetAddToCartButtonDetails(
    inStockStatus: PdpStockStatus?,
    fulfillmentOptions: FulfillmentOptions?,
    productType: String?,
    isHighValuedProduct: Boolean? = false,
    fulfillmentFormattedDeliveryDate: String? = null,
    onDeliveryZipCodeClick: (selectedFulfillmentData: FulfillmentOptions) -> Unit = { _ -> },
    onWarehouseClick: () -> Unit = { },
    showStockAtWarehouse: Boolean? = false,
    isLoggedIn: Boolean,
    isBuyable: Boolean? = null
): AddToCartButtonDetails? {
    val fulfillment = fulfillmentOptions?.type
    // deliveryStatus is a plain string, compared later against a display label;
    // isFreshPickAvailable stays null when unknown, and the BOPIW check below treats null as not
    // false.
    val deliveryStatus = fulfillmentOptions?.deliveryStatus
    val isFreshPickAvailable = fulfillmentOptions?.isPickUpAvailable
    // A null stock status makes isOutOfStock false, so the out-of-stock branch below is skipped.
    val isOutOfStock =
        inStockStatus?.isOutOfStockForFulfillment(inStockStatus, fulfillment, showStockAtWarehouse)
            ?: false
    // For a high-value product this label carries the high-value message unless a Warehouse Only
    // rule applies first.
    val text = getOutOfStockButtonLabel(
        fulfillmentType = fulfillment,
        productType = productType,
        highValueProduct = isHighValuedProduct,
        stockStatus = inStockStatus,
        showStockAtWarehouse = showStockAtWarehouse,
        isBuyable = isBuyable
    )
    // Debug log of the inputs that steer the branches below and of the resolved alert resource.
    Log.d("AddToCartButtonModelMapper", "Stock Status: $inStockStatus, Fulfillment Type: $fulfillment, Alert Text: ${text?.stringRes}")

    // Built once and shared by every branch that offers the nearby-warehouses or change-ZIP
    // secondary button; the ?: fallbacks below apply when stringRes is null.
    val locator = RemoteString.fromRemote(PDPKeys.CHECK_NEARBY_WAREHOUSES_BUTTON_TEXT, R.string.check_nearby_warehouses)
    val zipChange = RemoteString.fromRemote(PDPKeys.CHANGE_ZIPCODE_BUTTON, R.string.change_zip_code)

    // Plain label for the enabled add-to-cart branches; its wording depends only on productType.
    val regularBtn = getAtcLabelFromProductType(productType)

    // Branches are tried top-down and the first match wins. Example: a signed-out BOPIW item that
    // is in stock with isPickUpAvailable false matches the unavailable branch, whose alert is the
    // fixed item_unavailable_no_warning_message rather than text, before the signed-out BOPIW
    // sign-in branch is checked. Signed-out MDO gets the sign-in button whatever the stock.
    return when {
        // A signed-out shopper sees a sign-in prompt for in-stock STW; a signed-in one falls
        // through to the later STW/MDO branch.
        fulfillment == FulfillmentType.STW && !isLoggedIn && inStockStatus?.isInStock() == true -> addToCartBtnDetails.withSignInToPickUp()
        (fulfillment == FulfillmentType.BOPIW &&
                inStockStatus?.isInStock() == true &&
                isFreshPickAvailable == false) -> addToCartBtnDetails.copy(
            alertText = R.string.item_unavailable_no_warning_message,
            isItemUnAvailable = true,
            addToCartErrorButton = AddToCartErrorButton(
                buttonLabel = locator.stringRes ?: R.string.check_nearby_warehouses,
                buttonLabelText = locator.remoteString,
                buttonBgColor = R.color.design_default_color_surface,
                textColor = R.color.CostcoBlue,
                onClick = onWarehouseClick
            ),
            fulfillmentType = fulfillment
        )

        (!isLoggedIn && fulfillment == FulfillmentType.BOPIW && inStockStatus?.isOutOfStock() != true) -> addToCartBtnDetails.withSignInToPickUp()

        (!isLoggedIn && fulfillment == FulfillmentType.MDO) -> addToCartBtnDetails.withSignInToPickUp()

        // Matches only when fulfillmentOptions or its type is null; a STANDARD item then shows the
        // enquiry message with no secondary button, and other product types continue to later
        // branches.
        fulfillment == null && productType == STANDARD -> addToCartBtnDetails.copy(
            alertText = R.string.item_need_enquiry,
            buttonBgColor = R.color.design_default_color_surface,
            isItemUnAvailable = true,
            textColor = R.color.tab_text,
            addToCartErrorButton = null
        )

        // Returns null when text is null, e.g. a Warehouse Only item at INSTOCK or LOWSTOCK
        // without showStockAtWarehouse, since the label has no message for that status.
        isHighValuedProduct == true -> {
            // Example: a high-value item with SHIPPING fulfillment gets the high-value message as
            // a greyed, unavailable label with no secondary button.
            text?.let {
                addToCartBtnDetails.copy(
                    buttonBgColor = R.color.tab_background,
                    isItemUnAvailable = true,
                    alertTextLabel = it.remoteString,
                    textColor = R.color.tab_text,
                    alertText = it.stringRes,
                    addToCartErrorButton = null
                )
            }
        }

        // text is never null here: for Warehouse Only with UNAVAILABLE, the label skips the
        // isBuyable rule and returns the warehouse_only_off message.
        productType == WAREHOUSE_ONLY && inStockStatus == PdpStockStatus.UNAVAILABLE -> {
            text?.let {
                addToCartBtnDetails.copy(
                    buttonBgColor = R.color.tab_background,
                    isItemUnAvailable = true,
                    alertTextLabel = it.remoteString,
                    textColor = R.color.tab_text,
                    alertText = it.stringRes,
                    addToCartErrorButton = null
                )
            }
        }

        // When isBuyable is false, text is the item_unavailable message. With isBuyable true or
        // null at INSTOCK or LOWSTOCK and showStockAtWarehouse off, text is null and so is the
        // result. Unlike the fulfillment branches, fulfillmentType keeps its value from the base
        // details.
        productType == WAREHOUSE_ONLY &&
                (inStockStatus?.sameDayDeliveryStockStatus() == true || isBuyable == false) -> {
            text?.let {
                addToCartBtnDetails.copy(
                    alertText = it.stringRes,
                    isItemUnAvailable = true,
                    alertTextLabel = it.remoteString,
                    addToCartErrorButton = AddToCartErrorButton(
                        buttonLabel = locator.stringRes ?: R.string.check_nearby_warehouses,
                        buttonLabelText = locator.remoteString,
                        buttonBgColor = R.color.design_default_color_surface,
                        textColor = R.color.CostcoBlue,
                        onClick = onWarehouseClick
                    )
                )
            }
        }

        // Reached only when no earlier branch matched and isOutOfStock is true. Because
        // fulfillment is fulfillmentOptions?.type, a non-null fulfillment also means
        // fulfillmentOptions is non-null here.
        isOutOfStock && fulfillment != null -> when (fulfillment) {

            FulfillmentType.SHIPPING,
            FulfillmentType.TWODAYDELIVERY,
            FulfillmentType.DELIVERY,
            FulfillmentType.DIGITAL -> {
                // The change-ZIP button's click hands the current fulfillmentOptions to
                // onDeliveryZipCodeClick; the lambda parameter named fulfillment shadows the outer
                // value.
                text?.let {
                    addToCartBtnDetails.copy(
                        alertText = it.stringRes,
                        isItemUnAvailable = true,
                        alertTextLabel = it.remoteString,
                        // The button details model has no field for the formatted delivery date.
                        addToCartErrorButton = AddToCartErrorButton(
                            buttonLabel = zipChange.stringRes ?: R.string.change_zip_code,
                            buttonLabelText = zipChange.remoteString,
                            buttonBgColor = R.color.design_default_color_surface,
                            textColor = R.color.CostcoBlue,
                            onClick = {
                                fulfillmentOptions?.let { fulfillment ->
                                    onDeliveryZipCodeClick(fulfillment)
                                }
                            }
                        ),
                        fulfillmentType = fulfillment
                    )
                }
            }

            // For an item that is not Warehouse Only, BOPIW at LOWSTOCK gives a null text and so a
            // null result; other statuses get the out-of-stock-at-warehouse message.
            FulfillmentType.BOPIW -> {
                text?.let {
                    addToCartBtnDetails.copy(
                        alertText = it.stringRes,
                        isItemUnAvailable = true,
                        alertTextLabel = it.remoteString,
                        addToCartErrorButton = AddToCartErrorButton(
                            buttonLabel = locator.stringRes ?: R.string.check_nearby_warehouses,
                            buttonLabelText = locator.remoteString,
                            buttonBgColor = R.color.design_default_color_surface,
                            textColor = R.color.CostcoBlue,
                            onClick = onWarehouseClick
                        ),
                        fulfillmentType = fulfillment
                    )
                }
            }

            // These four types share the nearby-warehouses button; for SAME_DAY_DELIVERY and MDO
            // the text of an item that is not Warehouse Only is always the
            // out-of-stock-at-warehouse message.
            FulfillmentType.STW,
            FulfillmentType.SAME_DAY_DELIVERY,
            FulfillmentType.MDO,
            FulfillmentType.BUY_IN_WAREHOUSE -> {
                text?.let {
                    addToCartBtnDetails.copy(
                        alertText = it.stringRes,
                        isItemUnAvailable = true,
                        alertTextLabel = it.remoteString,
                        addToCartErrorButton = AddToCartErrorButton(
                            buttonLabel = locator.stringRes ?: R.string.check_nearby_warehouses,
                            buttonLabelText = locator.remoteString,
                            buttonBgColor = R.color.design_default_color_surface,
                            textColor = R.color.CostcoBlue,
                            onClick = onWarehouseClick
                        ),
                        fulfillmentType = fulfillment
                    )
                }
            }

            else -> {
                // Any other out-of-stock fulfillment type falls back to the regular, enabled
                // add-to-cart button.
                addToCartBtnDetails.copy(
                    buttonLabel = regularBtn.stringRes ?: R.string.add_to_cart_label,
                    buttonLabelText = regularBtn.remoteString,
                    buttonBgColor = R.color.CostcoBlue,
                    isItemUnAvailable = false,
                    addToCartErrorButton = null
                )
            }
        }

        // Reached only when isOutOfStock was false. A null stock status counts as available here,
        // and a missing targetUrl becomes an empty sameDayUrl.
        fulfillment == FulfillmentType.SAME_DAY_DELIVERY &&
                (inStockStatus != PdpStockStatus.OUTOFSTOCK &&
                        inStockStatus != PdpStockStatus.NOSTOCK) -> {
            val open = RemoteString.fromRemote(PDPKeys.SAME_DAY_BUTTON_TEXT, R.string.shop_same_day_delivery)
            addToCartBtnDetails.copy(
                buttonLabel = open.stringRes ?: R.string.shop_same_day_delivery,
                buttonLabelText = open.remoteString,
                buttonBgColor = R.color.fulfillment_green,
                isItemUnAvailable = false,
                sameDayUrl = fulfillmentOptions?.targetUrl ?: "",
                addToCartErrorButton = null
            )
        }

        // Together with the previous branch this covers every SAME_DAY_DELIVERY case, so none
        // falls through to the later branches.
        fulfillment == FulfillmentType.SAME_DAY_DELIVERY &&
                (inStockStatus == PdpStockStatus.OUTOFSTOCK ||
                        inStockStatus == PdpStockStatus.NOSTOCK) -> {
            text?.let {
                addToCartBtnDetails.copy(
                    alertText = it.stringRes,
                    isItemUnAvailable = true,
                    alertTextLabel = it.remoteString,
                    addToCartErrorButton = AddToCartErrorButton(
                        buttonLabel = locator.stringRes ?: R.string.check_nearby_warehouses,
                        buttonLabelText = locator.remoteString,
                        buttonBgColor = R.color.design_default_color_surface,
                        textColor = R.color.CostcoBlue,
                        onClick = onWarehouseClick
                    )
                )
            }
        }

        (fulfillment == FulfillmentType.STW ||
                fulfillment == FulfillmentType.MDO) -> {

            // Any deliveryStatus other than the OUTOFSTOCK display label, including null, shows
            // the regular add-to-cart button.
            when {
                deliveryStatus == PdpStockStatus.OUTOFSTOCK.displayLabel -> {
                    text?.let {
                        addToCartBtnDetails.copy(
                            alertText = it.stringRes,
                            isItemUnAvailable = true,
                            alertTextLabel = it.remoteString,
                            addToCartErrorButton = AddToCartErrorButton(
                                buttonLabel = zipChange.stringRes ?: R.string.change_zip_code,
                                buttonLabelText = zipChange.remoteString,
                                buttonBgColor = R.color.design_default_color_surface,
                                textColor = R.color.CostcoBlue,
                                onClick = { fulfillmentOptions?.let { onDeliveryZipCodeClick(it) } }
                            )
                        )
                    }
                }

                else -> {
                    addToCartBtnDetails.copy(
                        buttonLabel = regularBtn.stringRes ?: R.string.add_to_cart_label,
                        buttonLabelText = regularBtn.remoteString,
                        buttonBgColor = R.color.CostcoBlue,
                        isItemUnAvailable = false,
                        addToCartErrorButton = null
                    )
                }
            }
        }

        // text is null here only for a Warehouse Only item at INSTOCK or LOWSTOCK without
        // showStockAtWarehouse, and then the fallback uses the plain add-to-cart resource.
        // Otherwise the stock message goes into the warehouse stock status fields while the button
        // stays enabled; e.g. showStockAtWarehouse true at LOWSTOCK shows the low-stock message
        // beside an active button.
        fulfillment == FulfillmentType.BUY_IN_WAREHOUSE -> {
            text?.let {
                addToCartBtnDetails.copy(
                    buttonBgColor = R.color.CostcoBlue,
                    isItemUnAvailable = false,
                    textColor = R.color.design_default_color_surface,
                    alertText = null,
                    addToCartErrorButton = null,
                    warehouseStockStatusText = it.remoteString,
                    warehouseStockStatusRes = it.stringRes,
                    fulfillmentType = fulfillment
                )
            } ?: addToCartBtnDetails.copy(
                buttonLabel = R.string.add_to_cart_label,
                buttonBgColor = R.color.CostcoBlue,
                isItemUnAvailable = false,
                textColor = R.color.design_default_color_surface,
                addToCartErrorButton = null
            )
        }


        else -> {
            // Default enabled button; e.g. a productType containing BIG_BUNDLE gets the big_bundle
            // label, and null gets add_to_cart_label.
            addToCartBtnDetails.copy(
                buttonLabel = regularBtn.stringRes ?: R.string.add_to_cart_label,
                buttonLabelText = regularBtn.remoteString,
                buttonBgColor = R.color.CostcoBlue,
                isItemUnAvailable = false,
                addToCartErrorButton = null
            )
        }
    }
}

/**
 * Shared by the three signed-out branches: it swaps in the sign-in-to-pick-up label and clears any
 * error button, keeping the receiver's other fields.
 */
private fun AddToCartButtonDetails.withSignInToPickUp(): AddToCartButtonDetails {
    val signIn = RemoteString.fromRemote(PDPKeys.SIGN_IN_TO_PICK_UP_BUTTON, R.string.sign_in_to_pick_up)

    return copy(
        buttonLabel = signIn.stringRes ?: R.string.sign_in_to_pick_up,
        buttonLabelText = signIn.remoteString,
        buttonBgColor = R.color.CostcoBlue,
        isItemUnAvailable = false,
        textColor = R.color.design_default_color_surface,
        addToCartErrorButton = null,
    )
}

/**
 * Matches by substring in a fixed order, so the first marker found wins; a null productType
 * becomes "" and gets the add-to-cart label. Example: "Big Bundle Offer" gets the big_bundle label
 * and "Standard" gets add_to_cart_label.
 */
internal fun getAtcLabelFromProductType(productType: String?): RemoteString =
    when {
        productType.orEmpty().contains(COSTCO_NEXT) ->
            RemoteString.fromRemote(
                key = PDPKeys.SHOP_COSTCO_NEXT,
                stringRes = R.string.costco_next
            )

        productType.orEmpty().contains(BIG_BUNDLE) ->
            RemoteString.fromRemote(
                key = PDPKeys.BIG_BUNDLE,
                stringRes = R.string.big_bundle
            )

        productType.orEmpty().contains(REQUEST_CONSULTATION) ->
            RemoteString.fromRemote(
                key = PDPKeys.ORDER_HERE,
                stringRes = R.string.start_your_order
            )

        else ->
            RemoteString.fromRemote(
                key = PDPKeys.ADD_TO_CART_BUTTON_LABEL,
                stringRes = R.string.add_to_cart_label
            )
    }

/**
 * Returns a copy of the receiver's warehousePurchaseOptionState with the one flag for BOPIW, STW
 * or MDO set; any other type, or null options, clears all three. The receiver itself is not
 * changed.
 */
fun AddToCartButtonModel.updateWarehouseOptionState(
    fulfillmentOptions: FulfillmentOptions?
): WarehousePurchaseOptionState =
    when (fulfillmentOptions?.type) {
        FulfillmentType.BOPIW ->
            warehousePurchaseOptionState.copy(isPDPWarehouseBuySTW = false, isPDPWarehouseBuyBOPIW = true, isPDPWarehouseBuyMDO = false)

        FulfillmentType.STW ->
            warehousePurchaseOptionState.copy(isPDPWarehouseBuySTW = true, isPDPWarehouseBuyBOPIW = false, isPDPWarehouseBuyMDO = false)

        FulfillmentType.MDO ->
            warehousePurchaseOptionState.copy(isPDPWarehouseBuySTW = false, isPDPWarehouseBuyBOPIW = false, isPDPWarehouseBuyMDO = true)

        else ->
            warehousePurchaseOptionState.copy(isPDPWarehouseBuySTW = false, isPDPWarehouseBuyBOPIW = false, isPDPWarehouseBuyMDO = false)
    }

/**
 * Picks the alert message in three tiers, each returning early: Warehouse Only rules by isBuyable
 * and stock status, then the high-value message, then a message per fulfillment type. A Warehouse
 * Only item with a non-null stock status never reaches the later tiers. Returns null only for
 * Warehouse Only INSTOCK or LOWSTOCK without showStockAtWarehouse, and for BOPIW or STW at
 * LOWSTOCK.
 */
fun getOutOfStockButtonLabel(
    fulfillmentType: FulfillmentType?,
    productType: String?,
    highValueProduct: Boolean? = null,
    stockStatus: PdpStockStatus?,
    showStockAtWarehouse: Boolean? = false,
    isBuyable: Boolean? = null
): RemoteString? {
    if (productType == WAREHOUSE_ONLY) {
        // Example: Warehouse Only, isBuyable false, INSTOCK gives item_unavailable; with
        // UNAVAILABLE this is skipped and the warehouse_only_off message below is used. A null
        // isBuyable does not trigger it.
        if (isBuyable == false && stockStatus != PdpStockStatus.UNAVAILABLE) {
            return RemoteString.fromRemote(
                key = PDPKeys.ITEM_UNAVAILABLE_TEXT,
                stringRes = R.string.item_unavailable
            )
        }
        // Without a stock status the label falls back to the fulfillment type
        if (stockStatus != null) {
            return when (stockStatus) {
                PdpStockStatus.OUTOFSTOCK, PdpStockStatus.NOSTOCK -> RemoteString.fromRemote(
                    key = PDPKeys.ITEM_OUT_OF_STOCK_AT_SELECTED_WAREHOUSE,
                    stringRes = R.string.out_of_stock_at_selected_warehouse
                )
                PdpStockStatus.NOTSOLD, PdpStockStatus.NOT_SOLD_IN_WAREHOUSE -> RemoteString.fromRemote(PDPKeys.ITEM_UNAVAILABLE_TEXT, R.string.item_unavailable)
                PdpStockStatus.UNAVAILABLE -> RemoteString.fromRemote(
                    key = PDPKeys.WIO_WAREHOUSE_ONLY_NOTIFICATION_TEXT,
                    stringRes = R.string.warehouse_only_off
                )
                // In-stock and low-stock messages appear only when showStockAtWarehouse is true;
                // otherwise null means no alert, and callers that wrap text in let then return
                // null.
                PdpStockStatus.INSTOCK -> if (showStockAtWarehouse == true) {
                    RemoteString.fromRemote(
                        key = PDPKeys.IN_STOCK_AT_SELECTED_WAREHOUSE,
                        stringRes = R.string.item_in_stock_at_selected_warehouse
                    )
                } else {
                    null
                }
                PdpStockStatus.LOWSTOCK -> if (showStockAtWarehouse == true) {
                    RemoteString.fromRemote(
                        key = PDPKeys.ITEM_LOW_STOCK_AT_SELECTED_WAREHOUSE,
                        stringRes = R.string.item_low_stock_at_selected_warehouse
                    )
                } else {
                    null
                }
                else -> RemoteString.fromRemote(PDPKeys.ITEM_UNAVAILABLE_TEXT, R.string.item_unavailable)
            }
        }
    }
    // A Warehouse Only item reaches this only with a null stockStatus and without the isBuyable
    // rule matching.
    if (highValueProduct == true) {
        return RemoteString.fromRemote(
            key = PDPKeys.HIGH_VALUE_PRODUCT_MESSAGE,
            stringRes = R.string.high_value_product_message
        )
    }
    // Any fulfillment type not listed below, or null, gets the generic item_unavailable message.
    return when (fulfillmentType) {
        // For the three delivery types, UNAVAILABLE and SHIPRESTRICTED give the unavailable
        // wording, and every other status, including null and INSTOCK, gives the out-of-stock
        // wording.
        FulfillmentType.SHIPPING -> {
            if (stockStatus == PdpStockStatus.UNAVAILABLE || stockStatus == PdpStockStatus.SHIPRESTRICTED) {
                RemoteString.fromRemote(PDPKeys.ITEM_UNAVAILABLE_FOR_SHIPPING, R.string.item_unavailable_shipping)
            } else {
                RemoteString.fromRemote(PDPKeys.ITEM_OUT_OF_STOCK_FOR_SHIPPING, R.string.item_out_of_stock_shipping)
            }
        }
        FulfillmentType.TWODAYDELIVERY -> if (stockStatus == PdpStockStatus.UNAVAILABLE
            || stockStatus == PdpStockStatus.SHIPRESTRICTED) {
            RemoteString.fromRemote(PDPKeys.ITEM_UNAVAILABLE_FOR_TWO_DAY_DELIVERY, R.string.item_unavailable_two_day_delivery)
        } else {
            RemoteString.fromRemote(PDPKeys.ITEM_OUT_STOCK_FOR_TWO_DAY_DELIVERY, R.string.item_out_of_stock_two_day_delivery)
        }
        FulfillmentType.DELIVERY -> if (stockStatus == PdpStockStatus.UNAVAILABLE
            || stockStatus == PdpStockStatus.SHIPRESTRICTED) {
            RemoteString.fromRemote(PDPKeys.ITEM_UNAVAILABLE_FOR_DELIVERY, R.string.item_unavailable_delivery)
        } else {
            RemoteString.fromRemote(PDPKeys.ITEM_OUT_OF_STOCK_FOR_DELIVERY, R.string.item_out_of_stock_delivery)
        }
        // DIGITAL ignores stock status.
        FulfillmentType.DIGITAL -> RemoteString.fromRemote(PDPKeys.ITEM_UNAVAILABLE_FOR_EMAIL_DELIVERY, R.string.item_unavailable_email_delivery)
        // For BOPIW and STW, LOWSTOCK returns null, while INSTOCK and every other status get the
        // out-of-stock-at-warehouse text.
        FulfillmentType.BOPIW-> {
            if (stockStatus == PdpStockStatus.LOWSTOCK)
                null
            else RemoteString.fromRemote(
                key = PDPKeys.ITEM_OUT_OF_STOCK_AT_SELECTED_WAREHOUSE,
                stringRes = R.string.out_of_stock_at_selected_warehouse
            )

        }
        FulfillmentType.STW  -> {
            if (stockStatus == PdpStockStatus.LOWSTOCK)
                null
            else RemoteString.fromRemote(
                key = PDPKeys.ITEM_OUT_OF_STOCK_AT_SELECTED_WAREHOUSE,
                stringRes = R.string.out_of_stock_at_selected_warehouse
            )
        }
        // Same message whatever the stock status.
        FulfillmentType.SAME_DAY_DELIVERY,
        FulfillmentType.MDO -> {
            RemoteString.fromRemote(
                key = PDPKeys.ITEM_OUT_OF_STOCK_AT_SELECTED_WAREHOUSE,
                stringRes = R.string.out_of_stock_at_selected_warehouse
            )
        }

        // Without showStockAtWarehouse every status gets the out-of-stock message; with it,
        // in-stock and low-stock get their own messages and unlisted statuses fall back to
        // out-of-stock.
        FulfillmentType.BUY_IN_WAREHOUSE -> when {
            showStockAtWarehouse == true -> {
                when (stockStatus) {
                    PdpStockStatus.OUTOFSTOCK, PdpStockStatus.NOSTOCK -> RemoteString.fromRemote(
                        key = PDPKeys.ITEM_OUT_OF_STOCK_AT_SELECTED_WAREHOUSE,
                        stringRes = R.string.out_of_stock_at_selected_warehouse
                    )
                    PdpStockStatus.NOTSOLD, PdpStockStatus.NOT_SOLD_IN_WAREHOUSE -> RemoteString.fromRemote(
                        key = PDPKeys.ITEM_UNAVAILABLE_FOR_BUY_IN_WAREHOUSE,
                        stringRes = R.string.item_unavailable_buy_in_warehouse)
                    PdpStockStatus.INSTOCK -> RemoteString.fromRemote(
                        key = PDPKeys.IN_STOCK_AT_SELECTED_WAREHOUSE,
                        stringRes = R.string.item_in_stock_at_selected_warehouse
                    )
                    PdpStockStatus.LOWSTOCK -> RemoteString.fromRemote(
                        key = PDPKeys.ITEM_LOW_STOCK_AT_SELECTED_WAREHOUSE,
                        stringRes = R.string.item_low_stock_at_selected_warehouse
                    )
                    else -> RemoteString.fromRemote(
                        key = PDPKeys.ITEM_OUT_OF_STOCK_AT_SELECTED_WAREHOUSE,
                        stringRes = R.string.out_of_stock_at_selected_warehouse
                    )
                }
            }
            else -> RemoteString.fromRemote(
                key = PDPKeys.ITEM_OUT_OF_STOCK_AT_SELECTED_WAREHOUSE,
                stringRes = R.string.out_of_stock_at_selected_warehouse
            )
        }
        else -> RemoteString.fromRemote(PDPKeys.ITEM_UNAVAILABLE_TEXT, R.string.item_unavailable)
    }
}
