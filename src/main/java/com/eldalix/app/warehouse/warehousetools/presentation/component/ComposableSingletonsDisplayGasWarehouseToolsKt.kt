/*
 * Holds three stored composable lambdas that draw fixed text for a gas price display: a small gray
 * info paragraph, a larger black heading, and a blue label for a row slot. As object vals, each
 * one is a single shared instance that callers reuse. Both styled texts read the font family from
 * the theme's composition local when composed, so they follow whichever theme provides it.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

@Suppress("VisibilityModifier", "LambdaNaming")
internal object `ComposableSingletons$DisplayGasWarehouseToolsKt` {
    /**
     * Left-aligned regular 12sp gray text on 16sp lines, with its words taken from a string
     * resource.
     */
    val `lambda$1829518304`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.Gas_Price_Info_content),
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp
            )
        )
    }

    /**
     * Regular 17sp black text on 22sp lines; no textAlign is set, so the default alignment
     * applies.
     */
    val `lambda$-1713899839`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.Gas_Price),
            style = TextStyle(
                color = PalletColor.black,
                fontSize = 17.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 22.sp
            )
        )
    }

    /**
     * The RowScope receiver fits a row slot, such as a button's content; the label is a literal,
     * not read from resources like the others.
     */
    val `lambda$-1147834520`: @Composable RowScope.() -> Unit = {
        Text(
            text = "Close",
            color = PalletColor.blue30
        )
    }
}
