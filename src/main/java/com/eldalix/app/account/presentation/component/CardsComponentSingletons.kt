/*
 * Holds a fixed composable that renders the sign-out label as one styled Text, for any caller that
 * takes RowScope content.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.account.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

internal object CardsComponentSingletons {
    /**
     * The style starts from the theme's t3 text style, but the explicit color, fontSize,
     * fontWeight and lineHeight arguments override those fields. Changing t3 therefore only
     * reaches properties not set here, such as font family or letter spacing.
     */
    internal val `lambda$153291904`: @Composable RowScope.() -> Unit = {
        // "Sign out" button label
          Text(
              text = stringResource(R.string.sign_out),
              style = LocalCostcoTypography.current.t3,
              color = PalletColor.blue40,
              fontSize = 16.sp,
              fontWeight = PalletFontWeight.regular,
              lineHeight = 24.sp
          )
    }
}
