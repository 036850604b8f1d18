/*
 * Holds fixed RowScope composables for the two sign-in button contents. One is a plain text label.
 * The other is a passkey icon followed by its own label. Both labels share the same white,
 * centered, 16sp medium style, so a style change must be made in both places to keep them
 * matching.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.account.R
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

internal object SignInSignOutComponentSingletons {
    internal val `lambda$2109004833`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sign_button_text),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 20.sp
        )
    }

    /**
     * The Image and Text are laid out side by side by the caller's Row, with the icon first. Its
     * 10dp horizontal padding separates it from the row start and from the label. Its null
     * contentDescription means accessibility services announce only the label text.
     */
    internal val `lambda$1806869798`: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_pass_key),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 10.dp)
        )

          Text(
            text = stringResource(R.string.sign_pass_key_button_text),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 20.sp)
    }
}
