package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownContent
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.util.replaceFormatExtension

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
    val navigationUrl = dto.customizedLink?.href?.let {
        mapToNavigationUrl(it, dto)
    }
    // When href is null both sides are null, so the external-site flag alone decides. If the
    // mapping changes the href, the result is always false.
    val externalSite =
        dto.customizedLink?.href == navigationUrl && dto.customizedLink?.externalSite == true
    fixedStyleAdRepoModel.apply {
        imageModel = mapToImage(dto, imageKey)
        urlForLargerViewPort = dto.image?.firstOrNull()?.url?.let {
            replaceFormatExtension(it)
        }
        title = dto.title
        adType = mapToAdType(dto.adType)
        // Without override, the navigation URL and external-site flag already on the passed-in
        // model are kept.
        this.navigationUrl = if (overrideNavigation) {
            navigationUrl
        } else {
            this.navigationUrl
        }
        this.externalSite = if (overrideNavigation) {
            externalSite
        } else {
            this.externalSite
        }
        // This is null when mimeTypes is null. It uses a substring match, so "video" matches
        // "video/mp4". It is false when no image matches.
        video = mimeTypes?.any { mimeType ->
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
        // An empty string, not null, marks that the mobile alt text is turned off.
        adMobileAltText = if (dto.useMobileImageAltText == true) dto.mobileImageAltText else ""
        privacyToggle = dto.privacyToggle

        // Null items and items without a strip type are skipped, and unknown types are ignored. A
        // later item of the same type overwrites an earlier one.
        dto.topAndBottomStrip?.forEach { topAndBottomStripItem ->
            topAndBottomStripItem ?: return@forEach
            when (topAndBottomStripItem.strip?.stripType ?: return@forEach) {
                "top_strip" -> {
                    topStripeData = mapToStrip(topAndBottomStripItem)
                }

                "bottom_strip" -> {
                    bottomStripeData = mapToStrip(topAndBottomStripItem)
                }
            }
        }

        // Same rules as the strips: null entries and unknown types are skipped, and the last match
        // per position wins.
        dto.topAndBottomTextBanner?.forEach { topAndBottomTextBanner ->
            topAndBottomTextBanner ?: return@forEach
            when (topAndBottomTextBanner.strip?.stripType ?: return@forEach) {
                "top_banner" -> {
                    topTextBannerData = mapToTextBanner(topAndBottomTextBanner)
                }

                "bottom_banner" -> {
                    bottomTextBannerData = mapToTextBanner(topAndBottomTextBanner)
                }
            }
        }

        if (dto.enableTextContent == true) {
            OverlayContentComponentModel().apply {
                // Entries without markdown content are dropped. Unrecognised text types map to
                // TYPE_NONE instead of failing.
                markdownContents = dto.textContent
                    ?.filter { it.markdownContent != null }
                    ?.map {
                        MarkdownContent(
                            markdownText = it.markdownContent?.markdownText,
                            textColor = it.markdownContent?.color?.textColor?.hex,
                            markdownType = when (it.markdownContent?.selectTextType) {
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
                // Per-type fields are overwritten, so the last entry of each content type wins.
                dto.textContent?.forEach {
                    when (it.content?.contentType) {
                        "title" -> {
                            title = it.content?.let { it1 -> mapToTitle(it1) }
                            titleTextColor = it.content?.let { it1 ->
                                mapToTitleColor(it1)
                            }
                        }

                        "body" -> {
                            body = it.content?.let { it1 -> mapToTitle(it1) }
                            bodyTextColor = it.content?.let { it1 ->
                                mapToTitleColor(it1)
                            }
                        }

                        "url" -> {
                            url = it.content?.let { it1 -> mapToTitle(it1) }
                            urlColor = it.content?.let { it1 ->
                                mapToTitleColor(it1)
                            }
                        }

                        "button" -> {
                            button = it.content?.let { it1 -> mapToTitle(it1) }
                            buttonColor = it.content?.let { it1 ->
                                mapToTitleColor(it1)
                            }
                        }

                        "subtitle" -> {
                            subTitle = it.content?.let { it1 -> mapToTitle(it1) }
                            subTitleTextColor = it.content?.let { it1 ->
                                mapToTitleColor(it1)
                            }
                        }
                    }
                    // The placement is the same on every pass. A missing or unrecognised value
                    // falls back to "overlay".
                    contentPlacementType = when (dto.textContentPlacement) {
                        "below_the_ad" -> "below_the_ad"
                        "above_the_ad" -> "above_the_ad"
                        else -> "overlay"
                    }
                    // Entries without prices keep the model from an earlier entry.
                    it.pricesAndPercentages?.let { pricesAndPercentages ->
                        pricesAndPercentagesModel =
                            mapToPricesAndPercentagesModel(pricesAndPercentages)
                    }
                    // The overlay block is only attached when there is at least one text content entry
                    fixedStyleAdRepoModel.overlayTextBlockData = this
                }
            }
            (dto.textContentOverlayStylesItems?.find {
                // The mobile style is preferred, then the first listed style. A null first entry
                // means no style is applied.
                it?.overlayStyle?.applicability == "mobile"
            } ?: dto.textContentOverlayStylesItems?.firstOrNull())?.overlayStyle?.let { overlayStyle ->
                overlayTextBlockData?.let {
                    // Styles are applied only when the overlay block was attached, which requires
                    // at least one text content entry.
                    it.overlayFillOrientation = overlayStyle.overlayFillType
                    // A non-numeric fill gives null, while "40" gives 40.0f.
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

        // When the flag is not true, the background fields keep the values already on the model.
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

        // The disclaimer fields are left untouched unless the flag is true.
        if (dto.enableDisclaimer == true) {
            disclaimer = dto.disclaimer
            disclaimerMarkdown = dto.disclaimerMarkdown
        }

        // An enabled, non-empty caption takes precedence. Otherwise the URL of the first
        // "text/vtt" image is used. If neither applies, the existing caption is kept.
        if (dto.enableCaption == true && !dto.caption.isNullOrEmpty()) {
            caption = dto.caption
        } else if (dto.image?.any { it?.mimetype?.contains("text/vtt") == true } == true) {
            caption =
                dto.image?.find { it?.mimetype?.contains("text/vtt") == true }?.url
        }
        // A null flag counts as disabled.
        sponsoredEnabled = dto.enableSponsored == true
        aboveAndBelowTheAdStyle =
            dto.textContentAboveBelowTheAdStyles?.firstOrNull()?.aboveAndBelowTheAdStyle?.textAlignment
    }
    // The passed-in instance is mutated in place and returned.
    return fixedStyleAdRepoModel
}
