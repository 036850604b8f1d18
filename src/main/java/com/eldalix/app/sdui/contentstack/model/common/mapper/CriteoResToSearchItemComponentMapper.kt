/*
 * Turns a sponsored product item and its remote-config providers into a SearchItemComponentModel
 * for the search results UI. The main mapper first calls getDisclaimerTypeToShow, which picks
 * ONLINE, WAREHOUSE or NONE from the item's program types, the configured promo lists and the
 * price data present. That choice then decides whether the minimum and maximum prices come from
 * warehouse or online price data, with the item-level prices as the fallback. The smaller helpers
 * each build one field: images, the delivery badge, pill badges, reviews, beacon URLs and the
 * price-regulation flags that depend on search config.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.bff.model.AdditionalFieldData
import com.eldalix.app.sdui.bff.model.CriteoItem
import com.eldalix.app.sdui.bff.model.PillBadgesItem
import com.eldalix.app.sdui.bff.model.ProductItems
import com.eldalix.app.sdui.bff.model.getIsWarehousePriceOnlineEnabled
import com.eldalix.app.sdui.bff.model.getValidOnlinePriceProgramTypes
import com.eldalix.app.sdui.bff.model.getValidWarehousePriceProgramTypes
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.BeconModel
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.presentation.model.searchItem.ItemRate
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.ProductDelivery
import com.eldalix.app.sdui.presentation.model.searchItem.ProductImage
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.pillBadgeDataToPillBadgeComponentModelMapper
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

/**
 * Determines the appropriate [DisclaimerType] to display for a given item based on programs configuration.
 * It selects the price data (Online or Warehouse) based on validation of promo program types.
 *
 * @receiver CriteoItem containing product details.
 * @param grsRemoteConfigProvider Provider for backend configuration flags.
 * @param searchRemoteConfigProvider Provider for search-specific configuration flags.
 * @return The [DisclaimerType] to show (ONLINE, WAREHOUSE, or NONE).
 */
fun CriteoItem.getDisclaimerTypeToShow(
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): DisclaimerType {
    // 1. Retrieve feature flags
    val isPriceOnlineEnabled = getIsWarehousePriceOnlineEnabled(grsRemoteConfigProvider, searchRemoteConfigProvider)

    // 2. Resolve lists of valid promo types
    val validOnlinePromos = getValidOnlinePriceProgramTypes(grsRemoteConfigProvider, searchRemoteConfigProvider)
    val validWarehousePromos = getValidWarehousePriceProgramTypes(grsRemoteConfigProvider, searchRemoteConfigProvider)

    // 3. Extract product details
    val productDetails = this.productDetails ?: return DisclaimerType.NONE
    // Because contains is called with ignoreCase on programTypes, matching is a case-insensitive
    // substring test. For example, a valid id "abc" matches programTypes "xABCy".
    val programTypes = productDetails.programTypes

    // Both flags can end up true; the order of the when branches below then gives ONLINE
    // precedence over WAREHOUSE.
    var isOnline = false
    var isWarehouse = false

    // 4. Check if item's programTypes match any valid criteria
    if (programTypes != null) {
        // The comparison with true turns a null promo list into false rather than null.
        isOnline = validOnlinePromos?.any { validId ->
            programTypes.contains(validId, ignoreCase = true)
        } == true

        isWarehouse = validWarehousePromos?.any { validId ->
            programTypes.contains(validId, ignoreCase = true)
        } == true
    }

    val hasSingleSku = productDetails.hasSingleSku

    // 5. Evaluate pricing data availability
    val onlinePriceData = productDetails.onlinePriceData
    val warehousePriceData = productDetails.warehousePriceData

    // 6. Determine disclaimer to show follows priority / logic
    return when {
        // If enabled, it has ONLINE price valid and matches ONLINE promo
        isPriceOnlineEnabled && isOnline && onlinePriceData?.minSalePrice != null
            && hasValidSalePrice(
                hasSingleSku = hasSingleSku,
                minSalePrice = onlinePriceData.minSalePrice,
                maxSalePrice = onlinePriceData.maxSalePrice
            )  -> {
            // ONLINE also needs a usable online minSalePrice. If that is null, an item that
            // matches both promo lists falls through to the WAREHOUSE branch instead.
            DisclaimerType.ONLINE
        }

        // If enabled, it has WAREHOUSE price valid and matches WAREHOUSE promo
        isPriceOnlineEnabled && isWarehouse -> {
            // Once the WAREHOUSE branch is entered it never returns ONLINE. Missing warehouse
            // prices give NONE, even if the online price data is valid.
            if (hasValidSalePrice(
                    hasSingleSku = hasSingleSku,
                    minSalePrice = warehousePriceData?.minSalePrice,
                    maxSalePrice = warehousePriceData?.maxSalePrice
                ) ) {
                DisclaimerType.WAREHOUSE
            } else {
                DisclaimerType.NONE
            }
        }

        // Default fall back to NONE
        else -> {
            DisclaimerType.NONE
        }
    }
}

/**
 * A single SKU needs only a minimum price; anything else, including a null hasSingleSku, needs
 * both prices. For example, hasSingleSku null with min 5.0 and max null gives false.
 */
private fun hasValidSalePrice(
    hasSingleSku: Boolean?,
    minSalePrice: Double?,
    maxSalePrice: Double? = null,
): Boolean = when {
    // Single SKU: just need a valid min price
    hasSingleSku == true && minSalePrice != null -> true
    // Multiple SKUs: need both min and max price available
    minSalePrice != null && maxSalePrice != null -> true
    else -> false
}
/**
 * Zero counts as missing, so a 0.0 maximum is never shown as a price.
 */
private fun Double?.isPriceNullOrZero(): Boolean = this == null || this == 0.0

fun CriteoItem.mapCriteoItemToSearchItemComponentModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    storeId: String? = null,
    storeName: String? = null,
    deliveryStateCode: String,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider
): SearchItemComponentModel {
    // A null productDetails already makes disclaimerType NONE, and every field below then takes
    // its empty, false or null default.
    val productDetails = this.productDetails
    val disclaimerType = getDisclaimerTypeToShow(
        grsRemoteConfigProvider = grsRemoteConfigProvider,
        searchRemoteConfigProvider = searchRemoteConfigProvider
    )
    // The minimum price follows the disclaimer source and falls back to the item-level
    // minSalePrice. For example, with WAREHOUSE, no warehouse minimum and an item minimum of 8.0,
    // the result is 8.0.
    val onlinePrice = if (disclaimerType == DisclaimerType.WAREHOUSE) {
        productDetails?.warehousePriceData?.minSalePrice ?: productDetails?.minSalePrice
    } else {
        productDetails?.onlinePriceData?.minSalePrice ?: productDetails?.minSalePrice
    }
    val isMemberOnly = productDetails?.memberOnlyItemBadge ?: false
    val isFSAEligible = productDetails?.fsaBadge ?: false
    return SearchItemComponentModel(
        itemNumber = productDetails?.itemNumber ?: "",
        groupId = productDetails?.itemId ?: "",
        pillBadgeList =  mapToPillBadgeModel(productDetails?.pillBadges, homeRemoteConfigProvider),
        productImage = productDetails?.productImage?.mapProductImageComponent() ?: listOf(),
        productDeliveryBadge = mapToProductDeliveryComponent(
            deliveryInfo = productDetails?.productDeliveryBadge
        ),
        showAddToListButton = productDetails?.mapToAddToListButtons(
            productDetails.productDeliveryBadge ?: false
        ) ?: false,
        showMemberOnlyItemBadge = isMemberOnly,
        itemProductMarketingStatement = removeHtmlTags(productDetails?.description?.marketingStatement),
        productName = productDetails?.description?.shortDescription ?: "",
        itemReview = productDetails?.additionalFieldData?.mapToItemReview() ?: ItemRate(),
        sponsoredTag = AD_SOURCE,
        beconModel = mapToBeconModel(),
        productUrl = productDetails?.productUrl ?: "",
        hasSingleSku = productDetails?.hasSingleSku,
        itemBuyable = productDetails?.buyable == 1,
        minSalePrice = onlinePrice,
        maxSalePrice = if (disclaimerType == DisclaimerType.WAREHOUSE) {
            // Only WAREHOUSE reads the warehouse max. Every other disclaimer type reads the online
            // max.
            productDetails?.warehousePriceData?.maxSalePrice
        } else {
            productDetails?.onlinePriceData?.maxSalePrice
        }.let {
            // The chosen maximum is filtered by mapMaxPrice first. If that yields null, the
            // item-level maximum is tried through the same filter. For example, warehouse max 10.0
            // with min 10.0 gives null, then an item max of 12.0 gives 12.0.
            mapMaxPrice(it, onlinePrice) ?: productDetails?.maxSalePrice?.let { r -> mapMaxPrice(r,onlinePrice) }
        },
        itemMemberOnly = isMemberOnly,
        itemType = ItemType.CRITEO_PRODUCT,
        productCarouselColors = homeRemoteConfigProvider.productCarouselColors,
        showFsaBadge = productDetails?.fsaProduct ?: false,
        isTaxableFoodItem = canShowTaxableFood(
            deliveryStateCode,
            searchRemoteConfigProvider,
            productDetails?.taxableProvinces
        ),
        canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider = searchRemoteConfigProvider),
        linkFeePriceList = productDetails?.linkFeePrice,
        canShowEcoFee = searchRemoteConfigProvider.isEcoFeeEnabled ,
        ecoFeeIncluded = productDetails?.ecoFeeIncluded,
        isFsaOrChdiEligible = isFSAEligible,
        disclaimerType = disclaimerType,
        productId = productId ?: ""
    )
}

/**
 * Returns null when the maximum is null, 0.0 or equal to onlinePrice, so equal prices leave only
 * the minimum set. For example, max 4.0 with price 4.0 gives null, and max 6.0 gives 6.0.
 */
fun mapMaxPrice(maxSalePrice: Double?, onlinePrice: Double?): Double? = when {
    maxSalePrice.isPriceNullOrZero() || onlinePrice == maxSalePrice -> null
    else -> maxSalePrice
}

/**
 * Wraps the receiver URL in a list with exactly one image.
 */
fun String.mapProductImageComponent(): List<ProductImage> = listOf(
    ProductImage(
        primaryImageUrl = this,
    )

)

/**
 * True only when hasSingleSku is true, isPerishable is false and buyable equals 1; a null
 * hasSingleSku counts as false.
 */
fun ProductItems.mapToAddToListButtons(isPerishable: Boolean): Boolean {
    val isBuyable = buyable == 1
    val hasSingleSkuAndIsPerishable = hasSingleSku ?: false
    return hasSingleSkuAndIsPerishable && !isPerishable && isBuyable
}

fun CriteoItem.mapToBeconModel(): BeconModel {
    return BeconModel(
        onLoadBeaconUrl = onLoadBeacon,
        onViewBeaconUrl = onViewBeacon,
        onClickBeaconUrl = onClickBeacon
        )
}

/**
 * Branch order matters: a member-only item shown to a signed-out user gets SIGN_IN_FOR_DETAILS
 * whatever its buyability. Any buyable value other than 1 ends at SEE_DETAILS.
 */
fun ProductItems.mapToItemProductAction(isSignedIn: Boolean): ProductAction = when {
    memberOnlyItemBadge == true && !isSignedIn -> ProductAction.SIGN_IN_FOR_DETAILS
    hasSingleSku == true && buyable == 1 -> ProductAction.QUANTITY_SELECTOR
    hasSingleSku != true && buyable == 1 -> ProductAction.SELECT_OPTIONS
    else -> ProductAction.SEE_DETAILS
}


/**
 * A rating string that cannot be parsed gives 0.0 instead of failing. showReview is always true,
 * even when both values are zero.
 */
fun AdditionalFieldData.mapToItemReview(): ItemRate {
    val rating = rating?.toDoubleOrNull() ?: 0.0 // Default to 0.0 if rating is missing or not a number
    val ratingCount = numberOfRating?.toLong() ?: 0L // Default to 0 if numberOfRating is null
    return ItemRate(reviewRating = rating, reviewCount = ratingCount, showReview = true)
}

fun mapToPillBadgeModel(
    list: List<PillBadgesItem?>?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider
): List<PillBadgeComponentModel> {
    // Only the first three entries are ever passed to the mapper, and the cap applies before nulls
    // are dropped. If the mapper returns null for one of those three, fewer than three badges
    // result and later entries are not used in their place. A null entry still reaches the mapper,
    // with empty strings for its fields.
    return list?.take(3)?.mapNotNull { item ->
        pillBadgeDataToPillBadgeComponentModelMapper(
            item?.value.orEmpty(),
            item?.key.orEmpty(),
            homeRemoteConfigProvider,
            item?.targetUrl.orEmpty(),
            0
        )
    } ?: emptyList()
}

/**
 * Always returns exactly one element; a null or false flag maps to the UNKNOWN tag.
 */
fun mapToProductDeliveryComponent(deliveryInfo: Boolean?) : List<ProductDelivery> = listOf(
    when (deliveryInfo) {
        true -> ProductDelivery.from(ProductDelivery.TWO_DAY_DELIVERY.tag)
        else -> ProductDelivery.from(ProductDelivery.UNKNOWN.tag)
    }
)

/**
 * Returns false whenever price regulation is disabled, regardless of the item's provinces.
 */
private fun canShowTaxableFood(selectedProvinceCode: String, searchRemoteConfigProvider: SearchRemoteConfigProvider, taxableProvinces: List<String>?) : Boolean{
    if (!searchRemoteConfigProvider.isPriceRegulationEnabled) {
        return false
    }
    // This reduces to: the list is non-empty and contains the selected code. For example, a null
    // list gives false, and ["AB"] with "AB" gives true.
    return !(taxableProvinces.isNullOrEmpty() || !taxableProvinces.contains(selectedProvinceCode))
}

/**
 * Unlike canShowTaxableFood, this checks the province list from search config, not a list carried
 * by the item.
 */
private fun canShowOrgPrice(
    deliveryStateCode: String,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): Boolean {
    if (!searchRemoteConfigProvider.isPriceRegulationEnabled) {
        return false
    }
    return searchRemoteConfigProvider.getTaxableCAProvinceList().contains(deliveryStateCode)
}

/**
 * Set as sponsoredTag on every mapped item.
 */
private const val AD_SOURCE = "Sponsored"
