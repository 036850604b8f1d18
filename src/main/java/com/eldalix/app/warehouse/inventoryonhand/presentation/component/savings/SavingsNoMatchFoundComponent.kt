/*
 * Shows the screen for when no savings match the current warehouse: a heading, a centered
 * explanation, then two stacked bordered buttons. It holds no state of its own; each button only
 * calls the matching callback from the caller. Font families come from the injected fonts factory.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.navheader.presentation.theme.PRIMARY_BLUE
import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.ui.theme.TextLinkColor
import com.eldalix.app.warehouse.R

@Preview
@Composable
fun NoMatchFoundPreview(
) {

}

/**
 * The caller owns navigation: this function only forwards taps to onAllSavingsButtonClick or
 * onChangeWarehouseButtonClick and draws nothing conditionally.
 */
@Composable
fun SavingsNoMatchFoundComponent(fonts: FeatureFlagFontsFactory, onAllSavingsButtonClick: () -> Unit,
                                 onChangeWarehouseButtonClick: () -> Unit) {
    // spacedBy(0.dp) adds no gaps, so the explicit Spacers set all vertical spacing. Top alignment
    // keeps the content at the top of the full-size column, leaving the spare height below it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        // The heading() semantics lets accessibility services treat this text as a heading, so
        // screen-reader users can jump to it.
        Text(
            modifier = Modifier.semantics { heading() },
            text = stringResource(R.string.no_results_for_this_warehouse),
            style = TextStyle(
                fontSize = 24.sp,
                lineHeight = 28.sp,
                fontFamily = fonts.helveticaNeue.bold,
                fontWeight = FontWeight(400),
                color = Color(0xFF333333),
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The 48dp of padding on each side narrows the lines, and TextAlign.Center centers each
        // wrapped line under the heading.
        Text(
            modifier = Modifier.padding(horizontal = 48.dp),
            text = stringResource(R.string.no_match_found_savings_description),
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = fonts.helveticaNeue.medium,
                fontWeight = FontWeight(400),
                color = Color(0xFF333333),
                textAlign = TextAlign.Center,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This is the filled primary action: white text on a PRIMARY_BLUE background.
        BorderedTextComponent(
            text = stringResource(R.string.explore_all_savings),
            modifier = Modifier.clickable() {
                onAllSavingsButtonClick()
            },
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight(500),
            textColor = Color.White,
            backgroundColor = PRIMARY_BLUE,
            borderColor = Color.White,
            verticalPadding = 10.dp,
            horizontalPadding = 16.dp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This is the secondary action: it passes no backgroundColor and uses PRIMARY_BLUE text
        // with a TextLinkColor border. Its text and padding sizes match the first button.
        BorderedTextComponent(
            text = stringResource(R.string.change_warehouse),
            modifier = Modifier.clickable() {
                onChangeWarehouseButtonClick()
            },
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight(500),
            textColor = PRIMARY_BLUE,
            borderColor = TextLinkColor,
            verticalPadding = 10.dp,
            horizontalPadding = 16.dp,
        )
    }
}
