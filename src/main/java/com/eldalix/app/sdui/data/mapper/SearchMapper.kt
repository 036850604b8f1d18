/*
 * Converts search API objects into presentation models for a server-driven search screen: item
 * cards with delivery and pick-up status lines, price disclaimers, price display and the main
 * action, plus a filter panel built from facets. mapToSearchItemComponentModel maps one item by
 * calling the smaller logicFor*, status and image helpers; the delivery status it computes feeds
 * getDisclaimerTypeToShow, and that result decides which sale price is stored. getPriceInfo and
 * getItemProductAction later read the built model together with sign-in and membership flags.
 * mapToFilterComponentModel adds fixed delivery, warehouse and out-of-stock groups before the
 * generic facet groups. It carries over each item's selection from the previous groups by matching
 * labels, then sorts the groups by groupOrder.
 */
package com.eldalix.app.sdui.data.mapper

import androidx.compose.ui.graphics.Color
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.data.model.LinkFeePrice
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.price.ItemPrice
import com.eldalix.app.sdui.presentation.model.price.PriceType
import com.eldalix.app.sdui.presentation.model.searchItem.DeliveryStockStatus
import com.eldalix.app.sdui.presentation.model.searchItem.DeliveryTypeAttributes
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.presentation.model.searchItem.ItemRate
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.ProductDelivery
import com.eldalix.app.sdui.presentation.model.searchItem.ProductImage
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.StockStatus
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.util.mapToPillBadgeComponentModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.DeliveryStatus
import com.eldalix.app.ui.search.model.FacetBucket
import com.eldalix.app.ui.search.model.FacetItem
import com.eldalix.app.ui.search.model.Image
import com.eldalix.app.ui.search.model.PickUpStatus
import com.eldalix.app.ui.search.model.ProgramTypeItem
import com.eldalix.app.ui.search.model.PromotionOffer
import com.eldalix.app.ui.search.model.SearchItemDto
import com.eldalix.app.ui.search.model.SearchResponseDto
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Fallback image for pharmacy items, used when remote config returns no pharmacy image URL.
 */
internal const val PHARMACY_IMAGE_URL = "https://www.shop.example/images/genericPharmacyImage.jpg"

/**
 * Fallback pharmacy text, used when remote config returns null for the pharmacy marketing
 * statements.
 */
internal const val PHARMACY_DESCRIPTION = "Rx only: Search Member Program prices today. " +
    "Compare and save on your medications."

/**
 * Display label of the delivery filter item; it is also the label used to find that item's earlier
 * selection.
 */
internal const val ITEM_DELIVERY = "Delivery"
/**
 * Bucket label in the program-eligibility facet whose count becomes the Delivery item count; it is
 * also that item's filter key.
 */
internal const val ITEM_SHIP_IT = "ShipIt"
/**
 * Program-eligibility bucket label for two-day delivery; its presence alone decides whether the
 * two-day filter item is shown.
 */
internal const val ITEM_TWO_DAY_DELIVERY_KEY = "2DayDelivery"
/**
 * Label colour and font weight applied only to the two-day filter item.
 */
internal const val ITEM_TWO_DAY_COLOR_CODE = "#005DAB"
internal const val ITEM_TWO_DAY_DELIVERY = "2-Day Delivery"
internal const val ITEM_TWO_DAY_FONT_WEIGHT = 700

/**
 * Prefix of the delivery group label; the zip code is appended to it, and earlier groups are found
 * with startsWith on this prefix, so the match keeps working when the zip code changes.
 */
internal const val DELIVERY_LOCATION = "Delivery Location:"
/**
 * Label of the warehouse group, also matched by prefix to restore earlier selections.
 */
internal const val HOME_WAREHOUSE = "My Warehouse:"
/**
 * Program-eligibility bucket label counted for the buy-in-warehouse item and quoted as that item's
 * filter key.
 */
internal const val ITEM_IN_WAREHOUSE = "InWarehouse"
internal const val ITEM_BUY_IN_WAREHOUSE = "Buy in Warehouse"
internal const val ITEM_AT_MY_WAREHOUSE = "Pick-Up"
internal const val ITEM_WAREHOUSE_DELIVERY = "WarehouseDelivery"
/**
 * Program-eligibility value that makes pickupStatus treat the selected warehouse as having WPP.
 */
internal const val ITEM_USE_WAREHOUSE_INVENTORY = "UseWarehouseInventory"
/**
 * Quoted to form the filter key of the show-out-of-stock item.
 */
internal const val ITEM_IN_STOCK = "in stock"
internal const val ITEM_LABEL_SHOW_OOS = "Show Out of Stock Items"
internal const val ITEM_KEY_SHOW_OOS = "SHOW_OUT_OF_STOCK"

internal const val FACET_ITEM_KEY_CATEGORY = "categories"
internal const val FACET_KEY_CATEGORY_URI = "attributes.category_uri"
internal const val FACET_KEY_CATEGORY_NAME = "attributes.category_names"
internal const val FACET_KEY_CATEGORY_IDS = "attributes.category_ids"
internal const val FACET_KEY_PRODUCT_TYPE = "attributes.product_type"
internal const val FACET_KEY_CATEGORY_INFO = "attributes.category_info"
/**
 * Facet map keys read by the dedicated builders; mapToFilterComponentModel removes them so they do
 * not also appear as generic facet groups.
 */
internal const val FACET_KEY_AT_DISTRIBUTION_CENTER = "item_location_bopim"
internal const val FACET_KEY_AT_MY_WAREHOUSE = "item_location_bopiw"
internal const val FACET_KEY_PROGRAM_ELIGIBILITY = "item_program_eligibility"
/**
 * facetKey whose bucket labels are shortened at CATEGORY_SEPARATOR and whose group is moved ahead
 * of the other generic facet groups.
 */
internal const val FACET_KEY_CATEGORY = "item_category"
internal const val FACET_KEY_PROGRAM_TYPE = "attributes.program_types"
internal const val FACET_KEY_SORTBY = "sortBy"
/**
 * Program-eligibility value that sets itemLocationLtl, which every MDO branch in pickupStatus
 * requires.
 */
internal const val FACET_KEY_AT_LTL_PICKUP = "LTLPickUp"
internal const val FACET_KEY_MDO_PICKUP = "mdo_pickup"
internal const val FACET_KEY_LOCATION_AVAILABILITY = "item_location_availability"
internal const val FACET_KEY_KEYWORD = "keyword"

internal const val ITEM_KEY_RATING = "rating"

/**
 * Label of the distribution-center filter item, used both for display and for looking up its
 * earlier selection.
 */
internal const val ITEM_DISTRIBUTION = "Pick-Up at Costco Distribution Center"
internal const val ITEM_KEY_BUY_IN_WAREHOUSE = "buy_in_warehouse"
internal const val ITEM_KEY_WAREHOUSE_PICKUP = "warehouse_pickup"

/**
 * Category labels such as "A|B|C" are shown as "C".
 */
internal const val CATEGORY_SEPARATOR = "|"

/**
 * The first argument is the number of items in this response page, and the second is the found
 * total converted with toInt.
 */
internal fun SearchResponseDto.mapToSearchResultComponentMode() = SearchResultComponentModel(
    searchItemDtos.size,
    numFound.toInt()
)

/**
 * Builds one item card. Pricing, disclaimer, delivery and pick-up decisions are evaluated here
 * from remote config and warehouse flags, and the locale only gates the link fee.
 */
internal fun SearchItemDto.mapToSearchItemComponentModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    userLocale: Locale,
    warehouseConfigHandler: WarehouseConfigHandler,
): SearchItemComponentModel {
    // Computed first because the product ID, image list and name all branch on it.
    val itemType = logicForItemType()
    // A null pill attribute list gives no badges, and null entries returned by the badge mapper
    // are dropped.
    val pillBadges = itemPillAttributes?.let { itemPillAttributes ->
        mapToPillBadgeComponentModel(
            list = itemPillAttributes,
            provider = homeRemoteConfigProvider
        ).filterNotNull()
    } ?: emptyList()
    val productId = logicForProductId(itemType)
    val productImage = mapSearchItemImage(itemType, searchRemoteConfigProvider)
    val productDelivery = itemProgramEligibility.mapToProductDelivery()
    val showAddToListButton = logicForAddToListButtons()
    val showMemberOnlyMember = logicForMemberOnlyItemBadge()
    val productName = logicForProductName(itemType)
    val productFeatures = logicForProductFeatures()
    val itemReview = logicForItemReview()
    val travelDescription = getTravelDescription()
    val pharmacyMarketingStatements = searchRemoteConfigProvider.getPharmacyDetailsMarketingStatements()
        ?: PHARMACY_DESCRIPTION
    // Defaults to a minimum of 1 when the item has no fulfillment quantity restriction.
    val minQty = itemLocationFulfillmentRestrictionsMinQty?.toInt() ?: 1
    // Must be computed before the disclaimer: when the delivery label is via_instacart, the online
    // disclaimer is not allowed.
    val deliveryStatus = deliveryStatus(
        searchRemoteConfigProvider = searchRemoteConfigProvider
    )
    val disclaimerTypeToShow = getDisclaimerTypeToShow(
        allowOnlineDisclaimer = deliveryStatus.statusLabel != R.string.via_instacart,
        searchRemoteConfigProvider = searchRemoteConfigProvider
    )
    // When the disclaimer is WAREHOUSE, minSalePrice holds the warehouse online price, so later
    // price display and getPriceInfo show that price instead. The link fee flag is true only for
    // Canadian locales with hasLinkFee explicitly true.
    return SearchItemComponentModel(
        groupId = groupId.orEmpty(),
        productId = productId,
        pillBadgeList = pillBadges,
        productImage = productImage,
        productDeliveryBadge = productDelivery,
        showAddToListButton = showAddToListButton,
        showMemberOnlyItemBadge = showMemberOnlyMember,
        showFsaBadge = itemFsaEligible ?: false,
        itemProductMarketingStatement = itemProductMarketingStatement ?: "",
        bundleAttr = bundleAttr,
        productName = productName,
        productFeatures = productFeatures,
        itemReview = itemReview,
        inWarehouseAvailabilityText = inWarehouseStatus ?: "",
        deliveryStatus = deliveryStatus,
        pickUpStatus = pickupStatus(
            warehouseConfigHandler = warehouseConfigHandler,
            searchRemoteConfigProvider = searchRemoteConfigProvider
        ),
        programTyeMap = facetMap
            ?.mapValues { (_, item) -> ProgramTypeItem(item.fulfillmentCenter, item.availability) }
            ?: emptyMap(),
        hasSingleSku = hasSingleSku,
        itemBuyable = itemBuyable,
        minSalePrice =
            if (disclaimerTypeToShow == DisclaimerType.WAREHOUSE) {
                itemWarehouseOnlinePrice
            } else {
                minSalePrice
            },
        maxSalePrice = maxSalePrice,
        itemProductPriceInCartOnly = itemProductPriceInCartOnly,
        itemMemberOnly = itemMemberOnly,
        itemSkus = itemManufacturingSkus ?: emptyList(),
        addToCartMinimumQuatitiy = minQty,
        itemType = itemType,
        travelDestinationUrl = travelPageUrl,
        travelImageUrl = itemTravelImageURL,
        travelDescription = travelDescription,
        productCarouselColors = homeRemoteConfigProvider.getProductCarouselColors(),
        pharmacyDescription = pharmacyMarketingStatements,
        hasLinkFee = isCARegion(userLocale) && hasLinkFee == true,
        itemLocationPricingSalePrice = itemLocationPricingSalePrice,
        itemLocationPricingListPrice = itemLocationPricingListPrice,
        itemLocationPricingPricePerUnitPrice = itemLocationPricingPricePerUnitPrice,
        isFutureDate = isFutureDate,
        isFsaOrChdiEligible = itemFsaEligible == true || itemChdiEligible == true,
        linkFeePriceList = linkFeePriceList(linkFeeExcludeFromPrice),
        canShowEcoFee = searchRemoteConfigProvider.isEcoFeeEnabled(),
        primaryImageUrl = itemProductPrimaryImage,
        disclaimerType = disclaimerTypeToShow,
        promoOfferText = mapPromoOfferText()
    )
}

/**
 * Uses exact Locale equality: en_CA and fr_CA match, while a Canadian locale carrying a script or
 * variant, or plain English, does not.
 */
internal fun isCARegion(userLocale: Locale): Boolean =
    userLocale == Locale.CANADA || userLocale == Locale.CANADA_FRENCH

/**
 * Always returns a single-element list, even when the exclude-from-price value is null.
 */
internal fun linkFeePriceList(linkFeeExcludeFromPrice: Double?): List<LinkFeePrice> =
    listOf(LinkFeePrice(excludeFromPrice = linkFeeExcludeFromPrice))

/**
 * Picks the pick-up status line through an ordered cascade in which the first matching branch
 * returns. When a block's inner branches all miss, control falls through to the next block, and
 * the final fallback is an empty PickUpStatus. The flags come from the warehouse config handler
 * and search remote config at call time.
 */
internal fun SearchItemDto.pickupStatus(
    warehouseConfigHandler: WarehouseConfigHandler,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): PickUpStatus {
    val useWarehouseInventory = warehouseConfigHandler.isWareHousePickupStock
    val isWarehouseEnabled = warehouseConfigHandler.isWarehouseEnabled
    val isMultiVariantEnabled = searchRemoteConfigProvider.isBopiMultivariantMessagingEnabled
    val isBopiEnabled = warehouseConfigHandler.isBOPIEnabled
    val isWioEnabled = warehouseConfigHandler.isWIOEnabled
    val isMdoEnabled = warehouseConfigHandler.isMDOEnabled
    val imageSwatchable = itemProductImageSwatchable
    val inWarehouseStatus = this.inWarehouseStatus
    // A null eligibility list counts as no WPP.
    val selectedWarehouseHasWPP = this.itemProgramEligibility?.contains(ITEM_USE_WAREHOUSE_INVENTORY) ?: false
    // This is the same value as inWarehouseStatus, read under a second name for the availability
    // checks below.
    val itemLocationAvailability = this.inWarehouseStatus
    // Substring match: any delivery-type attribute that contains the warehouse pick-up label
    // counts.
    val itemHasWarehousePickupDelivery =
        deliveryTypeAttributes.any { it.contains(DeliveryTypeAttributes.WAREHOUSE_PICK_UP.label) }
    val itemLocationLtl = this.itemProgramEligibility?.contains(FACET_KEY_AT_LTL_PICKUP) ?: false

    // Null eligibility becomes empty, so both price-program checks below give false.
    val itemProgramEligibility = this.itemProgramEligibility ?: emptyList()

    // True when any configured online program type equals, ignoring case, any non-blank
    // eligibility value. For example, config ["A"] and eligibility ["a"] give true, and a null
    // config list gives false.
    val hasOnlinePriceProgram =
        searchRemoteConfigProvider.getValidOnlinePriceProgramTypes()?.any { key ->
            itemProgramEligibility.any { value ->
                value.isNotBlank() && value.equals(other = key, ignoreCase = true)
            }
        } ?: false

    val hasWarehousePriceProgram =
        searchRemoteConfigProvider.getValidWarehousePriceProgramTypes()?.any { key ->
            itemProgramEligibility.any { value ->
                value.isNotBlank() && value.equals(other = key, ignoreCase = true)
            }
        } ?: false

    // An item counts as WPP only when it is in both an online and a warehouse price program.
    val isWpp = hasOnlinePriceProgram && hasWarehousePriceProgram

    // When this flag is on, the isWio results below use isWpp instead of the plain WIO flag.
    val isWarehousePriceOnlineEnabled = searchRemoteConfigProvider.isWarehousePriceOnlineEnabled()

    // Because && binds tighter than ||, this reads as (in-warehouse status set and swatchable) or
    // hasSingleSku not true. Every item whose hasSingleSku is false or null therefore enters this
    // block and returns from it, so no later branch is reached for such items.
    if (isMultiVariantEnabled &&
        (inWarehouseStatus != null && imageSwatchable == true || hasSingleSku != true)
    ) {
        // Also parsed by precedence: (BOPI and WPP) or (in-warehouse status set and WIO) or (MDO
        // and LTL). Any one of these shows the see-product-details label.
        return if (isBopiEnabled && selectedWarehouseHasWPP || inWarehouseStatus != null && isWioEnabled ||
            isMdoEnabled && itemLocationLtl
        ) {
            PickUpStatus(
                statusLabel = R.string.see_product_details_label,
                isBopi = false,
                // For warehouse price online, WIO is enabled only when both online and warehouse
                // price programs are eligible.
                isWio = if (isWarehousePriceOnlineEnabled) isWpp else isWioEnabled,
            )
        } else {
            // Otherwise the multivariant path returns an empty status rather than continuing.
            PickUpStatus()
        }
    }

    // WPP items that also offer warehouse pick-up delivery. If none of the inner cases match,
    // control continues to the WPP-only block.
    if (selectedWarehouseHasWPP && itemHasWarehousePickupDelivery) {
        // In-warehouse pick-up needs the item flag, in-stock availability at the warehouse and
        // BOPI enabled.
        if (itemLocationBopiW &&
            itemLocationAvailability == StockStatus.IN_STOCK.label && isBopiEnabled
        ) {
            return PickUpStatus(
                statusHeader = R.string.pick_up_info_label,
                statusLabel = R.string.pick_up_status_label,
                statusLabelColor = PalletColor.green40,
                isBopi = false,
            )
        } else if (itemLocationBopiM && isMdoEnabled && itemLocationLtl) {
            return PickUpStatus(
                statusHeader = R.string.pick_up_info_label,
                statusLabel = R.string.available_label,
                statusLabelColor = PalletColor.green40,
                isMDOEnabled = true
            )
        } else if (!itemLocationBopiW &&
            listOf(StockStatus.IN_STOCK.label, StockStatus.LOW_STOCK.label).contains(deliveryStatus)
        ) {
            return PickUpStatus(
                statusHeader = R.string.ship_to_warehouse,
                statusLabel = R.string.available_label,
                statusLabelColor = PalletColor.green40,
                isBopi = false,
            )
        } else if (!itemLocationBopiW &&
            listOf(StockStatus.OUT_STOCK.label).contains(deliveryStatus)
        ) {
            return PickUpStatus(
                statusLabel = R.string.out_of_stock_label,
                statusLabelColor = PalletColor.orange50,
                isBopi = false
            )
        }
    }
    // WPP items reach here either without warehouse pick-up delivery or after the block above
    // matched nothing; the first two checks repeat for the latter case.
    if (selectedWarehouseHasWPP) {
        if (itemLocationBopiW &&
            itemLocationAvailability == StockStatus.IN_STOCK.label && isBopiEnabled
        ) {
            return PickUpStatus(
                statusHeader = R.string.pick_up_info_label,
                statusLabel = R.string.pick_up_status_label,
                statusLabelColor = PalletColor.green40,
                isBopi = false,
            )
        } else if (itemLocationBopiM && isMdoEnabled && itemLocationLtl) {
            return PickUpStatus(
                statusHeader = R.string.pick_up_info_label,
                statusLabel = R.string.available_label,
                statusLabelColor = PalletColor.green40,
                isBopi = false,
                isMDOEnabled = true
            )
        } else if (!itemLocationBopiW &&
            listOf(StockStatus.LOW_STOCK.label).contains(itemLocationAvailability) && isWioEnabled
        ) {
            return PickUpStatus(
                statusHeader = R.string.buy_in_warehouse_label,
                statusLabel = R.string.pick_up_low_stock_label,
                statusLabelColor = PalletColor.orange50,
                isBopi = false,
                // For warehouse price online, WIO is enabled only when the item is
                // eligible for both online and warehouse price programs.
                isWio = if (isWarehousePriceOnlineEnabled) isWpp else true
            )
        } else if (!itemLocationBopiW &&
            itemLocationAvailability == StockStatus.IN_STOCK.label && isWioEnabled
        ) {
            return PickUpStatus(
                statusHeader = R.string.buy_in_warehouse_label,
                statusLabel = R.string.pick_up_status_label,
                statusLabelColor = PalletColor.green40,
                // For warehouse price online, WIO is enabled only when the item is
                // eligible for both online and warehouse price programs.
                isWio = if (isWarehousePriceOnlineEnabled) isWpp else true,
                isBopi = false,
            )
        } else if (!itemLocationBopiW && itemLocationAvailability == StockStatus.OUT_STOCK.label) {
            return PickUpStatus(
                statusLabel = R.string.out_of_stock_label,
                statusLabelColor = PalletColor.orange50,
                isBopi = false
            )
        }
    }
    // Items with warehouse pick-up delivery but no WPP; this block is also reached when the WPP
    // blocks above matched nothing.
    if (itemHasWarehousePickupDelivery) {
        if (itemLocationBopiM && isMdoEnabled && itemLocationLtl) {
            return PickUpStatus(
                statusHeader = R.string.pick_up_info_label,
                statusLabel = R.string.available_label,
                statusLabelColor = PalletColor.green40,
                isBopi = false,
                isMDOEnabled = true
            )
        } else if (listOf(StockStatus.IN_STOCK.label, StockStatus.LOW_STOCK.label)
                .contains(deliveryStatus)
        ) {
            return PickUpStatus(
                statusHeader = R.string.ship_to_warehouse,
                statusLabel = R.string.available_label,
                statusLabelColor = PalletColor.green40,
                isBopi = false,
            )
        }
    }
    // MDO pick-up outside the blocks above. Otherwise, only items with neither warehouse pick-up
    // delivery nor WPP, but with a warehouse status, get a buy-in-warehouse line, and each of
    // those cases requires WIO.
    if (itemLocationBopiM && itemLocationLtl && isMdoEnabled) {
        return PickUpStatus(
            statusHeader = R.string.pick_up_info_label,
            statusLabel = R.string.available_label,
            statusLabelColor = PalletColor.green40,
            isBopi = false,
            isMDOEnabled = true
        )
    } else if (!itemHasWarehousePickupDelivery && !selectedWarehouseHasWPP && inWarehouseStatus != null) {
        if (itemLocationAvailability == StockStatus.IN_STOCK.label && isWioEnabled) {
            return PickUpStatus(
                statusHeader = R.string.buy_in_warehouse_label,
                statusLabel = R.string.pick_up_status_label,
                statusLabelColor = PalletColor.green40,
                // For warehouse price online, WIO is enabled only when the item is
                // eligible for both online and warehouse price programs.
                isWio = if (isWarehousePriceOnlineEnabled) isWpp else true,
                isBopi = false
            )
        } else if (itemLocationAvailability == StockStatus.LOW_STOCK.label && isWioEnabled) {
            return PickUpStatus(
                statusHeader = R.string.buy_in_warehouse_label,
                statusLabel = R.string.pick_up_low_stock_label,
                statusLabelColor = PalletColor.orange50,
                isBopi = false,
                // For warehouse price online, WIO is enabled only when the item is
                // eligible for both online and warehouse price programs.
                isWio = if (isWarehousePriceOnlineEnabled) isWpp else true,
            )
        } else if (itemLocationAvailability == StockStatus.OUT_STOCK.label && isWioEnabled) {
            return PickUpStatus(
                statusLabel = R.string.out_of_stock_label,
                statusLabelColor = PalletColor.orange50,
                isBopi = false
            )
        }
    }
    // No case matched, so an empty status is returned.
    return PickUpStatus()
}

/**
 * Chooses the delivery status line; the first matching condition in the when wins.
 */
internal fun SearchItemDto.deliveryStatus(
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): DeliveryStatus {
    val isWarehousePriceOnlineEnabled = searchRemoteConfigProvider.isWarehousePriceOnlineEnabled()
    return when {
        // Available only when the item is explicitly buyable, is not future-dated, and its status
        // equals the in-stock label ignoring case.
        itemProductBuyable == true && !isFutureDate &&
            DeliveryStockStatus.DELIVERY_IN_STOCK.label.equals(
                other = deliveryStatus,
                ignoreCase = true
            ) -> {
            DeliveryStatus(
                statusLabel = R.string.available_label,
                statusLabelColor = PalletColor.green40
            )
        }
        // Items with the third-party delivery program that are in stock or low stock in the
        // warehouse get the via_instacart label, but only while warehouse-price-online is enabled.
        itemProgramEligibility?.contains("3rdPartyDelivery") == true &&
            (
                inWarehouseStatus == StockStatus.IN_STOCK.label ||
                    inWarehouseStatus == StockStatus.LOW_STOCK.label
                ) && isWarehousePriceOnlineEnabled -> {
            DeliveryStatus(
                statusLabel = R.string.via_instacart,
                statusLabelColor = Color.DarkGray
            )
        }
        // Any non-null status other than in-stock means out of stock. This is checked before
        // isFutureDate, so a future-dated item with a non-in-stock status shows out of stock, not
        // coming soon.
        deliveryStatus != null && !DeliveryStockStatus.DELIVERY_IN_STOCK.label.equals(
            other = deliveryStatus,
            ignoreCase = true
        ) -> {
            DeliveryStatus(
                statusLabel = R.string.out_of_stock_label,
                statusLabelColor = PalletColor.orange50
            )
        }
        // Reached when the status is null, or when it is in-stock but the item is not buyable. For
        // example, an in-stock, future-dated item lands here.
        isFutureDate -> {
            DeliveryStatus(
                statusLabel = R.string.coming_soon_label,
                statusLabelColor = PalletColor.orange50
            )
        }
        else -> {
            // Example: buyable false, status equal to the in-stock label and no future date gives
            // unavailable.
            DeliveryStatus(
                statusLabel = R.string.unavailable_label,
                statusLabelColor = PalletColor.gray50
            )
        }
    }
}

/** Disclaimer type to show for the item's price. */
internal fun SearchItemDto.getDisclaimerTypeToShow(
    allowOnlineDisclaimer: Boolean,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
): DisclaimerType {
    // Both disclaimer branches require this flag, so with it off the result is always NONE.
    val isWarehousePriceOnlineEnabled = searchRemoteConfigProvider.isWarehousePriceOnlineEnabled()

    // Unlike pickupStatus, matching here does not skip blank values; it is a case-insensitive
    // exact match of any program type against any eligibility value.
    val programs = itemProgramEligibility

    val (hasOnlinePriceProgram, hasWarehousePriceProgram) =
        if (programs != null) {

            val onlineProgramTypes =
                searchRemoteConfigProvider.getValidOnlinePriceProgramTypes()

            val warehousePriceProgramTypes =
                searchRemoteConfigProvider.getValidWarehousePriceProgramTypes()

            val isOnline =
                onlineProgramTypes?.any { programType ->
                    programs.any { value ->
                        value.equals(programType, ignoreCase = true)
                    }
                } ?: false

            val isWarehousePriceProgram =
                warehousePriceProgramTypes?.any { programType ->
                    programs.any { value ->
                        value.equals(programType, ignoreCase = true)
                    }
                } ?: false

            isOnline to isWarehousePriceProgram
        } else {
            false to false
        }

    // The online disclaimer needs a delivery status and must not be blocked by the via_instacart
    // label.
    val deliveryStatusExists = deliveryStatus != null && allowOnlineDisclaimer
    // The price-in-cart value is compared as text, so both "2" and "2.0" count, and any other form
    // does not.
    val isTwoOrNonMember =
        itemProductPriceInCartOnly == "2" || itemProductPriceInCartOnly == "2.0"

    // ONLINE: WPP flow check
    if (isWarehousePriceOnlineEnabled &&
        hasOnlinePriceProgram &&
        deliveryStatusExists &&
        !isTwoOrNonMember
    ) {
        // For a single SKU a min price is enough; otherwise both min and max are needed.
        val hasValidOnlinePrice =
            hasValidSalePrice(hasSingleSku, minSalePrice, maxSalePrice)
        if (minSalePrice != null && hasValidOnlinePrice) return DisclaimerType.ONLINE
    }

    // WAREHOUSE: Only warehouse price program flow
    if (isWarehousePriceOnlineEnabled &&
        hasWarehousePriceProgram &&
        hasValidSalePrice(hasSingleSku, itemWarehouseOnlinePrice, 0.0)
    ) {
        // Passing 0.0 as the max makes hasValidSalePrice true whenever itemWarehouseOnlinePrice is
        // non-null, whatever the SKU count. For example, hasSingleSku null with a price of 12.0
        // gives WAREHOUSE.
        return DisclaimerType.WAREHOUSE
    }

    // Also reached when the online checks pass but minSalePrice is null and no warehouse price
    // program matches.
    return DisclaimerType.NONE
}

/**
 * Examples: (true, 10.0, null) gives true; (false, 10.0, null) gives false; (null, 10.0, 20.0)
 * gives true; (true, null, 5.0) gives false.
 */
internal fun hasValidSalePrice(hasSingleSku: Boolean?, salePrice: Double?, maxSalePrice: Double? = null): Boolean {
    return (hasSingleSku == true && salePrice != null) ||
        (salePrice != null && maxSalePrice != null)
}

/**
 * Parsed as (memberOnly and signed in and member) or not memberOnly. For example, a member-only
 * item for a signed-in non-member gives false.
 */
internal fun SearchItemComponentModel.canShowPrice(isSignedIn: Boolean, isMember: Boolean): Boolean =
    itemMemberOnly && isSignedIn && isMember || !itemMemberOnly

/**
 * Builds the price to display; items the user may not see, or items with no usable price, get
 * UNKNOWN with 0.0. The branches are tried in order.
 */
internal fun SearchItemComponentModel.getPriceInfo(
    isSignedIn: Boolean,
    isMember: Boolean
): ItemPrice {
    if (canShowPrice(isSignedIn = isSignedIn, isMember = isMember)) {

        when {
            // A single SKU without a link fee uses minSalePrice, which may already hold the
            // warehouse online price set in mapToSearchItemComponentModel.
            hasSingleSku == true && minSalePrice != null && !hasLinkFee  -> {
                return ItemPrice(
                    minPrice = minSalePrice ?: 0.0,
                    priceType = PriceType.SINGLE_PRICE,
                    originalPrice = itemLocationPricingListPrice,
                    linkFeePrice = linkFeePriceList
                )
            }

            // A single SKU with a link fee uses the location sale price. If that price is null,
            // the item falls to UNKNOWN, because the next branch needs hasSingleSku == false.
            hasSingleSku == true && itemLocationPricingSalePrice != null && hasLinkFee  -> {
                return ItemPrice(
                    minPrice = itemLocationPricingSalePrice ?: 0.0,
                    priceType = PriceType.SINGLE_PRICE,
                    originalPrice = itemLocationPricingListPrice,
                    linkFeePrice = linkFeePriceList
                )
            }

            // Multi-SKU only; when hasSingleSku is null, the item goes to UNKNOWN.
            hasSingleSku == false && minSalePrice != null -> {
                return if (maxSalePrice != null) {
                    // Example: min 5.0 and max 9.0 give RANGE_PRICE; 7.0 and 7.0 give
                    // SINGLE_PRICE; min 9.0 and max 5.0 give STARTING_PRICE 9.0.
                    when {
                        (minSalePrice ?: 0.0) < (maxSalePrice ?: 0.0) -> {
                            ItemPrice(
                                minPrice = minSalePrice ?: 0.0,
                                maxPrice = maxSalePrice,
                                priceType = PriceType.RANGE_PRICE
                            )
                        }

                        minSalePrice == maxSalePrice -> {
                            ItemPrice(
                                minPrice = minSalePrice ?: 0.0,
                                priceType = PriceType.SINGLE_PRICE
                            )
                        }

                        else -> {
                            ItemPrice(
                                minPrice = minSalePrice ?: 0.0,
                                priceType = PriceType.STARTING_PRICE
                            )
                        }
                    }
                } else {
                    // Without a max price, the min price is shown as a single price.
                    ItemPrice(
                        minPrice = minSalePrice ?: 0.0,
                        priceType = PriceType.SINGLE_PRICE
                    )
                }
            }

            else -> {
                return ItemPrice(
                    minPrice = 0.0,
                    priceType = PriceType.UNKNOWN
                )
            }
        }
    } else {
        return ItemPrice(
            minPrice = 0.0,
            priceType = PriceType.UNKNOWN
        )
    }
}

/**
 * Each marketing feature is split on newlines into separate entries. For example, "A\nB" gives
 * ["A", "B"], and "A\n" gives ["A", ""]. A null list gives an empty list.
 */
internal fun SearchItemDto.logicForProductFeatures(): List<String> = buildList {
    itemProductMarketingFeatures?.forEach { marketingFeature ->
        addAll(marketingFeature.split(delimiters = arrayOf("\n")))
    }
}

/**
 * The rating defaults to 0.0. The review count prefers itemProductReviewCount, then
 * itemReviewCount, then 0. The review shows only when eligibility is explicitly true.
 */
internal fun SearchItemDto.logicForItemReview(): ItemRate {
    val itemReviewEligible = itemProductReviewEligible == true
    val averageRating = itemReviewRatings?.toDouble() ?: 0.0
    val totalReviews = itemProductReviewCount ?: itemReviewCount ?: 0L
    return ItemRate(
        reviewRating = averageRating,
        reviewCount = totalReviews,
        showReview = itemReviewEligible
    )
}

/**
 * The badge needs the member-only flag and a price-in-cart value of exactly "1".
 */
internal fun SearchItemDto.logicForMemberOnlyItemBadge(): Boolean {
    return itemMemberOnly && itemProductPriceInCartOnly == "1"
}

/**
 * The add-to-list button shows only for single-SKU, explicitly buyable items that are not tagged
 * for two-day delivery; null flags count as false.
 */
internal fun SearchItemDto.logicForAddToListButtons(): Boolean {
    val hasSingleSku = this.hasSingleSku == true
    val hasTwoDayDelivery =
        this.itemProgramEligibility?.contains(ProductDelivery.TWO_DAY_DELIVERY.tag) == true
    val isBuyable = this.itemProductBuyable == true

    return hasSingleSku &&
        !hasTwoDayDelivery &&
        isBuyable
}

/**
 * Case-sensitive substring checks in this order, so a contentType of "pharmacy_product" gives
 * PRODUCT. A null or unmatched contentType also gives PRODUCT.
 */
internal fun SearchItemDto.logicForItemType(): ItemType {
    return when {
        this.contentType?.contains("product") == true -> ItemType.PRODUCT
        this.contentType?.contains("travelDestination") == true -> ItemType.TRAVEL
        this.contentType?.contains("pharmacy") == true -> ItemType.PHARMACY
        else -> ItemType.PRODUCT
    }
}

/**
 * Pharmacy items use the drug ID and all others use the item number; null becomes empty.
 */
internal fun SearchItemDto.logicForProductId(itemType: ItemType): String {
    return when (itemType) {
        ItemType.PHARMACY -> this.pharmacyDrugId.orEmpty()
        else -> this.itemNumber.orEmpty()
    }
}

internal fun SearchItemDto.logicForProductName(itemType: ItemType): String {
    return when (itemType) {
        ItemType.PHARMACY -> this.pharmacyDrugName.orEmpty()
        else -> {
            // The first non-null of product name, short description and product short description;
            // empty strings are not skipped.
            itemProductName ?: itemShortDescription ?: itemProductShortDescription ?: ""
        }
    }
}

/**
 * Region is preferred over destination, and a trailing space joins it to the vertical. For
 * example, region "Alps" with vertical "Cruises" gives "Alps Cruises", region "Alps" with no
 * vertical gives "Alps ", and nothing set gives "".
 */
internal fun SearchItemDto.getTravelDescription(): String {
    val regionOrDestination = when {
        travelRegion.isNullOrEmpty().not() -> "${this.travelRegion} "
        travelDestination.isNullOrEmpty().not() -> "${this.travelDestination} "
        else -> ""
    }
    val vertical = travelVertical ?: ""
    return regionOrDestination + vertical
}

/**
 * The swatchable flag applies only to PRODUCT images. Types other than product, travel and
 * pharmacy, such as CRITEO_PRODUCT, get no images.
 */
internal fun SearchItemDto.mapSearchItemImage(
    itemType: ItemType,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): List<ProductImage> {
    val isSwatchable = itemProductImageSwatchable ?: false

    return when (itemType) {
        ItemType.PRODUCT -> images.mapToProductImage(isSwatchable)
        ItemType.TRAVEL -> listOf(ProductImage(itemTravelImageURL.orEmpty()))

        ItemType.PHARMACY -> listOf(ProductImage(
            searchRemoteConfigProvider.getPharmacyDetailsImageUrl() ?: PHARMACY_IMAGE_URL
        ))

        else -> emptyList()
    }
}

/**
 * Removes images that share a primary image, keeping the first of each. The same swatchable flag
 * is applied to every image, and a null list gives an empty list.
 */
internal fun List<Image>?.mapToProductImage(isSwatchable: Boolean = false): List<ProductImage> =
    this
        ?.distinctBy { it.itemCollateralPrimaryImage }
        ?.map { image ->
            ProductImage(
                image.itemCollateralPrimaryImage,
                image.itemSwatchImage,
                image.itemSwatchAttribute,
                image.itemSwatchValue,
                isSwatchable
            )
        }
        ?: emptyList()

/**
 * promotionOffers holds a JSON array text, decoded with the default Json instance. Only the first
 * offer's shortText is used, and malformed JSON throws from decodeFromString out through the item
 * mapper.
 */
internal fun SearchItemDto.mapPromoOfferText(): String? =
    promotionOffers
        ?.let {
            Json.decodeFromString(
                deserializer = ListSerializer(PromotionOffer.serializer()),
                string = it,
            )
        }
        ?.firstOrNull()
        ?.shortText

/**
 * Keeps order and duplicates; each program ID is passed to ProductDelivery.from.
 */
internal fun List<String>?.mapToProductDelivery(): List<ProductDelivery> {
    return this?.map { programId -> ProductDelivery.from(programId) } ?: emptyList()
}

/**
 * Chooses the card's action button, and the first matching rule wins. Sign-in and
 * warehouse-disclaimer rules come before every SELECT_OPTIONS case, and QUANTITY_SELECTOR is
 * reached only by single-SKU buyable items that pass all earlier checks. The blocked ID list comes
 * from remote config on each call.
 */
internal fun SearchItemComponentModel.getItemProductAction(
    isAddToCartEnabled: Boolean,
    isSignedIn: Boolean,
    hasMemberAccess: Boolean,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): ProductAction {
    val blockedAddToCartIds = searchRemoteConfigProvider.getBlockedAddToCartIds() ?: emptyList()
    val itemType = this.itemType
    val disclaimerType = this.disclaimerType
    return when {
        showMemberOnlyItemBadge && !isSignedIn -> ProductAction.SIGN_IN_FOR_DETAILS
        disclaimerType == DisclaimerType.WAREHOUSE -> ProductAction.SEE_DETAILS
        itemType == ItemType.CRITEO_PRODUCT -> ProductAction.SELECT_OPTIONS
        isAddToCartEnabled.not() -> ProductAction.SELECT_OPTIONS
        (hasSingleSku != true && itemBuyable) -> ProductAction.SELECT_OPTIONS
        showMemberOnlyItemBadge && isSignedIn && !hasMemberAccess -> ProductAction.SELECT_OPTIONS

        /*
         Items whose ID is in the remote blocked list are not added to the cart from here.
        */
        listOf<String>(itemNumber, groupId, productId).any {
            blockedAddToCartIds.contains(it)
        } -> ProductAction.SELECT_OPTIONS

        // Checked after the blocked list, so travel items always end in SELECT_OPTIONS.
        itemType == ItemType.TRAVEL -> ProductAction.SELECT_OPTIONS
        hasSingleSku == true && itemBuyable -> ProductAction.QUANTITY_SELECTOR
        else -> ProductAction.SEE_DETAILS
    }
}

/**
 * Only item_category labels are shortened. For example, "Home|Kitchen" gives "Kitchen", while
 * other facets keep the full label.
 */
private fun mapToFilterItemLabel(
    label: String?,
    facetItem: FacetItem?
): String? {
    return if (facetItem?.facetKey == FACET_KEY_CATEGORY && label?.contains(CATEGORY_SEPARATOR) == true) {
        label.split(CATEGORY_SEPARATOR).lastOrNull() ?: label
    } else label
}

/**
 * A bucket with both bounds becomes a range key such as "[10 TO 50]". Otherwise the label is
 * quoted, as in "\"Red\"", and a null label gives "\"null\"" through string templating.
 */
internal fun FacetBucket.mapFilterKey() = if (low.isNullOrEmpty().not() &&
    high.isNullOrEmpty().not()
) {
    "[$low TO $high]"
} else {
    "\"$bucketLabel\""
}

/**
 * Builds the warehouse group from two facet counts. It returns null when both are missing or no
 * count is positive. groupOrder -1 places it after the delivery group and before the out-of-stock
 * group once sorted.
 */
internal fun buildMyWarehouse(
    map: Map<String, FacetItem>,
    existingFilterGroups: List<FilterGroupComponentModel>?
): FilterGroupComponentModel? {
    val inWarehouseCount =
        map[FACET_KEY_PROGRAM_ELIGIBILITY]?.buckets?.find { it.bucketLabel == ITEM_IN_WAREHOUSE }?.bucketCount
    val myWarehouseCount =
        map[FACET_KEY_AT_MY_WAREHOUSE]?.buckets?.find { it.bucketLabel == true.toString() }?.bucketCount

    if (inWarehouseCount == null && myWarehouseCount == null) return null

    // Preserve existing selection inside My Warehouse while refreshing counts.
    val existingWarehouseGroup =
        existingFilterGroups?.find {
            it.groupLabel?.startsWith(HOME_WAREHOUSE) == true
        }

    val filterItems = mutableListOf<FilterItemComponentModel>()

    // Items are added only for positive counts, and each restores its earlier selection by label.
    if (myWarehouseCount != null && myWarehouseCount > 0) {
        filterItems.add(
            FilterItemComponentModel(
                label = ITEM_AT_MY_WAREHOUSE,
                count = myWarehouseCount,
                filterItemKey = "\"${true}\"",
                isAtMyHomeWarehouse = true,
                isSelected = existingWarehouseGroup
                    ?.filterItemComponentModel
                    ?.find { it.label == ITEM_AT_MY_WAREHOUSE }
                    ?.isSelected
                    ?: false,
            )
        )
    }
    if (inWarehouseCount != null && inWarehouseCount > 0) {
        filterItems.add(
            FilterItemComponentModel(
                label = ITEM_BUY_IN_WAREHOUSE,
                count = inWarehouseCount,
                filterItemKey = "\"$ITEM_IN_WAREHOUSE\"",
                isSelected = existingWarehouseGroup
                    ?.filterItemComponentModel
                    ?.find { it.label == ITEM_BUY_IN_WAREHOUSE }
                    ?.isSelected
                    ?: false
            )
        )
    }

    return if (filterItems.isNotEmpty()) {
        FilterGroupComponentModel(
            groupLabel = HOME_WAREHOUSE,
            filterItemComponentModel = filterItems,
            groupOrder = -1,
            facetKey = FACET_KEY_AT_MY_WAREHOUSE,
            isExpanded = true
        )
    } else null
}

/**
 * Always returns a delivery group, even when its counts are null. groupOrder -2 sorts it first
 * among the fixed groups.
 */
internal fun buildDeliveryLocation(
    map: Map<String, FacetItem>,
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    existingFilterGroups: List<FilterGroupComponentModel>?,
    showAsDefaultFilter: Boolean
): FilterGroupComponentModel {
    val deliveryCount =
        map[FACET_KEY_PROGRAM_ELIGIBILITY]?.buckets?.find {
            it.bucketLabel == ITEM_SHIP_IT
        }?.bucketCount

    val twoDayCount =
        map[FACET_KEY_PROGRAM_ELIGIBILITY]?.buckets?.find {
            it.bucketLabel == ITEM_TWO_DAY_DELIVERY_KEY
        }?.bucketCount

    val deliveryGroupLabel =
        "$DELIVERY_LOCATION${homeRemoteConfigProvider.bffApiDefaultZipCode}"

    // Preserve existing selected items inside this delivery group while refreshing counts.
    val existingDeliveryGroup =
        existingFilterGroups?.find {
            it.groupLabel?.startsWith(DELIVERY_LOCATION) == true
        }

    val filterItemModels =
        mutableListOf<FilterItemComponentModel>()

    // The two-day item appears whenever its bucket exists, even with a count of 0.
    if (twoDayCount != null) {
        filterItemModels.add(
            FilterItemComponentModel(
                label = ITEM_TWO_DAY_DELIVERY,
                count = twoDayCount,
                filterItemKey = "\"$ITEM_TWO_DAY_DELIVERY_KEY\"",
                labelColorCode = ITEM_TWO_DAY_COLOR_CODE,
                labelFontWeight = ITEM_TWO_DAY_FONT_WEIGHT,
                isSelected = existingDeliveryGroup
                    ?.filterItemComponentModel
                    ?.find { it.label == ITEM_TWO_DAY_DELIVERY }
                    ?.isSelected
                    ?: false
            )
        )
    }

    // The Delivery item is always present. Without an earlier selection it defaults to
    // showAsDefaultFilter.
    filterItemModels.add(
        FilterItemComponentModel(
            label = ITEM_DELIVERY,
            count = deliveryCount,
            filterItemKey = "\"$ITEM_SHIP_IT\"",
            isSelected = existingDeliveryGroup
                ?.filterItemComponentModel
                ?.find { it.label == ITEM_DELIVERY }
                ?.isSelected
                ?: showAsDefaultFilter
        )
    )

    // The distribution-center item is appended last, only when its facet has a bucket.
    buildMDODistributionCenter(
        map = map,
        existingFilterGroups = existingFilterGroups
    )?.let { distributionFilter ->
        filterItemModels.add(distributionFilter)
    }

    return FilterGroupComponentModel(
        groupLabel = deliveryGroupLabel,
        filterItemComponentModel = filterItemModels,
        groupOrder = -2,
        facetKey = FACET_KEY_PROGRAM_ELIGIBILITY,
        isExpanded = true
    )
}

/**
 * The count comes from the first bucket of the distribution facet, and a missing facet or bucket
 * gives null. The item counts as selected if it was selected in the earlier delivery group, or if
 * the first item of an earlier group whose facetKey starts with the distribution key was selected.
 */
internal fun buildMDODistributionCenter(
    map: Map<String, FacetItem>,
    existingFilterGroups: List<FilterGroupComponentModel>?
): FilterItemComponentModel? {
    val distributionCenterCount =
        map[FACET_KEY_AT_DISTRIBUTION_CENTER]?.buckets?.getOrNull(index = 0)?.bucketCount

    val existingDeliveryGroup =
        existingFilterGroups?.find {
            it.groupLabel?.startsWith(DELIVERY_LOCATION) == true
        }

    val existingDistributionFilters =
        existingFilterGroups?.find {
            it.facetKey?.startsWith(FACET_KEY_AT_DISTRIBUTION_CENTER) == true
        }?.filterItemComponentModel

    return distributionCenterCount?.let { count ->
        val selectedInDeliveryGroup =
            existingDeliveryGroup
                ?.filterItemComponentModel
                ?.find {
                    it.label == ITEM_DISTRIBUTION
                }
                ?.isSelected
                ?: false

        val selectedInDistributionGroup =
            existingDistributionFilters?.firstOrNull()?.isSelected ?: false

        FilterItemComponentModel(
            label = ITEM_DISTRIBUTION,
            count = count,
            filterItemKey = null,
            isSelected = selectedInDeliveryGroup || selectedInDistributionGroup
        )
    }
}

/**
 * The out-of-stock group is the one with a null groupLabel, and that is how its earlier selection
 * is found. Without one, the selection defaults to showAsDefaultFilter.
 */
internal fun buildOutOfStock(
    existingFilterGroups: List<FilterGroupComponentModel>?,
    showAsDefaultFilter: Boolean
): FilterGroupComponentModel {
    val existingOutOfStockFilter =
        existingFilterGroups
            ?.find { it.groupLabel == null }
            ?.filterItemComponentModel
            ?.find { it.label == ITEM_LABEL_SHOW_OOS }

    val currentSelected =
        existingOutOfStockFilter?.isSelected ?: showAsDefaultFilter

    return FilterGroupComponentModel(
        groupLabel = null,
        filterItemComponentModel =
            mutableListOf(
                FilterItemComponentModel(
                    label = ITEM_LABEL_SHOW_OOS,
                    count = null,
                    filterItemKey = "\"$ITEM_IN_STOCK\"",
                    isSelected = currentSelected
                )
            ),
        groupOrder = 0,
        facetKey = FACET_KEY_LOCATION_AVAILABILITY,
        isExpanded = true
    )
}

/**
 * Builds the full filter panel. It adds the fixed groups, then one group per remaining facet, and
 * then sorts all groups by groupOrder. The order argument is passed through as the result count.
 */
internal fun Map<String, FacetItem>.mapToFilterComponentModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    existingFilterGroups: List<FilterGroupComponentModel>?,
    order: Long,
    showAsDefaultFilter: Boolean
): FilterComponentModel {

    val facetGroups = mutableListOf<FilterGroupComponentModel>()

    // Debug inputs for buildDeliveryLocation and related
    println("Inputs to buildDeliveryLocation:")
    println("map: $this")
    println("homeRemoteConfigProvider: $homeRemoteConfigProvider")
    println("filterGroupComponentModels: $existingFilterGroups")
    println("showAsDefaultFilter: $showAsDefaultFilter")

    facetGroups.add(
        buildDeliveryLocation(
            map = this,
            homeRemoteConfigProvider = homeRemoteConfigProvider,
            existingFilterGroups = existingFilterGroups,
            showAsDefaultFilter = showAsDefaultFilter
        )
    )

    buildMyWarehouse(
        map = this,
        existingFilterGroups = existingFilterGroups
    )?.let {
        facetGroups.add(it)
    }

    facetGroups.add(
        buildOutOfStock(
            existingFilterGroups = existingFilterGroups,
            showAsDefaultFilter = showAsDefaultFilter
        )
    )

    // Filter out specific FacetItems from the map based on their map key.
    val filteredFacetItems = this
        .filterKeys {
            it != FACET_KEY_PROGRAM_ELIGIBILITY
                && it != FACET_KEY_AT_DISTRIBUTION_CENTER
                && it != FACET_KEY_LOCATION_AVAILABILITY
                && it != FACET_KEY_AT_MY_WAREHOUSE
        }

    // Smallest displayOrder among the remaining facets, or Long.MAX_VALUE when none has one.
    val minOrder = filteredFacetItems.values
        .filter { it.displayOrder != null }
        .minByOrNull { it.displayOrder!! }
        ?.displayOrder ?: Long.MAX_VALUE

    // Find the "item_category" FacetItems and set their display order to minOrder - 1
    filteredFacetItems.values
        .filter { it.facetKey == FACET_KEY_CATEGORY }
        .forEach { facetItem ->
            facetItem.displayOrder = minOrder - 1
        }

    // Earlier selections are matched first by group label equal to the facet label, then by item
    // display name.
    filteredFacetItems.forEach { (_, facetItem) ->
        val existingFacetGroup =
            existingFilterGroups?.find { it.groupLabel == facetItem.label }

        var facetItemLabels =
            facetItem.buckets?.map {
                val displayName =
                    mapToFilterItemLabel(
                        label = it.bucketLabel,
                        facetItem = facetItem
                    )

                FilterItemComponentModel(
                    label = displayName,
                    count = it.bucketCount ?: 0,
                    displayOrder = it.displayOrder?.toLong() ?: 0,
                    low = it.low,
                    high = it.high,
                    meta = it.meta,
                    filterItemKey = it.mapFilterKey(),
                    isSelected = existingFacetGroup
                        ?.filterItemComponentModel
                        ?.find { item -> item.label == displayName }
                        ?.isSelected ?: false,
                    leadsToFSAChdi = it.leadsToFSAChdi
                )
            } ?: emptyList()

        // When anything is selected, the selected items come first, sorted by displayOrder,
        // followed by the unselected ones.
        if (facetItemLabels.isNotEmpty() &&
            facetItemLabels.any { filterItem -> filterItem.isSelected }
        ) {
            val selectedFacetItems =
                facetItemLabels
                    .filter { it.isSelected }
                    .sortedBy { it.displayOrder }

            val unselectedFacetItems =
                facetItemLabels.filterNot { it.isSelected }
                    .let { items ->
                        if (items.any { it.displayOrder == null }) {
                            items
                        } else {
                            items.sortedBy { it.displayOrder }
                        }
                    }

            facetItemLabels =
                selectedFacetItems + unselectedFacetItems
        } else {
            // Sorts only when no item lacks a displayOrder; otherwise the facet's bucket order is
            // kept.
            if (facetItemLabels.any { it.displayOrder == null }.not()) {
                facetItemLabels = facetItemLabels.sortedBy { it.displayOrder }
            }
        }

        // A group starts expanded only when one of its items is selected. A missing displayOrder
        // gives groupOrder 0, which ties with the out-of-stock group.
        facetGroups.add(
            FilterGroupComponentModel(
                groupLabel = facetItem.label.orEmpty(),
                filterItemComponentModel = facetItemLabels,
                allowMultiSelect = facetItem.multiselect ?: false,
                groupOrder = facetItem.displayOrder ?: 0,
                facetKey = facetItem.facetKey.orEmpty(),
                isExpanded = facetItemLabels.any { it.isSelected }
            )
        )
    }

    // sortBy is stable, so ties keep insertion order. For example, a facet with order 0 stays
    // after the out-of-stock group, and a category at -1 stays after the warehouse group.
    if (facetGroups.size > 1) {
        facetGroups.sortBy { it.groupOrder }
    }

    return FilterComponentModel(
        filterGroupComponentModel = facetGroups.toList(),
        numOfResultsFound = order
    )
}
