package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.BaseContentReferenceDto
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownContent
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.util.replaceFormatExtension

// Maps a base content reference DTO onto a fixed-style ad repo model, covering
// the image, navigation, strips, text content, overlay styling, background,
// disclaimer and caption.
fun BaseContentReferenceDto.mapToFixedStyleAdRepoModel(
    fixedStyleAdRepoModel: FixedStyleAdRepoModel,
    customKey: String? = null,
    loadAllExternalLinksToBrowser: Boolean = false,
    supportedVideoType: List<String>? = null,
): FixedStyleAdRepoModel {
    val link = customizedLink
    val navigationUrl = link?.href?.let {
        val adBuilder = this
        mapToNavigationUrl(
            it,
            adBuilder
        )
    }
    // True only when the mapped URL equals the raw href and the link is flagged external. If
    // mapToNavigationUrl rewrote the href, the link is not treated as external.
    val isExternalSiteOverride =
        link?.href == navigationUrl &&
                link?.externalSite == true

    fixedStyleAdRepoModel.imageModel = mapToImage(this, customKey)
    // Built from the first image only, with its format extension replaced.
    fixedStyleAdRepoModel.urlForLargerViewPort = image?.firstOrNull()?.url?.replaceFormatExtension()
    fixedStyleAdRepoModel.title = title
    fixedStyleAdRepoModel.adType = adType.mapToAdType()
    // When the flag is off, the navigation URL already on the passed-in model is kept, and the
    // locally mapped one is discarded.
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
    fixedStyleAdRepoModel.isReferenceLink = link?.referenceLink == true
    // An empty string rather than null when the mobile toggle is not exactly true.
    fixedStyleAdRepoModel.adMobileAltText =
        if (useMobileImageAltText == true) mobileImageAltText else ""
    fixedStyleAdRepoModel.privacyToggle = privacyToggle
    // If several strips share a stripType, the last one wins. Unknown types are ignored.
    topAndBottomStrip?.forEach { topAndBottomStripItem ->
        when (topAndBottomStripItem?.strip?.stripType) {
            "top_strip" -> {
                topAndBottomStripItem?.let { stripItem ->
                    fixedStyleAdRepoModel.topStripeData = mapToStrip(stripItem)
                }
            }

            "bottom_strip" -> {
                topAndBottomStripItem?.let { stripItem ->
                    fixedStyleAdRepoModel.bottomStripeData = mapToStrip(stripItem)
                }
            }
        }
    }
    // As with the strips, the last banner of each type wins and unknown types are ignored.
    topAndBottomTextBanner?.forEach { topAndBottomTextBanner ->
        when (topAndBottomTextBanner?.strip?.stripType) {
            "top_banner" -> {
                topAndBottomTextBanner?.let { textBanner ->
                    fixedStyleAdRepoModel.topTextBannerData = mapToTextBanner(textBanner)
                }
            }

            "bottom_banner" -> {
                topAndBottomTextBanner?.let { textBanner ->
                    fixedStyleAdRepoModel.bottomTextBannerData = mapToTextBanner(textBanner)
                }
            }
        }
    }

    if (enableTextContent == true) {
        val overlayContentComponentModel = OverlayContentComponentModel()
        overlayContentComponentModel.markdownContents =
            textContent?.filter { item -> item.markdownContent != null }?.map { markdownContent ->
                MarkdownContent(
                    text = markdownContent.markdownContent?.asObject?.markdownText,
                    textColor = markdownContent.markdownContent?.asObject?.color?.textColor?.hex,
                    markdownType = when (markdownContent.markdownContent?.asObject?.selectTextType) {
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
        // A later item of the same content type overwrites an earlier one, so the last occurrence
        // wins.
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
            // This gives the same result on every pass. It is assigned only when at least one text
            // item exists, and any unknown placement falls back to "overlay".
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
            // The overlay model is attached only from inside this loop. With a null or empty
            // textContent, the markdown contents built above are dropped and overlayTextBlockData
            // keeps its previous value. The overlay styling below then applies to that previous
            // value, or to nothing.
            fixedStyleAdRepoModel.overlayTextBlockData =
                overlayContentComponentModel
        }
        // A style marked for mobile takes precedence. Otherwise the first style is used, whatever
        // its applicability.
        var overlays =
            textContentOverlayStylesItems?.firstOrNull { item -> item?.overlayStyle?.applicability == "mobile" }
        if (overlays == null) {
            overlays = textContentOverlayStylesItems?.firstOrNull()
        }
        overlays?.overlayStyle?.let { overlayStyle ->
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayFillOrientation =
                overlayStyle.overlayFillType
            // A non-numeric fill value becomes null rather than throwing.
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayFillPercent =
                overlayStyle.overlayFill?.toFloatOrNull()
            fixedStyleAdRepoModel.overlayTextBlockData?.overlayAlignment =
                overlayStyle.overlayPosition
            fixedStyleAdRepoModel.overlayTextBlockData?.contentAlignment =
                overlayStyle.textAlignment
        }
    }
    // A null background leaves the existing colour and gradient fields untouched, even when the
    // flag is on.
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

    if (enableDisclaimer == true) {
        fixedStyleAdRepoModel.disclaimer = disclaimer
    }

    // Returning early skips the subtitle-track fallback below, so an explicit non-empty caption
    // always wins over a VTT URL.
    if (enableCaption == true && !caption.isNullOrEmpty()) {
        fixedStyleAdRepoModel.caption = caption
        fixedStyleAdRepoModel.isSponsoredEnabled = enableSponsored == true
        return fixedStyleAdRepoModel
    }
    // Fall back to the first subtitle track attached to the media
    if (image?.any { imageItem -> imageItem?.mimetype?.contains("text/vtt") == true } == true) {
        // When no VTT item exists, the caption already on the passed-in model is left as it was.
        fixedStyleAdRepoModel.caption =
            image?.firstOrNull { imageItem -> imageItem?.mimetype?.contains("text/vtt") == true }?.url
    }

    // Set on both exit paths; a null enableSponsored counts as false.
    fixedStyleAdRepoModel.isSponsoredEnabled = enableSponsored == true
    return fixedStyleAdRepoModel
}
