package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.BaseContentReferenceDto
import com.eldalix.app.sdui.contentstack.model.common.TabsBlock
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BodySectionConfigRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonConfigRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureHighlightCardV2RepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureTileRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LabelRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScrollableTabRepoModel
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle

// FeatureHighlightCard 2.0
fun mapToFeatureHighlightCardV2RepoModel(
    contentTypeData: BaseContentReferenceDto?,
    inSNData: List<String>?
): FeatureHighlightCardV2RepoModel {
    val heading = contentTypeData?.title
    // A missing content reference gives an empty uid, while every other field stays null.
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
            // When no gradient style name is given, the style falls back to NO_BACKGROUND instead
            // of null.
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
    // The cast works only because the standard library's `map` returns an ArrayList. A null source
    // stays null through the nullable cast, so a missing list is never turned into an empty one.
    val textContent =
        contentTypeData?.textContent?.map {
            LabelRepoModel(
                text = it.markdownContent?.asString,
                color = it.color?.textColor?.hex,
                textType = it.selectTextType,
                semanticsType = it.selectSemanticsType,
            )
        } as ArrayList<LabelRepoModel>?

    val featureCardHeaderSection =
        contentTypeData?.headerSection?.let { headerSection ->
            mapToFeatureCardHeaderSectionRepoModel(headerSection, inSNData)
        }

    // Tile order from the source is kept. A null list stays null for the same reason as
    // `textContent`.
    val featureTiles =
        contentTypeData?.featureTiles?.map { featureTile ->
            mapToFeatureTileRepoModel(featureTile)
        } as ArrayList<FeatureTileRepoModel>?

    val tags = contentTypeData?.tags
    val belowFeatureTile =
        contentTypeData?.belowFeatureTile?.let { belowFeatureTile ->
            mapToBelowFeatureTileRepoModel(belowFeatureTile)
        }
    val imageWithLegend =
        contentTypeData?.imageWithLegend?.let { imageWithLegend ->
            mapToImageWithLegendRepoModel(imageWithLegend)
        }
    // Button groups follow the same ArrayList cast rule as `textContent` and `featureTiles`.
    val buttonGroups =
        contentTypeData?.buttonGroup?.map { buttonConfig ->
            mapToButtonGroupRepoModel(buttonConfig)
        } as ArrayList<ButtonConfigRepoModel>?

    return FeatureHighlightCardV2RepoModel(
        heading = heading,
        uid = uid,
        url = url,
        bodySectionConfig = bodySectionConfig,
        textContent = textContent,
        disableThirdPartyTracking = disableThirdPartyTracking,
        cardStyle = cardStyle,
        showHeaderSection = useHeaderSection,
        dynamicRowConfig = dynamicRowConfig,
        featuredAdRowConfig = tilesButtonConfig,
        headerSection = featureCardHeaderSection,
        featureTiles = featureTiles,
        tags = tags,
        belowFeatureTile = belowFeatureTile,
        buttonGroups = buttonGroups,
        imageWithLegend = imageWithLegend,
        privacyToggle = contentTypeData?.privacyToggle,
        cardLink = contentTypeData?.cardLink
    )
}

fun TabsBlock.mapToScrollableTabRepoModel(): ScrollableTabRepoModel {
    val fixedAdTabs = mutableListOf<Pair<String, List<FixedStyleAdRepoModel>>>()
    val adSet3rdPartyTabs = mutableListOf<Pair<String, List<AdSetRepoModel>>>()
    val adSetCostcoTabs = mutableListOf<Pair<String, List<AdSetRepoModel>>>()

    // Only the first `tabsRef` entry supplies tab items. Later entries are ignored, and the header
    // title is read from the same first entry.
    val tabItems = tabsRef?.takeIf { it.isNotEmpty() }?.let {
        tabsRef?.get(0)?.tabcomposer
    }

    // One tab item can add a tab to more than one list. Each list keeps the source tab order, and
    // a missing tab title becomes an empty string.
    tabItems?.forEach { tabItem ->
        tabItem?.adBuilderBlock?.let { block ->
            val title = block.tabTitle.orEmpty()
            // A tab is added only when its ref list is non-null. An empty ref list still adds a
            // tab with no ads.
            block.adBuilderRefs?.map { dto ->
                mapToFixedStyleAdRepoModel(
                    dto = dto,
                    bffModel = FixedStyleAdRepoModel(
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
                mapToAdSet3rdPartyRepoModel(
                    dto = dto,
                    bffModel = AdSetRepoModel(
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
                mapToAdSetRepoModel(
                    dto = dto,
                    bffModel = AdSetRepoModel(
                        uid = dto.uid,
                        privacyToggle = dto.privacyToggle,
                        title = dto.title,
                    )
                )
            }?.also { adSetCostcoTabs.add(title to it) }
        }
    }

    // Empty tab lists are passed on as null, so callers never receive an empty list here.
    return ScrollableTabRepoModel(
        title = tabsRef?.firstOrNull()?.headerTitle.orEmpty(),
        fixedAdTabs = fixedAdTabs.takeIf { it.isNotEmpty() },
        adSet3rdPartyTabs = adSet3rdPartyTabs.takeIf { it.isNotEmpty() },
        adSetCostcoTabs = adSetCostcoTabs.takeIf { it.isNotEmpty() }
    )
}
