/*
 * Draws the add-to-cart button as a Material button in the primary color with a centered white
 * label, and adds a preview with a localized label.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.nativesearch.R
import com.eldalix.app.navheader.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.White

@Composable
fun AddToCartCTA(
    modifier: Modifier,
    label: String,
    onClick: () -> Unit,
) {
    // clearAndSetSemantics replaces the semantics of the child Text, so accessibility services get
    // the label through this description.
    Button(
        modifier = modifier.clearAndSetSemantics {
            // The same label is both the spoken description and the visible text, so the two stay
            // in step.
            contentDescription = label
        },
        onClick = {
            onClick()
        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = COLOR_PRIMARY,
            contentColor = White
        )
    ) {
        // The Text sets its own color, so it shows White whatever content color the button passes
        // down; the font comes from the helvetica_neue resource.
        Text(
            text = label,
            color = White,
            fontSize = sp_14,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun AddToCartCTAPreview() {
    // Reads the label from string resources through LocalContext and passes a bare Modifier and an
    // empty click handler.
    AddToCartCTA(
        modifier = Modifier,
        label = LocalContext.current.getString(R.string.add_to_cart_label),
        onClick = {}
    )
}
