/*
 * Renders a text banner from a strip model, or nothing when the model's text is null or blank. The
 * text is turned from HTML into plain text and centred in a full-width rounded box whose brush
 * comes from the model's gradient and background fields. hasBackground decides both the vertical
 * text padding and the font size, so a model with a gradient style gets a roomier strip.
 */
package com.eldalix.app.sdui.presentation.component.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat

import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.mockdata.fetchTopBottomMockData
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.getTextBannerFontSize
import com.eldalix.app.sdui.util.hexToColor

/**
 * Tag set on the outer Box so UI tests can find the banner.
 */
const val TEST_TAG_TOP_TEXT_BANNER = "top_text_banner_tag"

/**
 * Preview that draws the banner from mock data in compact mode.
 */
@Preview
@Composable
fun ShowTopTextBannerComponent() {
    TopBottomTextBannerComponent(
        model = fetchTopBottomMockData(),
        isCompact = true
    )
}

@Composable
fun TopBottomTextBannerComponent(
    model: TopAndBottomStripComponentModel,
    modifier: Modifier = Modifier,
    isCompact: Boolean
) {
    // A null or blank text skips the whole composable, so not even the background box is drawn.
    model.text?.takeIf { it.isNotBlank() }?.let { content ->
        val isBackgroundPresent = model.hasBackground()
        // A null or NONE gradient style gives 2dp, and any other style gives 8dp.
        val paddingHeight = if (isBackgroundPresent) 8.dp else 2.dp
        val fontSize = getTextBannerFontSize(model.fontType, isBackgroundPresent, isCompact)

        // Falls back to defaultTextColor when the model has no colour or hexToColor returns null.
        val textColor = model.textColor?.hexToColor() ?: defaultTextColor

        // Background comes before padding in the chain, so the rounded fill also covers the padded
        // area.
        Box(
            modifier
                .testTag(TEST_TAG_TOP_TEXT_BANNER)
                .background(
                    brush = getGradient(
                        model.backgroundGradientColor1,
                        model.backgroundGradientColor2,
                        model.backgroundColor,
                        model.backgroundGradientStyle
                    ), shape = RoundedCornerShape(dimensionResource(R.dimen.top_bottom_text_banner_component_corner_radius))
                )
                .padding(dimensionResource(R.dimen.top_bottom_text_banner_component_padding))
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Calling toString on the fromHtml result drops all spans, so tags only shape the
            // plain characters shown; a 14sp font gives an 18.2sp line height.
            Text(
                text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    .toString(),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(vertical = paddingHeight) // Larger vertical padding when a background exists
                    .align(alignment = Alignment.Center),
                color = textColor,
                fontSize = fontSize,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                // use theme font to render
                textAlign = TextAlign.Center,
                lineHeight = fontSize * 1.3f  // Add 30% more than the font size
            )
        }
    }
}

/**
 * Only the gradient style counts here, so a model with a background colour but a null or NONE
 * style is treated as having no background.
 */
fun TopAndBottomStripComponentModel.hasBackground(): Boolean =
    backgroundGradientStyle != GradientType.NONE && backgroundGradientStyle != null
