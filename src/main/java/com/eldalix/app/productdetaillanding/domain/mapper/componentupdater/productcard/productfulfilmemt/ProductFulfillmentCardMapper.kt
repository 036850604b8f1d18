/*
 * Turns the selected child's fulfilment data from a product detail DTO into the product card's
 * fulfilment model, in one of two ways. mapToProductFulfillmentComponent writes into the receiver
 * in place and does nothing when the DTO is null. updateProductFulfillmentComponent leaves the
 * receiver alone and returns a copy that also carries the chosen warehouse and the delivery zip
 * code. Both call mapFulfillmentOptions, which builds an ordered option list by branching on
 * productType: some types get an empty list, "Warehouse Only" gets the in-warehouse and same-day
 * options, and every other type gets a shipping option, the in-warehouse option, a warehouse
 * purchase option and then the same-day option. Each builder reads its labels from
 * PDPLocalizedStringProvider, with English fallbacks, and the first option in the finished list is
 * marked selected.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Address
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.DeliveryMessage
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.FulfillmentOptionsDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.InfoIconDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingAndDeliveryType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType as WareHousePurchaseOptionType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider

/**
 * Used in two ways: as text prepended to a floral delivery statement and as a substring test on
 * the sanitized statement. The test uses String.contains without ignoreCase, so "shipping &
 * handling included" in lower case does not count as present and the line is added again.
 */
const val SHIPPING_AND_HANDLING_INCLUDED = "Shipping & Handling Included"

/**
 * Public mutable top-level property, so any code in the module can reassign it and readers see
 * whatever value was set last.
 */
var USER_REGION_CA = "CA"

var USER_REGION_US = "US"

/**
 * Fills this model with the fulfilment data of the selected child details of [itemDetailDto].
 * Does nothing if [itemDetailDto] is null.
 */
fun ProductFulfilmentComponentModel.mapToProductFulfillmentComponent(
    itemDetailDto: ItemDetail?,
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    warehouseId: String?,
    stateCode: String?,
    isEnabledForBuyInWarehouse: Boolean = false,
    isEnabledForSameDayDelivery: Boolean = false
) {
    // With a null itemDetailDto no property is written, so the model keeps its earlier values.
    // updateProductFulfillmentComponent behaves differently and resets fields instead.
    itemDetailDto?.let {
        this.itemId = itemDetailDto.selectedChildDetails?.id
        val fulfillmentOptions = itemDetailDto.selectedChildDetails?.fulfillmentOptions
        // The flag and the list share one condition: with no fulfillmentOptions on the selected
        // child the flag is false and fulfillmentOptionsList becomes null rather than an empty
        // list.
        this.isEnableProductFulfilment = fulfillmentOptions != null
        this.fulfillmentOptionsList =
            fulfillmentOptions?.let {
                mapFulfillmentOptions(
                    it,
                    itemDetailDto,
                    pdpRemoteConfigProvider,
                    warehouseId,
                    stateCode,
                    isEnabledForBuyInWarehouse,
                    isEnabledForSameDayDelivery
                )
            }

        // Get isPickAvailable from the selected child details
        this.isPickUpAvailable =
            itemDetailDto.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.isPickAvailable ?: false

        // Get availableForSale from the selected child details
        this.isAvailableForSale =
            itemDetailDto.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.availableForSale ?: false

        // Map stockStatus for shippingAndDelivery
        val stockStatusProvider =
            itemDetailDto.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.stockStatusProvider()
        // The UNAVAILABLE fallback applies both when the shippingAndDelivery section is missing
        // and when the provider call yields null, so shippingAndDelivery is never null after this
        // mapping.
        this.shippingAndDelivery =
            stockStatusProvider?.let { mapDeliveryStockStatus(it) } ?: WarehouseAndDeliveryZipcodeDetails(
                stockStatus = PdpStockStatus.UNAVAILABLE
            )

        // Map stockStatus for buyInWareHouse
        val buyInWareHouseStockStatus =
            itemDetailDto.selectedChildDetails?.fulfillmentOptions?.buyInWareHouse?.stockStatusProvider()
        // Unlike shippingAndDelivery and wareHousePurchaseOption, this field gets no UNAVAILABLE
        // fallback and stays null when the buyInWareHouse section is absent.
        this.buyInWareHouse = buyInWareHouseStockStatus?.let { mapDeliveryStockStatus(it) }

        // Map stockStatus for wareHousePurchaseOption
        val wareHousePurchaseOptionStockStatus =
            itemDetailDto.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.stockStatusProvider()
        this.wareHousePurchaseOption =
            wareHousePurchaseOptionStockStatus?.let { mapDeliveryStockStatus(it) }
                ?: WarehouseAndDeliveryZipcodeDetails(
                    stockStatus = PdpStockStatus.UNAVAILABLE
                )

        // warehouseDetails is the existing object, changed in place rather than replaced, so any
        // other holder of that same object sees the new itemNumber and stockStatus.
        this.warehouseDetails.itemNumber = itemDetailDto.selectedChildDetails?.id
        this.warehouseDetails.stockStatus =
            itemDetailDto.selectedChildDetails?.fulfillmentOptions?.buyInWareHouse?.status
                // The status must be the exact name of a PdpStockStatus constant, matching case
                // too. Any other text maps to NOT_SOLD_IN_WAREHOUSE, as a null or blank status does.
                ?.let { status -> PdpStockStatus.entries.firstOrNull { it.name == status } }
                ?: PdpStockStatus.NOT_SOLD_IN_WAREHOUSE

        // Get hasSingleSku from the item detail
        this.hasSingleSku = itemDetailDto.hasSingleSku ?: false

        // Copied as is, so a null productType here also sends mapFulfillmentOptions into its
        // general branch.
        this.productType = itemDetailDto.productType
        // Stays null, not false, when there is no selected child.
        this.isMemberOnly = itemDetailDto.selectedChildDetails?.isMemberOnlyItem
    }
}

/**
 * Builds the options in a fixed order, and that order matters because only the first entry ends up
 * selected. The early returns give an empty list.
 */
private fun mapFulfillmentOptions(
    fulfillmentOptionsDto: FulfillmentOptionsDto,
    itemDetailDto: ItemDetail?,
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    warehouseId: String?,
    stateCode: String?,
    isEnabledForBuyInWarehouse: Boolean,
    isEnabledForSameDayDelivery: Boolean
): List<FulfillmentOptions> {
    val mappedList = mutableListOf<FulfillmentOptions>()
    // All DTO reads happen up front with safe calls, so a null itemDetailDto just leaves these
    // values null. Only the first productInformation entry and the first merch delivery message
    // are read, and empty lists give null through getOrNull and firstOrNull.
    val plainPackaging = itemDetailDto?.selectedChildDetails?.plainPackaging
    val sanitizedDeliveryStatement = itemDetailDto?.productInformation?.getOrNull(0)?.sanitizedDeliveryStatement?.aux1

    // The raw statement, not the sanitized aux1 text, is used only by the 2-day delivery option.
    val deliveryStatement = itemDetailDto?.productInformation?.getOrNull(0)?.deliveryStatement
    val wareHousePurchaseOptionAddress =
        itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.address

    // Nullable Boolean, and the checks below use == true and == false, so a null pick flag matches
    // neither of them.
    val wareHousePurchaseOptionPickAvailable =
        itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.isPickAvailable

    val merchAssociationMessage = itemDetailDto?.merchAssociation?.deliveryMessage?.firstOrNull()?.message
    val linkTitle = itemDetailDto?.merchAssociation?.deliveryMessage?.getOrNull(0)?.linkTitle
    val linkAddress = itemDetailDto?.merchAssociation?.deliveryMessage?.getOrNull(0)?.linkAddress

    val productType = itemDetailDto?.productType
    var isHighValueItem = itemDetailDto?.selectedChildDetails?.isHighValueProduct
    // An item is big and bulky if either the selected SKU or the first child catalog entry says
    // true; null on either side counts as false.
    val isBigAndBulkyFromSelectedSku = itemDetailDto?.selectedChildDetails?.isBigandBulky == true
    val isBigAndBulkyFromChild = itemDetailDto?.childCatalogData?.firstOrNull()?.isBigandBulky == true
    val isBigAndBulky = isBigAndBulkyFromSelectedSku || isBigAndBulkyFromChild

    // A case-insensitive substring test, so for example "Floral-DD-Custom-Roses" counts as floral
    // while a null productType does not.
    val isFloral = productType?.contains("floral-dd-custom", ignoreCase = true) == true
    val includesShippingAndHandling = sanitizedDeliveryStatement?.contains(SHIPPING_AND_HANDLING_INCLUDED) == true

    // Add Shipping & Handling line above delivery/shipping statement if isFloral and no S&H
    val finalDeliveryStatement = if (isFloral && !includesShippingAndHandling) {
        // Example: a floral item whose sanitized statement is "Arrives in 3-5 days" gets "Shipping
        // & Handling Included\nArrives in 3-5 days". With a null statement the result is only the
        // constant, with no newline.
        buildString {
            append(SHIPPING_AND_HANDLING_INCLUDED)
            sanitizedDeliveryStatement?.let {
                append("\n")
                append(it)
            }
        }
    } else {
        // For non-floral items, or floral ones that already mention shipping and handling, the
        // sanitized statement passes through unchanged and may be null.
        sanitizedDeliveryStatement
    }
    // When the provider instance is null, the empty map makes every label below fall back to its
    // English default.
    val localizedStringsMap = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings() ?: emptyMap()
    // One pick-up title is shared by the BOPIW, STW and MDO options.
    val BOPIWTitle =     localizedStringsMap[PDPKeys.PICK_UP_LABEL] ?: "Pick-Up"
    // Read only in the "Warehouse Only" branch. For example, a status of "" gives true and blocks
    // same-day delivery there, while a null status gives false and lets it through.
    val isProductFreightItem =
        fulfillmentOptionsDto.buyInWareHouse?.status?.let { status ->
            // A blank status counts as NOT_SOLD_IN_WAREHOUSE. A status that names no PdpStockStatus
            // constant, like a missing buyInWareHouse or status, counts as not a freight item,
            // which lets same-day delivery through in the Warehouse Only branch.
            status.isBlank() ||
                PdpStockStatus.entries.firstOrNull { it.name == status }?.isNotSoldInWarehouse() == true
        } ?: false
    // Exact, case-sensitive string match on productType. A null or unrecognised type goes to the
    // general branch.
    when (productType) {
        "Request Consultation", "Costco Next" -> {
            // These product types show no fulfilment choices at all, and the return skips the
            // first-item selection step.
            return mappedList
        }

        "Warehouse Only" -> {
            // Buy-in-warehouse is added before same-day, so when both are present it becomes the
            // selected option. This branch adds no shipping or warehouse purchase option, and the
            // high-value check below does not apply to it.
            if (isEnabledForBuyInWarehouse) addBuyInWarehouseOption(mappedList, fulfillmentOptionsDto)
            if (isEnabledForSameDayDelivery && !isProductFreightItem) addSameDayDelivery(
                mappedList,
                fulfillmentOptionsDto
            )
        }

        else -> {
            // High-value items get no fulfillment options
            if (isHighValueItem == true) {
                // This happens before any option is added, so a high-value item in the general
                // branch always gets an empty list.
                return mappedList
            }

            // At most one shipping-type option is added, chosen by matching sd.type against each
            // ShippingAndDeliveryType's type string. A type that matches none of the four adds
            // nothing.
            fulfillmentOptionsDto.shippingAndDelivery?.let { sd ->
                val stockStatus = sd.stockStatusProvider()
                // Labels are looked up only when a shippingAndDelivery section exists.
                val DELIVERY: String = localizedStringsMap[PDPKeys.DELIVERY] ?: "Delivery"
                val EMAILDELIVERYLABEL: String = localizedStringsMap[PDPKeys.EMAILDELIVERYLABEL] ?: "Email Delivery"
                val TWODAYDELIVERYLABEL: String = localizedStringsMap[PDPKeys.TWODAYDELIVERYLABEL] ?: "2-Day Delivery"
                val SHIPPINGTEXT: String = localizedStringsMap[PDPKeys.SHIPPINGTEXT] ?: "Shipping"
                when (sd.type) {
                    // Uses finalDeliveryStatement, so floral items get the shipping and handling
                    // line. The info icon shows only when the stock status carries a non-empty
                    // deliveryMessage and the item is not floral.
                    ShippingAndDeliveryType.DELIVERY.type -> {
                        mappedList.add(
                            buildFulfillmentOption(
                                type = FulfillmentType.DELIVERY,
                                title = DELIVERY,
                                icon = R.drawable.checkmark_circle_blue,
                                icon2 = R.drawable.delivery_truck,
                                itemDetailDto = itemDetailDto,
                                stock = stockStatus,
                                pdpRemoteConfigProvider = pdpRemoteConfigProvider,
                                shippingDetails =
                                    ShippingDetails(
                                        shippingType = FulfillmentType.DELIVERY,
                                        shippingDeliveryStatement = finalDeliveryStatement,
                                        shippingInfo = shippingInfo(
                                            stockStatus, itemDetailDto, pdpRemoteConfigProvider,
                                            stateCode, isBigAndBulky
                                        ),
                                        infoIcon = InfoIconDetails(showInfoIcon = !stockStatus.deliveryMessage.isNullOrEmpty() && !isFloral,
                                            infoMessage =FulfillmentType.DELIVERY,
                                            title = "")
                                    ),
                                plainPackaging = plainPackaging,
                                stateCode = stateCode,
                                isBigAndBulky = isBigAndBulky
                            )
                        )
                    }

                    // Uses the sanitized statement without the floral prefix. It attaches exactly
                    // one digital delivery message built from the first merch association entry,
                    // with message text "" when that entry or its message is missing.
                    ShippingAndDeliveryType.DIGITAL.type -> {
                        mappedList.add(
                            buildFulfillmentOption(
                                type = FulfillmentType.DIGITAL,
                                title = EMAILDELIVERYLABEL,
                                icon = R.drawable.checkmark_circle_blue,
                                icon2 = R.drawable.checkmark_circle_blue,
                                itemDetailDto = itemDetailDto,
                                stock = stockStatus,
                                pdpRemoteConfigProvider = pdpRemoteConfigProvider,
                                shippingDetails =
                                    ShippingDetails(
                                        shippingType = FulfillmentType.DIGITAL,
                                        shippingDeliveryStatement = sanitizedDeliveryStatement,
                                        shippingInfo = shippingInfo(
                                            stockStatus, itemDetailDto, pdpRemoteConfigProvider,
                                            stateCode, isBigAndBulky
                                        ),
                                        digitalDeliveryMessage =
                                            listOf(
                                                DeliveryMessage(
                                                    message = merchAssociationMessage ?: "",
                                                    linkTitle = linkTitle, linkAddress = linkAddress
                                                )
                                            )
                                    ),
                                plainPackaging = plainPackaging,
                                stateCode = stateCode,
                                isBigAndBulky = isBigAndBulky
                            )
                        )
                    }

                    // This option alone takes the raw deliveryStatement rather than the sanitized
                    // one, and its info icon is always hidden.
                    ShippingAndDeliveryType.TWODAYDELIVERY.type -> {
                        mappedList.add(
                            buildFulfillmentOption(
                                type = FulfillmentType.TWODAYDELIVERY,
                                title = TWODAYDELIVERYLABEL,
                                icon = R.drawable.checkmark_circle_blue,
                                icon2 = R.drawable.truck_same_day,
                                itemDetailDto = itemDetailDto,
                                stock = stockStatus,
                                pdpRemoteConfigProvider = pdpRemoteConfigProvider,
                                shippingDetails =
                                    ShippingDetails(
                                        shippingType = FulfillmentType.TWODAYDELIVERY,
                                        shippingDeliveryStatement = deliveryStatement,
                                        shippingInfo = shippingInfo(
                                            stockStatus, itemDetailDto, pdpRemoteConfigProvider,
                                            stateCode, isBigAndBulky
                                        ),
                                        infoIcon = InfoIconDetails(showInfoIcon = false,infoMessage =FulfillmentType.TWODAYDELIVERY,title = "")
                                    ),
                                plainPackaging = plainPackaging,
                                stateCode = stateCode,
                                isBigAndBulky = isBigAndBulky
                            )
                        )
                    }

                    // Floral items reuse finalDeliveryStatement. Every other item gets its
                    // statement from deliveryStatement(itemDetailDto).
                    ShippingAndDeliveryType.SHIPPING.type -> {
                        mappedList.add(
                            buildFulfillmentOption(
                                type = FulfillmentType.SHIPPING,
                                title = SHIPPINGTEXT,
                                icon = R.drawable.checkmark_circle_blue,
                                icon2 = R.drawable.ic_delivery_info,
                                itemDetailDto = itemDetailDto,
                                stock = stockStatus,
                                pdpRemoteConfigProvider = pdpRemoteConfigProvider,
                                shippingDetails =
                                    ShippingDetails(
                                        shippingType = FulfillmentType.SHIPPING,
                                        shippingDeliveryStatement =
                                            if (isFloral) finalDeliveryStatement else deliveryStatement(
                                                itemDetailDto
                                            ),
                                        shippingInfo = shippingInfo(
                                            stockStatus, itemDetailDto, pdpRemoteConfigProvider,
                                            stateCode, isBigAndBulky
                                        ),
                                        infoIcon = InfoIconDetails(showInfoIcon = false,infoMessage =FulfillmentType.SHIPPING,title = "")
                                    ),
                                plainPackaging = plainPackaging,
                                stateCode = stateCode,
                                isBigAndBulky = isBigAndBulky
                            )
                        )
                    }
                }
            }
            // Placed after the shipping option, so buy-in-warehouse is selected only when no
            // shipping option was added before it.
            if (isEnabledForBuyInWarehouse) {
                addBuyInWarehouseOption(mappedList, fulfillmentOptionsDto)
            }
            fulfillmentOptionsDto.wareHousePurchaseOption?.let { wio ->
                val stockStatus = wio.stockStatusProvider()
                // Example: status "INSTOCK" with pick false gives "". Pick true gives the shared
                // shipping message whatever the status. "INSTOCK" with a null pick flag, or any
                // other status with the flag not true, gives the sanitized statement.
                val deliveryMessage =
                    if (
                        (
                            stockStatus.status == "LOWSTOCK" ||
                                stockStatus.status == "INSTOCK"
                            ) &&
                        wareHousePurchaseOptionPickAvailable == false
                    ) {
                        ""
                    } else if (
                        wareHousePurchaseOptionPickAvailable == true
                    ) {
                        // Unlike the localized string provider above, getInstance() here is called
                        // without a null check.
                        PDPStringsUtil.getInstance().getShippingMessage()
                    } else {
                        sanitizedDeliveryStatement
                    }

                // wio.type is matched against the FulfillmentType type strings through the
                // WareHousePurchaseOptionType alias. The deliveryMessage computed above is used
                // only by the BOPIW case.
                when (wio.type) {
                    WareHousePurchaseOptionType.BOPIW.type -> {
                        mappedList.add(
                            buildFulfillmentOption(
                                type = FulfillmentType.BOPIW,
                                title = BOPIWTitle,
                                icon = R.drawable.checkmark_circle_blue,
                                icon2 = R.drawable.ic_warehouse_enabled,
                                itemDetailDto = itemDetailDto,
                                stock = stockStatus,
                                pdpRemoteConfigProvider = pdpRemoteConfigProvider,
                                shippingDetails =
                                    ShippingDetails(
                                        shippingType = FulfillmentType.BOPIW,
                                        shippingDeliveryStatement = deliveryMessage,
                                        shippingInfo = shippingInfo(
                                            stockStatus, itemDetailDto,
                                            pdpRemoteConfigProvider,
                                            stateCode, isBigAndBulky
                                        ),
                                        infoIcon = InfoIconDetails(showInfoIcon = false,infoMessage =FulfillmentType.BOPIW,title = "")
                                    ),
                                plainPackaging = plainPackaging,
                                pickupDetail = wareHousePickUpOption(FulfillmentType.BOPIW),
                                isPickAvailable = wareHousePurchaseOptionPickAvailable ?: false,
                                stateCode = stateCode,
                                isBigAndBulky = isBigAndBulky
                            )
                        )
                    }

                    // STW uses its own statement rule, and it differs from deliveryMessage.
                    // LOWSTOCK always gives the sanitized statement, and INSTOCK with pick false
                    // also gives the sanitized statement rather than "". STW is also the only
                    // warehouse option whose info icon is always shown and whose pick-up detail
                    // receives the item DTO.
                    WareHousePurchaseOptionType.STW.type -> {
                        mappedList.add(
                            buildFulfillmentOption(
                                type = FulfillmentType.STW,
                                title = BOPIWTitle,
                                icon = R.drawable.checkmark_circle_blue,
                                icon2 = R.drawable.ic_warehouse_enabled,
                                itemDetailDto = itemDetailDto,
                                stock = stockStatus,
                                pdpRemoteConfigProvider = pdpRemoteConfigProvider,
                                shippingDetails =
                                    ShippingDetails(
                                        shippingType = FulfillmentType.STW,
                                        shippingDeliveryStatement =
                                            if (stockStatus.status == "LOWSTOCK") {
                                                sanitizedDeliveryStatement
                                            } else {
                                                if (wareHousePurchaseOptionPickAvailable == true) {
                                                    PDPStringsUtil.getInstance().getShippingMessage()
                                                } else {
                                                    sanitizedDeliveryStatement
                                                }
                                            },
                                        shippingInfo = shippingInfo(
                                            stockStatus, itemDetailDto,
                                            pdpRemoteConfigProvider,
                                            stateCode, isBigAndBulky
                                        ),
                                        infoIcon = InfoIconDetails(showInfoIcon = true,infoMessage =FulfillmentType.STW,title = "")
                                    ),
                                plainPackaging = plainPackaging,
                                pickupDetail = wareHousePickUpOption(FulfillmentType.STW, itemDetailDto),
                                isPickAvailable = wareHousePurchaseOptionPickAvailable ?: false,
                                stateCode = stateCode,
                                isBigAndBulky = isBigAndBulky
                            )
                        )
                    }

                    // MDO always shows the shared shipping message, and its info icon depends only
                    // on wio.eddProduct being true. An Address object is always built, so with no
                    // purchase-option address every field in it is null.
                    WareHousePurchaseOptionType.MDO.type -> {
                        mappedList.add(
                            buildFulfillmentOption(
                                type = FulfillmentType.MDO,
                                title = BOPIWTitle,
                                icon = R.drawable.checkmark_circle_blue,
                                icon2 = R.drawable.ic_mdo_disabled,
                                itemDetailDto = itemDetailDto,

                                stock = stockStatus,
                                pdpRemoteConfigProvider = pdpRemoteConfigProvider,
                                shippingDetails =
                                    ShippingDetails(
                                        shippingType = FulfillmentType.MDO,
                                        shippingDeliveryStatement = PDPStringsUtil.getInstance().getShippingMessage(),
                                        shippingInfo = shippingInfo(
                                            stockStatus, itemDetailDto,
                                            pdpRemoteConfigProvider,
                                            stateCode, isBigAndBulky
                                        ),
                                        infoIcon = InfoIconDetails(showInfoIcon = wio.eddProduct == true,infoMessage =FulfillmentType.MDO,title = "")
                                    ),
                                plainPackaging = plainPackaging,
                                pickupDetail = wareHousePickUpOption(FulfillmentType.MDO),
                                address = Address(
                                    name = wareHousePurchaseOptionAddress?.name,
                                    line1 = wareHousePurchaseOptionAddress?.line1,
                                    city = wareHousePurchaseOptionAddress?.city,
                                    territory = wareHousePurchaseOptionAddress?.territory,
                                    postalCode = wareHousePurchaseOptionAddress?.postalCode,
                                    latitude = wareHousePurchaseOptionAddress?.latitude,
                                    longitude = wareHousePurchaseOptionAddress?.longitude,
                                    pickupHours = wareHousePurchaseOptionAddress?.pickupHours,
                                    holidays = wareHousePurchaseOptionAddress?.holidays
                                ),
                                isPickAvailable = wareHousePurchaseOptionPickAvailable ?: false,
                                stateCode = stateCode,
                                isBigAndBulky = isBigAndBulky
                            )
                        )
                    }
                }
            }

            // Always added last. In this branch the decision rests on showSameDayDelivery with the
            // buyInWareHouse section, which may be null, and not on isEnabledForSameDayDelivery as
            // in the "Warehouse Only" branch.
            if (showSameDayDelivery(fulfillmentOptionsDto.buyInWareHouse)) {
                addSameDayDelivery(mappedList, fulfillmentOptionsDto)
            }
        }
    }
    // The first option starts out selected
    if (mappedList.isNotEmpty()) {
        // The list element is replaced with a copy flagged isSelected, and every other option
        // keeps the isSelected value it was built with.
        mappedList.getOrNull(0)?.let { firstItem ->
            mappedList[0] = firstItem.copy(isSelected = true)
        }
    }
    return mappedList
}

/**
 * Adds a "Buy in Warehouse" fulfillment option to the provided list based on the already-mapped
 * [FulfillmentOptionsDto].
 * Does nothing if the `buyInWareHouse` section of [fulfillmentOptions] is null.
 */
private fun addBuyInWarehouseOption(
    optionsList: MutableList<FulfillmentOptions>,
    fulfillmentOptions: FulfillmentOptionsDto
) {
    // Labels are looked up on every call, so a change in the provider's strings shows up the next
    // time the list is built.
    val localizedStringsMap = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings() ?: emptyMap()
    fulfillmentOptions.buyInWareHouse?.let { bio ->
        val deliveryStatus = getDeliveryStatus(bio)
        val IN_WAREHOUSE_LABEL: String = localizedStringsMap[PDPKeys.IN_WAREHOUSE] ?: "In-Warehouse"
        // The status text comes from getDeliveryStatus(bio), and a null network-error flag is
        // treated as no failure.
        optionsList.add(FulfillmentOptions(
            selectedIcon = R.drawable.checkmark_circle_blue,
            unSelectedIcon = R.drawable.ic_warehouse_enabled,
            label = IN_WAREHOUSE_LABEL,
            "",
            deliveryStatus = deliveryStatus,
            type =FulfillmentType.BUY_IN_WAREHOUSE,
            shippingDetails = ShippingDetails(
                shippingInfo = "",
                sameDayDeliveryImage = null,
                infoIcon = InfoIconDetails(showInfoIcon = false)
            ),
            isNetworkFailure = bio.isNetworkError ?: false
        ))
    }
}

/**
 * Adds a "Same-Day Delivery" fulfillment option to the provided list.
 * Does nothing unless the `sameDayDeliveryEligible` section of [fulfillmentOptions] is present and enabled.
 */
private fun addSameDayDelivery(
    optionsList: MutableList<FulfillmentOptions>,
    fulfillmentOptions: FulfillmentOptionsDto
) {
    // The label is resolved before the eligibility check, so it is looked up even when no option
    // ends up added.
    val localizedStringsMap = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings() ?: emptyMap()
    val SAME_DAY_DELIVERY: String = localizedStringsMap[PDPKeys.SAME_DAY_DELIVERY] ?: "Same-Day Delivery"
    fulfillmentOptions.sameDayDeliveryEligible?.let { sdde ->
        if (sdde.isEnabled == true) {
            // Added only when isEnabled is exactly true, so null counts as disabled. The delivery
            // status is null when there is no buyInWareHouse section. The shipping info text is a
            // fixed English string that does not go through localization.
            optionsList.add(FulfillmentOptions(
                selectedIcon        = R.drawable.checkmark_circle_blue,
                unSelectedIcon       = R.drawable.ic_same_day_delivery,
                label       = SAME_DAY_DELIVERY,
                "",
                type =FulfillmentType.SAME_DAY_DELIVERY,
                targetUrl   = sdde.targetUrl,
                deliveryStatus = fulfillmentOptions.buyInWareHouse?.let { getSameDayDeliveryStatus(it) },
                shippingDetails = ShippingDetails(
                    shippingInfo = "Prices and availability will vary.",
                    infoIcon = InfoIconDetails(showInfoIcon = false),
                    sameDayDeliveryImage = R.drawable.sdd_instacart
                )
            ))
        }
    }
}

/**
 * Returns a copy of this model with the fulfilment data of [itemDetailDto], the selected warehouse
 * and the delivery zip code.
 */
fun ProductFulfilmentComponentModel.updateProductFulfillmentComponent(
    itemDetailDto: ItemDetail?,
    localeUtil: LocaleUtil,
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    deliveryZipCode: String,
    warehouseName: String,
    warehouseId: String,
    stateCode: String,
    isEnabledForBuyInWarehouse: Boolean,
    isEnabledForSameDayDelivery: Boolean = false
): ProductFulfilmentComponentModel {
    // A fresh details object replaces the receiver's warehouseDetails instead of being changed in
    // place, so the receiver stays unmodified. Only itemNumber carries over from the old details.
    val selectedWarehouseDetails = WarehouseAndDeliveryZipcodeDetails()
    selectedWarehouseDetails.itemNumber = this.warehouseDetails.itemNumber
    // Same exact-name parsing as in mapToProductFulfillmentComponent: any status that is not a
    // constant name, and a null status, becomes NOT_SOLD_IN_WAREHOUSE.
    selectedWarehouseDetails.stockStatus =
        itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.buyInWareHouse?.status
            ?.let { status -> PdpStockStatus.entries.firstOrNull { it.name == status } }
            ?: PdpStockStatus.NOT_SOLD_IN_WAREHOUSE
    selectedWarehouseDetails.warehouseId = warehouseId
    selectedWarehouseDetails.name = warehouseName

    // Built the same way as in mapToProductFulfillmentComponent, then its name is overwritten with
    // the zip code. The UNAVAILABLE fallback object receives the zip code too.
    val shippingAndDeliveryDetails =
        itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.stockStatusProvider()
            ?.let { mapDeliveryStockStatus(it) } ?: WarehouseAndDeliveryZipcodeDetails(
            stockStatus = PdpStockStatus.UNAVAILABLE
        )
    shippingAndDeliveryDetails.name = deliveryZipCode

    // Properties not listed, such as hasSingleSku, productType and isMemberOnly, keep the
    // receiver's values. With a null itemDetailDto the fulfilment fields are reset rather than
    // kept: itemId and the option list become null, both flags become false, and both details
    // objects become UNAVAILABLE.
    return copy(
        warehouseDetails = selectedWarehouseDetails,
        itemId = itemDetailDto?.selectedChildDetails?.id,
        isEnableProductFulfilment = itemDetailDto?.selectedChildDetails?.fulfillmentOptions != null,
        fulfillmentOptionsList =
            itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.let {
                // The same builder as the in-place mapper, so the option order, the early returns
                // and the first-item selection all behave identically here.
                mapFulfillmentOptions(
                    it,
                    itemDetailDto,
                    pdpRemoteConfigProvider,
                    warehouseId, stateCode,
                    isEnabledForBuyInWarehouse, isEnabledForSameDayDelivery
                )
            },
        isPickUpAvailable =
            itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.isPickAvailable ?: false,
        isAvailableForSale =
            itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.availableForSale ?: false,
        shippingAndDelivery = shippingAndDeliveryDetails,
        buyInWareHouse =
            itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.buyInWareHouse?.stockStatusProvider()
        ?.let { mapDeliveryStockStatus(it) },
        wareHousePurchaseOption =
            itemDetailDto?.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.stockStatusProvider()
        ?.let { mapDeliveryStockStatus(it) } ?: WarehouseAndDeliveryZipcodeDetails(
            stockStatus = PdpStockStatus.UNAVAILABLE
        ),
    )
}
