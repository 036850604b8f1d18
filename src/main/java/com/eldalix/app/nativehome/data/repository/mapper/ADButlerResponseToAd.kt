/*
 * Copies one ad placement's native JSON onto a caller-supplied FixedStyleAdRepoModel in place, and
 * returns that same instance. The main function reads the JSON in a fixed order: image, link and
 * beacon fields, then top and bottom strips and text banners, then overlay content, overlay style,
 * custom background, disclaimer, caption and sponsored flag. Private helpers turn strip, banner
 * and content entries into component models. The overlay style is written onto the overlay object
 * built by the content step, so that order must be kept. Fields behind a disabled flag or an
 * unmatched type are not touched, so they keep whatever the model already held.
 */
package com.eldalix.app.nativehome.data.repository.mapper

import com.eldalix.app.sdui.bff.model.Content
import com.eldalix.app.sdui.bff.model.CostcoNativeJson
import com.eldalix.app.sdui.bff.model.PlacementsItem
import com.eldalix.app.sdui.bff.model.TopAndBottomStripItem
import com.eldalix.app.sdui.bff.model.TopAndBottomTextBannerItem
import com.eldalix.app.sdui.contentstack.model.common.mapper.ImageUrlModelFactory
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapFontType
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapGradientStyle
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdType
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.sdui.util.replaceFormatExtension

/**
 * Mutates and returns the passed model rather than building a new one. When item or its
 * costcoNativeJson is null, the model comes back unchanged.
 */
internal fun mapAdButlerResponseToAd(
    item: PlacementsItem?,
    fixedStyleAdRepoModel: FixedStyleAdRepoModel,
    imageUrlModelFactory: ImageUrlModelFactory = ImageUrlModelFactory()
): FixedStyleAdRepoModel
{
    val costcoNativeJson = item?.costcoNativeJson

    item?.let { item ->
        costcoNativeJson?.let { custJson ->
            val imageUrlModel = mapToImage(custJson, imageUrlModelFactory)
            fixedStyleAdRepoModel.imageModel = imageUrlModel
            fixedStyleAdRepoModel.urlForLargerViewPort = custJson.image?.cdnUrl
            fixedStyleAdRepoModel.urlForLargerViewPort = custJson.image?.cdnUrl
            fixedStyleAdRepoModel.title = custJson.title
            fixedStyleAdRepoModel.adType = custJson.adType.mapToAdType()
            fixedStyleAdRepoModel.adAltText = custJson.adAltText
            fixedStyleAdRepoModel.navigationUrl = custJson.customizedLink?.href
            fixedStyleAdRepoModel.redirectBeaconUrl = item.redirectUrl
            fixedStyleAdRepoModel.onViewBeaconUrl = item.viewableUrl
            fixedStyleAdRepoModel.isExternalSite = custJson.customizedLink?.externalSite
            fixedStyleAdRepoModel.destinationURL = custJson.customizedLink?.destinationURL
            // Always set to the literal "adbutler" for any placement that has native JSON.
            fixedStyleAdRepoModel.itemCuration = "adbutler"
            // Each strip is routed by its stripType, and null entries and other types are skipped.
            // If two entries share a type, the later one overwrites the earlier.
            custJson.topAndBottomStrip?.let { topAndBottomStrip ->
                topAndBottomStrip.forEach { stripItem ->
                    stripItem?.let { strip ->
                        when (strip.strip?.stripType) {
                            "top_strip" -> {
                                fixedStyleAdRepoModel.topStripeData = mapToStrip(strip)
                            }

                            "bottom_strip" -> {
                                fixedStyleAdRepoModel.bottomStripeData = mapToStrip(strip)
                            }
                        }
                    }
                }
            }

            // mapToTextBanner returns null for empty text, so a later banner of the same type with
            // no text clears one set earlier in the list.
            custJson.topAndBottomTextBanner?.let { topAndBottomTextBanner ->
                topAndBottomTextBanner.forEach { stripItem ->
                    stripItem?.let { strip ->

                        when (strip.textBanner?.stripType) {
                            "top_banner" -> {
                                fixedStyleAdRepoModel.topTextBannerData =
                                    mapToTextBanner(strip)
                            }

                            "bottom_banner" -> {
                                fixedStyleAdRepoModel.bottomTextBannerData =
                                    mapToTextBanner(strip)
                            }
                        }
                    }
                }
            }


            // Without enableContent == true the overlay block is left as it was. This also decides
            // whether the style step below has anything to write to.
            if (custJson.enableContent == true) {
                // A single overlay instance is shared across all content items, so fields from
                // different items (title, body, button and so on) add up on the same object.
                val overlay = OverlayContentComponentModel()
                custJson.adContent?.forEach { adContentItems ->
                    // A null content item clears the overlay block
                    fixedStyleAdRepoModel.overlayTextBlockData = adContentItems?.let { adContentItem ->
                        adContentItem.content?.let {
                            // Unknown or null contentType values fill no text field, but the item
                            // still yields the overlay object.
                            when (it.contentType) {
                                "title" -> {
                                    overlay.title = mapToTitle(it)
                                    overlay.titleTextColor = mapToTitleColor(it)
                                }

                                "body" -> {
                                    overlay.body = mapToTitle(it)
                                    overlay.bodyTextColor = mapToTitleColor(it)
                                }

                                "url" -> {
                                    overlay.url = mapToTitle(it)
                                    overlay.urlColor = mapToTitleColor(it)
                                }

                                "button" -> {
                                    overlay.button = mapToTitle(it)
                                    overlay.buttonColor = mapToTitleColor(it)
                                }

                                "subtitle" -> {
                                    overlay.subTitle = mapToTitle(it)
                                    overlay.subTitleTextColor = mapToTitleColor(it)
                                }
                            }
                        }

                        adContentItem.pricesAndPercentages?.let {
                            overlay.pricesAndPercentagesModel = it.mapToPricesAndPercentagesModel()
                        }

                        // Only the two known placements pass through. Any other value, including
                        // null, becomes "overlay".
                        overlay.contentPlacementType = when (custJson.adContentPlacement) {
                            "above_the_ad" -> {
                                "above_the_ad"
                            }

                            "below_the_ad" -> {
                                "below_the_ad"
                            }

                            else -> {
                                "overlay"
                            }
                        }

                        overlay
                    }
                }
            }

            // Prefers the style entry marked for "mobile". Otherwise it takes the first entry,
            // which may itself be null and then leaves the style unapplied.
            val mobileOverlay =
                custJson.adContentOverlayStyles?.find { it?.overStyle?.applicability == "mobile" }
                    ?: custJson.adContentOverlayStyles?.firstOrNull()

            // These writes only land when overlayTextBlockData is non-null, which needs content
            // enabled and a non-null last content item.
            mobileOverlay?.overStyle?.let {
                fixedStyleAdRepoModel.overlayTextBlockData?.overlayFillOrientation =
                    it.overlayFillType
                fixedStyleAdRepoModel.overlayTextBlockData?.overlayFillPercent =
                    it.overlayFill?.toFloatOrNull()
                fixedStyleAdRepoModel.overlayTextBlockData?.overlayAlignment = it.overlayPosition
                fixedStyleAdRepoModel.overlayTextBlockData?.contentAlignment = it.contentAlignment
            }

            if (custJson.enableCustomBackground == true) {
                custJson.background?.let {
                    fixedStyleAdRepoModel.backgroundColor = it.backgroundColor?.hex
                    // A null or unrecognised style maps to GradientType.NONE. The two gradient
                    // colours below are still copied whatever the style is.
                    fixedStyleAdRepoModel.gradientType = when (it.backgroundGradientStyle) {
                        "solid" -> {
                            GradientType.SOLID
                        }

                        "linear" -> {
                            GradientType.LINEAR
                        }

                        "radial" -> {
                            GradientType.RADIAL
                        }

                        else -> {
                            GradientType.NONE
                        }
                    }
                    fixedStyleAdRepoModel.backgroundGradientColor1 =
                        it.backgroundGradientColor?.color1?.hex
                    fixedStyleAdRepoModel.backgroundGradientColor2 =
                        it.backgroundGradientColor?.color2?.hex
                }
            }

            // When disabled, disclaimer is not cleared, so any earlier value on the model stays.
            if (custJson.enableDisclaimer == true)
                fixedStyleAdRepoModel.disclaimer = custJson.disclaimer


            // An empty caption is treated like a missing one and leaves the field untouched.
            if (custJson.enableCaption == true && custJson.caption?.isNotEmpty() == true)
                fixedStyleAdRepoModel.caption = custJson.caption


            // Unlike the other flags, this one is always written, and a null enableSponsored
            // becomes false.
            fixedStyleAdRepoModel.isSponsoredEnabled = custJson.enableSponsored == true
        }
    }
    return fixedStyleAdRepoModel
}

/**
 * With mobile variation enabled, only the mobile image is used, with its format extension
 * rewritten. There is no fallback to the desktop image, so a missing mobile image gives a null URL
 * to the factory.
 */
private fun mapToImage(
    custJson: CostcoNativeJson,
    imageUrlModelFactory: ImageUrlModelFactory
): ImageUrlModel? {
    return try {
        if (custJson.enableMobileImageVariation == true) {
            val formattedString = custJson.mobileImage?.cdnUrl
            val finalUrl = formattedString?.replaceFormatExtension()
            imageUrlModelFactory.create(finalUrl, custJson.adAltText)
        } else {
            imageUrlModelFactory.create(custJson.image?.cdnUrl, custJson.adAltText)
        }
    } catch (_: Exception) {
        null
    }
}

/**
 * Always returns a model, even when every field is null, so a matched strip type always replaces
 * the previous strip.
 */
private fun mapToStrip(item: TopAndBottomStripItem?): TopAndBottomStripComponentModel {
    val text = item?.strip?.text
    val textColor = item?.strip?.textColor?.hex
    val bgColor = item?.strip?.background?.backgroundColor?.hex
    val color1 = item?.strip?.background?.backgroundGradientColor?.color1?.hex
    val color2 = item?.strip?.background?.backgroundGradientColor?.color2?.hex
    val gradientType = item?.strip?.background?.backgroundGradientStyle?.mapGradientStyle()

    return TopAndBottomStripComponentModel(
        backgroundColor = bgColor,
        backgroundGradientColor1 = color1,
        backgroundGradientColor2 = color2,
        backgroundGradientStyle = gradientType,
        text = text,
        textColor = textColor
    )
}

/**
 * Unlike mapToStrip, this returns null when the banner text is null or empty, so no banner model
 * is built for blank text.
 */
private fun mapToTextBanner(item: TopAndBottomTextBannerItem?): TopAndBottomStripComponentModel? {
    val text = item?.textBanner?.text

    if (text == null || text.isEmpty()) return null

    val textColor = item?.textBanner?.textColor?.hex
    val bgColor = item?.textBanner?.background?.backgroundColor?.hex
    val color1 = item?.textBanner?.background?.backgroundGradientColor?.color1?.hex
    val color2 = item?.textBanner?.background?.backgroundGradientColor?.color2?.hex
    val gradientType = item?.textBanner?.background?.backgroundGradientStyle?.mapGradientStyle()
    // The font size is mapped only when present. Otherwise fontType is passed as null.
    val fontSize = item?.textBanner?.fontSize?.let { mapFontType(it) }

    return TopAndBottomStripComponentModel(
        backgroundColor = bgColor,
        backgroundGradientColor1 = color1,
        backgroundGradientColor2 = color2,
        backgroundGradientStyle = gradientType,
        text = text,
        textColor = textColor,
        fontType = fontSize
    )
}

private fun mapToTitle(content: Content): String? {
    return content.text
}

private fun mapToTitleColor(content: Content): String? {
    return content.textColor?.hex
}
