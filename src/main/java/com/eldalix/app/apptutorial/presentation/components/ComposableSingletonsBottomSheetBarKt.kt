/*
 * Holds shared composable content for a bottom sheet bar: two identical "Take a tour" labels for a
 * row-scoped slot such as a button, and one empty slot. Both labels read their text through the
 * current Android context. They take their font family from the typography composition local in
 * effect where they are placed.
 */
package com.eldalix.app.apptutorial.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.apptutorial.R
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

internal object `ComposableSingletons$BottomSheetBarKt` {

    // "Take a tour" button label
    internal val `lambda$_964645733`: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalContext.current.getString(R.string.str_take_a_tour),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.titleMedium
        )
    }

    // "Take a tour" button label
    internal val `lambda$_898225731`: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalContext.current.getString(R.string.str_take_a_tour),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.titleMedium
        )
    }

    // empty content
    internal val `lambda$_269917297`: @Composable () -> Unit = {}
}
