/*
 * Maps search-service DTOs into presentation models for the native search screen. An item DTO
 * becomes a SearchItemComponentModel through a chain of small extension helpers, and a facet map
 * becomes a FilterComponentModel made of filter groups. The item path picks an ItemType first, and
 * the id, title and images all branch on it, while pickup and delivery status turn stock labels
 * into string resources and theme colours. The facet path always builds a delivery group and an
 * out-of-stock group, adds a warehouse group when counts exist, turns the remaining facets into
 * groups, and orders everything by groupOrder. Earlier selections carry over only when the
 * previous group list is passed back in, matched by group and item labels.
 */
package com.eldalix.app.nativesearch.data.mapper

import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.nativesearch.data.model.DeliveryStatus
import com.eldalix.app.nativesearch.data.model.FacetBucket
import com.eldalix.app.nativesearch.data.model.FacetItem
import com.eldalix.app.nativesearch.data.model.Image
import com.eldalix.app.nativesearch.data.model.PickUpStatus
import com.eldalix.app.nativesearch.data.model.SearchItemDto
import com.eldalix.app.nativesearch.data.model.SearchResponseDto
import com.eldalix.app.nativesearch.presentation.model.DeliveryStockStatus
import com.eldalix.app.nativesearch.presentation.model.DeliveryTypeAttributes
import com.eldalix.app.nativesearch.presentation.model.FilterComponentModel
import com.eldalix.app.nativesearch.presentation.model.FilterGroupComponentModel
import com.eldalix.app.nativesearch.presentation.model.FilterItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.ItemRate
import com.eldalix.app.nativesearch.presentation.model.ItemType
import com.eldalix.app.nativesearch.presentation.model.ProductAction
import com.eldalix.app.nativesearch.presentation.model.ProductDelivery
import com.eldalix.app.nativesearch.presentation.model.ProductImage
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.SearchResultComponentModel
import com.eldalix.app.nativesearch.presentation.model.StockStatus
import com.eldalix.app.sdui.presentation.model.price.ItemPrice
import com.eldalix.app.sdui.presentation.model.price.PriceType
import com.eldalix.app.sdui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.sdui.util.mapToPillBadgeComponentModel
import com.eldalix.app.ui.theme.Caution
import com.eldalix.app.ui.theme.LightGray
import com.eldalix.app.ui.theme.Success
import java.util.Locale

/**
 * Category bucket labels are paths joined by this character, and mapToFilterItemLabel keeps only
 * the last segment for display.
 */
const val CATEGORY_SEPARATOR = "|"
const val DELIVERY_LOCATION = "Delivery Location:"
/**
 * This key, FACET_KEY_PROGRAM_ELIGIBILITY and FACET_KEY_LOCATION_AVAILABILITY feed the fixed
 * delivery, warehouse and out-of-stock groups, so mapToFilterComponentModel drops them from the
 * generic facet groups.
 */
const val FACET_KEY_BUY_N_PICKUP = "item_location_bopiw"
const val FACET_KEY_CATEGORY = "item_category"
const val FACET_KEY_LOCATION_AVAILABILITY = "item_location_availability"
const val FACET_KEY_PROGRAM_ELIGIBILITY = "item_program_eligibility"
const val HOME_WAREHOUSE = "My Warehouse:"
const val ITEM_AT_HOME_WAREHOUSE = "At My Warehouse"
const val ITEM_BUY_NOW_AND_PICKUP = "Buy Now & Pickup"
const val ITEM_DELIVERY = "Delivery"
const val ITEM_IN_STOCK = "in stock"
/**
 * Used both as the bucket label searched for in the program-eligibility facet and, wrapped in
 * quotes, as the filter key of the At My Warehouse item.
 */
const val ITEM_IN_WAREHOUSE = "InWarehouse"
const val ITEM_LABEL_SHOW_OOS = "Show Out of Stock Items"
const val ITEM_SHIP_IT = "ShipIt"
/**
 * Styling for the 2-Day Delivery filter item only, passed as its fontColor, with
 * ITEM_TWO_DAY_FONT_WEIGHT as its fontWeight.
 */
const val ITEM_TWO_DAY_COLOR_CODE = "#005DAB"
const val ITEM_TWO_DAY_DELIVERY = "2-Day Delivery"
const val ITEM_TWO_DAY_DELIVERY_KEY = "2DayDelivery"
const val ITEM_TWO_DAY_FONT_WEIGHT = 700
/**
 * Fallback pharmacy text used when SearchConfigProvider has no pharmacy marketing statements.
 */
const val PHARMACY_DESCRIPTION =
    "Rx only: Search Member Program prices today. Compare and save on your medications."
const val PHARMACY_IMAGE_URL = "https://www.store.example/wcsstore/images/genericPharmacyImage.jpg"

/**
 * Builds the full item model; the item type is resolved first because the id, title and image
 * helpers branch on it. Missing DTO values become empty strings, empty lists, false or a minimum
 * quantity of 1, so the model never receives those nulls.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod", "ComplexCondition")
fun SearchItemDto.mapToSearchItemComponentModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    searchConfigProvider: SearchConfigProvider,
    userLocale: Locale,
): SearchItemComponentModel {

    // Any content type other than travel or pharmacy falls back to PRODUCT, so the product
    // branches below are the default path.
    val itemType = logicForItemType()
    // Without pill attributes the model gets an empty size list rather than null.
    val productSize = itemPillAttributes?.let {
        mapToPillBadgeComponentModel(
            it, homeRemoteConfigProvider
        )
    } ?: emptyList()
    val itemId = logicForProductId(itemType)
    val imageList = mapSearchItemImage(itemType, searchConfigProvider)
    val deliveryCheckFree = itemProgramEligibility.mapToProductDelivery()
    val showAddToListButton = logicForAddToListButtons()
    val showMemberOnlyItemBadge = logicForMemberOnlyItemBadge()
    val title = logicForProductName(itemType)
    val bulletPoints = logicForProductFeatures()
    val reviewComponent = logicForItemReview()
    val travelDescription = getTravelDescription()
    val pharmacyDescription = searchConfigProvider.pharmacyDetails?.marketingStatements
        ?: PHARMACY_DESCRIPTION
    // A missing restriction means a minimum order quantity of 1.
    val itemLocationFulfillmentMinQty =
        this.itemLocationFulfillmentRestrictionsMinQty?.toInt() ?: 1
    val deliveryStatus = deliveryStatus()
    val pickupStatus = pickupStatus()
    val facetMap = facetMap ?: emptyMap()
    val carouselColors = homeRemoteConfigProvider.productCarouselColors
    // The link-fee flag is kept only for Canadian locales; the result is stored as hasLinkFee,
    // which getPriceInfo uses to choose between the location price and minSalePrice.
    val showLocalDeliveryTime = isCARegion(userLocale) && hasLinkFee == true

    return SearchItemComponentModel(
        groupId = groupId ?: "",
        id = itemId,
        productSizeList = productSize,
        imageLink = imageList,
        deliveryCheckFree = deliveryCheckFree,
        showAddToListButton = showAddToListButton,
        showMemberOnlyItemBadge = showMemberOnlyItemBadge,
        fsaEligible = itemFsaEligible ?: false,
        marketingStatement = itemProductMarketingStatement ?: "",
        title = title,
        bulletPoints = bulletPoints,
        itemRate = reviewComponent,
        stockMessage = inWarehouseStatus ?: "",
        deliveryStatus = deliveryStatus,
        pickupStatus = pickupStatus,
        recommendationPerformance = facetMap,
        hasSingleSku = hasSingleSku,
        itemBuyable = itemBuyable,
        minSalePrice = minSalePrice,
        maxSalePrice = maxSalePrice,
        itemProductPriceInCartOnly = itemProductPriceInCartOnly,
        itemMemberOnly = itemMemberOnly,
        manufacturingSkus = itemManufacturingSkus ?: emptyList(),
        fulfillmentMinQty = itemLocationFulfillmentMinQty,
        itemType = itemType,
        productUrl = travelPageUrl,
        defaultImageUrl = itemTravelImageURL,
        pharmacyDrugName = travelDescription,
        productCarouselColors = carouselColors,
        pharmacyDescription = pharmacyDescription,
        hasLinkFee = showLocalDeliveryTime,
        itemLocationPricingSalePrice = itemLocationPricingSalePrice,
    )
}

/**
 * Locale equality compares language, country and variant, so only exactly en_CA or fr_CA match; a
 * locale with extra script or variant data does not.
 */
fun isCARegion(userLocale: Locale): Boolean =
    (userLocale == Locale.CANADA || userLocale == Locale.CANADA_FRENCH)

/**
 * Pharmacy results are identified by their drug id, and every other type by its item number; a
 * missing value becomes an empty string.
 */
fun SearchItemDto.logicForProductId(itemType: ItemType): String =
    if (itemType == ItemType.PHARMACY) pharmacyDrugId ?: "" else itemNumber ?: ""

/**
 * For non-pharmacy items the first non-null of product name, short description and product short
 * description is used, e.g. a null name with short description "Tent" yields "Tent".
 */
fun SearchItemDto.logicForProductName(itemType: ItemType): String =
    when (itemType) {
        ItemType.PHARMACY -> pharmacyDrugName ?: ""
        else -> itemProductName ?: itemShortDescription ?: itemProductShortDescription ?: ""
    }

/**
 * The badge requires both the member-only flag and the in-cart price flag equal to the string "1";
 * any other flag value hides it.
 */
fun SearchItemDto.logicForMemberOnlyItemBadge(): Boolean =
    itemMemberOnly && itemProductPriceInCartOnly == "1"

/**
 * Chooses the pickup line of a result card from the warehouse stock label, the buy-online-pickup
 * flag and the delivery attributes. Branch order decides priority, and an empty PickUpStatus means
 * no pickup line.
 */
@Suppress("CyclomaticComplexMethod", "ComplexCondition")
fun SearchItemDto.pickupStatus(): PickUpStatus {

    // Two fixed location numbers, travel results and items whose first variant attribute parses to
    // a positive integer get no pickup line; a non-numeric attribute parses to null and does not
    // trigger this.
    if ((itemLocationLocationNumber == "9847-wcs" || itemLocationLocationNumber == "9894-wcs") ||
        (this.contentType?.firstOrNull() == "travelDestination") ||
        (this.isaVariantAttr?.firstOrNull()?.toIntOrNull()?.let { it > 0 } == true)
    ) return PickUpStatus()

    return when {
        // Swatchable items with more than one SKU show a see-details label whatever their stock
        // label is, since the stock may differ per variant.
        inWarehouseStatus != null && (itemProductImageSwatchable == true && hasSingleSku != true) -> PickUpStatus(
            statusText = R.string.see_product_details_label
        )

        // This branch is entered when the pickup flag is set or the stock is in stock or low.
        // Inside it, pickup with warehouse inventory takes priority over the plain stock labels.
        itemLocationBopiW ||
                inWarehouseStatus == StockStatus.IN_STOCK.label ||
                inWarehouseStatus == StockStatus.LOW_STOCK.label -> when {
            // Each eligibility string is checked as a substring, so any entry containing
            // UseWarehouseInventory qualifies.
            itemLocationBopiW && itemProgramEligibility?.any {
                it.contains(
                    "UseWarehouseInventory"
                )
            } == true -> PickUpStatus(
                infoIconLabel = R.string.pick_up_info_label,
                statusText = R.string.pick_up_status_label,
                statusTextColor = Success
            )

            // In-stock items get the success colour and a buy-in-warehouse info label.
            inWarehouseStatus == StockStatus.IN_STOCK.label -> PickUpStatus(
                infoIconLabel = R.string.buy_in_warehouse_label,
                statusText = R.string.pick_up_status_label,
                statusTextColor = Success
            )

            // Low stock keeps the pickup text but switches to a low-stock label in the caution
            // colour.
            inWarehouseStatus == StockStatus.LOW_STOCK.label -> PickUpStatus(
                infoIconLabel = R.string.buy_in_warehouse_label,
                statusText = R.string.pick_up_low_stock_label,
                statusTextColor = Caution
            )

            // Reached when the pickup flag is set but the stock label is neither in stock nor low.
            // For example, an out-of-stock label with a delivery attribute containing the
            // warehouse pickup label yields the ships label in green.
            itemLocationBopiW && deliveryTypeAttributes?.any {
                it.contains(
                    DeliveryTypeAttributes.WAREHOUSE_PICK_UP.label
                )
            } == true -> PickUpStatus(
                R.string.pick_up_info_label,
                statusText = R.string.pick_up_ships_label,
                statusTextColor = Success,
            )

            else -> PickUpStatus()
        }

        // Items with an out-of-stock label and no matching pickup attribute show the out-of-stock
        // label in the caution colour.
        inWarehouseStatus == StockStatus.OUT_STOCK.label -> when {
            itemLocationBopiW && deliveryTypeAttributes?.any {
                it.contains(
                    DeliveryTypeAttributes.WAREHOUSE_PICK_UP.label
                )
            } == true -> PickUpStatus(
                R.string.pick_up_info_label,
                statusText = R.string.pick_up_ships_label,
                statusTextColor = Success,
            )

            else -> PickUpStatus(
                statusText = R.string.out_of_stock_label, statusTextColor = Caution
            )
        }

        else -> PickUpStatus()
    }
}

/**
 * Branch order matters. A non-null status other than in stock is reported as out of stock even for
 * a future-dated item; coming soon applies only when the status is null or in stock; everything
 * else is unavailable.
 */
fun SearchItemDto.deliveryStatus(): DeliveryStatus = when {
    // The in-stock label is compared ignoring case, and a null status never matches, so a buyable,
    // current item with status "IN STOCK" or "in stock" is shown as available.
    this.itemBuyable && !isFutureDate && DeliveryStockStatus.DELIVERY_IN_STOCK.label.contentEquals(
        deliveryStatus, true
    ) -> DeliveryStatus(
        deliveryStatus = R.string.available_label, deliveryStatusColor = Success
    )

    // For example, a not-buyable item whose status is in stock skips this branch and the first
    // one, and falls through to coming soon or unavailable.
    this.deliveryStatus != null && !DeliveryStockStatus.DELIVERY_IN_STOCK.label.contentEquals(
        deliveryStatus,
        true
    ) -> DeliveryStatus(
        deliveryStatus = R.string.out_of_stock_label, deliveryStatusColor = Caution

    )

    this.isFutureDate -> DeliveryStatus(
        deliveryStatus = R.string.coming_soon_label, deliveryStatusColor = Caution
    )

    else -> DeliveryStatus(deliveryStatus = R.string.unavailable_label, deliveryStatusColor = LightGray)
}

/**
 * Builds the travel heading from the region, or else the destination, followed by a space and then
 * the vertical. For example, region "Europe" and vertical "Cruises" give "Europe Cruises", while a
 * null vertical leaves "Europe " with a trailing space.
 */
fun SearchItemDto.getTravelDescription(): String {
    val stringUtils = when {
        this.travelRegion.isNullOrEmpty().not() -> {
            "${this.travelRegion} "
        }

        this.travelDestination.isNullOrEmpty().not() -> {
            "${this.travelDestination} "
        }

        else -> {
            ""
        }
    }

    return stringUtils + (this.travelVertical ?: "")
}

/**
 * Only PRODUCT uses the DTO image list; travel and pharmacy results get a single image, and any
 * other type, such as CRITEO_PRODUCT, gets none.
 */
fun SearchItemDto.mapSearchItemImage(
    itemType: ItemType,
    searchConfigProvider: SearchConfigProvider
): List<ProductImage> = when (itemType) {
    // The swatchable flag is copied onto every image so the card can decide whether to show
    // swatches.
    ItemType.PRODUCT -> images.mapToProductImage(itemProductImageSwatchable ?: false)
    ItemType.TRAVEL -> {
        listOf(
            ProductImage(
                primaryImage = itemTravelImageURL ?: ""
            )
        )
    }

    // A pharmacy image from configuration overrides the bundled default.
    ItemType.PHARMACY -> {
        val pharmacyImage =
            searchConfigProvider.pharmacyDetails?.imageUrl ?: PHARMACY_IMAGE_URL
        listOf(
            ProductImage(
                primaryImage = pharmacyImage
            )
        )
    }

    else -> emptyList()
}

/**
 * Flattens marketing features into one list of lines, keeping their original order; a null feature
 * list gives an empty result.
 */
fun SearchItemDto.logicForProductFeatures(): List<String> {
    val arrayOfProductFeatures = ArrayList<String>()
    itemProductMarketingFeatures?.forEach { feature ->
        // Some product features arrive as one multiline string separated by \n.
        // For eg. "feature1\n feature2\n feature3".
        val eachFeature = feature.split("\n")
        // Split parts are not trimmed, so "a\n b" adds "a" and " b", and a trailing newline adds
        // an empty string.
        arrayOfProductFeatures.addAll(eachFeature)
    }

    return arrayOfProductFeatures.toList()
}

/**
 * The rating is shown only when the DTO marks the product as review eligible; a missing rating
 * becomes 0.0.
 */
fun SearchItemDto.logicForItemReview(): ItemRate {

    val showRating = itemProductReviewEligible ?: false
    val averageRating = itemReviewRatings?.toDouble() ?: 0.0
    // The product review count is preferred over the item review count, with 0 when both are
    // missing.
    val reviewCount = itemProductReviewCount ?: itemReviewCount ?: 0L

    return ItemRate(
        averageRating, reviewCount, showRating
    )
}

/**
 * The add-to-list button is shown only for single-SKU, buyable items whose eligibility list lacks
 * the two-day delivery tag; any missing flag counts as false.
 */
fun SearchItemDto.logicForAddToListButtons(): Boolean {
    val canShowSingleSKUItem = hasSingleSku ?: false
    // List contains compares whole elements, so the tag must match an entry exactly, unlike the
    // substring checks in pickupStatus.
    val hasFsaEligibility =
        itemProgramEligibility?.contains(ProductDelivery.TWO_DAY_DELIVERY.tag) == true
    val isItemBuyable = itemProductBuyable ?: false
    return canShowSingleSKUItem && !hasFsaEligibility && isItemBuyable
}

/**
 * The first matching check wins, so a content type list holding both product and travelDestination
 * yields PRODUCT; a null or unmatched list also yields PRODUCT.
 */
fun SearchItemDto.logicForItemType(): ItemType = when {
    this.contentType?.contains("product") == true -> ItemType.PRODUCT
    this.contentType?.contains("travelDestination") == true -> ItemType.TRAVEL
    this.contentType?.contains("pharmacy") == true -> ItemType.PHARMACY
    else -> ItemType.PRODUCT
}

/**
 * Chooses the card's call-to-action from the mapped model and the user's session. Member-only
 * items ask logged-out users to sign in before any other rule applies, and travel always offers
 * options.
 */
fun SearchItemComponentModel.getItemProductAction(
    isDeliveryAvailable: Boolean,
    isUserLoggedIn: Boolean,
    hasValidMemberShip: Boolean,
): ProductAction = when {
    (this.showMemberOnlyItemBadge && !isUserLoggedIn) -> ProductAction.SIGN_IN_FOR_DETAILS
    itemType == ItemType.TRAVEL -> ProductAction.SELECT_OPTIONS
    // Covers non-Criteo items with delivery available that are single-SKU or not buyable. For
    // example, single SKU and buyable gives the quantity selector, multi-SKU and not buyable gives
    // see details, and multi-SKU and buyable falls to select options.
    itemType != ItemType.CRITEO_PRODUCT && isDeliveryAvailable && (hasSingleSku == true || itemBuyable != true) &&
            (!this.showMemberOnlyItemBadge || !isUserLoggedIn || hasValidMemberShip) -> when {
        hasSingleSku == true && itemBuyable == true -> ProductAction.QUANTITY_SELECTOR
        else -> ProductAction.SEE_DETAILS
    }

    else -> ProductAction.SELECT_OPTIONS
}

/**
 * Returns an UNKNOWN price of 0.0 when the price is cart-only (flag "2") or the item is
 * member-only and the user is not a logged-in member with a valid membership. Otherwise the SKU
 * count and link-fee flag pick the price.
 */
fun SearchItemComponentModel.getPriceInfo(
    isUserLoggedIn: Boolean, hasValidMemberShip: Boolean,
): ItemPrice = when {
    itemProductPriceInCartOnly == "2" || !(itemMemberOnly && isUserLoggedIn && hasValidMemberShip || !itemMemberOnly) -> ItemPrice(
        0.0, null, PriceType.UNKNOWN
    )

    // Single-SKU items use minSalePrice normally, but itemLocationPricingSalePrice when hasLinkFee
    // is set, which only happens for Canadian locales.
    hasSingleSku == true && minSalePrice != null && !hasLinkFee -> ItemPrice(
        minSalePrice, null, PriceType.SINGLE_PRICE
    )

    hasSingleSku == true && itemLocationPricingSalePrice != null && hasLinkFee -> ItemPrice(
        itemLocationPricingSalePrice, null, PriceType.SINGLE_PRICE
    )

    // Multi-SKU examples: min 9.99 and max 19.99 give a range, equal values give a single price,
    // min above max gives a starting price, and a null max gives a single price.
    hasSingleSku == false && minSalePrice != null -> when {
        maxSalePrice != null -> when {
            minSalePrice < maxSalePrice -> ItemPrice(
                minSalePrice, maxSalePrice, PriceType.RANGE_PRICE
            )

            minSalePrice == maxSalePrice -> ItemPrice(minSalePrice, null, PriceType.SINGLE_PRICE)
            else -> ItemPrice(minSalePrice, null, PriceType.STARTING_PRICE)
        }

        else -> ItemPrice(minSalePrice, null, PriceType.SINGLE_PRICE)
    }

    else -> ItemPrice(0.0, null, PriceType.UNKNOWN)
}

/**
 * Each eligibility string becomes a ProductDelivery through ProductDelivery.from; a null list
 * gives an empty result.
 */
fun List<String>?.mapToProductDelivery(): List<ProductDelivery> =
    this?.map { ProductDelivery.from(it) } ?: emptyList()

/**
 * Builds the filter sheet. The fixed delivery (order -2), warehouse (order -1) and out-of-stock
 * (order 0) groups are added first, then one group per remaining facet. This mutates the
 * displayOrder of category FacetItems in the receiver map.
 */
fun Map<String, FacetItem>.mapToFilterComponentModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    filterGroupComponentModels: List<FilterGroupComponentModel>?,
    resultCount: Long,
    showAsDefaultFilter: Boolean
): FilterComponentModel {
    val filterGroups = mutableListOf<FilterGroupComponentModel>()
    filterGroups.add(
        buildDeliveryLocation(
            this@mapToFilterComponentModel, homeRemoteConfigProvider,
            filterGroupComponentModels, showAsDefaultFilter
        )
    )
    buildMyWarehouse(this@mapToFilterComponentModel, filterGroupComponentModels)?.let {
        filterGroups.add(it)
    }
    filterGroups.add(buildOutOfStock(filterGroupComponentModels, showAsDefaultFilter))

    // These keys were already turned into the fixed groups above, so they are removed to avoid
    // showing them twice.
    val filteredFacetItems = this.filterKeys {
        it != FACET_KEY_PROGRAM_ELIGIBILITY  && it != FACET_KEY_LOCATION_AVAILABILITY  && it != FACET_KEY_BUY_N_PICKUP
    }

    val nonNullDisplayOrders = filteredFacetItems.values.filter { it.displayOrder != null }
    // If no remaining facet has a display order, the base is Long.MAX_VALUE, and categories get
    // Long.MAX_VALUE - 1.
    val lowestDisplayOrderValue =
        nonNullDisplayOrders.minByOrNull { it.displayOrder ?: Long.MAX_VALUE }?.displayOrder
            ?: Long.MAX_VALUE

    // Category facets are placed ahead of every other facet group
    val categoryFacets = filteredFacetItems.values.filter { it.facetKey == FACET_KEY_CATEGORY }
    // For example, facet orders 3 and 5 give categories order 2. This value is only relative to
    // the other facets: the fixed groups at -2, -1 and 0 still sort before it, while negative
    // facet orders such as -5 would put categories at -6, ahead of the fixed groups.
    categoryFacets.forEach { facet ->
        facet.displayOrder = lowestDisplayOrderValue - 1
    }

    for (facetItem in filteredFacetItems.values) {
        // Earlier state is found by group label, and then each bucket by its display label, so a
        // selection survives only if both labels are unchanged.
        val facetGroupId = filterGroupComponentModels?.find { it.groupLabel == facetItem.label }

        // Each bucket becomes an item with its shown label, count and order defaulting to 0, its
        // range bounds, and a query key from mapFilterKey.
        val unsortedFilterItems = facetItem.buckets?.map { bucket ->
            bucket.bucketLabel.mapToFilterItemLabel(facetItem).let { bucketLabel ->
                FilterItemComponentModel(
                    label = bucketLabel, itemCount = bucket.bucketCount ?: 0,
                    displayOrder = bucket.displayOrder?.toLong() ?: 0,
                    low = bucket.low, high =
                        bucket.high, meta = bucket.meta,
                    isSelected = facetGroupId?.filterItemComponentModel?.find { item -> item.label == bucketLabel }?.isSelected
                        ?: false,
                    bucket.mapFilterKey()
                )
            }
        } ?: emptyList()

        // Selected items come first; each part is sorted only when every item has a display order
        val filterItems = run {
            // Selected items are sorted by their own display order; unselected items are sorted
            // only when none lacks an order, so their service order is otherwise kept.
            val selectedItems =
                unsortedFilterItems.filter { it.isSelected }
            if (selectedItems.isNotEmpty()) {
                val unselectedItems =
                    unsortedFilterItems.filter { !it.isSelected }
                        .let {
                            if (it.any { item -> item.displayOrder == null }) it
                            else it.sortedBy { item -> item.displayOrder }
                        }
                selectedItems.sortedBy { it.displayOrder } + unselectedItems
            } else {
                if (unsortedFilterItems.any { it.displayOrder == null }) {
                    unsortedFilterItems
                } else {
                    unsortedFilterItems.sortedBy { it.displayOrder }
                }
            }
        }


        // A group counts as available only when at least one of its items is selected.
        filterGroups.add(
            FilterGroupComponentModel(
                groupLabel = facetItem.label.orEmpty(),
                filterItemComponentModel = filterItems,
                multiSelect = facetItem.multiselect ?: false,
                groupOrder = facetItem.displayOrder ?: 0,
                facetKey = facetItem.facetKey.orEmpty(),
                isComponentAvailable = filterItems.any { it.isSelected }
            )
        )
    }

    // sortBy is stable, so groups with equal groupOrder keep the order in which they were added,
    // e.g. a facet with no order (0) stays after the out-of-stock group.
    if (filterGroups.size > 1) filterGroups.sortBy { it.groupOrder }

    return FilterComponentModel(
        filterGroupComponentModels = filterGroups.toList(),
        totalResults = resultCount
    )
}

/**
 * Only category labels containing the separator are shortened. For example, "Home|Kitchen|Knives"
 * becomes "Knives", and other labels, including null, pass through unchanged.
 */
private fun String?.mapToFilterItemLabel(facetItem: FacetItem?): String? =
    this?.takeIf { facetItem?.facetKey == FACET_KEY_CATEGORY && it.contains(CATEGORY_SEPARATOR) }
        ?.split(CATEGORY_SEPARATOR)?.lastOrNull() ?: this

/**
 * Builds the query value for a bucket. A bucket with both bounds gives a range such as "[10 TO
 * 50]"; otherwise the label is wrapped in double quotes as an exact match.
 */
fun FacetBucket.mapFilterKey(): String {
    val low = this.low
    val high = this.high

    return if (!low.isNullOrEmpty() && !high.isNullOrEmpty()) {
        val lowToHigh = "[$low TO $high]"
        lowToHigh
    } else {
        val bucketLabel = this.bucketLabel
        "\"$bucketLabel\""
    }
}

/**
 * Images are de-duplicated by primary image URL, keeping the first occurrence; a null list gives
 * an empty result.
 */
fun List<Image>?.mapToProductImage(productImageSwatchable: Boolean = false): List<ProductImage> {
    return this?.distinctBy { it.itemCollateralPrimaryImage }?.map {
        ProductImage(
            primaryImage = it.itemCollateralPrimaryImage, swatchImage = it.itemSwatchImage,
            swatchAttribute = it.itemSwatchAttribute, swatchAttributeValue = it.itemSwatchValue,
            swatchable = productImageSwatchable
        )
    } ?: emptyList()
}

/**
 * Always returns the out-of-stock toggle group. Earlier state is found as the group with a null
 * label, and without one the toggle starts at showAsDefaultFilter.
 */
fun buildOutOfStock(
    filterGroupComponentModels: List<FilterGroupComponentModel>?, showAsDefaultFilter: Boolean
): FilterGroupComponentModel {
    val filterGroupComponent =
        filterGroupComponentModels?.find { it.groupLabel == null }

    val filterItem = filterGroupComponent?.filterItemComponentModel?.find { groupFilterItem ->
        groupFilterItem.label == ITEM_LABEL_SHOW_OOS
    }

    return FilterGroupComponentModel(
        groupLabel = null, filterItemComponentModel = mutableListOf(
            FilterItemComponentModel(
                label = ITEM_LABEL_SHOW_OOS, itemCount = null,
                isSelected = filterItem?.isSelected ?: showAsDefaultFilter,
                filterKey = "\"$ITEM_IN_STOCK\""
            )
        ), groupOrder = 0,
        facetKey = FACET_KEY_LOCATION_AVAILABILITY,
        isComponentAvailable = true
    )
}

/**
 * Returns a group only when the program-eligibility facet has a warehouse bucket or the pickup
 * facet has a "true" bucket with a count above zero; otherwise it returns null and no warehouse
 * group is shown.
 */
fun buildMyWarehouse(
    map: Map<String, FacetItem>,
    filterGroupComponentModels: List<FilterGroupComponentModel>?
): FilterGroupComponentModel? {

    // warehouse
    val atMyWarehouseCount = map[FACET_KEY_PROGRAM_ELIGIBILITY]?.buckets?.find {
        it.bucketLabel == ITEM_IN_WAREHOUSE
    }?.bucketCount

    // pickup
    val buyNowAndPickupCount = map[FACET_KEY_BUY_N_PICKUP]?.buckets?.find {
        it.bucketLabel == "true"
    }?.bucketCount

    val list = mutableListOf<FilterItemComponentModel>()
    // A count of zero passes this check but adds no item, so the list can still be empty, which
    // the final isNotEmpty check handles.
    if (atMyWarehouseCount != null || buyNowAndPickupCount != null) {
        // Earlier state is matched by label prefix, the same way buildDeliveryLocation matches its
        // group.
        val filterGroupComponent =
            filterGroupComponentModels?.find { it.groupLabel?.startsWith(HOME_WAREHOUSE) == true }

        if (atMyWarehouseCount != null && atMyWarehouseCount > 0) {
            val filterItem = filterGroupComponent?.filterItemComponentModel?.find { groupFilterItem ->
                groupFilterItem.label == ITEM_AT_HOME_WAREHOUSE
            }

            list.add(
                FilterItemComponentModel(
                    label = ITEM_AT_HOME_WAREHOUSE, itemCount = atMyWarehouseCount,
                    isSelected = filterItem?.isSelected
                        ?: false,
                    filterKey = "\"$ITEM_IN_WAREHOUSE\""
                )
            )
        }
        // Only the pickup item sets showInfoIcon, and its filter key is the quoted bucket label
        // "true".
        if (buyNowAndPickupCount != null && buyNowAndPickupCount > 0) {
            val filterItem = filterGroupComponent?.filterItemComponentModel?.find { groupFilterItem ->
                groupFilterItem.label == ITEM_BUY_NOW_AND_PICKUP
            }

            list.add(
                FilterItemComponentModel(
                    label = ITEM_BUY_NOW_AND_PICKUP, itemCount = buyNowAndPickupCount,
                    isSelected = filterItem?.isSelected ?: false,
                    filterKey = "\"true\"",
                    showInfoIcon = true
                )
            )
        }
        if (list.isNotEmpty()) {
            // Order -1 places this group after the delivery group (-2) and before the out-of-stock
            // group (0).
            return FilterGroupComponentModel(
                groupLabel = HOME_WAREHOUSE,
                filterItemComponentModel = list,
                groupOrder = -1, isComponentAvailable = true,
                facetKey = FACET_KEY_PROGRAM_ELIGIBILITY
            )
        }
    }
    return null
}

/**
 * Always returns the delivery group. Its label is the prefix plus the configured default zip code,
 * so the earlier group is matched by prefix alone and a changed zip code still keeps its
 * selections.
 */
fun buildDeliveryLocation(
    map: Map<String, FacetItem>, homeRemoteConfigProvider: HomeRemoteConfigProvider,
    filterGroupComponentModels: List<FilterGroupComponentModel>?, showAsDefaultFilter: Boolean
): FilterGroupComponentModel {

    // delivery
    val shipItCount = map[FACET_KEY_PROGRAM_ELIGIBILITY]?.buckets?.find {
        it.bucketLabel == ITEM_SHIP_IT
    }?.bucketCount

    // 2-day delivery
    val twoDayCount = map[FACET_KEY_PROGRAM_ELIGIBILITY]?.buckets?.find {
        it.bucketLabel == ITEM_TWO_DAY_DELIVERY_KEY
    }?.bucketCount

    val homeWarehouseZIpCode = homeRemoteConfigProvider.bffApiDefaultZipCode
    val deliveryLabel = DELIVERY_LOCATION + homeWarehouseZIpCode
    val list = mutableListOf<FilterItemComponentModel>()

    val filterGroupComponent = filterGroupComponentModels?.find { groupFilterItem ->
        groupFilterItem.groupLabel?.startsWith(DELIVERY_LOCATION) == true
    }

    // The 2-day item is added whenever the bucket exists, even with a count of 0, and is placed
    // before the plain delivery item.
    if (twoDayCount != null) {
        val filterItem = filterGroupComponent?.filterItemComponentModel?.find {
            it.label == ITEM_TWO_DAY_DELIVERY
        }

        list.add(
            FilterItemComponentModel(
                label = ITEM_TWO_DAY_DELIVERY, itemCount = twoDayCount,
                isSelected = filterItem?.isSelected ?: false,
                filterKey = "\"$ITEM_TWO_DAY_DELIVERY_KEY\"", fontWeight = ITEM_TWO_DAY_FONT_WEIGHT,
                fontColor = ITEM_TWO_DAY_COLOR_CODE,
            )
        )
    }

    val filterItem = filterGroupComponent?.filterItemComponentModel?.find {
        it.label == ITEM_DELIVERY
    }

    // The plain delivery item is always present, even when no ShipIt bucket exists (a null count).
    // Without earlier state it starts at showAsDefaultFilter.
    list.add(
        FilterItemComponentModel(
            label = ITEM_DELIVERY, itemCount = shipItCount,
            isSelected = filterItem?.isSelected ?: showAsDefaultFilter,
            filterKey = "\"$ITEM_SHIP_IT\""
        )
    )

    return FilterGroupComponentModel(
        groupLabel = deliveryLabel,
        filterItemComponentModel = list,
        groupOrder = -2, isComponentAvailable = true,
        facetKey = FACET_KEY_PROGRAM_ELIGIBILITY
    )
}

/**
 * Pairs the number of items in this response with the total match count converted to Int.
 */
fun SearchResponseDto.mapToSearchResultComponentMode(): SearchResultComponentModel {
    return SearchResultComponentModel(searchItemDtos.size, this.numFound.toInt())
}
