package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardButtonModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardFeatureItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardFeatureModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardFooterItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardFooterModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardHeaderItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardHeaderModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardMarkdownTextModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ColorConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SegmentBasedEntryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextBuilderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionIconConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionRepoModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardFeatureItemComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardFooterItemComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderItemComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardMarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardTopStripComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.FeatureBulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.FooterBulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.HeaderBulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.NavigationModel
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedComponentModel
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.ColorComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.ColorConfig
import com.eldalix.app.sdui.presentation.model.textsection.SelectSemanticsType
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionAlignment
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionConfig
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionContent
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionGradientType
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionIconComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/*
 * Repository models of the marketing content blocks (text builders, segment-based entries) as the
 * models their components draw.
 */

/** A text builder block: its block settings and its text sections, in order. */
fun TextBuilderRepoModel.mapToTextBuilderComponentModel(
    position: Int,
    brandFolderCdn: BrandFolderCdn?
): TextBuilderComponentModel = TextBuilderComponentModel(
    rowIndex = position,
    textSectionConfig = textSectionConfig?.mapToTextSectionConfig(),
    multipleTextSectionGroup = multipleTextSectionGroup?.map { it.mapToTextSectionComponentModel(position) }
)

fun TextSectionRepoModel.mapToTextSectionComponentModel(position: Int): TextSectionComponentModel =
    TextSectionComponentModel(
        rowIndex = position,
        metadata = metadata,
        colorConfig = colorConfig?.mapToColorConfig(),
        textSectionConfig = textSectionConfig?.mapToTextSectionConfig(),
        textSectionContent = textSectionContent?.map { it.mapToTextSectionContent() },
        textSectionIcon = textSectionIcon?.mapToTextSectionIconComponentModel()
    )

fun TextSectionConfigModel.mapToTextSectionConfig(): TextSectionConfig = TextSectionConfig(
    seeMoreSeeLessCapability = seeMoreSeeLessCapability,
    colorConfig = colorConfig?.mapToColorConfig(),
    numberOfVisibleLines = numberOfVisibleLines,
    textSectionType = textSectionType.toEnumOrDefault(TextSectionType.NONE),
    textSectionAlignment = textSectionAlignment?.name.toEnumOrDefault(TextSectionAlignment.None)
)

fun ColorConfigModel.mapToColorConfig(): ColorConfig = ColorConfig(
    backgroundGradientColor = backgroundGradientColor,
    backgroundColor = backgroundColor?.let { ColorComponentModel(hex = it.hex) },
    backgroundGradientStyle = backgroundGradientStyle?.name?.let { TextSectionGradientType.valueOf(it) },
    textColor = textColor?.let { ColorComponentModel(hex = it.hex) },
    borderColorType = borderColorType,
    borderColor = borderColor
)

fun TextSectionContentModel.mapToTextSectionContent(): TextSectionContent = TextSectionContent(
    metadata = metadata,
    color = color?.mapToColorConfig(),
    markdownText = markdownText,
    selectTextType = selectTextType?.name.toEnumOrDefault(SelectTextType.None),
    selectSemanticsType = selectSemanticsType.toEnumOrDefault(SelectSemanticsType.None),
    textAlignment = textAlignment?.name.toEnumOrDefault(TextSectionAlignment.None),
    maxLines = maxLines
)

/** The icon of a text section: the first image of the list, when the icon is an image. */
fun TextSectionIconConfigModel.mapToTextSectionIconComponentModel(): TextSectionIconComponentModel =
    TextSectionIconComponentModel(
        iconAsImage = iconAsImage,
        iconImageUrl = iconImage?.firstOrNull()?.url,
        thumbnailImageUrl = iconImage?.firstOrNull()?.thumbnailUrl,
        iconImageAltText = iconImageAltText,
        selectPredefinedIcon = selectPredefinedIcon
    )

/**
 * The constant whose name matches the text, ignoring case, spaces and dashes ("One Third" is
 * ONE_THIRD); none or no text gives [default].
 */
private inline fun <reified E : Enum<E>> String?.toEnumOrDefault(default: E): E {
    val key = this?.trim()?.replace(Regex("[\\s-]+"), "_") ?: return default
    return enumValues<E>().firstOrNull { it.name.equals(key, ignoreCase = true) } ?: default
}

/**
 * A segment-based entry: the content of the first segment the user belongs to
 * ([activeSegmentIds]), else the default entry, each drawn as its first component; every segment
 * keeps its own content for later matching.
 */
fun SegmentBasedEntryRepoModel.mapToSegmentBasedComponentModel(
    activeSegmentIds: List<String>?,
    position: Int,
    brandFolderCdn: BrandFolderCdn? = null
): SegmentBasedEntryComponentModel {
    val segments = segmentBasedEntry.orEmpty().map { segment ->
        SegmentBasedComponentModel(
            rule = segment.rule,
            segmentId = segment.segmentId,
            content = segment.content?.prepareSdUiComponents(position, brandFolderCdn)?.firstOrNull()
        )
    }
    val baseContent: SdUiComponentType? =
        defaultBaseEntry?.prepareSdUiComponents(position, brandFolderCdn)?.firstOrNull()
    val matched = activeSegmentIds?.let { ids ->
        segments.firstOrNull { it.segmentId in ids && it.content != null }?.content
    }
    return SegmentBasedEntryComponentModel(
        uid = uid,
        matchedSegmentBasedContent = matched ?: baseContent,
        baseSegmentBasedContent = baseContent,
        segmentBasedEntry = segments
    )
}

/**
 * A bullet detail card as drawn: its header (with the top stripe), its features and its footer, in
 * that order, and the card's own link; [position] is the card's ad index for analytics.
 */
fun BulletDetailCardRepoModel.mapToBulletDetailCardComponent(
    position: Int,
    brandFolderCdn: BrandFolderCdn? = null
): BulletDetailCardComponentModel = BulletDetailCardComponentModel(
    adIndex = position,
    cardDetails = listOfNotNull(
        bulletDetailCardHeader?.mapToHeaderComponentModel(this),
        bulletDetailCardFeature?.mapToFeatureComponentModel(),
        bulletDetailCardFooter?.mapToFooterComponentModel()
    ),
    privacyToggle = privacyToggle,
    navigationModel = NavigationModel(navUrl = cardNavUrl, isExternalSite = isExternalSite),
    adSetHeading = adsetHeadingTitle,
    cardTitle = cardTitle,
    contentTypeUid = contentTypeUid,
    pageId = pageId,
    referenceLink = referenceLink
)

private fun BulletDetailCardHeaderModel.mapToHeaderComponentModel(
    card: BulletDetailCardRepoModel
): HeaderBulletDetailCardComponentModel {
    val config = bulletDetailCardConfiguration
    return HeaderBulletDetailCardComponentModel(
        topStripeData = card.topStripeData?.let { BulletDetailCardTopStripComponentModel(it) },
        backgroundColor = config?.backgroundColor,
        backgroundGradientColor1 = config?.backgroundGradientColor1,
        backgroundGradientColor2 = config?.backgroundGradientColor2,
        backgroundGradientStyle = config?.backgroundGradientStyle,
        textColor = config?.textColor,
        headerContentAlignment = config?.contentAlignment,
        headerContent = headerContent?.map { it.mapToHeaderItemComponentModel() }
    )
}

private fun BulletDetailCardHeaderItemModel.mapToHeaderItemComponentModel() =
    BulletDetailCardHeaderItemComponentModel(
        bulletDetailCardHeaderType = bulletDetailCardHeaderType,
        bulletDetailCardIconImage = bulletDetailCardIconImage,
        bulletDetailCardMarkdownText = bulletDetailCardMarkdownText?.mapToMarkdownTextComponentModel(),
        bulletDetailCardButtonModel = bulletDetailCardButtonModel?.mapToButtonComponentModel(),
        bulletDetailCardTileModelList = bulletDetailCardTileModelList,
        bulletDetailCardImageBlockModel = bulletDetailCardImageBlockModel
    )

private fun BulletDetailCardFeatureModel.mapToFeatureComponentModel(): FeatureBulletDetailCardComponentModel {
    val config = bulletDetailCardConfiguration
    val rating = bulletDetailCardRatingConfiguration
    return FeatureBulletDetailCardComponentModel(
        backgroundColor = config?.backgroundColor,
        backgroundGradientColor1 = config?.backgroundGradientColor1,
        backgroundGradientColor2 = config?.backgroundGradientColor2,
        backgroundGradientStyle = config?.backgroundGradientStyle,
        textColor = config?.textColor,
        secondaryFontColor = config?.secondaryFontColor,
        ratingBorderColor = rating?.borderColor,
        ratingBackgroundColor = rating?.backgroundColor,
        ratingBackgroundGradientColor1 = rating?.backgroundGradientColor1,
        ratingBackgroundGradientColor2 = rating?.backgroundGradientColor2,
        ratingBackgroundGradientStyle = rating?.backgroundGradientStyle,
        ratingTextColor = rating?.textColor,
        featureContentAlignment = config?.contentAlignment,
        featureContent = featureContent?.map { it.mapToFeatureItemComponentModel() }
    )
}

private fun BulletDetailCardFeatureItemModel.mapToFeatureItemComponentModel() =
    BulletDetailCardFeatureItemComponentModel(
        bulletDetailCardFeatureType = bulletDetailCardFeatureType,
        bulletDetailCardIconImage = bulletDetailCardIconImage,
        bulletDetailCardMarkdownText = bulletDetailCardMarkdownText?.mapToMarkdownTextComponentModel(),
        bulletDetailCardButton = bulletDetailCardButtonModel?.mapToButtonComponentModel()
    )

private fun BulletDetailCardFooterModel.mapToFooterComponentModel() = FooterBulletDetailCardComponentModel(
    featureFooterDisclaimerBackgroundColorModel = bulletDetailCardConfiguration?.featureFooterDisclaimerBackgroundColorModel,
    footerContent = footerContent?.filterNotNull()?.map { it.mapToFooterItemComponentModel() }
)

private fun BulletDetailCardFooterItemModel.mapToFooterItemComponentModel() =
    BulletDetailCardFooterItemComponentModel(
        bulletDetailCardFooterType = bulletDetailCardFooterType,
        bulletDetailCardButton = bulletDetailCardButtonModel?.mapToButtonComponentModel(),
        bulletDetailCardMarkdownText = bulletDetailCardMarkdownText,
        bulletDetailCardDisclaimerText = bulletDetailCardDisclaimerText
    )

private fun BulletDetailCardMarkdownTextModel.mapToMarkdownTextComponentModel() =
    BulletDetailCardMarkdownTextComponentModel(
        textColor = textColor,
        text = text,
        selectTextType = selectTextType,
        selectSemanticsType = selectSemanticsType
    )

private fun BulletDetailCardButtonModel.mapToButtonComponentModel() = BulletDetailCardButtonComponentModel(
    buttonDetails = buttonDetails,
    navigationModel = NavigationModel(navUrl = url, isExternalSite = isExternalSite),
    privacyToggle = privacyToggle,
    adSetHeading = adsetHeadingTitle,
    cardTitle = cardTitle,
    adIndex = adIndex,
    contentTypeUid = contentTypeUid,
    pageId = pageId,
    referenceLink = referenceLink
)
