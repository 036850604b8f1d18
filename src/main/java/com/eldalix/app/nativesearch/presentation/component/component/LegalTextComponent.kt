/*
 * Lays out a list of strings as a bulleted column in Compose. Each string becomes a row holding a
 * styled bullet glyph and then the string itself. A preview renders three sample entries.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.nativesearch.R
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.sp_16

/**
 * A null list and an empty list both give an empty Column with no rows. Rows keep the list's
 * order, and duplicate strings each get their own row.
 */
@Composable
fun LegalText(legalTerms: List<String>?, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The font family is rebuilt from the same font resource on every iteration, and only the
        // bullet uses it.
        legalTerms?.forEach { term ->
            val fontFamily = FontFamily(
                Font(
                    resId = R.font.helvetica_neue
                )
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "•",
                    modifier = Modifier.padding(horizontal = dp_16,
                        vertical = dp_5),
                    color = Color.Black,
                    fontSize = sp_16,
                    fontWeight = FontWeight(500),
                    fontFamily = fontFamily
                )
                // The term uses default text styling, not the bullet's font, size, weight or
                // colour.
                Text(text = term)
            }
        }
    }
}

@Preview
@Composable
private fun LegalTextPreview() {
    // With three strings, this preview shows three bullet rows in list order.
    LegalText(
        legalTerms = listOf(
            "Screens simulated. Features and app availability may vary by region",
            "Created with the help of AI",
            "Digital pen may be sold separately"
        )
    )
}
