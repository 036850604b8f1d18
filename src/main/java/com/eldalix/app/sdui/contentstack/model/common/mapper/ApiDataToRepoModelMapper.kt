package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.common.screen.BodySectionConfigRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2RepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LabelRepoModel
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle

const val PRODUCT_DISPLAY_STYLE_COMPACT = "compact"
const val PRODUCT_DISPLAY_STYLE_INFORMATIVE = "informative"
/**
 * The card id comes from the uid argument, not from the DTO. savedCardFlowItem is used only by the
 * header section mapping and is null unless the caller passes it.
 */
fun FeatureHighlightCardDto.mapToFeatureHighlightCardV2RepoModel(
    uid:String,
    savedCardFlowItem: List<String>? = null
) : FeatureHighlightCardV2RepoModel {

    // bodySectionConfig is always built, even when the DTO has none: its colour fields are then
    // null and the gradient type is NO_BACKGROUND. Other nullable DTO fields stay null rather than
    // being replaced with defaults.
    return FeatureHighlightCardV2RepoModel(
        title = title,
        featuredHighlightsCardId = uid,
        url= url,
        isThirdPartyTrackingDisabled = privacyToggle?.disableThirdPartyTracking,
        styleVariant = selectCardStyleVariant?.let { FeaturedHighlightCardStyle.fromString(it) },
        useHeaderSection = useHeaderSection,
        dynamicRowConfig = dynamicRowConfig,
        tilesButtonConfig = tilesButtonConfig,
        bodySectionConfig = BodySectionConfigRepoModel(
            featureTilesOrientation = bodySectionConfig?.featureTilesOrientation,
            textColor = bodySectionConfig?.textAndBackgroundColor?.textColor?.hex,
            backgroundColor = bodySectionConfig?.textAndBackgroundColor?.backgroundColor?.hex,
            backgroundGradientColor = bodySectionConfig?.textAndBackgroundColor?.backgroundGradientColor?.let {BackgroundGradientColor(color1 = it.color1, color2 = it.color2)},
            // Unknown or missing gradient styles fall back to no background
            backgroundGradientType = bodySectionConfig?.textAndBackgroundColor?.backgroundGradientStyle?.let { style ->
                FeatureHighlightCardGradientType.fromString(style)
            } ?: FeatureHighlightCardGradientType.NO_BACKGROUND
        ),
        textContent =  textContent?.map {
            // Each textContent entry maps to exactly one label, in the same order. A null
            // textContent list stays null rather than becoming empty.
            LabelRepoModel(
                text = it.markdownText,
                textColor = it.color?.textColor?.hex,
                textType = it.selectTextType,
                semanticsType = it.selectSemanticsType
            )
        },
        headerSection = headerSection?.let { mapToFeatureCardHeaderSectionRepoModel(it, savedCardFlowItem)},
        featuredTiles = featureTiles?.map { mapToFeatureTileRepoModel(it)},
        tags = tags,
        belowFeatureTile = belowFeatureTile?.let { mapToBelowFeatureTileRepoModel(it) },
        imageWithLegend = imageWithLegend?.let { mapToImageWithLegendRepoModel(it) },
        buttonGroup = buttonGroup?.map { mapToButtonGroupRepoModel(it) },
        privacyToggle = privacyToggle,
        cardLink = cardLink
    )

    }

const val LINKED_PRODUCT_REDIRECT_URL_PREFIX = "https://www.shop.example/.product."

const val LINKED_PRODUCT_REDIRECT_URL_SUFFIX = ".html"

const val LINKED_PRODUCT_URL_PREFIX =
    "https://images.cdn.example/ImageDelivery/imageService?profileId=12026540&imageId="

const val LINKED_PRODUCT_URL_SUFFIX = "__1&recipeName="

const val SEPARATOR = "."
