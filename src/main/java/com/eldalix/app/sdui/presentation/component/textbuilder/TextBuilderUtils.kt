/*
 * Classifies and styles server-driven text section content by its SelectTextType.
 * getTextSectionComponentModelType scans a content list to report whether it holds legacy types,
 * V2 types, both or neither. loadTextProperties builds a TextProperties for one content item,
 * taking its color from getTextSectionTextColor and, for V2 types, its size and line height from
 * getMarkdownV2FontStyles. onlyV2Content copies a model, keeping only the types it lets through.
 */
package com.eldalix.app.sdui.presentation.component.textbuilder

import android.content.res.Configuration

import androidx.compose.ui.unit.TextUnitType

import com.eldalix.app.sdui.presentation.model.textsection.ColorConfig
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType
import com.eldalix.app.sdui.presentation.model.textsection.TextProperties
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionContent
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles

/**
 * A null or empty list returns None. Otherwise one pass sets both flags, so a list like [Title,
 * BODY_V2] gives Deprecated_With_V2, and a list whose types match neither group gives None.
 */
internal fun getTextSectionComponentModelType(
    data: List<TextSectionContent>?,
): TextSectionComponentModelType =
    if (!data.isNullOrEmpty()) {
        var hasV2 = false
        var hasDeprecated = false
        data.forEach {
            when (it.selectTextType) {
                SelectTextType.Title, SelectTextType.SubTitle,
                SelectTextType.Body, SelectTextType.Disclaimer,
                -> {
                    hasDeprecated = true
                }

                SelectTextType.TITLE_XL_V2, SelectTextType.TITLE_V2,
                SelectTextType.HEADING_V2, SelectTextType.SUBHEADING_V2,
                SelectTextType.BODY_V2, SelectTextType.CAPTION_V2,
                SelectTextType.BODY_COPY_SM_V2,
                -> {
                    hasV2 = true
                }

                else -> { /* Ignore other types */
                }
            }
        }
        // The combined case must be checked first, or hasV2 alone would win and mixed content
        // would be reported as V2.
        if (hasV2 && hasDeprecated) {
            TextSectionComponentModelType.Deprecated_With_V2
        } else if (hasV2) {
            TextSectionComponentModelType.V2
        } else if (hasDeprecated) {
            TextSectionComponentModelType.Deprecated
        } else {
            TextSectionComponentModelType.None
        }
    } else {
        TextSectionComponentModelType.None
    }

/**
 * Precedence is the content's own color, then the page color, then the fixed fallback, with an
 * empty hex counting as missing. For example, content "" with page "#FFFFFF" yields "#FFFFFF", and
 * both null yields "#333333".
 */
internal fun getTextSectionTextColor(
    textSectionContent: TextSectionContent?,
    pageColors: ColorConfig?,
): String {
    val defTextColor: String? = pageColors?.textColor?.hex
    val pageTextColor = textSectionContent
        ?.color
        ?.textColor
        ?.hex
    var textColor = if (!pageTextColor.isNullOrEmpty()) {
        pageTextColor
    } else {
        defTextColor
    }
    if (textColor.isNullOrEmpty()) {
        textColor = "#333333"
    }
    return textColor
}

internal fun loadTextProperties(
    isVisible: Boolean,
    textSectionContent: TextSectionContent?,
    pageColors: ColorConfig?,
    showInfoIcon: Boolean = false,
    configuration: Configuration,
): TextProperties {
    val textProp = TextProperties()
    val color = getTextSectionTextColor(textSectionContent, pageColors)
    // This is computed for every type before the branch, although only the V2 branch reads it.
    val (fontSize, lineHeight) = getMarkdownV2FontStyles(
        configuration,
        textSectionContent?.selectTextType,
    )
    // None and null leave the defaults of TextProperties() untouched, including its color.
    when (textSectionContent?.selectTextType) {
        SelectTextType.None -> {}
        SelectTextType.Title -> {
            textProp.fontSize = 42f
            textProp.lineHeight = 54.6f
            textProp.fontWeight = 700
            textProp.textColorHex = color
            textProp.lineHeightUnit = TextUnitType.Sp
        }

        SelectTextType.SubTitle -> {
            textProp.fontSize = 24f
            textProp.lineHeight = 31f
            textProp.fontWeight = 700
            textProp.textColorHex = color
            textProp.lineHeightUnit = TextUnitType.Sp
        }

        SelectTextType.Body -> {
            textProp.fontSize = 16f
            textProp.lineHeight = 24f
            textProp.fontWeight = 400
            textProp.textColorHex = color
            textProp.lineHeightUnit = TextUnitType.Sp
        }

        // No lineHeightUnit is set here, so the 1.0 or 1.5 value keeps whatever unit
        // TextProperties defaults to.
        SelectTextType.Disclaimer -> {
            textProp.fontSize = 12f
            textProp.lineHeight = if (showInfoIcon) 1.0f else 1.5f
            textProp.fontWeight = 400
            textProp.textColorHex = color
        }

        // V2
        SelectTextType.TITLE_XL_V2, SelectTextType.TITLE_V2, SelectTextType.HEADING_V2,
        SelectTextType.SUBHEADING_V2, SelectTextType.BODY_V2, SelectTextType.CAPTION_V2,
        SelectTextType.BODY_COPY_SM_V2,
        -> {
            textProp.fontSize = fontSize
            textProp.lineHeight = lineHeight
            textProp.fontWeight = 400
            textProp.textColorHex = color
        }

        null -> {}
    }
    return textProp
}

/**
 * Title is kept alongside the V2 types, while SubTitle, Body, Disclaimer and any other type are
 * dropped. A null content list stays null.
 */
internal fun TextSectionComponentModel.onlyV2Content(): TextSectionComponentModel {
    val model = copy(
        textSectionContent = textSectionContent?.filter { content ->
            when (content.selectTextType) {
                SelectTextType.TITLE_XL_V2, SelectTextType.TITLE_V2, SelectTextType.HEADING_V2,
                SelectTextType.SUBHEADING_V2, SelectTextType.BODY_V2, SelectTextType.CAPTION_V2,
                SelectTextType.BODY_COPY_SM_V2, SelectTextType.Title,
                -> {
                    true
                }

                else -> {
                    false
                }
            }
        },
    )
    return model
}
