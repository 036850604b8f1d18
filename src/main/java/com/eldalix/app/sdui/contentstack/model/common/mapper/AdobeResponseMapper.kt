/*
 * Turns a nullable list of product items into product card models and appends them to a list the
 * caller supplies. For each item it maps the pill badges through the shared badge mapper and
 * splits them into portrait and landscape rows. It then resolves the disclaimer, image, price and
 * review data and the member-only and delivery flags. Taxable-food and original-price flags come
 * from the delivery state code and the search remote config. A card equal to one already in the
 * list is not added, and the same list instance is returned.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.bff.model.ProductItems
import com.eldalix.app.sdui.bff.model.getDisclaimerTypeToShow
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ReviewRatingComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.util.pillBadgeDataToPillBadgeComponentModelMapper
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

fun List<ProductItems>?.mapProductCarouselResponse(
    cardList: MutableList<ProductCardComponentModel>?,
    homeRemoteConfig: HomeRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    deliveryStateCode: String,
    itemCuration: String
): MutableList<ProductCardComponentModel>? {
    // The outer index is the item's position in the input list and becomes productCardIndex; the
    // inner loop below shadows it with the badge position.
    this?.forEachIndexed { index, productItem ->
        val pillBadgeItems: MutableList<PillBadgeComponentModel> =
            mutableListOf<PillBadgeComponentModel>()
        // Null badges are skipped, and so is any badge the mapper returns null for, so
        // pillBadgeItems can be shorter than pillBadges; a missing key, value or URL is passed as
        // an empty string.
        productItem.pillBadges?.forEachIndexed { index, pillBadge ->
            pillBadge?.let {
                pillBadgeDataToPillBadgeComponentModelMapper(
                    pillBadge.value ?: "",
                    pillBadge.key ?: "",
                    homeRemoteConfig,
                    pillBadge.targetUrl ?: "",
                    index
                )?.let {
                    pillBadgeItems.add(it)
                }
            }
        }
        // Built for every item, but it only reaches the card when the item's member-only flag is
        // true.
        val memberOnlyItemBadge = MemberOnlyBadgeItemComponentModel()

        val disclaimerTypeToShow =
            productItem.getDisclaimerTypeToShow(
                grsRemoteConfigProvider = grsRemoteConfigProvider,
                searchRemoteConfigProvider = searchRemoteConfigProvider
            )
        // A null result from getDisclaimerTypeToShow falls back to NONE, so the card never carries
        // a null disclaimer.
        val disclaimerType = disclaimerTypeToShow ?: DisclaimerType.NONE

        val itemId = productItem.itemId
        val pillBadgeContainerModel = PillBadgeContainerComponentModel(
            pillBadgeComponents = pillBadgeItems
        )
        // Each call receives its own copy of the badge list, so the container model and the two
        // row sets never share one list instance; true gives the portrait rows and false the
        // landscape rows.
        val packBadges = getPillBadgeRows(ArrayList(pillBadgeItems), true)
        val productBadges = getPillBadgeRows(ArrayList(pillBadgeItems), false)
        val productImageConfiguration = homeRemoteConfig.productImageConfiguration
        val imageItemComponentModel = productItem.mapImageBlogComponent(
            imageRecipe = productImageConfiguration?.imageRecipe
        )

        val canShowMembershipBadge = productItem.memberOnlyItemBadge
        // Both a null flag and a false flag leave the member-only badge unset.
        val memberOnlyBadge: MemberOnlyBadgeItemComponentModel? =
            if (canShowMembershipBadge == true) memberOnlyItemBadge else null

        val canShowDeliveryBadge = productItem.productDeliveryBadge ?: false

        val price = productItem.mapPrice()

        // Only the marketing statement has HTML tags stripped; the short description is passed
        // through unchanged.
        val marketingStatement: String? =
            productItem.description?.marketingStatement?.let { removeHtmlTags(it) }
        val prodShortDesc =
            productItem.description?.shortDescription

        val reviewRatingComponent: ReviewRatingComponentModel =
            productItem.mapReviewRatings()

        val productUrl = productItem.productUrl
        // The child item number and the minimum order quantity come only from the first child
        // entry. The quantity is parsed as a double and then truncated, so "2.0" gives 2 and "2.7"
        // gives 2, while a missing or unparseable value gives 1.
        val productCard = ProductCardComponentModel(
            productCardIndex = index,
            productId = itemId,
            childItemNumber = productItem.childData?.getOrNull(0)?.itemNumber,
            productItemNumber = productItem.itemNumber,
            adSetStyle = "STATIC",
            adSetHeading = "Costco",
            itemCuration = itemCuration,
            pillBadgeContainer = pillBadgeContainerModel,
            portraitPillBadgeRows = packBadges,
            landscapePillBadgeRows = productBadges,
            imageBlockComponentData = imageItemComponentModel,
            memberOnlyComponentData = memberOnlyBadge, // Only set when the item is flagged as member-only
            priceText = price,
            promoText = marketingStatement,
            productNameText = prodShortDesc,
            reviewRatingComponentData = reviewRatingComponent,
            navigationUrl = productUrl,
            productDeliveryBadge = canShowDeliveryBadge, // Defaults to false when the flag is missing
            fsaProduct = productItem.fsaProduct,
            hasSingleSku = productItem.hasSingleSku ?: false,
            itemPrice = productItem.getPriceInfo(),
            disclaimerType = disclaimerType,
            isTaxableFoodItem = canShowTaxableFood(
                deliveryStateCode,
                searchRemoteConfigProvider,
                productItem.taxableProvinces
            ),
            canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider),
            canShowEcoFee = searchRemoteConfigProvider.isEcoFeeEnabled,
            ecoFeeIncluded = productItem.ecoFeeIncluded ?: false,
            addToCartMinimumQuatitiy = productItem.childData?.getOrNull(0)?.additionalFieldData?.minItemOrderQty?.toDoubleOrNull()
                ?.toInt() ?: 1
        )

        // When cardList is null the safe call yields null rather than false, so nothing is added.
        if (cardList?.contains(productCard) == false) {
            // Skip cards that are already in the list
            cardList.add(productCard)
        }
    }

    // Returns the caller's list, now holding the new cards, or null if it was null.
    return cardList
}

/**
 * True only when price regulation is enabled and the state code appears in taxableCAProvinceList;
 * a null code gives false.
 */
private fun canShowOrgPrice(
    deliveryStateCode: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): Boolean {
    return searchRemoteConfigProvider.isPriceRegulationEnabled &&
            deliveryStateCode != null && searchRemoteConfigProvider.taxableCAProvinceList.contains(
        deliveryStateCode
    )
}

private fun canShowTaxableFood(
    selectedProvinceCode: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    listOfTaxableFoodProvinces: List<String>?
): Boolean {
    // All three conditions must hold. For example, code "ON" with the list ["ON","QC"] gives true,
    // while a null or empty list gives false even when regulation is enabled.
    if (searchRemoteConfigProvider.isPriceRegulationEnabled && !listOfTaxableFoodProvinces.isNullOrEmpty() && selectedProvinceCode != null) {
        return listOfTaxableFoodProvinces.contains(selectedProvinceCode)
    }
    return false
}
