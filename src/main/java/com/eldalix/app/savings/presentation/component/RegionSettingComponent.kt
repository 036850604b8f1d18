/*
 * Renders a tappable line that tells the user which region their savings are shown for, followed
 * by a link-styled prompt to change it. The region is read from a State, so a new value recomposes
 * the component and rebuilds the text. The surrounding sentence comes from string resources
 * resolved through the passed Context. The tap itself is handed to the caller's callback, which
 * owns the navigation.
 */
package com.eldalix.app.savings.presentation.component

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.savings.R

@Composable
fun RegionSettingComponent(
    context: Context,
    region: State<String>,
    navigateToRegionSelectPage: () -> Unit
) {
    // The prompt is built from four styled runs in sentence order: lead-in text, bold region name,
    // more text, then an underlined blue link phrase. Moving a withStyle block moves that piece
    // within the sentence.
    val regionPrompt = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = PalletColor.gray20,
                fontSize = 12.sp,
            )
        ) {
            append(context.getString(R.string.savings_region_text1))
        }

        withStyle(
            style = SpanStyle(
                color = PalletColor.gray20,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.bold
            )
        ) {
            // Canadian region names drop their first nine characters (the country prefix)
            val regionLabel = region.value.run {
                if (contains("Canada") && length > 7) substring(9, length) else this
            }
            // The region run ends with a period and a space, so the next resource string reads as
            // a new sentence, e.g. "Ontario. " followed by the second text.
            append("$regionLabel. ")
        }

        withStyle(
            style = SpanStyle(
                color = PalletColor.gray20,
                fontSize = 12.sp,
            )
        ) {
            append(context.getString(R.string.savings_region_text2))
        }

        withStyle(
            style = SpanStyle(
                color = PalletColor.costcoBlue,
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(context.getString(R.string.savings_region_text3))
        }
    }

    // The whole prompt is the button content, so a tap anywhere on it calls
    // navigateToRegionSelectPage. Zero content padding keeps the text flush with the content
    // around it.
    TextButton(
        onClick = navigateToRegionSelectPage,
        shape = RectangleShape,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colorResource(id = R.color.ShoppingList_Background)
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Each span sets 12.sp, and span styles win over the Text's own fontSize. Every character
        // sits inside a span, so the 22.sp here has no visible effect.
        Text(
            text = regionPrompt,
            fontSize = 22.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontWeight = PalletFontWeight.regular,
            lineHeight = 16.sp,
            letterSpacing = 0.sp,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
