/*
 * Renders the footer of a bullet detail card from a server-driven model. It first sorts the
 * background color entries by footer type into a footer background and a disclaimer background,
 * then paints a full-size gradient box and lays out each footer content item in a column. Markdown
 * items become AccordionMarkdownComponent text sized by their markdown type, button items go to
 * BulletAccordionButton with the click handler passed through, and disclaimer items go to
 * DisclaimerText, which draws its own box with the disclaimer background. Items of any other type
 * render nothing.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion.content

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardDisclaimerModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureFooterDisclaimerBackgroundColorModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FooterType
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.bulletaccordion.list.AccordionMarkdownComponent
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderType
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.FooterBulletDetailCardComponentModel
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor

@Composable
fun BulletDetailCardFooterComponent(
    bulletDetailCardFooterComponentModel: FooterBulletDetailCardComponentModel?,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Footer background and disclaimer background models; the last entry of each type wins
    var footerBackgroundColor: FeatureFooterDisclaimerBackgroundColorModel? = null
    var disclaimerBackgroundColorModel: FeatureFooterDisclaimerBackgroundColorModel? = null
    bulletDetailCardFooterComponentModel?.featureFooterDisclaimerBackgroundColorModel?.forEach {
        when (it.footerType) {
            FooterType.FEATURE_FOOTER_CONTENT -> footerBackgroundColor = it
            FooterType.DISCLAIMER -> disclaimerBackgroundColorModel = it
        }
    }

    // When the footer entry is missing or its gradient colors are blank, empty strings are passed
    // for them. A blank or missing solid color becomes light grey #EAEAEA, and with no footer
    // entry at all the style falls back to SOLID.
    val gradientModifier = Modifier
        .background(getGradient(
            bgGradientColor1 = footerBackgroundColor?.backgroundGradientColor1?.takeIf { it.isNotBlank() } ?: "",
            bgGradientColor2 = footerBackgroundColor?.backgroundGradientColor2?.takeIf { it.isNotBlank() } ?: "",
            bgSolidColor = footerBackgroundColor?.backgroundColor?.takeIf { it.isNotBlank() } ?: "#EAEAEA",
            gradientType = footerBackgroundColor?.backgroundGradientStyle ?: GradientType.SOLID,
            defaultColor = hexToColor("#FAFAFA")
        ))
        .fillMaxWidth()
        .fillMaxHeight()


    // Only the first footer item decides the top padding. A leading button sits flush at the top
    // with zero padding; any other first item, or a null or empty list (type is null), gets 24dp.
    val type = bulletDetailCardFooterComponentModel?.footerContent?.getOrNull(0)?.bulletDetailCardFooterType
    val paddingTop = if (type == BulletDetailCardHeaderType.BUTTON) {
        dimensionResource(R.dimen.zero_dp)
    } else {
        dimensionResource(R.dimen.dimen_size_24dp)
    }

    Box(
        modifier = gradientModifier,
        contentAlignment = Alignment.TopStart,
    ){
        // The column is focusable and also forms a focus group, so focus moves through its
        // children together.
        Column(
            modifier = Modifier
                .padding(top = paddingTop)
                .align(Alignment.Center)
                .focusable()
                .focusGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Items render in list order. A null model or null content list leaves only the
            // painted background.
            bulletDetailCardFooterComponentModel?.footerContent?.forEach { footerContent ->
                when (footerContent.bulletDetailCardFooterType) {
                    BulletDetailCardHeaderType.MARKDOWN -> {
                        // Each markdown item takes its text color from the item first, then from
                        // the footer background entry, then #333333. Because ifEmpty runs after
                        // both fallbacks, an empty item color becomes #333333 rather than the
                        // footer color. A blank but non-empty color passes through unchanged.
                        val markdownText = footerContent.bulletDetailCardMarkdownText
                        val selectTextType = markdownText?.selectTextType
                        // useSemantic is true only when selectSemanticsType is non-blank, and
                        // false when the markdown data is null.
                        AccordionMarkdownComponent(
                            text = markdownText?.text.orEmpty(),
                            useSemantic = markdownText?.selectSemanticsType?.isNotBlank() ?: false,
                            textColor = (markdownText?.textColor ?: footerBackgroundColor?.textColor ?: "#333333")
                                .ifEmpty { "#333333" },
                            fontSize =
                                when (selectTextType) {
                                    // Title and body pass fixed size pairs (24/28 and 14/18) to
                                    // getTextSize with the current configuration. The V2 types
                                    // take the first value of the pair returned by
                                    // getMarkdownV2FontStyles as sp. Any other type, including
                                    // null, uses the 12/14 pair.
                                    MarkdownType.TYPE_TITLE -> getTextSize(24,28,configuration)
                                    MarkdownType.TYPE_BODY -> getTextSize(14,18,configuration)
                                    MarkdownType.TYPE_TITLE_XL_V2,
                                    MarkdownType.TYPE_TITLE_V2,
                                    MarkdownType.TYPE_BODY_V2,
                                    MarkdownType.TYPE_HEADING_V2,
                                    MarkdownType.TYPE_SUBHEADING_V2,
                                    MarkdownType.TYPE_CAPTION_V2 -> {
                                        val font = getMarkdownV2FontStyles(configuration,selectTextType)
                                        font.first.sp
                                    }
                                    else -> getTextSize(12,14,configuration)
                                },
                            breakLines = true
                        )
                        // An 8dp spacer follows every markdown item, including the last one in the
                        // list.
                        Spacer(Modifier.height(dimensionResource(R.dimen.spacer_8)))
                    }

                    BulletDetailCardHeaderType.BUTTON -> {
                        // A button item whose button data is null renders nothing and adds no
                        // spacer.
                        footerContent.bulletDetailCardButton?.let {
                            BulletAccordionButton(it, onUiClickHandler)
                        }
                    }

                    BulletDetailCardHeaderType.DISCLAIMER -> {
                        footerContent.bulletDetailCardDisclaimerText?.let {
                            // The disclaimer receives the DISCLAIMER-type background entry, which
                            // is null when no such entry exists. DisclaimerText then falls back to
                            // its own grey defaults.
                            DisclaimerText(it, disclaimerBackgroundColorModel, configuration)
                        }
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }
    }
}

/**
 * Draws the disclaimer text centered in a full-size box. Every blank or missing background color
 * falls back to dark grey #5F5F5F, so a null model gives a solid dark grey box.
 */
@Composable
private fun DisclaimerText(
    disclaimerText: BulletDetailCardDisclaimerModel,
    backgroundColorModel: FeatureFooterDisclaimerBackgroundColorModel?,
    configuration: Configuration
) {
    val backgroundModifier = Modifier
        .background(getGradient(
            bgGradientColor1 = backgroundColorModel?.backgroundGradientColor1?.takeIf { it.isNotBlank() } ?: "#5F5F5F",
            bgGradientColor2 = backgroundColorModel?.backgroundGradientColor2?.takeIf { it.isNotBlank() } ?: "#5F5F5F",
            bgSolidColor = backgroundColorModel?.backgroundColor?.takeIf { it.isNotBlank() } ?: "#5F5F5F",
            gradientType = backgroundColorModel?.backgroundGradientStyle ?: GradientType.SOLID,
            defaultColor = hexToColor("#5F5F5F")
        ))
        .fillMaxHeight()
        .fillMaxWidth()

    Box(
        modifier = backgroundModifier,
        contentAlignment = Alignment.Center
    ){
        // Text is inset 16dp horizontally and 12dp vertically and uses the fixed 12/14 size pair.
        // Unlike the footer markdown items, line breaking is turned off here. useSemantic is true
        // only when the markdown text is non-blank. A null or blank text color becomes white
        // #FFFFFF.
        AccordionMarkdownComponent(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.dimen_size_16dp),
                    vertical = dimensionResource(R.dimen.dimen_size_12dp))
                .align(Alignment.Center)
                .focusable(),
            text = disclaimerText.markdownText.orEmpty(),
            useSemantic = !disclaimerText.markdownText.isNullOrBlank(),
            textColor = backgroundColorModel?.textColor
                .takeIf { !it.isNullOrBlank() } ?: "#FFFFFF",
            fontSize = getTextSize(12,14,configuration),
            breakLines = false
        )
    }
}
