/*
 * Converts product-listing responses into UI models for product cards, banners and headings. Both
 * product mappers follow the same steps for each item. Non-null pill badges go through the shared
 * badge mapper, and the resulting list sets the landscape and portrait row limits via
 * getPillBadgeRows. Prices, descriptions, images and review ratings come from the helpers below.
 * mapProductResponse builds a new list, while mapCriteoProductsResponse appends to a list it is
 * given, and banner renderings become search items through mapToCriteoImageComponentModel.
 */
package com.eldalix.app.productlisting.data.mapper

import com.eldalix.app.sdui.bff.model.CriteoItem
import com.eldalix.app.sdui.bff.model.ProductItems
import com.eldalix.app.sdui.bff.model.Rendering
import com.eldalix.app.sdui.contentstack.model.common.mapper.getPriceInfo
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapPrice
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ReviewRatingComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.BeconModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.pillBadgeDataToPillBadgeComponentModelMapper
import com.eldalix.app.sdui.util.text
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors

/**
 * Builds one card per input item in input order, using the item's position as its key and tagging
 * every card "criteo". A null input list yields an empty list rather than null.
 */
fun mapProductResponse(
    productResponse: List<ProductItems>?,
    remoteConfigProvider: HomeRemoteConfigProvider
): List<ProductCardComponentModel>? {
    val productList = ArrayList<ProductCardComponentModel>()
    productResponse?.forEachIndexed { index, data ->
        val tagList = ArrayList<PillBadgeComponentModel>()
        // Null badges become null through let and are dropped in the next pass, but tagIndex still
        // counts them, so badges [A, null, B] give B a tagIndex of 2. The map calls are used only
        // to fill tagList.
        data.pillBadges?.mapIndexed { tagIndex, badge ->
            badge?.let {
                pillBadgeDataToPillBadgeComponentModelMapper(
                    it.value.orEmpty(),
                    it.key.orEmpty(),
                    remoteConfigProvider,
                    it.targetUrl.orEmpty(),
                    tagIndex
                )
            }
        }?.map { pillData ->
            if (pillData != null) {
                tagList.add(pillData)
            }
        }


        // Both row limits are computed from the same tagList that is passed as pillsList, once per
        // orientation, so the limits match the pills shown.
        val productCard = ProductCardComponentModel(
            key = index,
            itemId = data.itemId,
            itemNumber = data.itemNumber,
            itemType = "criteo",
            pillsList = PillBadgeContainerComponentModel(tagList),
            rowLimitForLandscape = getPillBadgeRows(tagList, true),
            rowLimitForPortrait = getPillBadgeRows(tagList, false),
            imageBlockComponent = data.mapImageBlogComponent(
                imageRecipe = remoteConfigProvider.productImageConfiguration?.imageRecipe
            ),
            memberOnlyItemBadge = if (data.memberOnlyItemBadge == true) MemberOnlyBadgeItemComponentModel() else null,
            deliveryBadge = data.productDeliveryBadge ?: false,
            price = mapPrice(data),
            description = data.description?.marketingStatement?.let { removeHtmlTags(it) },
            memberPriceDescription = data.description?.shortDescription,
            priceInfo = getPriceInfo(data),
            reviewRating = data.mapReviewRatings(remoteConfigProvider.productCarouselColors),
            productUrl = data.productUrl,
            ecoFeeIncluded = data.ecoFeeIncluded ?: false,
            isFsaItem = data.fsaProduct

        )
        // duplicates are skipped
        if (!productList.contains(productCard)) {
            productList.add(productCard)
        }
    }
    // Never null here, even though the return type allows it.
    return productList
}

/**
 * The rating and the rating count both come from additionalFieldData, so when that block is
 * missing both are null while the colors are still set.
 */
fun ProductItems.mapReviewRatings(
    criteoColor: ProductCarouselColors?
) = ReviewRatingComponentModel(
    rating = additionalFieldData?.rating,
    ratingText = additionalFieldData?.numberOfRating,
    criteoColors = criteoColor
)

/**
 * Estimates how many rows the pills need, looking at no more than the first three pills. Lists of
 * zero or one pill return their size. Otherwise the count starts at 1 and rises by at most one per
 * pill examined, so it never exceeds 4.
 */
fun getPillBadgeRows(pillList: ArrayList<PillBadgeComponentModel>, isLandscape: Boolean): Int {

    // if pillList is empty or contains only one pill the row count is equal to the length of pillList

    if (pillList.size == 0 || pillList.size == 1) return pillList.size

    var counter = 1
    var maxChar = 0
    // Portrait allows more characters per row than landscape, so the same pills can need more rows
    // in landscape.
    val maxCharLimitForRow =  if (isLandscape) 20 else 55
    val minPillSize = 3
    var remainingPills = minPillSize
    val decFactor = 2    // pills are rendered horizontally, so every second pill may need a new row

    // loop to calculate the rows required for rendering the pills.
    pillList.forEachIndexed { index, pillData ->

        val text = pillData.text?.length

        // a new row is needed when the previous pill and this one exceed the char limit of a row
        if (maxChar + (text ?: 0) > maxCharLimitForRow) {
            // Landscape example with pill lengths 10 and 12: at the second pill, 10 + 12 = 22 >
            // 20, so the result is 2. In portrait, 22 ≤ 55 and the result stays 1.
            counter++
        }
        // if half of the pills(>=3) is displayed in one row, then we need another row to render them
        else if ((index % decFactor) == 1 && pillList.size >= minPillSize) {
            // Reached only when the character limit was not exceeded. With three pills of length 5
            // in portrait, index 1 adds a row here and indexes 0 and 2 do not, so the result is 2.
            counter++
        }

        // only the first 3 pills are taken into account
        if (--remainingPills == 0) return counter

        // Only the previous pill's length is kept, not the running width of the row, and a pill
        // with null text counts as zero.
        maxChar = text ?: 0
    }

    return counter
}

/**
 * Removes everything from a '<' to the next '>', so "<b>Save</b> now" becomes "Save now". Entities
 * such as &amp; are left for text() to handle.
 */
fun removeHtmlTags(description: String?): String {
    return text(description?.replace("<[^>]*>".toRegex(), ""))
}

/**
 * Only productImage is carried over as the image URL, and the alt text and title are left blank.
 */
fun ProductItems.mapImageBlogComponent(
    imageRecipe: String? = null
) = ImageBlockComponentModel(
    imageUrl = productImage,
    imageAltText = "",
    imageTitle = ""
)

/**
 * Returns null when no heading is given, so the caller gets no heading component.
 */
fun mapHeaderComponent(
    heading: String? = null
): HeadingComponentModel? {

    return heading?.let {
        HeadingComponentModel(it, null)
    }
}

/**
 * Appends one card per Criteo item to the given list and returns that same list. If the list is
 * null, nothing is added and null is returned. If criteoItems is null, the list is returned
 * unchanged. Unlike mapProductResponse, this path does not check for duplicates.
 */
fun mapCriteoProductsResponse(
    criteoItems: List<CriteoItem>?,
    items: MutableList<ProductCardComponentModel>?,
    remoteConfigProvider: HomeRemoteConfigProvider
): List<ProductCardComponentModel>? {
    criteoItems?.forEachIndexed { index, data ->
        val tagList = ArrayList<PillBadgeComponentModel>()
        data.productDetails?.pillBadges?.mapIndexed { tagIndex, badge ->
            badge?.let {
                pillBadgeDataToPillBadgeComponentModelMapper(
                    it.value.orEmpty(),
                    it.key.orEmpty(),
                    remoteConfigProvider,
                    it.targetUrl.orEmpty(),
                    tagIndex
                )
            }
        }?.map { pillData ->
            if (pillData != null) {
                tagList.add(pillData)
            }
        }

        // When productDetails is null, the card still carries productId and both beacons. Fields
        // that depend on the details are null, and the two flags are false.
        items?.add(
            ProductCardComponentModel(
                key = index,
                itemId = data.productId,
                itemNumber = data.productDetails?.itemNumber,
                itemType = "criteo",
                pillsList = PillBadgeContainerComponentModel(tagList),
                rowLimitForLandscape = getPillBadgeRows(tagList, true),
                rowLimitForPortrait = getPillBadgeRows(tagList, false),
                imageBlockComponent = data.productDetails?.let {
                    it.mapImageBlogComponent(
                        imageRecipe = remoteConfigProvider.productImageConfiguration?.imageRecipe
                    )
                },
                memberOnlyItemBadge = if (data.productDetails?.memberOnlyItemBadge == true) MemberOnlyBadgeItemComponentModel() else null,
                deliveryBadge = data.productDetails?.productDeliveryBadge ?: false,
                price = data.productDetails?.let { mapPrice(it) },
                description = data.productDetails?.description?.marketingStatement?.let { removeHtmlTags(it) },
                memberPriceDescription = data.productDetails?.description?.shortDescription,
                reviewRating = data.productDetails?.let {
                    it.mapReviewRatings(
                        remoteConfigProvider.productCarouselColors
                    )
                },
                productUrl = data.productDetails?.productUrl,
                onViewBeacon = data.onViewBeacon,
                onClickBeacon = data.onClickBeacon,
                isFsaItem = data.productDetails?.fsaProduct,
                priceInfo = data.productDetails?.let {
                    getPriceInfo(
                        productResponse = it
                    )
                },
                ecoFeeIncluded = data.productDetails?.ecoFeeIncluded ?: false

            )
        )


    }
    return items
}

/**
 * Wraps a banner rendering as a CRITEO_BANNER search item. Its image model goes in welcomeText,
 * and the two beacon strings are grouped in one BeconModel.
 */
fun Rendering.mapComDisplayBannerToSearchItemComponent(
    onViewBeacon: String? = null,
    onClickBeacon: String? = null,
    criteoColor: ProductCarouselColors? = null
) = SearchItemComponentModel(
    welcomeText = mapToCriteoImageComponentModel(),
    itemType = ItemType.CRITEO_BANNER,
    beconModel = BeconModel(onViewBeacon = onViewBeacon, onClickBeacon = onClickBeacon),
    criteoColors = criteoColor
)

/**
 * Copies the desktop and mobile image fields and the optional footer fields across one to one, and
 * marks the model "criteo" like the product cards.
 */
fun Rendering.mapToCriteoImageComponentModel() =
    CriteoImageComponentModel(
        desktopImageUrl = desktopBackgroundImage,
        desktopImageDescription = desktopBackgroundImageAltText,
        mobileImageUrl = mobileBackgroundImage,
        mobileImageDescription = mobileBackgroundImageAltText,
        optionalFooterType = optionalFooterType,
        optionalFooterRedirectUrl = optionalFooterRedirectUrl,
        optionalFooterRedirectTarget = optionalFooterRedirectTarget,
        optionalFooterRedirectUrlApp = optionalFooterRedirectUrlApp,
        optionalFooterMediaFile = optionalFooterMediaFile,
        borderColor = borderColor,
        itemType = "criteo"
    )
