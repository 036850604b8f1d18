/*
 * Renders an accordion section's heading as a full-width column of markdown lines drawn over a
 * background brush built from the section's header colors. SectionHeadingComponent picks a font
 * size for each heading line from its text type and passes the line to a private helper. The
 * helper draws every markdown style in one hex color and turns link taps into a
 * BulletDetailCardMarkDown event for the caller's click handler. The preview builds its state
 * without remember, which is why it suppresses that lint check.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion.list

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.bulletaccordion.BulletAccordionHelper
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardMarkdownTextComponentModel
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.hexToColor

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true)
@Composable
fun PreviewSectionHeadingComponent() {
    // The preview uses a BulletAccordionHelper made from false, an empty state map and -1, a model
    // made from 0, and a click handler that does nothing.
    MaterialTheme {
        SectionHeadingComponent(
            modifier = Modifier,
            bulletAccordionHelper = BulletAccordionHelper(
                false,
                mutableStateMapOf(),
                mutableIntStateOf(-1)
            ),
            bulletDetailAccordionComponentModel = BulletDetailAccordionComponentModel(0)
        ) {
            _,
            _ ->
        }
    }
}

@Composable
fun SectionHeadingComponent(
    modifier: Modifier = Modifier,
    bulletAccordionHelper: BulletAccordionHelper,
    bulletDetailAccordionComponentModel: BulletDetailAccordionComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit
) {
    // True only when the header backgroundColor is non-blank and not exactly the string "#000000".
    // It only switches the horizontal padding between 8dp and 0dp, so "#000000" still reaches the
    // brush as the solid color but gets no padding. The comparison is an exact string match, so
    // "#000" counts as set.
    val isHeaderColorSet = !bulletDetailAccordionComponentModel.accordionSectionConfigComponentModel?.headerColor?.backgroundColor.isNullOrBlank() && bulletDetailAccordionComponentModel.accordionSectionConfigComponentModel?.headerColor?.backgroundColor != "#000000"
    Column(
        modifier = modifier
            .background(
                brush = getGradient(
                    bgGradientColor1 = bulletDetailAccordionComponentModel.accordionSectionConfigComponentModel?.headerColor?.backgroundGradientColor1.takeUnless {
                        it.isNullOrBlank()
                    } ?: "#FAFAFA",
                    bgGradientColor2 = bulletDetailAccordionComponentModel.accordionSectionConfigComponentModel?.headerColor?.backgroundGradientColor2.takeUnless {
                        it.isNullOrBlank()
                    } ?: "#FAFAFA",
                    bgSolidColor = bulletDetailAccordionComponentModel.accordionSectionConfigComponentModel?.headerColor?.backgroundColor.takeUnless {
                        it.isNullOrBlank()
                    } ?: "#FAFAFA",
                    gradientType = bulletDetailAccordionComponentModel.accordionSectionConfigComponentModel?.headerColor?.backgroundGradientStyle
                )
            )
            .padding(
                horizontal = dimensionResource(if (isHeaderColorSet) R.dimen.dimen_size_8dp else R.dimen.zero_dp)
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dimen_size_8dp)),
        horizontalAlignment = Alignment.Start
    ) {
        // A null content model or a null heading list leaves the column empty. Each entry becomes
        // one markdown line, and lines are spaced 8dp apart.
        bulletDetailAccordionComponentModel.accordionSectionContentComponentModel?.headerTextModel?.forEach { headingTextModel ->
            val markdownText = headingTextModel.markdownText.orEmpty()
            val hasSemanticsType: Boolean = !headingTextModel.selectSemanticsType.isNullOrBlank()
            // "#333333" is used only when the color object or its textColor is null. A blank
            // string is kept here and left to hexToColor's fallback argument in the helper.
            val textColor: String? = headingTextModel.color?.textColor ?: "#333333"
            // Read for every entry but used only by the V2 branch.
            val config = LocalConfiguration.current
            when (headingTextModel.selectTextType) {
                // Titles are 42sp when the helper reports landscape and 26sp otherwise.
                MarkdownType.TYPE_TITLE -> {
                    SectionHeadingMarkdownTextComponent(
                        markdownText,
                        textColor,
                        if (bulletAccordionHelper.getIsLandscape()) 42f else 26f,
                        hasSemanticsType,
                        onUiClickHandler
                    )
                }

                MarkdownType.TYPE_BODY -> {
                    SectionHeadingMarkdownTextComponent(
                        markdownText,
                        textColor,
                        18f,
                        hasSemanticsType,
                        onUiClickHandler
                    )
                }
                // V2 types for Accordion Section Headers
                MarkdownType.TYPE_TITLE_XL_V2,
                MarkdownType.TYPE_TITLE_V2,
                MarkdownType.TYPE_BODY_V2,
                MarkdownType.TYPE_HEADING_V2,
                MarkdownType.TYPE_SUBHEADING_V2,
                MarkdownType.TYPE_CAPTION_V2 -> {
                    // Only the first value of the returned pair is used, as the font size in sp.
                    // The rest of the style is ignored.
                    val textStyle =
                        getMarkdownV2FontStyles(config, headingTextModel.selectTextType)
                    SectionHeadingMarkdownTextComponent(
                        markdownText,
                        textColor,
                        textStyle.first.toFloat(),
                        hasSemanticsType,
                        onUiClickHandler
                    )
                }

                else -> {
                    // Every other text type, including a null selectTextType, is drawn at 12sp.
                    SectionHeadingMarkdownTextComponent(
                        markdownText,
                        textColor,
                        12f,
                        hasSemanticsType,
                        onUiClickHandler
                    )
                }
            }
        }
    }
}

@Composable
private fun SectionHeadingMarkdownTextComponent(
    text: String,
    textColor: String?,
    fontSize: Float,
    hasSemanticsType: Boolean,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit
) {
    // isHeader is true when the line has a non-blank selectSemanticsType. All six text-style
    // colors come from the same hex value with the same "#333333" fallback, and taps on plain text
    // do nothing.
    MarkdownTextComponent(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        isHeader = hasSemanticsType,
        textSize = fontSize.sp,
        centered = false,
        textColor = hexToColor(textColor ?: "#333333", "#333333"),
        boldColor = hexToColor(textColor ?: "#333333", "#333333"),
        italicColor = hexToColor(textColor ?: "#333333", "#333333"),
        linkColor = hexToColor(textColor ?: "#333333", "#333333"),
        underlineColor = hexToColor(textColor ?: "#333333", "#333333"),
        strikeThroughColor = hexToColor(textColor ?: "#333333", "#333333"),
        onMarkdownTextComponentClicked = {},
        onLinkClicked = { linkText, uri ->
            val model = BulletDetailCardMarkdownTextComponentModel(text = linkText, navigationUrl = uri.toString())
            onUiClickHandler(
                SDUIComponentTypeEnum.BulletDetailCardMarkDown, model
            )
        }
    )
}
