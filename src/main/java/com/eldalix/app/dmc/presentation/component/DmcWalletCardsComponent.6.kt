package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_3

/**
 * A null weight leaves the TextStyle's weight unspecified. Text is 10sp on a 14sp line height.
 */
@Composable
fun LightGraySmallText(
    displayText: String,
    weight: FontWeight? = PalletFontWeight.regular,
    color: Color = PalletColor.gray20
) {
    Text(
        text = displayText, modifier = Modifier.wrapContentWidth(), style = TextStyle(
            color = color, fontSize = 10.sp, fontWeight = weight,
            fontFamily = LocalCostcoTypography.current.fontFamily, lineHeight = 14.sp
        )
    )
}

@Composable
private fun ShowAutoApplyText(
    modifier: Modifier = Modifier, s: String, translations: DigitalWalletStringTranslations
) {
    // Merge the label and its status into one accessibility node
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
        }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            LightGraySmallText(translations.autoApply)
        }
        // This keeps a fixed gap between the label and its status.
        Spacer(Modifier.width(dp_3))
        Box(contentAlignment = Alignment.TopStart) {
            // The status string is shown in bold and also picks its own colour, so the text and
            // its colour always come from the same value.
            LightGraySmallText(
                displayText = s, weight = PalletFontWeight.bold, color = onOffStatusColor(s)
            )
        }
    }
}

@Composable
private fun LastUpdatedTimeContent(
    s: String?, translations: DigitalWalletStringTranslations
) {
    // When no time is given, nothing is drawn and no space is taken.
    s?.let {
        // Full width lets CenterEnd push the text to the right edge, kept dp_2 in from the end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = dp_2),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The label and the time are joined with one space between them.
            LightGraySmallText(
                displayText = translations.walletLastUpdatedText + " " + it,
                color = PalletColor.gray50
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewDmcWalletLoadingCard() {
    DmcWalletLoadingCardShimmer()
}
