/*
 * Turns response items into presentation models: product cards, image blocks, review ratings,
 * headings and Criteo banner search items. mapProductResponse builds cards from ProductItems and
 * drops equal cards. mapCriteoProductsResponse builds cards from each CriteoItem's productDetails
 * and beacons, then appends them to a list the caller passes in. Both run the same per-product
 * steps: pill badges go through pillBadgeDataToPillBadgeComponentModelMapper, row counts come from
 * getPillBadgeRows, marketing text is stripped by removeHtmlTags, and colors and image recipe come
 * from HomeRemoteConfigProvider. Banner renderings pass through mapToCriteoImageComponentModel
 * before being wrapped as a search item.
 */
package com.eldalix.app.nativesearch.data.mapper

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
 * Rating and number of ratings come from additionalFieldData and are null when it is absent;
 * colors are passed through unchanged.
 */
fun ProductItems.mapReviewRatings(colors: ProductCarouselColors?): ReviewRatingComponentModel =
    ReviewRatingComponentModel(
        rating = additionalFieldData?.rating,
        numberOfRating = additionalFieldData?.numberOfRating,
        colors = colors
    )

// The image recipe is accepted but not applied; the recipe is always empty.
fun ProductItems.mapImageBlogComponent(imageRecipe: String? = null): ImageBlockComponentModel =
    ImageBlockComponentModel(
        image = productImage,
        recipe = "",
        colorProfile = ""
    )

/**
 * The pattern removes every run from a '<' to the next '>', so "<b>Save</b> now" becomes "Save
 * now"; a '<' with no later '>' is kept. The stripped string is then passed to text().
 */
fun removeHtmlTags(input: String?): String {
    // A null input skips the regex and goes straight to text().
    if (input == null) return text(input)
    val htmlTagRegex = Regex("<[^>]*>")
    val stringWithoutHtmlTags = text(htmlTagRegex.replace(input, ""))
    return stringWithoutHtmlTags
}


/**
 * Copies each Rendering field one to one and fixes adsetType to "criteo".
 */
fun Rendering.mapToCriteoImageComponentModel(): CriteoImageComponentModel =
    CriteoImageComponentModel(
        desktopBackgroundImage = desktopBackgroundImage,
        desktopBackgroundImageAltText = desktopBackgroundImageAltText,
        mobileBackgroundImage = mobileBackgroundImage,
        mobileBackgroundImageAltText = mobileBackgroundImageAltText,
        optionalFooterType = optionalFooterType,
        optionalFooterRedirectUrl = optionalFooterRedirectUrl,
        optionalFooterRedirectTarget = optionalFooterRedirectTarget,
        optionalFooterRedirectUrlApp = optionalFooterRedirectUrlApp,
        optionalFooterMediaFile = optionalFooterMediaFile,
        borderColor = borderColor,
        adsetType = "criteo"
    )


/**
 * The returned list is never null: a null response gives an empty list. Cards keep response order,
 * and each card's index is its position in response.
 */
internal fun mapProductResponse(
    response: List<ProductItems>?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider
): MutableList<ProductCardComponentModel>? {
    val productCardModels = response?.mapIndexed { index, products ->
        val pillList = arrayListOf<PillBadgeComponentModel>()
        // pillIndex counts null entries too, so the indices passed on can skip numbers. Null
        // badges are skipped, a missing value, key or targetUrl becomes "", and a null result from
        // the mapper adds nothing.
        products.pillBadges?.forEachIndexed { pillIndex, it ->
            if (it != null) pillBadgeDataToPillBadgeComponentModelMapper(
                title = it.value ?: "",
                color = it.key ?: "",
                homeRemoteConfigProvider = homeRemoteConfigProvider,
                navUrl = it.targetUrl ?: "",
                index = pillIndex
            )?.let { pill -> pillList.add(pill) }
        }
        // A new badge per product, attached only when memberOnlyItemBadge is exactly true; null
        // and false both leave memberOnlyBadge null.
        val memberOnly = MemberOnlyBadgeItemComponentModel()
        // Nullable flags default to false. Both row counts use the same pill list, compact with a
        // width limit of 20 characters and wide with 55.
        val productCardComponentModel = ProductCardComponentModel(
            index = index,
            itemId = products.itemId,
            itemNumber = products.itemNumber,
            adGtmAttributesAdsType = "criteo",
            pillBadgeContainerModel = PillBadgeContainerComponentModel(
                pillBadgeComponentModels = pillList
            ),
            pillBadgeRowsCompact = getPillBadgeRows(pillList = pillList, true),
            pillBadgeRowsWide = getPillBadgeRows(pillList = pillList, false),
            imageBlockComponentModel = products.mapImageBlogComponent(homeRemoteConfigProvider.getProductImageConfiguration()?.imageRecipe),
            memberOnlyBadge = if (products.memberOnlyItemBadge == true) memberOnly else null,
            productDeliveryBadge = products.productDeliveryBadge ?: false,
            priceComponentModel = mapPrice(products),
            marketingStatement = products.description?.marketingStatement?.let { removeHtmlTags(it) },
            shortDescription = products.description?.shortDescription,
            reviewRatingComponentModel = products.mapReviewRatings(homeRemoteConfigProvider.getProductCarouselColors()),
            url = products.productUrl,
            fsaProduct = products.fsaProduct,
            itemPrice = products.getPriceInfo(),
            isEcoFeeIncluded = products.ecoFeeIncluded ?: false,
            memberOnlyItemBadgeEnabled = products.memberOnlyItemBadge ?: false,
            hasSingleSku = products.hasSingleSku ?: false
        )
        productCardComponentModel
    }
    // Cards are compared with ProductCardComponentModel's equals; the first of equal cards is kept
    // and order is preserved. Each contains check scans the list built so far.
    val modifiableList = mutableListOf<ProductCardComponentModel>()
    // Skip cards equal to one already added
    productCardModels?.forEach { if (!modifiableList.contains(it)) modifiableList.add(it) }

    return modifiableList
}

/**
 * Cards are appended to carouselList in place and that same list is returned; when carouselList is
 * null the built cards are dropped and null is returned. Index is the item's position in response,
 * not in carouselList.
 */
internal fun mapCriteoProductsResponse(
    response: List<CriteoItem>?,
    carouselList: MutableList<ProductCardComponentModel>?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider
): List<ProductCardComponentModel>? {
    // No duplicate check here. When productDetails is null the card still gets itemId and beacons,
    // while image, price, rating and text fields are null and the Boolean flags are false.
    response?.forEachIndexed { index, it ->
        val pillList = arrayListOf<PillBadgeComponentModel>()
        it.productDetails?.pillBadges?.forEachIndexed { pillIndex, pillBadge ->
            if (pillBadge != null) pillBadgeDataToPillBadgeComponentModelMapper(
                title = pillBadge.value ?: "",
                color = pillBadge.key ?: "",
                homeRemoteConfigProvider = homeRemoteConfigProvider,
                navUrl = pillBadge.targetUrl ?: "",
                index = pillIndex
            )?.let { pill -> pillList.add(pill) }
        }
        val memberOnly = MemberOnlyBadgeItemComponentModel()
        val productCarouselModel = ProductCardComponentModel(
            index = index,
            itemId = it.productId,
            itemNumber = it.productDetails?.itemNumber,
            pillBadgeContainerModel = PillBadgeContainerComponentModel(
                pillBadgeComponentModels = pillList
            ),
            pillBadgeRowsCompact = getPillBadgeRows(pillList = pillList, true),
            pillBadgeRowsWide = getPillBadgeRows(pillList = pillList, false),
            imageBlockComponentModel = it.productDetails?.mapImageBlogComponent(
                homeRemoteConfigProvider.getProductImageConfiguration()?.imageRecipe
            ),
            memberOnlyBadge = if (it.productDetails?.memberOnlyItemBadge == true) memberOnly else null,
            productDeliveryBadge = it.productDetails?.productDeliveryBadge ?: false,
            priceComponentModel = it.productDetails?.let { details -> mapPrice(details) },
            marketingStatement = it.productDetails?.description?.marketingStatement?.let { statement ->
                removeHtmlTags(
                    statement
                )
            },
            shortDescription = it.productDetails?.description?.shortDescription,
            reviewRatingComponentModel = it.productDetails?.mapReviewRatings(
                homeRemoteConfigProvider.getProductCarouselColors()
            ),
            url = it.productDetails?.productUrl,
            onViewBeacon = it.onViewBeacon,
            onClickBeacon = it.onClickBeacon,
            fsaProduct = it.productDetails?.fsaProduct,
            adGtmAttributesAdsType = "criteo",
            itemPrice = it.productDetails?.getPriceInfo(),
            isEcoFeeIncluded = it.productDetails?.ecoFeeIncluded ?: false,
            memberOnlyItemBadgeEnabled = it.productDetails?.memberOnlyItemBadge ?: false,
            hasSingleSku = it.productDetails?.hasSingleSku ?: false
        )
        carouselList?.add(productCarouselModel)
    }
    return carouselList
}

/**
 * A null title gives no heading; otherwise the title is the first argument and the second is null.
 */
internal fun mapHeaderComponent(headerTitle: String? = null): HeadingComponentModel? {
    return headerTitle?.let { HeadingComponentModel(it, null) }
}

/**
 * Estimates how many rows the pills take, looking at no more than the first three pills. A row is
 * added when the previous pill's length plus this one's exceeds maxWidth, with the first pill
 * compared alone. A row is also added at index 1 when there are three or more pills. Compact
 * example with "Sale"(4), "New Arrival"(11) and "Limited Time Offer"(18): index 1 adds a row for
 * the three-pill rule and index 2 adds one for 11+18>20, giving 3. Wide gives 2, since 29 is
 * within 55.
 */
internal fun getPillBadgeRows(
    pillList: ArrayList<PillBadgeComponentModel>,
    forCompact: Boolean
): Int {
    // Zero pills need zero rows and one pill needs one row, without measuring.
    if (pillList.size == 0 || pillList.size == 1) return pillList.size
    // Counts down once per pill, so the loop stops after the third pill.
    var errorBoundCount = 3
    var pillBadgeCount = 1
    var totalWidth = 0
    val maxWidth = if (forCompact) 20 else 55

    for ((index, pill) in pillList.withIndex()) {
        // Width is the character count of the pill's text, 0 when the text is null.
        val pillWidth = pill.text?.length ?: 0
        val isEvenAndHasThreeOrMoreItems = index % 2 == 1 && pillList.size >= 3
        // Both conditions sit in one OR, so a pill adds at most one row; with two or more pills
        // the result lies between 1 and 4.
        if ((totalWidth + pillWidth > maxWidth) || isEvenAndHasThreeOrMoreItems) {
            pillBadgeCount++
        }
        errorBoundCount--
        // Break on error bound count
        if (errorBoundCount == 0) break
        // Only the previous pill's width is compared with the next one
        totalWidth = pillWidth
    }
    return pillBadgeCount
}

/**
 * Builds the banner image model from this Rendering and wraps it as a CRITEO_BANNER item with the
 * given beacons and colors; every parameter defaults to null.
 */
fun Rendering.mapComDisplayBannerToSearchItemComponent(
    onViewBeacon: String? = null,
    onClickBeacon: String? = null,
    carouselColors: ProductCarouselColors? = null,
): SearchItemComponentModel {
    val criteoImageComponentModel = mapToCriteoImageComponentModel()
    return SearchItemComponentModel(
        type = ItemType.CRITEO_BANNER,
        criteoImageComponentModel = criteoImageComponentModel,
        beconModel = BeconModel(
            onViewBeacon = onViewBeacon,
            onClickBeacon = onClickBeacon
        ),
        productCarouselColors = carouselColors
    )
}
