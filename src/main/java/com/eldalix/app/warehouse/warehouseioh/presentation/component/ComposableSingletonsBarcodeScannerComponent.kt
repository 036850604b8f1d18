/*
 * Provides the labels for a scan-again button and a cancel button as composable lambdas on
 * RowScope, so each can be passed straight into a Material button's content slot. Both render one
 * Text with the same 16sp medium weight, 20sp line height and theme font family. They differ only
 * in their string resource and colour: white for scan-again, the palette's blue for cancel.
 */
@file:Suppress("ktlint:standard:filename")

package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * Holding each lambda in an object property means one instance is created and shared by every
 * caller. The font family is read from the composition local when the label is composed, so it
 * follows whatever typography is provided at the place the button sits.
 */
internal object ComposableSingletonsBarcodeScannerComponentKt {
    /** Label of the "scan again" button. */
    val scanAgainButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.scan_again),
            color = Color.White,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp,
            ),
        )
    }

    /** Label of the cancel button. */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.alert_dialog_cancel_button),
            color = PalletColor.costcoBlue,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp,
            ),
        )
    }
}
