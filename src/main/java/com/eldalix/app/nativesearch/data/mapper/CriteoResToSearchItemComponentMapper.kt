/*
 * Turns a CriteoItem and its nested productDetails into a SearchItemComponentModel for search
 * results. The main extension reads each display value through the helpers below, which cover the
 * price range, up to three pill badges, a one-entry image list, the delivery badge, the review
 * rating, beacon URLs and whether to offer add-to-list. Missing details fall back to empty
 * strings, empty lists, false or zero, so a null productDetails still yields a model.
 * mapToItemProductAction is separate and picks the action shown for a ProductItems given sign-in
 * state.
 */
package com.eldalix.app.nativesearch.data.mapper

import com.eldalix.app.sdui.bff.model.AdditionalFieldData
import com.eldalix.app.sdui.bff.model.CriteoItem
import com.eldalix.app.sdui.bff.model.PillBadgesItem
import com.eldalix.app.sdui.bff.model.ProductItems
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapMaxSalePrice
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapMinSalePrice
import com.eldalix.app.sdui.contentstack.model.common.mapper.removeHtmlTags
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.BeconModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemRate
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.ProductDelivery
import com.eldalix.app.sdui.presentation.model.searchItem.ProductImage
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.pillBadgeDataToPillBadgeComponentModelMapper
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

/**
 * A zero price counts as unset, the same as null.
 */
private fun Double?.isPriceNullOrZero(): Boolean = this == null || this == 0.0

fun CriteoItem.mapCriteoItemToComponentModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    contentStackContentSlug: String? = null,
    corelationId: String? = null,
): SearchItemComponentModel {
    // Null productDetails or a null badge list yields an empty badge list.
    val pillBadges = mapToPillBadgeModel(productDetails?.pillBadges, homeRemoteConfigProvider)
    val productImage = productDetails?.productImage?.mapProductImageComponent() ?: emptyList()
    val productDeliveryBadge = productDetails?.productDeliveryBadge.mapToProductDeliveryComponent()
    // The delivery badge flag is passed in so that items with a delivery badge never get the
    // add-to-list button; a null productDetails gives null here, which becomes false below.
    val shouldShowAddToCartButton =
        productDetails?.mapToAddToListButtons(productDetails?.productDeliveryBadge ?: false)
    val itemEarlyAccess = productDetails?.memberOnlyItemBadge ?: false
    val shortDescription = productDetails?.description?.shortDescription.orEmpty()
    val itemReview = productDetails?.additionalFieldData?.mapToItemReview() ?: ItemRate()
    val mapMinSalePrice = productDetails?.mapMinSalePrice()
    val itemNumber = productDetails?.itemNumber.orEmpty()
    val itemId = productDetails?.itemId.orEmpty()
    val itemDelivery = productDeliveryBadge ?: emptyList()
    val addToListButton = shouldShowAddToCartButton ?: false
    val fsaEligible = productDetails?.fsaBadge ?: false
    val longDescription = removeHtmlTags(productDetails?.description?.marketingStatement)
    val ksmEligible = productDetails?.hasSingleSku
    val productUrl = productDetails?.productUrl.orEmpty()
    // buyable is an integer flag, and only the value 1 counts as buyable.
    val isBuyable = productDetails?.buyable == 1
    val productMaxPrice = productDetails?.mapMaxSalePrice()
    // For example, min 10.0 and max 15.0 keep 15.0, while max 10.0 with min 10.0 gives null and no
    // range is shown.
    val shouldShowMaxPrice = productMaxPrice?.let { mapMaxPrice(it, mapMinSalePrice) }

    // todo - remove the hardcoded strings
    return SearchItemComponentModel(
        itemNumber = itemNumber,
        groupId = itemId,
        productImage = productImage,
        productDeliveryBadge = itemDelivery,
        sponsoredTag = "Sponsored",
        showAddToListButton = addToListButton,
        showMemberOnlyItemBadge = itemEarlyAccess,
        showFsaBadge = fsaEligible,
        itemProductMarketingStatement = longDescription,
        minSalePrice = mapMinSalePrice,
        productName = shortDescription,
        itemReview = itemReview,
        maxSalePrice = shouldShowMaxPrice,
        beconModel = mapToBeconModel(),
        itemMemberOnly = itemEarlyAccess,
        productUrl = productUrl,
        hasSingleSku = ksmEligible,
        itemBuyable = isBuyable,
        pillBadgeList = pillBadges,
        itemType = ItemType.CRITEO_PRODUCT,
        productCarouselColors = homeRemoteConfigProvider.getProductCarouselColors(),
        isFsaOrChdiEligible = fsaEligible
    )
}

// The max price is only shown when it is set and differs from the min price
fun mapMaxPrice(maxPrice: Double?, minPrice: Double?): Double? {
    // A max of 0.0 gives null; a set max with a null min differs from it, so the max is returned.
    return if (!maxPrice.isPriceNullOrZero() && minPrice != maxPrice) maxPrice else null
}

/**
 * take(3) runs before mapNotNull, so entries past the third are never used, and any entry the
 * mapper returns null for is dropped, leaving fewer than three badges.
 */
fun mapToPillBadgeModel(
    list: List<PillBadgesItem?>?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider
):
        List<PillBadgeComponentModel> {
    // 3 is max supported configurable pillbadges
    return list?.take(3)?.mapNotNull { pillBadgesItem: PillBadgesItem? ->
        pillBadgeDataToPillBadgeComponentModelMapper(
            pillBadgesItem?.value.orEmpty(),
            pillBadgesItem?.key.orEmpty(),
            homeRemoteConfigProvider,
            pillBadgesItem?.targetUrl.orEmpty(),
            0
        )
    }.orEmpty()
}

/**
 * The beacon URLs are passed through unchanged, including nulls.
 */
fun CriteoItem.mapToBeconModel() = BeconModel(
    onLoadBeaconUrl = onLoadBeacon,
    onViewBeaconUrl = onViewBeacon,
    onClickBeaconUrl = onClickBeacon
)

/**
 * Branch order matters: a member-only item shown to a signed-out user asks for sign-in even when
 * it is buyable, and anything not buyable falls to SEE_DETAILS.
 */
fun ProductItems.mapToItemProductAction(isSignedIn: Boolean): ProductAction {
    return when {

        memberOnlyItemBadge == true && !isSignedIn -> ProductAction.SIGN_IN_FOR_DETAILS
        // a buyable item without a single sku has multiple variants to choose from
        hasSingleSku == true && buyable == 1 -> ProductAction.QUANTITY_SELECTOR
        hasSingleSku != true && buyable == 1 -> ProductAction.SELECT_OPTIONS
        else -> ProductAction.SEE_DETAILS
    }
}

/**
 * The string is used as the image URL; the other fields stay blank and the flag false.
 */
fun String.mapProductImageComponent(): List<ProductImage> {
    return listOf(
        ProductImage(
            this,
            "",
            "",
            "",
            false
        )
    )
}

/**
 * For example, a single sku with buyable 1 and no delivery badge returns true, while the same item
 * with a delivery badge returns false.
 */
fun ProductItems.mapToAddToListButtons(hasDeliveryBadge: Boolean): Boolean {
    val hasSingleSku = this.hasSingleSku ?: false
    val isBuyable = buyable == 1
    return hasSingleSku && !hasDeliveryBadge && isBuyable
}

fun AdditionalFieldData.mapToItemReview(): ItemRate {
    // A rating string that does not parse as a number becomes 0.0 rather than failing.
    val rating = this.rating?.toDoubleOrNull() ?: 0.0
    val reviews = this.numberOfRating?.toLong() ?: 0L
    return ItemRate(rating, reviews)
}

/**
 * Always returns exactly one entry: true maps to two-day delivery, while false or null maps to the
 * unknown tag.
 */
fun Boolean?.mapToProductDeliveryComponent(): List<ProductDelivery> {
    return listOf(
        if (this == true) {
            ProductDelivery.from(ProductDelivery.TWO_DAY_DELIVERY.tag)
        } else {
            ProductDelivery.from(ProductDelivery.UNKNOWN.tag)
        }
    )
}
