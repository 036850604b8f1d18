/*
 * Turns the stock data of the product card's fulfilment sections into a stock-status enum and
 * display text for each fulfilment option. Each DTO type is wrapped as a
 * FulfillmentStockStatusProvider, and getDeliveryStockStatus turns that provider's network-error
 * flag and status text into a PdpStockStatus. setTimeFrame, deliveryStatus and shippingInfo build
 * on that status to produce strings, and buildFulfillmentOption gathers them into one
 * FulfillmentOptions. Copy comes from the PDPStringsUtil singleton and restricted states come from
 * PdpRemoteConfigProvider. No state is kept between calls: each helper works out the status again
 * from the provider it is given.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt

import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Address
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.BuyInWareHouseDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ShippingAndDeliveryDto
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.WareHousePurchaseOptionDto
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentCategory
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingAndDeliveryType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType as WareHousePurchaseOptionType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider

import java.util.Locale

// ============================================================
// --- Core extensions grouped together ---
// ============================================================

/** Safely compute stockStatus enum. */
fun FulfillmentStockStatusProvider.getDeliveryStockStatus(): PdpStockStatus? {
    return when {
        // A network error wins over any status text. Only DELIVERY, BOPIW and STW get
        // API_FAILURE_WIO; every other type gets API_FAILURE. For example, the BuyInWareHouseDto
        // adapter reports type "", so it gets API_FAILURE.
        isNetworkError == true -> {
            if (type != FulfillmentType.DELIVERY.type &&
                type != FulfillmentType.BOPIW.type &&
                type != FulfillmentType.STW.type
            ) PdpStockStatus.API_FAILURE
            else PdpStockStatus.API_FAILURE_WIO
        }

        // status must be exactly a PdpStockStatus constant name, case included; unknown text gives
        // null, the same lookup isSameDayDeliveryOutOfStock uses.
        !status.isNullOrBlank() ->
            PdpStockStatus.entries.firstOrNull { it.name == status }

        else -> null
    }
}

/** Determine fulfillment category. */
fun FulfillmentType.getFulfillmentCategory(productFulfilmentComponentModel: ProductFulfilmentComponentModel): PdpStockStatus {
    // A when used as an expression on an enum with no else must cover every FulfillmentType, so
    // adding a type forces a choice of section here. SAME_DAY_DELIVERY reads the buyInWareHouse
    // section.
    val category = when (this) {
        FulfillmentType.BOPIW, FulfillmentType.MDO, FulfillmentType.STW ->
            FulfillmentCategory.WAREHOUSE_PURCHASE_OPTION

        FulfillmentType.DELIVERY, FulfillmentType.SHIPPING,
        FulfillmentType.DIGITAL, FulfillmentType.TWODAYDELIVERY ->
            FulfillmentCategory.SHIPPING_AND_DELIVERY

        FulfillmentType.SAME_DAY_DELIVERY, FulfillmentType.BUY_IN_WAREHOUSE ->
            FulfillmentCategory.BUY_IN_WAREHOUSE

    }
    return when (category) {
        FulfillmentCategory.SHIPPING_AND_DELIVERY ->
            productFulfilmentComponentModel.shippingAndDelivery.stockStatus

        FulfillmentCategory.WAREHOUSE_PURCHASE_OPTION ->
            productFulfilmentComponentModel.wareHousePurchaseOption.stockStatus
        FulfillmentCategory.BUY_IN_WAREHOUSE ->  {
            // buyInWareHouse is the only nullable section. A missing section, or a null status
            // within it, reads as UNAVAILABLE instead of failing.
            productFulfilmentComponentModel.buyInWareHouse?.stockStatus ?: PdpStockStatus.UNAVAILABLE
        }
        else -> PdpStockStatus.UNAVAILABLE
    }
}

/** Returns the value unless the status counts as out of stock for the given type. */
fun <T> T?.ifNotOutOfStock(
    deliveryStockStatus: PdpStockStatus?,
    type: FulfillmentType? = null
): T? {
    // A null status keeps the value, since an unknown status is not treated as out of stock.
    // Otherwise the value is dropped to null when isOutOfStock() says so.
    return when {
        deliveryStockStatus == null -> this
        // For STW, INSTOCK and LOWSTOCK always keep the value, whatever isOutOfStock() reports for
        // them. The other statuses fall back to the general out-of-stock check.
        type == FulfillmentType.STW -> when (deliveryStockStatus) {
            PdpStockStatus.INSTOCK, PdpStockStatus.LOWSTOCK -> this
            else -> if (deliveryStockStatus.isOutOfStock()) null else this
        }
        else -> if (deliveryStockStatus.isOutOfStock()) null else this
    }
}

/** Extract delivery statement (aux1 preferred). */
fun deliveryStatement(itemDetail: ItemDetail?): String? {
    // Only the first productInformation entry is read. An empty or missing list gives null for
    // both candidates, so the result is null.
    val sanitizedDeliveryStatement = itemDetail?.productInformation?.getOrNull(0)?.sanitizedDeliveryStatement?.aux1
    val deliveryStatement = itemDetail?.productInformation?.getOrNull(0)?.deliveryStatement

    // aux1 is used unless it is null or "". For example, aux1 "" with deliveryStatement "Ships in
    // 2 days" returns "Ships in 2 days".
    return if (sanitizedDeliveryStatement.isNullOrEmpty()) {
        deliveryStatement
    } else {
        sanitizedDeliveryStatement
    }
}

/** Convert text like “today” → “Ready within”. */
private fun mapDeliveryKeyword(text: String?): String? =
    when (text?.lowercase(Locale.ROOT)) {
        "today" -> "Ready within"
        "estimated" -> "Estimated"
        "tomorrow" -> "Get it as soon as"
        else -> text
    }

// ============================================================
// --- Providers for specific DTOs ---
// ============================================================

fun WareHousePurchaseOptionDto.stockStatusProvider(): FulfillmentStockStatusProvider {
    // Adapts a warehouse purchase option to the provider interface. Each getter reads the DTO
    // field when it is called. Availability comes from isPickAvailable, and a null value counts as
    // false.
    return object : FulfillmentStockStatusProvider {
        override fun getDeliveryMessage(): String? = this@stockStatusProvider.deliveryMessage
        override fun getEstimatedDate(): String? = this@stockStatusProvider.estimatedDate
        override fun getMessageType(): String? = this@stockStatusProvider.messageType
        override fun getStatus(): String? = this@stockStatusProvider.status
        override fun getType(): String? = this@stockStatusProvider.type
        override fun isAvailableToBuy(): Boolean = isPickAvailable == true
        override fun isNetworkError(): Boolean? = this@stockStatusProvider.isNetworkError
        /**
         * Of the three adapters, only this one overrides address().
         */
        override fun address() = this@stockStatusProvider.address
    }
}

fun ShippingAndDeliveryDto.stockStatusProvider(): FulfillmentStockStatusProvider {
    return object : FulfillmentStockStatusProvider {
        override fun getDeliveryMessage(): String? = this@stockStatusProvider.deliveryMessage
        override fun getEstimatedDate(): String? = this@stockStatusProvider.estimatedDate
        override fun getMessageType(): String? = this@stockStatusProvider.messageType
        override fun getStatus(): String? = this@stockStatusProvider.status
        override fun getType(): String? = this@stockStatusProvider.type
        /**
         * A null isAvailable counts as not available to buy.
         */
        override fun isAvailableToBuy(): Boolean = this@stockStatusProvider.isAvailable == true
        override fun isNetworkError(): Boolean? = this@stockStatusProvider.isNetworkError
    }
}

fun BuyInWareHouseDto.stockStatusProvider(): FulfillmentStockStatusProvider {
    return object : FulfillmentStockStatusProvider {
        /**
         * The message fields and type are empty strings, so the type-based branches in
         * setTimeFrame, shippingInfo and deliveryStatus never match. A network error here maps to
         * API_FAILURE.
         */
        override fun getDeliveryMessage(): String? = ""
        override fun getEstimatedDate(): String? = ""
        override fun getMessageType(): String? = ""
        override fun getStatus(): String? = this@stockStatusProvider.status
        override fun getType(): String? = ""
        override fun isAvailableToBuy(): Boolean = this@stockStatusProvider.isAvailable == true
        override fun isNetworkError(): Boolean? = this@stockStatusProvider.isNetworkError
    }
}

// --- Same-day delivery visibility check ---
fun BuyInWareHouseDto?.showSameDayDelivery(): Boolean {
    // True only for the four stock states listed. A null DTO, an unrecognised status or an API
    // failure hides same-day delivery.
    val status = this?.stockStatusProvider()?.getDeliveryStockStatus()
    return status == PdpStockStatus.NOSTOCK || status == PdpStockStatus.OUTOFSTOCK ||
            status == PdpStockStatus.INSTOCK || status == PdpStockStatus.LOWSTOCK
}

// --- Individual mapping transformations ---
fun FulfillmentStockStatusProvider.mapDeliveryStockStatus(): WarehouseAndDeliveryZipcodeDetails {
    // When there is no usable status, UNAVAILABLE is stored rather than null.
    val deliveryStockStatus = getDeliveryStockStatus() ?: PdpStockStatus.UNAVAILABLE
    return WarehouseAndDeliveryZipcodeDetails(
        stockStatus = deliveryStockStatus
    )
}

// --- Timeframe logic ---
fun FulfillmentStockStatusProvider.setTimeFrame(
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    state: String?,
    requiresZipCode: Boolean
): String? {
    // Produces the time-frame text. It returns "" when the gate below fails, and otherwise a
    // per-type message, which may be null.
    val stockStatus = getDeliveryStockStatus()
    val isSTW = type == WareHousePurchaseOptionType.STW.type
    // STW counts as in stock for INSTOCK and LOWSTOCK. Every type also passes when the status is
    // null or not out of stock.
    val isInStockOrNull =
        (isSTW && (stockStatus == PdpStockStatus.INSTOCK || stockStatus == PdpStockStatus.LOWSTOCK)) ||
                stockStatus == null || !stockStatus.isOutOfStock()

    // Null fields become "", so the emptiness and blankness checks below need no null handling.
    val deliveryMessage = deliveryMessage.orEmpty()
    val estimatedDate = estimatedDate.orEmpty()
    // This uses isNotEmpty, so a whitespace-only message still counts as delivery info. The gate
    // below uses isNotBlank instead.
    val hasDeliveryInfo = deliveryMessage.isNotEmpty() || estimatedDate.isNotEmpty()
    // A state is restricted only when the remote-config list contains it and a zip code is
    // required. A null list means no state is restricted.
    val isRestrictedState = pdpRemoteConfigProvider.restrictedStates?.contains(state) == true && requiresZipCode

    // To produce any text, the status must pass, and the option must be STW, be available to buy,
    // or have both a non-blank message and a non-blank date.
    return if (isInStockOrNull && (isSTW || isAvailableToBuy || (deliveryMessage.isNotBlank() && estimatedDate.isNotBlank()))) {
        val pdpStrings = PDPStringsUtil.getInstance()
        when (type) {
            ShippingAndDeliveryType.DELIVERY.type -> when {
                // Reaching this branch requires isAvailableToBuy, because no delivery info also
                // fails the message-and-date test in the gate. Example: a restricted state, an
                // available item and both fields empty gives the DELIVERY info message.
                isRestrictedState && !hasDeliveryInfo -> pdpStrings.getShippingAndDeliveryInfoMessage(ShippingAndDeliveryType.DELIVERY)
                // A blank message gives null here, so later branches only ever see a non-blank
                // message.
                !deliveryMessage.isNotBlank() -> null
                deliveryMessage.isBlank() -> pdpStrings.getShippingAndDeliveryInfoMessage(ShippingAndDeliveryType.DEFAULT)
                else -> deliveryMessage
            }
            ShippingAndDeliveryType.SHIPPING.type -> when {
                // Shipping in a restricted state always shows the info message, even when delivery
                // info exists.
                isRestrictedState -> pdpStrings.getShippingAndDeliveryInfoMessage(ShippingAndDeliveryType.SHIPPING)
                !deliveryMessage.isNotBlank() -> null
                deliveryMessage.isBlank() -> pdpStrings.getShippingAndDeliveryInfoMessage(ShippingAndDeliveryType.DEFAULT)
                else -> deliveryMessage
            }
            WareHousePurchaseOptionType.BOPIW.type,
            WareHousePurchaseOptionType.STW.type,
            WareHousePurchaseOptionType.MDO.type -> when {
                // A date alone stands in for a missing message.
                deliveryMessage.isBlank() && estimatedDate.isNotBlank() -> estimatedDate
                // STW with neither message nor date falls back to the fixed text "3 - 8 business
                // days".
                type == WareHousePurchaseOptionType.STW.type && estimatedDate.isBlank() && deliveryMessage.isBlank() -> "3 - 8 business days"
                deliveryMessage.isBlank() -> null
                // Only these two exact messages are shortened; any other message passes through
                // unchanged.
                deliveryMessage == "Ready by tomorrow" -> "Tomorrow"
                deliveryMessage == "Ready in 4 hours" -> "4 hours"
                else -> deliveryMessage
            }
            else -> deliveryMessage
        }
    } else ""
}

// --- Pickup option copy ---
fun wareHousePickUpOption(
    type: FulfillmentType,
    itemDetail: ItemDetail? = null
): String? = when (type) {
    FulfillmentType.BOPIW -> PDPStringsUtil.getInstance().getWarehousePickupOption(FulfillmentType.BOPIW)
    FulfillmentType.MDO -> PDPStringsUtil.getInstance().getWarehousePickupOption(FulfillmentType.MDO)
    // Of the three pickup options, only STW passes itemDetail to the string lookup.
    FulfillmentType.STW -> PDPStringsUtil.getInstance().getWarehousePickupOption(FulfillmentType.STW,itemDetail)
    else -> null
}


// --- Shipping message ---
fun FulfillmentStockStatusProvider.shippingInfo(
    itemDetail: ItemDetail?,
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    state: String?,
    requiresZipCode: Boolean
): String? {
    return with(this) {
        val stockStatus = getDeliveryStockStatus()
        val outOfStock = stockStatus?.isOutOfStock() == true
        // Restriction uses the same rule as setTimeFrame: the state must be listed and a zip code
        // must be required.
        val isRestrictedState = pdpRemoteConfigProvider.restrictedStates?.contains(state) == true && requiresZipCode
        val pdpStrings = PDPStringsUtil.getInstance()

        // The boolean passed to getShippingInfo is true only for out-of-stock or restricted
        // SHIPPING and DELIVERY. TWODAYDELIVERY, DIGITAL and BOPIW always pass false. Unmatched
        // types return the raw deliveryMessage, or "" when it is null.
        when (type) {
            ShippingAndDeliveryType.SHIPPING.type ->
                pdpStrings.getShippingInfo(itemDetail, FulfillmentType.SHIPPING, outOfStock || isRestrictedState)

            ShippingAndDeliveryType.DELIVERY.type ->
                pdpStrings.getShippingInfo(itemDetail, FulfillmentType.DELIVERY, outOfStock || isRestrictedState)

            ShippingAndDeliveryType.TWODAYDELIVERY.type ->
                pdpStrings.getShippingInfo(itemDetail, FulfillmentType.TWODAYDELIVERY, false)

            ShippingAndDeliveryType.DIGITAL.type ->
                pdpStrings.getShippingInfo(itemDetail, FulfillmentType.DIGITAL, false)

            WareHousePurchaseOptionType.BOPIW.type ->
                pdpStrings.getShippingInfo(itemDetail, FulfillmentType.BOPIW, false)

            WareHousePurchaseOptionType.STW.type,
            WareHousePurchaseOptionType.MDO.type -> {
                // STW and MDO produce shipping info only when available to buy. Their flag
                // reflects stock alone, not state restriction.
                if (isAvailableToBuy) pdpStrings.getShippingInfo(
                    itemDetail,
                    if (type == WareHousePurchaseOptionType.STW.type) FulfillmentType.STW else FulfillmentType.MDO,
                    outOfStock
                )
                else null
            }

            else -> deliveryMessage ?: ""
        }
    }
}

fun getDeliveryStatus(
    buyInWareHouseDto: BuyInWareHouseDto?
) : String {
    val provider = buyInWareHouseDto?.stockStatusProvider()
    val deliveryStockStatus = provider?.getDeliveryStockStatus()
    // A null DTO and an unparsed status both end in the UNAVAILABLE text.
    return when (deliveryStockStatus) {
        null -> {
            PDPStringsUtil.getInstance().getPDPStockStatus(PdpStockStatus.UNAVAILABLE)
        }
        PdpStockStatus.NOTSOLD, PdpStockStatus.NOT_SOLD_IN_WAREHOUSE, PdpStockStatus.UNAVAILABLE -> {
            PDPStringsUtil.getInstance().getPDPStockStatus(PdpStockStatus.UNAVAILABLE)
        }
        // These three statuses return fixed text instead of a PDPStringsUtil lookup.
        PdpStockStatus.OUTOFSTOCK, PdpStockStatus.NOSTOCK, PdpStockStatus.SHIPRESTRICTED -> "Out of Stock"
        else -> {
            // Every other status, including INSTOCK and LOWSTOCK, gets the API_FAILURE text.
            PDPStringsUtil.getInstance().getPDPStockStatus(PdpStockStatus.API_FAILURE)
        }
    }
}

fun getSameDayDeliveryStatus(
    buyInWareHouseDto: BuyInWareHouseDto?
) : String {
    val provider = buyInWareHouseDto?.stockStatusProvider()
    val deliveryStockStatus = provider?.getDeliveryStockStatus()
    // This has the same shape as getDeliveryStatus, but here SHIPRESTRICTED maps to UNAVAILABLE,
    // while NOTSOLD, in-stock and API-failure statuses give "".
    return when (deliveryStockStatus) {
        null -> {
            PDPStringsUtil.getInstance().getPDPStockStatus(PdpStockStatus.UNAVAILABLE)
        }
        PdpStockStatus.OUTOFSTOCK, PdpStockStatus.NOSTOCK-> {
            PDPStringsUtil.getInstance().getPDPStockStatus(PdpStockStatus.OUTOFSTOCK)
        }
          PdpStockStatus.NOT_SOLD_IN_WAREHOUSE, PdpStockStatus.SHIPRESTRICTED, PdpStockStatus.UNAVAILABLE  -> {
            PDPStringsUtil.getInstance().getPDPStockStatus(PdpStockStatus.UNAVAILABLE)
        }

        else -> {
            ""
        }
    }
}
// ============================================================
// --- Consolidated factory for FulfillmentOptions creation ---
// ============================================================

fun buildFulfillmentOption(
    type: FulfillmentType,
    title: String?,
    prio: Int,
    maxPurchasableQuantity: Int,
    itemDetail: ItemDetail?,
    provider: FulfillmentStockStatusProvider,
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    shippingDetails: ShippingDetails,
    inventoryEstimatedDate: String? = null,
    deliveryStatement: String? = null,
    inventoryMessage: String? = null,
    address: Address? = null,
    requiredZipCode: Boolean = false,
    selectedState: String?,
    selectedStateHasZip: Boolean
): FulfillmentOptions {
    // Both helpers get selectedState and selectedStateHasZip as the zip requirement. Each one
    // works out the stock status again from the same provider.
    val setTimeFrame = provider.setTimeFrame(pdpRemoteConfigProvider, selectedState, selectedStateHasZip)
    val deliveryMessage = provider.deliveryStatus(pdpRemoteConfigProvider, selectedState, selectedStateHasZip)
    val estimatedTime = provider.estimatedDate
    // The shipping details are set to null when the status counts as out of stock for this type,
    // using ifNotOutOfStock.
    val status = shippingDetails.ifNotOutOfStock(provider.getDeliveryStockStatus(), type)
    // A null network-error flag is reported as no failure.
    val isNetworkError = provider.isNetworkError ?: false
    // The current FulfillmentOptions model has no priority, quantity, inventory or zip-code fields
    // and no icons for this form: the time frame goes to deliveryMessage, the status text to
    // deliveryStatus, the shipping details to shippingDetails.
    return FulfillmentOptions(
        selectedIcon = 0,
        unSelectedIcon = 0,
        label = title,
        deliveryMessage = setTimeFrame,
        estimatedDate = estimatedTime,
        deliveryStatus = deliveryMessage,
        shippingDetails = status,
        type = type,
        address = address,
        isNetworkFailure = isNetworkError,
    )
}

// ============================================================
// --- Delivery status mapper ---
// ============================================================

fun FulfillmentStockStatusProvider.deliveryStatus(
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    state: String?,
    requiresZipCode: Boolean
): String? {
    // Branch order decides the text: NOSTOCK, then in-stock STW, then other out-of-stock statuses,
    // then pickup text, then warehouse types, then restricted states, then any other delivery
    // info.
    val stockStatus = getDeliveryStockStatus()
    // Unlike setTimeFrame, this checks the nullable fields directly, so a whitespace-only message
    // still counts as info.
    val hasDeliveryInfo = !deliveryMessage.isNullOrEmpty() || !estimatedDate.isNullOrEmpty()
    val isRestrictedState = pdpRemoteConfigProvider.restrictedStates?.contains(state) == true && requiresZipCode

    return when {
        // NOSTOCK shows the OUTOFSTOCK string, but only when isOutOfStock() also holds for it.
        // Otherwise it moves on to the later branches.
        stockStatus?.isOutOfStock() == true && stockStatus == PdpStockStatus.NOSTOCK ->
            PDPStringsUtil.getInstance().getPDPStockStatus(PdpStockStatus.OUTOFSTOCK)

        stockStatus?.isInStock() == true && type == WareHousePurchaseOptionType.STW.type ->
            "Estimated"

        stockStatus?.isOutOfStock() == true ->
            PDPStringsUtil.getInstance().getPDPStockStatus(PdpStockStatus.UNAVAILABLE)

        // Any non-null pickup text from the status wins over the type-based wording below.
        stockStatus?.stockStatusForPickUp() != null ->
            stockStatus.stockStatusForPickUp()

        type in listOf(
            WareHousePurchaseOptionType.BOPIW.type,
            WareHousePurchaseOptionType.STW.type,
            WareHousePurchaseOptionType.MDO.type
        ) -> {
            // Example: BOPIW with messageType "TODAY", an available item and no earlier match
            // gives "Ready within". An unknown keyword comes back with its original casing.
            if (type == WareHousePurchaseOptionType.STW.type && !hasDeliveryInfo)
                "Estimated"
            else if (type == WareHousePurchaseOptionType.BOPIW.type &&
                stockStatus?.shouldShowWarehouseText() == true &&
                !isAvailableToBuy
            ) "Unavailable"
            else mapDeliveryKeyword(messageType)
        }

        // A restricted state shows contact text only when there is no message and no date.
        isRestrictedState && !hasDeliveryInfo ->
            "Contact to schedule delivery within"

        // Example: messageType "estimated" becomes "Estimated".
        hasDeliveryInfo ->
            messageType.formatString()

        else -> null
    }
}

fun String?.formatString(): String? {
    // Null and "" are returned unchanged. Only a lowercase first character is title-cased, and the
    // rest of the string is kept as it is.
    return if (this.isNullOrEmpty()) this
    else {
        val firstChar = if (this[0].isLowerCase()) this[0].titlecase() else this[0].toString()
        firstChar + substring(1)
    }
}

fun isSameDayDeliveryOutOfStock(stockStatus: String?): Boolean {
    // A null status is never out of stock.
    if (stockStatus == null) return false

    // The match must be exact, case included, so for example "instock" finds no constant.
    val pdpStockStatus = PdpStockStatus.entries.firstOrNull {
        it.name == stockStatus
    }

    // An unrecognised name gives null, which reads as false rather than out of stock.
    return pdpStockStatus?.isOutOfStock() == true
}
