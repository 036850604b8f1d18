/*
 * Turns recommendation items from a backend response into product card models for display.
 * mapCriteoResponse walks each item and builds one card per item from its pill badges, price text
 * and structured price, review ratings, disclaimer and remote-config tax flags, then appends the
 * card to the caller's list. Price lookups prefer online price data, then warehouse price data,
 * then the item's own min and max fields. getPillBadgeRows estimates how many rows the badges take
 * in the compact and wide layouts.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.bff.model.CriteoItem
import com.eldalix.app.sdui.bff.model.ProductItems
import com.eldalix.app.sdui.bff.model.getDisclaimerTypeToShow
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ReviewRatingComponentModel
import com.eldalix.app.sdui.presentation.model.price.ItemPrice
import com.eldalix.app.sdui.presentation.model.price.PriceType
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.util.pillBadgeDataToPillBadgeComponentModelMapper
import com.eldalix.app.sdui.util.text
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import java.text.NumberFormat
import java.util.Locale

/**
 * Chooses the price type from the SKU flag and the min/max sale prices. For example, multiple SKUs
 * with min 10 and max 25 give RANGE_PRICE, 10 and 10 give SINGLE_PRICE with the original price,
 * and 25 and 10 give STARTING_PRICE. A null hasSingleSku or a null min price gives UNKNOWN at 0.0.
 */
fun ProductItems.getPriceInfo(): ItemPrice {
    val minPrice = mapMinSalePrice()
    val maxPrice = mapMaxSalePrice()
    return when {
        // Single price scenario
        hasSingleSku == true && minPrice != null -> {
            ItemPrice(
                minPrice = minPrice,
                priceType = PriceType.SINGLE_PRICE,
                originalPrice = minOriginalSalePrice,
                linkFeePrice = linkFeePrice
            )
        }
        // Multiple SKU scenario: range, single or starting price
        hasSingleSku == false && minPrice != null -> {
            // A missing max price with a known min is shown as a single price.
            if (maxPrice != null) {
                when {
                    minPrice < maxPrice -> ItemPrice(
                        minPrice = minPrice,
                        maxPrice = maxPrice,
                        priceType = PriceType.RANGE_PRICE,
                        linkFeePrice = linkFeePrice
                    )
                    minPrice == maxPrice -> ItemPrice(
                        minPrice = minPrice,
                        priceType = PriceType.SINGLE_PRICE,
                        originalPrice = minOriginalSalePrice,
                        linkFeePrice = linkFeePrice
                    )
                    else -> ItemPrice(
                        minPrice = minPrice,
                        priceType = PriceType.STARTING_PRICE,
                        linkFeePrice = linkFeePrice
                    )
                }
            } else {
                ItemPrice(
                    minPrice = minPrice,
                    priceType = PriceType.SINGLE_PRICE,
                    originalPrice = minOriginalSalePrice,
                    linkFeePrice = linkFeePrice
                )
            }
        }
        else -> ItemPrice(
            minPrice = 0.0,
            priceType = PriceType.UNKNOWN
        )
    }
}

/**
 * Each source is formatted in turn, and the next one is tried only when fetchPrice returns null.
 * So online prices of 0.0/0.0 fall through to warehouse prices of 5/8, which give "$5.00 - $8.00"
 * in a US locale. This differs from mapMinSalePrice, which moves on only when a field is null.
 */
fun ProductItems.mapPrice(): String? {
    return onlinePriceData?.run { fetchPrice(minSalePrice, maxSalePrice) }
        ?: warehousePriceData?.run { fetchPrice(minSalePrice, maxSalePrice) }
        ?: fetchPrice(minSalePrice, maxSalePrice)
}

/**
 * Returns null only when both prices are null or zero. Zero alone is not skipped here: min 0.0 and
 * max 12.5 still give "$0.00 - $12.50", while min null and max 12.5 give "$12.50". Currency symbol
 * and separators follow the device's default locale.
 */
fun fetchPrice(minPrice: Double?, maxPrice: Double?): String? {
    return if (isPriceNullOrZero(minPrice) && isPriceNullOrZero(maxPrice)) {
        null
    } else if (minPrice == null || maxPrice == null || minPrice == maxPrice) {
        // Single price: "$X.XX"
        NumberFormat.getCurrencyInstance(Locale.getDefault()).format(minPrice ?: maxPrice)
    } else {
        // Range price: "$X.XX - $Y.YY"
        NumberFormat.getCurrencyInstance(Locale.getDefault()).format(minPrice) +
                " - " +
                NumberFormat.getCurrencyInstance(Locale.getDefault()).format(maxPrice)
    }
}

private fun isPriceNullOrZero(price: Double?): Boolean {
    return price == null || price == 0.0
}


/**
 * Mutates and returns the passed list. If productCards is null, each card is built but dropped and
 * null is returned. If criteoItems is null, the list comes back unchanged. productCardIndex is the
 * position in criteoItems, not in the list, so appending to a non-empty list does not offset it.
 */
fun mapCriteoResponse(
    criteoItems: List<CriteoItem>?,
    productCards: MutableList<ProductCardComponentModel>?,
    homeRemoteConfig: HomeRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    deliveryStateCode: String
    ): MutableList<ProductCardComponentModel>? {
    criteoItems?.forEachIndexed { index, it ->
        val list = arrayListOf<PillBadgeComponentModel>()
        // This inner index shadows the card index. It counts null entries too, so the index passed
        // to the badge mapper can skip values.
        it.productDetails?.pillBadges?.forEachIndexed { index, it ->
            var pillBadge: PillBadgeComponentModel? = null
            if (it != null) {
                // Missing value, key or URL are passed as empty strings. Any null result from the
                // mapper is left out of the list.
                pillBadge = pillBadgeDataToPillBadgeComponentModelMapper(
                    it.value ?: "",
                    it.key ?: "",
                    homeRemoteConfig,
                    it.targetUrl ?: "",
                    index
                )
            }
            if (pillBadge != null) {
                list.add(pillBadge)
            }
        }
        val memberOnlyBadge = MemberOnlyBadgeItemComponentModel()
        // Items without product details get DisclaimerType.NONE.
        val disclaimerToShow = it.productDetails?.let {
            it.getDisclaimerTypeToShow(
                grsRemoteConfigProvider,
                searchRemoteConfigProvider
            )
        } ?: DisclaimerType.NONE
        // The minimum add-to-cart quantity is parsed through Double and then truncated, so "2.0"
        // gives 2. Text that is missing or not numeric gives 1.
        val model = ProductCardComponentModel(
            productCardIndex = index,
            productId = it?.productId,
            childItemNumber = it?.productDetails?.childData?.getOrNull(0)?.itemNumber,
            productItemNumber = it?.productDetails?.itemNumber,
            adSetStyle = "STATIC",
            adSetHeading = "Costco",
            itemCuration = "criteo",
            pillBadgeContainer = PillBadgeContainerComponentModel(list),
            portraitPillBadgeRows = getPillBadgeRows(list, true),
            landscapePillBadgeRows = getPillBadgeRows(list, false),
            imageBlockComponentData = it?.productDetails?.let {
                it.mapImageBlogComponent(homeRemoteConfig.productImageConfiguration?.imageRecipe)
            },
            memberOnlyComponentData = if (it?.productDetails?.memberOnlyItemBadge == true) memberOnlyBadge else null,
            priceText = it?.productDetails?.let { it.mapPrice() },
            promoText = it?.productDetails?.description?.marketingStatement?.let { removeHtmlTags(it) },
            productNameText = it?.productDetails?.description?.shortDescription,
            reviewRatingComponentData = it?.productDetails?.let {
                it.mapReviewRatings()
            },
            navigationUrl = it?.productDetails?.productUrl,
            fsaProduct = it?.productDetails?.fsaProduct,
            productDeliveryBadge = it?.productDetails?.productDeliveryBadge ?: false,
            hasSingleSku = it?.productDetails?.hasSingleSku ?: false,
            itemPrice = it?.productDetails?.let { it.getPriceInfo() },
            onViewBeaconUrl = it?.onViewBeacon,
            onClickBeaconUrl = it?.onClickBeacon,
            disclaimerType = disclaimerToShow,
            isTaxableFoodItem = canShowTaxableFood(deliveryStateCode, searchRemoteConfigProvider, it?.productDetails?.taxableProvinces),
            canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider),
            canShowEcoFee = searchRemoteConfigProvider.isEcoFeeEnabled,
            ecoFeeIncluded = it?.productDetails?.ecoFeeIncluded ?: false,
            addToCartMinimumQuatitiy = it?.productDetails?.childData?.getOrNull(0)?.additionalFieldData?.minItemOrderQty?.toDoubleOrNull()?.toInt() ?: 1
        )
        productCards?.add(model)
    }
    return productCards
}

/**
 * Only an explicit false regulation flag hides the original price. Otherwise, the delivery
 * province must be in the configured taxable province list.
 */
private fun canShowOrgPrice(provinceCode: String, appRemoteConfig: SearchRemoteConfigProvider): Boolean {
    return if (appRemoteConfig.isPriceRegulationEnabled == false)
        false
    else appRemoteConfig.taxableCAProvinceList.contains(provinceCode)
}

/**
 * Same regulation gate as canShowOrgPrice, but checked against the product's own taxable
 * provinces. A null list means false.
 */
private fun canShowTaxableFood(provinceCode: String, appRemoteConfig: SearchRemoteConfigProvider, provinceList: List<String>?): Boolean {
    return if (appRemoteConfig.isPriceRegulationEnabled == false){
        false
    }
    else provinceList?.contains(provinceCode) ?: false
}

/**
 * The regex removes everything from "<" to the next ">", so "<b>Save</b> $5" becomes "Save $5"
 * before it is passed to text.
 */
fun removeHtmlTags(html: String?): String {
    val noHtml = html?.replace("<[^>]*>".toRegex(), "")
    return text(noHtml)
}

/**
 * Uses the product image URL with empty alt text and no fallback image.
 */
fun ProductItems.mapImageBlogComponent(imageRecipe: String? = null): ImageBlockComponentModel {
    return ImageBlockComponentModel(
        url = this.productImage,
        altText = "",
        fallbackUrl = null
    )
}

/**
 * Counts one row, then adds a row whenever the previous pill's length plus the current one exceeds
 * the limit (20 compact, 55 wide). It also adds a row at every odd index when there are three or
 * more pills. Two pills of lengths 12 and 10 give 2 rows in compact mode (22 > 20) but 1 row in
 * wide mode.
 */
fun getPillBadgeRows(pillList: ArrayList<PillBadgeComponentModel>, isCompact: Boolean): Int {
    // No pills means 0 rows, and one pill always fits in 1 row.
    if (pillList.size == 0 || pillList.size == 1) return pillList.size
    val characterLimit = if (isCompact) 20 else 55
    var currentLimit = 0
    var row = 1
    // Only the first three pills are taken into account
    var counter = 3
    for ((index, pillComp) in pillList.withIndex()) {
        val currentWordLength =
            pillComp.text?.length ?: 0
        // currentLimit holds only the previous pill's length, not a running total, so the limit is
        // checked pair by pair.
        if (currentLimit + currentWordLength > characterLimit ||
            (index % 2 == 1 && pillList.size >= 3)
        ) {
            row++
        }
        // After the third pill is checked the loop stops, so three pills of length 5 in compact
        // mode return 2 rows (the odd-index rule at index 1).
        counter--
        if (counter == 0) {
            break
        }
        currentLimit = currentWordLength
    }
    return row
}

/**
 * Only a null value falls through to the next source, so a 0.0 online max price is used as is.
 */
fun ProductItems.mapMaxSalePrice(): Double? {
    return this.onlinePriceData?.maxSalePrice
        ?: this.warehousePriceData?.maxSalePrice
        ?: this.maxSalePrice
}

fun ProductItems.mapMinSalePrice(): Double? {
    return this.onlinePriceData?.minSalePrice
        ?: this.warehousePriceData?.minSalePrice
        ?: this.minSalePrice
}

/**
 * Both fields stay null when additionalFieldData is absent.
 */
fun ProductItems.mapReviewRatings(): ReviewRatingComponentModel {
    return ReviewRatingComponentModel(
        numStars = additionalFieldData?.rating,
        numCount = additionalFieldData?.numberOfRating
    )
}
