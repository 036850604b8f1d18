package com.eldalix.app.sdui.contentstack.model.common.mapper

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
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardContentAlignment
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardFeatureIconModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderIconModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderType
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardTileModel
import com.eldalix.app.sdui.util.getMarkDownType

// Turns a bullet detail card DTO into its repository model, filling the header, feature and
// footer sections.
fun mapToBulletDetailCardRepoModel(
    bulletDetailCardDto: BulletDetailCardDto?,
    bulletDetailCardRepoModel: BulletDetailCardRepoModel
): BulletDetailCardRepoModel? {
    // A null DTO returns null and leaves the passed model untouched. Otherwise the passed model is
    // filled in place and that same instance is returned, so fields this function never sets keep
    // whatever values the caller put there.
    bulletDetailCardDto?.let {
        bulletDetailCardRepoModel.apply {
            uid = it.uid
            adsetHeadingTitle = it.title
            // The strip is mapped only when its text is non-null. A strip with colours but no text
            // leaves topStripeData as it was.
            it.topStrip?.text?.let { _ ->
                it.topStrip?.let { stripData -> topStripeData = stripData.mapToBulletCardTopStrip() }
            }
            // Only a non-null toggle overwrites the field. A missing toggle keeps the model's
            // existing value rather than clearing it.
            it.privacyToggle?.let { privacyToggle = it }
            // Inside this block `it` is the card link, not the DTO. So cardTitle is the link's
            // title, while adsetHeadingTitle above takes the DTO's own title.
            it.cardLink?.let {
                cardTitle = it.title
                cardNavUrl = it.url
                externalSite = it.externalSite
                contentTypeUid = it.contentTypeUid
                pageId = it.pageID
                // A missing flag is treated as false, so referenceLink is never null.
                referenceLink = it.referenceLink == true
            }

            // The header is always replaced with a new model, even when the DTO has no header
            // config or content.
            this.bulletDetailCardHeader =
                BulletDetailCardHeaderModel().apply {
                    it.headerSectionConfig?.run {
                        // A configuration is built only when the header colours are present.
                        // Without them no configuration is created here.
                        headerColor?.fontAndBackgroundColor?.run {
                            bulletDetailCardConfiguration =
                                BulletDetailCardConfigurationModel().apply {
                                    // The this@run labels are needed because the configuration
                                    // model's own properties would otherwise shadow the colour
                                    // fields of the same names.
                                    textColor = this@run.textColor?.hex
                                    backgroundColor = this@run.backgroundColor?.hex
                                    backgroundGradientStyle =
                                        this@run.backgroundGradientStyle?.mapGradientStyle()
                                    backgroundGradientColor1 = this@run.backgroundGradientColor?.color1?.hex
                                    backgroundGradientColor2 = this@run.backgroundGradientColor?.color2?.hex
                                }
                        }
                        // The safe call means the alignment is dropped when no configuration was
                        // built above. A null or empty alignment falls back to CENTER.
                        bulletDetailCardConfiguration?.contentAlignment =
                            if (alignment.isNullOrEmpty()) {
                                BulletDetailCardContentAlignment.CENTER
                            } else {
                                alignment?.mapToContentAlignment()
                            }
                    }
                    // headerContent is set only when the content list exists. An empty list gives
                    // an empty headerContent, and null leaves it unset.
                    it.headerSectionContent?.let {
                        val bulletDetailCardHeaderItemModels = mutableListOf<BulletDetailCardHeaderItemModel>()
                        var tileList: MutableList<BulletDetailCardTileModel> = mutableListOf()
                        // One content item can add several header items, always in the order icon,
                        // markdown, button, tile, image. Null items add nothing.
                        it.forEach {
                            // An icon is added only when at least one icon image exists. Only the
                            // first image's URL is used, after trimIconUrlToPng.
                            if (!it?.iconBlock?.iconImage.isNullOrEmpty()) {
                                bulletDetailCardHeaderItemModels.add(
                                    BulletDetailCardHeaderItemModel(
                                        BulletDetailCardHeaderType.ICON,
                                        bulletDetailCardHeaderIconModel = it?.iconBlock?.run {
                                            BulletDetailCardHeaderIconModel(
                                                iconImage =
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
                            // Markdown is added whenever the block exists, even if its text is
                            // null.
                            it?.markdownText?.let { markdownText ->
                                bulletDetailCardHeaderItemModels.add(
                                    BulletDetailCardHeaderItemModel(
                                        BulletDetailCardHeaderType.MARKDOWN,
                                        bulletDetailCardMarkdownTextModel =
                                            BulletDetailCardMarkdownTextModel(
                                                backgroundColor = markdownText.color?.textColor?.hex,
                                                text = markdownText.markdownText,
                                                textType = markdownText.selectTextType.getMarkDownType(),
                                                semanticsType = markdownText.selectTextType
                                            )
                                    )
                                )
                            }
                            // A button is added only when its link has a title. Card title,
                            // privacy toggle and adset title come from the DTO itself, not from
                            // this block.
                            it?.buttonBlock?.buttonUrl?.title?.let { buttonTitle ->
                                bulletDetailCardHeaderItemModels.add(
                                    BulletDetailCardHeaderItemModel(
                                        BulletDetailCardHeaderType.BUTTON,
                                        bulletDetailCardButtonModel =
                                            BulletDetailCardButtonModel(
                                                primaryButton =
                                                    TopAndBottomStripComponentModel(
                                                        fontColor =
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
                                                        buttonTitle = buttonTitle
                                                    ),
                                                buttonNavUrl = it?.buttonBlock?.buttonUrl?.url,
                                                externalLinks =
                                                    it?.buttonBlock?.buttonUrl?.externalSite,
                                                cardTitle = bulletDetailCardDto?.cardLink?.title,
                                                privacyToggle = bulletDetailCardDto?.privacyToggle,
                                                adsetTitle = bulletDetailCardDto?.title,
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
                                // Tiles merge only when the previous header item is a TILE. Any
                                // other item in between, including an image or button from the
                                // same content item, starts a new group. For example, tile, tile,
                                // markdown, tile gives [TILE(2 tiles), MARKDOWN, TILE(1 tile)].
                                if (bulletDetailCardHeaderItemModels.isNotEmpty() &&
                                    bulletDetailCardHeaderItemModels.last().bulletDetailCardHeaderType ==
                                    BulletDetailCardHeaderType.TILE
                                ) {
                                    // The last TILE item already holds this same list instance, so
                                    // this add also grows that item's tiles.
                                    tileList.add(
                                        BulletDetailCardTileModel(
                                            normalTextField = it.normalTextField,
                                            boldTextField = it.boldTextField
                                        )
                                    )
                                    // Replacing the last item with a copy keeps the list in place;
                                    // data class copy is shallow, so the copy shares the same
                                    // tileList instance.
                                    val lastIndex = bulletDetailCardHeaderItemModels.lastIndex
                                    bulletDetailCardHeaderItemModels[lastIndex] =
                                        bulletDetailCardHeaderItemModels.last().copy(tileModels = tileList)
                                } else {
                                    // A fresh list is assigned instead of clearing the old one, so
                                    // earlier TILE groups keep their tiles when later tiles are
                                    // added.
                                    tileList =
                                        mutableListOf<BulletDetailCardTileModel>(
                                            BulletDetailCardTileModel(
                                                normalTextField = it.normalTextField,
                                                boldTextField = it.boldTextField
                                            )
                                        )
                                    bulletDetailCardHeaderItemModels.add(
                                        BulletDetailCardHeaderItemModel(
                                            BulletDetailCardHeaderType.TILE,
                                            tileModels = tileList
                                        )
                                    )
                                }
                            }
                            // Empty alt text becomes null. The image goes through the accordion
                            // icon mapper.
                            it?.imageBlock?.let {
                                bulletDetailCardHeaderItemModels.add(
                                    BulletDetailCardHeaderItemModel(
                                        BulletDetailCardHeaderType.IMAGE,
                                        bulletDetailCardImageBlockModel =
                                            BulletDetailCardImageBlockModel(
                                                altText = it.imageAltText.returnNullIfEmpty(),
                                                iconImage = it.image?.mapToAccordionIconModel()
                                            )
                                    )
                                )
                            }
                        }
                        // Assigned once after the loop, so tile merging has finished before the
                        // list is published.
                        headerContent = bulletDetailCardHeaderItemModels
                    }
                }

            // The feature section is always replaced with a new model, like the header.
            this.bulletDetailCardFeature =
                BulletDetailCardFeatureModel().apply {
                    // Both the feature configuration and the rating configuration are built only
                    // when tileColor is present. Without it, neither is set.
                    it.featureSectionConfig?.tileColor?.run {
                        bulletDetailCardConfiguration =
                            BulletDetailCardConfigurationModel().apply {
                                // this@run reads tileColor's secondary colour, because the
                                // configuration model has its own secondaryFontColor that would
                                // shadow it.
                                secondaryFontColor = this@run.secondaryFontColor?.hex
                                // Inside this block `it` is the primary colour object. After the
                                // block closes, `it` refers to the DTO again.
                                primaryFontAndBackgroundColor?.let {
                                    textColor = it.textColor?.hex
                                    backgroundColor = it.backgroundColor?.hex
                                    backgroundGradientStyle =
                                        it.backgroundGradientStyle
                                            ?.mapGradientStyle()
                                    backgroundGradientColor1 = it.backgroundGradientColor?.color1?.hex
                                    backgroundGradientColor2 = it.backgroundGradientColor?.color2?.hex
                                }
                                // The feature section falls back to LEFT when alignment is null or
                                // empty, unlike the header, which falls back to CENTER.
                                contentAlignment =
                                    if (it.featureSectionConfig?.alignment.isNullOrEmpty()) {
                                        BulletDetailCardContentAlignment.LEFT
                                    } else {
                                        it.featureSectionConfig?.alignment?.mapToContentAlignment()
                                    }
                            }

                        // This rating configuration is created whenever tileColor exists. If the
                        // rating colours are missing, it stays at the model's defaults.
                        bulletDetailCardRatingConfiguration =
                            BulletDetailCardConfigurationModel().apply {
                                featureTagRatingFontAndBackgroundColor?.let {
                                    textColor = it.textColor?.hex
                                    // Only the rating configuration reads a border colour, and
                                    // only its solid value.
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
                    // Feature items are added per content item in the order icon, markdown,
                    // button. Tile and image blocks are not read in this section.
                    it.featureSectionContent?.let { featureSectionContent ->
                        val bulletDetailCardFeatureItemModels = mutableListOf<BulletDetailCardFeatureItemModel>()
                        // An icon item is added whenever featureIcons exists, even with no icon
                        // image. In that case a null URL is passed to trimIconUrlToPng, unlike the
                        // header, which requires an image.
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
                            // The arguments are positional, so the null fills the icon slot. Any
                            // change to the item model's parameter order must be matched here.
                            featureSectionContentItem?.markdownText?.let { markdownText ->
                                bulletDetailCardFeatureItemModels.add(
                                    BulletDetailCardFeatureItemModel(
                                        BulletDetailCardHeaderType.MARKDOWN,
                                        null,
                                        BulletDetailCardMarkdownTextModel(
                                            backgroundColor = markdownText.color?.textColor?.hex,
                                            text = markdownText.markdownText,
                                            textType = markdownText.selectTextType.getMarkDownType(),
                                            semanticsType = markdownText.selectSemanticsType
                                        )
                                    )
                                )
                            }
                            // A feature button is added only when its link has a title.
                            featureSectionContentItem?.buttonBlock?.let { buttonBlock ->
                                buttonBlock.buttonUrl?.title?.let { buttonTitle ->
                                    bulletDetailCardFeatureItemModels.add(
                                        BulletDetailCardFeatureItemModel(
                                            BulletDetailCardHeaderType.BUTTON,
                                            null,
                                            null,
                                            BulletDetailCardButtonModel(
                                                primaryButton =
                                                    TopAndBottomStripComponentModel(
                                                        fontColor =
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
                                                        buttonTitle = buttonTitle
                                                    ),
                                                buttonNavUrl = buttonBlock.buttonUrl?.url,
                                                externalLinks = buttonBlock.buttonUrl?.externalSite,
                                                cardTitle = it.cardLink?.title,
                                                privacyToggle = it.privacyToggle,
                                                adsetTitle = it.title
                                            )
                                        )
                                    )
                                }
                            }
                        }
                        featureContent = bulletDetailCardFeatureItemModels
                    }
                }

            // The footer is always replaced with a new model.
            this.bulletDetailCardFooter =
                BulletDetailCardFooterModel().apply {
                    // The disclaimer colour configuration is built only for a non-empty list.
                    // Otherwise the footer keeps the model's default configuration.
                    if (it.featureFooterDisclaimerFontColorBackgroundColor.isNullOrEmpty().not()) {
                        bulletDetailCardConfiguration =
                            BulletDetailCardConfigurationModel().apply {
                                featureFooterDisclaimerModels =
                                    it.featureFooterDisclaimerFontColorBackgroundColor?.mapToListOfFeatureFooterDisclaimerBackgroundColorModel()
                            }
                    }
                    // footerContent is assigned only inside the branch below. With null or empty
                    // footer content, neither it nor the disclaimer is set.
                    val bulletDetailCardFooterItemModelList = mutableListOf<BulletDetailCardFooterItemModel>()
                    if (it.featureFooterContent.isNullOrEmpty().not()) {
                        // Each footer entry can add a button and then a markdown item, in that
                        // order.
                        it.featureFooterContent?.forEach { featureFooterContent ->
                            val buttonBlock = featureFooterContent.buttonBlock
                            // Footer buttons require a URL rather than a title, so a footer button
                            // may carry a null title.
                            if (buttonBlock?.buttonUrl?.url != null) {
                                val buttonTitle = buttonBlock.buttonUrl?.title
                                bulletDetailCardFooterItemModelList.add(
                                    BulletDetailCardFooterItemModel(
                                        bulletDetailCardHeaderType = BulletDetailCardHeaderType.BUTTON,
                                        bulletDetailCardButtonModel =
                                            BulletDetailCardButtonModel(
                                                primaryButton =
                                                    TopAndBottomStripComponentModel(
                                                        fontColor =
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
                                                        buttonTitle = buttonTitle
                                                    ),
                                                buttonNavUrl = buttonBlock.buttonUrl?.url,
                                                externalLinks = buttonBlock.buttonUrl?.externalSite,
                                                cardTitle = it.cardLink?.title,
                                                privacyToggle = it.privacyToggle,
                                                adsetTitle = it.title
                                            )
                                    )
                                )
                            }
                            // Here `it` is the markdown block. The colour goes through mapToColor
                            // first, and a missing text type defaults to "TYPE_BODY".
                            featureFooterContent.markdown?.let {
                                bulletDetailCardFooterItemModelList.add(
                                    BulletDetailCardFooterItemModel(
                                        bulletDetailCardHeaderType = BulletDetailCardHeaderType.MARKDOWN,
                                        bulletDetailCardMarkdownTextModel =
                                            BulletDetailCardMarkdownTextModel(
                                                backgroundColor = it.color?.mapToColor()?.textColor?.hex,
                                                text = it.markdownText,
                                                textType =
                                                    (it.selectTextType ?: "TYPE_BODY").getMarkDownType(),
                                                semanticsType = it.selectSemanticsType
                                            )
                                    )
                                )
                            }
                        }
                        // `it` is the DTO again. The disclaimer is always the last footer item,
                        // after every content entry.
                        it.disclaimer?.let {
                            bulletDetailCardFooterItemModelList.add(
                                BulletDetailCardFooterItemModel(
                                    bulletDetailCardHeaderType = BulletDetailCardHeaderType.DISCLAIMER,
                                    bulletDetailCardDisclaimerModel = BulletDetailCardDisclaimerModel(disclaimer = it)
                                )
                            )
                        }

                        footerContent = bulletDetailCardFooterItemModelList
                    }
                }
        }

        // This return exits the function with the filled instance. The elvis branch runs only when
        // the DTO is null.
        return bulletDetailCardRepoModel
    } ?: return null
}
