package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.BaseContentReferenceDto
import com.eldalix.app.sdui.contentstack.model.common.Color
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
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FooterType
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageWithLegendRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LegendImageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.LegendTileRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarketingMarkdownRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent
import com.eldalix.app.sdui.contentstack.model.common.screen.SegmentBasedEntryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SegmentBasedRepoContent
import com.eldalix.app.sdui.contentstack.model.common.screen.CouponSetRepoModel
import com.eldalix.app.sdui.contentstack.model.coupon.CouponSetRef
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeThemeModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

fun ImageWithLegend.mapToImageWithLegendRepoModel(): ImageWithLegendRepoModel {
    // Null tiles or images stay null and are not turned into empty lists.
    return ImageWithLegendRepoModel(
        sectionTitle = this.sectionTitle,
        tiles = this.tiles?.map { it.mapToLegendTileRepoModel()},
        imageAltText = this.imageAltText,
        images = this.images?.map { it.mapToLegendImageRepoModel() }
    )
}

/**
 * This builds a new InlineImage from image, imageAltText and metadata only.
 */
fun InlineImage.mapToInlineImage(): InlineImage {
    return InlineImage(image,imageAltText,metadata)
}

// "compact" is the only display type rendered in compact form
fun mapToIsCompact(displayType: String?): Boolean {
    // Null, "informative" and any unknown value all give false.
    return when (displayType) {
        "informative" -> false
        "compact" -> true
        else -> false
    }
}

fun Image.mapToLegendImageRepoModel(): LegendImageRepoModel {
    return LegendImageRepoModel(
        url = this.url,
        thumbnailUrl = this.thumbnailUrl,
        isProcessing = this.isProcessing,
        position = this.position
    )
}
fun LegendTile.mapToLegendTileRepoModel(): LegendTileRepoModel {
    return LegendTileRepoModel(
        swatchColor = this.swatchColor?.hex,
        heading = this.metadata?.uid,
        linkText = this.buttonConfig?.title,
        linkUrl = this.buttonConfig?.url,
        linkTarget = this.buttonConfig?.externalSite
    )
}
fun MarkdownBlock.mapToMarketingMarkdownRepoModel(): MarketingMarkdownRepoModel {
    return MarketingMarkdownRepoModel(
        markdown = this.markdown
    )
}
fun PricesAndPercentages.mapToPricesAndPercentagesModel(): PricesAndPercentagesModel {
    return PricesAndPercentagesModel(
        addCurrency = this.addCurrency,
        appendText = this.appendText,
        hasOff = this.hasOff,
        prependText = this.prependText,
        selectStyle = this.selectStyle,
        textColor = this.textColor,
        value = this.value
    )
}

fun CouponSetRef.mapToRepoModel(
    couponSetRepoModel: CouponSetRepoModel
): CouponSetRepoModel {
    // The passed instance is changed in place and returned. Every listed field is assigned, so a
    // missing source value overwrites an earlier one with null.
    return couponSetRepoModel.apply {
        title = this@mapToRepoModel.title
        couponSetTitle = this@mapToRepoModel.coupon_set_title
        couponCard = this@mapToRepoModel.coupon_card
        locale = this@mapToRepoModel.locale
        publishDetails = this@mapToRepoModel.publish_details
        // Only hex strings are kept. When text_and_background_color is null, both colours and both
        // gradient fields become null.
        textColor = this@mapToRepoModel.text_and_background_color?.textColor?.hex
        backgroundColor = this@mapToRepoModel.text_and_background_color?.backgroundColor?.hex
        backgroundGradientStyle =
            this@mapToRepoModel.text_and_background_color?.backgroundGradientStyle?.mapCouponGradientStyle()
        backgroundGradientColor =
            this@mapToRepoModel.text_and_background_color?.backgroundGradientColor?.mapToSubColor()
    }
}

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
    // A null model returns null rather than an empty entry.
    return model?.let {
        // The recipe is read once and shared by the base content and every segment's content.
        val imageRecipe = productImageConfig?.productImageConfiguration?.imageRecipe
        SegmentBasedEntryRepoModel(
            it.uid,
            segmentBasedRepoContentList = it.baseContentReference?.mapToScaffoldRepoType(
                imageRecipe, productSkuList, productImageConfig
            ),
            segmentList = it.ajoSegmentTargetRules?.mapNotNull {
                val targetRule = when {
                    // Inclusion is checked first, so a rule carrying segment ids on both sides is
                    // kept as "inclusionRule" and its exclusion half is dropped.
                    it?.inclusionRule?.ajoSegment?.segmentId != null -> "inclusionRule" to it?.inclusionRule
                    // Rules with no segment id on either side yield null, and mapNotNull removes
                    // them, so segmentList can be shorter than ajoSegmentTargetRules.
                    it?.exclusionRule?.ajoSegment?.segmentId != null -> "exclusionRule" to it?.exclusionRule
                    else -> null // Rule object will be ignored
                }
                // The pair's first value is the rule type string stored on the content; the rule
                // itself supplies the id and the segmented content.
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

fun List<BaseContentReferenceDto>?.mapToScaffoldRepoType(
    imageRecipe: String? = null,
    productSkuList: List<String>? = null, productImageConfig: HomeRemoteConfigProvider?
): List<ScaffoldRepoContent>? {

    // Null entries and unrecognised contentTypeUid values are dropped; the remaining entries keep
    // their order.
    return this?.mapNotNull { baseContent ->
        when (baseContent?.contentTypeUid) {
            "ad_builder" -> {
                // mapping for calling ad_builder module response
                baseContent.mapToFixedStyleAdRepoModel(
                    FixedStyleAdRepoModel(
                        id = baseContent.uid, privacyToggle = baseContent.privacyToggle,
                        title = baseContent.title,
                    ), imageRecipe, productSkuList = productSkuList
                )
            }

            "custom_rich_text" -> {
                // Mapping markDown text
                baseContent.mapToMarkdownDto()
            }

            "feature_highlight_card_v2" -> {
                baseContent.mapToFeatureHighlightCardV2RepoModel(productSkuList)
            }

            else -> null
        }
    }
}

private fun List<FeatureFooterDisclaimerFontColorBackgroundColor>.mapToListOfFeatureFooterDisclaimerBackgroundColorModel(): List<FeatureFooterDisclaimerBackgroundColorModel> {
    return this.map {
        // A null fontBackgroundColor leaves every colour field null, but footerType is still set.
        val bulletDetailAccordionColorModel =
            it.fontBackgroundColor?.mapToBulletDetailAccordionColorModel()
        FeatureFooterDisclaimerBackgroundColorModel(
            backgroundColor = bulletDetailAccordionColorModel?.backgroundColor,
            backgroundGradientColor1 = bulletDetailAccordionColorModel?.backgroundGradientColor1,
            backgroundGradientColor2 = bulletDetailAccordionColorModel?.backgroundGradientColor2,
            backgroundGradientStyle = bulletDetailAccordionColorModel?.backgroundGradientStyle,
            textColor = bulletDetailAccordionColorModel?.textColor,
            footerType = it.type?.mapToFooterType() ?: FooterType.FEATURE_FOOTER_CONTENT
        )
    }

}

fun ProgramCardRef?.mapToProgramCardRteDto(): ProgramCardRteDto? {
    return this?.let {
        ProgramCardRteDto().apply {
            // A null uid is stored as an empty string.
            uid = it.uid.orEmpty()
            headerImage = it.headerImage
            headerContent = it.headerContent
            headerConfig = it.headerConfig
            programCardConfig = it.programCardConfig
            this.title = it.title
            bottomStrip = it.bottomStrip
            tileBlock = it.tileBlock
            // The placement is copied out of headerImage, so it is null whenever headerImage is
            // null.
            imagePlacement = it.headerImage?.imagePlacement
            // Only the first headerContent entry is read. An empty or null list leaves inlineImage
            // null.
            inlineImage = it.headerContent?.getOrNull(0)?.inlineImage?.mapToInlineImage()
            enableHeaderSection = it.enableHeaderSection
            enableProgramCardLink = it.enableProgramCardLink
            programCardLink = it.programCardLink
            // This uses the same first entry as inlineImage, so both come from one header item.
            markdownText = it.headerContent?.getOrNull(0)?.markdownText
            privacyToggle= it.privacyToggle
        }
    }
}
