package com.eldalix.app.sdui.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.sp_14

/**
 * A chip's content: the icon, then the text on one line. The icon is decorative; the text names
 * the chip.
 */
@Composable
fun ChipSentenceWithLeadingIcon(
    modifier: Modifier = Modifier,
    text: String,
    leadingIcon: Painter,
    textColor: Color,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dp_6),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = leadingIcon, contentDescription = null)
        Text(
            text = text,
            color = textColor,
            fontSize = sp_14,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            maxLines = 1,
        )
    }
}
