/*
 * Converts the home page's content DTOs (pages, ads, ad sets, banners and rich text) into the
 * repository models the home screen renders. mapToHome is the entry point. It walks each page
 * composer item, turns rows and columns into scaffold models, and hands every block to its mapper,
 * which fills a repo model passed in by the caller and returns that same instance. Before a row is
 * mapped, adDisplayOptionsForAdSetCategory writes left and right display options onto adjacent
 * category ad sets in the DTOs, so that step must stay ahead of mapToAdSetRepoModel. Small string
 * mappers at the end turn text codes into enums and fall back to a default for anything unknown.
 */
package com.eldalix.app.nativehome.data.repository.mapper

import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.FontType
import com.eldalix.app.nativehome.GradientType
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.nativehome.data.repository.model.AdSetDisplayOptions
import com.eldalix.app.nativehome.data.repository.model.AdSetRepoModel
import com.eldalix.app.nativehome.data.repository.model.AdSetStyle
import com.eldalix.app.nativehome.data.repository.model.mapColorIntoAnnouncementAdRepoModel
import com.eldalix.app.nativehome.data.repository.model.AnnouncementAdRepoModel
import com.eldalix.app.nativehome.data.repository.model.BaseScaffold
import com.eldalix.app.nativehome.data.repository.model.BaseScaffoldItem
import com.eldalix.app.nativehome.data.repository.model.CategoryRepoModel
import com.eldalix.app.nativehome.data.repository.model.ColumnScaffoldRepoModel
import com.eldalix.app.nativehome.data.repository.model.ComponentSizeDto
import com.eldalix.app.nativehome.data.repository.model.CustomRteDto as CustomRteRepoDto
import com.eldalix.app.nativehome.data.repository.model.FeatureHighlightCardRepoModel
import com.eldalix.app.nativehome.data.repository.model.FixedStyleAdRepoModel
import com.eldalix.app.nativehome.data.repository.model.HomeScreenRepoModel
import com.eldalix.app.nativehome.data.repository.model.RowScaffoldRepoModel
import com.eldalix.app.nativehome.presentation.component.model.ad.ImageUrlModel
import com.eldalix.app.nativehome.presentation.component.model.ad.OverlayContentComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.TopAndBottomStripComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.FeatureIconBlock
import com.eldalix.app.nativehome.presentation.component.util.replaceFormatExtension
import com.eldalix.app.sdui.contentstack.model.nativehome.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.nativehome.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.nativehome.AdSetDisplayOptionsDto
import com.eldalix.app.sdui.contentstack.model.nativehome.AdSetThirdPartyDto
import com.eldalix.app.sdui.contentstack.model.nativehome.AnnouncementBannerDto
import com.eldalix.app.sdui.contentstack.model.nativehome.ComponentSize
import com.eldalix.app.sdui.contentstack.model.nativehome.ContentModel
import com.eldalix.app.sdui.contentstack.model.nativehome.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.nativehome.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.nativehome.PageEntry
import com.eldalix.app.sdui.contentstack.model.nativehome.Row
import com.eldalix.app.sdui.contentstack.model.nativehome.TopAndBottomStripItem
import com.eldalix.app.sdui.contentstack.model.nativehome.TopAndBottomTextBanner
import com.google.android.gms.common.util.VisibleForTesting

/**
 * mapToImage cuts the product image name at the last occurrence of this delimiter, which drops the
 * file extension before the name goes into the image URL.
 */
const val SEPARATOR = "."

const val PRODUCT_URL_SUFFIX = "&recipeName="
/**
 * mapToImage joins this prefix, the image name without its extension, LINKED_PRODUCT_URL_SUFFIX
 * and the image recipe, in that order, to build a product-linked ad's image URL.
 */
const val LINKED_PRODUCT_URL_PREFIX =
    "https://images.shop-static.example/ImageDelivery/imageService?profileId=12026540&imageId="
const val LINKED_PRODUCT_URL_SUFFIX = "__1&recipeName="

/**
 * When a product-linked ad has no link of its own, mapToNavigationUrl puts the product item number
 * between this prefix and LINKED_PRODUCT_REDIRECT_URL_SUFFIX.
 */
const val LINKED_PRODUCT_REDIRECT_URL_PREFIX = "https://www.shop.example/.product."
const val LINKED_PRODUCT_REDIRECT_URL_SUFFIX = ".html"

const val PRODUCT_DISPLAY_STYLE_INFORMATIVE = "informative"
const val PRODUCT_DISPLAY_STYLE_COMPACT = "compact"

/**
 * Maps the product card display style to whether the compact style is used.
 */
fun String?.mapToIsCompact(): Boolean {
    // Only "compact" gives true. "informative", any other string and null all give false, so the
    // informative card is the default.
    return when(this) {
        PRODUCT_DISPLAY_STYLE_INFORMATIVE -> false
        PRODUCT_DISPLAY_STYLE_COMPACT -> true
        else -> false
    }
}

/**
 * Used for every overlay content type (title, button, subtitle and url), not only titles, and
 * yields the entry's raw text.
 */
private fun ContentModel.mapToTitle() = text

/**
 * Yields the hex of the entry's text color, or null when no color is set.
 */
private fun ContentModel.mapToTitleColor() = textColor?.hex

/**
 * Copies one strip's colors, text and type and turns the gradient style string into a GradientType
 * through mapGradientStyle. Any missing link in the chain leaves that field null.
 */
private fun TopAndBottomStripItem.mapToStrip() =
    TopAndBottomStripComponentModel(
        stripBackgroundColor = strip?.backgroundColor?.backgroundColor?.hex,
        stripBackgroundColor1 = strip?.backgroundColor?.backgroundGradientColor?.color1?.hex,
        stripBackgroundColor2 = strip?.backgroundColor?.backgroundGradientColor?.color2?.hex,
        stripGradientStyle = strip?.backgroundColor?.backgroundGradientStyle?.mapGradientStyle(),
        stripText = strip?.text,
        stripTextColor = strip?.textColor?.hex,
        stripType = strip?.stripType,
    )

/**
 * Same mapping as mapToStrip, plus fontType taken from the strip's fontSize through mapFontType,
 * so a text banner with no fontSize keeps a null fontType.
 */
private fun TopAndBottomTextBanner.mapToTextBanner() =
    TopAndBottomStripComponentModel(
        stripBackgroundColor = strip?.backgroundColor?.backgroundColor?.hex,
        stripBackgroundColor1 = strip?.backgroundColor?.backgroundGradientColor?.color1?.hex,
        stripBackgroundColor2 = strip?.backgroundColor?.backgroundGradientColor?.color2?.hex,
        stripGradientStyle = strip?.backgroundColor?.backgroundGradientStyle?.mapGradientStyle(),
        stripText = strip?.text,
        stripTextColor = strip?.textColor?.hex,
        stripType = strip?.stripType,
        fontType = strip?.fontSize?.mapFontType(),
    )

/**
 * Returns null when the banner or its entry is null. Otherwise the model built from the entry
 * goes, with the config provider, through mapColorIntoAnnouncementAdRepoModel, and that call's
 * result is returned.
 */
fun AnnouncementBannerDto?.mapToAnnouncementAdRepoModel(homeConfigProvider: HomeConfigProvider) =
    this?.entry?.let { entry ->
        AnnouncementAdRepoModel(
            uid = entry.uid,
            title = entry.title,
            text = entry.notificationMessage,
            link = entry.select,
            navigationUrl = entry.announcementCostcoUrl?.url,
            isExternalSite = entry.announcementCostcoUrl?.external_site,
            privacyToggle = entry.privacyToggle,
        ).mapColorIntoAnnouncementAdRepoModel(homeConfigProvider)
    }

@VisibleForTesting
fun ComponentSize?.mapToComponentSizeDto() =
    this?.let {
        // A null ComponentSize gives null; otherwise the four size fields are copied one to one.
        ComponentSizeDto(
            adType = this.adType,
            defaultAspectRatio = this.defaultAspectRatio,
            enableMobileAspectRatio = this.enableMobileAspectRatio,
            mobileAspectRatio = this.mobileAspectRatio,
        )
    }

fun CustomRteDto?.mapToMarkdownDto(): CustomRteRepoDto? {
    var customRte: CustomRteRepoDto? = null

    // The labelled this@mapToMarkdownDto references are needed because inside apply the bare this
    // is the new repo DTO. A null receiver leaves customRte null, and that null is returned.
    if (this != null) customRte = CustomRteRepoDto().apply {
        uid = this@mapToMarkdownDto.uid
        componentSizeDto = this@mapToMarkdownDto.componentSize.mapToComponentSizeDto()
        richTextEditor = this@mapToMarkdownDto.richTextEditor
    }

    return customRte
}

/**
 * Fills the given model in place and returns the same instance, so values already set in it, such
 * as title, are overwritten by the DTO's. Text content, custom background, disclaimer and caption
 * are written only when their enable flag is true, so a null or false flag leaves those fields as
 * passed in.
 */
fun AdBuilderDto.mapToFixedStyleAdRepoModel(
    fixedStyleAdRepoModel: FixedStyleAdRepoModel,
    imageRecipe: String? = null,
): FixedStyleAdRepoModel {
    // A non-empty href is kept as is. Only an empty string reaches the product-linked fallback,
    // because a null href skips the call and leaves navigationUrl null.
    val navigationUrl = customizedLink?.href?.mapToNavigationUrl(this)
    // The ad opens an external site only when the href came back unchanged and external_site is
    // true. For example, href "" with a product item number yields a redirect URL that differs
    // from "", so the flag is false.
    val navigationToExternalSite =
        (navigationUrl == customizedLink?.href && customizedLink?.external_site == true)

    fixedStyleAdRepoModel.imageModel = mapToImage(imageRecipe)
    // The larger-viewport URL always comes from the first desktop image, whichever variation
    // mapToImage picked for imageModel.
    fixedStyleAdRepoModel.urlForLargerViewPort = image?.firstOrNull()?.url?.replaceFormatExtension()
    fixedStyleAdRepoModel.title = title
    // Size codes go through mapToAdType, so a missing or unknown code gives a full-width ad.
    fixedStyleAdRepoModel.adType = adType.mapToAdType()
    fixedStyleAdRepoModel.navigationUrl = navigationUrl
    fixedStyleAdRepoModel.isExternalSite = navigationToExternalSite
    fixedStyleAdRepoModel.adAltText = imageAltText
    fixedStyleAdRepoModel.mobileImageAltTextToggle = useMobileImageAltText
    // The mobile alt text is copied only when its toggle is true; otherwise an empty string, not
    // null, is stored.
    fixedStyleAdRepoModel.adMobileAltText =
        if (useMobileImageAltText == true) mobileImageAltText else ""
    fixedStyleAdRepoModel.privacyToggle = privacyToggle

    // Each strip goes into the top or bottom slot by its stripType. Other types are dropped, and a
    // later strip of the same type replaces an earlier one.
    topAndBottomStrip?.forEach {
        when (it?.strip?.stripType) {
            "top_strip" -> fixedStyleAdRepoModel.topStripeData = it.mapToStrip()

            "bottom_strip" -> fixedStyleAdRepoModel.bottomStripeData = it.mapToStrip()
        }
    }

    // Text banners follow the same rule with their own type values, and they also keep a font type
    // that plain strips do not get.
    topAndBottomTextBanner?.forEach {
        when (it?.strip?.stripType) {
            "top_banner" -> fixedStyleAdRepoModel.topTextBannerData = it.mapToTextBanner()

            "bottom_banner" -> fixedStyleAdRepoModel.bottomTextBannerData = it.mapToTextBanner()
        }
    }

    // Text content is read only when enableTextContent is true; a null or false flag leaves
    // overlayTextBlockData as passed in.
    if (enableTextContent == true) {
        // The overlay block is only attached to the ad once a text content entry exists.
        val overlayContentModel = OverlayContentComponentModel()
        // All entries write into one shared overlay model, each filling the pair of fields for its
        // contentType. With two title entries the second one wins, and an entry of unknown type
        // adds no text but still runs the steps below.
        textContent?.forEach {
            when (it.content?.contentType) {
                "title" -> {
                    overlayContentModel.title = it.content?.mapToTitle()
                    overlayContentModel.titleTextColor =
                        it.content?.mapToTitleColor()
                }

                "button" -> {
                    overlayContentModel.button = it.content?.mapToTitle()
                    overlayContentModel.buttonColor =
                        it.content?.mapToTitleColor()
                }

                "subtitle" -> {
                    overlayContentModel.subTitle = it.content?.mapToTitle()
                    overlayContentModel.subTitleTextColor =
                        it.content?.mapToTitleColor()
                }

                "url" -> {
                    overlayContentModel.url = it.content?.mapToTitle()
                    overlayContentModel.urlColor =
                        it.content?.mapToTitleColor()
                }
            }

            // The placement is recomputed for each entry from the ad-level textContentPlacement.
            // Null or any unlisted value falls back to overlay.
            overlayContentModel.contentPlacementType =
                when (textContentPlacement) {
                    "overlay" -> "overlay"
                    "below_the_ad" -> "below_the_ad"
                    "above_the_ad" -> "above_the_ad"
                    else -> { "overlay" }
                }

            // Only an entry that carries prices and percentages replaces that model, so the last
            // such entry decides it.
            it.pricesAndPercentages?.let {
                overlayContentModel.pricesAndPercentagesModel =
                    it.mapToPricesAndPercentagesModel()
            }

            fixedStyleAdRepoModel.overlayTextBlockData = overlayContentModel
        }

        // A style marked for mobile applicability is preferred. When there is none, the first
        // style item is used, and a null list leaves overlayStyle null.
        val overlayStyle =
            textContentOverlayStylesItems?.find {
                val applicability = it?.overlayStyle?.applicability
                applicability == "mobile"
            } ?: textContentOverlayStylesItems?.firstOrNull()
        overlayStyle?.overlayStyle?.let {
            // These writes go through overlayTextBlockData with safe calls, so the style is
            // dropped when no text content entry created the overlay block.
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayFillOrientation = it.overlayFillType
            // overlayFill is parsed as a float: "40" gives 40.0, and a non-numeric value gives
            // null.
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayFillPercent =
                it.overlayFill?.toFloatOrNull()
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayAlignment = it.overlayPosition
            fixedStyleAdRepoModel.overlayTextBlockData?.contentAlignment = it.textAlignment
        }
    }

    // Background colors and gradient are taken only when custom background is explicitly enabled;
    // a null flag counts as off.
    if (enableCustomBackground == true) {
        background?.let {
            fixedStyleAdRepoModel.gradientType = it.backgroundGradientStyle?.mapGradientStyle()
            fixedStyleAdRepoModel.backgroundColor = it.backgroundColor?.hex
            fixedStyleAdRepoModel.backgroundGradientColor1 = it.backgroundGradientColor?.color1?.hex
            fixedStyleAdRepoModel.backgroundGradientColor2 = it.backgroundGradientColor?.color2?.hex
        }
    }

    // Once enabled, the disclaimer is copied as is, null included.
    if (enableDisclaimer == true) {
        fixedStyleAdRepoModel.disclaimer = disclaimer
    }

    if (enableCaption == true) {
        caption?.let {
            // An empty caption is ignored, so the model keeps whatever caption it already had.
            if (it.isNotEmpty()) {
                fixedStyleAdRepoModel.caption = it
            }
        }
    }

    // Unlike the other flags, this one is always written: null becomes false.
    fixedStyleAdRepoModel.sponsoredEnabled = enableSponsored == true

    return fixedStyleAdRepoModel
}

@Suppress("CyclomaticComplexMethod")
fun String?.mapToNavigationUrl(adBuilder: AdBuilderDto): String? {
    // Returns the receiver itself when it is non-empty. Otherwise the ad's variation decides. Only
    // the product-linked variation builds a redirect URL, from the first product link's item
    // number, and when that number is null the receiver comes back. Every other variation returns
    // the receiver unchanged.
    return if (isNullOrEmpty() == false) {
        this
    } else {
        when (adBuilder.determineCondition()) {
            AdVariations.PRODUCT_LINKED_VARIATION -> adBuilder.productLink?.firstOrNull()?.itemNumber?.let {
                "$LINKED_PRODUCT_REDIRECT_URL_PREFIX$it$LINKED_PRODUCT_REDIRECT_URL_SUFFIX"
            } ?: this

            AdVariations.MOBILE_IMAGE_VARIATION -> this
            AdVariations.DESKTOP_IMAGE_VARIATION -> this
            AdVariations.DEFAULT -> this
        }
    }
}

/**
 * Adds one scaffold for each row and each column of every page composer item, in page order; an
 * item holding both adds its row scaffold first. A null content or pageComposer gives a home model
 * with an empty list.
 */
fun PageEntry.mapToHome(imageRecipe: String? = null): HomeScreenRepoModel {
    val scaffoldRepoModelList = mutableListOf<BaseScaffold<BaseScaffoldItem>>()

    // adDisplayOptionsForAdSetCategory runs on each row's DTOs before any of its items are mapped,
    // because mapToAdSetRepoModel reads the display options it writes.
    content?.pageComposer?.forEach { homeScreenItem ->
        homeScreenItem?.row?.let { strip ->
            adDisplayOptionsForAdSetCategory(strip)
            val stripModelList = mutableListOf<Any?>()
            // Within one composer item, ad builder ads are added first, then ad sets, then
            // third-party ad sets, then rich text blocks, and the row shows them in that order.
            strip.rowComposerItems?.forEach { stripItem ->

                stripItem?.adBuilderBlock?.adBuilderRefs?.let {
                    // Each ad starts from a fresh model seeded with the DTO's uid, privacy toggle
                    // and title, and is mapped with the page's imageRecipe.
                    stripModelList.addAll(
                        it.map { adBuilderDto ->
                            adBuilderDto.mapToFixedStyleAdRepoModel(
                                fixedStyleAdRepoModel = FixedStyleAdRepoModel(
                                    uid = adBuilderDto.uid,
                                    privacyToggle = adBuilderDto.privacyToggle,
                                    title = adBuilderDto.title,
                                ),
                                imageRecipe = imageRecipe,
                            )
                        }
                    )
                }

                stripItem?.adSetCostcoBlock
                    ?.adSetCostcoRefItems
                    ?.let { adSetCostcoDtoList ->
                        stripModelList.addAll(
                            adSetCostcoDtoList.map { dto ->
                                dto.mapToAdSetRepoModel(
                                    adSetRepoModel = AdSetRepoModel(
                                        uid = dto.uid,
                                        privacyToggle = dto.privacyToggle
                                    )
                                )
                            }
                        )
                    }
                // Third-party ad sets get fresh models holding only uid and privacy toggle before
                // mapToAdSet3rdPartyRepoModel fills them.
                stripItem?.adSetThirdPartyBlock
                    ?.adSetThirdPartyRef
                    ?.let {
                        stripModelList.addAll(
                            it.map { adSetThirdPartyDto ->
                                adSetThirdPartyDto.mapToAdSet3rdPartyRepoModel(
                                    adSetRepoModel =
                                        AdSetRepoModel(
                                            uid = adSetThirdPartyDto.uid,
                                            privacyToggle = adSetThirdPartyDto.privacyToggle
                                        )
                                )
                            }
                        )
                    }
                // Null rich text results are filtered out before they join the row; the other
                // blocks add their results unfiltered.
                stripItem?.customRichTextBlock?.customRichTextRef?.map {
                    it.mapToMarkdownDto()
                }?.also {
                    stripModelList.addAll(it.filterNotNull())
                }
            }
            scaffoldRepoModelList.add(RowScaffoldRepoModel(content = stripModelList))
        }

        // Columns take only ad builder blocks from their composer items. Any other block type in a
        // column item is not mapped, and the category pairing step does not run for columns.
        homeScreenItem?.column?.let {
            val leftColumnModelList = mutableListOf<Any?>()
            it.leftColumnComposerItems?.forEach { stripItem ->

                stripItem?.adBuilderBlock?.adBuilderRefs?.let {
                    leftColumnModelList.addAll(
                        it.map { adBuilderDto ->
                            adBuilderDto.mapToFixedStyleAdRepoModel(
                                fixedStyleAdRepoModel = FixedStyleAdRepoModel(
                                    uid = adBuilderDto.uid,
                                    privacyToggle = adBuilderDto.privacyToggle
                                ),
                                imageRecipe = imageRecipe,
                            )
                        }
                    )
                }
            }
            // The right column is built the same way, both lists keep their item order, and
            // selectLayoutRatio is passed through unchanged.
            val rightColumnModelList = mutableListOf<Any?>()
            it.rightColumnComposerItems?.forEach { stripItem ->

                stripItem?.adBuilderBlock?.adBuilderRefs?.let {
                    rightColumnModelList.addAll(
                        it.map { adBuilderDto ->
                            adBuilderDto.mapToFixedStyleAdRepoModel(
                                fixedStyleAdRepoModel = FixedStyleAdRepoModel(
                                    uid = adBuilderDto.uid,
                                    privacyToggle = adBuilderDto.privacyToggle
                                ),
                                imageRecipe = imageRecipe,
                            )
                        }
                    )
                }
            }

            scaffoldRepoModelList.add(
                ColumnScaffoldRepoModel(
                    selectLayoutRatio = it.selectLayoutRatio,
                    leftColumnContent = leftColumnModelList,
                    rightColumnContent = rightColumnModelList
                )
            )
        }
    }

    return HomeScreenRepoModel(content = scaffoldRepoModelList)
}

/**
 * Picks the image for the ad's variation; product-linked ads build the URL from the product
 * image name and the image recipe.
 */
private fun AdBuilderDto.mapToImage(
    imageRecipe: String?,
): ImageUrlModel? {
    // The variation from determineCondition picks which image list and alt text feed the model;
    // the DEFAULT variation gives no image model at all.
    return when (determineCondition()) {
        // Mobile and desktop variations take the first URL of their list through
        // replaceFormatExtension. An empty or null list leaves url null but still returns a model.
        AdVariations.MOBILE_IMAGE_VARIATION -> {
            ImageUrlModel(
                url = mobileImage?.firstOrNull()?.url
                    ?.replaceFormatExtension(),
                altText = mobileImageAltText,
            )
        }

        AdVariations.DESKTOP_IMAGE_VARIATION -> {
            ImageUrlModel(
                url = image?.firstOrNull()?.url
                    ?.replaceFormatExtension(),
                altText = imageAltText,
            )
        }

        AdVariations.PRODUCT_LINKED_VARIATION -> {
            ImageUrlModel(
                url = productLink?.first()?.takeIf { it.imageName != null }?.run {
                    LINKED_PRODUCT_URL_PREFIX + imageName?.substringBeforeLast(
                        SEPARATOR
                    ) + LINKED_PRODUCT_URL_SUFFIX + imageRecipe.orEmpty()
                },
                altText = imageAltText,
            )
        }

        AdVariations.DEFAULT -> {
            null
        }
    }
}

/**
 * Maps a third-party ad set into the repo model. The third-party curation is only kept for
 * Adobe product ad sets and AdButler ad sets.
 */
fun AdSetThirdPartyDto.mapToAdSet3rdPartyRepoModel(
    adSetRepoModel: AdSetRepoModel,
): AdSetRepoModel {
    // The DTO is bound to a local name because, inside with, the bare this and unqualified names
    // refer to the repo model.
    val adSetThirdPartyDto = this
    return with(adSetRepoModel) {
        // Only "rotating" selects the rotating style; "static", null and anything else map to
        // static.
        this.adSetStyle = when (adSetThirdPartyDto.adSetStyle) {
            "rotating" -> AdSetStyle.ROTATING
            "static" -> AdSetStyle.STATIC
            else -> AdSetStyle.STATIC
        }
        title = adSetThirdPartyDto.title
        // The heading title is stored twice, as displayTitle and as adSetHeadingTitle.
        displayTitle = adSetThirdPartyDto.adSetHeadingAndUrl?.title
        adSetHeadingTitle = adSetThirdPartyDto.adSetHeadingAndUrl?.title
        navigationUrl = adSetThirdPartyDto.adSetHeadingAndUrl?.href
        isExternalSite = adSetThirdPartyDto.adSetHeadingAndUrl?.external_site
        itemType = adSetThirdPartyDto.itemType
        backgroundColor = adSetThirdPartyDto.categoryContent?.backgroundColor?.hex
        itemCuration = adSetThirdPartyDto.itemCuration
        criteoPlacementName = adSetThirdPartyDto.thirdPartyCuration?.criteoPlacementName
        zoneId = adSetThirdPartyDto.thirdPartyCuration?.adButlerExtension
        adSetRotatingOptions = adSetThirdPartyDto.rotatingOptions
        enableAutoplay = adSetThirdPartyDto.rotatingOptions?.enableAutoplay
        multiItemCarousel = adSetThirdPartyDto.rotatingOptions?.multiItemCarousel
        mBoxId = adSetThirdPartyDto.thirdPartyCuration?.adobeTargetExtension?.mboxId
        // product ad set display options
        compact =
            adSetThirdPartyDto.productDisplayStyle
                ?.productCardDisplayStyle.mapToIsCompact()
        privacyToggle = adSetThirdPartyDto.privacyToggle

        // These checks read itemCuration, itemType and adSetStyle from the repo model, so they
        // must stay after those fields are assigned above. When neither check passes,
        // thirdPartyCuration keeps whatever the passed model held.
        if (isAdobeProductMultiItem(this@with)) {
            thirdPartyCuration = adSetThirdPartyDto.thirdPartyCuration
        }

        if (isAdButlerProductMultiItem(this@with)) {
            thirdPartyCuration = adSetThirdPartyDto.thirdPartyCuration
        }
        this
    }
}

/**
 * Fills and returns the passed model. Category ad sets get CategoryRepoModel items plus display
 * options. Any other item type gets its items from adContent, built from feature highlight cards
 * or ad builder ads.
 */
fun AdSetCostcoDto.mapToAdSetRepoModel(adSetRepoModel: AdSetRepoModel): AdSetRepoModel =
    with(adSetRepoModel) {
        // The DTO is reached through this@mapToAdSetRepoModel because the bare this inside with is
        // the repo model. Style parsing follows the same rule as the third-party mapper.
        this.adSetStyle = when (this@mapToAdSetRepoModel.adSetStyle) {
            "rotating" -> AdSetStyle.ROTATING
            "static" -> AdSetStyle.STATIC
            else -> AdSetStyle.STATIC
        }
        this.title = this@mapToAdSetRepoModel.title
        this.displayTitle = adSetHeadingAndUrl?.title
        adSetHeadingTitle = adSetHeadingAndUrl?.title
        navigationUrl = adSetHeadingAndUrl?.href
        isExternalSite = adSetHeadingAndUrl?.external_site
        itemType = this@mapToAdSetRepoModel.itemType
        backgroundColor = this@mapToAdSetRepoModel.categoryContent?.backgroundColor?.hex
        titleBackgroundColor = this@mapToAdSetRepoModel.adSetBackground?.titleBackgroundColor?.hex
        bodyBackgroundColor = this@mapToAdSetRepoModel.adSetBackground?.bodyBackgroundColor?.hex
        customBackgroundEnabled = this@mapToAdSetRepoModel.customBackground
        adSetRotatingOptions = this@mapToAdSetRepoModel.rotatingOptions
        enableAutoplay = this@mapToAdSetRepoModel.rotatingOptions?.enableAutoplay
        multiItemCarousel = this@mapToAdSetRepoModel.rotatingOptions?.multiItemCarousel
        // product ad set display options
        compact =
            this@mapToAdSetRepoModel.productDisplayStyle
                ?.productCardDisplayStyle.mapToIsCompact()
        // category ad set display options
        if (isAdSetCategory(itemType)) {
            // itemType here is the repo model field just copied from the DTO. Each category
            // becomes one entry that carries the ad set's itemCuration, and a null category uid
            // becomes an empty string.
            val categoryRepoList = mutableListOf<CategoryRepoModel>()
            this@mapToAdSetRepoModel.categoryContent?.categoryItems?.onEach { category ->
                categoryRepoList.add(
                    CategoryRepoModel(
                        itemCuration = itemCuration,
                        uid = category.uid ?: "",
                        title = category.categoryUrl?.title,
                        iconUrl = category.categoryIcon?.firstOrNull()?.url,
                        navigationUrl = category.categoryUrl?.href,
                        isExternalSite = category.categoryUrl?.externalSite,
                        privacyToggle = category.privacyToggle,
                    )
                )
                privacyToggle = category.privacyToggle
            }

            uid = this@mapToAdSetRepoModel.uid
            items = categoryRepoList
            navigationUrl = this@mapToAdSetRepoModel.adSetHeadingAndUrl?.href
            // Reads the options adDisplayOptionsForAdSetCategory may have written: Left or Right
            // for a paired neighbour, otherwise whatever the DTO held, with null giving null.
            adSetDisplayOptions = this@mapToAdSetRepoModel.adSetDisplayOptions?.mapDisplayOptions()
        } else {
            // When adContent is null, items is not touched. Each sub item contributes one list:
            // feature highlight cards take precedence over an ad builder block on the same sub
            // item, and a sub item with neither adds nothing.
            adContent?.let {
                val subItemList = mutableListOf<Any?>()
                it.map { subItem ->
                    subItemList.addAll(
                        when {
                            subItem.featureHighlightCard != null -> {
                                subItem.featureHighlightCard?.featureHighlightCardRef?.map {
                                    adSetRepoModel.contentTypeUid = it?.contentTypeUid
                                    // Each card starts from the ad set's uid, title, heading text
                                    // and link, and mapToFeatureHighlightCardRepoModel may then
                                    // replace these with the card's own values.
                                    it?.mapToFeatureHighlightCardRepoModel(
                                        FeatureHighlightCardRepoModel(
                                            uid = this@mapToAdSetRepoModel.uid,
                                            displayTitle = adSetRepoModel.displayTitle,
                                            navigationUrl = adSetRepoModel.navigationUrl,
                                            isExternalSite = adSetRepoModel.isExternalSite,
                                            privacyToggle = it.privacyToggle,
                                            title = this@mapToAdSetRepoModel.title,
                                        )
                                    )
                                } ?: emptyList()
                            }

                            subItem.adBuilderBlock != null -> {
                                subItem.adBuilderBlock?.adBuilderRefs?.map {
                                    // No imageRecipe is passed here, so product-linked ads inside
                                    // an ad set end their image URL with the suffix alone.
                                    it.mapToFixedStyleAdRepoModel(
                                        FixedStyleAdRepoModel(
                                            uid = it.uid,
                                            privacyToggle = it.privacyToggle,
                                        )
                                    )
                                }.orEmpty()
                            }

                            else -> {
                                emptyList()
                            }
                        }
                    )
                }
                items = subItemList
            }
        }
        this
    }

fun String?.mapToAdType(): AdType {
    // Compares the raw code, null included, against four values; null and any other code give the
    // full-width ad. For example, "one_fourth_mix" gives SQUARE_VARIANT, while "half " with a
    // trailing space falls to full width.
    return when {
        this.equals("one_fourth") -> AdType.ONE_FOURTH_AD

        this.equals("half") -> AdType.HALF_AD

        this.equals("one_third") -> AdType.ONE_THIRD_AD

        this.equals("one_fourth_mix") -> AdType.SQUARE_VARIANT

        else -> AdType.FULL_WIDTH_AD
    }
}

/**
 * Fills the passed card model in place and returns it. A missing source is skipped only for the
 * image, overlay icon, title and icon blocks, while the button and container colors are always
 * overwritten, null included.
 */
fun FeatureHighlightCardDto.mapToFeatureHighlightCardRepoModel(
    fixedStyleAdRepoModel: FeatureHighlightCardRepoModel
): FeatureHighlightCardRepoModel {
    // Only the first image is used, and only when the list is non-empty; otherwise imageUrl keeps
    // its prior value.
    imageGroup?.let {
        if (it.image?.isNotEmpty() == true) {
            fixedStyleAdRepoModel.imageUrl =
                it.image?.firstOrNull()?.url?.replaceFormatExtension()
        }

        // The overlay icon needs both the enable flag and a non-empty icon list.
        if (it.enableOverlayIcon == true &&
            it.overlayIcon?.isNotEmpty() == true
        ) {
            fixedStyleAdRepoModel.overlayIcon =
                it.overlayIcon?.firstOrNull()?.url?.replaceFormatExtension()
        }
    }

    // A null or empty feature title keeps the title the caller seeded from the ad set.
    featureTitle?.let {
        if (it.isNotEmpty()) fixedStyleAdRepoModel.title = it
    }
    fixedStyleAdRepoModel.featureCaption = featureCaption

    // A block is built for every group entry, and null entries become blocks whose fields are all
    // null.
    val featureIconBlockList = mutableListOf<FeatureIconBlock>()
    featureIconGroup?.map {
        featureIconBlockList.add(
            FeatureIconBlock(
                iconImageUrl = it?.featureIconBlock?.iconImage?.firstOrNull()?.url?.replaceFormatExtension(),
                caption = it?.featureIconBlock?.textAndUrl?.title,
                navigationUrl = it?.featureIconBlock?.textAndUrl?.href,
                isExternalSite = it?.featureIconBlock?.textAndUrl?.externalSite,
            )
        )
    }

    // The blocks are attached only when hideFeatureIcons is explicitly false. When it is null
    // nothing is attached, and the flag below still becomes false.
    hideFeatureIcons?.let {
        if (!it) {
            fixedStyleAdRepoModel.featureIconBlocks = featureIconBlockList
        }
    }
    fixedStyleAdRepoModel.hideFeatureIcons = hideFeatureIcons == true

    fixedStyleAdRepoModel.buttonColor = buttonGroup?.buttonTextColor?.hex
    fixedStyleAdRepoModel.buttonBgColor = buttonGroup?.buttonBackgroundColor?.hex
    fixedStyleAdRepoModel.buttonText = buttonGroup?.button?.title
    fixedStyleAdRepoModel.buttonNavUrl = buttonGroup?.button?.href
    fixedStyleAdRepoModel.externalSiteButton = buttonGroup?.button?.externalSite
    fixedStyleAdRepoModel.containerBgColor = cardStyling?.cardBackgroundColor?.hex
    fixedStyleAdRepoModel.containerTextColor = cardStyling?.cardFontColor?.hex

    return fixedStyleAdRepoModel
}

/**
 * Left, Right and Center DTO values map one to one; any other value falls back to Center.
 */
private fun AdSetDisplayOptionsDto.mapDisplayOptions() =
    when (this) {
        AdSetDisplayOptionsDto.LeftDto -> AdSetDisplayOptions.Left
        AdSetDisplayOptionsDto.RightDto -> AdSetDisplayOptions.Right
        AdSetDisplayOptionsDto.CenterDto -> AdSetDisplayOptions.Center
        else -> AdSetDisplayOptions.Center
    }

/**
 * Matching is exact and case-sensitive: "small" and "large" map to their sizes, and anything else,
 * "Small" included, maps to NONE.
 */
fun String.mapFontType() = when {
    this == "small" -> {
        FontType.SMALL
    }

    this == "large" -> {
        FontType.LARGE
    }

    else -> {
        FontType.NONE
    }
}

/**
 * Case-sensitive: "linear" and "radial" keep their type, both "NONE" and "solid" become SOLID, and
 * any other string, lowercase "none" included, becomes GradientType.NONE.
 */
fun String.mapGradientStyle() = when {
    this == "linear" -> {
        GradientType.LINEAR
    }

    this == "radial" -> {
        GradientType.RADIAL
    }

    this == "NONE" -> {
        GradientType.SOLID
    }

    this == "solid" -> {
        GradientType.SOLID
    }

    else -> {
        GradientType.NONE
    }
}

/**
 * Mutates the row's DTOs. Only the first ad set of each item is checked for the category item
 * type, and the indices of matching items are paired by findUniqueAdjacentPairs. In each pair, the
 * left item's first ad set is set to LeftDto and the right one's to RightDto, while category sets
 * without a partner keep their options. For example, category items at indices 0, 1 and 3 give the
 * pair (0, 1), and index 3 stays unchanged.
 */
private fun adDisplayOptionsForAdSetCategory(strip: Row) {
    val uniqueSubItemIndices = mutableListOf<Int>()

    strip.rowComposerItems?.forEachIndexed() { index, element ->
        val adSetCostcoDto =
            element?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()
        if (isAdSetCategory(adSetCostcoDto?.itemType)) {
            uniqueSubItemIndices.add(index)
        }
    }
    val adjacentPairs = findUniqueAdjacentPairs(uniqueSubItemIndices)
    adjacentPairs.forEach { (left, right) ->
        strip.rowComposerItems?.get(left)?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()
            ?.adSetDisplayOptions =
            AdSetDisplayOptionsDto.LeftDto
        strip.rowComposerItems?.get(right)?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()
            ?.adSetDisplayOptions =
            AdSetDisplayOptionsDto.RightDto
    }

}

/**
 * Pairs consecutive entries that differ by exactly one, skipping a pair whose left index already
 * ends a stored pair, so with ascending input each index joins at most one pair. For example, [1,
 * 2, 3, 4, 6] gives (1, 2) and (3, 4): (2, 3) is skipped because 2 is already used, and 6 has no
 * neighbour. Lists with fewer than two entries give an empty result, since the range is then
 * empty.
 */
private fun findUniqueAdjacentPairs(numbers: List<Int>): List<Pair<Int, Int>> {
    val adjacentPairs = mutableListOf<Pair<Int, Int>>()
    for (i in 0 until numbers.size - 1) {
        val left = numbers[i]
        val right = numbers[i + 1]

        if (right - left == 1) {  // Ensuring they are adjacent numbers
            val newPair = Pair(left, right)
            var isUnique = true
            if (adjacentPairs.isNotEmpty()) {
                for (pair in adjacentPairs) {
                    if (pair.first == right || pair.second == left) {
                        isUnique = false
                        break
                    }
                }
            }
            if (!adjacentPairs.contains(newPair) && isUnique) {
                adjacentPairs.add(newPair)
            }
        }
    }
    return adjacentPairs
}

/**
 * True only for the exact value "category"; null gives false.
 */
private fun isAdSetCategory(itemType: String?): Boolean =
    itemType != null && itemType == "category"

/**
 * Requires itemCuration and itemType to equal the two literals below and the style to be static or
 * rotating; a null curation or type gives false.
 */
private fun isAdobeProductMultiItem(adSetRepoModel: AdSetRepoModel): Boolean {
    return (
        adSetRepoModel.itemCuration != null &&
            adSetRepoModel.itemCuration == "adobe" &&
            adSetRepoModel.itemType != null &&
            adSetRepoModel.itemType == "product" &&
            (
                adSetRepoModel.adSetStyle == AdSetStyle.STATIC ||
                    adSetRepoModel.adSetStyle == AdSetStyle.ROTATING
                )
        )
}

/**
 * Looks only at itemCuration, so any item type or style passes when the curation matches; a null
 * curation gives false.
 */
private fun isAdButlerProductMultiItem(adSetRepoModel: AdSetRepoModel): Boolean {
    return (
        adSetRepoModel.itemCuration != null &&
            adSetRepoModel.itemCuration == "adbutler"
        )
}
