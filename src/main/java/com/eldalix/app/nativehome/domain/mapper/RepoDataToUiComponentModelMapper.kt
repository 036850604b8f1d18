/*
 * Turns the home screen repository model into the UI component models that the screen renders.
 * mapToHomeScreenModel walks the top-level scaffolds and hands each composer list to
 * prepareSdUiComponents, along with a scaffold position taken from how many components exist so
 * far. prepareSdUiComponents wraps runs of same-type fixed-style ads in ad sets. It then maps
 * every item to a component by its content type, item type, curation and ad set style. Last,
 * updateComponents flags adjacent square/half ad components as side-by-side pairs. Several steps
 * change their inputs in place: uid and contentTypeUid are rewritten on AdSetRepoModel, and pair
 * flags are set on the built components.
 */
package com.eldalix.app.nativehome.domain.mapper

import androidx.compose.runtime.toMutableStateList
import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.ColumnComponentModel
import com.eldalix.app.nativehome.RowComponentModel
import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.data.repository.model.AdSetDisplayOptions
import com.eldalix.app.nativehome.data.repository.model.AdSetRepoContentType
import com.eldalix.app.nativehome.data.repository.model.AdSetRepoModel
import com.eldalix.app.nativehome.data.repository.model.AdSetStyle
import com.eldalix.app.nativehome.data.repository.model.AnnouncementAdRepoContentType
import com.eldalix.app.nativehome.data.repository.model.AnnouncementAdRepoModel
import com.eldalix.app.nativehome.data.repository.model.CategoryContentType
import com.eldalix.app.nativehome.data.repository.model.CategoryRepoModel
import com.eldalix.app.nativehome.data.repository.model.ColumnScaffoldRepoModel
import com.eldalix.app.nativehome.data.repository.model.CustomRteDto
import com.eldalix.app.nativehome.data.repository.model.CustomRteType
import com.eldalix.app.nativehome.data.repository.model.FeatureHighlightCardRepoModel
import com.eldalix.app.nativehome.data.repository.model.FixedStyleAdRepoContentType
import com.eldalix.app.nativehome.data.repository.model.FixedStyleAdRepoModel
import com.eldalix.app.nativehome.data.repository.model.HomeScreenRepoModel
import com.eldalix.app.nativehome.data.repository.model.RowScaffoldRepoModel
import com.eldalix.app.nativehome.data.repository.model.ScaffoldRepoContent
import com.eldalix.app.nativehome.data.repository.model.SplitScaffoldRepoType
import com.eldalix.app.nativehome.data.repository.model.StripScaffoldRepoType
import com.eldalix.app.nativehome.domain.HomeScreenModel
import com.eldalix.app.nativehome.presentation.component.model.ImageBlockComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.CaptionModel
import com.eldalix.app.nativehome.presentation.component.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.category.AdSetSdUiComponentDisplayOptions
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.ButtonComponent
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.ContainerComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.FeatureHighLightAdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.FeatureHighlightComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.FeatureIconBlock
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.component.model.category.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle

/**
 * Builds the rotating single-ad carousel for an "ad" item type when multiItemCarousel is not true.
 * adSetAd holds the AdComponentModels already mapped from the ad set's items. The Boolean result
 * is the one MutableList.add returns; the caller ignores it.
 */
private fun addAd(
    list: MutableList<SdUiComponentType>,
    adSetRepoModel: AdSetRepoModel,
    adSetAd: List<SdUiComponentType>
): Boolean {
    // A null enableAutoplay counts as false. No scaffold position is passed here, unlike the
    // product and static ad set components.
    return list.add(
        SingleItemCarouselComponentModel(
            heading = HeadingComponentModel(
                displayTitle = adSetRepoModel.displayTitle,
                navigationUrl = adSetRepoModel.navigationUrl,
                isExternalSite = adSetRepoModel.isExternalSite
            ),
            isAutoPlay = adSetRepoModel.enableAutoplay ?: false,
            adComponents = adSetAd,
            itemCuration = adSetRepoModel.itemCuration,
            zoneId = adSetRepoModel.zoneId
        )
    )
}

/**
 * Used only by the rotating "category" branch, which passes the same AdSetRepoModel as both
 * arguments: items come from the first and the header and style fields from the second. Every item
 * must be a CategoryRepoModel, or the cast throws ClassCastException.
 */
private fun addCategory(
    list: MutableList<SdUiComponentType>,
    scaffoldRepoContent: AdSetRepoModel,
    adSetRepoModel: AdSetRepoModel
) {
    // The component is created with scaffold position 0 and filled through mutable properties in
    // the apply block below. The static category branch instead builds it with its constructor and
    // the real scaffoldPosition.
    val adSetCategoryComponentModel = AdSetCategoryComponentModel(scaffoldPosition = 0)
    val categoryItems = arrayListOf<AdSetCategoryItemComponentModel>()
    // Each category item's position is its index in the ad set, so three items get 0, 1 and 2.
    // Null items add nothing, which leaves an ad set with an empty categoryItems list.
    scaffoldRepoContent.items?.forEachIndexed { index, it ->
        val categoryRepoModel = it as CategoryRepoModel
        categoryItems.add(
            categoryRepoModel.mapToCategoryComponent(
                index,
                categoryRepoModel.privacyToggle
            )
        )
    }
    adSetCategoryComponentModel.apply {
        seeAllUrl = adSetRepoModel.navigationUrl
        externalSite = adSetRepoModel.isExternalSite
        title = adSetRepoModel.displayTitle
        adSetStyle = adSetRepoModel.adSetStyle.name
        adSetHeaderTitle = adSetRepoModel.adSetHeadingTitle
        itemCuration = adSetRepoModel.itemCuration
        bgColor = adSetRepoModel.backgroundColor
        titleBgColor = adSetRepoModel.titleBackgroundColor
        bodyBgColor = adSetRepoModel.bodyBackgroundColor
        customBackgroundEnabled = adSetRepoModel.customBackgroundEnabled
        adSetRotatingOptions = adSetRepoModel.adSetRotatingOptions
        enableAutoPlay = adSetRepoModel.enableAutoplay
        // Only Left and Right keep their side; a null value or any other option centres the
        // content.
        displayOptions = when (adSetRepoModel.adSetDisplayOptions) {
            AdSetDisplayOptions.Left -> AdSetSdUiComponentDisplayOptions.Left
            AdSetDisplayOptions.Right -> AdSetSdUiComponentDisplayOptions.Right
            else -> AdSetSdUiComponentDisplayOptions.Center
        }
        this.categoryItems = categoryItems
        this.privacyToggle = adSetRepoModel.privacyToggle
        this.zoneId = adSetRepoModel.zoneId
    }
    list.add(adSetCategoryComponentModel)
}

/**
 * Used for ad sets whose item type is "product" or whose curation is "criteo". The heading is
 * built from the display title, navigation URL and external-site flag. The remaining constructor
 * slots get null or false, except for the values read above.
 */
private fun addProduct(
    list: MutableList<SdUiComponentType>,
    adSetRepoModel: AdSetRepoModel,
    scaffoldPosition: Int
): Boolean {
    val adSetStyle = adSetRepoModel.adSetStyle.name
    val adSetHeaderTitle = adSetRepoModel.adSetHeadingTitle
    val adSetUid = adSetRepoModel.uid
    val adSetTitle = adSetRepoModel.title
    val itemCuration = adSetRepoModel.itemCuration
    val criteoPlacementName = adSetRepoModel.criteoPlacementName
    val heading = HeadingComponentModel(
        adSetRepoModel.displayTitle,
        adSetRepoModel.navigationUrl,
        adSetRepoModel.isExternalSite
    )
    val isCompactEnabled = adSetRepoModel.isCompact
    // Arguments are positional, so their order must follow the
    // ProductMultiItemCarouselComponentModel constructor exactly.
    return list.add(
        ProductMultiItemCarouselComponentModel(
            scaffoldPosition,
            adSetStyle,
            adSetHeaderTitle,
            heading,
            null,
            itemCuration,
            criteoPlacementName,
            adSetUid,
            adSetTitle,
            null,
            null,
            false,
            null,
            isCompactEnabled
        )
    )
}

/**
 * True only when itemType is exactly "category". A null itemType gives false.
 */
private fun isAdSetCategory(adSetRepoModel: AdSetRepoModel) =
    (adSetRepoModel.itemType != null && adSetRepoModel.itemType == "category")

/**
 * A category ad set with "adobe" curation is drawn as a frequently viewed categories component
 * rather than from its stored items.
 */
private fun isFrequentlyViewedCategory(adSetRepoModel: AdSetRepoModel) =
    isAdSetCategory(adSetRepoModel) && (adSetRepoModel.itemCuration != null && adSetRepoModel.itemCuration == "adobe")


/**
 * Copies the ad's fields into an AdComponentModel in constructor order. It wraps the caption in a
 * CaptionModel and adds the scaffold position of the composer that holds the ad. It is used both
 * for bare fixed-style ads and for ads nested inside ad sets.
 */
fun FixedStyleAdRepoModel.mapToAdComponent(
    scaffoldPosition: Int
): AdComponentModel {
    return AdComponentModel(
        adIndex,
        adMobileImage,
        imageModel,
        urlForLargerViewPort,
        navigationUrl,
        isExternalSite,
        adType,
        topStripeData,
        bottomStripeData,
        topTextBannerData,
        bottomTextBannerData,
        overlayTextBlockData,
        adAltText,
        mobileImageAltTextToggle,
        adMobileAltText,
        itemCuration,
        adSetStyle,
        adSetTitle,
        disclaimer,
        CaptionModel(
            caption = caption
        ),
        isSponsoredEnabled,
        backgroundColor,
        backgroundGradientColor1,
        backgroundGradientColor2,
        title,
        gradientType,
        accupixelUrl,
        onViewBeaconUrl,
        redirectBeaconUrl,
        scaffoldPosition,
        privacyToggle
    )
}

/**
 * A null receiver yields null. The component gets no scaffold position, and the navigation URL
 * doubles as ctaTxt and as the heading's link. Its heading omits isExternalSite, so that value
 * falls back to the HeadingComponentModel default.
 */
fun AnnouncementAdRepoModel?.mapToAnnouncementAdForHomeScreenComponentModel(
    itemCuration: String?
) = this?.let { repo ->
    AnnouncementAdComponentModel(
        title = repo.title,
        desc = repo.text,
        textColor = repo.textColor,
        bgColor = repo.bgColor,
        ctaTxt = repo.navigationUrl,
        isExternalSiteRedirection = repo.isExternalSite,
        scaffoldPosition = null,
        heading = HeadingComponentModel(displayTitle = repo.displayTitle, navigationUrl = repo.navigationUrl),
        itemCuration = itemCuration,
        privacyToggle = repo.privacyToggle
    )
}

/**
 * The position comes from the caller; both category paths in this file pass the item's index in
 * its ad set. The privacy toggle is passed explicitly even though callers pass the item's own
 * toggle.
 */
fun CategoryRepoModel.mapToCategoryComponent(
    scafoldIndex: Int,
    privacyToggle: PrivacyToggle?
): AdSetCategoryItemComponentModel {
    return AdSetCategoryItemComponentModel(
        scaffoldPosition = scafoldIndex,
        title = title,
        itemCuration = itemCuration,
        url = url,
        navigationUrl = navigationUrl,
        isExternalSite = isExternalSite,
        privacyToggle = privacyToggle
    )
}

/**
 * Every position set here is scaffoldPosition + 1: the card, its button and each icon block. A
 * card in a composer at position 2 therefore reports 3. The button exists only when buttonText is
 * neither null nor empty. The card heading is rebuilt three times from the same display title, URL
 * and external-site values.
 */
fun FeatureHighlightCardRepoModel.mapToFeatureHighlightAdComponent(
    scaffoldPosition: Int,
    itemCuration: String?
): FeatureHighLightAdComponentModel {
    return FeatureHighLightAdComponentModel(
        imageBlockComponentModel = ImageBlockComponentModel(url = imageUrl, altText = altText),
        featureClickIcon = ImageBlockComponentModel(url = overlayIcon),
        featureIconBlocks = mapToFeatureIconBlocksWithAnalyticsInfo(
            featureIconBlocks,
            scaffoldPosition + 1,
            itemCuration,
            HeadingComponentModel(
                displayTitle = displayTitle,
                navigationUrl = navigationUrl,
                isExternalSite = isExternalSite
            ),
            analyticsTitle
        ),
        title = title,
        heading = HeadingComponentModel(
            displayTitle = displayTitle,
            navigationUrl = navigationUrl,
            isExternalSite = isExternalSite
        ),
        caption = featureCaption,
        hideFeatureIcons = hideFeatureIcons,
        buttonText = if (buttonText.isNullOrEmpty()) null else ButtonComponent(
            scaffoldPosition + 1,
            itemCuration,
            title = title,
            heading = HeadingComponentModel(
                displayTitle = displayTitle,
                navigationUrl = navigationUrl,
                isExternalSite = isExternalSite
            ),
            buttonTxt = buttonText,
            buttonBgColor = buttonBgColor,
            buttonTextColor = buttonColor,
            buttonLink = buttonNavUrl,
            isButtonLinkExternal = isExternalSiteButton,
            privacyToggle = privacyToggle,
            analyticsTitle = analyticsTitle
        ),
        container = ContainerComponentModel(
            textColor = containerTextColor,
            bgColor = containerBgColor
        ),
        scaffoldPosition = scaffoldPosition + 1,
        itemCuration = itemCuration,
        privacyToggle = privacyToggle
    )
}

/**
 * Copies one icon block but overwrites its row, curation, heading and analytics title with the
 * card-level values, so analytics for each icon can be traced to the card that holds it.
 */
private fun mapToFeatureIconBlockWithAnalyticsInfo(
    featureIconBlock: FeatureIconBlock,
    row: Int?,
    itemCuration: String?,
    header: HeadingComponentModel,
    analyticsTitle: String?
) = with(featureIconBlock) {
    FeatureIconBlock(
        row = row,
        itemCuration = itemCuration,
        heading = header,
        icon = icon,
        title = title,
        navigationUrl = navigationUrl,
        isExternalSite = isExternalSite,
        analyticsTitle = analyticsTitle
    )
}


/**
 * A null block list stays null. Otherwise each block is copied in order into a new ArrayList, and
 * an empty list gives an empty list.
 */
private fun mapToFeatureIconBlocksWithAnalyticsInfo(
    featureIconBlocks: List<FeatureIconBlock>?,
    row: Int?,
    itemCuration: String?,
    header: HeadingComponentModel,
    analyticsTitle: String?
) =
    featureIconBlocks?.let { ArrayList<FeatureIconBlock>().apply { it.forEach { add(mapToFeatureIconBlockWithAnalyticsInfo(it, row, itemCuration, header, analyticsTitle)) } } }

/**
 * Only strip and split scaffolds produce output; any other component type is skipped. Each
 * scaffold adds exactly one entry, so sdUiComponentTypes.size at each step equals the number of
 * scaffolds handled before it.
 */
fun HomeScreenRepoModel.mapToHomeScreenModel(): HomeScreenModel {
    var sdUiComponentTypes = arrayListOf<SdUiComponentType>()
    // A null components list gives a HomeScreenModel with an empty component list.
    if (components != null) {
        for (component in components!!) {
            when (component) {
                is StripScaffoldRepoType -> {
                    // A strip scaffold is assumed to be a RowScaffoldRepoModel; any other
                    // implementation throws ClassCastException here.
                    val rowScaffoldModel =
                        component as RowScaffoldRepoModel
                    // Row content is numbered from one: a row that is the third scaffold sees size
                    // 2 and passes position 3. Null rowComponents gives a RowComponentModel with
                    // null content rather than an empty list.
                    val rowScaffoldModels = if (rowScaffoldModel.rowComponents != null) ArrayList(
                        rowScaffoldModel.rowComponents!!.prepareSdUiComponents(sdUiComponentTypes.size + 1)
                    ).toMutableStateList() else null
                    sdUiComponentTypes.add(RowComponentModel(rowScaffoldModels))
                }

                is SplitScaffoldRepoType -> {
                    val columnScaffoldModel =
                        component as ColumnScaffoldRepoModel
                    // Both column sides receive the same position, the current size without the +
                    // 1 used for rows. A split scaffold that comes first therefore gets position
                    // 0, while a leading row would get 1. A null side stays null.
                    val leftComposersScaffoldModels =
                        if (columnScaffoldModel.leftComposer != null) ArrayList(
                            columnScaffoldModel.leftComposer!!.prepareSdUiComponents(
                                sdUiComponentTypes.size
                            )
                        ).toMutableStateList() else null
                    val rightComposerScaffoldModels =
                        if (columnScaffoldModel.rightComposer != null) ArrayList(
                            columnScaffoldModel.rightComposer!!.prepareSdUiComponents(
                                sdUiComponentTypes.size
                            )
                        ).toMutableStateList() else null
                    sdUiComponentTypes.add(
                        ColumnComponentModel(
                            columnScaffoldModel.selectLayoutRatio,
                            leftComposersScaffoldModels,
                            rightComposerScaffoldModels
                        )
                    )

                }
            }
        }
    }
    // The list is turned into a Compose snapshot state list so later changes to it can be observed
    // by the UI.
    return HomeScreenModel(componentList = sdUiComponentTypes.toMutableStateList())

}

/**
 * Every component built from this list shares the given scaffold position; only feature highlight
 * cards add one, and category items use their index. Announcement ads and bare category content
 * add nothing to the result.
 */
fun List<ScaffoldRepoContent>.prepareSdUiComponents(
    scaffoldPosition: Int
): List<SdUiComponentType> {
    val components = mutableListOf<SdUiComponentType>()

    // group consecutive fixed style ads of the same type into ad sets; other content is kept as is.
    val updatedResponses = updateAdSets(this)

    // Bare fixed-style ads and ads with a null adType can still reach the first branch, because a
    // group is wrapped only when its first element is a fixed-style ad.
    for (repo in updatedResponses) {
        when (repo) {
            is FixedStyleAdRepoContentType -> {
                components.add((repo as FixedStyleAdRepoModel).mapToAdComponent(scaffoldPosition))
            }

            is AnnouncementAdRepoContentType -> {
                // no-op
            }

            is AdSetRepoContentType -> {
                // Despite the name, this list gathers both plain ad components and feature
                // highlight cards from the ad set's items. The chosen branch below decides which
                // component receives it.
                val featuredHighlightCardModels = arrayListOf<SdUiComponentType>()
                val adSetRepoModel = repo as AdSetRepoModel
                // Category ad sets skip this loop, because their items are mapped later as
                // category items. Items that are neither fixed-style ads nor feature highlight
                // cards are dropped.
                if (!isAdSetCategory(adSetRepoModel)) {
                    adSetRepoModel.items?.forEach { repoModel ->
                        if (repoModel is FixedStyleAdRepoModel) {
                            featuredHighlightCardModels.add(
                                repoModel.mapToAdComponent(
                                    scaffoldPosition
                                )
                            )
                        } else if (repoModel is FeatureHighlightCardRepoModel) {
                            // The repository model is changed in place. A single feature highlight
                            // card among the items sends the whole ad set to the
                            // FeatureHighlightComponentModel branch when its style is STATIC.
                            adSetRepoModel.contentTypeUid = "feature_highlight_card"
                            featuredHighlightCardModels.add(
                                repoModel.mapToFeatureHighlightAdComponent(
                                    scaffoldPosition,
                                    adSetRepoModel.itemCuration
                                )
                            )
                        }
                    }
                }
                // The product check comes before the style switch, so a "criteo" curated ad set
                // becomes a product carousel whatever its item type or style. The ad components
                // gathered above are then discarded.
                if ((adSetRepoModel.itemType == "product"
                            || adSetRepoModel.itemCuration == "criteo")
                ) {
                    // This must run before addProduct, which reads uid as the adSetUid for the
                    // product carousel.
                    updateAdobeAdSetRepoModelUidWithMBoxId(adSetRepoModel)
                    addProduct(components, adSetRepoModel, scaffoldPosition)
                } else {
                    // In the STATIC case the checks are ordered. Frequently viewed is tested
                    // before the general category case because every frequently viewed set is also
                    // a category set.
                    when (adSetRepoModel.adSetStyle) {
                        AdSetStyle.STATIC -> {
                            if (isFrequentlyViewedCategory(adSetRepoModel)) {
                                // In the static path the uid is passed unchanged. The rotating
                                // path rewrites it for "adobe" curation before the same component
                                // is built.
                                FrequentlyViewedCategoriesComponentModel(
                                    heading = HeadingComponentModel(
                                        displayTitle = adSetRepoModel.displayTitle,
                                        navigationUrl = adSetRepoModel.navigationUrl,
                                        isExternalSite = adSetRepoModel.isExternalSite
                                    ),
                                    adSetUid = adSetRepoModel.uid,
                                    itemCuration = adSetRepoModel.itemCuration,
                                    adSetRotatingOptions = adSetRepoModel.adSetRotatingOptions
                                ).also {
                                    components.add(it)
                                }
                            } else if (isAdSetCategory(adSetRepoModel)) {
                                val categoryItems =
                                    arrayListOf<AdSetCategoryItemComponentModel>()
                                // Items must all be CategoryRepoModel here as well; each one's
                                // position is its index within the set.
                                adSetRepoModel.items?.forEachIndexed { index, content ->
                                    val categoryRepoModel = content as CategoryRepoModel
                                    categoryItems.add(
                                        categoryRepoModel.mapToCategoryComponent(
                                            index,
                                            categoryRepoModel.privacyToggle
                                        )
                                    )
                                }
                                // Unlike addCategory, this passes the ad set title as label and
                                // the composer's real scaffoldPosition. It does not set title or
                                // the nested enableAutoPlay default.
                                val adSetCategoryComponentModel =
                                    AdSetCategoryComponentModel(
                                        label = adSetRepoModel.title,
                                        itemCuration = adSetRepoModel.itemCuration,
                                        seeAllUrl = adSetRepoModel.navigationUrl,
                                        externalSite = adSetRepoModel.isExternalSite,
                                        customBackgroundEnabled = adSetRepoModel.customBackgroundEnabled,
                                        adSetRotatingOptions = adSetRepoModel.adSetRotatingOptions,
                                        enableAutoPlay = adSetRepoModel.enableAutoplay,
                                        bgColor = adSetRepoModel.backgroundColor,
                                        titleBgColor = adSetRepoModel.titleBackgroundColor,
                                        bodyBgColor = adSetRepoModel.bodyBackgroundColor,
                                        displayOptions = when (adSetRepoModel.adSetDisplayOptions) {
                                            AdSetDisplayOptions.Left -> AdSetSdUiComponentDisplayOptions.Left
                                            AdSetDisplayOptions.Right -> AdSetSdUiComponentDisplayOptions.Right
                                            else -> AdSetSdUiComponentDisplayOptions.Center
                                        },
                                        categoryItems = categoryItems,
                                        adSetStyle = adSetRepoModel.adSetStyle.name,
                                        adSetHeaderTitle = adSetRepoModel.adSetHeadingTitle,
                                        scaffoldPosition = scaffoldPosition,
                                        zoneId = adSetRepoModel.zoneId,
                                        privacyToggle = adSetRepoModel.privacyToggle
                                    )
                                components.add(adSetCategoryComponentModel)
                            } else if (adSetRepoModel.contentTypeUid == "feature_highlight_card") {
                                // The cards were mapped in the loop above. Plain ad items mixed
                                // into the same set are included in this list too.
                                components.add(
                                    FeatureHighlightComponentModel(
                                        model = featuredHighlightCardModels
                                    )
                                )
                            } else {
                                // The component's adSetUid comes from mBoxId, not from uid, so
                                // neither uid rewrite affects this static ad set.
                                components.add(
                                    AdSetAdComponentModel(
                                        heading = HeadingComponentModel(
                                            displayTitle = adSetRepoModel.displayTitle,
                                            navigationUrl = adSetRepoModel.navigationUrl,
                                            isExternalSite = adSetRepoModel.isExternalSite
                                        ),
                                        scaffoldPosition = scaffoldPosition,
                                        adComponentModel = featuredHighlightCardModels,
                                        itemCuration = adSetRepoModel.itemCuration,
                                        adSetStyle = adSetRepoModel.adSetStyle.name,
                                        adSetHeaderTitle = adSetRepoModel.adSetHeadingTitle,
                                        zoneId = adSetRepoModel.zoneId,
                                        adSetUid = adSetRepoModel.mBoxId,
                                        adSetTitle = adSetRepoModel.title,
                                        privacyToggle = adSetRepoModel.privacyToggle

                                    )
                                )
                            }
                        }

                        // Both uid rewrites run first. Curation decides which one applies, and at
                        // most one can match a given model.
                        AdSetStyle.ROTATING -> {
                            updateAdobeAdSetRepoModelUidWithMBoxId(adSetRepoModel)
                            updateAdButlerAdSetRepoModel(adSetRepoModel)
                            when (adSetRepoModel.itemType) {
                                "ad" -> if (adSetRepoModel.multiItemCarousel == true) {
                                    // isMultiItemCarousel is true only when enableAutoplay is
                                    // exactly true; false or null gives false. Item types other
                                    // than "ad" and "category" produce no component in the
                                    // rotating case.
                                    components.add(
                                        AdMultiItemCarouselComponentModel(
                                            isMultiItemCarousel = adSetRepoModel.enableAutoplay == true,
                                            heading = HeadingComponentModel(
                                                displayTitle = adSetRepoModel.displayTitle,
                                                navigationUrl = adSetRepoModel.navigationUrl,
                                                isExternalSite = adSetRepoModel.isExternalSite
                                            ),
                                            adSetStyle = adSetRepoModel.adSetStyle.name,
                                            adSetHeaderTitle = adSetRepoModel.adSetHeadingTitle,
                                            adComponentModel = featuredHighlightCardModels,
                                            adSetTitle = adSetRepoModel.title,
                                            itemCuration = adSetRepoModel.itemCuration,
                                            zoneId = adSetRepoModel.zoneId
                                        )
                                    )
                                } else {
                                    // Rotating single ads become a
                                    // SingleItemCarouselComponentModel, which updateComponents can
                                    // also flag as part of a pair.
                                    addAd(components, adSetRepoModel, featuredHighlightCardModels)
                                }
                                "category" -> if (isFrequentlyViewedCategory(adSetRepoModel)) {
                                    // Here uid has already been replaced with the adobe mboxId, or
                                    // with an empty string when no mboxId is present.
                                    components.add(
                                        FrequentlyViewedCategoriesComponentModel(
                                            heading = HeadingComponentModel(
                                                displayTitle = adSetRepoModel.displayTitle,
                                                navigationUrl = adSetRepoModel.navigationUrl,
                                                isExternalSite = adSetRepoModel.isExternalSite
                                            ),
                                            adSetUid = adSetRepoModel.uid,
                                            itemCuration = adSetRepoModel.itemCuration,
                                            adSetRotatingOptions = adSetRepoModel.adSetRotatingOptions
                                        )
                                    )
                                } else {
                                    // The same model supplies both the items and the header
                                    // fields.
                                    addCategory(components, adSetRepoModel, adSetRepoModel)
                                }
                            }
                        }

                    }
                }

            }

            is CategoryContentType -> {
                // no-op
            }

            is CustomRteType -> {
                // The result of the markdown mapper is cast to SdUiComponentType, which throws
                // ClassCastException if that type does not match.
                components.add(mapToHtmlMarkdownComponentModel((repo as CustomRteDto)) as SdUiComponentType)
            }
        }
    }

    // Find pairs for side by side layout and update properties accordingly
    components.updateComponents()
    // updateComponents changes the flags on these same component objects and returns its receiver,
    // so its result is not needed here.
    return components
}


/**
 * for Adbutler, we just need to update the uid of the AdSetModel with the value of : thirdPartyCuration -> adobeTargetExtension -> mboxId
 * if mboxId is not present, we fallback to empty string: ""
 */
@Suppress("SpellCheckingInspection")
private fun updateAdButlerAdSetRepoModel(
    adSetRepoModel: AdSetRepoModel
) {
    // Called only from the rotating branch, right after the adobe rewrite. The change persists on
    // the repository model.
    if (adSetRepoModel.itemCuration == "adbutler") {
        adSetRepoModel.uid = adSetRepoModel.thirdPartyCuration?.adobeTargetExtension?.mboxId ?: ""
    }
}

/**
 * Grouping compares adType values after a safe cast, so anything that is not a fixed-style ad
 * counts as null. Consecutive non-ad items therefore share a group and are put back one by one.
 * The original order is kept.
 */
private fun updateAdSets(contents: List<ScaffoldRepoContent>): List<ScaffoldRepoContent> {
    val modifiedRepoContents = arrayListOf<ScaffoldRepoContent>()

    val adModels = arrayListOf<ArrayList<ScaffoldRepoContent>>()
    // Example: ads [HALF, HALF], then a rich text block, then a SQUARE ad form groups [[HALF,
    // HALF], [rte], [SQUARE]]. This yields AdSet(HALF, HALF), rte, AdSet(SQUARE). A group is never
    // empty, so last().last() and first() cannot throw. An empty input returns an empty list.
    contents.forEach { model ->
        if (adModels.isNotEmpty() && adModels.last().last().let { (it as? FixedStyleAdRepoModel)?.adType } == model.let { (it as? FixedStyleAdRepoModel)?.adType }) {
            adModels.last().add(model)
        } else {
            adModels.add(arrayListOf(model))
        }
    }

    // A wrapped group becomes a new AdSetRepoModel with only items set, so every other field takes
    // the constructor default.
    adModels.forEach { model ->
        if (model.first() is FixedStyleAdRepoContentType) {
            modifiedRepoContents.add(
                AdSetRepoModel(
                    items = model,
                )
            )
        } else {
            modifiedRepoContents.addAll(model)
        }
    }

    return modifiedRepoContents
}


/**
 * For "adobe" curation, uid is replaced with the Adobe Target mboxId, or with an empty string when
 * any link in that chain is null. The change is made in place and is seen by later reads of uid in
 * the same pass.
 */
private fun updateAdobeAdSetRepoModelUidWithMBoxId(adSetRepoModel: AdSetRepoModel) {
    if ((adSetRepoModel.itemCuration == "adobe")) {
        adSetRepoModel.uid = adSetRepoModel.thirdPartyCuration?.adobeTargetExtension?.mboxId ?: ""
    }
}

/**
 * The lead ad of a component is the first entry of an AdSetAdComponentModel's ad list or of a
 * SingleItemCarouselComponentModel's ads. Other component types have no lead ad and never pair.
 * Only neighbours from zipWithNext are considered, so in [SQUARE, HALF] the two are paired, while
 * [SQUARE, heading, HALF] gives no pair.
 */
fun List<SdUiComponentType>.updateComponents(): List<SdUiComponentType> {
    val updatedAdList = arrayListOf<SdUiComponentType>()

    //Only pair elements if first element is squareVariantAd and second is halfad and vice versa
    val singleHalfAd =
        (zipWithNext().filter {
            (((it.first as? AdSetAdComponentModel)?.adComponentModel?.firstOrNull() as? AdComponentModel)
                ?: ((it.first as? SingleItemCarouselComponentModel)?.adComponents?.firstOrNull() as? AdComponentModel)).let { model ->
                ((model?.adType == AdType.SQUARE_VARIANT && (((it.second as? AdSetAdComponentModel)?.adComponentModel?.firstOrNull() as? AdComponentModel)
                    ?: ((it.second as? SingleItemCarouselComponentModel)?.adComponents?.firstOrNull() as? AdComponentModel))?.adType == AdType.HALF_AD)
                        || ((it.second as? AdSetAdComponentModel)?.adComponentModel?.firstOrNull() as? AdComponentModel ?: (it.second as? SingleItemCarouselComponentModel)?.adComponents?.firstOrNull() as? AdComponentModel)?.adType == AdType.SQUARE_VARIANT
                        && model?.adType == AdType.HALF_AD)
            }
        })
    // Pairs are claimed greedily in list order. For [SQUARE, HALF, SQUARE], the pairs (0,1) and
    // (1,2) both match, but only (0,1) is flagged because index 1 is already claimed.
    // updatedAdList only tracks claimed components and is never returned.
    singleHalfAd.forEach {
        // Membership uses equals, so two components that compare equal count as the same claimed
        // component.
        if (!updatedAdList.contains(it.first) && !updatedAdList.contains(it.second)) {
            updatedAdList.add(it.first)
            updatedAdList.add(it.second)

            (this[indexOf(it.first)] as? AdSetAdComponentModel)?.apply {
                this.pair = true
            }
            (this[indexOf(it.first)] as? AdSetAdComponentModel)?.apply {
                this.leftPair = true
            }
            (this[indexOf(it.second)] as? AdSetAdComponentModel)?.apply {
                this.pair = true
            }
            (this[indexOf(it.second)] as? AdSetAdComponentModel)?.apply {
                this.rightPair = true
            }
            (this[indexOf(it.first)] as? SingleItemCarouselComponentModel)?.apply {
                this.pair = true
            }
            (this[indexOf(it.first)] as? SingleItemCarouselComponentModel)?.apply {
                this.leftPair = true
            }
            (this[indexOf(it.second)] as? SingleItemCarouselComponentModel)?.apply {
                this.pair = true
            }
            (this[indexOf(it.second)] as? SingleItemCarouselComponentModel)?.apply {
                this.rightPair = true
            }
        }
    }
    // The receiver is returned with its flags changed in place. It holds the same elements in the
    // same order.
    return this
}
