/*
 * Draws a small outlined badge holding the military string resource. The text is centered, gray on
 * a gray rounded border, and uses design token colors and the theme's font family.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
@Suppress("MagicNumber")
fun MilitaryCodeText() {
    // The 49dp minimum width keeps short labels from shrinking the badge. The top padding comes
    // before the border, so the 6dp gap sits outside the outline.
    Box(
        modifier = Modifier
            .widthIn(min = 49.dp)
            .padding(top = 6.dp)
            .border(1.dp, PalletColor.gray80, RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The explicit size, weight, font family and line height take priority over the matching
        // bodySmall values. The inner padding (10dp sides, 8dp top, 4dp bottom) puts space between
        // the text and the border.
        Text(
            text = stringResource(R.string.military),
            color = PalletColor.gray40,
            fontSize = 10.sp,
            fontWeight = PalletFontWeight.bold,
            modifier = Modifier
                .heightIn(min = 14.dp)
                .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 4.dp),
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
