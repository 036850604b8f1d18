/*
 * Draws a full-width, start-aligned, 12sp gray line of text with one amount in bold, using an
 * annotated string that styles a span of the plain text.
 */
package com.eldalix.app.dmc.presentation.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.sp_12

@Composable
fun TextWithBoldAmount(fullText: String, boldAmount: String) {
    val annotatedText = buildAnnotatedString {
        append(fullText)
        // Only the first occurrence is bolded. For example, fullText "Pay $5.00 now" and
        // boldAmount "$5.00" give startIndex 4 and a bold span from 4 until 9. When the amount is
        // not found, the whole text stays regular.
        val startIndex = fullText.indexOf(boldAmount)
        if (startIndex != -1) {
            // The span changes only the weight. Font family and size match the base style so the
            // bold part lines up with the surrounding text.
            addStyle(
                style = SpanStyle(
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontSize = sp_12,
                ),
                start = startIndex,
                end = startIndex + boldAmount.length,
            )
        }
    }

    Text(
        modifier = Modifier
            .fillMaxWidth(),
        text = annotatedText,
        style = TextStyle(
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontWeight = PalletFontWeight.regular,
            fontSize = sp_12,
            textAlign = TextAlign.Start,
        ),
        color = PalletColor.gray20,
        textAlign = TextAlign.Start,
    )
}
