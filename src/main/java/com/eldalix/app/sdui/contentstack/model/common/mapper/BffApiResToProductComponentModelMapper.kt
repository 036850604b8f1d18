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
    // The placement id becomes placeIndex, so banners are positioned by placement and not by list
    // index.
    return SearchItemComponentModel(
        placeIndex = placementId,
        criteoImageItem = this.mapToCriteoImageComponentModel(),
        itemType = ItemType.CRITEO_BANNER,
        colors = colors,

        beconModel = BeconModel(
            viewBeacon = onViewBeacon,
            triggerBeacon = onClickBeacon,
        )
    )
}

@Suppress("ReturnCount")
private fun canShowOrgPrice(stateCode: String?, provider: SearchRemoteConfigProvider): Boolean {
    // With price regulation off, the original price is never shown, whatever the state.
    if (!provider.isPriceRegulationEnabled) return false
    // A null state code, or one not in taxableCAProvinceList, hides the original price.
    return stateCode != null && provider.taxableCAProvinceList.contains(stateCode)
}

private fun canShowTaxableFood(
    stateCode: String?, provider: SearchRemoteConfigProvider, list: List<String>?
): Boolean {
    // The taxable-food flag also depends on the price-regulation switch.
    if (!provider.isPriceRegulationEnabled) {
        return false
    }

    // A null province list gives false. Otherwise the state code must appear in the item's own
    // taxableProvinces.
    return list?.contains(stateCode) == true
}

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
    // A null response adds nothing and returns productList as it came in.
    response?.forEachIndexed { index, items ->
        val pillBadgeComponentModels = mutableListOf<PillBadgeComponentModel>()
        // Null badge entries are skipped, but indexPill still counts them. The indices passed to
        // the mapper follow the raw list and can skip numbers.
        items.productDetails?.pillBadges?.forEachIndexed { indexPill, pillBadgeItems ->
            if (pillBadgeItems != null) {
                val pillBadgeComponentModel = pillBadgeDataToPillBadgeComponentModelMapper(
                    pillBadgeItems.value ?: "",
                    pillBadgeItems.key ?: "",
                    homeRemoteConfigProvider,
                    pillBadgeItems.targetUrl ?: "",
                    indexPill,
                )
                // The mapper can return null, and such badges are left out of both rows and the
                // container.
                pillBadgeComponentModel?.let { pillBadgeComponentModels.add(it) }
            }
        }
        // This badge model is attached only when memberOnlyItemBadge is true, and stays null
        // otherwise.
        val memberOnly = MemberOnlyBadgeItemComponentModel()

        val productCardComponentModel = ProductCardComponentModel(
            placeIndex = index,
            productId = items.productId,
            productNumber = items.productDetails?.itemNumber,
            itemCuration = "criteo",
            pillBadgeContainer = PillBadgeContainerComponentModel(pillBadges = pillBadgeComponentModels),
            firstRowPillBadges = pillBadgeComponentModels.getPillBadgeRows(isFirst = true),
            secondRowPillBadges = pillBadgeComponentModels.getPillBadgeRows(isFirst = false),
            imageBlock = items.productDetails?.let {
                // When productDetails is null, imageBlock stays null and no image recipe is
                // applied.
                mapImageBlogComponent(
                    it,
                    homeRemoteConfigProvider.productImageConfiguration?.imageRecipe,
                )

            },
            isMemberOnlyBadge = items.productDetails?.memberOnlyItemBadge?.takeIf { it }
                ?.let { memberOnly },
            price = items.productDetails?.let { mapPrice(it) },
            marketingStatement = items.productDetails?.description?.marketingStatement?.let { removeHtmlTags(it) },
            shortDescription = items.productDetails?.description?.shortDescription,
            reviewRating = items.productDetails?.let {
                it.mapReviewRatings(homeRemoteConfigProvider.productCarouselColors)
            },
            imageUrl = items.productDetails?.productUrl,
            onViewBeacon = items.onViewBeacon,
            onClickBeacon = items.onClickBeacon,
            productDeliveryBadge = items.productDetails?.productDeliveryBadge ?: false,
            fsaProduct = items.productDetails?.fsaProduct,
            hasSingleSku = items.productDetails?.hasSingleSku ?: false,
            childItemNumber = items.productDetails?.childData?.getOrNull(0)?.itemNumber,
            productPrice = items.productDetails?.let {
                // Price info is built only when productDetails is present, and stays null
                // otherwise.
                getPriceInfo(items = it)
            },
            isTaxableFood = canShowTaxableFood(
                deliveryStateCode,
                searchRemoteConfigProvider,
                items.productDetails?.taxableProvinces,
            ),
            isShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider),
            isEcoFeeEnabled = searchRemoteConfigProvider.isEcoFeeEnabled,
            isEcoFeeIncluded = items.productDetails?.ecoFeeIncluded ?: false,
            discItemType = items.getDisclaimerTypeToShow(
                grsRemoteConfigProvider,
                searchRemoteConfigProvider,
            ),
            //minimum order quantity is read from the first child item, defaulting to 1
            minItemOrderQty = items.productDetails?.childData?.getOrNull(0)?.additionalFieldData
                ?.minItemOrderQty?.toDoubleOrNull()?.toInt() ?: 1
        )
        // Cards are appended to the caller's list, and that same list is returned. When
        // productList is null, every card built here is dropped and null is returned.
        productList?.add(productCardComponentModel)
    }

    return productList
}

fun mapHeaderComponent(headTitle: String? = null): HeadingComponentModel? {

    // Only a null title suppresses the heading. An empty string still produces a
    // HeadingComponentModel.
    if (headTitle != null) {
        val headingComponentModel = HeadingComponentModel(headTitle, null)
        return headingComponentModel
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
    // A fresh list is built on each call, so this function never returns null. A null response
    // gives an empty list.
    val productList = mutableListOf<ProductCardComponentModel>()
    response?.forEachIndexed { index, items ->
        val pillBadgeComponentModels = mutableListOf<PillBadgeComponentModel>()
        // Null badge entries are skipped, but indexPill keeps its raw-list position.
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

        val memberOnly = MemberOnlyBadgeItemComponentModel()
        // A missing disclaimer type falls back to NONE here, while the Criteo mapping passes null
        // through.
        val discType = items.getDisclaimerTypeToShow(grsRemoteConfigProvider, searchRemoteConfigProvider) ?: DisclaimerType.NONE
        // minItemOrderQty is parsed as a double and then truncated, so "2.0" gives 2 and "2.9"
        // gives 2. A missing or non-numeric value gives 1.
        val productCardComponentModel = ProductCardComponentModel(
            placeIndex = index,
            productId = items.itemId,
            productNumber = items.itemNumber,
            pillBadgeContainer = PillBadgeContainerComponentModel(pillBadges = pillBadgeComponentModels),
            firstRowPillBadges = pillBadgeComponentModels.getPillBadgeRows(isFirst = true),
            secondRowPillBadges = pillBadgeComponentModels.getPillBadgeRows(isFirst = false),
            imageBlock = mapImageBlogComponent(
                items,
                homeRemoteConfigProvider.productImageConfiguration?.imageRecipe,
            ),
            isMemberOnlyBadge = items.memberOnlyItemBadge.takeIf { it == true }?.let { memberOnly },
            price = mapPrice(items),
            marketingStatement = items.description?.marketingStatement?.let { removeHtmlTags(it) },
            shortDescription = items.description?.shortDescription,
            reviewRating = items.mapReviewRatings(homeRemoteConfigProvider.productCarouselColors),
            imageUrl = items.productUrl,
            productDeliveryBadge = items.productDeliveryBadge ?: false,
            fsaProduct = items.fsaProduct,
            itemCuration = itemCuration,
            productPrice = getPriceInfo(items = items),
            isTaxableFood = canShowTaxableFood(
                deliveryStateCode,
                searchRemoteConfigProvider,
                items.taxableProvinces,
            ),
            isShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider),
            isEcoFeeIncluded = items.ecoFeeIncluded ?: false,
            minItemOrderQty = items.childData?.getOrNull(0)?.additionalFieldData
                ?.minItemOrderQty?.toDoubleOrNull()?.toInt() ?: 1,
            discItemType = discType,
            hasSingleSku = items.hasSingleSku ?: false,
            childItemNumber = items.childData?.getOrNull(0)?.itemNumber,
        )
        // Skips a card equal to one already added. placeIndex keeps the source position, so after
        // a skip the kept cards can have gaps in placeIndex.
        if (!productList.contains(productCardComponentModel)) {
            productList.add(productCardComponentModel)
        }
    }

    return productList
}

//mapping value in review rating setting widget color and values
fun ProductItems.mapReviewRatings(
    colors: ProductCarouselColors?,
): ReviewRatingComponentModel {
    // When additionalFieldData is null, both rating and reviewCount are null. Colors are passed
    // through unchanged.
    return ReviewRatingComponentModel(
        rating = additionalFieldData?.rating,
        reviewCount = additionalFieldData?.numberOfRating,
        colors = colors,
    )
}
