/*
 * Turns backend product and ad data into UI models for product carousels: cards for ad-served
 * items, for regular product items, a banner item and an optional heading. The two card mappers
 * follow the same path: each item's non-null pill badges go through the shared badge mapper, then
 * one card is built from the item's fields, the remote config providers and the delivery state
 * code. The private price-regulation checks gate the taxable-food and original-price flags on
 * every card. The ad-item mapper appends to a list the caller supplies, while the product-item
 * mapper builds and returns its own list.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.bff.model.CriteoItem
import com.eldalix.app.sdui.bff.model.ProductItems
import com.eldalix.app.sdui.bff.model.Rendering
import com.eldalix.app.sdui.bff.model.getDisclaimerTypeToShow
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ReviewRatingComponentModel
import com.eldalix.app.sdui.presentation.model.mapToCriteoImageComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.BeconModel
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.pillBadgeDataToPillBadgeComponentModelMapper
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors

//parse displayBanner to SearchItemComponentModel
fun Rendering.mapComDisplayBannerToSearchItemComponent(
    onViewBeacon: String? = null,
    onClickBeacon: String? = null,
    colors: ProductCarouselColors? = null,
    placementId: String
): SearchItemComponentModel {
    // The placement id fills the productId slot, and either beacon URL may stay null when the
    // caller gives none.
    return SearchItemComponentModel(
        productId = placementId,
        criteoImageComponentModel = this.mapToCriteoImageComponentModel(),
        itemType = ItemType.CRITEO_BANNER,
        productCarouselColors = colors,

        beconModel = BeconModel(
            onViewBeaconUrl = onViewBeacon,
            onClickBeaconUrl = onClickBeacon,
        )
    )
}

@Suppress("ReturnCount")
private fun canShowOrgPrice(stateCode: String?, provider: SearchRemoteConfigProvider): Boolean {
    // A disabled price-regulation flag wins over the province list, so no state code can enable
    // the original price then.
    if (!provider.isPriceRegulationEnabled) return false
    // For example, with the list holding "BC", a state code of "BC" gives true, "ON" gives false,
    // and a null code gives false.
    return stateCode != null && provider.taxableCAProvinceList.contains(stateCode)
}

private fun canShowTaxableFood(
    stateCode: String?, provider: SearchRemoteConfigProvider, list: List<String>?
): Boolean {
    // Uses the same gate as canShowOrgPrice, so with regulation disabled both flags are false for
    // every product.
    if (!provider.isPriceRegulationEnabled) {
        return false
    }

    // A null province list counts as not taxable; with ["ON","QC"] and state "QC" this gives true.
    return list?.contains(stateCode) == true
}

/**
 * True for a null price or one equal to 0.0.
 */
private fun Double?.isPriceNullOrZero(): Boolean = this == null || this == 0.0

//mapping Criteo Item to product card
fun mapCriteoProductsResponse(
    response: List<CriteoItem>?,
    productList: MutableList<ProductCardComponentModel>?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    deliveryStateCode: String,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
): List<ProductCardComponentModel>? {
    // A null response leaves productList untouched and returns it as passed, so a null productList
    // yields null.
    response?.forEachIndexed { index, items ->
        val pillBadgeComponentModels = mutableListOf<PillBadgeComponentModel>()
        // Null badge entries are skipped, but indexPill keeps their slot, so [A, null, B] maps A
        // at index 0 and B at index 2.
        items.productDetails?.pillBadges?.forEachIndexed { indexPill, pillBadgeItems ->
            if (pillBadgeItems != null) {
                // Missing value, key or target URL are passed as empty strings rather than null.
                val pillBadgeComponentModel = pillBadgeDataToPillBadgeComponentModelMapper(
                    pillBadgeItems.value ?: "",
                    pillBadgeItems.key ?: "",
                    homeRemoteConfigProvider,
                    pillBadgeItems.targetUrl ?: "",
                    indexPill,
                )
                // The badge mapper may reject a badge by returning null, and such badges are
                // dropped here.
                pillBadgeComponentModel?.let { pillBadgeComponentModels.add(it) }
            }
        }
        // Built for every item, but attached only when the memberOnlyItemBadge flag is true; false
        // or null leaves memberOnlyComponentData null.
        val memberOnly = MemberOnlyBadgeItemComponentModel()

        // Portrait and landscape rows each get a fresh ArrayList copy, so neither row builder
        // receives pillBadgeComponentModels itself. Most content fields are null when
        // productDetails is null, while the boolean flags fall back to false.
        val productCardComponentModel = ProductCardComponentModel(
            productCardIndex = index,
            productId = items.productId,
            productItemNumber = items.productDetails?.itemNumber,
            itemCuration = "criteo",
            pillBadgeContainer = PillBadgeContainerComponentModel(pillBadgeComponents = pillBadgeComponentModels),
            portraitPillBadgeRows = getPillBadgeRows(ArrayList(pillBadgeComponentModels), true),
            landscapePillBadgeRows = getPillBadgeRows(ArrayList(pillBadgeComponentModels), false),
            imageBlockComponentData = items.productDetails?.let {
                // The image recipe comes from home remote config and may be null when no image
                // configuration is set.
                it.mapImageBlogComponent(
                    homeRemoteConfigProvider.productImageConfiguration?.imageRecipe,
                )

            },
            memberOnlyComponentData = items.productDetails?.memberOnlyItemBadge?.takeIf { it }
                ?.let { memberOnly },
            priceText = items.productDetails?.let { it.mapPrice() },
            promoText = items.productDetails?.description?.marketingStatement?.let { removeHtmlTags(it) },
            productNameText = items.productDetails?.description?.shortDescription,
            reviewRatingComponentData = items.productDetails?.let {
                // Carousel colors from home remote config are passed into the rating model
                // unchanged.
                it.mapReviewRatings(homeRemoteConfigProvider.productCarouselColors)
            },
            navigationUrl = items.productDetails?.productUrl,
            onViewBeaconUrl = items.onViewBeacon,
            onClickBeaconUrl = items.onClickBeacon,
            productDeliveryBadge = items.productDetails?.productDeliveryBadge ?: false,
            fsaProduct = items.productDetails?.fsaProduct,
            hasSingleSku = items.productDetails?.hasSingleSku ?: false,
            childItemNumber = items.productDetails?.childData?.getOrNull(0)?.itemNumber,
            itemPrice = items.productDetails?.let {
                // Called only when productDetails exists, otherwise itemPrice stays null.
                it.getPriceInfo()
            },
            isTaxableFoodItem = canShowTaxableFood(
                deliveryStateCode,
                searchRemoteConfigProvider,
                items.productDetails?.taxableProvinces,
            ),
            canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider),
            canShowEcoFee = searchRemoteConfigProvider.isEcoFeeEnabled,
            ecoFeeIncluded = items.productDetails?.ecoFeeIncluded ?: false,
            disclaimerType = items.getDisclaimerTypeToShow(
                grsRemoteConfigProvider,
                searchRemoteConfigProvider,
            ),
            //minimum order quantity is read from the first child item, defaulting to 1
            addToCartMinimumQuatitiy = items.productDetails?.childData?.getOrNull(0)?.additionalFieldData
                ?.minItemOrderQty?.toDoubleOrNull()?.toInt() ?: 1
        )
        // Cards are appended after any the caller already placed in the list, and each card's
        // productCardIndex is its position in response, not in productList.
        productList?.add(productCardComponentModel)
    }

    // Returns the same list instance passed in, now mutated.
    return productList
}

fun mapHeaderComponent(headTitle: String? = null): HeadingComponentModel? {

    // Only null suppresses the heading; an empty string still produces a HeadingComponentModel
    // with a null second argument.
    if (headTitle != null) {
        return HeadingComponentModel(headTitle, null)
    }

    return null
}

//mapping product items to product card
fun mapProductResponse(
    response: List<ProductItems>?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    deliveryStateCode: String,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    itemCuration: String,
): List<ProductCardComponentModel>? {
    // A fresh list per call, so the result is never null, just empty when response is null or
    // empty.
    val productList = mutableListOf<ProductCardComponentModel>()
    response?.forEachIndexed { index, items ->
        val pillBadgeComponentModels = mutableListOf<PillBadgeComponentModel>()
        // Badges here sit directly on the item, and null entries are skipped while keeping their
        // original indexes as in the ad-item mapper.
        items.pillBadges?.forEachIndexed { indexPill, pillBadgeItems ->
            if (pillBadgeItems != null) {
                val pillBadgeComponentModel = pillBadgeDataToPillBadgeComponentModelMapper(
                    pillBadgeItems.value ?: "",
                    pillBadgeItems.key ?: "",
                    homeRemoteConfigProvider,
                    pillBadgeItems.targetUrl ?: "",
                    indexPill,
                )
                pillBadgeComponentModel?.let { pillBadgeComponentModels.add(it) }
            }
        }

        // Attached only when memberOnlyItemBadge is exactly true, since the == true check treats
        // null as false.
        val memberOnly = MemberOnlyBadgeItemComponentModel()
        // A null disclaimer result becomes DisclaimerType.NONE here, whereas the ad-item mapper
        // passes it through unchanged.
        val discType = items.getDisclaimerTypeToShow(grsRemoteConfigProvider, searchRemoteConfigProvider) ?: DisclaimerType.NONE
        // The minimum order quantity is parsed as a double then truncated, so "2.5" gives 2, "3"
        // gives 3 and "abc" or a missing value gives 1.
        val productCardComponentModel = ProductCardComponentModel(
            productCardIndex = index,
            productId = items.itemId,
            productItemNumber = items.itemNumber,
            pillBadgeContainer = PillBadgeContainerComponentModel(pillBadgeComponents = pillBadgeComponentModels),
            portraitPillBadgeRows = getPillBadgeRows(ArrayList(pillBadgeComponentModels), true),
            landscapePillBadgeRows = getPillBadgeRows(ArrayList(pillBadgeComponentModels), false),
            imageBlockComponentData = items.mapImageBlogComponent(
                homeRemoteConfigProvider.productImageConfiguration?.imageRecipe,
            ),
            memberOnlyComponentData = items.memberOnlyItemBadge.takeIf { it == true }?.let { memberOnly },
            priceText = items.mapPrice(),
            promoText = items.description?.marketingStatement?.let { removeHtmlTags(it) },
            productNameText = items.description?.shortDescription,
            reviewRatingComponentData = items.mapReviewRatings(homeRemoteConfigProvider.productCarouselColors),
            navigationUrl = items.productUrl,
            productDeliveryBadge = items.productDeliveryBadge ?: false,
            fsaProduct = items.fsaProduct,
            itemCuration = itemCuration,
            itemPrice = items.getPriceInfo(),
            isTaxableFoodItem = canShowTaxableFood(
                deliveryStateCode,
                searchRemoteConfigProvider,
                items.taxableProvinces,
            ),
            canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider),
            ecoFeeIncluded = items.ecoFeeIncluded ?: false,
            addToCartMinimumQuatitiy = items.childData?.getOrNull(0)?.additionalFieldData
                ?.minItemOrderQty?.toDoubleOrNull()?.toInt() ?: 1,
            disclaimerType = discType,
            hasSingleSku = items.hasSingleSku ?: false,
            childItemNumber = items.childData?.getOrNull(0)?.itemNumber,
        )
        // A card equal, by ProductCardComponentModel's equals, to one already added is left out.
        if (!productList.contains(productCardComponentModel)) {
            productList.add(productCardComponentModel)
        }
    }

    // Cards keep the order of response minus any skipped duplicates.
    return productList
}

//mapping value in review rating setting widget color and values
fun ProductItems.mapReviewRatings(
    colors: ProductCarouselColors?,
): ReviewRatingComponentModel {
    // Both rating values are null when additionalFieldData is null; colors are passed through
    // unchanged.
    return ReviewRatingComponentModel(
        numStars = additionalFieldData?.rating,
        numCount = additionalFieldData?.numberOfRating,
        productCarouselColors = colors,
    )
}

/** Receiver form of [mapCriteoProductsResponse] for callers holding the placement's items. */
@JvmName("mapCriteoProductsResponseOf")
fun List<CriteoItem>?.mapCriteoProductsResponse(
    productList: MutableList<ProductCardComponentModel>?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    deliveryStateCode: String,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
): List<ProductCardComponentModel>? = mapCriteoProductsResponse(
    this,
    productList,
    homeRemoteConfigProvider,
    deliveryStateCode,
    searchRemoteConfigProvider,
    grsRemoteConfigProvider
)

/** Receiver form of [mapHeaderComponent]. */
@JvmName("mapHeaderComponentOf")
fun String?.mapHeaderComponent(): HeadingComponentModel? = mapHeaderComponent(this)

/** Receiver form of [mapProductResponse]; source is the carousel's item curation. */
@JvmName("mapProductResponseOf")
fun List<ProductItems>?.mapProductResponse(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    deliveryStateCode: String,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    source: String,
): List<ProductCardComponentModel>? = mapProductResponse(
    this,
    homeRemoteConfigProvider,
    deliveryStateCode,
    searchRemoteConfigProvider,
    grsRemoteConfigProvider,
    source
)
