/*
 * Converts product data from two response shapes into ProductCardComponentModel cards.
 * mapCriteoResponse and mapProductCarouselResponse walk their input lists in order. For each item
 * they build pill badges through pillBadgeDataToPillBadgeComponentModelMapper, size those pills
 * with getPillBadgeRows for a compressed and an uncompressed layout, and fill the other card
 * fields from the item and the remote config providers. Both append into the productCards list the
 * caller passes and return that same list, so a null list gives null. The price-regulation,
 * taxable-food and eco-fee flags depend on SearchRemoteConfigProvider and on one delivery province
 * code shared by every card in a call.
 */
package com.eldalix.app.nativehome.data.repository.mapper

import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.sdui.bff.model.CriteoItem
import com.eldalix.app.sdui.bff.model.ProductItems
import com.eldalix.app.sdui.bff.model.getDisclaimerTypeToShow
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapPrice
import com.eldalix.app.sdui.contentstack.model.common.mapper.getPriceInfo
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateBrandFolderCdn
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ReviewRatingComponentModel
import com.eldalix.app.sdui.presentation.model.announcementad.PillBadgeKey
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.util.text
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

/**
 * Decides canShowOrgPrice from config alone. It is false when price regulation is off or no
 * delivery code is given, and otherwise true only if the code is in taxableCAProvinceList. It
 * never looks at the product, so every card built in one mapper call gets the same answer.
 */
private fun canShowOrgPrice(
    deliveryStateCode: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): Boolean {
    val isPriceRegulationEnabled =
        searchRemoteConfigProvider.isPriceRegulationEnabled
    if (!isPriceRegulationEnabled) return false
    val taxableCAProvinceList =
        searchRemoteConfigProvider.taxableCAProvinceList

    // A null delivery code falls through to the run block and gives false. The mappers here always
    // pass a non-null String, so for them only the list lookup decides.
    return deliveryStateCode?.let { provinceCode ->
        taxableCAProvinceList.contains(provinceCode)
    } ?: run { false }
}

/**
 * Works like canShowOrgPrice but per product: with regulation on, it is true only when the
 * product's own taxableProvinces contains the delivery code. A null list gives false, and the list
 * may itself hold null entries.
 */
private fun canShowTaxableFood(
    deliveryStateCode: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    taxableProvinces: List<String?>?
): Boolean {
    val isPriceRegulationEnabled =
        searchRemoteConfigProvider.isPriceRegulationEnabled
    if (!isPriceRegulationEnabled) return false
    return taxableProvinces?.contains(deliveryStateCode) ?: run { false }
}

/**
 * Builds the image block whose thumbnail URL is productImage passed through updateBrandFolderCdn
 * with the given CDN. Callers that leave brandFolderCdn out pass null.
 */
fun ProductItems.mapImageBlogComponent(
    imageResolution: String? = null, brandFolderCdn: BrandFolderCdn? = null
) =
    ImageBlockComponentModel(
        thumbnailUrl = updateBrandFolderCdn(
            productImage, brandFolderCdn
        )
    )


/**
 * Copies the star rating and the number of ratings from additionalFieldData; both are null when
 * that data is missing.
 */
fun ProductItems.mapReviewRatings() = ReviewRatingComponentModel(
    numStars = additionalFieldData?.rating, numCount = additionalFieldData?.numberOfRating
)

/**
 * Estimates how many rows a card's pill badges take. isCompressed picks a 20-character pair limit
 * instead of 30, and the compressed count feeds portraitPillBadgeRows. Example with two pills of
 * 12 and 10 characters: 12 + 10 = 22 passes 20, so compressed gives 2 rows. Uncompressed gives 1,
 * because 22 is under 30 and the odd-index rule needs at least three pills.
 */
fun getPillBadgeRows(
    pillList: ArrayList<PillBadgeComponentModel>,
    isCompressed: Boolean
): Int {
    // An empty list gives 0 rows and a single pill gives 1, without entering the measuring loop.
    if (pillList.isEmpty() || pillList?.count() == 1) return pillList.count()
    var remainingIteration = 3 // only the first 3 pills are measured
    var rows = 1
    val minEllipsisSize = 20
    val ellipsisSize = if (isCompressed) minEllipsisSize else 30

    // Holds only the previous pill's length, not a running total, so each check looks at one
    // adjacent pair.
    var leftLength = 0
    for ((index, item) in pillList.withIndex()) {
        val currentLength = item.text?.length ?: 0
        // The first pill is compared against 0, so it adds a row only if its own text is longer
        // than the limit.
        val isRowCapacity = leftLength + currentLength > ellipsisSize
        // Example, compressed, lengths 8, 8, 8: each pair sums to 16 and never passes 20. Index 1
        // still adds a row because there are three pills, giving 2.
        leftLength = currentLength
        // A row is added only when this pill and the one before it overflow the limit for the
        // layout, or at an odd index when there are at least three pills.
        if (isRowCapacity || (index % 2 == 1 && pillList.count() >= 3)) {
            rows++
        }
        // Break after 3 iteration/item
        remainingIteration--
        if (remainingIteration == 0) {
            break
        }
    }
    // Example, compressed, lengths 12, 10, 5: index 1 both overflows (22 > 20) and is odd but adds
    // only one row. Index 2 sums to 15, so the result is 2.
    return rows
}

/**
 * Builds one card per item, reading product fields from its nested productDetails, so each of
 * those fields is null or its default when productDetails is missing. Cards are appended in input
 * order with productCardIndex set to the item's position, and nothing checks for duplicates. A
 * null criteoProducts returns productCards unchanged.
 */
fun mapCriteoResponse(
    criteoProducts: List<CriteoItem>?,
    productCards: MutableList<ProductCardComponentModel>?,
    homeRemoteConfig: HomeRemoteConfigProvider,
    homeConfig: HomeConfigProvider,
    deliveryStateCode: String,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider
): List<ProductCardComponentModel>? {
    criteoProducts?.forEachIndexed { index, criteoProduct ->
        val pillColorList = arrayListOf<PillBadgeComponentModel>()
        // Null pill entries are skipped, and a null value or key becomes an empty string. Badges
        // the mapper cannot resolve come back null and are dropped, so the result can be shorter
        // than pillBadges.
        criteoProduct.productDetails?.pillBadges?.forEachIndexed { pillIndex, pillColorItem ->
            pillColorItem?.run {
                val model = pillBadgeDataToPillBadgeComponentModelMapper(
                    value ?: "",
                    key ?: "",
                    homeConfig,
                    homeRemoteConfig, targetUrl.orEmpty(), pillIndex
                )
                model?.let { pillColorList.add(it) }
            }
        }
        // With no productDetails the disclaimer falls back to NONE.
        val disclaimerType: DisclaimerType = criteoProduct.productDetails?.let {
            it.getDisclaimerTypeToShow(
                grsRemoteConfigProvider, searchRemoteConfigProvider
            )
        } ?: DisclaimerType.NONE

        // productId comes from the outer item here, while childItemNumber below comes from the
        // first child record. mapProductCarouselResponse uses the first child for both.
        val productId = criteoProduct.productId

        val itemNumber = criteoProduct.productDetails?.itemNumber
        // Both layouts are measured from the same pill list and differ only in the pair limit
        // getPillBadgeRows applies.
        val compressRow = getPillBadgeRows(pillColorList, true)
        val uncompressedRow = getPillBadgeRows(pillColorList, false)

        // Only the image recipe is passed, so the CDN argument takes its null default here.
        val imageBlock =
            criteoProduct.productDetails?.mapImageBlogComponent(homeRemoteConfig.productImageConfiguration?.imageRecipe)

        // Style, heading and curation label are fixed for every card from this mapper; the
        // carousel mapper takes its curation label from the caller.
        val style = "STATIC"
        val itemTitle = "Costco"
        val context = "criteo"
        val pillManager = PillBadgeContainerComponentModel(pillColorList)
        // addToCartMinimumQuatitiy parses minItemOrderQty as a double and truncates it to Int:
        // "2.0" and "2.9" both give 2, and a missing or non-numeric value gives 1.
        // productDeliveryBadge, ecoFeeIncluded and hasSingleSku default to false when absent.
        val productCard = ProductCardComponentModel(productCardIndex = index,
            productId = productId,
            childItemNumber = criteoProduct.productDetails?.childData?.getOrNull(0)?.itemNumber,
            productItemNumber = itemNumber,
            adSetStyle = style,
            adSetHeading = itemTitle,
            itemCuration = context,
            pillBadgeContainer = pillManager,
            portraitPillBadgeRows = compressRow,
            landscapePillBadgeRows = uncompressedRow,
            imageBlockComponentData =imageBlock,
            memberOnlyComponentData = run {
                // The badge is created only when memberOnlyItemBadge is exactly true; false, null
                // or missing details give no badge.
                criteoProduct.productDetails?.let { productDetails ->
                    if (productDetails.memberOnlyItemBadge == true) MemberOnlyBadgeItemComponentModel() else null
                }
            },
            priceText = criteoProduct.productDetails?.run { mapPrice() },

            promoText = criteoProduct.productDetails?.description?.marketingStatement?.run {
                // Runs only when a marketing statement exists, so a missing one leaves promoText
                // null rather than an empty string.
                removeHtmlTags(this)
            },
            productNameText = criteoProduct.productDetails?.description?.shortDescription,
            reviewRatingComponentData = criteoProduct.productDetails?.mapReviewRatings(),
            navigationUrl = criteoProduct.productDetails?.productUrl,

            onViewBeaconUrl = criteoProduct.onViewBeacon,
            onClickBeaconUrl = criteoProduct.onClickBeacon,
            productDeliveryBadge = criteoProduct.productDetails?.productDeliveryBadge ?: false,
            fsaProduct = criteoProduct.productDetails?.fsaProduct,
            itemPrice = criteoProduct.productDetails?.getPriceInfo(),
            disclaimerType = disclaimerType,
            isTaxableFoodItem = canShowTaxableFood(deliveryStateCode = deliveryStateCode,
                searchRemoteConfigProvider = searchRemoteConfigProvider,
                taxableProvinces = criteoProduct.productDetails?.taxableProvinces),
            canShowOrgPrice = canShowOrgPrice(
                deliveryStateCode = deliveryStateCode,
                searchRemoteConfigProvider = searchRemoteConfigProvider
            ),
            canShowEcoFee = searchRemoteConfigProvider.isEcoFeeEnabled,
            ecoFeeIncluded = criteoProduct.productDetails?.ecoFeeIncluded ?: false,
            addToCartMinimumQuatitiy = criteoProduct.productDetails?.childData?.getOrNull(0)?.additionalFieldData?.minItemOrderQty?.toDoubleOrNull()
                ?.toInt() ?: 1,
            hasSingleSku = criteoProduct.productDetails?.hasSingleSku ?: false
        )
        // With a null list the safe call discards the card while the loop goes on.
        productCards?.add(productCard)
    }
    return productCards
}

/**
 * Deletes every run of text from a '<' to the next '>' and then passes the rest through text().
 * For example, "<b>Save</b> now" becomes "Save now" before that call. A lone '<' with no closing
 * '>' stays in place.
 */
fun removeHtmlTags(input:String?):String = text(input?.replace(Regex("<[^>]*>"), ""))

/**
 * Builds cards the same way as mapCriteoResponse, but each item is the product itself, and
 * itemCuration comes from the caller. Pill target URLs and images go through updateBrandFolderCdn
 * with the supplied brandFolderCdn. A card is added only if productCards holds no card equal to
 * it, and productCardIndex remains the position in productItems, so indexes can have gaps when a
 * card is skipped.
 */
fun mapProductCarouselResponse(
    productItems: List<ProductItems>?,
    productCards: MutableList<ProductCardComponentModel>?,
    homeRemoteConfig: HomeRemoteConfigProvider,
    homeConfig: HomeConfigProvider,
    brandFolderCdn:BrandFolderCdn? = null,
    itemCuration:String,
    deliveryStateCode: String,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider
): List<ProductCardComponentModel>? {
    productItems?.forEachIndexed { index, product ->
        val pillColorList = arrayListOf<PillBadgeComponentModel>()
        // Pill target URLs are rewritten through updateBrandFolderCdn before the empty-string
        // fallback, whereas mapCriteoResponse passes targetUrl as is.
        product.pillBadges?.forEachIndexed { pillIndex, pillColorItem ->
            pillColorItem?.run {
                val model = pillBadgeDataToPillBadgeComponentModelMapper(
                    value ?: "",
                    key ?: "",
                    homeConfig,
                    homeRemoteConfig, updateBrandFolderCdn(targetUrl,brandFolderCdn).orEmpty(), pillIndex
                )
                model?.let { pillColorList.add(it) }
            }
        }
        // Called on the product directly, so the NONE fallback applies only when that call itself
        // returns null.
        val disclaimerType: DisclaimerType = product.getDisclaimerTypeToShow(
            grsRemoteConfigProvider, searchRemoteConfigProvider
        ) ?: DisclaimerType.NONE

        // The first child's item number serves as both productId and childItemNumber; a product
        // without children gets null for both.
        val productId = product.childData?.getOrNull(0)?.itemNumber
        val itemNumber = product.itemNumber
        val compressRow = getPillBadgeRows(pillColorList, true)
        val uncompressedRow = getPillBadgeRows(pillColorList, false)

        val imageBlock = product.mapImageBlogComponent(
            homeRemoteConfig.productImageConfiguration?.imageRecipe, brandFolderCdn
        )

        val style = "STATIC"
        val itemTitle = "Costco"
        val context = itemCuration
        val pillManager = PillBadgeContainerComponentModel(pillColorList)
        val productCard = ProductCardComponentModel(
            productCardIndex = index,
            productId = productId,
            childItemNumber = productId,
            productItemNumber = itemNumber,
            adSetStyle = style,
            adSetHeading = itemTitle,
            itemCuration = context,
            pillBadgeContainer = pillManager,
            portraitPillBadgeRows = compressRow,
            landscapePillBadgeRows = uncompressedRow,
            imageBlockComponentData =imageBlock,
            memberOnlyComponentData = run {
                if (product.memberOnlyItemBadge == true) MemberOnlyBadgeItemComponentModel() else null
            },
            priceText = product.run { mapPrice() },
            promoText = product.description?.marketingStatement?.run {
                removeHtmlTags(this)
            },
            productNameText = product.description?.shortDescription,
            reviewRatingComponentData = product.mapReviewRatings(),
            navigationUrl = product.productUrl,
            productDeliveryBadge = product.productDeliveryBadge ?: false,
            fsaProduct = product.fsaProduct,
            itemPrice = product.getPriceInfo(),
            disclaimerType = disclaimerType,
            isTaxableFoodItem = canShowTaxableFood(
                deliveryStateCode = deliveryStateCode,
                searchRemoteConfigProvider = searchRemoteConfigProvider,
                taxableProvinces = product.taxableProvinces
            ),
            canShowOrgPrice = canShowOrgPrice(
                deliveryStateCode = deliveryStateCode,
                searchRemoteConfigProvider = searchRemoteConfigProvider
            ),
            canShowEcoFee = searchRemoteConfigProvider.isEcoFeeEnabled,
            ecoFeeIncluded = product.ecoFeeIncluded ?: false,
            addToCartMinimumQuatitiy = product.childData?.getOrNull(0)?.additionalFieldData?.minItemOrderQty?.toDoubleOrNull()
                ?.toInt() ?: 1,
            hasSingleSku = product.hasSingleSku ?: false
        )
        // With productCards null nothing is added and the function returns null.
        productCards?.let {
            // contains relies on ProductCardComponentModel's equals, so what counts as the same
            // card depends on how that class defines equality.
            if (productCards.contains(productCard).not()) {
                productCards.add(productCard)
            }
        }
    }
    return productCards
}

/**
 * Turns one pill into a PillBadgeComponentModel that carries the pill value, the text and
 * background colors from homeConfigProvider.pillColors, and the navigation URL. A key whose
 * resolved name matches no PillBadgeKey constant makes valueOf throw. The catch then returns null
 * and callers drop the pill. A missing color entry only leaves that color null.
 */
@Suppress("UNUSED_PARAMETER")
fun pillBadgeDataToPillBadgeComponentModelMapper(
    pillValue: String,
    pillsKey: String,
    homeConfigProvider: HomeConfigProvider,
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    navigationUrl: String,
    pillIndex: Int
): PillBadgeComponentModel? = try {
    // The raw key first goes through getName, and its result is turned into a string, which
    // valueOf matches exactly against the constant names.
    when (PillBadgeKey.valueOf(PillBadgeKey.getName(pillsKey).toString())) {
        // This branch and the next four pass the caller's pillIndex; every other branch, including
        // else, sets pillBadgeIndex to 0.
        PillBadgeKey.COSTCO_DIRECT -> PillBadgeComponentModel(
            pillValue,
            homeConfigProvider.pillColors?.costcoDirect?.text,
            homeConfigProvider.pillColors?.costcoDirect?.background,
            navigationUrl, pillBadgeIndex = pillIndex
        )

        PillBadgeKey.APPLECARE_AVAILABLE -> PillBadgeComponentModel(
            pillValue,
            homeConfigProvider.pillColors?.appleCareAvailable?.text,
            homeConfigProvider.pillColors?.appleCareAvailable?.background,
            navigationUrl, pillBadgeIndex = pillIndex
        )

        PillBadgeKey.APPLECARE_INCLUDED -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.appleCareIncluded?.text,
            homeConfigProvider.pillColors?.appleCareIncluded?.background,
            navigationUrl, pillBadgeIndex = pillIndex)


        PillBadgeKey.BLACK_FRIDAY_DEAL -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.blackFridayDeal?.text,
            homeConfigProvider.pillColors?.blackFridayDeal?.background,
            navigationUrl, pillBadgeIndex = pillIndex)


        PillBadgeKey.COSTCO_SHOP_CARD -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.costcoShopCard?.text,
            homeConfigProvider.pillColors?.costcoShopCard?.background,
            navigationUrl, pillBadgeIndex = pillIndex)

        PillBadgeKey.CYBER_MONDAY_DEAL -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.cyberMondayDeal?.text,
            homeConfigProvider.pillColors?.cyberMondayDeal?.background,
            navigationUrl, pillBadgeIndex = pillIndex)

        PillBadgeKey.CYBER_MONDAY_ONLY -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.cyberMondayOnly?.text,
            homeConfigProvider.pillColors?.cyberMondayOnly?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.COSTCO_SHOP_CARD_PROMOTION_ELIGIBLE -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.costcoShopCardPromotionEligible?.text,
            homeConfigProvider.pillColors?.costcoShopCardPromotionEligible?.background,
            navigationUrl, pillBadgeIndex = 0)

        // These two keys share the spendGet colors.
        PillBadgeKey.SPENDGET,
        PillBadgeKey.SPEND_AND_SAVE -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.spendGet?.text,
            homeConfigProvider.pillColors?.spendGet?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.SPEND_GET_1 -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.spendGet1?.text,
            homeConfigProvider.pillColors?.spendGet1?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.SPEND_GET_2 -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.spendGet2?.text,
            homeConfigProvider.pillColors?.spendGet2?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.HOLIDAY_DEAL -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.holidayDeal?.text,
            homeConfigProvider.pillColors?.holidayDeal?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.SPEND_2000_GET_300 -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.spend2000Get300?.text,
            homeConfigProvider.pillColors?.spend2000Get300?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.SPEND_AMP_GET -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.spendAmpGet?.text,
            homeConfigProvider.pillColors?.spendAmpGet?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.SPEND_1900_GET_300 -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.spend1900Get300?.text,
            homeConfigProvider.pillColors?.spend1900Get300?.background,
            navigationUrl, pillBadgeIndex = 0)

        // The when on pillValue has only an else arm, so the text color is spend1999Get300.text
        // whatever the value.
        PillBadgeKey.SPEND_1999_GET_300 -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.spend1999Get300?.let { color ->
                when (pillValue) {
                    else -> color.text
                }
            },
            homeConfigProvider.pillColors?.spend1999Get300?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.ONLINE_ONLY -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.onlineOnly?.text,
            homeConfigProvider.pillColors?.onlineOnly?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.BOX_SPRING_AVAILABLE -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.boxSpringAvailable?.text,
            homeConfigProvider.pillColors?.boxSpringAvailable?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.FSA_ELIGIBLE -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.fsaEligible?.text,
            homeConfigProvider.pillColors?.fsaEligible?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.TAX_RELIEF -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.taxRelief?.text,
            homeConfigProvider.pillColors?.taxRelief?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.PROMOTIONS -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.promotions?.text,
            homeConfigProvider.pillColors?.promotions?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.PROMOTIONS_RED -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.promotionsRed?.text,
            homeConfigProvider.pillColors?.promotionsRed?.background,
            navigationUrl, pillBadgeIndex = 0)

        PillBadgeKey.QUICKSHIP -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.quickShip?.text,
            homeConfigProvider.pillColors?.quickShip?.background,
            navigationUrl, pillBadgeIndex = 0)

        // Text and background fall back to the default colors separately, so a config with only
        // one of them set for this key takes the default for the other.
        PillBadgeKey.MIXANDMATCH -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.mixAndMatch?.text
                ?: homeConfigProvider.pillColors?.default?.text,
            homeConfigProvider.pillColors?.mixAndMatch?.background
                ?: homeConfigProvider.pillColors?.default?.background,
            navigationUrl, pillBadgeIndex = 0)
        PillBadgeKey.MONTHLY_SAVINGS -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.monthlySavings?.text,
            homeConfigProvider.pillColors?.monthlySavings?.background,
            navigationUrl, pillBadgeIndex = 0)
        PillBadgeKey.BUNDLE_AND_SAVE_1 -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.bundleSave1?.text,
            homeConfigProvider.pillColors?.bundleSave1?.background,
            navigationUrl, pillBadgeIndex = 0)
        PillBadgeKey.BUNDLE_AND_SAVE_2 -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.bundleSave2?.text,
            homeConfigProvider.pillColors?.bundleSave2?.background,
            navigationUrl, pillBadgeIndex = 0)
        PillBadgeKey.BUNDLE_AND_SAVE_3 -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.bundleSave3?.text,
            homeConfigProvider.pillColors?.bundleSave3?.background,
            navigationUrl, pillBadgeIndex = 0)
        else -> PillBadgeComponentModel(pillValue,
            homeConfigProvider.pillColors?.default?.text,
            homeConfigProvider.pillColors?.default?.background,
            navigationUrl, pillBadgeIndex = 0)
    }
} catch (e: Exception) {
    // Catches any Exception from the key lookup or the model construction, prints its message to
    // standard output, and maps the pill to null.
    println("Error processing pill badge data: ${e.localizedMessage}")
    null
}
