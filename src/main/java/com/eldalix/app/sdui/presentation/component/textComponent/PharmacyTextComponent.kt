/*
 * Shows a pharmacy description as one clickable line of small green text in the theme's font, with
 * a preview that renders a sample string.
 */
package com.eldalix.app.sdui.presentation.component.textComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_20

@Composable
fun PharmacyTextComponent(
    modifier: Modifier = Modifier,
    pharmacyDescription: String,
    onClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // The caller's modifier styles the Text, not the Row, and because padding comes before
        // clickable, the vertical padding sits outside the tappable area.
        Text(
            modifier = modifier
                .padding(vertical = dp_5)
                .clickable { onClick.invoke() },
            text = pharmacyDescription,
            color = PalletColor.green40,
            fontSize = sp_12,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_20
        )
    }
}

@Preview
@Composable
private fun PharmacyTextComponentPreview() {
    // The preview passes a no-op click handler, so tapping the text there does nothing.
    PharmacyTextComponent(
        pharmacyDescription = "Kaelyn 5-piece Dining Table Set",
        onClick = {})
}
