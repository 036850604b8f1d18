/*
 * Converts API DTOs into the repository models the screen layer works with: ads, ad sets, feature
 * highlight cards, bullet detail cards, tiered offer cards, coupon sets, text sections, tabs,
 * announcement banners and whole home pages. PageEntry.mapToHome is the widest entry point. For
 * every row it first rewrites the display options of neighbouring category ad sets in place, then
 * sends each row composer block to its mapper and appends the results in order; for columns it
 * maps only ad builders. Most mappers fill a model the caller has already created with uid, title
 * and privacy settings, and they return that same instance, so those seeded values survive unless
 * a mapper overwrites them. The two mapToFixedStyleAdRepoModel variants share the rules for
 * choosing an image variation, building product-linked image and navigation URLs, and applying
 * strips, banners, overlay text and captions. Unknown or missing strings from the API map to a
 * default enum member instead of failing.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.common.screen.BodySectionConfigRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2RepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LabelRepoModel
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownContent
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.util.replaceFormatExtension
import com.eldalix.app.sdui.contentstack.model.common.BaseContentReferenceDto
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.StripItem
import com.eldalix.app.sdui.contentstack.model.common.Tabs
import com.eldalix.app.sdui.contentstack.model.common.TopAndBottomStripItem
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdVariations
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScrollableTabRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.determineCondition
import com.eldalix.app.sdui.contentstack.model.common.TabsBlock
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonConfigRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureTileRepoModel
import androidx.annotation.VisibleForTesting
import com.eldalix.app.sdui.contentstack.model.common.AdSetDisplayOptionsDto
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardImage
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetDisplayOptions
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetStyle
import com.eldalix.app.sdui.contentstack.model.common.screen.AnnouncementAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageModel
import com.eldalix.app.sdui.contentstack.model.home.Row
import com.eldalix.app.sdui.util.FontType
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.sdui.contentstack.model.common.screen.BackgroundForegroundBannerRepoModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.AdTargetingPlacementBlock
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerEntry
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderEntriesDto
import com.eldalix.app.sdui.contentstack.model.common.BelowFeatureTile
import com.eldalix.app.sdui.contentstack.model.common.Color
import com.eldalix.app.sdui.contentstack.model.common.TopStrip
import com.eldalix.app.sdui.contentstack.model.common.screen.AdTargetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BannerButtonAlignment
import com.eldalix.app.sdui.contentstack.model.common.screen.BelowFeatureTileRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionColorModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent
import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment
import com.eldalix.app.sdui.util.AdType
import java.util.Locale
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardDto
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardButtonModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardConfigurationModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardDisclaimerModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardFeatureItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardFeatureModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardFooterItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardFooterModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardHeaderItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardHeaderModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardImageBlockModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardMarkdownTextModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardContentAlignment
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardFeatureIconModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderIconModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderType
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardTileModel
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.sdui.contentstack.model.common.ButtonConfig
import com.eldalix.app.sdui.contentstack.model.common.ButtonSet
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetRef
import com.eldalix.app.sdui.contentstack.model.common.ComponentSize
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.eldalix.app.sdui.contentstack.model.common.FeatureCardHeaderSection
import com.eldalix.app.sdui.contentstack.model.common.FeatureTile
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2HeaderSectionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FooterType
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageDetailsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionGradientTypeModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock
import com.eldalix.app.sdui.contentstack.model.common.mapper.bulletdetailaccordionmapper.mapToBulletDetailAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ColumnScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CouponSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HomePageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import com.eldalix.app.sdui.contentstack.model.common.FeatureFooterDisclaimerFontColorBackgroundColor
import com.eldalix.app.sdui.contentstack.model.common.ImageWithLegend
import com.eldalix.app.sdui.contentstack.model.common.Image
import com.eldalix.app.sdui.contentstack.model.common.InlineImage
import com.eldalix.app.sdui.contentstack.model.common.LegendTile
import com.eldalix.app.sdui.contentstack.model.common.MarkdownBlock
import com.eldalix.app.sdui.contentstack.model.common.PricesAndPercentages
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRteDto
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryDto
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureFooterDisclaimerBackgroundColorModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageWithLegendRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LegendImageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LegendTileRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarketingMarkdownRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SegmentBasedEntryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SegmentBasedRepoContent
import com.eldalix.app.sdui.contentstack.model.coupon.CouponSetRef
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeThemeModel
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.TextSectionBlock
import com.eldalix.app.sdui.contentstack.model.common.TopAndBottomTextBanner
import com.eldalix.app.sdui.contentstack.model.common.TextSectionBlockKt
import com.eldalix.app.sdui.contentstack.model.common.screen.ColorConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.IconImageConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SelectTextTypeModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextBuilderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionAlignmentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionColorModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionIconConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionRepoModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardColor
import android.util.Log
import com.eldalix.app.sdui.contentstack.model.common.ContentModel
import com.eldalix.app.sdui.contentstack.model.common.GhostTileBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardDto
import com.eldalix.app.sdui.contentstack.model.common.TopAnnouncementBannersDto
import com.eldalix.app.sdui.contentstack.model.common.screen.TieredOfferCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopLeftBannerRepoModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.OverlayTileBlockModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.SectionBMarkdownText
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardAlignment
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardConfigurationModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentItemType
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentModel

/**
 * String values of the product card display style. mapToIsCompact compares the incoming style
 * against the same two literals, and only the compact value gives true.
 */
const val PRODUCT_DISPLAY_STYLE_COMPACT = "compact"
const val PRODUCT_DISPLAY_STYLE_INFORMATIVE = "informative"
/**
 * Builds a V2 feature highlight card from this DTO using the uid the caller passes, not the DTO's
 * own. The row mapping in mapToHome passes the DTO's uid, while the ad set mapper passes the ad
 * set model's uid. savedCardFlowItem is passed to the header section as its supported mime types,
 * where it decides the isVideo flag. Each nested list is mapped element by element and stays null
 * when the DTO field is null. The body section config is always created, even when the DTO has
 * none, and then holds only null colors and the default gradient type.
 */
fun FeatureHighlightCardDto.mapToFeatureHighlightCardV2RepoModel(
    uid:String,
    savedCardFlowItem: List<String>? = null
) : FeatureHighlightCardV2RepoModel {

    // isThirdPartyTrackingDisabled is read out of privacyToggle, and the whole privacyToggle
    // object is also passed at the end, so the model carries both the flag and the full object.
    return FeatureHighlightCardV2RepoModel(
        pageTitle = title,
        uid = uid,
        cardUrl= url,
        isThirdPartyTrackingDisabled = privacyToggle?.disableThirdPartyTracking,
        cardStyle = selectCardStyleVariant?.let { FeaturedHighlightCardStyle.fromString(it) },
        useHeaderSection = useHeaderSection,
        cardRowConfig = dynamicRowConfig,
        tilesButtonConfig = tilesButtonConfig,
        bodySectionConfig = BodySectionConfigRepoModel(
            featureTilesOrientation = bodySectionConfig?.featureTilesOrientation,
            textColor = bodySectionConfig?.textAndBackgroundColor?.textColor?.hex,
            backgroundColor = bodySectionConfig?.textAndBackgroundColor?.backgroundColor?.hex,
            backgroundGradientColor = bodySectionConfig?.textAndBackgroundColor?.backgroundGradientColor?.let {BackgroundGradientColor(color1 = it.color1, color2 = it.color2)},
            // Unknown or missing gradient styles fall back to no background
            backgroundGradientStyle = bodySectionConfig?.textAndBackgroundColor?.backgroundGradientStyle?.let { style ->
                FeatureHighlightCardGradientType.fromString(style)
            } ?: FeatureHighlightCardGradientType.NO_BACKGROUND
        ),
        labels =  textContent?.map {
            // Each text content item becomes one label in source order. The markdown text, text
            // color hex, text type and semantics type are copied unchanged; the text type string
            // is not converted to an enum here.
            LabelRepoModel(
                label = it.markdownText,
                labelColor = it.color?.textColor?.hex,
                labelTextType = it.selectTextType,
                selectSemanticsType = it.selectSemanticsType
            )
        },
        headerSection = headerSection?.let { it.mapToFeatureCardHeaderSectionRepoModel(savedCardFlowItem)},
        featureTiles = featureTiles?.map { it.mapToFeatureTileRepoModel() },
        tags = tags,
        belowFeatureTile = belowFeatureTile?.let { it.mapToBelowFeatureTileRepoModel() },
        imageWithLegend = imageWithLegend?.let { it.mapToImageWithLegendRepoModel() },
        buttonGroup = buttonGroup?.map { it.mapToButtonGroupRepoModel() },
        privacyToggle = privacyToggle,
        cardLink = cardLink
    )

    }

/**
 * Prefix and suffix around a product item number form a product page address. mapToNavigationUrl
 * builds the same shape inline for product-linked ads: for item 1234 the result is the prefix,
 * then 1234, then the .html suffix.
 */
const val LINKED_PRODUCT_REDIRECT_URL_PREFIX = "https://www.shop.example/.product."

const val LINKED_PRODUCT_REDIRECT_URL_SUFFIX = ".html"

/**
 * Prefix and suffix wrap an image id in a product image request, and the recipe name follows the
 * suffix. The mapToImage functions assemble their product-linked image address inline from
 * literals instead of using these constants.
 */
const val LINKED_PRODUCT_URL_PREFIX =
    "https://images.cdn.example/ImageDelivery/imageService?profileId=12026540&imageId="

const val LINKED_PRODUCT_URL_SUFFIX = "__1&recipeName="

/**
 * A dot separator. The mapToImage functions cut a product image name at its last dot with a
 * literal of the same value.
 */
const val SEPARATOR = "."

/**
 * Builds complete ad repository model from API data.
 *
 * Populates a [FixedStyleAdRepoModel] instance with data from [AdBuilderDto].
 *
 * @param dto The data transfer object containing ad information from API
 * @param fixedStyleAdRepoModel the model to populate with API data
 * @param imageKey Optional key passed on to the image mapping
 * @param overrideNavigation Whether to override navigation URL and external site flag
 * @param mimeTypes Mime types that mark the ad as a video when one of its images matches
 * @return The populated FixedStyleAdRepoModel instance
 */
fun mapToFixedStyleAdRepoModel(
    dto: AdBuilderDto,
    fixedStyleAdRepoModel: FixedStyleAdRepoModel,
    imageKey: String?,
    overrideNavigation: Boolean,
    mimeTypes: List<String>?,
): FixedStyleAdRepoModel {
    // The navigation URL is resolved only when the customized link has an href. An empty href then
    // falls back to the product page of a product-linked ad, and a null href leaves navigationUrl
    // null.
    val navigationUrl = dto.customizedLink?.href?.let {
        mapToNavigationUrl(it, dto)
    }
    // The ad counts as external only when the resolved URL is still the raw href. Example: href ""
    // on a product-linked ad with item 42 resolves to that item's product page, which differs from
    // "", so the flag is false even when externalSite is true. With a null href both sides are
    // null and equal, so the flag then depends on externalSite alone.
    val externalSite =
        dto.customizedLink?.href == navigationUrl && dto.customizedLink?.externalSite == true
    // The passed model is changed in place and then returned. Fields not assigned here keep the
    // values the caller seeded, such as uid and privacyToggle, and also the navigation fields when
    // overrideNavigation is false.
    fixedStyleAdRepoModel.apply {
        // imageKey is used by mapToImage only as the recipe name of product-linked images; the
        // mobile and desktop variations ignore it.
        imageModel = mapToImage(dto, imageKey)
        // The larger-viewport URL always comes from the first desktop image, whichever variation
        // mapToImage chose, with the jpg format fragment removed. It is null when the ad has no
        // desktop image.
        urlForLargerViewPort = dto.image?.firstOrNull()?.url?.let {
            it.replaceFormatExtension()
        }
        title = dto.title
        // A null or unknown size string gives FULL_WIDTH_AD.
        adType = dto.adType.mapToAdType()
        // With overrideNavigation false, the model keeps the URL and external flag that were set
        // in its constructor. The multi-ad path in mapToAdSetRepoModel relies on this to give
        // every ad the multi-ad's shared link instead of the ad's own.
        this.navigationUrl = if (overrideNavigation) {
            navigationUrl
        } else {
            this.navigationUrl
        }
        this.isExternalSite = if (overrideNavigation) {
            externalSite
        } else {
            this.isExternalSite
        }
        // isVideo is null when no mime types are given. Otherwise it is true when any image's
        // mimetype contains any listed type as a substring: types ["video/"] and an image with
        // mimetype "video/mp4" give true, while an ad with no images gives false.
        isVideo = mimeTypes?.any { mimeType ->
            dto.image?.any { image ->
                image?.mimetype?.contains(mimeType) == true
            } == true
        }
        thumbnailUrl = dto.image?.firstOrNull()?.thumbnailUrl
        adAltText = dto.imageAltText
        mobileImageAltTextToggle = dto.useMobileImageAltText
        destinationURL = dto.customizedLink?.destinationURL
        contentTypeUid = dto.customizedLink?.contentTypeUid
        pageId = dto.customizedLink?.pageID
        referenceLink = dto.customizedLink?.referenceLink == true
        // The mobile alt text is carried only when the toggle is exactly true. Otherwise the field
        // is the empty string, not null, even if the DTO holds mobile alt text.
        adMobileAltText = if (dto.useMobileImageAltText == true) dto.mobileImageAltText else ""
        privacyToggle = dto.privacyToggle

        // Null items and items without a strip type are skipped, and types other than the two
        // handled here are ignored. When several items share a type, the last one wins, because
        // each match overwrites the field.
        dto.topAndBottomStrip?.forEach { topAndBottomStripItem ->
            topAndBottomStripItem ?: return@forEach
            when (topAndBottomStripItem.strip?.stripType ?: return@forEach) {
                "top_strip" -> {
                    topStripeData = topAndBottomStripItem.mapToStrip()
                }

                "bottom_strip" -> {
                    bottomStripeData = topAndBottomStripItem.mapToStrip()
                }
            }
        }

        // Text banners follow the same rules as strips but use the banner type names.
        // mapToTextBanner also converts the font size.
        dto.topAndBottomTextBanner?.forEach { topAndBottomTextBanner ->
            topAndBottomTextBanner ?: return@forEach
            when (topAndBottomTextBanner.strip?.stripType ?: return@forEach) {
                "top_banner" -> {
                    topTextBannerData = topAndBottomTextBanner.mapToTextBanner()
                }

                "bottom_banner" -> {
                    bottomTextBannerData = topAndBottomTextBanner.mapToTextBanner()
                }
            }
        }

        // Overlay text is built only when text content is enabled. Otherwise overlayTextBlockData
        // keeps whatever value the caller's model had.
        if (dto.enableTextContent == true) {
            OverlayContentComponentModel().apply {
                // markdownContents keeps only the entries that have markdown content, in source
                // order. A missing or unknown text type becomes TYPE_NONE, so an unexpected value
                // from the API still produces an item.
                markdownContents = dto.textContent
                    ?.filter { it.markdownContent != null }
                    ?.map {
                        MarkdownContent(
                            text = it.markdownContent?.markdownText,
                            textColor = it.markdownContent?.color?.textColor?.hex,
                            type = when (it.markdownContent?.selectTextType) {
                                "title_v2" -> MarkdownType.TYPE_TITLE_V2
                                "body_copy_v2" -> MarkdownType.TYPE_BODY_V2
                                "caption_v2" -> MarkdownType.TYPE_CAPTION_V2
                                "url_v2" -> MarkdownType.TYPE_URL_V2
                                "title_with_xl_v2" -> MarkdownType.TYPE_TITLE_XL_V2
                                "button_v2" -> MarkdownType.TYPE_BUTTON_V2
                                "title" -> MarkdownType.TYPE_TITLE
                                "subheading_v2" -> MarkdownType.TYPE_SUBHEADING_V2
                                "body_copy_sm_v2" -> MarkdownType.TYPE_BODY_COPY_SM_V2
                                "heading_v2" -> MarkdownType.TYPE_HEADING_V2
                                else -> MarkdownType.TYPE_NONE
                            },
                        )
                    }
                // Each entry's content type fills one slot of the overlay, and a later entry with
                // the same type overwrites an earlier one. Entries with another or a missing type
                // fill no slot but still set the placement and attach the block.
                dto.textContent?.forEach {
                    when (it.content?.contentType) {
                        "title" -> {
                            title = it.content?.let { it1 -> it1.mapToTitle() }
                            titleTextColor = it.content?.let { it1 ->
                                it1.mapToTitleColor()
                            }
                        }

                        "body" -> {
                            body = it.content?.let { it1 -> it1.mapToTitle() }
                            bodyTextColor = it.content?.let { it1 ->
                                it1.mapToTitleColor()
                            }
                        }

                        "url" -> {
                            url = it.content?.let { it1 -> it1.mapToTitle() }
                            urlColor = it.content?.let { it1 ->
                                it1.mapToTitleColor()
                            }
                        }

                        "button" -> {
                            button = it.content?.let { it1 -> it1.mapToTitle() }
                            buttonColor = it.content?.let { it1 ->
                                it1.mapToTitleColor()
                            }
                        }

                        "subtitle" -> {
                            subTitle = it.content?.let { it1 -> it1.mapToTitle() }
                            subTitleTextColor = it.content?.let { it1 ->
                                it1.mapToTitleColor()
                            }
                        }
                    }
                    // The placement is recomputed on every entry from the ad-level setting, so
                    // every pass gives the same value. Anything other than the two explicit
                    // placements, including null, means overlay.
                    contentPlacementType = when (dto.textContentPlacement) {
                        "below_the_ad" -> "below_the_ad"
                        "above_the_ad" -> "above_the_ad"
                        else -> "overlay"
                    }
                    // Prices and percentages come from the last entry that has them. Entries
                    // without them leave an earlier value in place instead of clearing it.
                    it.pricesAndPercentages?.let { pricesAndPercentages ->
                        pricesAndPercentagesModel =
                            pricesAndPercentages.mapToPricesAndPercentagesModel()
                    }
                    // The overlay block is only attached when there is at least one text content entry
                    fixedStyleAdRepoModel.overlayTextBlockData = this
                }
            }
            (dto.textContentOverlayStylesItems?.find {
                // The mobile overlay style is preferred. Without one, the first style item is used
                // even if it targets another applicability, and when that item or its overlayStyle
                // is null no overlay styling is applied.
                it?.overlayStyle?.applicability == "mobile"
            } ?: dto.textContentOverlayStylesItems?.firstOrNull())?.overlayStyle?.let { overlayStyle ->
                overlayTextBlockData?.let {
                    it.overlayFillOrientation = overlayStyle.overlayFillType
                    // The fill percent arrives as a string and is parsed here. "50" gives 50.0,
                    // while "50%" or an empty string gives null instead of throwing.
                    it.overlayFillPercent = overlayStyle.overlayFill?.toFloatOrNull()
                    it.overlayAlignment = overlayStyle.overlayPosition
                    it.contentAlignment = overlayStyle.textAlignment
                    it.overlayBackgroundColor = overlayStyle.overlayBackgroundColor?.hexColor?.hex
                    it.overlayGradientType =
                        overlayStyle.overlayBackgroundColor?.backgroundGradientStyle?.let { style ->
                            mapGradientStyle(
                                style,
                            )
                        }
                    it.overlayBackgroundGradientColor1 =
                        overlayStyle.overlayBackgroundColor?.backgroundGradientColor?.color1?.hex
                    it.overlayBackgroundGradientColor2 =
                        overlayStyle.overlayBackgroundColor?.backgroundGradientColor?.color2?.hex
                }
            }
        }

        // The background, gradient, border and shadow fields are copied only when the flag is
        // exactly true and a background object exists. Otherwise the caller's values stay.
        if (dto.enableCustomBackground == true) {
            dto.background?.let { background ->
                gradientType = background.backgroundGradientStyle?.let { mapGradientStyle(it) }
                backgroundColor = background.backgroundColor?.hex
                backgroundGradientColor1 = background.backgroundGradientColor?.color1?.hex
                backgroundGradientColor2 = background.backgroundGradientColor?.color2?.hex
                borderColorType = background.borderColorType
                borderColor = background.borderColor?.solid?.hex
                shadowColor = background.borderColor?.shadow?.hex
            }
        }

        // The plain and the markdown disclaimer are both copied only when the flag is exactly
        // true.
        if (dto.enableDisclaimer == true) {
            disclaimer = dto.disclaimer
            disclaimerMarkdown = dto.disclaimerMarkdown
        }

        // An enabled, non-empty caption wins. Otherwise the URL of the first image whose mimetype
        // contains text/vtt becomes the caption, and when there is neither, the caller's caption
        // is kept.
        if (dto.enableCaption == true && !dto.caption.isNullOrEmpty()) {
            caption = dto.caption
        } else if (dto.image?.any { it?.mimetype?.contains("text/vtt") == true } == true) {
            caption =
                dto.image?.find { it?.mimetype?.contains("text/vtt") == true }?.url
        }
        // Only the first above-and-below style item is read, and only its text alignment is kept.
        isSponsoredEnabled = dto.enableSponsored == true
        aboveAndBelowTheAdStyle =
            dto.textContentAboveBelowTheAdStyles?.firstOrNull()?.aboveAndBelowTheAdStyle?.textAlignment
    }
    return fixedStyleAdRepoModel
}

/**
 * Picks one image for a base content reference from the variation that determineCondition reports,
 * and pairs it with the alt text of the same source. The mobile and desktop variations take their
 * first image URL with the jpg format fragment removed. The product-linked variation builds an
 * image service address from the first product link's image name without its extension, followed
 * by __1 and the given title as recipe name: "4567.png" with title "tile" gives imageId 4567__1
 * and recipeName tile. DEFAULT returns null instead of an empty model.
 */
private fun BaseContentReferenceDto.mapToImage(title: String): ImageUrlModel? {
    val variations = determineCondition()
    val imageUrl = when (variations) {
        AdVariations.MOBILE_IMAGE_VARIATION -> mobileImage?.firstOrNull()?.url?.replaceFormatExtension()
        AdVariations.DESKTOP_IMAGE_VARIATION -> image?.firstOrNull()?.url?.replaceFormatExtension()
        AdVariations.PRODUCT_LINKED_VARIATION -> productLink?.first()?.imageName?.let {
            "https://images.shop-static.example/ImageDelivery/imageService?profileId=12026540&imageId=" +
                it.substringBeforeLast(".") + "__1" + "&recipeName=" + title
        }

        AdVariations.DEFAULT -> return null
    }
    val altText = when (variations) {
        AdVariations.MOBILE_IMAGE_VARIATION -> mobileImageAltText
        AdVariations.DESKTOP_IMAGE_VARIATION -> imageAltText
        AdVariations.PRODUCT_LINKED_VARIATION -> imageAltText
        AdVariations.DEFAULT -> null
    }

    return ImageUrlModel(
        imageUrl,
        altText,
    )
}

/**
 * Applies the same selection as the base content reference version, but to an ad builder; a null
 * title becomes an empty recipe name. Only DEFAULT returns null, so the model can still hold a
 * null URL, for example when the chosen image list is empty.
 */
private fun mapToImage(adBuilderDto: AdBuilderDto, title: String?): ImageUrlModel? {
    val variations = adBuilderDto.determineCondition()

    val imageUrl: String? = when (variations) {
        AdVariations.MOBILE_IMAGE_VARIATION -> {
            val mobileImage = adBuilderDto.mobileImage
            mobileImage?.firstOrNull()?.url?.replaceFormatExtension()
        }

        AdVariations.DESKTOP_IMAGE_VARIATION -> {
            val image = adBuilderDto.image
            image?.firstOrNull()?.url?.replaceFormatExtension()
        }

        AdVariations.PRODUCT_LINKED_VARIATION -> {
            val productLink = adBuilderDto.productLink
            productLink?.first()?.imageName?.let {
                val productImage = it.substringBeforeLast(".") + "__1"
                "https://images.shop-static.example/ImageDelivery/imageService?profileId=12026540&imageId=" +
                    productImage + "&recipeName=" + title.orEmpty()
            }
        }

        AdVariations.DEFAULT -> return null
    }

    val altText = when (variations) {
        AdVariations.MOBILE_IMAGE_VARIATION -> {
            adBuilderDto.mobileImageAltText
        }

        AdVariations.DESKTOP_IMAGE_VARIATION -> {
            adBuilderDto.imageAltText
        }

        AdVariations.PRODUCT_LINKED_VARIATION -> {
            adBuilderDto.imageAltText
        }

        AdVariations.DEFAULT -> null
    }

    return ImageUrlModel(
        url = imageUrl,
        imageAltText = altText,
    )
}

/**
 * Copies the uid and the rich text into a fresh CustomRteDto and converts the component size. No
 * other field of the receiver is carried over, and a null receiver gives null.
 */
fun CustomRteDto?.mapToMarkdownDto(): CustomRteDto? = this?.run {
    val markDownDto = CustomRteDto()
    markDownDto.uid = uid
    markDownDto.componentSizeDto = mapToComponentSizeDto(componentSize)
    markDownDto.richTextEditor = richTextEditor
    markDownDto
}

// An empty url falls back to the product page of a product-linked ad, otherwise the url is returned as given.
fun mapToNavigationUrl(url: String?, adBuilder: AdBuilderDto): String? {
    // takeIf turns an empty string into null so that the product-linked fallback runs. If the
    // fallback also gives null, the original url is returned. Example: "" on a desktop-image ad
    // returns "", while "" on a product-linked ad with item 42 returns that item's product page.
    return url?.takeIf { it.isNotEmpty() } ?: (
        when (adBuilder.determineCondition()) {
            AdVariations.PRODUCT_LINKED_VARIATION -> adBuilder.productLink?.firstOrNull()?.itemNumber?.let {
                "https://www.shop.example/.product.$it.html"
            }

            else -> null
        }
            ?: url)
}

// An empty url falls back to the product page of a product-linked ad, otherwise the url is returned as given.
fun mapToNavigationUrl(url: String?, adBuilder: BaseContentReferenceDto): String? {
    // Same rules for a base content reference. An empty url on a product-linked entry whose first
    // product link has no item number returns the empty url unchanged.
    return url?.takeIf { it.isNotEmpty() } ?: (
        when (adBuilder.determineCondition()) {
            AdVariations.PRODUCT_LINKED_VARIATION -> adBuilder.productLink?.firstOrNull()?.itemNumber?.let {
                "https://www.shop.example/.product.$it.html"
            }

            else -> null
        }
            ?: url)
}

/**
 * Same copy as the CustomRteDto overload, but reading from a base content reference.
 * mapToScaffoldRepoType uses it to turn segment content into rich text models.
 */
fun BaseContentReferenceDto?.mapToMarkdownDto(): CustomRteDto? = this?.run {
    val markDownDto = CustomRteDto()
    markDownDto.uid = uid
    markDownDto.componentSizeDto = mapToComponentSizeDto(componentSize)
    markDownDto.richTextEditor = richTextEditor
    markDownDto
}

/**
 * Builds one titled list per tab block in the composer. Ad builder tabs become fixed-style ads,
 * and both kinds of ad set tabs become ad set models, so one composer item can add to more than
 * one list. A missing tab title becomes the empty string, and a list with no tabs is stored as
 * null instead of empty. The return type is nullable, but a model is always returned.
 */
fun Tabs.mapToScrollableTabRepoModel(): ScrollableTabRepoModel? {
    val fullStyleList = mutableListOf<Pair<String, List<FixedStyleAdRepoModel>>>()
    val costcoStyleList = mutableListOf<Pair<String, List<AdSetRepoModel>>>()
    val thirdPartyList = mutableListOf<Pair<String, List<AdSetRepoModel>>>()

    tabcomposer?.forEach {
        if (it?.adBuilderBlock != null) {
            it.adBuilderBlock.let { adBuilderBlock ->
                val title = adBuilderBlock.tabTitle.orEmpty()
                // Tab ads are mapped with overrideNavigation true and with no image key or video
                // types. isVideo therefore stays null, and product-linked images get an empty
                // recipe name.
                val map = adBuilderBlock.adBuilderRefs?.map { adBuilderRef ->
                    mapToFixedStyleAdRepoModel(adBuilderRef,
                        FixedStyleAdRepoModel(
                            uid = adBuilderRef.uid,
                            title = adBuilderRef.title,
                            privacyToggle = adBuilderRef.privacyToggle,
                        ), null, true, null,
                    )
                }
                // A block whose ref list is null adds no tab, but an empty ref list still adds a
                // tab with no ads.
                if (map != null) {
                    fullStyleList.add(
                        Pair(
                            title,
                            map,
                        ),
                    )
                }
            }
        }
        // Third-party tab sets go through mapToAdSet3rdPartyRepoModel without a page title, so
        // their banners get a null image key.
        if (it?.adSetThirdPartyBlock != null) {
            it.adSetThirdPartyBlock.let { adSet3rdPartyBlock ->
                val title = adSet3rdPartyBlock.tabTitle.orEmpty()
                val map = adSet3rdPartyBlock.adSetThirdPartyRef?.map { adSet3rd ->
                    adSet3rd.mapToAdSet3rdPartyRepoModel(
                        AdSetRepoModel(
                            uid = adSet3rd.uid,
                            title = adSet3rd.title,
                            privacyToggle = adSet3rd.privacyToggle,
                        ),
                    )
                }
                if (map != null) {
                    thirdPartyList.add(
                        Pair(
                            title,
                            map,
                        ),
                    )
                }
            }
        }
        if (it?.adSetCostcoBlock != null) {
            it.adSetCostcoBlock?.let { adSetCostco ->
                val title = adSetCostco.tabTitle.orEmpty()
                val map = adSetCostco.adSetCostcoRefItems?.map { adSetCostco ->
                    adSetCostco.mapToAdSetRepoModel(
                        AdSetRepoModel(
                            uid = adSetCostco.uid,
                            title = adSetCostco.title,
                            privacyToggle = adSetCostco.privacyToggle,
                        ),
                    )
                }
                if (map != null) {
                    costcoStyleList.add(
                        Pair(
                            title,
                            map,
                        ),
                    )
                }
            }
        }
    }
    return ScrollableTabRepoModel(
        header_title = headerTitle.orEmpty(),
        fixedAdStyleRepoModel = fullStyleList.takeIf {
            it.isNotEmpty()
        },
        adSetThirdPartyRepoModel = thirdPartyList.takeIf {
            it.isNotEmpty()
        },
        adSetCostcoRepoModel = costcoStyleList.takeIf {
            it.isNotEmpty()
        },
    )
}

/**
 * Reads every color from the nested strip and converts the gradient style only when one is
 * present. The strip type is copied as type, so a top and a bottom strip stay distinguishable.
 */
private fun TopAndBottomStripItem.mapToStrip(): TopAndBottomStripComponentModel {
    return TopAndBottomStripComponentModel(
        backgroundColor = strip?.backgroundColor?.backgroundColor?.hex,
        backgroundGradientColor1 = strip?.backgroundColor?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = strip?.backgroundColor?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = strip?.backgroundColor?.backgroundGradientStyle?.let { mapGradientStyle(it) },
        text = strip?.text,
        textColor = strip?.textColor?.hex,
        type = strip?.stripType,
    )
}

/**
 * Variant for multi-ad strips. Their colors sit in textBackgroundColor directly on the item
 * instead of inside a nested strip.
 */
private fun StripItem.mapToStrip(): TopAndBottomStripComponentModel {
    return TopAndBottomStripComponentModel(
        textColor = textBackgroundColor?.textColor?.hex,
        backgroundColor = textBackgroundColor?.backgroundColor?.hex,
        backgroundGradientColor1 = textBackgroundColor?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = textBackgroundColor?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = textBackgroundColor?.backgroundGradientStyle?.let { mapGradientStyle(it) },
        text = text,
        type = stripType,
    )
}

// FeatureHighlightCard 2.0
fun mapToFeatureHighlightCardV2RepoModel(
    contentTypeData: BaseContentReferenceDto?,
    inSNData: List<String>?
): FeatureHighlightCardV2RepoModel {
    // Builds a V2 card from a base content reference, as used for segment-based content. A null
    // reference still gives a model, with an empty uid and a body section that holds only the
    // NO_BACKGROUND default. inSNData is passed to the header section as its supported mime types.
    val heading = contentTypeData?.title
    val uid = contentTypeData?.uid ?: ""
    val url = contentTypeData?.url
    val disableThirdPartyTracking =
        contentTypeData?.privacyToggle?.disableThirdPartyTracking
    val cardStyle: FeaturedHighlightCardStyle? =
        contentTypeData?.selectCardStyleVariant?.let {
            FeaturedHighlightCardStyle.fromString(it)
        }

    val useHeaderSection = contentTypeData?.useHeaderSection
    val dynamicRowConfig = contentTypeData?.dynamicRowConfig
    val tilesButtonConfig = contentTypeData?.tilesButtonConfig
    // Always built, even when the body section config is missing
    val bodySectionConfig =
        contentTypeData?.bodySectionConfig.let {
            BodySectionConfigRepoModel(
                featureTilesOrientation = it?.featureTilesOrientation,
                textColor = it?.textAndBackgroundColor?.textColor?.hex,
                backgroundColor = it?.textAndBackgroundColor?.backgroundColor?.hex,
                backgroundGradientColor =
                    it?.textAndBackgroundColor?.backgroundGradientColor?.let { gradientColor ->
                        BackgroundGradientColor(
                            color1 = gradientColor.color1,
                            color2 = gradientColor.color2
                        )
                    },
                backgroundGradientStyle =
                    it?.textAndBackgroundColor?.backgroundGradientStyle?.let { name ->
                        FeatureHighlightCardGradientType.fromString(name)
                    } ?: FeatureHighlightCardGradientType.NO_BACKGROUND
            )
        }
    // Unlike the DTO overload, the label text is read through markdownContent.asString. The
    // nullable cast keeps a null text content list null.
    val textContent =
        contentTypeData?.textContent?.map {
            LabelRepoModel(
                label = it.markdownContent?.asString,
                labelColor = it.color?.textColor?.hex,
                labelTextType = it.selectTextType,
                selectSemanticsType = it.selectSemanticsType,
            )
        } as ArrayList<LabelRepoModel>?

    val featureCardHeaderSection =
        contentTypeData?.headerSection?.let { headerSection ->
            headerSection.mapToFeatureCardHeaderSectionRepoModel(inSNData)
        }

    // Feature tiles, button groups and labels are each cast to ArrayList so they can be passed to
    // the model's parameters; a null source list stays null.
    val featureTiles =
        contentTypeData?.featureTiles?.map { featureTile ->
            featureTile.mapToFeatureTileRepoModel()
        } as ArrayList<FeatureTileRepoModel>?

    val tags = contentTypeData?.tags
    val belowFeatureTile =
        contentTypeData?.belowFeatureTile?.let { belowFeatureTile ->
            belowFeatureTile.mapToBelowFeatureTileRepoModel()
        }
    val imageWithLegend =
        contentTypeData?.imageWithLegend?.let { imageWithLegend ->
            imageWithLegend.mapToImageWithLegendRepoModel()
        }
    val buttonGroups =
        contentTypeData?.buttonGroup?.map { buttonConfig ->
            buttonConfig.mapToButtonGroupRepoModel()
        } as ArrayList<ButtonConfigRepoModel>?

    return FeatureHighlightCardV2RepoModel(
        pageTitle = heading,
        uid = uid,
        cardUrl = url,
        bodySectionConfig = bodySectionConfig,
        labels = textContent,
        isThirdPartyTrackingDisabled = disableThirdPartyTracking,
        cardStyle = cardStyle,
        useHeaderSection = useHeaderSection,
        cardRowConfig = dynamicRowConfig,
        tilesButtonConfig = tilesButtonConfig,
        headerSection = featureCardHeaderSection,
        featureTiles = featureTiles,
        tags = tags,
        belowFeatureTile = belowFeatureTile,
        buttonGroup = buttonGroups,
        imageWithLegend = imageWithLegend,
        privacyToggle = contentTypeData?.privacyToggle,
        cardLink = contentTypeData?.cardLink
    )
}

/**
 * Only the first entry of tabsRef is used, for both its tab composer and its header title. An
 * empty or null tabsRef gives a model with an empty title and three null lists. A null ref list
 * skips that block, while an empty one adds a tab with no content.
 */
fun TabsBlock.mapToScrollableTabRepoModel(): ScrollableTabRepoModel {
    val fixedAdTabs = mutableListOf<Pair<String, List<FixedStyleAdRepoModel>>>()
    val adSet3rdPartyTabs = mutableListOf<Pair<String, List<AdSetRepoModel>>>()
    val adSetCostcoTabs = mutableListOf<Pair<String, List<AdSetRepoModel>>>()

    // takeIf checks that the list is not empty before index 0 is read.
    val tabItems = tabsRef?.takeIf { it.isNotEmpty() }?.let {
        tabsRef?.get(0)?.tabcomposer
    }

    tabItems?.forEach { tabItem ->
        tabItem?.adBuilderBlock?.let { block ->
            val title = block.tabTitle.orEmpty()
            // Tab ads are mapped with overrideNavigation true, so each ad's own link replaces the
            // constructor values.
            block.adBuilderRefs?.map { dto ->
                mapToFixedStyleAdRepoModel(
                    dto = dto, imageKey = null, overrideNavigation = true, mimeTypes = null,
                    fixedStyleAdRepoModel = FixedStyleAdRepoModel(
                        uid = dto.uid,
                        privacyToggle = dto.privacyToggle,
                        title = dto.title
                    )
                )
            }?.also { fixedAdTabs.add(title to it) }
        }
        tabItem?.adSetThirdPartyBlock?.let { block ->
            val title = block.tabTitle.orEmpty()
            block.adSetThirdPartyRef?.map { dto ->
                dto.mapToAdSet3rdPartyRepoModel(
                    adSetRepoModel = AdSetRepoModel(
                        uid = dto.uid,
                        privacyToggle = dto.privacyToggle,
                        title = dto.title
                    )
                )
            }?.also { adSet3rdPartyTabs.add(title to it) }
        }
        tabItem?.adSetCostcoBlock?.let { block ->
            val title = block.tabTitle.orEmpty()
            block.adSetCostcoRefItems?.map { dto ->
                dto.mapToAdSetRepoModel(
                    adSetRepoModel = AdSetRepoModel(
                        uid = dto.uid,
                        privacyToggle = dto.privacyToggle,
                        title = dto.title,
                    )
                )
            }?.also { adSetCostcoTabs.add(title to it) }
        }
    }

    return ScrollableTabRepoModel(
        header_title = tabsRef?.firstOrNull()?.headerTitle.orEmpty(),
        fixedAdStyleRepoModel = fixedAdTabs.takeIf { it.isNotEmpty() },
        adSetThirdPartyRepoModel = adSet3rdPartyTabs.takeIf { it.isNotEmpty() },
        adSetCostcoRepoModel = adSetCostcoTabs.takeIf { it.isNotEmpty() }
    )
}

// Maps a base content reference DTO onto a fixed-style ad repo model, covering
// the image, navigation, strips, text content, overlay styling, background,
// disclaimer and caption.
fun BaseContentReferenceDto.mapToFixedStyleAdRepoModel(
    fixedStyleAdRepoModel: FixedStyleAdRepoModel,
    customKey: String? = null,
    loadAllExternalLinksToBrowser: Boolean = false,
    supportedVideoType: List<String>? = null,
): FixedStyleAdRepoModel {
    // Unlike the ad builder version, navigation is replaced only when
    // loadAllExternalLinksToBrowser is true. The image key defaults to an empty recipe name
    // through orEmpty.
    val link = customizedLink
    val navigationUrl = link?.href?.let {
        val adBuilder = this
        mapToNavigationUrl(
            it,
            adBuilder
        )
    }
    // Same external rule as the ad builder version: true only when the resolved URL equals the raw
    // href and externalSite is exactly true.
    val isExternalSiteOverride =
        link?.href == navigationUrl &&
                link?.externalSite == true

    fixedStyleAdRepoModel.imageModel = mapToImage(customKey.orEmpty())
    fixedStyleAdRepoModel.urlForLargerViewPort = image?.firstOrNull()?.url?.replaceFormatExtension()
    fixedStyleAdRepoModel.title = title
    fixedStyleAdRepoModel.adType = adType.mapToAdType()
    // With the flag false, the URL and external flag set in the constructor are kept.
    // mapToScaffoldRepoType leaves the flag at its default false, so segment-based ads keep the
    // navigation they were created with.
    fixedStyleAdRepoModel.navigationUrl =
        if (!loadAllExternalLinksToBrowser) fixedStyleAdRepoModel.navigationUrl else navigationUrl

    fixedStyleAdRepoModel.isExternalSite =
        if (loadAllExternalLinksToBrowser) isExternalSiteOverride else fixedStyleAdRepoModel.isExternalSite

    // Set video property if available
    fixedStyleAdRepoModel.isVideo = supportedVideoType?.any { type ->
        image?.any { imageItem ->
            imageItem?.mimetype?.contains(type) == true
        } == true
    }

    fixedStyleAdRepoModel.thumbnailUrl = image?.firstOrNull()?.thumbnailUrl
    fixedStyleAdRepoModel.adAltText = imageAltText
    fixedStyleAdRepoModel.mobileImageAltTextToggle = useMobileImageAltText
    fixedStyleAdRepoModel.destinationURL = link?.destinationURL
    fixedStyleAdRepoModel.contentTypeUid = link?.contentTypeUid
    fixedStyleAdRepoModel.pageId = link?.pageID
    fixedStyleAdRepoModel.referenceLink = link?.referenceLink == true
    // As in the ad builder version, the mobile alt text is the empty string unless the toggle is
    // exactly true.
    fixedStyleAdRepoModel.adMobileAltText =
        if (useMobileImageAltText == true) mobileImageAltText else ""
    fixedStyleAdRepoModel.privacyToggle = privacyToggle
    // Strip handling matches the ad builder version. Unmatched or null types are skipped, and
    // later items of the same type overwrite earlier ones.
    topAndBottomStrip?.forEach { topAndBottomStripItem ->
        when (topAndBottomStripItem?.strip?.stripType) {
            "top_strip" -> {
                topAndBottomStripItem?.let { stripItem ->
                    fixedStyleAdRepoModel.topStripeData = stripItem.mapToStrip()
                }
            }

            "bottom_strip" -> {
                topAndBottomStripItem?.let { stripItem ->
                    fixedStyleAdRepoModel.bottomStripeData = stripItem.mapToStrip()
                }
            }
        }
    }
    // Text banners follow the same last-wins rule, using the banner type names.
    topAndBottomTextBanner?.forEach { topAndBottomTextBanner ->
        when (topAndBottomTextBanner?.strip?.stripType) {
            "top_banner" -> {
                topAndBottomTextBanner?.let { textBanner ->
                    fixedStyleAdRepoModel.topTextBannerData = textBanner.mapToTextBanner()
                }
            }

            "bottom_banner" -> {
                topAndBottomTextBanner?.let { textBanner ->
                    fixedStyleAdRepoModel.bottomTextBannerData = textBanner.mapToTextBanner()
                }
            }
        }
    }

    if (enableTextContent == true) {
        val overlayContentComponentModel = OverlayContentComponentModel()
        // Here the markdown fields are read through markdownContent.asObject. Entries without
        // markdown content are filtered out first, and unknown text types become TYPE_NONE.
        overlayContentComponentModel.markdownContents =
            textContent?.filter { item -> item.markdownContent != null }?.map { markdownContent ->
                MarkdownContent(
                    text = markdownContent.markdownContent?.asObject?.markdownText,
                    textColor = markdownContent.markdownContent?.asObject?.color?.textColor?.hex,
                    type = when (markdownContent.markdownContent?.asObject?.selectTextType) {
                        "title_v2" -> MarkdownType.TYPE_TITLE_V2
                        "body_copy_v2" -> MarkdownType.TYPE_BODY_V2
                        "caption_v2" -> MarkdownType.TYPE_CAPTION_V2
                        "url_v2" -> MarkdownType.TYPE_URL_V2
                        "title_with_xl_v2" -> MarkdownType.TYPE_TITLE_XL_V2
                        "button_v2" -> MarkdownType.TYPE_BUTTON_V2
                        "title" -> MarkdownType.TYPE_TITLE
                        "subheading_v2" -> MarkdownType.TYPE_SUBHEADING_V2
                        "body_copy_sm_v2" -> MarkdownType.TYPE_BODY_COPY_SM_V2
                        "heading_v2" -> MarkdownType.TYPE_HEADING_V2
                        else -> MarkdownType.TYPE_NONE
                    }
                )
            }
        // Per-entry handling mirrors the ad builder mapper. Each content type fills its own slot,
        // the placement is recomputed from the ad-level setting, and the block is attached on
        // every pass, so it is attached only when textContent has at least one entry.
        textContent?.forEach { textContentItem ->
            when (textContentItem.content?.contentType) {
                "subtitle" -> {
                    overlayContentComponentModel.subTitle =
                        textContentItem?.content?.mapToTitle()
                    overlayContentComponentModel.subTitleTextColor =
                        textContentItem?.content?.mapToTitleColor()
                }

                "button" -> {
                    overlayContentComponentModel.button =
                        textContentItem?.content?.mapToTitle()
                    overlayContentComponentModel.buttonColor =
                        textContentItem?.content?.mapToTitleColor()
                }

                "url" -> {
                    overlayContentComponentModel.url =
                        textContentItem?.content?.mapToTitle()
                    overlayContentComponentModel.urlColor =
                        textContentItem?.content?.mapToTitleColor()
                }

                "body" -> {
                    overlayContentComponentModel.body =
                        textContentItem?.content?.mapToTitle()
                    overlayContentComponentModel.bodyTextColor =
                        textContentItem?.content?.mapToTitleColor()
                }

                "title" -> {
                    overlayContentComponentModel.title =
                        textContentItem?.content?.mapToTitle()
                    overlayContentComponentModel.titleTextColor =
                        textContentItem?.content?.mapToTitleColor()
                }
            }
            overlayContentComponentModel.contentPlacementType =
                when (textContentPlacement) {
                    "below_the_ad" -> "below_the_ad"
                    "above_the_ad" -> "above_the_ad"
                    else -> "overlay"
                }
            textContentItem?.pricesAndPercentages?.let { textBanner ->
                overlayContentComponentModel.pricesAndPercentagesModel =
                    textBanner.mapToPricesAndPercentagesModel()
            }
            fixedStyleAdRepoModel.overlayTextBlockData =
                overlayContentComponentModel
        }
        // The mobile style is preferred and the first item is the fallback. Unlike the ad builder
        // mapper, only fill type, fill percent, position and text alignment are copied; overlay
        // colors and gradients are not set here.
        var overlays =
            textContentOverlayStylesItems?.firstOrNull { item -> item?.overlayStyle?.applicability == "mobile" }
        if (overlays == null) {
            overlays = textContentOverlayStylesItems?.firstOrNull()
        }
        overlays?.overlayStyle?.let { overlayStyle ->
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayFillOrientation =
                overlayStyle.overlayFillType
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayFillPercent =
                overlayStyle.overlayFill?.toFloatOrNull()
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayAlignment =
                overlayStyle.overlayPosition
            fixedStyleAdRepoModel.overlayTextBlockData?.contentAlignment =
                overlayStyle.textAlignment
        }
    }
    // This variant copies only the background color and the gradient; border and shadow fields
    // keep the caller's values.
    if (enableCustomBackground == true) {
        background?.let { background ->
            fixedStyleAdRepoModel.gradientType =
                background.backgroundGradientStyle?.mapGradientStyle()
            fixedStyleAdRepoModel.backgroundColor = background.backgroundColor?.hex
            fixedStyleAdRepoModel.backgroundGradientColor1 =
                background.backgroundGradientColor?.color1?.hex
            fixedStyleAdRepoModel.backgroundGradientColor2 =
                background.backgroundGradientColor?.color2?.hex
        }
    }

    // Only the plain disclaimer is copied; this variant has no markdown disclaimer.
    if (enableDisclaimer == true) {
        fixedStyleAdRepoModel.disclaimer = disclaimer
    }

    // An enabled, non-empty caption returns early. isSponsoredEnabled is assigned on both paths,
    // so the early return does not skip it.
    if (enableCaption == true && !caption.isNullOrEmpty()) {
        fixedStyleAdRepoModel.caption = caption
        fixedStyleAdRepoModel.isSponsoredEnabled = enableSponsored == true
        return fixedStyleAdRepoModel
    }
    // Fall back to the first subtitle track attached to the media
    if (image?.any { imageItem -> imageItem?.mimetype?.contains("text/vtt") == true } == true) {
        fixedStyleAdRepoModel.caption =
            image?.firstOrNull { imageItem -> imageItem?.mimetype?.contains("text/vtt") == true }?.url
    }

    fixedStyleAdRepoModel.isSponsoredEnabled = enableSponsored == true
    return fixedStyleAdRepoModel
}

/**
 * utils to map api dtos to repo models
 */

private const val ROUNDED = "rounded"

private const val SQUARE = "square"

/**
 * Item type and block type values from the API. isAdSetCategory and isMultiAdBlock compare against
 * them with exact, case-sensitive equality.
 */
private const val PRODUCT_ITEM = "product"

private const val CATAGORY_ITEM = "category"

private const val MULTI_AD = "multi-ad"

/**
 * Item curation values. For these two, mapToAdSet3rdPartyRepoModel keeps the third-party curation
 * object on the model.
 */
private const val ADOBE = "adobe"

private const val ADBUTLER = "adbutler"

/**
 * Recognizes only "small" and "large" in exact case. Anything else, including "Small" or an empty
 * string, gives NONE. mapToTextBanner uses it for banner font sizes.
 */
fun mapFontType(fontType: String) = when (fontType) {
    "small" -> FontType.SMALL
    "large" -> FontType.LARGE
    else -> FontType.NONE
}

/**
 * Maps coupon gradient names. Only the exact upper-case "NONE" gives NONE; lower-case "none" and
 * any other unknown name fall back to SOLID.
 */
fun mapCouponGradientStyle(gradientStyle: String) = when (gradientStyle) {
    "linear" -> GradientType.LINEAR
    "no-background" -> GradientType.NO_BACKGROUND
    "radial" -> GradientType.RADIAL
    "NONE" -> GradientType.NONE
    "solid" -> GradientType.SOLID
    else -> GradientType.SOLID
}

/**
 * A null or unknown form factor gives CIRCULAR, so a category without the setting shows circular
 * images.
 */
fun mapImageFormFactor(imageFormFactor: String?) = when (imageFormFactor) {
    ROUNDED -> ImageFormFactor.ROUNDED
    SQUARE -> ImageFormFactor.SQUARE
    else -> ImageFormFactor.CIRCULAR
}


/**
 * Maps the DTO display option to the repository enum. Any other subtype falls back to Center.
 */
private fun mapDisplayOptions(displayOptionsDto: AdSetDisplayOptionsDto) =
    when (displayOptionsDto) {
        AdSetDisplayOptionsDto.LeftDto -> AdSetDisplayOptions.Left
        AdSetDisplayOptionsDto.RightDto -> AdSetDisplayOptions.Right
        AdSetDisplayOptionsDto.CenterDto -> AdSetDisplayOptions.Center
        else -> AdSetDisplayOptions.Center
    }

/**
 * Changes the row's DTOs before they are mapped. It collects the indices of items whose first ad
 * set ref has the category item type, then gives Left to the first and Right to the second index
 * of each non-overlapping pair of neighbours. Example: category items at 0, 1, 2 and 4 give only
 * the pair (0, 1), so items 2 and 4 keep their own options. mapToHome calls this before mapping
 * the row, so mapToAdSetRepoModel reads the updated options.
 */
private fun adDisplayOptionsForAdSetCategory(row: Row) {
    // Check if the adjacent adset items are of adset category
    val adSetPositionsForCategoryList = mutableListOf<Int>()
    // Only the first ad set ref of each item is checked. Items of any other kind still hold their
    // index, so they break adjacency: category items at 0 and 2 with something else at 1 form no
    // pair.
    row.rowComposerItems?.forEachIndexed { index, item ->
        if (item?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()
                ?.let { isAdSetCategory(it.itemType) } == true
        ) {
            adSetPositionsForCategoryList.add(index)
        }
    }
    // The indices come from iterating this same list in this call, so they lie within its bounds.
    findUniqueAdjacentPairs(adSetPositionsForCategoryList).forEach { (first, second) ->
        row.rowComposerItems?.get(first)?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()?.adSetDisplayOptions =
            AdSetDisplayOptionsDto.LeftDto
        row.rowComposerItems?.get(second)?.adSetCostcoBlock?.adSetCostcoRefItems?.firstOrNull()?.adSetDisplayOptions =
            AdSetDisplayOptionsDto.RightDto
    }
}

/**
 * Scans an ascending list of indices and pairs neighbours whose values differ by exactly 1,
 * greedily from the left, never using a value in two pairs. Example: [1, 2, 3, 5, 6] gives (1, 2)
 * and (5, 6); (2, 3) is rejected because 2 already ends a pair. A list with fewer than two numbers
 * gives an empty result, since the range 0 until 0 or 0 until -1 is empty.
 */
private fun findUniqueAdjacentPairs(numbers: List<Int>): List<Pair<Int, Int>> {
    val uniquePairs = mutableListOf<Pair<Int, Int>>()

    // Loop through the list (except for the last element to avoid index out of bounds)
    for (i in 0 until numbers.size - 1) {
        val currentElement = numbers[i]
        val nextElement = numbers[i + 1]

        // Check if the difference between adjacent elements is exactly 1
        if (nextElement - currentElement == 1) {
            val currentPair = Pair(currentElement, nextElement)
            // Ensure the pair is unique
            if (currentPair !in uniquePairs) {
                // Ensure no elements are reused in different pairs
                var isUnique = true
                uniquePairs.forEach { existingPair ->
                    if (existingPair.first == nextElement || existingPair.second == currentElement) {
                        isUnique = false
                        // return@forEach ends only the current lambda call, so the scan continues
                        // over the remaining pairs; once isUnique is false it stays false.
                        return@forEach
                    }
                }

                if (isUnique) {
                    uniquePairs.add(currentPair)
                }
            }
        }
    }

    return uniquePairs
}

/**
 * True only for the exact category value; null and any other string give false.
 */
private fun isAdSetCategory(itemType: String?) =
    itemType != null && itemType == CATAGORY_ITEM

/**
 * True only for the exact multi-ad value, which selects the multi-ad branch of
 * mapToAdSetRepoModel.
 */
private fun isMultiAdBlock(blockType: String?) =
    blockType != null && blockType == MULTI_AD

/**
 * True when the curation is the first curation value, the item type is product and the style is
 * STATIC or ROTATING. mapToAdSet3rdPartyRepoModel always sets one of those two styles before
 * calling this, so there the style check always passes.
 */
private fun isAdobeProductMultiItem(model: AdSetRepoModel) =
    model.itemCuration != null && model.itemCuration == ADOBE &&
            model.itemType != null && model.itemType == PRODUCT_ITEM &&
            (model.adSetStyle == AdSetStyle.STATIC || model.adSetStyle == AdSetStyle.ROTATING)

/**
 * Checks only the curation value, whatever the item type or style.
 */
private fun isAdButlerProductMultiItem(model: AdSetRepoModel) =
    model.itemCuration != null && model.itemCuration == ADBUTLER


/**
 * Matches the model color against the remote config color keys and sets the matching banner colors
 *
 */
fun mapColorIntoAnnouncementAdRepoModel(
    repoModel: AnnouncementAdRepoModel?,
    homeRemoteConfigProvider: HomeRemoteConfigProvider?,
): AnnouncementAdRepoModel? {
    // The model is changed in place and returned, and a null model gives null. The color is
    // matched by exact string against each key's value. A null or unknown color leaves bgColor and
    // textColor as they were, while a known color with a null provider or a missing config sets
    // both to null.
    return repoModel?.let { model ->
        model.apply {
            model.color?.let { responseColor ->
                when (AnnouncementBannerColorKey.values().find { it.key == responseColor }) {
                    AnnouncementBannerColorKey.COLOR_GREEN -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.green?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.green?.text
                    }

                    AnnouncementBannerColorKey.COLOR_ORANGE -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.orange?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.orange?.text
                    }

                    AnnouncementBannerColorKey.COLOR_BLUE -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.blue?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.blue?.text
                    }

                    AnnouncementBannerColorKey.COLOR_DARK_GREY -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.darkGrey?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.darkGrey?.text
                    }

                    AnnouncementBannerColorKey.COLOR_RED -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.red?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.red?.text
                    }

                    AnnouncementBannerColorKey.COLOR_YELLOW -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.yellow?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.yellow?.text
                    }

                    AnnouncementBannerColorKey.COLOR_PURPLE -> {
                        model.bgColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.purple?.background
                        model.textColor =
                            homeRemoteConfigProvider?.announcementBannerColorConfig?.purple?.text
                    }

                    null -> {
                        // Do nothing
                    }
                }
            }

        }
    }
}

// For Manual UTs for Repository
@VisibleForTesting
fun mapBaseContentReferenceDtoToImageForTest(
    baseContentReferenceDto: BaseContentReferenceDto,
    imageType: String?,
): ImageUrlModel? = baseContentReferenceDto.mapToImage(imageType.orEmpty())

/**
 * Copies every field of each API image into an ImageModel, keeping the order. A null list gives an
 * empty list, not null.
 */
private fun mapToAccordionIconModel(apiIconList: List<BulletDetailCardImage>?): List<ImageModel> {
    val iconList = mutableListOf<ImageModel>()
    apiIconList?.forEach { apiIcon ->
        iconList.add(
            ImageModel(
                id = apiIcon.id,
                name = apiIcon.name,
                position = apiIcon.position,
                type = apiIcon.type,
                assetId = apiIcon.assetId,
                url = apiIcon.url,
                filename = apiIcon.filename,
                thumbnailUrl = apiIcon.thumbnailUrl,
                dimensions = apiIcon.dimensions,
                sizeInBytes = apiIcon.sizeInBytes,
                isProcessing = apiIcon.isProcessing,
                supported = apiIcon.supported,
                apiDto = apiIcon.apiDto
            )
        )
    }
    return iconList
}

// Maps a third-party ad set DTO onto an ad set repository model, including
// its background and foreground banner groups.
fun AdSetThirdPartyDto.mapToAdSet3rdPartyRepoModel(
    adSetRepoModel: AdSetRepoModel,
    pageTitle: String? = null
): AdSetRepoModel {
    // apiDto names the receiver because inside apply, this is the repository model, and both
    // objects have fields with the same names.
    val apiDto = this
    return adSetRepoModel.apply {
        // Any style other than rotating, including null, is STATIC.
        adSetStyle = when (apiDto.adSetStyle) {
            "rotating" -> AdSetStyle.ROTATING
            "static" -> AdSetStyle.STATIC
            else -> AdSetStyle.STATIC
        }
        title = apiDto.title
        displayTitle = apiDto.adSetHeadingAndUrl?.title
        adSetHeadingTitle = apiDto.adSetHeadingAndUrl?.title
        navigationUrl = apiDto.adSetHeadingAndUrl?.href
        isExternalSite = apiDto.adSetHeadingAndUrl?.externalSite
        itemType = apiDto.itemType
        backgroundColor = apiDto.categoryContent?.backgroundColor?.hex
        itemCuration = apiDto.itemCuration
        criteoPlacementName = apiDto.thirdPartyCuration?.criteoPlacementName
        // The zone id is the string form of the extension value. A null extension gives null, not
        // the text "null".
        zoneId = apiDto.thirdPartyCuration?.adButlerExtension?.toString()
        adSetRotatingOptions = apiDto.rotatingOptions
        enableAutoplay = apiDto.rotatingOptions?.enableAutoplay
        multiItemCarousel = apiDto.rotatingOptions?.multiItemCarousel
        mBoxId = apiDto.thirdPartyCuration?.adobeTargetExtension?.mboxId
        // Only the compact display style makes the model compact; a missing reviews flag means
        // reviews are hidden.
        isCompact = mapToIsCompact(apiDto.productDisplayStyle?.productCardDisplayStyle)
        showReviews = apiDto.productDisplayStyle?.showReviews ?: false
        privacyToggle = apiDto.privacyToggle
        // destinationURL comes from the customized link's href, while navigationUrl and the
        // external flag come from the heading link.
        destinationURL = apiDto.customizedLink?.href
        contentTypeId = apiDto.adSetHeadingAndUrl?.contentTypeUid
        pageId = apiDto.adSetHeadingAndUrl?.pageID
        referenceLink = apiDto.adSetHeadingAndUrl?.referenceLink == true

        // The banner group is built only when the flag is true and the group exists. Every
        // background ref is mapped, but each foreground group contributes only its first ref, and
        // groups without one are dropped. pageTitle is passed as the image key, so it becomes the
        // recipe name of product-linked banner images.
        backgroundForegroundBannerGroup = if (apiDto.enableBackgroundForegroundBanner == true) {
            val bannerGroup = apiDto.backgroundForegroundBannerGroup
            if (bannerGroup != null) {
                BackgroundForegroundBannerRepoModel(
                    isEnableBackgroundForegroundBanner = apiDto.enableBackgroundForegroundBanner == true,
                    backgroundBanners = bannerGroup.backgroundBannerRef?.map { bgBanner ->
                        mapToFixedStyleAdRepoModel(bgBanner,
                            FixedStyleAdRepoModel(uid = bgBanner.uid),
                            pageTitle, true, null
                        )
                    },
                    foregroundBanners = bannerGroup.foregroundBannerGroup?.mapNotNull { fgBanner ->
                        fgBanner.backgroundBannerRef?.getOrNull(0)?.let { fgBannerRef ->
                            mapToFixedStyleAdRepoModel(fgBannerRef,
                                FixedStyleAdRepoModel(uid = fgBannerRef.uid),
                                pageTitle, true, null
                            )
                        }
                    },
                    backgroundBannerButtonAlignment = bannerGroup.backgroundBannerButtonAlignment.mapToBannerButtonAlignment(),
                    backgroundBannerImageAlignment = bannerGroup.backgroundBannerImageAlignment.mapToBannerImageAlignment()
                )
            } else {
                null
            }
        } else {
            null
        }
        // The third-party curation is kept only for the two curation kinds checked here. For any
        // other model the field keeps the value it already had.
        if (isAdobeProductMultiItem(this)) {
            thirdPartyCuration = apiDto.thirdPartyCuration
        }
        if (isAdButlerProductMultiItem(this)) {
            thirdPartyCuration = apiDto.thirdPartyCuration
        }
    }
}

// Maps an AdSet DTO onto the given repository model: styling, background/foreground banners,
// then multi-ad rows, category items or generic ad content depending on the item type.
fun AdSetCostcoDto.mapToAdSetRepoModel(
    adSetRepoModel: AdSetRepoModel,
    contentUid: String? = null,
    highlightCardsFilter: List<String>? = null
): AdSetRepoModel {
    // Style strings map as in the third-party mapper: anything but rotating, including null, is
    // STATIC.
    adSetRepoModel.adSetStyle = when (this.adSetStyle) {
        "rotating" -> AdSetStyle.ROTATING
        "static" -> AdSetStyle.STATIC
        else -> AdSetStyle.STATIC
    }
    adSetRepoModel.title = this.title
    adSetRepoModel.displayTitle = this.adSetHeadingAndUrl?.title
    adSetRepoModel.adSetHeadingTitle = this.adSetHeadingAndUrl?.title
    adSetRepoModel.navigationUrl = this.adSetHeadingAndUrl?.href
    adSetRepoModel.isExternalSite = this.adSetHeadingAndUrl?.externalSite
    adSetRepoModel.itemType = this.itemType
    // The background color is read from the category content even when the item type is not
    // category.
    adSetRepoModel.backgroundColor = this.categoryContent?.backgroundColor?.hex
    adSetRepoModel.titleBackgroundColor = this.adSetBackground?.titleBackgroundColor?.hex
    adSetRepoModel.bodyBackgroundColor = this.adSetBackground?.bodyBackgroundColor?.hex
    adSetRepoModel.titleBackgroundColorTransparency = this.adSetBackground?.titleBackgroundTransparency
    adSetRepoModel.bodyBackgroundColorTransparency = this.adSetBackground?.bodyBackgroundTransparency
    adSetRepoModel.customBackgroundEnabled = this.customBackground
    adSetRepoModel.adSetRotatingOptions = this.rotatingOptions
    adSetRepoModel.adSetStaticOptions = this.staticOptions
    adSetRepoModel.enableAutoplay = this.rotatingOptions?.enableAutoplay
    adSetRepoModel.multiItemCarousel = this.rotatingOptions?.multiItemCarousel
    adSetRepoModel.isCompact = mapToIsCompact(this.productDisplayStyle?.productCardDisplayStyle)
    adSetRepoModel.showReviews = this.productDisplayStyle?.showReviews ?: false
    adSetRepoModel.contentTypeId = this.adSetHeadingAndUrl?.contentTypeUid
    adSetRepoModel.pageId = this.adSetHeadingAndUrl?.pageID
    adSetRepoModel.referenceLink = this.adSetHeadingAndUrl?.referenceLink == true
    // Sets enablePeekaboo on the rotating options assigned above. When there are no rotating
    // options, the safe call skips the assignment.
    adSetRepoModel.adSetRotatingOptions?.enablePeekaboo = this.rotatingOptions?.enablePeekaboo
    val backgroundForeground = this.backgroundForegroundBannerGroup
    // Same rules as the third-party mapper: the flag and the group must both be present,
    // foreground groups contribute only their first ref, and contentUid serves as the image key.
    // The non-null assertion is reached only after the flag was checked to be true.
    val bannerRepoModel = if (this.enableBackgroundForegroundBanner == true && backgroundForeground != null) {
        BackgroundForegroundBannerRepoModel(
            isEnableBackgroundForegroundBanner = this.enableBackgroundForegroundBanner!!,
            backgroundBanners = backgroundForeground.backgroundBannerRef?.map { backgroundDto ->
                mapToFixedStyleAdRepoModel(backgroundDto,
                    FixedStyleAdRepoModel(uid = backgroundDto.uid),
                    contentUid, true, null)
            },
            foregroundBanners = backgroundForeground.foregroundBannerGroup?.mapNotNull { foregroundGroup ->
                val foregroundDto = foregroundGroup.backgroundBannerRef?.getOrNull(0)
                if (foregroundGroup.backgroundBannerRef != null && foregroundDto != null) {
                    mapToFixedStyleAdRepoModel(foregroundDto,
                        FixedStyleAdRepoModel(uid = foregroundDto.uid),
                        contentUid, true, null)
                } else null
            },
            backgroundBannerButtonAlignment = backgroundForeground.backgroundBannerButtonAlignment.mapToBannerButtonAlignment(),
            backgroundBannerImageAlignment = backgroundForeground.backgroundBannerImageAlignment.mapToBannerImageAlignment()
        )
    } else null
    adSetRepoModel.backgroundForegroundBannerGroup = bannerRepoModel

    // The item type picks one of three exclusive paths: multi-ad rows, category items, or generic
    // ad content.
    if (isMultiAdBlock(adSetRepoModel.itemType)) {
        val multiAdItems: ArrayList<List<FixedStyleAdRepoModel>> = ArrayList()
        var repoModels: ArrayList<FixedStyleAdRepoModel>
        // Only the first ad content ref is read. Each row composer item becomes one inner list
        // that joins the ads of all its ad refs, and rows that produce no ads are skipped. Every
        // ad is seeded with the multi-ad's link and mapped with overrideNavigation false, so that
        // link is kept instead of the ad's own.
        this.multiAd?.let { multiAdContent ->
            multiAdContent.adContentRef?.firstOrNull()?.rowComposerItems?.forEach { rowComposerItem ->
                repoModels = ArrayList()
                rowComposerItem?.adRef?.forEach { adRef ->
                    adRef.adBuilderRefs?.let { adBuilderRefs ->
                        val repoList = adBuilderRefs.map { adBuilderDto ->
                            mapToFixedStyleAdRepoModel(adBuilderDto,
                                FixedStyleAdRepoModel(
                                    uid = adBuilderDto.uid,
                                    privacyToggle = adBuilderDto.privacyToggle,
                                    navigationUrl = this.multiAd?.costcoUrl?.url,
                                    isExternalSite = this.multiAd?.costcoUrl?.externalSite
                                ),
                                contentUid,
                                false, null
                            )
                        }
                        repoModels.addAll(repoList)
                    }
                }
                if (repoModels.isNotEmpty()) {
                    multiAdItems.add(repoModels.toList())
                }
            }
        }
        // Multi-ad strips are set on the ad set itself, not on the individual ads; later strips of
        // the same type overwrite earlier ones.
        this.multiAd?.topAndBottomStrip?.forEach { stripItem ->
            stripItem?.let { item ->
                when (item.stripType) {
                    "top_strip" -> {
                        adSetRepoModel.topStripeData = item.mapToStrip()
                    }
                    "bottom_strip" -> {
                        adSetRepoModel.bottomStripeData = item.mapToStrip()
                    }
                }
            }
        }
        // An empty list, not null, is stored when the multi-ad or its rows are missing.
        adSetRepoModel.multiAdItems = multiAdItems
    } else if (isAdSetCategory(adSetRepoModel.itemType)) {
        // Categories whose first icon has no URL are dropped. Each kept item carries the ad set's
        // style name and heading title, and its placement is overlay only for the exact overlay
        // value, below_the_ad otherwise.
        val itemList: List<CategoryRepoModel> = ArrayList<CategoryRepoModel>().apply {
            this@mapToAdSetRepoModel.categoryContent?.categoryItems?.forEach { categoryItem ->
                if (categoryItem.categoryIcon?.firstOrNull()?.url != null) {
                    add(
                        CategoryRepoModel(
                            itemCuration = adSetRepoModel.itemCuration,
                            uid = categoryItem.uid ?: "",
                            title = categoryItem.categoryUrl?.title,
                            subTitle = categoryItem.categorySubTitle,
                            url = categoryItem.categoryIcon?.firstOrNull()?.url,
                            navigationUrl = categoryItem.categoryUrl?.href,
                            openAsPopup = categoryItem.categoryUrl?.openAsPopUp,
                            isExternalSite = categoryItem.categoryUrl?.externalSite,
                            privacyToggle = categoryItem.privacyToggle,
                            adSetStyle = adSetRepoModel.adSetStyle.name,
                            adStyleHeaderTitle = adSetRepoModel.adSetHeadingTitle,
                            referenceLink = categoryItem.categoryUrl?.referenceLink == true,
                            contentTypeUid = categoryItem.categoryUrl?.contentTypeUid,
                            pageId = categoryItem.categoryUrl?.pageID,
                            imageFormFactor = mapImageFormFactor(this@mapToAdSetRepoModel.categoryContent?.imageFormFactor),
                            contentPlacementType = if (this@mapToAdSetRepoModel.categoryContent?.categoryContentPlacement == "overlay") "overlay" else "below_the_ad"
                        )
                    )
                }
                // This runs for every category item, kept or dropped, so the ad set ends with the
                // privacy toggle of the last item in the list, even a null one.
                adSetRepoModel.privacyToggle = categoryItem.privacyToggle
            }
        }
        // uid and navigation URL are set again from the DTO here, replacing the uid the caller
        // seeded.
        adSetRepoModel.uid = this.uid
        adSetRepoModel.items = itemList
        adSetRepoModel.navigationUrl = this.adSetHeadingAndUrl?.href
        // On the home page, adDisplayOptionsForAdSetCategory may have set this option just before.
        // A null option stays null instead of defaulting to Center.
        adSetRepoModel.adSetDisplayOptions = this.adSetDisplayOptions?.let { mapDisplayOptions(it) }
    } else {
        // Each content entry yields a list or null. A feature highlight card is checked first,
        // then a V2 card, and only then the ad builder block, so an entry with several of them
        // yields only the first.
        this.adContent?.let { adContentList ->
            val dataItems = adContentList.map { content ->
                when {
                    content.featureHighlightCard != null -> {
                        val featureHighlightCard = content.featureHighlightCard
                        val dataList = featureHighlightCard?.featureHighlightCardRef
                        if (featureHighlightCard != null && dataList != null) {
                            dataList.map {
                                // contentTypeUid is overwritten for every card, so the ad set ends
                                // with the last card's value.
                                adSetRepoModel.contentTypeUid = it?.contentTypeUid
                                // Legacy cards are seeded with the ad set DTO's uid and title and
                                // with the heading's display title, navigation URL and external
                                // flag that were assigned above.
                                it?.mapToFeatureHighlightCardRepoModel(
                                    FeatureHighlightCardRepoModel(
                                        uid = this.uid,
                                        displayTitle = adSetRepoModel.displayTitle,
                                        navigationUrl = adSetRepoModel.navigationUrl,
                                        isExternalSite = adSetRepoModel.isExternalSite,
                                        privacyToggle = it.privacyToggle,
                                        title = this.title
                                    )
                                )
                            }
                        } else null
                    }

                    content.featureHighlightCardV2 != null -> {
                        val featureHighlightCardV2 = content.featureHighlightCardV2
                        val dataList = featureHighlightCardV2?.featureHighlightCardRef
                        if (featureHighlightCardV2 != null && dataList != null) {
                            dataList.map {
                                adSetRepoModel.contentTypeUid = it?.contentTypeUid
                                // V2 cards receive the ad set model's uid, which at this point is
                                // still the one the caller seeded, and highlightCardsFilter is
                                // passed on as the header's supported mime types.
                                it?.mapToFeatureHighlightCardV2RepoModel(adSetRepoModel.uid, highlightCardsFilter)
                            }
                        } else null
                    }

                    else -> {
                        val adBuilderBlock = content.adBuilderBlock
                        val adBuilderRefs = adBuilderBlock?.adBuilderRefs
                        if (adBuilderBlock == null || adBuilderRefs == null) null
                        else {
                            // Generic ads are seeded with uid and privacy toggle only and mapped
                            // with overrideNavigation true, with contentUid as image key.
                            adBuilderRefs.map {
                                mapToFixedStyleAdRepoModel(it,
                                    FixedStyleAdRepoModel(
                                        uid = it.uid,
                                        privacyToggle = it.privacyToggle
                                    ), contentUid, true, null
                                )
                            }
                        }

                    }
                }
            }
            // All per-content lists are flattened into one list, dropping null lists and null
            // cards. When adContent is null, items keep the caller's value.
            adSetRepoModel.items =
                ArrayList<ScaffoldRepoContent>().apply { dataItems.forEach { addAll(it?.filterNotNull() ?: emptyList()) } }
        }
        this.productContent
    }
    return adSetRepoModel
}

/**
 * Wraps only the targeted-ads flag.
 */
fun AdTargetingPlacementBlock.mapToAdTargetingPlacementRepoModel() =
    AdTargetRepoModel(
        this.isTargetedAdsEnabled
    )

/**
 * A null or unknown size gives FULL_WIDTH_AD, and one_fourth_mix maps to SQUARE_VARIANT.
 */
fun String?.mapToAdType() = when (this) {
    "one_fourth" -> AdType.ONE_FOURTH_AD
    "one_third" -> AdType.ONE_THIRD_AD
    "half" -> AdType.HALF_AD
    "one_fourth_mix" -> AdType.SQUARE_VARIANT
    else -> AdType.FULL_WIDTH_AD
}

/**
 * Builds an announcement model from the entry and then colors it from remote config; a null entry
 * gives null. The selected color key is stored as color, and every navigation field comes from the
 * announcement link.
 */
fun AnnouncementBannerEntry?.mapToAnnouncementAd(
    homeConfigProvider: HomeRemoteConfigProvider?
): ScaffoldRepoContent? {
    if (this == null) return null
    return mapColorIntoAnnouncementAdRepoModel(
        AnnouncementAdRepoModel(
            uid = this.uid,
            title = this.title,
            text = this.notificationMessage,
            color = this.select,
            navigationUrl = this.announcementCostcoUrl?.url,
            isExternalSite = this.announcementCostcoUrl?.externalSite,
            privacyToggle = this.privacyToggle,
            referenceLink = this.announcementCostcoUrl?.referenceLink == true,
            pageId = this.announcementCostcoUrl?.pageID,
            contentTypeUid = this.announcementCostcoUrl?.contentTypeUid
        )
    , homeConfigProvider)
}

/**
 * The result is cast with as?, so a null banner, a null entry or a null model all give null.
 */
fun AnnouncementBannerDto?.mapToAnnouncementAdRepoModel(
    homeConfigProvider: HomeRemoteConfigProvider
): AnnouncementAdRepoModel? {
    return (this?.entry?.mapToAnnouncementAd(homeConfigProvider)) as? AnnouncementAdRepoModel
}

/**
 * Maps an [AppHeaderEntriesDto] entry into an [AppHeaderRepoModel].
 *
 * The row contents are null when the DTO or its banner list is missing.
 *
 * @param homeRemoteConfigProvider provider used to resolve runtime banner styling
 * @return populated [AppHeaderRepoModel]
 */
fun AppHeaderEntriesDto?.mapToAppHeaderRepoModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider?
): AppHeaderRepoModel {
    // top_announcement_banners can be null, empty, or contain nulls.
    val topBanners: ArrayList<ScaffoldRepoContent>? = this?.topAnnouncementBanners
        ?.filterNotNull()
        ?.let { nonNullBanners ->
            ArrayList<ScaffoldRepoContent>().apply {
                // Each banner can expand to several announcement models, which are appended in
                // banner order. A null banner list leaves rowComponents null instead of empty, and
                // an all-null list gives an empty list.
                nonNullBanners.forEach { banner ->
                    addAll(banner.mapToTopBanners(homeRemoteConfigProvider))
                }
            }
        }

    return AppHeaderRepoModel(
        headerComponents = RowScaffoldRepoModel(
            rowComponents = topBanners
        )
    )
}

/**
 * Lower-cases the value with the default locale before matching: "Middle" becomes middle and gives
 * MIDDLE. Null and unknown values give TOP.
 */
fun String?.mapToBannerImageAlignment(): BannerImageAlignment {
    return when (this?.lowercase(Locale.getDefault())) {
        "middle" -> BannerImageAlignment.MIDDLE
        "bottom" -> BannerImageAlignment.BOTTOM
        else -> BannerImageAlignment.TOP
    }
}

/**
 * Exact match only: "Horizontal" with a capital letter falls back to VERTICAL, as do null and any
 * other value.
 */
fun String?.mapToBannerButtonAlignment(): BannerButtonAlignment {
    return when (this) {
        "horizontal" -> BannerButtonAlignment.HORIZONTAL
        else -> BannerButtonAlignment.VERTICAL
    }
}

/**
 * Turns nested color objects into plain hex strings. The gradient style is converted only when
 * present, and a missing one stays null.
 */
fun Color.mapToBulletDetailAccordionColorModel(): BulletDetailAccordionColorModel {
    return BulletDetailAccordionColorModel(
        backgroundColor = this.backgroundColor?.hex,
        backgroundGradientColor1 = this.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = this.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = this.backgroundGradientStyle?.let {
            mapGradientStyle(it)
        },
        textColor = this.textColor?.hex
    )
}

/**
 * Top strip for bullet detail cards, with its colors taken from fontAndBackgroundColor. No strip
 * type is set.
 */
fun TopStrip.mapToBulletCardTopStrip(): TopAndBottomStripComponentModel {
    return TopAndBottomStripComponentModel(
        backgroundColor = this.fontAndBackgroundColor?.backgroundColor?.hex,
        backgroundGradientColor1 = this.fontAndBackgroundColor?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = this.fontAndBackgroundColor?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = this.fontAndBackgroundColor?.backgroundGradientStyle?.let {
            mapGradientStyle(it)
        },
        text = this.text,
        textColor = this.fontAndBackgroundColor?.textColor?.hex
    )
}

/**
 * buttonConfig goes through mapToButtonConfigRepoModel, which leaves a missing gradient style
 * null, unlike the button group mapper, which uses NO_BACKGROUND.
 */
fun BelowFeatureTile.mapToBelowFeatureTileRepoModel(): BelowFeatureTileRepoModel =
    BelowFeatureTileRepoModel(
        disclaimerCaption = this.disclaimerCaption,
        textColor = this.textColor?.hex,
        buttonConfig = this.buttonConfig?.mapToButtonConfigRepoModel()
    )

// Turns a bullet detail card DTO into its repository model, filling the header, feature and
// footer sections.
fun mapToBulletDetailCardRepoModel(
    bulletDetailCardDto: BulletDetailCardDto?,
    bulletDetailCardRepoModel: BulletDetailCardRepoModel
): BulletDetailCardRepoModel? {
    // A null DTO returns null; otherwise the given model is filled and returned. The header,
    // feature and footer models are always replaced with new objects, even when their sections are
    // missing.
    bulletDetailCardDto?.let {
        bulletDetailCardRepoModel.apply {
            uid = it.uid
            adsetHeadingTitle = it.title
            // The top strip is mapped only when it has text.
            it.topStrip?.text?.let { _ ->
                it.topStrip?.let { stripData -> topStripeData = stripData.mapToBulletCardTopStrip() }
            }
            // A null privacy toggle leaves the caller's value in place.
            it.privacyToggle?.let { privacyToggle = it }
            // Inside this block, it is the card link, so these fields come from the link and not
            // from the DTO.
            it.cardLink?.let {
                cardTitle = it.title
                cardNavUrl = it.url
                isExternalSite = it.externalSite
                contentTypeUid = it.contentTypeUid
                pageId = it.pageID
                referenceLink = it.referenceLink == true
            }

            this.bulletDetailCardHeader =
                BulletDetailCardHeaderModel().apply {
                    // The header configuration is created only when header colors exist. The
                    // alignment is assigned through a safe call, so without colors it is dropped.
                    // An empty alignment gives CENTER, and any value other than left also gives
                    // CENTER.
                    it.headerSectionConfig?.run {
                        headerColor?.fontAndBackgroundColor?.run {
                            bulletDetailCardConfiguration =
                                BulletDetailCardConfigurationModel().apply {
                                    textColor = this@run.textColor?.hex
                                    backgroundColor = this@run.backgroundColor?.hex
                                    backgroundGradientStyle =
                                        this@run.backgroundGradientStyle?.mapGradientStyle()
                                    backgroundGradientColor1 = this@run.backgroundGradientColor?.color1?.hex
                                    backgroundGradientColor2 = this@run.backgroundGradientColor?.color2?.hex
                                }
                        }
                        bulletDetailCardConfiguration?.contentAlignment =
                            if (alignment.isNullOrEmpty()) {
                                BulletDetailCardContentAlignment.CENTER
                            } else {
                                mapToContentAlignment(alignment)
                            }
                    }
                    // Each header content entry can add several items in a fixed order: icon,
                    // markdown, button, tile, image. An entry that has both an icon and markdown
                    // therefore adds two items.
                    it.headerSectionContent?.let {
                        val bulletDetailCardHeaderItemModels = mutableListOf<BulletDetailCardHeaderItemModel>()
                        var tileList: MutableList<BulletDetailCardTileModel> = mutableListOf()
                        it.forEach {
                            // An icon is added only when its image list is non-empty. The URL of
                            // its first image goes through trimIconUrlToPng, and an empty alt text
                            // becomes null.
                            if (!it?.iconBlock?.iconImage.isNullOrEmpty()) {
                                bulletDetailCardHeaderItemModels.add(
                                    BulletDetailCardHeaderItemModel(
                                        BulletDetailCardHeaderType.ICON,
                                        bulletDetailCardIconImage = it?.iconBlock?.run {
                                            BulletDetailCardHeaderIconModel(
                                                iconUrl =
                                                    iconImage
                                                        ?.firstOrNull()
                                                        ?.url
                                                        .trimIconUrlToPng(),
                                                iconAltText = this.iconAltText.returnNullIfEmpty()
                                            )
                                        },
                                    )
                                )
                            }
                            it?.markdownText?.let { markdownText ->
                                bulletDetailCardHeaderItemModels.add(
                                    BulletDetailCardHeaderItemModel(
                                        BulletDetailCardHeaderType.MARKDOWN,
                                        bulletDetailCardMarkdownText =
                                            BulletDetailCardMarkdownTextModel(
                                                textColor = markdownText.color?.textColor?.hex,
                                                text = markdownText.markdownText,
                                                selectTextType = getMarkDownType(markdownText.selectTextType),
                                                selectSemanticsType = markdownText.selectSemanticsType
                                            )
                                    )
                                )
                            }
                            // A button is added only when its link has a title. Its colors come
                            // from fontAndButtonColor, and the card title, privacy toggle and
                            // heading come from the DTO.
                            it?.buttonBlock?.buttonUrl?.title?.let { buttonTitle ->
                                bulletDetailCardHeaderItemModels.add(
                                    BulletDetailCardHeaderItemModel(
                                        BulletDetailCardHeaderType.BUTTON,
                                        bulletDetailCardButtonModel =
                                            BulletDetailCardButtonModel(
                                                buttonDetails =
                                                    TopAndBottomStripComponentModel(
                                                        textColor =
                                                            it
                                                                ?.buttonBlock
                                                                ?.fontAndButtonColor
                                                                ?.textColor
                                                                ?.hex,
                                                        backgroundColor =
                                                            it
                                                                ?.buttonBlock
                                                                ?.fontAndButtonColor
                                                                ?.backgroundColor
                                                                ?.hex,
                                                        backgroundGradientStyle =
                                                            it
                                                                ?.buttonBlock
                                                                ?.fontAndButtonColor
                                                                ?.backgroundGradientStyle
                                                                ?.mapGradientStyle(),
                                                        backgroundGradientColor1 =
                                                            it
                                                                ?.buttonBlock
                                                                ?.fontAndButtonColor
                                                                ?.backgroundGradientColor
                                                                ?.color1
                                                                ?.hex,
                                                        backgroundGradientColor2 =
                                                            it
                                                                ?.buttonBlock
                                                                ?.fontAndButtonColor
                                                                ?.backgroundGradientColor
                                                                ?.color2
                                                                ?.hex,
                                                        text = buttonTitle
                                                    ),
                                                url = it?.buttonBlock?.buttonUrl?.url,
                                                isExternalSite =
                                                    it?.buttonBlock?.buttonUrl?.externalSite,
                                                cardTitle = bulletDetailCardDto?.cardLink?.title,
                                                privacyToggle = bulletDetailCardDto?.privacyToggle,
                                                adsetHeadingTitle = bulletDetailCardDto?.title,
                                                contentTypeUid =
                                                    it
                                                        ?.buttonBlock
                                                        ?.buttonUrl
                                                        ?.contentTypeUid,
                                                pageId = it?.buttonBlock?.buttonUrl?.pageID,
                                                referenceLink =
                                                    it?.buttonBlock?.buttonUrl?.referenceLink
                                            )
                                    )
                                )
                            }

                            // Consecutive tile blocks are grouped into the same TILE item.
                            it?.tileBlock?.let {
                                // tileList is shared with the last TILE item: a new tile is
                                // appended to it, and the item is replaced by a copy that holds
                                // the same list. Example: tile, tile, markdown, tile gives TILE
                                // with 2 tiles, MARKDOWN, then TILE with 1 tile.
                                if (bulletDetailCardHeaderItemModels.isNotEmpty() &&
                                    bulletDetailCardHeaderItemModels.last().bulletDetailCardHeaderType ==
                                    BulletDetailCardHeaderType.TILE
                                ) {
                                    tileList.add(
                                        BulletDetailCardTileModel(
                                            normalText = it.normalTextField,
                                            boldText = it.boldTextField
                                        )
                                    )
                                    val lastIndex = bulletDetailCardHeaderItemModels.lastIndex
                                    bulletDetailCardHeaderItemModels[lastIndex] =
                                        bulletDetailCardHeaderItemModels.last().copy(bulletDetailCardTileModelList = tileList)
                                } else {
                                    // Any other item in between starts a fresh list, so later
                                    // tiles do not change an earlier group.
                                    tileList =
                                        mutableListOf<BulletDetailCardTileModel>(
                                            BulletDetailCardTileModel(
                                                normalText = it.normalTextField,
                                                boldText = it.boldTextField
                                            )
                                        )
                                    bulletDetailCardHeaderItemModels.add(
                                        BulletDetailCardHeaderItemModel(
                                            BulletDetailCardHeaderType.TILE,
                                            bulletDetailCardTileModelList = tileList
                                        )
                                    )
                                }
                            }
                            // An image block becomes an IMAGE item with all icon fields copied; an
                            // empty alt text becomes null.
                            it?.imageBlock?.let {
                                bulletDetailCardHeaderItemModels.add(
                                    BulletDetailCardHeaderItemModel(
                                        BulletDetailCardHeaderType.IMAGE,
                                        bulletDetailCardImageBlockModel =
                                            BulletDetailCardImageBlockModel(
                                                imageAltText = it.imageAltText.returnNullIfEmpty(),
                                                accordionIcon = mapToAccordionIconModel(it.image)
                                            )
                                    )
                                )
                            }
                        }
                        // headerContent is set only when header content exists; an empty content
                        // list gives an empty list.
                        headerContent = bulletDetailCardHeaderItemModels
                    }
                }

            this.bulletDetailCardFeature =
                BulletDetailCardFeatureModel().apply {
                    // The feature configuration is built only when tile colors exist. Its
                    // alignment defaults to LEFT, unlike the header's CENTER; otherwise only left
                    // gives LEFT, so "right" gives CENTER.
                    it.featureSectionConfig?.tileColor?.run {
                        bulletDetailCardConfiguration =
                            BulletDetailCardConfigurationModel().apply {
                                secondaryFontColor = this@run.secondaryFontColor?.hex
                                // Primary colors are applied only when present. In the alignment
                                // branch below, it refers to the DTO again, because this inner let
                                // has closed.
                                primaryFontAndBackgroundColor?.let {
                                    textColor = it.textColor?.hex
                                    backgroundColor = it.backgroundColor?.hex
                                    backgroundGradientStyle =
                                        it.backgroundGradientStyle
                                            ?.mapGradientStyle()
                                    backgroundGradientColor1 = it.backgroundGradientColor?.color1?.hex
                                    backgroundGradientColor2 = it.backgroundGradientColor?.color2?.hex
                                }
                                contentAlignment =
                                    if (it.featureSectionConfig?.alignment.isNullOrEmpty()) {
                                        BulletDetailCardContentAlignment.LEFT
                                    } else {
                                        mapToContentAlignment(it.featureSectionConfig?.alignment)
                                    }
                            }

                        // Rating colors are set only when present, and they also carry a solid
                        // border color.
                        bulletDetailCardRatingConfiguration =
                            BulletDetailCardConfigurationModel().apply {
                                featureTagRatingFontAndBackgroundColor?.let {
                                    textColor = it.textColor?.hex
                                    borderColor = it.borderColor?.solid?.hex
                                    backgroundColor = it.backgroundColor?.hex
                                    backgroundGradientStyle =
                                        it.backgroundGradientStyle
                                            ?.mapGradientStyle()
                                    backgroundGradientColor1 = it.backgroundGradientColor?.color1?.hex
                                    backgroundGradientColor2 = it.backgroundGradientColor?.color2?.hex
                                }
                            }
                    }
                    it.featureSectionContent?.let { featureSectionContent ->
                        val bulletDetailCardFeatureItemModels = mutableListOf<BulletDetailCardFeatureItemModel>()
                        // Each feature entry can add an icon item, a markdown item and a button
                        // item, in that order; a button is added only when its link has a title.
                        featureSectionContent.forEach { featureSectionContentItem ->
                            featureSectionContentItem?.featureIcons?.let { featureIcons ->
                                bulletDetailCardFeatureItemModels.add(
                                    BulletDetailCardFeatureItemModel(
                                        BulletDetailCardHeaderType.ICON,
                                        BulletDetailCardFeatureIconModel(
                                            featureIcons.iconImage?.firstOrNull()?.url.trimIconUrlToPng(),
                                            featureIcons.iconImageAltText,
                                            featureIcons.featureTagText,
                                            featureIcons.featureTitle,
                                            featureIcons.featureSubtitle,
                                            featureIcons.featureRating
                                        )
                                    )
                                )
                            }
                            featureSectionContentItem?.markdownText?.let { markdownText ->
                                bulletDetailCardFeatureItemModels.add(
                                    BulletDetailCardFeatureItemModel(
                                        BulletDetailCardHeaderType.MARKDOWN,
                                        null,
                                        BulletDetailCardMarkdownTextModel(
                                            textColor = markdownText.color?.textColor?.hex,
                                            text = markdownText.markdownText,
                                            selectTextType = getMarkDownType(markdownText.selectTextType),
                                            selectSemanticsType = markdownText.selectSemanticsType
                                        )
                                    )
                                )
                            }
                            // Unlike header buttons, feature buttons get no page id, content type
                            // uid or reference link.
                            featureSectionContentItem?.buttonBlock?.let { buttonBlock ->
                                buttonBlock.buttonUrl?.title?.let { buttonTitle ->
                                    bulletDetailCardFeatureItemModels.add(
                                        BulletDetailCardFeatureItemModel(
                                            BulletDetailCardHeaderType.BUTTON,
                                            null,
                                            null,
                                            BulletDetailCardButtonModel(
                                                buttonDetails =
                                                    TopAndBottomStripComponentModel(
                                                        textColor =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.textColor
                                                                ?.hex,
                                                        backgroundColor =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.backgroundColor
                                                                ?.hex,
                                                        backgroundGradientStyle =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.backgroundGradientStyle
                                                                ?.mapGradientStyle(),
                                                        backgroundGradientColor1 =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.backgroundGradientColor
                                                                ?.color1
                                                                ?.hex,
                                                        backgroundGradientColor2 =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.backgroundGradientColor
                                                                ?.color2
                                                                ?.hex,
                                                        text = buttonTitle
                                                    ),
                                                url = buttonBlock.buttonUrl?.url,
                                                isExternalSite = buttonBlock.buttonUrl?.externalSite,
                                                cardTitle = it.cardLink?.title,
                                                privacyToggle = it.privacyToggle,
                                                adsetHeadingTitle = it.title
                                            )
                                        )
                                    )
                                }
                            }
                        }
                        featureContent = bulletDetailCardFeatureItemModels
                    }
                }

            this.bulletDetailCardFooter =
                BulletDetailCardFooterModel().apply {
                    // The footer configuration is created only when the color list is non-empty.
                    // Each color entry maps to a footer type.
                    if (it.featureFooterDisclaimerFontColorBackgroundColor.isNullOrEmpty().not()) {
                        bulletDetailCardConfiguration =
                            BulletDetailCardConfigurationModel().apply {
                                featureFooterDisclaimerBackgroundColorModel =
                                    it.featureFooterDisclaimerFontColorBackgroundColor?.mapToListOfFeatureFooterDisclaimerBackgroundColorModel()
                            }
                    }
                    val bulletDetailCardFooterItemModelList = mutableListOf<BulletDetailCardFooterItemModel>()
                    // Footer items are built only when footer content is non-empty, and the
                    // disclaimer item is appended last. A disclaimer with no footer content is
                    // therefore not added.
                    if (it.featureFooterContent.isNullOrEmpty().not()) {
                        it.featureFooterContent?.forEach { featureFooterContent ->
                            val buttonBlock = featureFooterContent.buttonBlock
                            // A footer button needs a URL, but its title may be null.
                            if (buttonBlock?.buttonUrl?.url != null) {
                                val buttonTitle = buttonBlock.buttonUrl?.title
                                bulletDetailCardFooterItemModelList.add(
                                    BulletDetailCardFooterItemModel(
                                        bulletDetailCardFooterType = BulletDetailCardHeaderType.BUTTON,
                                        bulletDetailCardButtonModel =
                                            BulletDetailCardButtonModel(
                                                buttonDetails =
                                                    TopAndBottomStripComponentModel(
                                                        textColor =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.textColor
                                                                ?.hex,
                                                        backgroundColor =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.backgroundColor
                                                                ?.hex,
                                                        backgroundGradientStyle =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.backgroundGradientStyle
                                                                ?.mapGradientStyle(),
                                                        backgroundGradientColor1 =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.backgroundGradientColor
                                                                ?.color1
                                                                ?.hex,
                                                        backgroundGradientColor2 =
                                                            buttonBlock
                                                                .fontAndButtonColor
                                                                ?.backgroundGradientColor
                                                                ?.color2
                                                                ?.hex,
                                                        text = buttonTitle
                                                    ),
                                                url = buttonBlock.buttonUrl?.url,
                                                isExternalSite = buttonBlock.buttonUrl?.externalSite,
                                                cardTitle = it.cardLink?.title,
                                                privacyToggle = it.privacyToggle,
                                                adsetHeadingTitle = it.title
                                            )
                                    )
                                )
                            }
                            // Markdown colors go through mapToColor first. A missing text type is
                            // replaced with the string TYPE_BODY before lookup.
                            featureFooterContent.markdown?.let {
                                bulletDetailCardFooterItemModelList.add(
                                    BulletDetailCardFooterItemModel(
                                        bulletDetailCardFooterType = BulletDetailCardHeaderType.MARKDOWN,
                                        bulletDetailCardMarkdownText =
                                            BulletDetailCardMarkdownTextModel(
                                                textColor = it.color?.mapToColor()?.textColor?.hex,
                                                text = it.markdownText,
                                                selectTextType =
                                                    getMarkDownType(it.selectTextType ?: "TYPE_BODY"),
                                                selectSemanticsType = it.selectSemanticsType
                                            )
                                    )
                                )
                            }
                        }
                        it.disclaimer?.let {
                            bulletDetailCardFooterItemModelList.add(
                                BulletDetailCardFooterItemModel(
                                    bulletDetailCardFooterType = BulletDetailCardHeaderType.DISCLAIMER,
                                    bulletDetailCardDisclaimerText = BulletDetailCardDisclaimerModel(markdownText = it)
                                )
                            )
                        }

                        footerContent = bulletDetailCardFooterItemModelList
                    }
                }
        }

        return bulletDetailCardRepoModel
    } ?: return null
}

/**
 * Maps a [ButtonConfig] from the API data layer to a [ButtonConfigRepoModel] for the repository layer.
 * Extracts and converts text, colors, gradients, and other configuration properties.
 *
 * @receiver The [ButtonConfig] object to map.
 * @return [ButtonConfigRepoModel] with all properties mapped.
 */
fun ButtonConfig.mapToButtonConfigRepoModel(): ButtonConfigRepoModel {
    val title = textAndUrl?.title
    val href = textAndUrl?.href
    val externalSite = textAndUrl?.externalSite
    val backgroundColor = colorConfig?.backgroundColor?.hex
    // Gradient colors go through mapToSubColor, and a missing gradient style stays null.
    val backgroundGradientColor =
        colorConfig?.backgroundGradientColor?.let { it.mapToSubColor() }
    val backgroundGradientStyle =
        colorConfig?.backgroundGradientStyle?.let {
            FeatureHighlightCardGradientType.fromString(
                it
            )
        }
    val textColor = colorConfig?.textColor?.hex
    val pageId = textAndUrl?.pageID
    val contentTypeUid = textAndUrl?.contentTypeUid
    // A missing reference link becomes false.
    val referenceLink = textAndUrl?.referenceLink ?: false


    return ButtonConfigRepoModel(
        buttonLabel = title,
        buttonNavUrl = href,
        isExternalSite = externalSite,
        backgroundColor = backgroundColor,
        backgroundGradientColor = backgroundGradientColor,
        backgroundGradientStyle = backgroundGradientStyle,
        buttonTextColor = textColor,
        pageId = pageId,
        contentTypeUid = contentTypeUid,
        referenceLink = referenceLink
    )
}

/**
 * Maps a [ButtonConfig] from the API data layer to a [ButtonConfigRepoModel] for the repository layer.
 * Extracts and converts text, colors, gradients, and other configuration properties.
 *
 * @receiver The [ButtonConfig] object to map.
 * @return [ButtonConfigRepoModel] with all properties mapped.
 */
internal fun ButtonConfig.mapToButtonGroupRepoModel(): ButtonConfigRepoModel {
    // Differs from mapToButtonConfigRepoModel: a missing gradient style becomes NO_BACKGROUND, and
    // the gradient colors are copied into a BackgroundGradientColor directly instead of going
    // through mapToSubColor.
    return ButtonConfigRepoModel(
        buttonLabel = textAndUrl?.title,
        buttonNavUrl = textAndUrl?.href,
        isExternalSite = textAndUrl?.externalSite,
        backgroundColor = colorConfig?.backgroundColor?.hex,
        backgroundGradientStyle = colorConfig?.backgroundGradientStyle?.let {
            FeatureHighlightCardGradientType.fromString(
                it
            )
        }
            ?: FeatureHighlightCardGradientType.NO_BACKGROUND,
        buttonTextColor = colorConfig?.textColor?.hex,
        backgroundGradientColor = colorConfig?.backgroundGradientColor?.let {
            BackgroundGradientColor(
                color1 = it.color1,
                color2 = it.color2
            )
        },
        pageId = textAndUrl?.pageID,
        contentTypeUid = textAndUrl?.contentTypeUid,
        referenceLink = textAndUrl?.referenceLink ?: false
    )
}

/**
 * Maps a [ButtonSet] from the API data layer to a [ButtonRepoModel] for the repository layer.
 * Maps button text, URL, external site flag, and privacy settings.
 *
 * @receiver The [ButtonSet] object to map.
 * @return [ButtonRepoModel] with all button properties mapped.
 */
fun ButtonSet.mapToButtonRepoModel(): ButtonRepoModel {
    // metadata keeps only the uid, and referenceLink may stay null.
    return ButtonRepoModel(
        title = buttonLabelAndUrl?.title,
        url = buttonLabelAndUrl?.url,
        isExternalSite = buttonLabelAndUrl?.externalSite,
        isThirdPartyTrackingDisabled = privacyToggle?.disableThirdPartyTracking,
        metadata = metadata?.uid,
        contentTypeUid = buttonLabelAndUrl?.contentTypeUid,
        referenceLink = buttonLabelAndUrl?.referenceLink,
        pageId = buttonLabelAndUrl?.pageID
        )

}

/**
 * Maps a [ButtonSetRef] from the API data layer to a [ButtonSetRepoModel] for the repository layer.
 * Maps all button set properties including text color, background gradients, button list, and section heading.
 *
 * @receiver The [ButtonSetRef] object to map.
 * @return [ButtonSetRepoModel] with all button set properties mapped.
 */
fun ButtonSetRef.mapToButtonSetRepoModel(): ButtonSetRepoModel {
    // Each button goes through mapToButtonRepoModel. The section heading becomes a heading model
    // with title, URL and external flag, and its link fields are also copied onto the button set.
    return ButtonSetRepoModel(
        uId = uId,
        isInprogress = isInProgress,
        textColor = buttonTextColor?.hex,
        enableDynamicButtonSetBasedOnSearchResult = enableDynamicButtonSetBasedOnSearchResult,
        backgroundColor = buttonBackgroundColor?.backgroundColor?.hex,
        backgroundGradientColor1 = buttonBackgroundColor?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = buttonBackgroundColor?.backgroundGradientColor?.color2?.hex,
        gradientType = buttonBackgroundColor?.backgroundGradientStyle?.let {
            mapGradientStyle(
                it
            )
        },
        buttonsList = buttonsList?.map { it.mapToButtonRepoModel() },
        sectionHeadingComponentModel = sectionHeading?.let {
            HeadingComponentModel(it.title, it.url, it.externalSite)
        },
        contentTypeUid = sectionHeading?.contentTypeUid,
        referenceLink = sectionHeading?.referenceLink,
        pageId = sectionHeading?.pageID
    )
}

/**
 * Maps a [Color] from the API data layer, specifically handling gradient colors.
 * Preserves the structure while mapping nested gradient color data.
 *
 * @receiver The [Color] object to map.
 * @return A new [Color] instance with mapped gradient colors.
 */
fun Color.mapToColor(): Color {
    // Returns a new Color in which only the gradient colors are converted; the other fields are
    // passed through as they are.
    return Color(
        backgroundColor = backgroundColor,
        backgroundGradientColor = backgroundGradientColor?.let { it.mapToSubColor() },
        backgroundGradientStyle = backgroundGradientStyle,
        textColor = textColor
    )
}

/**
 * Maps a [ComponentSize] to a [ComponentSizeDto].
 *
 * @param componentSize The [ComponentSize] object to map (can be null).
 * @return A [com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto] or null if input is null.
 */
@VisibleForTesting
fun mapToComponentSizeDto(componentSize: ComponentSize?): ComponentSizeDto? {
    // Copies the four size fields; null stays null.
    return componentSize?.let {
        ComponentSizeDto(
            adType = it.adType,
            defaultAspectRatio = it.defaultAspectRatio,
            enableMobileAspectRatio = it.enableMobileAspectRatio,
            mobileAspectRatio = it.mobileAspectRatio
        )
    }
}


/**
 * Only the exact left value gives LEFT; everything else, including null, gives CENTER. The callers
 * handle an empty alignment themselves before calling.
 */
private fun mapToContentAlignment(alignment: String?): BulletDetailCardContentAlignment {
    return when (alignment) {
        "left" -> BulletDetailCardContentAlignment.LEFT
        else -> BulletDetailCardContentAlignment.CENTER
    }
}

/**
 * Builds the V2 card header from its colors and images. The background image URL and alt text come
 * from the first background entry. The video, thumbnail and caption URLs come from the first file
 * anywhere in the background images whose mimetype contains video/mp4, image/png or text/vtt
 * respectively. isVideo is null when no mime types are given. Overlay, landscape and portrait
 * details are always created and hold null URLs when their images are missing, and a missing
 * gradient style becomes NO_BACKGROUND.
 */
@OptIn(UnstableApi::class)
fun FeatureCardHeaderSection.mapToFeatureCardHeaderSectionRepoModel(
    supportedImageMimeTypes: List<String>? = null
): FeatureHighlightCardV2HeaderSectionRepoModel {
    val backgroundHex = backgroundColor?.backgroundColor?.hex
    val bgGradient = backgroundColor?.backgroundGradientColor
    val backgroundGradientColor = bgGradient?.let {
        BackgroundGradientColor(
            color1 = it.color1,
            color2 = it.color2,
        )
    }
    val gradientStyle = backgroundColor?.backgroundGradientStyle
    val backgroundGradientStyle = gradientStyle?.let { FeatureHighlightCardGradientType.fromString(it) }
        ?: FeatureHighlightCardGradientType.NO_BACKGROUND

    val bgImageItems = backgroundImage
    val firstImage = bgImageItems?.firstOrNull()?.image?.firstOrNull()
    val imagePrimary = firstImage?.url
    val backgroundImageDetails = ImageDetailsRepoModel(
        imageUrl = imagePrimary,
        imageAltText = bgImageItems?.firstOrNull()?.imageAltText,
        videoUrl = bgImageItems?.flatMap { it.image.orEmpty() }
            ?.firstOrNull { it.mimetype?.contains("video/mp4") == true }?.url,
        thumbnailUrl = bgImageItems?.flatMap { it.image.orEmpty() }
            ?.firstOrNull { it.mimetype?.contains("image/png") == true }?.url,
        // True when the first image of any background entry has one of the supported mime types
        isVideo = supportedImageMimeTypes?.let { mimeTypes ->
            mimeTypes.any { mimeType ->
                backgroundImage?.any { imageItem ->
                    imageItem.image?.firstOrNull()?.mimetype?.contains(mimeType) == true
                } == true
            }
        },
        ccUrl = bgImageItems?.flatMap { it.image.orEmpty() }
            ?.firstOrNull { it.mimetype?.contains("text/vtt") == true }?.url
    )
    val enableImageSizeVariations = enableImageSizeVariations
    val overlayIcon = overlayIcon?.firstOrNull()
    val imageDetailsOverlayIcon = ImageDetailsRepoModel(
        imageUrl = overlayIcon?.image?.firstOrNull()?.url,
        imageAltText = overlayIcon?.imageAltText,
    )
    val useOverlayIcon = useOverlayIcon
    val imageGroupLandscapeUrl = landscapeImage?.firstOrNull()?.url
    val landscapeImageDetails = ImageDetailsRepoModel(
        imageUrl = imageGroupLandscapeUrl,
    )
    val imageGroupPortraitUrl = portraitImage?.firstOrNull()?.url
    val portraitImageDetails = ImageDetailsRepoModel(imageUrl = imageGroupPortraitUrl)

    return FeatureHighlightCardV2HeaderSectionRepoModel(
        backgroundColor = backgroundHex,
        backgroundGradientColor = backgroundGradientColor,
        backgroundGradientStyle = backgroundGradientStyle,
        backgroundImageDetailsRepoModel = backgroundImageDetails,
        enableImageSizeVariations = enableImageSizeVariations,
        overlayIconDetails = imageDetailsOverlayIcon,
        useOverlayIcon = useOverlayIcon,
        landscapeImageDetailsRepoModel = landscapeImageDetails,
        portraitImageDetailsRepoModel = portraitImageDetails
    )
}

/**
 * Fills the given legacy card model. The image is set only when present, and the overlay icon only
 * when present with its flag on. The title is set only when non-empty, so otherwise the caller's
 * title stays. All button fields come from the first button group.
 */
fun FeatureHighlightCardDto.mapToFeatureHighlightCardRepoModel(
    fixedStyleAdRepoModel: FeatureHighlightCardRepoModel,
): FeatureHighlightCardRepoModel {
    if (imageGroup?.image?.isNotEmpty() == true) {
        fixedStyleAdRepoModel.imageUrl = imageGroup?.image?.firstOrNull()?.url?.replaceFormatExtension()
    }
    if (imageGroup?.enableOverlayIcon == true && imageGroup?.overlayIcon?.isNotEmpty() == true) {
        fixedStyleAdRepoModel.overlayIcon = imageGroup?.overlayIcon?.firstOrNull()?.url?.replaceFormatExtension()
    }
    featureTitle?.takeIf { it.isNotEmpty() }?.let { fixedStyleAdRepoModel.title = featureTitle }
    fixedStyleAdRepoModel.featureCaption = featureCaption
    // One icon block is built for every group entry; entries without an icon block give a block
    // with null fields.
    val featureIconBlocks = mutableListOf<FeatureIconBlock>()
    featureIconGroup?.map {
        featureIconBlocks.add(
            FeatureIconBlock(
                icon = it?.featureIconBlock?.iconImage?.firstOrNull()?.url?.replaceFormatExtension(),
                title = it?.featureIconBlock?.textAndUrl?.title,
                navigationUrl = it?.featureIconBlock?.textAndUrl?.href,
                isExternalSite = it?.featureIconBlock?.textAndUrl?.externalSite
            )
        )
    }
    // Icon blocks are assigned unless hideFeatureIcons is true. A null flag counts as false, the
    // same value stored on the next line.
    if (hideFeatureIcons != true) fixedStyleAdRepoModel.featureIconBlocks = featureIconBlocks
    fixedStyleAdRepoModel.hideFeatureIcons = hideFeatureIcons ?: false
    fixedStyleAdRepoModel.buttonColor = buttonGroup?.firstOrNull()?.buttonTextColor?.hex
    fixedStyleAdRepoModel.buttonBgColor = buttonGroup?.firstOrNull()?.buttonBackgroundColor?.hex
    fixedStyleAdRepoModel.buttonText = buttonGroup?.firstOrNull()?.button?.title
    fixedStyleAdRepoModel.buttonNavUrl = buttonGroup?.firstOrNull()?.button?.href
    fixedStyleAdRepoModel.isExternalSiteButton = buttonGroup?.firstOrNull()?.button?.externalSite
    fixedStyleAdRepoModel.containerBgColor = cardStyling?.cardBackgroundColor?.hex
    fixedStyleAdRepoModel.containerTextColor = cardStyling?.cardFontColor?.hex
    return fixedStyleAdRepoModel
}

/**
 * A missing icon stays null. The gradient style has no default here, and the gradient colors are
 * passed through unconverted.
 */
fun FeatureTile.mapToFeatureTileRepoModel(): FeatureTileRepoModel {
    return FeatureTileRepoModel(
        featureIcon = featureIcon?.let {
            ImageDetailsRepoModel(
                imageUrl = it.image?.firstOrNull()?.url,
                imageAltText = it.imageAltText,
            )
        },
        title = title,
        subTitle = subtitle,
        tileNavUrl = tileUrl?.href,
        textColor = textAndBackgroundColor?.textColor?.hex,
        backgroundColor = textAndBackgroundColor?.backgroundColor?.hex,
        backgroundGradientStyle = textAndBackgroundColor?.backgroundGradientStyle?.let {
            FeatureHighlightCardGradientType.fromString(
                it
            )
        },
        backgroundGradientColor = textAndBackgroundColor?.backgroundGradientColor,
        borderColor = borderColor?.hex,
    )
}

/**
 * Only disclaimer_color gives DISCLAIMER; any other value falls back to feature footer content.
 */
private fun mapToFooterType(
    footerColor: String
): FooterType {
    return when (footerColor) {
        "feature_footer_color" -> FooterType.FEATURE_FOOTER_CONTENT
        "disclaimer_color" -> FooterType.DISCLAIMER
        else -> FooterType.FEATURE_FOOTER_CONTENT
    }
}

/**
 * Null or unknown gradient names give NONE, unlike mapCouponGradientStyle, which falls back to
 * SOLID.
 */
private fun String?.mapToGradientTypeRepoModel(): TextSectionGradientTypeModel {
    return when (this) {
        "solid" -> TextSectionGradientTypeModel.SOLID
        "radial" -> TextSectionGradientTypeModel.RADIAL
        "linear" -> TextSectionGradientTypeModel.LINEAR
        else -> TextSectionGradientTypeModel.NONE
    }
}

// Builds the home page repository model from the page composer's rows and columns.
fun PageEntry.mapToHome(
    callSource: String? = null,
    offerIds: List<String>? = null,
    remoteConfigProvider: HomeRemoteConfigProvider? = null
): PageRepoModel {
    // Page composer items are processed in order. Each one adds a row, a column, or both when both
    // are set.
    val items = mutableListOf<ScaffoldRepoType>()

    content?.pageComposer?.forEach { pageComposerItem ->
        // Handle Row
        pageComposerItem?.row?.let { row ->

            adDisplayOptionsForAdSetCategory(row)
            // For each composer item, the results are appended in the block order below, and items
            // are visited in composer order.
            val repoModelList = mutableListOf<ScaffoldRepoContent>()

            row.rowComposerItems?.map { rowComposerItem ->
                rowComposerItem?.adBuilderBlock?.adBuilderRefs?.map {
                    // Row ads use callSource as the image key, and offerIds is passed as their
                    // mime types.
                    val fixedStyleAd = mapToFixedStyleAdRepoModel(it,
                        FixedStyleAdRepoModel(
                            uid = it.uid,
                            title = it.title,
                            privacyToggle = it.privacyToggle
                        ),
                        imageKey = callSource, overrideNavigation = true,
                        mimeTypes = offerIds
                    )
                    repoModelList.add(fixedStyleAd)
                }
                rowComposerItem?.adSetCostcoBlock?.adSetCostcoRefItems?.map {
                    val buttonSetRepoModel = AdSetRepoModel(
                        uid = it.uid, privacyToggle = it.privacyToggle
                    )
                    // Ad sets are seeded with uid and privacy toggle and then filled. callSource
                    // becomes the content uid for nested ad mapping, and offerIds becomes the
                    // highlight card filter.
                    val adSetRepoModel = it.mapToAdSetRepoModel(
                        adSetRepoModel = buttonSetRepoModel,
                        contentUid = callSource,
                        highlightCardsFilter = offerIds
                    )
                    repoModelList.add(adSetRepoModel)
                }
                rowComposerItem?.buttonSetBlock?.buttonSetRef?.map {adSetBtnSetRef ->
                    repoModelList.add(adSetBtnSetRef.mapToButtonSetRepoModel())
                }
                rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef?.map {
                    val buttonSetRepoModel = AdSetRepoModel(
                        uid = it.uid, privacyToggle = it.privacyToggle
                    )
                    // Third-party ad sets receive callSource as page title, which becomes the
                    // recipe name of their banner images.
                    val adSetRepoModel =
                        it.mapToAdSet3rdPartyRepoModel(buttonSetRepoModel, callSource)
                    repoModelList.add(adSetRepoModel)
                }
                rowComposerItem?.customRichTextBlock?.customRichTextRef?.map { customRichTextRef ->
                    customRichTextRef.mapToMarkdownDto()?.let {
                        repoModelList.add(it)
                    }
                }
                rowComposerItem?.programCardRefBlock?.programCardRef?.map { programCard ->
                    programCard.mapToProgramCardRteDto()?.let {
                        repoModelList.add(it)
                    }
                }
                // Null results from bullet card and accordion mapping are skipped.
                rowComposerItem?.bulletDetailCardBlock?.bulletDetailCardRef?.map {
                    mapToBulletDetailCardRepoModel(it,
                        BulletDetailCardRepoModel()
                    )
                }?.map {
                    it?.let {
                        repoModelList.add(it)
                    }
                }
                rowComposerItem?.bulletDetailAccordionBlock?.bulletDetailAccordionRef?.map {
                    it.mapToBulletDetailAccordionRepoModel(BulletDetailAccordionRepoModel())
                }?.map {
                    it?.let {
                        repoModelList.add(it)
                    }
                }
                // Each tiered offer card receives callSource as the image key of its banners.
                rowComposerItem?.tieredOfferCardBlock?.tieredOfferCardRef?.map { tieredOfferCardDto ->
                    tieredOfferCardDto?.mapToTieredOfferCardRepoModel(source = callSource)?.let { tieredOfferCardRepoModel ->
                        repoModelList.add(tieredOfferCardRepoModel)
                    }
                }
                rowComposerItem?.coupon_set_block?.coupon_set_ref?.let { couponSetRefs ->
                    val ads = couponSetRefs.map { couponSetRef ->
                        val couponSetRepoModel =
                            CouponSetRepoModel(shouldSortAlphabetically = couponSetTitleOrderedAlphabetically)
                        couponSetRef.mapToRepoModel(couponSetRepoModel)
                    }
                    repoModelList.addAll(ads)
                }
                // Only the second mapToTextSectionRepoModel result is added to the row.
                rowComposerItem?.textSectionBlock?.let { textSectionBlock ->
                    textSectionBlock.mapToTextSectionRepoModel()
                    textSectionBlock.mapToTextSectionRepoModel()?.let {
                        repoModelList.add(it)
                    }
                }

                rowComposerItem?.textBuilderBlock?.let { textBuilderRefBlock ->
                    // Extract the list of TextBuilderBlock
                    val textBuilderRef = textBuilderRefBlock.textBuilderRef
                    // Now map each TextBuilderBlock to a TextBuilderRepoModel
                    textBuilderRef?.map { textBuilderBlock ->
                        textBuilderBlock.mapToTextBuilderRepoModel()
                    }?.forEach { textBuilderHomePageRepoModel ->
                        textBuilderHomePageRepoModel?.let {
                            // Add the non-null model to the repository list
                            repoModelList.add(textBuilderHomePageRepoModel)
                        }
                    }
                }

                // V2 cards without a uid are skipped, and the DTO's own uid is passed as the card
                // uid.
                rowComposerItem?.featureHighlightCardV2Block?.let { featureHighlightCardV2Block ->
                    featureHighlightCardV2Block.featureHighlightCardRef?.forEach { featureHighlightCardDto ->
                        val homeId = featureHighlightCardDto?.uid
                        if (featureHighlightCardDto != null && homeId != null) {
                            val repoModel =
                                featureHighlightCardDto.mapToFeatureHighlightCardV2RepoModel(
                                    homeId,
                                    offerIds
                                )
                            repoModelList.add(repoModel)
                        }
                    }
                }

                // Each segment entry goes through mapToSegmentBasedEntry with the remote config,
                // so its image recipe comes from the product image configuration.
                rowComposerItem?.segmentBasedEntry?.let { segmentBasedEntries ->
                    segmentBasedEntries.segmentBasedEntryRef?.forEach { segmentBasedEntryDto ->
                        val repoModel = mapToSegmentBasedEntry(segmentBasedEntryDto,
                            remoteConfigProvider,
                            offerIds
                        )
                        repoModel?.let { repoModelList.add(it) }
                    }
                }


                rowComposerItem?.tabsBlock?.mapToScrollableTabRepoModel()?.let { scrollableTabRepoModel ->
                    repoModelList.add(scrollableTabRepoModel)
                }
            }

            // A row is added even when none of its items produced content, giving an empty row.
            items.add(RowScaffoldRepoModel(rowComponents = repoModelList))
        }

        // Handle Column
        pageComposerItem?.column?.let { column ->
            val leftColumnRepoModels = mutableListOf<ScaffoldRepoContent>()

            // Columns map only ad builder blocks; other blocks in a column add nothing. These ads
            // get no mime types.
            column.leftColumnComposerItems?.forEach { leftColumnItem ->
                leftColumnItem?.adBuilderBlock?.adBuilderRefs?.map {
                    val fixedStyleAd = mapToFixedStyleAdRepoModel(it,
                        FixedStyleAdRepoModel(
                            uid = it.uid, privacyToggle = it.privacyToggle
                        ),
                        callSource, true, null
                    )
                    leftColumnRepoModels.add(fixedStyleAd)
                }
            }

            val rightColumnRepoModels = mutableListOf<ScaffoldRepoContent>()

            column.rightColumnComposerItems?.forEach { rightColumnItem ->
                rightColumnItem?.adBuilderBlock?.adBuilderRefs?.map {
                    val fixedStyleAd = mapToFixedStyleAdRepoModel(it,
                        FixedStyleAdRepoModel(
                            uid = it.uid, privacyToggle = it.privacyToggle
                        ),
                        callSource, true, null
                    )
                    rightColumnRepoModels.add(fixedStyleAd)
                }
            }

            items.add(
                ColumnScaffoldRepoModel(
                    selectLayoutRatio = column.selectLayoutRatio,
                    leftComposer = leftColumnRepoModels,
                    rightComposer = rightColumnRepoModels
                )
            )
        }
    }
    // The page uses the entry's title and page type together with the collected scaffold items.
    return HomePageRepoModel(title = title, pageType = pageType, components = items)
}

/**
 * Tiles and images are mapped element by element; null lists stay null.
 */
fun ImageWithLegend.mapToImageWithLegendRepoModel(): ImageWithLegendRepoModel {
    return ImageWithLegendRepoModel(
        sectionTitle = this.sectionTitle,
        tiles = this.tiles?.map { it.mapToLegendTileRepoModel()},
        imageAltText = this.imageAltText,
        images = this.images?.map { it.mapToLegendImageRepoModel() }
    )
}

/**
 * Returns a new InlineImage with the same three fields.
 */
fun InlineImage.mapToInlineImage(): InlineImage {
    return InlineImage(image,imageAltText,metadata)
}

// "compact" is the only display type rendered in compact form
fun mapToIsCompact(displayType: String?): Boolean {
    // null and informative both give false.
    return when (displayType) {
        "informative" -> false
        "compact" -> true
        else -> false
    }
}

/**
 * navigationUrl is filled from the image's thumbnail URL.
 */
fun Image.mapToLegendImageRepoModel(): LegendImageRepoModel {
    return LegendImageRepoModel(
        imageUrl = this.url,
        navigationUrl = this.thumbnailUrl,
        isProcessing = this.isProcessing,
        position = this.position
    )
}

/**
 * The tile's button config supplies the title, URL and external flag, and the uid comes from
 * metadata.
 */
fun LegendTile.mapToLegendTileRepoModel(): LegendTileRepoModel {
    return LegendTileRepoModel(
        swatchColor = this.swatchColor?.hex,
        uId = this.metadata?.uid,
        tileTitle = this.buttonConfig?.title,
        tileNavUrl = this.buttonConfig?.url,
        isExternalSite = this.buttonConfig?.externalSite
    )
}

fun MarkdownBlock.mapToMarketingMarkdownRepoModel(): MarketingMarkdownRepoModel {
    return MarketingMarkdownRepoModel(
        markdown = this.markdown
    )
}

/**
 * Copies every field; the price values come from value.
 */
fun PricesAndPercentages.mapToPricesAndPercentagesModel(): PricesAndPercentagesModel {
    return PricesAndPercentagesModel(
        addCurrency = this.addCurrency,
        appendText = this.appendText,
        hasOff = this.hasOff,
        prependText = this.prependText,
        selectStyle = this.selectStyle,
        textColor = this.textColor,
        priceValues = this.value
    )
}

/**
 * Fills the given coupon set model and leaves the shouldSortAlphabetically value set by the caller
 * untouched. The gradient style goes through the coupon mapper, so unknown names become SOLID.
 */
fun CouponSetRef.mapToRepoModel(
    couponSetRepoModel: CouponSetRepoModel
): CouponSetRepoModel {
    return couponSetRepoModel.apply {
        title = this@mapToRepoModel.title
        couponSetTitle = this@mapToRepoModel.coupon_set_title
        couponCard = this@mapToRepoModel.coupon_card
        locale = this@mapToRepoModel.locale
        publishDetails = this@mapToRepoModel.publish_details
        textColor = this@mapToRepoModel.text_and_background_color?.textColor?.hex
        backgroundColor = this@mapToRepoModel.text_and_background_color?.backgroundColor?.hex
        backgroundGradientStyle =
            this@mapToRepoModel.text_and_background_color?.backgroundGradientStyle?.let { mapCouponGradientStyle(it) }
        backgroundGradientColor =
            this@mapToRepoModel.text_and_background_color?.backgroundGradientColor?.mapToSubColor()
    }
}

/**
 * Turns nested color objects into hex strings for the concierge theme; a missing gradient style
 * stays null.
 */
fun Color.mapToProductConciergeMarkDownTextColor(): ProductConciergeThemeModel {
    return ProductConciergeThemeModel(
        backgroundColor = this.backgroundColor?.hex,
        backgroundGradientColor1 = this.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = this.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = this.backgroundGradientStyle?.mapGradientStyle(),
        textColor = this.textColor?.hex
    )
}

fun mapToSegmentBasedEntry(
    model: SegmentBasedEntryDto?,
    productImageConfig: HomeRemoteConfigProvider?,
    productSkuList: List<String>?
): SegmentBasedEntryRepoModel? {
    // A null DTO gives null. The default entry and the content of each rule go through
    // mapToScaffoldRepoType with the image recipe from remote config.
    return model?.let {
        val imageRecipe = productImageConfig?.productImageConfiguration?.imageRecipe
        SegmentBasedEntryRepoModel(
            it.uid,
            defaultBaseEntry = it.baseContentReference?.mapToScaffoldRepoType(
                imageRecipe, productSkuList, productImageConfig
            ),
            segmentBasedEntry = it.ajoSegmentTargetRules?.mapNotNull {
                // Each target rule becomes one segment content tagged inclusionRule or
                // exclusionRule. A rule with both segment ids counts as inclusion, and a rule with
                // neither is dropped by mapNotNull.
                val targetRule = when {
                    it?.inclusionRule?.ajoSegment?.segmentId != null -> "inclusionRule" to it?.inclusionRule
                    it?.exclusionRule?.ajoSegment?.segmentId != null -> "exclusionRule" to it?.exclusionRule
                    else -> null // Rule object will be ignored
                }
                targetRule?.let {(type, rule ) ->
                    // Segment-based content mapping logic
                    SegmentBasedRepoContent(
                        type,
                        rule?.ajoSegment?.segmentId.orEmpty(),
                        rule?.segmentedContentReference.mapToScaffoldRepoType(
                            imageRecipe, productSkuList, productImageConfig
                        )
                    )
                }
            }
        )
    }
}

/**
 * Keeps three content types, in list order: ad builders become fixed-style ads, custom rich text
 * becomes a markdown DTO, and V2 cards stay V2 cards. Any other type, and null entries, are
 * dropped. productSkuList is passed as the supported video types of ads and as the header mime
 * types of V2 cards.
 */
fun List<BaseContentReferenceDto?>?.mapToScaffoldRepoType(
    imageRecipe: String? = null,
    productSkuList: List<String>? = null, productImageConfig: HomeRemoteConfigProvider?
): List<ScaffoldRepoContent>? {

    return this?.mapNotNull { baseContent ->
        when (baseContent?.contentTypeUid) {
            "ad_builder" -> {
                // mapping for calling ad_builder module response
                baseContent.mapToFixedStyleAdRepoModel(
                    FixedStyleAdRepoModel(
                        uid = baseContent.uid, privacyToggle = baseContent.privacyToggle,
                        title = baseContent.title,
                    ), imageRecipe, supportedVideoType = productSkuList
                )
            }

            "custom_rich_text" -> {
                // Mapping markDown text
                baseContent.mapToMarkdownDto()
            }

            "feature_highlight_card_v2" -> {
                mapToFeatureHighlightCardV2RepoModel(baseContent, productSkuList)
            }

            else -> null
        }
    }
}

/**
 * Maps each footer color entry. A missing type gives FEATURE_FOOTER_CONTENT, and a missing color
 * leaves every color field null.
 */
private fun List<FeatureFooterDisclaimerFontColorBackgroundColor>.mapToListOfFeatureFooterDisclaimerBackgroundColorModel(): List<FeatureFooterDisclaimerBackgroundColorModel> {
    return this.map {
        val bulletDetailAccordionColorModel =
            it.fontBackgroundColor?.mapToBulletDetailAccordionColorModel()
        FeatureFooterDisclaimerBackgroundColorModel(
            backgroundColor = bulletDetailAccordionColorModel?.backgroundColor,
            backgroundGradientColor1 = bulletDetailAccordionColorModel?.backgroundGradientColor1,
            backgroundGradientColor2 = bulletDetailAccordionColorModel?.backgroundGradientColor2,
            backgroundGradientStyle = bulletDetailAccordionColorModel?.backgroundGradientStyle,
            textColor = bulletDetailAccordionColorModel?.textColor,
            footerType = it.type?.let { mapToFooterType(it) } ?: FooterType.FEATURE_FOOTER_CONTENT
        )
    }

}

/**
 * A null ref gives null. The inline image and the markdown come only from the first header content
 * entry, and a null uid becomes empty.
 */
fun ProgramCardRef?.mapToProgramCardRteDto(): ProgramCardRteDto? {
    return this?.let {
        ProgramCardRteDto().apply {
            uid = it.uid.orEmpty()
            headerImage = it.headerImage
            headerContent = it.headerContent
            headerConfig = it.headerConfig
            programCardConfig = it.programCardConfig
            this.title = it.title
            bottomStrip = it.bottomStrip
            tileBlock = it.tileBlock
            imagePlacement = it.headerImage?.imagePlacement
            inlineImage = it.headerContent?.getOrNull(0)?.inlineImage?.mapToInlineImage()
            enableHeaderSection = it.enableHeaderSection
            enableProgramCardLink = it.enableProgramCardLink
            programCardLink = it.programCardLink
            markdownText = it.headerContent?.getOrNull(0)?.markdownText
            privacyToggle= it.privacyToggle
        }
    }
}

/**
 * Like the strip mappers, but it also converts the font size through mapFontType; a missing size
 * stays null.
 */
private fun TopAndBottomTextBanner.mapToTextBanner(): TopAndBottomStripComponentModel {

    return TopAndBottomStripComponentModel(
        backgroundColor = strip?.backgroundColor?.backgroundColor?.hex,
        backgroundGradientColor1 = strip?.backgroundColor?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = strip?.backgroundColor?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = strip?.backgroundColor?.backgroundGradientStyle?.mapGradientStyle(),
        text = strip?.text,
        textColor = strip?.textColor?.hex,
        fontType = strip?.fontSize?.let { mapFontType(it) },
        type = strip?.stripType
    )
}

/**
 * Maps TextBuilderBlock (API Model) to TextBuilderRepoModel (Repository Model)
 */
fun TextBuilderBlock?.mapToTextBuilderRepoModel(): TextBuilderRepoModel? {
    // A null block gives null. Sections in the group go through mapToTextSectionRepoModel, and
    // null sections are dropped.
    return this?.let { builder ->
        TextBuilderRepoModel(
            textSectionConfig = builder.textSectionConfig?.let { config ->
                TextSectionConfigModel(
                    seeMoreSeeLessCapability = config.seeMoreSeeLessCapability,
                    colorConfig = config.colorConfig?.let { color ->
                        ColorConfigModel(
                            backgroundColor = TextSectionColorModel(color.backgroundColor?.hex),
                            backgroundGradientStyle = color.backgroundGradientStyle.mapToGradientTypeRepoModel(),
                            backgroundGradientColor = color.backgroundGradientColor,
                            textColor = color.textColor,
                            borderColorType = color.borderColorType,
                            borderColor = color.borderColor
                        )
                    },
                    numberOfVisibleLines = config.numberOfVisibleLines,
                    textSectionType = config.textSectionType,
                    textSectionAlignment = mapToTextSectionAlignmentModel(config.textSectionAlignment)
                )
            },
            multipleTextSectionGroup = builder.multipleTextSectionGroup?.mapNotNull { textSection ->
                textSection.mapToTextSectionRepoModel()
            }
        )
    }
}

/**
 * Maps TextSectionBlock (API Model) to TextSectionRepoModel (Repository Model)
 */
fun TextSectionBlock?.mapToTextSectionRepoModel(): TextSectionRepoModel? {
    // Builds the color config the same way at block, config and content level. Gradient names go
    // through mapToGradientTypeRepoModel, so unknown names become NONE, while gradient colors,
    // text color and border color pass through unconverted. The icon alt text comes from
    // TextSectionBlockKt.getIconAltText.
    return this?.let { block ->
        TextSectionRepoModel(
            metadata = block.metadata,
            colorConfig = block.colorConfig?.let { color ->
                ColorConfigModel(
                    backgroundColor = TextSectionColorModel(color.backgroundColor?.hex),
                    backgroundGradientStyle = color.backgroundGradientStyle.mapToGradientTypeRepoModel(),
                    backgroundGradientColor = color.backgroundGradientColor,
                    textColor = color.textColor,
                    borderColorType = color.borderColorType,
                    borderColor = color.borderColor
                )
            },
            textSectionConfig = block.textSectionConfig?.let { config ->
                TextSectionConfigModel(
                    seeMoreSeeLessCapability = config.seeMoreSeeLessCapability,
                    colorConfig = config.colorConfig?.let { color ->
                        ColorConfigModel(
                            backgroundColor = TextSectionColorModel(color.backgroundColor?.hex),
                            backgroundGradientStyle = color.backgroundGradientStyle.mapToGradientTypeRepoModel(),
                            backgroundGradientColor = color.backgroundGradientColor,
                            textColor = color.textColor,
                            borderColorType = color.borderColorType,
                            borderColor = color.borderColor
                        )
                    },
                    numberOfVisibleLines = config.numberOfVisibleLines,
                    textSectionType = config.textSectionType,
                    textSectionAlignment = mapToTextSectionAlignmentModel(config.textSectionAlignment)
                )
            },
            textSectionContent = block.textSectionContent?.map { content ->
                TextSectionContentModel(
                    metadata = content.metadata,
                    color = content.color?.let { color ->
                        ColorConfigModel(
                            backgroundColor = TextSectionColorModel(color.backgroundColor?.hex),
                            backgroundGradientStyle = color.backgroundGradientStyle.mapToGradientTypeRepoModel(),
                            backgroundGradientColor = color.backgroundGradientColor,
                            textColor = color.textColor,
                            borderColorType = color.borderColorType,
                            borderColor = color.borderColor
                        )
                    },
                    markdownText = content.markdownText,
                    selectTextType = mapToTextSectionTypeRepoModel(content.selectTextType),
                    selectSemanticsType = content.selectSemanticsType,
                    textAlignment = mapToTextSectionAlignmentModel(content.textAlignment)
                )
            },
            textSectionIcon = block.textSectionIcon?.let { icon ->
                TextSectionIconConfigModel(
                    iconAsImage = icon.iconAsImage,
                    iconImage = icon.iconImage?.map { image ->
                        IconImageConfigModel(
                            thumbnailUrl = image.thumbnailUrl,
                            url = image.url
                        )
                    },
                    selectPredefinedIcon = icon.selectPredefinedIcon,
                    iconImageAltText = TextSectionBlockKt.getIconAltText(icon)
                )
            }
        )
    }
}

/**
 * Maps both the older and the v2 text type names; null or unknown gives None.
 */
private fun mapToTextSectionTypeRepoModel(textType: String?): SelectTextTypeModel {
    return when (textType) {
        "title" -> SelectTextTypeModel.Title
        "title_v2" ->  SelectTextTypeModel.TITLE_V2
        "title_with_xl_v2" ->  SelectTextTypeModel.TITLE_XL_V2
        "heading_v2" ->  SelectTextTypeModel.HEADING_V2
        "subtitle" -> SelectTextTypeModel.SubTitle
        "body" -> SelectTextTypeModel.Body
        "body_copy_v2" ->  SelectTextTypeModel.BODY_V2
        "body_copy_sm_v2" ->  SelectTextTypeModel.BODY_COPY_SM_V2
        "subheading_v2" ->  SelectTextTypeModel.SUBHEADING_V2
        "disclaimer" ->  SelectTextTypeModel.Disclaimer
        "caption_v2" -> SelectTextTypeModel.CAPTION_V2
        else -> SelectTextTypeModel.None
    }
}

/**
 * Only left and center are recognized; right, null or any other value gives None.
 */
private fun mapToTextSectionAlignmentModel(alignment: String?): TextSectionAlignmentModel {
    return when (alignment) {
        "left" -> {
            TextSectionAlignmentModel.Left
        }

        "center" -> {
            TextSectionAlignmentModel.Center
        }

        else -> {
            TextSectionAlignmentModel.None
        }
    }
}

/**
 * A null color still gives a model, with every field null.
 */
fun Color?.mapToTieredOfferCardColor(): TieredOfferCardColor {
    return TieredOfferCardColor(
        backgroundColor = this?.backgroundColor?.hex,
        backgroundGradientColor1 = this?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = this?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = this?.backgroundGradientStyle?.mapGradientStyle(),
        textColor = this?.textColor?.hex
    )
}

/*
 * Consecutive ghost tiles and consecutive overlay tiles are grouped into the
 * last content item of the same type; any other item starts a new group.
 */
@Suppress("ComplexCondition")
fun TieredOfferCardDto.mapToTieredOfferCardRepoModel(
    source: String?,
): TieredOfferCardRepoModel {

    // A null content list leaves the content model list null. Each entry can add markdown, a ghost
    // tile and an overlay tile, in that order. Example: ghost, ghost, overlay, ghost gives GHOST
    // with 2 tiles, OVERLAY with 1, then GHOST with 1.
    val tieredOfferCardContentModelList: ArrayList<TieredOfferCardContentModel>? = this.content?.let { tieredOfferCardContents ->
        val contentModels = arrayListOf<TieredOfferCardContentModel>()
        var ghostTileBlocks = arrayListOf<GhostTileBlock>()
        var overlayTileBlocks = arrayListOf<OverlayTileBlockModel>()
        tieredOfferCardContents.forEach { tieredOfferCardContentDto ->
            tieredOfferCardContentDto.markdownText?.let { markdownTextModel ->
                contentModels.add(
                    TieredOfferCardContentModel(
                        tieredOfferCardContentItemType = TieredOfferCardContentItemType.MARKDOWN,
                        sectionBMarkdownText = SectionBMarkdownText(
                            color = markdownTextModel.color.mapToTieredOfferCardColor(),
                            markdownText = markdownTextModel.markdownText,
                            markdownTextType = getMarkDownType(markdownTextModel.selectTextType),
                            selectSemanticsType = markdownTextModel.selectSemanticsType,
                        ),
                    ),
                )
            }
            tieredOfferCardContentDto.tileBlock?.let { tileBlockModel ->
                if (contentModels.isNotEmpty() && contentModels[contentModels.lastIndex].tieredOfferCardContentItemType == TieredOfferCardContentItemType.GHOST_TILE) {
                    // The running list is shared with the last item, and copy replaces that item
                    // with one that holds the same list.
                    ghostTileBlocks.add(
                        GhostTileBlock(
                            boldTextField = tileBlockModel.boldTextField,
                            normalTextField = tileBlockModel.normalTextField,
                        ),
                    )
                    if (contentModels.isNotEmpty()) {
                        contentModels[contentModels.lastIndex] =
                            contentModels[contentModels.lastIndex].copy(
                                ghostTileBlock = ghostTileBlocks,
                            )
                    } else {
                        Log.e("ApiDataToRepoModelMapper", "Attempted to update last element of an empty list.")
                    }
                } else {
                    // A new group gets a new list, so later tiles do not change the previous
                    // group.
                    ghostTileBlocks = arrayListOf()
                    ghostTileBlocks.add(
                        GhostTileBlock(
                            boldTextField = tileBlockModel.boldTextField,
                            normalTextField = tileBlockModel.normalTextField,
                        ),
                    )
                    contentModels.add(
                        TieredOfferCardContentModel(
                            tieredOfferCardContentItemType = TieredOfferCardContentItemType.GHOST_TILE,
                            ghostTileBlock = ghostTileBlocks,
                        ),
                    )
                }
            }
            tieredOfferCardContentDto.overlayTileBlock?.let { overlayTileBlockModel ->
                if (contentModels.isNotEmpty() && contentModels[contentModels.lastIndex].tieredOfferCardContentItemType == TieredOfferCardContentItemType.OVERLAY_TIlE) {
                    // Only the first overlay icon is kept, and both colors go through the tiered
                    // offer color mapper.
                    overlayTileBlocks.add(
                        OverlayTileBlockModel(
                            overlayIcon = overlayTileBlockModel.overlayIcon?.firstOrNull(),
                            overlayIconAltText = overlayTileBlockModel.overlayIconAltText,
                            overlayText = overlayTileBlockModel.overlayText,
                            overlayColor = overlayTileBlockModel.overlayColor?.mapToTieredOfferCardColor(),
                            markdown = overlayTileBlockModel.markdown,
                            markdownColor = overlayTileBlockModel.markdownColor?.mapToTieredOfferCardColor(),
                        ),
                    )
                    if (contentModels.isNotEmpty()) {
                        contentModels[contentModels.lastIndex] =
                            contentModels[contentModels.lastIndex].copy(
                                overlayTileBlock = overlayTileBlocks,
                            )
                    } else {
                        Log.e("ApiDataToRepoModelMapper", "Attempted to update the last element of an empty list.")
                    }
                } else {
                    overlayTileBlocks = arrayListOf()
                    overlayTileBlocks.add(
                        OverlayTileBlockModel(
                            overlayIcon = overlayTileBlockModel.overlayIcon?.firstOrNull(),
                            overlayIconAltText = overlayTileBlockModel.overlayIconAltText,
                            overlayText = overlayTileBlockModel.overlayText,
                            overlayColor = overlayTileBlockModel.overlayColor?.mapToTieredOfferCardColor(),
                            markdown = overlayTileBlockModel.markdown,
                            markdownColor = overlayTileBlockModel.markdownColor?.mapToTieredOfferCardColor(),
                        ),
                    )
                    contentModels.add(
                        TieredOfferCardContentModel(
                            tieredOfferCardContentItemType = TieredOfferCardContentItemType.OVERLAY_TIlE,
                            overlayTileBlock = overlayTileBlocks,
                        ),
                    )
                }
            }
        }
        contentModels
    }

    // A content alignment of left gives LEFT and anything else gives CENTER, but a null alignment
    // stays null. The whole configuration is null when contentConfig is missing.
    val contentConfigurationModel = this.contentConfig?.let {
        TieredOfferCardConfigurationModel(
            backgroundColor = it.contentColor?.fontAndBackgroundColor?.backgroundColor?.hex,
            backgroundGradientColor1 = it.contentColor?.fontAndBackgroundColor?.backgroundGradientColor?.color1?.hex,
            backgroundGradientColor2 = it.contentColor?.fontAndBackgroundColor?.backgroundGradientColor?.color2?.hex,
            backgroundGradientStyle = it.contentColor?.fontAndBackgroundColor?.backgroundGradientStyle?.mapGradientStyle(),
            textColor = it.contentColor?.fontAndBackgroundColor?.textColor?.hex,
            contentAlignment = it.alignment?.mapToTieredOfferContentAlignment(),
        )
    }
    val cardLinkModel = this.cardLink
    // Banner references are mapped with source as the image key and overrideNavigation true.
    val bannerModel = this.bannerReference?.map { banner ->
        val defaultDto = FixedStyleAdRepoModel(uid = banner.uid)
        mapToFixedStyleAdRepoModel(
            dto = banner, fixedStyleAdRepoModel = defaultDto,
            imageKey = source, overrideNavigation = true, mimeTypes = null,
        )
    }
    // The top-left banner model is always created. With no top-left banner, its alignment is TOP
    // and its ad list is null.
    val topLeftBannerModel = TopLeftBannerRepoModel(
        bannerImageAlignment = this.topLeftBanner?.bannerImageAlignment.mapToBannerImageAlignment(),
        fixedAdStyleRepoModel = this.topLeftBanner?.bannerReference?.map { banner ->
            mapToFixedStyleAdRepoModel(
                dto = banner, fixedStyleAdRepoModel = FixedStyleAdRepoModel(uid = banner.uid),
                imageKey = source, overrideNavigation = true, mimeTypes = null,
            )
        },
    )

    return TieredOfferCardRepoModel(
        title = this.title,
        tieredOfferCardContentModel = tieredOfferCardContentModelList,
        tieredOfferCardConfigModel = contentConfigurationModel,
        cardLink = cardLinkModel,
        fixedAdStyleRepoModel = bannerModel,
        topLeftBannerRepoModel = topLeftBannerModel,
        privacyToggle = this.privacyToggle,
    )
}

/**
 * right, null and any unknown value give CENTER.
 */
fun String?.mapToTieredOfferContentAlignment(): TieredOfferCardAlignment = when (this) {
    "left" -> TieredOfferCardAlignment.LEFT
    "center" -> TieredOfferCardAlignment.CENTER
    else -> TieredOfferCardAlignment.CENTER
}

private fun ContentModel.mapToTitle(): String? {
    return this.text
}

private fun ContentModel.mapToTitleColor(): String? {
    return this.textColor?.hex
}

/**
 * An empty or null banner list gives an empty list. Null entries are skipped, and each remaining
 * entry becomes an announcement model colored from remote config.
 */
fun TopAnnouncementBannersDto.mapToTopBanners(remoteConfig: HomeRemoteConfigProvider?): List<ScaffoldRepoContent> {
    return this.announcementBanner?.announcementBanners
        ?.takeIf {
            it.isNotEmpty()
        }
        ?.filterNotNull()
        ?.map {
            it.mapToAnnouncementAd(remoteConfig)
        }?.filterNotNull() ?: emptyList()
}

/**
 * Removes every occurrence of the exact jpg format fragment: "a.png?w=1&format=jpg" becomes
 * "a.png?w=1". Other formats are left alone.
 */
fun String.replaceFormatExtension(): String {
    return replace("&format=jpg", "")
}
