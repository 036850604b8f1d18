/*
 * Fills a ProductInformationCardModel in place from a nullable ItemDetail, writing through the
 * receiver's mutable properties and returning nothing. mapToProductInformationCard copies the
 * header, review, flag, badge and type fields and builds the attribute line. updateItemNumberCard
 * rebuilds only that attribute line. Each call overwrites earlier values, and a null itemDetail
 * leaves most fields null, both booleans false and attribute empty.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productinformationcard

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import com.eldalix.app.sdui.util.pillBadgeDataToPillBadgeComponentModelMapper
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

fun ProductInformationCardModel.mapToProductInformationCard(
    itemDetail: ItemDetail?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider
) {

    val productHeader = itemDetail?.productHeader
    // Comparing with true turns a null detail or a null flag into false.
    val isfsaChdItem = itemDetail?.fsaProduct == true

    title = productHeader?.title
    ratings = itemDetail?.reviews?.averageRating
    reviews = itemDetail?.reviews?.totalReviews
    brandUrl = productHeader?.brandUrl
    brandName = productHeader?.brandName
    itemNumber = productHeader?.itemNumber
    productID = itemDetail?.id
    imageName = productHeader?.imageName

    // The child's model number wins; the header's is used when the child has none
    val selected = itemDetail?.selectedChildDetails
    // For example, child id 42 with a blank child model and header model X1 gives "Item 42 | Model
    // X1". No selected child with header model X1 gives "Model X1". Otherwise the result is "". A
    // null child id still yields the "Item " prefix.
    attribute = when {
        selected != null -> {
            val childItem = selected.id
            val childModel = selected.modelNumber
            "Item ${childItem ?: ""}${
                childModel.takeIf { !it.isNullOrBlank() }
                    ?.let { " | Model $it" }
                    ?: itemDetail?.productHeader?.modelNumber
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            " | Model $it"
                        }
                    ?: ""
            }"
        }

        // This branch is reached only when productHeader is non-null, which lets the next line
        // read modelNumber without a safe call.
        productHeader?.modelNumber?.isNotBlank() == true ->
            "Model ${productHeader.modelNumber}"
        else -> ""
    }
    addToListButton = itemDetail?.addToListButton == true
    isEligibleForReviews = itemDetail?.isEligibleForReviews == true

    this.isfsaChdItem = isfsaChdItem
    navCategory = itemDetail?.navCategory

    // When pillBadges is null, null is passed to the constructor. Null entries are skipped, but
    // index keeps its position in the original list, so indices can have gaps. Missing value, key
    // and target URL become empty strings.
    pillBadgeContainerComponentModel =
        PillBadgeContainerComponentModel(
            itemDetail?.pillBadges?.mapIndexedNotNull { index, badge ->
                badge?.let {
                    pillBadgeDataToPillBadgeComponentModelMapper(
                        it.value.orEmpty(),
                        it.key.orEmpty(),
                        homeRemoteConfigProvider,
                        it.targetUrl.orEmpty(),
                        index
                    )
                }
            }
        )

    productType = itemDetail?.productType
}

fun ProductInformationCardModel.updateItemNumberCard(
    itemDetail: ItemDetail?
) {
    val selectedChildDetails = itemDetail?.selectedChildDetails
    // This builds the same attribute string as mapToProductInformationCard, written as a let
    // chain, and leaves every other field untouched.
    attribute = selectedChildDetails?.let { childItem ->
        val childModel = childItem.modelNumber
        "Item ${childItem.id ?: ""}${
            childModel.takeIf { !it.isNullOrBlank() }
                ?.let { " | Model $it" }
                ?: itemDetail?.productHeader?.modelNumber
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        " | Model $it"
                    }
                ?: ""
        }"
    }
        ?: itemDetail?.productHeader?.modelNumber
            ?.takeIf { it.isNotBlank() }
            ?.let { "Model $it" }
        ?: ""
}
