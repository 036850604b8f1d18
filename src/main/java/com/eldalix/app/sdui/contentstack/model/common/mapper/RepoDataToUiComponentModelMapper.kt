package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRteDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetDisplayOptions
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CouponSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkDownTextRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScrollableTabRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TieredOfferCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2RepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SegmentBasedEntryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextBuilderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetStyle
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ColumnScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent
import androidx.compose.ui.Alignment
import com.eldalix.app.sdui.contentstack.model.coupon.CouponCard
import com.eldalix.app.sdui.data.model.SdUiComponentEntry
import com.eldalix.app.sdui.markdown.MarkDownTextStyleType
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TopLeftBannerModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetSdUiComponentDisplayOptions
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.CaptionModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * Builds the ad component drawn for one fixed-style ad. The image goes through the brand-folder
 * CDN rewrite; a caption that is a link (the "text/vtt" file) becomes the caption URL, any other
 * caption is shown as text.
 */
fun FixedStyleAdRepoModel.mapToAdComponent(
    scaffoldIndex: Int,
    brandFolderCdn: BrandFolderCdn? = null
): AdComponentModel = AdComponentModel(
    adIndex = adIndex,
    adMobileImage = updateBrandFolderCdn(adMobileImage, brandFolderCdn),
    imageModel = updateBrandFolderCdn(imageModel, brandFolderCdn),
    urlForLargerViewPort = updateBrandFolderCdn(urlForLargerViewPort, brandFolderCdn),
    navigationUrl = navigationUrl,
    isExternalSite = isExternalSite,
    adType = adType,
    topStripeData = topStripeData,
    bottomStripeData = bottomStripeData,
    topTextBannerData = topTextBannerData,
    bottomTextBannerData = bottomTextBannerData,
    overlayTextBlockData = overlayTextBlockData,
    adAltText = adAltText,
    useMobileImageAltText = mobileImageAltTextToggle,
    adMobileAltText = adMobileAltText,
    itemCuration = itemCuration,
    adSetStyle = adSetStyle,
    adSetHeadingTitle = adSetTitle,
    disclaimer = disclaimer,
    disclaimerMarkdown = disclaimerMarkdown,
    caption = caption?.let {
        if (it.startsWith("http")) CaptionModel(url = it) else CaptionModel(caption = it)
    },
    isSponsoredEnabled = isSponsoredEnabled,
    backgroundColor = backgroundColor,
    backgroundGradientColor1 = backgroundGradientColor1,
    backgroundGradientColor2 = backgroundGradientColor2,
    title = title,
    gradientType = gradientType,
    accupixelUrl = accupixelUrl,
    onViewBeaconUrl = onViewBeaconUrl,
    redirectBeaconUrl = redirectBeaconUrl,
    scaffoldIndex = scaffoldIndex,
    zoneId = zoneId,
    privacyToggle = privacyToggle,
    destinationURL = destinationURL,
    contentTypeUid = contentTypeUid,
    pageId = pageId,
    referenceLink = referenceLink,
    isAutoPlayEnabled = isAutoPlayEnabled,
    totalSize = totalSize,
    isVideo = isVideo,
    thumbnailUrl = updateBrandFolderCdn(thumbnailUrl, brandFolderCdn),
    aboveAndBelowTheAdStyle = aboveAndBelowTheAdStyle,
    borderColor = borderColor,
    shadowColor = shadowColor,
    borderColorType = borderColorType,
)

/**
 * Marks neighbouring ad sets (or single-item carousels) whose first ads are a SQUARE_VARIANT and
 * a HALF_AD, in either order, as a side-by-side pair: both get isPair, the first isLeftPair and
 * the second isRightPair. Pairing runs left to right and never reuses a component, so
 * [half, square, half] pairs only the first two. The flags are set on the list's own elements.
 */
fun updateComponents(components: SnapshotStateList<SdUiComponentType>) {
    val paired = mutableSetOf<Int>()
    for (index in 0 until components.size - 1) {
        if (index in paired || index + 1 in paired) continue
        val first = components[index].firstAdType()
        val second = components[index + 1].firstAdType()
        val isPair = (first == AdType.SQUARE_VARIANT && second == AdType.HALF_AD) ||
            (first == AdType.HALF_AD && second == AdType.SQUARE_VARIANT)
        if (isPair) {
            paired.add(index)
            paired.add(index + 1)
            components[index].markPair(left = true)
            components[index + 1].markPair(left = false)
        }
    }
}

private fun SdUiComponentType.firstAdType(): AdType? = when (this) {
    is AdSetAdComponentModel -> (adComponentModel.firstOrNull() as? AdComponentModel)?.adType
    is SingleItemCarouselComponentModel -> (adComponents.firstOrNull() as? AdComponentModel)?.adType
    else -> null
}

private fun SdUiComponentType.markPair(left: Boolean) {
    when (this) {
        is AdSetAdComponentModel -> {
            isPair = true
            if (left) isLeftPair = true else isRightPair = true
        }

        is SingleItemCarouselComponentModel -> {
            isPair = true
            if (left) isLeftPair = true else isRightPair = true
        }

        else -> Unit
    }
}

/**
 * The components of a page section (its rows and columns) for drawing, followed by the section's
 * global components (a search rule's own rows and columns, already mapped). A row's position is
 * the number of scaffolds before it; both sides of a column share it.
 */
fun List<ScaffoldRepoType>.mapToScaffoldComponentType(
    globalComponents: List<ScaffoldComponentType>? = null,
    brandFolderCdn: BrandFolderCdn? = null,
    supportedMimeTypes: List<String>? = null
): List<ScaffoldComponentType> {
    val components = mutableListOf<ScaffoldComponentType>()
    forEach { scaffold ->
        val position = components.size
        when (scaffold) {
            is RowScaffoldRepoModel -> components.add(
                RowComponentModel(
                    scaffold.rowComponents?.prepareSdUiComponents(position, brandFolderCdn, supportedMimeTypes)
                        ?.toMutableStateList()
                )
            )

            is ColumnScaffoldRepoModel -> components.add(
                ColumnComponentModel(
                    selectLayoutRatio = scaffold.selectLayoutRatio,
                    leftComposer = scaffold.leftComposer?.prepareSdUiComponents(position, brandFolderCdn, supportedMimeTypes)
                        ?.toMutableStateList(),
                    rightComposer = scaffold.rightComposer?.prepareSdUiComponents(position, brandFolderCdn, supportedMimeTypes)
                        ?.toMutableStateList()
                )
            )

            else -> Unit
        }
    }
    globalComponents?.let { components.addAll(it) }
    return components
}

/**
 * A search rule's section components mapped for drawing; an absent section gives an empty list.
 */
fun mapToSdUiComponentType(
    globalComponentList: List<ScaffoldRepoType>?,
    brandCdn: BrandFolderCdn?,
    multiScreenDataProvider: List<String>?
): List<ScaffoldComponentType> =
    globalComponentList.orEmpty().mapToScaffoldComponentType(null, brandCdn, multiScreenDataProvider)

/**
 * One row's or column side's contents as drawable components, in order. Fixed-style ads, ad sets
 * (ad, category and carousel styles), rich text, program cards, bullet detail cards and accordions,
 * text builders and sections, feature highlight cards (v2), segment-based entries (their default
 * entry), button sets, tiered offer cards, coupon sets, scrollable tabs and markdown text are drawn;
 * other contents have no component here and are left out. Side-by-side ad pairs are marked at the end.
 */
fun List<ScaffoldRepoContent>.prepareSdUiComponents(
    position: Int,
    brandFolderCdn: BrandFolderCdn? = null,
    supportedMimeTypes: List<String>? = null
): List<SdUiComponentType> {
    val components = mutableListOf<SdUiComponentType>()
    forEach { content ->
        when (content) {
            is FixedStyleAdRepoModel -> components.add(content.mapToAdComponent(position, brandFolderCdn))
            is AdSetRepoModel -> content.mapToAdSetComponent(position, brandFolderCdn)?.let { components.add(it) }
            is CustomRteDto -> components.add(
                HtmlMarkdownComponentModel(
                    title = content.uid,
                    adType = content.componentSizeDto?.adType,
                    aspectRatio = content.componentSizeDto?.defaultAspectRatio.toAspectRatio(),
                    htmlMarkdown = content.richTextEditor
                )
            )
            is ProgramCardRteDto -> components.add(
                content.mapToProgramCardComponentModel(position, brandFolderCdn, supportedMimeTypes)
            )
            is BulletDetailAccordionRepoModel -> components.add(content.mapToBulletDetailAccordionComponentModel(position, brandFolderCdn))
            is BulletDetailCardRepoModel -> components.add(content.mapToBulletDetailCardComponent(position, brandFolderCdn))
            is TextBuilderRepoModel -> components.add(content.mapToTextBuilderComponentModel(position, brandFolderCdn))
            is TextSectionRepoModel -> components.add(content.mapToTextSectionComponentModel(position))
            is FeatureHighlightCardV2RepoModel -> components.add(content.mapToFeatureHighlightCardV2Component(position, brandFolderCdn))
            is SegmentBasedEntryRepoModel -> components.add(content.mapToSegmentBasedComponentModel(null, position, brandFolderCdn))
            is ButtonSetRepoModel -> components.add(content.mapToButtonSetComponentModel())
            is TieredOfferCardRepoModel -> components.add(content.mapToTieredOfferCardComponentModel(position, brandFolderCdn))
            is CouponSetRepoModel -> components.add(content.mapToCouponCardComponentModel(position))
            is ScrollableTabRepoModel -> components.add(content.mapToScrollableTabModel(position, brandFolderCdn))
            is MarkDownTextRepoModel -> content.markDownText?.let {
                components.add(MarkdownTextComponentModel(text = it, style = MarkDownTextStyleType.NormalTextStyleType))
            }
            else -> Unit
        }
    }
    val stateList = components.toMutableStateList()
    updateComponents(stateList)
    return stateList
}

/** "16:9" or "1.5" as a width-to-height ratio; anything else gives 1. */
private fun String?.toAspectRatio(): Float {
    val value = this ?: return 1.0f
    val parts = value.split(":", "/")
    val ratio = if (parts.size == 2) {
        val width = parts[0].trim().toFloatOrNull()
        val height = parts[1].trim().toFloatOrNull()
        if (width != null && height != null && height != 0f) width / height else null
    } else {
        value.trim().toFloatOrNull()
    }
    return ratio?.takeIf { it > 0f } ?: 1.0f
}

/**
 * An ad set as drawn: category sets become a category strip, rotating ad sets a single-item or
 * multi-item carousel, static ad sets an ad set; the set's fixed-style ads are its ads. Product
 * and Criteo sets an empty product carousel, filled from the product and ad services later.
 */
private fun AdSetRepoModel.mapToAdSetComponent(
    position: Int,
    brandFolderCdn: BrandFolderCdn?
): SdUiComponentType? {
    val header = HeadingComponentModel(displayTitle, navigationUrl, isExternalSite)
    val ads: List<SdUiComponentType> = items.orEmpty()
        .filterIsInstance<FixedStyleAdRepoModel>()
        .map { ad ->
            ad.itemCuration = ad.itemCuration ?: itemCuration
            ad.adSetStyle = ad.adSetStyle ?: adSetStyle.name
            ad.adSetTitle = ad.adSetTitle ?: adSetHeadingTitle
            ad.mapToAdComponent(position, brandFolderCdn)
        }
    val categories = items.orEmpty().filterIsInstance<CategoryRepoModel>()
    return when {
        // As nativehome's mapper adds them: an empty product carousel that the BFF's curated, Adobe and Criteo
        // responses fill (by its uid, an Adobe set's mBox id, and its Criteo placement name).
        itemType == "product" || itemCuration == "criteo" -> ProductMultiItemCarouselComponentModel(
            productMultiItemIndex = position,
            adSetStyle = adSetStyle.name,
            adSetHeading = adSetHeadingTitle,
            adSetHeadingComponentData = header,
            itemCuration = itemCuration,
            criteoPlacementName = criteoPlacementName,
            // As nativehome's updateAdobeAdSetRepoModelUidWithMBoxId: an Adobe set's uid is its mBox id ("" without one).
            uid = if (itemCuration == "adobe") mBoxId.orEmpty() else uid,
            title = title,
            isCompact = isCompact,
        )
        // As nativehome's isFrequentlyViewedCategory: an Adobe category set shows the visitor's frequently viewed
        // categories, filled by its mBox id (the BFF's ADOBE_FREQUENTLY_VIEWED_CATEGORY responses).
        (categories.isNotEmpty() || itemType == "category") && itemCuration == "adobe" -> FrequentlyViewedCategoriesComponentModel(
            header, mBox = mBoxId, itemCuration = itemCuration, adSetRotatingOptions = adSetRotatingOptions,
        )
        categories.isNotEmpty() || itemType == "category" -> AdSetCategoryComponentModel(
            adSetIndex = position,
            title = title,
            itemCuration = itemCuration,
            seeAllText = displayTitle,
            seeAllUrl = navigationUrl,
            isExternalSite = isExternalSite,
            customBackgroundEnabled = customBackgroundEnabled,
            adSetRotatingOptions = adSetRotatingOptions,
            adSetStaticOptions = adSetStaticOptions,
            enableAutoPlay = enableAutoplay,
            bgColor = backgroundColor,
            zoneId = zoneId,
            titleBgColor = titleBackgroundColor,
            bodyBgColor = bodyBackgroundColor,
            displayOptions = when (adSetDisplayOptions) {
                AdSetDisplayOptions.Left -> AdSetSdUiComponentDisplayOptions.Left
                AdSetDisplayOptions.Right -> AdSetSdUiComponentDisplayOptions.Right
                else -> AdSetSdUiComponentDisplayOptions.Center
            },
            categoryItems = categories.mapIndexed { index, category ->
                AdSetCategoryItemComponentModel(
                    scaffoldIndex = index,
                    categoryTitle = category.title,
                    categorySubTitle = category.subTitle,
                    itemCuration = category.itemCuration,
                    foregroundImageUrl = updateBrandFolderCdn(category.url, brandFolderCdn),
                    navigationUrl = category.navigationUrl,
                    isExternalSite = category.isExternalSite,
                    openAsPopup = category.openAsPopup,
                    adSetStyle = category.adSetStyle,
                    adStyleHeaderTitle = category.adStyleHeaderTitle,
                    privacyToggle = category.privacyToggle,
                    zoneId = zoneId,
                    contentTypeUid = category.contentTypeUid,
                    pageId = category.pageId,
                    referenceLink = category.referenceLink,
                    adSetCategoryRotatingOptions = adSetRotatingOptions,
                    parentAdSetIndex = position,
                    imageFormFactor = category.imageFormFactor,
                    contentPlacementType = category.contentPlacementType
                )
            },
            adSetStyle = adSetStyle.name,
            adSetHeaderTitle = adSetHeadingTitle,
            privacyToggle = privacyToggle,
            destinationUrl = destinationURL,
            contentTypeUid = contentTypeUid,
            pageId = pageId,
            referenceLink = referenceLink
        )
        adSetStyle == AdSetStyle.ROTATING && multiItemCarousel == true -> AdMultiItemCarouselComponentModel(
            isAutoPlayEnabled = enableAutoplay == true,
            header = header,
            adSetStyle = adSetStyle.name,
            adSetHeading = adSetHeadingTitle,
            adComponentModel = ads,
            title = title,
            itemCuration = itemCuration,
            zoneId = zoneId,
            destinationUrl = destinationURL,
            contentTypeUid = contentTypeUid,
            pageId = pageId,
            referenceLink = referenceLink,
            customBackgroundEnabled = customBackgroundEnabled,
            titleBgColor = titleBackgroundColor,
            bodyBgColor = bodyBackgroundColor,
            titleBgTransparency = titleBackgroundColorTransparency,
            bodyBgTransparency = bodyBackgroundColorTransparency
        )
        adSetStyle == AdSetStyle.ROTATING -> SingleItemCarouselComponentModel(
            header = header,
            isAutoPlayEnabled = enableAutoplay == true,
            adComponents = ads,
            itemCuration = itemCuration,
            zoneId = zoneId,
            contentTypeUid = contentTypeUid,
            pageId = pageId,
            referenceLink = referenceLink,
            customBackgroundEnabled = customBackgroundEnabled,
            titleBgColor = titleBackgroundColor,
            bodyBgColor = bodyBackgroundColor,
            titleBgTransparency = titleBackgroundColorTransparency,
            bodyBgTransparency = bodyBackgroundColorTransparency
        )
        else -> AdSetAdComponentModel(
            header = header,
            adSetComponentIndex = position,
            adComponentModel = ads,
            itemCuration = itemCuration,
            adSetStyle = adSetStyle.name,
            adSetHeading = adSetHeadingTitle,
            zoneId = zoneId,
            mBoxId = mBoxId,
            title = title,
            privacyToggle = privacyToggle,
            destinationUrl = destinationURL,
            contentTypeUid = contentTypeUid,
            pageId = pageId,
            referenceLink = referenceLink,
            topStripeData = topStripeData,
            bottomStripeData = bottomStripeData,
            customBackgroundEnabled = customBackgroundEnabled,
            titleBgColor = titleBackgroundColor,
            bodyBgColor = bodyBackgroundColor,
            titleBgTransparency = titleBackgroundColorTransparency,
            bodyBgTransparency = bodyBackgroundColorTransparency
        )
    }
}

/** A button set as drawn: the same fields, each button as a button component. */
private fun ButtonSetRepoModel.mapToButtonSetComponentModel() = ButtonSetComponentModel(
    uId = uId,
    isInprogress = isInprogress,
    textColor = textColor,
    enableDynamicButtonSetBasedOnSearchResult = enableDynamicButtonSetBasedOnSearchResult,
    backgroundColor = backgroundColor,
    backgroundGradientColor1 = backgroundGradientColor1,
    backgroundGradientColor2 = backgroundGradientColor2,
    gradientType = gradientType,
    buttonsList = buttonsList?.map { button ->
        ButtonComponentModel(
            title = button.title,
            url = button.url,
            isExternalSite = button.isExternalSite,
            isThirdPartyTrackingDisabled = button.isThirdPartyTrackingDisabled,
            metadata = button.metadata,
            contentTypeUid = button.contentTypeUid,
            pageId = button.pageId,
            referenceLink = button.referenceLink
        )
    },
    sectionHeadingComponentModel = sectionHeadingComponentModel,
    contentTypeUid = contentTypeUid,
    pageId = pageId,
    referenceLink = referenceLink
)

/**
 * A tiered offer card as drawn: its content and configuration as they are, its banner ads and the
 * top-left banner's ads as ad components (the banner's alignment as a vertical alignment).
 */
private fun TieredOfferCardRepoModel.mapToTieredOfferCardComponentModel(
    position: Int,
    brandFolderCdn: BrandFolderCdn?
) = TieredOfferCardComponentModel(
    scaffoldPosition = position,
    title = title,
    tieredOfferCardContentModel = tieredOfferCardContentModel,
    tieredOfferCardConfigModel = tieredOfferCardConfigModel,
    cardLink = cardLink,
    adComponentModel = fixedAdStyleRepoModel.orEmpty().map { it.mapToAdComponent(position, brandFolderCdn) },
    privacyToggle = privacyToggle,
    topLeftBannerModel = topLeftBannerRepoModel?.let { banner ->
        TopLeftBannerModel(
            bannerImageAlignment = when (banner.bannerImageAlignment) {
                BannerImageAlignment.MIDDLE -> Alignment.CenterVertically
                BannerImageAlignment.BOTTOM -> Alignment.Bottom
                else -> Alignment.Top
            },
            adComponentModel = banner.fixedAdStyleRepoModel.orEmpty().map { it.mapToAdComponent(position, brandFolderCdn) }
        )
    }
)

/**
 * A coupon set as drawn (the offers page shows its heading, then its cards): each coupon of the
 * set as a coupon card, keyed by its entry uid (the clipped-offer key).
 */
private fun CouponSetRepoModel.mapToCouponCardComponentModel(position: Int) = CouponCardComponentModel(
    rowIndex = position,
    contentTypeId = contentTypeId,
    couponCard = couponCard.orEmpty().map { it.mapToCouponCardModel(shouldSortAlphabetically) },
    couponSetTitle = couponSetTitle,
    textColor = textColor,
    backgroundColor = backgroundColor,
    backgroundGradientColor = backgroundGradientColor,
    backgroundGradientStyle = backgroundGradientStyle,
    locale = locale,
    publishDetails = publishDetails,
    title = title,
    uid = uid,
    url = url,
    shouldSortAlphabetically = shouldSortAlphabetically
)

private fun CouponCard.mapToCouponCardModel(shouldSortAlphabetically: Boolean?) = CouponCardModel(
    itemNumbers = item_numbers,
    productImage = product_image,
    productImageAltText = product_image_alt_text,
    couponLink = coupon_link,
    couponType = coupon_type,
    offerDescription = offer_description,
    offerDetails = offer_details,
    offerTerms = offer_terms,
    pricesOff = prices_off?.map { it.mapToPricesAndPercentagesModel() },
    privacyToggle = privacy_toggle,
    productFeatures = product_features,
    searchTerm = search_term,
    shipping = shipping,
    validDatesOverride = valid_dates_override,
    warehouseOnly = warehouse_only,
    applicability = applicability,
    yourCost = your_cost,
    uid = _metadata?.uid,
    shouldSortAlphabetically = shouldSortAlphabetically
)

/**
 * A tab section as drawn: one tab per titled block (fixed-style ads, then third-party and costco
 * ad sets), each with its contents mapped as a row's.
 */
private fun ScrollableTabRepoModel.mapToScrollableTabModel(
    position: Int,
    brandFolderCdn: BrandFolderCdn?
) = ScrollableTabModel(
    header_title = header_title,
    tab_composer = (fixedAdStyleRepoModel.orEmpty() + adSetThirdPartyRepoModel.orEmpty() + adSetCostcoRepoModel.orEmpty())
        .map { (tabTitle, contents) -> SdUiComponentEntry(tabTitle, contents.prepareSdUiComponents(position, brandFolderCdn)) }
)
