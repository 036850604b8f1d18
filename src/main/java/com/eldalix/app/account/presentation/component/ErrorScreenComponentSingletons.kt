/*
 * Holds a fixed composable that renders the sync-membership label as white, centered text for
 * RowScope content. The label is styled to match the sign-in labels in
 * SignInSignOutComponentSingletons.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.account.R
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

internal object ErrorScreenComponentSingletons {
    /**
     * bodyLarge is only the base. The explicit size, weight, line height and font family override
     * it, so the label keeps 16sp on 20sp lines whatever the Material typography scale says.
     */
    internal val `lambda$652360586`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sync_membership_text),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 20.sp
        )
    }
}
