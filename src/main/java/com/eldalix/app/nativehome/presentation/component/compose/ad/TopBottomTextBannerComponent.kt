/*
 * Draws a full-width banner with rounded corners whose background brush comes from getGradient,
 * built from the model's two gradient colors, its plain color and its gradient style. The model's
 * text, when present, is parsed as HTML and flattened to a plain string, so markup is removed
 * rather than styled. It is then drawn centered and bold, with a size that depends on the font
 * type and on hasBackground.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import com.eldalix.app.nativehome.GradientType
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.mockdata.fetchTopBottomMockData
import com.eldalix.app.nativehome.presentation.component.model.ad.TopAndBottomStripComponentModel
import com.eldalix.app.nativehome.presentation.component.util.getGradient
import com.eldalix.app.nativehome.presentation.component.util.getTextBannerFontSize
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.ui.defaultTextColor

/**
 * Same value as the literal passed to testTag below, so tests can find the banner through this
 * constant.
 */
const val TEST_TAG_TOP_TEXT_BANNER = "top_text_banner_tag"

@Composable
fun TopBottomTextBannerComponent(
    data: TopAndBottomStripComponentModel, modifier: Modifier = Modifier,
) {
    // Background comes before padding in the chain, so the brush and rounded shape also cover the
    // padded area.
    Box(modifier = modifier
        .testTag("top_text_banner_tag")
        .background(
            brush = getGradient(
                bgGradientColor1 = data.backgroundGradientColor1,
                bgGradientColor2 = data.backgroundGradientColor2,
                bgColor = data.backgroundColor,
                gradientStyleType = data.backgroundGradientStyle
            ), shape = RoundedCornerShape(
                size = dimensionResource(id = R.dimen.top_bottom_text_banner_component_corner_radius)
            )
        )
        .padding(all = dimensionResource(id = R.dimen.top_bottom_text_banner_component_padding))
        .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // With null text the box still shows as an empty padded strip, and the Text's own
        // align(Center) overrides the box's TopStart alignment.
        data.text?.let {
            // toString drops the spans fromHtml builds, so "<b>Sale</b> &amp; more" shows as "Sale
            // & more", while an unset color or fontType falls back to defaultTextColor or 14sp.
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().let { textValue ->
                Text(text = textValue,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    color = data.textColor?.hexToColor() ?: defaultTextColor,
                    fontSize = data.fontType?.getTextBannerFontSize(data.hasBackground()) ?: 14.sp,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview
@Composable
fun ShowTopTextBannerComponent() {
    TopBottomTextBannerComponent(data = fetchTopBottomMockData())
}

// A banner has a background only when a gradient style other than NONE is set.
fun TopAndBottomStripComponentModel.hasBackground(): Boolean {
    // The null check is what makes a missing style return false, since null != NONE alone is true.
    return backgroundGradientStyle != GradientType.NONE && backgroundGradientStyle != null
}
