/*
 * Renders a full-width banner stripe with a gradient or solid background and centered bold text
 * taken from HTML-bearing content. The composable keeps an integer state holding the largest line
 * count its text has laid out with. On larger viewports, that count sets the text's minimum height
 * as line height times lines. A caller can pass the state in so the count lives outside this
 * composition, and a preview feeds the stripe mock data.
 */
package com.eldalix.app.sdui.presentation.component.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.mockdata.fetchTopBottomMockData
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.replaceHtmlEntitiesWithTags

/**
 * Test tag on the stripe's Box, so UI tests can find the banner.
 */
const val TEST_TAG_AD_TOP_STRIPE = "banner-top-stripe"

@Preview
@Composable
fun ShowData() {
    // The preview renders the stripe with mock data and the default zero state.
    TopStripeComponent(fetchTopBottomMockData())
}

@Composable
fun TopStripeComponent(
    data: TopAndBottomStripComponentModel,
    state: MutableState<Int> = remember { mutableIntStateOf(0) },
    modifier: Modifier = Modifier
) {
    // Mirrors state.value so onTextLayout can compare each new layout against the largest count
    // recorded so far.
    val lineCount by remember {
        derivedStateOf {
            state.value
        }
    }

    // Each color string is trimmed, and a null stays null when it is handed to getGradient.
    val color1 =
        data.backgroundGradientColor1?.trim()
            ?.toString()
    val color2 =
        data.backgroundGradientColor2?.trim()
            ?.toString()
    val backgroundColor =
        data.backgroundColor?.trim()
            ?.toString()
    Box(
        modifier =
            modifier
                .testTag(TEST_TAG_AD_TOP_STRIPE)
                .background(getGradient(color1, color2, backgroundColor, data.backgroundGradientStyle))
                .defaultMinSize(minHeight = 34.dp)
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // With null text nothing is drawn inside the box, leaving only the padded background at
        // least 34 dp tall.
        data.text?.let { text ->
            val annotatedString =
                HtmlCompat.fromHtml(
                    replaceHtmlEntitiesWithTags(text),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )

            // fontSp serves both as the text's line height and as the per-line unit of the minimum
            // height below.
            val fontSp = dimenToSp(R.dimen.top_strip_line_height)
            // The line count is clamped to at least 1, so before the first layout (state 0) the
            // minimum is one line. For example, 20 sp with 3 lines gives 60 sp, converted to dp
            // with the current density.
            val lineHeight =
                with(LocalDensity.current) { (fontSp.value * state.value.coerceAtLeast(1)).sp.toDp() }
            Text(
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .then(
                            if (isLargerViewport(LocalConfiguration.current)) {
                                // Only larger viewports get a minimum height; elsewhere the text
                                // takes its own measured height.
                                Modifier.heightIn(min = lineHeight)
                            } else Modifier
                        )
                        .align(Alignment.Center),
                text = replaceHtmlEntitiesWithTags(annotatedString.toString()),
                color = data.textColor?.hexToColor() ?: defaultTextColor,
                fontSize = dimenToSp(R.dimen.top_strip_text_size),
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontSp,
                onTextLayout = {
                    // Remember the largest line count seen so the minimum height can grow with it
                    if (it.lineCount > lineCount) {
                        // Writing the state recomposes the stripe with a taller minimum. The count
                        // only grows, so later shorter text never lowers the height.
                        state.value = it.lineCount
                    }
                }
            )
        }
    }
}
