/*
 * Converts a sponsored product entry from the backend ad response into the search-item model the
 * UI renders. Every field is filled from the optional product details with an empty, false or zero
 * default, so a missing details object still yields a complete model. The main mapper hands
 * badges, images, delivery, list-button visibility, ratings and beacons to the smaller helpers
 * below, and passes the remote config provider on for badge mapping and carousel colours. A
 * separate helper picks the call-to-action from sign-in state, SKU count and buyability.
 */
package com.eldalix.app.productlisting.data.mapper

import com.eldalix.app.sdui.bff.model.AdditionalFieldData
import com.eldalix.app.sdui.bff.model.CriteoItem
import com.eldalix.app.sdui.bff.model.PillBadgesItem
import com.eldalix.app.sdui.bff.model.ProductItems
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapMaxPrice
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapMaxSalePrice
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapMinSalePrice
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

private fun isPriceNullOrZero(price: Double?): Boolean = price == null || price == 0.0

fun CriteoItem.mapCriteoItemToComponentModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    parentComponentId: String? = null,
    parentComponentTypeName: String? = null
): SearchItemComponentModel {
    // Read once into a local so the null-safe calls below share one check; when it is null, every
    // field takes its default.
    val productDetails = this.productDetails
    return SearchItemComponentModel(
        itemNumber = productDetails?.itemNumber ?: "",
        itemId = productDetails?.itemId ?: "",
        badgeList = mapToPillBadgeModel(productDetails?.pillBadges,homeRemoteConfigProvider),
        productImage = productDetails?.productImage?.mapProductImageComponent() ?: listOf(),
        productDelivery = mapToProductDeliveryComponent(productDetails?.productDeliveryBadge),
        addToListButtons = productDetails?.let {
            // A missing delivery badge counts as false, so SKU count and buyability decide; for
            // example, hasSingleSku true, buyable 1 and a null badge give true.
            it.mapToAddToListButtons(productDeliveryBadge = it.productDeliveryBadge ?: false)
        } ?: false,
        memberOnlyItem = productDetails?.memberOnlyItemBadge ?: false,
        fsa = productDetails?.fsaBadge ?: false,
        rebateBadge = removeHtmlTags(productDetails?.description?.marketingStatement),
        itemReview = productDetails?.additionalFieldData?.mapToItemReview() ?: ItemRate(),
        description = productDetails?.description?.shortDescription?:"",
        salePrice = productDetails?.let { mapMinSalePrice(it) },
        regularPrice = productDetails?.let { mapMaxSalePrice(it)?.let { it1 -> mapMaxPrice(it1, productDetails.let { mapMinSalePrice(it) }) } },
        memberOnlyItemBadge = productDetails?.memberOnlyItemBadge ?: false,
        advertisement = "Sponsored",
        beaconFeedback = mapToBeconModel(),
        hasSingleSku = productDetails?.hasSingleSku,
        productUrl = productDetails?.productUrl ?: "",
        itemType=ItemType.CRITEO_PRODUCT,
        parentComponentId = parentComponentId,
        parentComponentTypeName = parentComponentTypeName,
        productCarouselColors = homeRemoteConfigProvider.getProductCarouselColors(),
        buyable = (productDetails?.buyable==1),
        fsaBadge = productDetails?.fsaBadge ?: false
    )
}

fun CriteoItem.mapToBeconModel() : BeconModel {
    // Copies the three beacon values unchanged, with no defaults applied here.
    return BeconModel(OnLoadBeacon = onLoadBeacon, OnViewBeacon = onViewBeacon, OnClickBeacon = onClickBeacon)
}

fun AdditionalFieldData.mapToItemReview(): ItemRate {
    return ItemRate(
        rating = rating?.toDoubleOrNull()?:0.0,
        numberOfRating = numberOfRating?.toLong()?:0,
    )
}

fun mapToPillBadgeModel(
    pillBadges: List<PillBadgesItem?>?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider
): List<PillBadgeComponentModel> {
    // Only the first three badges are mapped. A null entry still produces a badge with an empty
    // value, key and URL, and a null list gives an empty list.
    return pillBadges?.take(3)?.map { pillBadgesItem ->
        pillBadgeDataToPillBadgeComponentModelMapper(
            value = pillBadgesItem?.value?:"",
            key = pillBadgesItem?.key?:"",
            homeRemoteConfigProvider,
            actionUrl = pillBadgesItem?.targetUrl?:"",
            0,
        )
    } ?: emptyList()
}

// List buttons are shown only for buyable single-SKU items without a delivery badge.
fun ProductItems.mapToAddToListButtons(productDeliveryBadge: Boolean): Boolean {
    // A null flag is treated as multi-SKU, which hides the list buttons.
    val isSingleSku = hasSingleSku ?: false
    // The flag is numeric, and only exactly 1 counts as buyable.
    val isBuyable = buyable == 1
    val areListButtonsVisible = isSingleSku && !productDeliveryBadge && isBuyable
    return areListButtonsVisible
}

fun String.mapProductImageComponent(): List<ProductImage> {
    // Wraps the single URL in a one-element list with blank metadata.
    return listOf(ProductImage(url = this, type = "", tag = "", text = "", isBadge = false))
}

fun mapToProductDeliveryComponent(productDeliveryBadge: Boolean?): List<ProductDelivery> {
    // Only an explicit true selects two-day delivery; false and null both map to the unknown tag,
    // and the list always holds one entry.
    return if (productDeliveryBadge == true){
        listOf(ProductDelivery.from(ProductDelivery.TWO_DAY_DELIVERY.tag))
    }else{
        listOf(ProductDelivery.from(ProductDelivery.UNKNOWN.tag))
    }
}

fun ProductItems.mapToItemProductAction(isSignedIn: Boolean): ProductAction {
    // The order matters: the member-only sign-in prompt wins over buyability, so member-only,
    // signed out, single-SKU and buyable gives SIGN_IN_FOR_DETAILS.
    return if (memberOnlyItemBadge == true && !isSignedIn) {
        ProductAction.SIGN_IN_FOR_DETAILS
    } else if(hasSingleSku == true && buyable == 1) {
        ProductAction.QUANTITY_SELECTOR
    }else if (hasSingleSku != true && buyable == 1){
        ProductAction.SELECT_OPTIONS
    }else{
        ProductAction.SEE_DETAILS
    }
}
