/*
 * Two composables draw a member's full name and membership card number as fixed-style text, and
 * both hide that text from accessibility services. The name's semantics are cleared, while the
 * number's semantics are merged and then marked invisible. Both take their font family from the
 * current LocalCostcoTypography, so the font follows whatever the theme provides.
 */
package com.eldalix.app.dmc.presentation.component

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
fun MemberFullNameText(
    memberFullName: String,
    modifier: Modifier
) {
    // The empty clearAndSetSemantics block removes this text and its descendants' semantics, so
    // screen readers do not announce the name.
    Text(
        modifier = modifier.clearAndSetSemantics { },
        text = memberFullName,
        style = TextStyle(
            fontSize = 16.sp,
            color = PalletColor.gray20,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontWeight = PalletFontWeight.bold,
            lineHeight = 24.sp
        )
    )
}

/**
 * The weight defaults to bold, and passing null leaves the weight unset in the TextStyle.
 */
@Composable
fun MemberCardNumberText(
    s: String?,
    modifier: Modifier,
    weight: FontWeight? = PalletFontWeight.bold,
    context: Context? = LocalContext.current
) {
    Text(
        modifier = modifier.semantics(mergeDescendants = true) { invisibleToUser() },
        text = stringResource(R.string.membership) + "#" + s,
        style = TextStyle(
            fontSize = 12.sp,
            fontWeight = weight,
            color = PalletColor.gray40,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 18.sp
        )
    )
}
