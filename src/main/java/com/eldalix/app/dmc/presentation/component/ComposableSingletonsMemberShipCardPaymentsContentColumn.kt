/*
 * Supplies one shared row-scoped lambda that draws the add-payment label as centered text in a
 * palette color, using the font family from the typography composition local.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.dmc.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Suppress("unused")
internal object `ComposableSingletons$MemberShipCardPaymentsContentColumnKt` {

    /**
     * The RowScope receiver limits where the lambda can be invoked to row-scoped slots, though the
     * body uses none of its members. The explicit size, weight, family, color and 20sp line height
     * override the matching bodyLarge values.
     */
    internal val `lambda$_1312776808`: @Composable RowScope.() -> Unit =
        {
            Text(
                text =
                    stringResource(R.string.add_payment),
                color = PalletColor.costcoBlue,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.medium,
                fontFamily =
                    LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
}
