/*
 * Converts accordion section styling DTOs into screen models, turning each color object into its
 * hex string and each gradient style into the result of mapGradientStyle. The section-level mapper
 * fills an AccordionSectionConfigModel supplied by the caller and hands each color pair to the
 * colors mapper. That mapper then uses one of three overloads of
 * mapToBulletDetailAccordionColorModel, chosen by the receiver's static type. Every function is an
 * extension on a nullable receiver and returns null when that receiver is null, so absent CMS
 * fields stay null instead of failing.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper.bulletdetailaccordionmapper

import com.eldalix.app.sdui.contentstack.model.common.AccordionSectionColors
import com.eldalix.app.sdui.contentstack.model.common.AccordionSectionConfig
import com.eldalix.app.sdui.contentstack.model.common.HeaderBackgroundColor
import com.eldalix.app.sdui.contentstack.model.common.IconBackgroundColor
import com.eldalix.app.sdui.contentstack.model.common.TextAndBackgroundColor
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapGradientStyle
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionColorsModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionColorModel

/**
 * Fills and returns the caller's model instead of creating one. When the receiver is null the
 * passed model is left untouched and null is returned, so callers must check the return value to
 * know whether anything was filled.
 */
fun AccordionSectionConfig?.mapToAccordionSectionConfigModel(
    accordionSectionConfigModel: AccordionSectionConfigModel,
): AccordionSectionConfigModel? {
    return this?.let { input ->
        accordionSectionConfigModel.apply {
            // Only the nested headerBackgroundColor is read from headerColor, so a missing
            // headerColor and a missing inner field both leave headerColor null.
            headerColor = input.headerColor?.headerBackgroundColor?.mapToBulletDetailAccordionColorModel()
            activeColors = input.activeColors?.mapToAccordionSectionColorsModel()
            defaultColors = input.defaultColors?.mapToAccordionSectionColorsModel()
        }
    }
}

fun AccordionSectionColors?.mapToAccordionSectionColorsModel(): AccordionSectionColorsModel? {
    return this?.let { input ->
        AccordionSectionColorsModel(
            iconBackgroundColor = input.iconBackgroundColor?.mapToBulletDetailAccordionColorModel(),
            textAndBackgroundColor = input.textAndBackgroundColor?.mapToBulletDetailAccordionColorModel()
        )
    }
}

fun TextAndBackgroundColor?.mapToBulletDetailAccordionColorModel(): BulletDetailAccordionColorModel? {
    return this?.let { input ->
        BulletDetailAccordionColorModel(
            backgroundColor = input.backgroundColor?.hex,
            backgroundGradientColor1 = input.backgroundGradientColor?.color1?.hex,
            backgroundGradientColor2 = input.backgroundGradientColor?.color2?.hex,
            textColor = input.textColor?.hex,
            backgroundGradientStyle = input.backgroundGradientStyle?.let { mapGradientStyle(it) }
        )
    }
}

/**
 * Matches the TextAndBackgroundColor overload except that textColor is not passed, so the model
 * keeps its constructor default for it; the HeaderBackgroundColor overload below behaves the same
 * way.
 */
fun IconBackgroundColor?.mapToBulletDetailAccordionColorModel(): BulletDetailAccordionColorModel? {
    return this?.let { input ->
        BulletDetailAccordionColorModel(
            backgroundColor = input.backgroundColor?.hex,
            backgroundGradientColor1 = input.backgroundGradientColor?.color1?.hex,
            backgroundGradientColor2 = input.backgroundGradientColor?.color2?.hex,
            backgroundGradientStyle = input.backgroundGradientStyle?.let { mapGradientStyle(it) }
        )
    }
}

fun HeaderBackgroundColor?.mapToBulletDetailAccordionColorModel(): BulletDetailAccordionColorModel? {
    return this?.let { input ->
        BulletDetailAccordionColorModel(
            backgroundColor = input.backgroundColor?.hex,
            backgroundGradientColor1 = input.backgroundGradientColor?.color1?.hex,
            backgroundGradientColor2 = input.backgroundGradientColor?.color2?.hex,
            backgroundGradientStyle = input.backgroundGradientStyle?.let { mapGradientStyle(it) }
        )
    }
}
