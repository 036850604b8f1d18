/*
 * Supplies three fixed column-scoped contents for a special-event card that has no event to show.
 * Each lays out a bold 14sp white headline above a regular 12sp white detail line, spaced 8dp
 * apart and aligned to the start. The variants differ only in padding and in the second line's
 * string. The first uses 8dp of padding and the other two use 16dp; the last shows a deals string
 * in place of the "soon" message. The text is white and each column's own background is
 * transparent, so readability depends on what the host card paints behind it.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

@Suppress("VisibilityModifier", "LambdaNaming")
internal object ComposableSingletonsSpecialEventCardComponentKt {
    /**
     * Variant with the tighter 8dp padding. The caller's ColumnScope receiver is not used, because
     * the lambda builds its own Column. Padding comes before background, so a background would
     * fill only the inset area; with Color.Transparent nothing is drawn either way.
     */
    val noEventCardContent: @Composable ColumnScope.() -> Unit = {
        // Column
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // Headline: bold 14sp on 20sp lines, with the font family read from the current theme
            // at composition.
            Text(
                text = stringResource(id = R.string.Tools_No_Special_Events),
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 20.sp
                )
            )
            // Detail line: regular 12sp on 16sp lines, smaller than the headline so the two read
            // as title and subtitle.
            Text(
                text = stringResource(id = R.string.Tools_Special_Event_Soon),
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp
                )
            )
        }
    }

    /**
     * Same strings and styles as noEventCardContent; the only difference is the wider 16dp
     * padding.
     */
    val noEventTodayCardContent: @Composable ColumnScope.() -> Unit = {
        // Column
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // The headline resource and style are repeated in all three variants, so a change to
            // the shared headline must be made in each one.
            Text(
                text = stringResource(id = R.string.Tools_No_Special_Events),
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 20.sp
                )
            )
            Text(
                text = stringResource(id = R.string.Tools_Special_Event_Soon),
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp
                )
            )
        }
    }

    /**
     * Same 16dp layout as noEventTodayCardContent; only the second line's text changes.
     */
    val noEventTodayCardNoImageContent: @Composable ColumnScope.() -> Unit = {
        // Column
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.Tools_No_Special_Events),
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 20.sp
                )
            )
            // Reads Tools_Special_Deals in place of Tools_Special_Event_Soon, which is the only
            // content difference in this variant.
            Text(
                text = stringResource(id = R.string.Tools_Special_Deals),
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp
                )
            )
        }
    }
}
