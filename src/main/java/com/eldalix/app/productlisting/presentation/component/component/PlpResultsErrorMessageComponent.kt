/*
 * Renders the search-results notice shown above the product list, chosen by the fusion model's
 * exit code: code 2 shows a spelling-corrected headline plus a line quoting the original search
 * key, code 3 shows a loosened-results message, and any other code renders nothing. Texts come
 * from stringsMap, and tablets get larger type. For code 2 the column writes its on-screen
 * visibility into shared state, and an effect keyed on that state moves focus to the message once
 * it is visible.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.util.Log
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productlisting.util.isTablet
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.util.isViewVisible
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.delay
import java.util.Locale

@Composable
fun PlpResultsErrorMessageComponent(fusionModel: FusionModel, stringsMap: Map<String, String>, locale: Locale, searchKey: String) {
    val context = LocalContext.current
    // Changes only through the positioning callbacks on the code 2 column, so for other codes it
    // stays false and the focus effect returns early.
    val isVisible = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Once the message is on screen, move focus to it after a short delay
    LaunchedEffect(isVisible.value) {
        if (!isVisible.value) return@LaunchedEffect
        delay(500)
        // An IllegalStateException from requestFocus is logged rather than rethrown, so a failed
        // focus request leaves the screen running.
        try {
            focusRequester.requestFocus()
        } catch (ex: IllegalStateException) {
            Log.e("PlpResultsErrorMessageComponent", "Failed to request focus", ex)
        }
    }
    // Tablets get a 24 sp headline on 32 sp lines, phones 16 sp on 24 sp lines.
    val topTextStyle = if (isTablet()) {
        TextStyle(
            fontWeight = PalletFontWeight.bold,
            fontSize = sp_24,
            color = PalletColor.gray20,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 32.sp
        )
    } else {
        TextStyle(
            fontWeight = PalletFontWeight.bold,
            fontSize = sp_16,
            color = PalletColor.gray20,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_24
        )
    }
    // Body text is 16 sp on 24 sp lines on tablets and 12 sp on 18 sp lines on phones, in regular
    // weight and a lighter gray than the headline.
    val bottomTextStyle = if (isTablet()) {
        TextStyle(
            fontWeight = PalletFontWeight.regular,
            fontSize = sp_16,
            color = PalletColor.gray50,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_24
        )
    } else {
        TextStyle(
            fontWeight = PalletFontWeight.regular,
            fontSize = sp_12,
            color = PalletColor.gray50,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_18
        )
    }
    when (fusionModel.exitFusionCode) {
        2 -> {
            // A null corrected term gives empty quotes, and a missing strings key becomes the text
            // "null" through toString.
            val correctedHeadline = appendSearchTerm(
                stringsMap["search_spelling_corrected_text"].toString(),
                fusionModel.searchSpellingCorrected.orEmpty(),
                locale
            )

            // Quotes the user's original search key rather than the corrected term.
            val correctedBodyText = appendSearchTerm(
                stringsMap["search_spelling_corrected_supporting_text"].toString(),
                searchKey,
                locale
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = dp_16, vertical = dp_12)
                    .onGloballyPositionedCrashPrevention(
                        { isVisible.value = false },
                        { isVisible.value = isViewVisible(context, it) }
                    )
                    .semantics {
                        // Both lines are announced as one description on the focusable column,
                        // while the Text children are hidden from accessibility so they are not
                        // read twice.
                        contentDescription = "$correctedHeadline $correctedBodyText"
                    }
                    .focusRequester(focusRequester)
                    .focusable(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = correctedHeadline,
                    modifier = Modifier.semantics { invisibleToUser() },
                    style = topTextStyle
                )

                Text(
                    text = correctedBodyText,
                    modifier = Modifier.semantics { invisibleToUser() },
                    style = bottomTextStyle
                )
            }
        }

        3 -> {
            // This branch has no focus requester or visibility tracking, so the focus effect never
            // runs for it.
            Column(
                modifier = Modifier.padding(horizontal = dp_16, vertical = dp_12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringsMap["loosed_error_results_text"].toString(),
                    style = topTextStyle
                )

                Text(
                    text = stringsMap["loosed_error_results_supporting_text"].toString(),
                    style = bottomTextStyle
                )
            }
        }
    }
}

// Canadian French wraps the term in guillemets, other locales in double quotes
private fun appendSearchTerm(text: String, searchTerm: String, locale: Locale): String {
    return when (locale) {
        // The term is appended with no added space, so the template carries its own spacing; e.g.
        // text "Résultats pour " and term "tv" give "Résultats pour « tv »." with a period, while
        // other locales get no period. The locale is matched by equality, so only an exact fr_CA
        // takes this branch.
        Locale.CANADA_FRENCH -> "$text« $searchTerm »."
        else -> "$text\"$searchTerm\""
    }
}
