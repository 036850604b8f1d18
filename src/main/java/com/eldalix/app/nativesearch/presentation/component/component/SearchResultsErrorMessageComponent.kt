/*
 * Shows a two-line message above search results, picked by the fusion model's exit code. Code 2
 * shows the corrected and original search terms from stringsMap. Codes 3 and 7 show fixed texts,
 * and any other code shows nothing. Only the code 2 branch tracks whether it is on screen, and a
 * LaunchedEffect keyed on that state moves focus to the message when accessibility is on.
 */
package com.eldalix.app.nativesearch.presentation.component.component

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
import com.eldalix.app.nativesearch.util.isTablet
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.util.isAccessibilityEnabled
import com.eldalix.app.sdui.util.isViewVisible
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.util.Locale
import kotlinx.coroutines.delay

@Composable
fun SearchResultsErrorMessageComponent(
    fusionModel: FusionModel,
    stringsMap: Map<String, String>,
    locale: Locale
) {
    val context = LocalContext.current
    // Starts false and is only written by the positioning callback in the code 2 branch, so in
    // branches 3 and 7 the focus effect never requests focus.
    val isVisible = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Read once on first composition and kept by remember, so a later change to the accessibility
    // setting is not picked up while this composable stays in the tree.
    val isAccessibilityEnabled = remember { mutableStateOf(isAccessibilityEnabled(context)) }

    // Move accessibility focus to the message once it becomes visible
    LaunchedEffect(isVisible.value) {
        try {
            if (isVisible.value && isAccessibilityEnabled.value) {
                // If isVisible changes during this wait, the effect is cancelled and relaunched,
                // so the pending focus request is dropped.
                delay(500)
                focusRequester.requestFocus()
            }
        } catch (e: Exception) {
            // Any exception is logged here and not thrown on, including the cancellation raised
            // when a key change restarts the effect during the delay.
            Log.e("focusRequester", "SearchResultsErrorMessageComponent", e)
        }
    }
    // Headline style: on tablets it uses sp_24 with a 32.sp line height, on phones sp_16 with
    // sp_24.
    val costcoTextStyle = if (isTablet()) TextStyle(
        color = PalletColor.gray20,
        fontSize = sp_24,
        fontWeight = PalletFontWeight.bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 32.sp
    ) else TextStyle(
        color = PalletColor.gray20,
        fontSize = sp_16,
        fontWeight = PalletFontWeight.bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = sp_24
    )
    // Supporting style: on tablets it uses sp_16 with sp_24, on phones sp_12 with sp_18.
    val costcoTextStyle2 = if (isTablet()) TextStyle(
        color = PalletColor.gray50,
        fontSize = sp_16,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = sp_24
    ) else TextStyle(
        color = PalletColor.gray50,
        fontSize = sp_12,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = sp_18
    )

    val primaryLabel: String
    val supportingLabel: String

    // The when has no else branch, so any code other than 2, 3 or 7 renders nothing at all.
    when (fusionModel.exitFusionCode) {
        2 -> {
            // A null corrected term becomes an empty string, so the label still ends with an empty
            // pair of quotes. A missing map key turns into the text "null" through toString.
            primaryLabel = appendSearchTerm(
                stringsMap["search_spelling_corrected_text"].toString(),
                fusionModel.searchSpellingCorrected ?: "",
                locale
            )
            supportingLabel = appendSearchTerm(
                stringsMap["search_spelling_corrected_supporting_text"].toString(),
                fusionModel.searchSpellingOriginal ?: "",
                locale
            )
            // The column announces both labels; the individual texts are hidden from accessibility
            Column(
                modifier = Modifier
                    .padding(horizontal = dp_16, vertical = dp_12)
                    .onGloballyPositionedCrashPrevention(
                        default = {
                            isVisible.value = false
                        },
                        codeBlock = { coordinates ->
                            isVisible.value = isViewVisible(context, coordinates)
                        }
                    )
                    .semantics(mergeDescendants = false) {
                        // Both labels are joined with a single space into one announcement, for
                        // example "A B" for labels A and B.
                        contentDescription =
                            "$primaryLabel $supportingLabel"
                    }
                    .focusRequester(focusRequester)
                    .focusable(true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = primaryLabel,
                    modifier = Modifier.semantics(
                        mergeDescendants = false
                    ) {
                        invisibleToUser()
                    },
                    style = costcoTextStyle,
                )
                Text(
                    text = supportingLabel,
                    modifier = Modifier.semantics(
                        mergeDescendants = false
                    ) {
                        invisibleToUser()
                    },
                    style = costcoTextStyle2
                )
            }
        }
        // Gets no semantics, focus requester or visibility tracking, so the two texts are read one
        // by one and nothing takes focus automatically.
        3, 7 -> {
            primaryLabel = stringsMap["loosed_error_results_text"].toString()
            supportingLabel = stringsMap["loosed_error_results_supporting_text"].toString()
            Column(
                modifier = Modifier.padding(horizontal = dp_16, vertical = dp_12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = primaryLabel,
                    style = costcoTextStyle,
                )
                Text(
                    text = supportingLabel,
                    style = costcoTextStyle2
                )
            }
        }
    }
}

// Canadian French quotes the term with guillemets
private fun appendSearchTerm(
    label: String,
    term: String,
    locale: Locale
): String = if (locale == Locale.CANADA_FRENCH) "$label\u00ab $term \u00bb." else "$label\"$term\""
