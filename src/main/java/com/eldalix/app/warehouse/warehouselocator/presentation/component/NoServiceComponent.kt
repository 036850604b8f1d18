/*
 * Shows a full-width error screen with a centred heading, a centred explanatory line and a
 * fixed-size tappable button that calls the caller's lambda. The three rows stack top to bottom in
 * a scrollable column. The only state it keeps is the scroll position, so whatever the button does
 * is left entirely to onClick. All wording comes from string resources, so it changes with the
 * locale without edits here.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * onClick runs once for each tap on the button box, with no debouncing, so quick repeated taps
 * call it repeatedly.
 */
@Composable
fun NoServiceComponent(
    onClick: () -> Unit
) {
    // Padding is applied before verticalScroll, so the 50dp top and 32dp bottom gaps sit outside
    // the scrolling area. The column measures to its content, so it only scrolls when the parent
    // gives it less height than the content needs, for example on a small screen or at a large
    // font scale.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 0.dp, top = 50.dp, end = 0.dp, bottom = 32.dp)
                .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The heading semantics let screen readers jump straight to this title. The explicit
            // fontSize, lineHeight and color arguments take precedence over the same values in
            // headlineLarge, so only that style's other attributes still apply.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_error_Title),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                color = PalletColor.black,
                fontSize = 24.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 31.2.sp,
                style = MaterialTheme.typography.headlineLarge
            )
        }

        // Subtitle
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 26.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // As with the title, 14sp and 24sp override bodyMedium. The Text fills the row's
            // width, which is what lets TextAlign.Center centre it even though the row arranges
            // its children from the start.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_error_Subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = PalletColor.black,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Try Again
        Row(
            modifier =
                Modifier
                    .width(127.dp)
                    .height(40.dp)
                    .background(
                        color = PalletColor.costcoBlue,
                        shape = RoundedCornerShape(3.dp)
                    ).clickable(onClick = onClick)
                    .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The 127dp-wide box is centred by ColumnScope.align, which overrides the column's
            // Start alignment. Its 16dp side padding leaves 95dp for the label. The 40dp height
            // equals 10 + 20 + 10, which fits exactly one 20sp line.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_try_again),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                style =
                    TextStyle(
                        color = PalletColor.white,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.medium,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
            )
        }
    }
}
