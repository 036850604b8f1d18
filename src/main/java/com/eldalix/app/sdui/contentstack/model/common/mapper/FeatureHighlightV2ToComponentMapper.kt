/*
 * Converts the repo-layer models of a version 2 feature-highlight card into presentation component
 * models. The top-level card mapper copies scalar fields as they are and hands each nested section
 * to the matching mapper below it. A null nested section or list stays null and is not turned into
 * an empty value. The optional BrandFolderCdn is passed down to the header section and the
 * image-with-legend section, and from there to image blocks and legend images, where each image
 * URL goes through updateBrandFolderCdn. Every mapper is a pure function with no shared state, so
 * the order of calls does not matter.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.screen.BelowFeatureTileRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BodySectionConfigRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonConfigRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2HeaderSectionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2RepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureTileRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageDetailsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageWithLegendRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LabelRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LegendImageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LegendTileRepoModel
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BelowFeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BodySectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ImageWithLegendComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendImageComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * The repo model has no index, so the caller supplies it and it is stored as given. brandFolderCdn
 * defaults to null and reaches only the header section and image-with-legend mappers. Labels,
 * feature tiles, buttons, the body section and the below-tile section are mapped without it.
 */
fun FeatureHighlightCardV2RepoModel.mapToFeatureHighlightCardV2Component(
    index: Int,
    brandFolderCdn: BrandFolderCdn? = null
): FeatureHighlightV2ComponentModel {
    // Each list goes through ?.map, so a null list stays null and an empty list maps to an empty
    // list. The repo's buttonGroup becomes buttons here. cardStyle, cardRowConfig,
    // tilesButtonConfig and tags pass through unchanged.
    return FeatureHighlightV2ComponentModel(
        pageTitle = pageTitle,
        index = index,
        uid = uid,
        cardUrl = cardUrl,
        headerSection = headerSection?.mapToFeatureHighlightCardV2HeaderSectionComponent(brandFolderCdn),
        isThirdPartyTrackingDisabled = isThirdPartyTrackingDisabled,
        cardStyle = cardStyle,
        useHeaderSection = useHeaderSection,
        cardRowConfig = cardRowConfig,
        tilesButtonConfig = tilesButtonConfig,
        bodySectionConfig = bodySectionConfig?.mapToBodySectionComponent(),
        labels = labels?.map { it.mapToLabelComponent() },
        featureTiles = featureTiles?.map { it.mapToFeatureTileComponent() },
        buttons = buttonGroup?.map { it.mapToButtonConfigComponent() },
        tags = tags,
        belowFeatureTile = belowFeatureTile?.mapToBelowFeatureTileComponent(),
        imageWithLegend = imageWithLegend?.mapToImageWithLegendComponent(brandFolderCdn),
        privacyToggle = privacyToggle,
        cardLink = cardLink
    )
}

/**
 * Copies the caption and text colour and maps the optional button through
 * mapToButtonConfigComponent. A null buttonConfig stays null.
 */
fun BelowFeatureTileRepoModel.mapToBelowFeatureTileComponent(): BelowFeatureTileComponentModel {
    return BelowFeatureTileComponentModel(
        disclaimerCaption = disclaimerCaption,
        textColor = textColor,
        buttonConfig = buttonConfig?.mapToButtonConfigComponent()
    )
}

/**
 * This is a plain field copy with no nested mapping. The gradient colour and style are passed
 * through unchanged.
 */
fun BodySectionConfigRepoModel.mapToBodySectionComponent(): BodySectionComponentModel {
    return BodySectionComponentModel(
        featureTilesOrientation = featureTilesOrientation,
        textColor = textColor,
        backgroundColor = backgroundColor,
        backgroundGradientColor = backgroundGradientColor,
        backgroundGradientStyle = backgroundGradientStyle
    )
}

/**
 * Copies every field one to one. buttonNavUrl and referenceLink get no URL rewriting, unlike image
 * URLs elsewhere in this file.
 */
fun ButtonConfigRepoModel.mapToButtonConfigComponent(): ButtonConfigComponentModel {
    return ButtonConfigComponentModel(
        buttonLabel = buttonLabel,
        buttonNavUrl = buttonNavUrl,
        isExternalSite = isExternalSite,
        backgroundColor = backgroundColor,
        backgroundGradientColor = backgroundGradientColor,
        backgroundGradientStyle = backgroundGradientStyle,
        buttonTextColor = buttonTextColor,
        contentTypeUid = contentTypeUid,
        pageId = pageId,
        referenceLink = referenceLink
    )
}

/**
 * All four image fields go through mapToImageBlockComponent with the same brandFolderCdn, so their
 * image URLs are handled alike. Any null image field stays null, and the repo field names are kept
 * on the component side.
 */
fun FeatureHighlightCardV2HeaderSectionRepoModel.mapToFeatureHighlightCardV2HeaderSectionComponent(
    brandFolderCdn: BrandFolderCdn? = null
): FeatureHighlightCardV2HeaderSectionComponentModel {
    return FeatureHighlightCardV2HeaderSectionComponentModel(
        backgroundColor = backgroundColor,
        backgroundGradientColor = backgroundGradientColor,
        backgroundGradientStyle = backgroundGradientStyle,
        backgroundImageDetailsRepoModel = backgroundImageDetailsRepoModel?.mapToImageBlockComponent(brandFolderCdn),
        enableImageSizeVariations = enableImageSizeVariations,
        overlayIconDetails = overlayIconDetails?.mapToImageBlockComponent(brandFolderCdn),
        useOverlayIcon = useOverlayIcon,
        landscapeImageDetailsRepoModel = landscapeImageDetailsRepoModel?.mapToImageBlockComponent(brandFolderCdn),
        portraitImageDetailsRepoModel = portraitImageDetailsRepoModel?.mapToImageBlockComponent(brandFolderCdn)
    )
}

/**
 * Copies the tile's text, colours, border and nav URL. The icon, when present, becomes an
 * ImageBlockComponentModel.
 */
fun FeatureTileRepoModel.mapToFeatureTileComponent(): FeatureTileComponentModel {
    return FeatureTileComponentModel(
        featureIcon = featureIcon?.mapToImageBlockComponent(),
        title = title,
        subTitle = subTitle,
        tileNavUrl = tileNavUrl,
        textColor = textColor,
        backgroundColor = backgroundColor,
        backgroundGradientStyle = backgroundGradientStyle,
        backgroundGradientColor = backgroundGradientColor?.let {
            // Builds a new BackgroundGradientColor from color1 and color2 instead of passing the
            // repo value through. A null gradient stays null.
            BackgroundGradientColor(
                color1 = it.color1,
                color2 = it.color2
            )
        },
        borderColor = borderColor
    )
}

/**
 * Tiles and images are mapped element by element. Only the images receive brandFolderCdn, because
 * tiles carry only a swatch colour, title and link fields.
 */
fun ImageWithLegendRepoModel.mapToImageWithLegendComponent(
    brandFolderCdn: BrandFolderCdn? = null
) = ImageWithLegendComponentModel(
    sectionTitle = sectionTitle,
    tiles = tiles?.map { it.mapToLegendTileComponent() },
    imageAltText = imageAltText,
    images = images?.map { it.mapToLegendImageComponent(brandFolderCdn) },
)

/**
 * The arguments are positional, so their order must match LabelComponentModel's constructor.
 * labelTextType is converted by getMarkDownType before it is stored.
 */
fun LabelRepoModel.mapToLabelComponent(): LabelComponentModel {
    return LabelComponentModel(label, labelColor, getMarkDownType(labelTextType), selectSemanticsType)
}

/**
 * Only imageUrl passes through updateBrandFolderCdn. videoUrl, thumbnailUrl and ccUrl are copied
 * unchanged, and imageAltText is stored as altText.
 */
fun ImageDetailsRepoModel.mapToImageBlockComponent(
    brandFolderCdn: BrandFolderCdn? = null
): ImageBlockComponentModel {
    return ImageBlockComponentModel(
        url = updateBrandFolderCdn(imageUrl, brandFolderCdn),
        videoUrl = videoUrl,
        thumbnailUrl = thumbnailUrl,
        isVideo = isVideo,
        ccUrl = ccUrl,
        altText = imageAltText
    )
}

/**
 * Handles URLs the same way as mapToImageBlockComponent: imageUrl goes through
 * updateBrandFolderCdn with the given CDN, and the other fields are copied.
 */
fun LegendImageRepoModel.mapToLegendImageComponent(
    brandFolderCdn: BrandFolderCdn? = null
) = LegendImageComponentModel(
    imageUrl = updateBrandFolderCdn(imageUrl, brandFolderCdn),
    navigationUrl = navigationUrl,
    isProcessing = isProcessing,
    position = position,
)

/**
 * Plain copy of the legend tile's fields, with no CDN handling.
 */
fun LegendTileRepoModel.mapToLegendTileComponent() =
    LegendTileComponentModel(
        swatchColor = swatchColor,
        uId = uId,
        tileTitle = tileTitle,
        tileNavUrl = tileNavUrl,
        isExternalSite = isExternalSite
    )
