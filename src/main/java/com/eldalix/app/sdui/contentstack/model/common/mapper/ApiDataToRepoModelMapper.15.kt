package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.Color
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.TextSectionBlock
import com.eldalix.app.sdui.contentstack.model.common.TopAndBottomTextBanner
import com.eldalix.app.sdui.contentstack.model.common.getIconAltText
import com.eldalix.app.sdui.contentstack.model.common.screen.ColorConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.IconImageConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SelectTextTypeModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextBuilderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionAlignmentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionColorModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionIconConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TextSectionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardColor

/**
 * A missing strip still produces a model, with every field null. Colours are reduced to their hex
 * strings, while gradient style and font size go through mapGradientStyle and mapFontType.
 */
private fun TopAndBottomTextBanner.mapToTextBanner(): TopAndBottomStripComponentModel {

    return TopAndBottomStripComponentModel(
        backgroundColor = strip?.backgroundColor?.backgroundColor?.hex,
        gradientColor1 = strip?.backgroundColor?.backgroundGradientColor?.color1?.hex,
        gradientColor2 = strip?.backgroundColor?.backgroundGradientColor?.color2?.hex,
        gradientType = strip?.backgroundColor?.backgroundGradientStyle?.mapGradientStyle(),
        textContent = strip?.text,
        textColor = strip?.textColor?.hex,
        textFontSize = strip?.fontSize?.mapFontType(),
        stripPlacement = strip?.stripType
    )
}

/**
 * Maps TextBuilderBlock (API Model) to TextBuilderRepoModel (Repository Model)
 */
fun TextBuilderBlock?.mapToTextBuilderRepoModel(): TextBuilderRepoModel? {
    // Null in, null out. mapToTextSectionRepoModel returns null only for a null element, so
    // mapNotNull drops just the null entries of the group. A null group stays null rather than
    // becoming an empty list.
    return this?.let { builder ->
        TextBuilderRepoModel(
            textSectionConfig = builder.textSectionConfig?.let { config ->
                TextSectionConfigModel(
                    seeMoreSeeLessCapability = config.seeMoreSeeLessCapability,
                    colorConfig = config.colorConfig?.let { color ->
                        ColorConfigModel(
                            color = TextSectionColorModel(color.backgroundColor?.hex),
                            gradientType = color.backgroundGradientStyle.mapToGradientTypeRepoModel(),
                            gradientColor = color.backgroundGradientColor,
                            textColor = color.textColor,
                            borderColorType = color.borderColorType,
                            borderColor = color.borderColor
                        )
                    },
                    numberOfVisibleLines = config.numberOfVisibleLines,
                    textSectionType = config.textSectionType,
                    textSectionAlignment = mapToTextSectionAlignmentModel(config.textSectionAlignment)
                )
            },
            multipleTextSectionGroup = builder.multipleTextSectionGroup?.mapNotNull { textSection ->
                textSection.mapToTextSectionRepoModel()
            }
        )
    }
}

/**
 * Maps TextSectionBlock (API Model) to TextSectionRepoModel (Repository Model)
 */
fun TextSectionBlock?.mapToTextSectionRepoModel(): TextSectionRepoModel? {
    // A null block gives null. Otherwise a model is always built, even when every field inside it
    // is null. Colour config is mapped in three separate places here (the block, its section
    // config and each content item), and once more in the builder mapper. A change to how colours
    // map has to be made in all four. Content items keep their count and order.
    return this?.let { block ->
        TextSectionRepoModel(
            metaData = block.metadata,
            colorConfig = block.colorConfig?.let { color ->
                ColorConfigModel(
                    color = TextSectionColorModel(color.backgroundColor?.hex),
                    gradientType = color.backgroundGradientStyle.mapToGradientTypeRepoModel(),
                    gradientColor = color.backgroundGradientColor,
                    textColor = color.textColor,
                    borderColorType = color.borderColorType,
                    borderColor = color.borderColor
                )
            },
            textSectionConfig = block.textSectionConfig?.let { config ->
                TextSectionConfigModel(
                    seeMoreSeeLessCapability = config.seeMoreSeeLessCapability,
                    colorConfig = config.colorConfig?.let { color ->
                        ColorConfigModel(
                            color = TextSectionColorModel(color.backgroundColor?.hex),
                            gradientType = color.backgroundGradientStyle.mapToGradientTypeRepoModel(),
                            gradientColor = color.backgroundGradientColor,
                            textColor = color.textColor,
                            borderColorType = color.borderColorType,
                            borderColor = color.borderColor
                        )
                    },
                    numberOfVisibleLines = config.numberOfVisibleLines,
                    textSectionType = config.textSectionType,
                    textSectionAlignment = mapToTextSectionAlignmentModel(config.textSectionAlignment)
                )
            },
            textSectionContent = block.textSectionContent?.map { content ->
                TextSectionContentModel(
                    metaData = content.metadata,
                    colorConfig = content.color?.let { color ->
                        ColorConfigModel(
                            color = TextSectionColorModel(color.backgroundColor?.hex),
                            gradientType = color.backgroundGradientStyle.mapToGradientTypeRepoModel(),
                            gradientColor = color.backgroundGradientColor,
                            textColor = color.textColor,
                            borderColorType = color.borderColorType,
                            borderColor = color.borderColor
                        )
                    },
                    markdownText = content.markdownText,
                    textType = mapToTextSectionTypeRepoModel(content.selectTextType),
                    semanticsMapping = content.selectSemanticsType,
                    textAlignment = mapToTextSectionAlignmentModel(content.textAlignment)
                )
            },
            textSectionIcon = block.textSectionIcon?.let { icon ->
                TextSectionIconConfigModel(
                    isIconImage = icon.iconAsImage,
                    icon = icon.iconImage?.map { image ->
                        IconImageConfigModel(
                            thumbnailIcon = image.thumbnailUrl,
                            fullIconUrl = image.url
                        )
                    },
                    selectPredefinedIcons = icon.selectPredefinedIcon,
                    iconAltText = icon.getIconAltText()
                )
            }
        )
    }
}

/**
 * Maps the text type key to a SelectTextTypeModel by exact, case-sensitive match. A null key or an
 * unlisted one such as "Title" or "heading" falls through to None rather than failing, so a new
 * key from the content source renders as None until a branch is added here.
 */
private fun mapToTextSectionTypeRepoModel(textType: String?): SelectTextTypeModel {
    return when (textType) {
        "title" -> SelectTextTypeModel.Title
        "title_v2" ->  SelectTextTypeModel.TITLE_V2
        "title_with_xl_v2" ->  SelectTextTypeModel.TITLE_XL_V2
        "heading_v2" ->  SelectTextTypeModel.HEADING_V2
        "subtitle" -> SelectTextTypeModel.SubTitle
        "body" -> SelectTextTypeModel.Body
        "body_copy_v2" ->  SelectTextTypeModel.BODY_V2
        "body_copy_sm_v2" ->  SelectTextTypeModel.BODY_COPY_SM_V2
        "subheading_v2" ->  SelectTextTypeModel.SUBHEADING_V2
        "disclaimer" ->  SelectTextTypeModel.Disclaimer
        "caption_v2" -> SelectTextTypeModel.CAPTION_V2
        else -> SelectTextTypeModel.None
    }
}

/**
 * Only "left" and "center" are recognised, and only in lower case. Null, "right", or "Left" all
 * yield None.
 */
private fun mapToTextSectionAlignmentModel(alignment: String?): TextSectionAlignmentModel {
    return when (alignment) {
        "left" -> {
            TextSectionAlignmentModel.Left
        }

        "center" -> {
            TextSectionAlignmentModel.Center
        }

        else -> {
            // None covers both an absent alignment and an unsupported one, so callers cannot tell
            // the two apart.
            TextSectionAlignmentModel.None
        }
    }
}

/**
 * Unlike the mappers above, a null Color still yields a TieredOfferCardColor with all five fields
 * null, so the result never needs a null check.
 */
fun Color?.mapToTieredOfferCardColor(): TieredOfferCardColor {
    return TieredOfferCardColor(
        backgroundColor = this?.backgroundColor?.hex,
        gradientColor1 = this?.backgroundGradientColor?.color1?.hex,
        gradientColor2 = this?.backgroundGradientColor?.color2?.hex,
        gradientType = this?.backgroundGradientStyle?.mapGradientStyle(),
        textColor = this?.textColor?.hex
    )
}
