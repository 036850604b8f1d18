package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.FeatureCardHeaderSection
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.common.FeatureTile
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2HeaderSectionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureTileRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FooterType
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageDetailsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionGradientTypeModel
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock
import com.eldalix.app.sdui.util.replaceFormatExtension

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
    // A missing style falls back to NO_BACKGROUND, whereas the tile mapper leaves it null.
    val backgroundGradientStyle = gradientStyle?.let { FeatureHighlightCardGradientType.fromString(it) }
        ?: FeatureHighlightCardGradientType.NO_BACKGROUND

    val bgImageItems = backgroundImage
    // The primary image is the first image of the first entry only, while the mp4, png and vtt
    // lookups below scan every image of every entry. Mime types match by substring.
    val firstImage = bgImageItems?.firstOrNull()?.image?.firstOrNull()
    val imagePrimary = firstImage?.url
    // When no supported mime types are passed, imageTransparentAnimationSupport is null rather
    // than false.
    val backgroundImageDetails = ImageDetailsRepoModel(
        imagePrimary = imagePrimary,
        title = bgImageItems?.firstOrNull()?.imageAltText,
        imageHigherResolution = bgImageItems?.flatMap { it.image.orEmpty() }
            ?.firstOrNull { it.mimetype?.contains("video/mp4") == true }?.url,
        imageLowerResolution = bgImageItems?.flatMap { it.image.orEmpty() }
            ?.firstOrNull { it.mimetype?.contains("image/png") == true }?.url,
        // True when the first image of any background entry has one of the supported mime types
        imageTransparentAnimationSupport = supportedImageMimeTypes?.let { mimeTypes ->
            mimeTypes.any { mimeType ->
                backgroundImage?.any { imageItem ->
                    imageItem.image?.firstOrNull()?.mimetype?.contains(mimeType) == true
                } == true
            }
        },
        transcriptionUrl = bgImageItems?.flatMap { it.image.orEmpty() }
            ?.firstOrNull { it.mimetype?.contains("text/vtt") == true }?.url
    )
    val enableImageSizeVariations = enableImageSizeVariations
    val overlayIcon = overlayIcon?.firstOrNull()
    // These image models are always created, with null fields when the source is absent, so
    // callers never get a null model.
    val imageDetailsOverlayIcon = ImageDetailsRepoModel(
        imagePrimary = overlayIcon?.image?.firstOrNull()?.url,
        title = overlayIcon?.imageAltText,
    )
    val useOverlayIcon = useOverlayIcon
    val imageGroupLandscapeUrl = landscapeImage?.firstOrNull()?.url
    val landscapeImageDetails = ImageDetailsRepoModel(
        imagePrimary = imageGroupLandscapeUrl,
    )
    val imageGroupPortraitUrl = portraitImage?.firstOrNull()?.url
    val portraitImageDetails = ImageDetailsRepoModel(imagePrimary = imageGroupPortraitUrl)

    return FeatureHighlightCardV2HeaderSectionRepoModel(
        backgroundColor = backgroundHex,
        backgroundGradientColor = backgroundGradientColor,
        backgroundGradientStyle = backgroundGradientStyle,
        backgroundImage = backgroundImageDetails,
        enableImageSizeVariations = enableImageSizeVariations,
        overlayIcon = imageDetailsOverlayIcon,
        useOverlayIcon = useOverlayIcon,
        landscapeImage = landscapeImageDetails,
        portraitImage = portraitImageDetails
    )
}

fun FeatureHighlightCardDto.mapToFeatureHighlightCardRepoModel(
    fixedStyleAdRepoModel: FeatureHighlightCardRepoModel,
): FeatureHighlightCardRepoModel {
    // The passed model is mutated in place and the same instance is returned. Fields guarded by a
    // condition keep their earlier value when the condition fails, so imageUrl survives an empty
    // image list.
    if (imageGroup?.image?.isNotEmpty() == true) {
        fixedStyleAdRepoModel.imageUrl = imageGroup?.image?.firstOrNull()?.url?.let(::replaceFormatExtension)
    }
    // The overlay icon needs both the enable flag and at least one icon; otherwise the earlier
    // value is kept.
    if (imageGroup?.enableOverlayIcon == true && imageGroup?.overlayIcon?.isNotEmpty() == true) {
        fixedStyleAdRepoModel.overlayIcon = imageGroup?.overlayIcon?.firstOrNull()?.url?.let(::replaceFormatExtension)
    }
    // Title is replaced only by a non-empty value, but featureCaption below is always overwritten,
    // even with null.
    featureTitle?.takeIf { it.isNotEmpty() }?.let { fixedStyleAdRepoModel.title = featureTitle }
    fixedStyleAdRepoModel.featureCaption = featureCaption
    val featureIconBlocks = mutableListOf<FeatureIconBlock>()
    // A null entry in featureIconGroup still adds a block whose fields are all null.
    featureIconGroup?.map {
        featureIconBlocks.add(
            FeatureIconBlock(
                icon = it?.featureIconBlock?.iconImage?.firstOrNull()?.url?.let(::replaceFormatExtension),
                title = it?.featureIconBlock?.textAndUrl?.title,
                navUrl = it?.featureIconBlock?.textAndUrl?.href,
                externalSite = it?.featureIconBlock?.textAndUrl?.externalSite
            )
        )
    }
    // Icon blocks are assigned only when hideFeatureIcons is explicitly false. When it is null the
    // previous blocks stay, yet hideFeatureIcons is still stored as false on the next line.
    if (hideFeatureIcons == false) fixedStyleAdRepoModel.featureIconBlocks = featureIconBlocks
    fixedStyleAdRepoModel.hideFeatureIcons = hideFeatureIcons ?: false
    // All button fields come from the first button group only; an empty or null group sets every
    // one of them to null.
    fixedStyleAdRepoModel.buttonColor = buttonGroup?.firstOrNull()?.buttonTextColor?.hex
    fixedStyleAdRepoModel.buttonBgColor = buttonGroup?.firstOrNull()?.buttonBackgroundColor?.hex
    fixedStyleAdRepoModel.buttonText = buttonGroup?.firstOrNull()?.button?.title
    fixedStyleAdRepoModel.buttonNavUrl = buttonGroup?.firstOrNull()?.button?.href
    fixedStyleAdRepoModel.externalSiteButton = buttonGroup?.firstOrNull()?.button?.externalSite
    fixedStyleAdRepoModel.containerBgColor = cardStyling?.cardBackgroundColor?.hex
    fixedStyleAdRepoModel.containerTextColor = cardStyling?.cardFontColor?.hex
    return fixedStyleAdRepoModel
}

fun FeatureTile.mapToFeatureTileRepoModel(): FeatureTileRepoModel {
    return FeatureTileRepoModel(
        icon = featureIcon?.let {
            ImageDetailsRepoModel(
                imagePrimary = it.image?.firstOrNull()?.url,
                title = it.imageAltText,
            )
        },
        title = title,
        subtitle = subtitle,
        href = tileUrl?.href,
        textColor = textAndBackgroundColor?.textColor?.hex,
        backgroundColor = textAndBackgroundColor?.backgroundColor?.hex,
        backgroundGradientStyle = textAndBackgroundColor?.backgroundGradientStyle?.let {
            FeatureHighlightCardGradientType.fromString(
                it
            )
        },
        backgroundGradientColor = textAndBackgroundColor?.backgroundGradientColor,
        borderColorHex = borderColor?.hex,
    )
}

private fun mapToFooterType(
    footerColor: String
): FooterType {
    // Unknown colors fall back to the feature footer, the same as "feature_footer_color".
    return when (footerColor) {
        "feature_footer_color" -> FooterType.FEATURE_FOOTER_CONTENT
        "disclaimer_color" -> FooterType.DISCLAIMER
        else -> FooterType.FEATURE_FOOTER_CONTENT
    }
}

private fun String?.mapToGradientTypeRepoModel(): TextSectionGradientTypeModel {
    // Matching is case-sensitive; null or any other string gives NONE.
    return when (this) {
        "solid" -> TextSectionGradientTypeModel.SOLID
        "radial" -> TextSectionGradientTypeModel.RADIAL
        "linear" -> TextSectionGradientTypeModel.LINEAR
        else -> TextSectionGradientTypeModel.NONE
    }
}
