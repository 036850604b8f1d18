/*
 * Provides two fixed composable lambdas for the cancel and continue labels of an external-site
 * warning dialog. They are held in an object, so each lambda is created once and the same instance
 * is reused across recompositions. Both draw centered blue text in the theme's font family, with
 * sizes from dimension resources. They differ only in their string and font weight.
 */
package com.eldalix.app.sdui.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R

object ComposableSingletonsNativeHomeExternalSiteWarningDialogKt {

    /**
     * Typed as a RowScope extension so it can be passed directly as a button's content slot.
     */
    val cancelButtonLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = LocalContext.current.getString(R.string.alert_dialog_cancel_button),
            color = PalletColor.blue40,
            textAlign = TextAlign.Center,
            fontFamily = (LocalCostcoTypography.current.fontFamily),
            lineHeight = dimenToSp(R.dimen.font_size_xxxsmall),
            fontWeight = PalletFontWeight.regular,
            fontSize = dimenToSp(R.dimen.font_size_xmedium),
        )
    }
    /**
     * Bold weight is the only styling that sets this label apart from cancel.
     */
    val continueButtonLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = LocalContext.current.getString(R.string.alert_dialog_continue_button),
            color = PalletColor.blue40,
            textAlign = TextAlign.Center,
            fontFamily = (LocalCostcoTypography.current.fontFamily),
            lineHeight = dimenToSp(R.dimen.font_size_xxxsmall),
            fontWeight = PalletFontWeight.bold,
            fontSize = dimenToSp(R.dimen.font_size_xmedium),
        )
    }
}
