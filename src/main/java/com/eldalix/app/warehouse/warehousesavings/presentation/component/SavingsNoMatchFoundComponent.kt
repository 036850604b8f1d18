/*
 * Shows an empty-state column when a warehouse has no savings results. It stacks a heading, a
 * centered description and two bordered buttons. The composable keeps no state of its own. Each
 * button only invokes the lambda the caller passes in, so what "explore all savings" and "change
 * warehouse" actually do is decided outside this file.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.warehouse.R

@Preview
@Composable
fun NoMatchFoundPreview() {
}

/**
 * Both callbacks are wired through clickable modifiers, so each fires on a tap anywhere in its
 * button's bounds.
 */
@Composable
fun SavingsNoMatchFoundComponent(
    onAllSavingsButtonClick: () -> Unit,
    onChangeWarehouseButtonClick: () -> Unit
) {
    // A zero spacedBy gap means all vertical spacing comes from the explicit Spacers below. Top
    // alignment keeps the content anchored under the top edge even though the column fills the
    // whole screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 32dp top gap, then 16dp gaps between each following element.
        Spacer(modifier = Modifier.height(32.dp))
        // Marked as a heading in semantics so accessibility services can jump to it as the section
        // title.
        Text(
            text = stringResource(id = R.string.no_results_for_this_warehouse),
            modifier = Modifier.semantics { heading() },
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 24.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 28.sp
            )
        )
        // Separates the heading from the description.
        Spacer(modifier = Modifier.height(16.dp))

        // The 48dp side padding narrows the text block. Center alignment applies to its wrapped
        // lines, while the heading's style sets no textAlign.
        Text(
            text = stringResource(id = R.string.no_match_found_savings_description),
            modifier = Modifier.padding(horizontal = 48.dp),
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The primary action uses the same color for background and border, with white text.
        BorderedTextComponent(
            text = stringResource(id = R.string.explore_all_savings),
            Modifier.clickable(
                onClick = onAllSavingsButtonClick
            ),
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = PalletFontWeight.medium,
            backgroundColor = PalletColor.costcoBlue,
            borderColor = PalletColor.costcoBlue,
            textColor = Color.White,
            verticalPadding = 10.dp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The secondary action omits backgroundColor, so only its border and link-colored text
        // style it.
        BorderedTextComponent(
            text = stringResource(id = R.string.change_warehouse),
            Modifier.clickable(
                onClick = onChangeWarehouseButtonClick
            ),
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = PalletFontWeight.medium,
            borderColor = PalletColor.costcoBlue,
            textColor = PalletColor.Text.link,
            verticalPadding = 10.dp,
        )
    }
}
