/*
 * Renders a search-results notice for one of two outcomes chosen by fusionModel.exitFusionCode,
 * building a title line and a supporting line from localized templates plus the corrected and
 * original search terms. Each branch lays out a focusable Column whose position reports drive a
 * visibility flag, and a LaunchedEffect keyed on that flag moves focus onto the Column once it is
 * on screen. The Column carries the spoken text for both lines while the two Text children are
 * hidden from accessibility, so a screen reader announces the notice once as a whole.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.eldalix.app.navheader.presentation.theme.gray900
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.util.isTablet
import com.eldalix.app.sdui.presentation.model.categorylanding.FusionModel
import com.eldalix.app.sdui.util.isViewVisible
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.LightGray
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * The opt-in is needed because invisibleToUser is an experimental Compose UI semantics API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchResultsErrorMessageComponent(fusionModel: FusionModel, stringsMap: Map<String, String>, locale: Locale) {
    // Context is captured here because isViewVisible is called later from the layout callback,
    // outside composable scope.
    val context: Context = LocalContext.current
    // Each of the two branches has its own visibility flag and focus requester, so code 2 drives
    // isVisible with focusRequester and code 3 drives isErrorMessageVisible with
    // errorMessageFocusRequester.
    val isVisible = remember { mutableStateOf(false) }
    val isErrorMessageVisible = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val errorMessageFocusRequester = remember { FocusRequester() }
    // Move accessibility focus to the message shortly after it becomes visible on screen.
    LaunchedEffect(isVisible.value) {
        if (isVisible.value) {
            delay(500L)
            focusRequester.requestFocus()
        }
    }
    // Because the effect is keyed on the flag, a change back to false before the 500 ms delay ends
    // cancels the pending coroutine, so focus is only requested while the message is still
    // reported visible.
    LaunchedEffect(isErrorMessageVisible.value) {
        if (isErrorMessageVisible.value) {
            delay(500L)
            errorMessageFocusRequester.requestFocus()
        }
    }
    // Base phone style for the title line, bold (weight 700); each phone Text adds its size and
    // line height through copy.
    val textStyle = TextStyle(
        color = gray900,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
    )
    // Base phone style for the supporting line at normal weight (400) in the lighter gray.
    val textStyle1 = TextStyle(
        color = LightGray,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
    )
    // Only codes 2 and 3 produce output; any other code composes nothing, and neither
    // LaunchedEffect ever requests focus.
    when (fusionModel.exitFusionCode) {
        2 -> {
            // A null corrected term becomes an empty string, so the title still ends with an empty
            // pair of quotes or guillemets.
            val title = appendSearchTerm(
                headerString = stringsMap["search_spelling_corrected_text"].toString(),
                searchTerm = fusionModel.searchSpellingCorrected.orEmpty(),
                locale = locale,
            )
            // For a non-Canada-French locale and an original term of shoes, the template is
            // followed directly by "shoes" in straight double quotes with no space added; for
            // Canada French the term sits in guillemets with inner spaces and a trailing period.
            val description = appendSearchTerm(
                headerString = stringsMap["search_spelling_corrected_supporting_text"].toString(),
                searchTerm = fusionModel.searchSpellingOriginal.orEmpty(),
                locale = locale,
            )

            // The modifier order matters: focusRequester is attached before focusable so
            // requestFocus targets this Column, and focusable is what lets the Column take focus
            // at all.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(horizontal = dp_16, vertical = dp_12)
                    .onGloballyPositioned { coordinates ->
                        isVisible.value = isViewVisible(context, coordinates)
                    }
                    .semantics(mergeDescendants = false) {
                        // Both lines are joined with a single space into one description so the
                        // whole notice is spoken as a single item.
                        contentDescription = "$title $description"
                    }
                    .focusRequester(focusRequester)
                    .focusable(),
            ) {
                // Tablets get a full style at 24 sp with 32 sp line height; phones use the base
                // title style at 16 sp with 24 sp line height.
                Text(
                    text = title,
                    style = if (isTablet()) TextStyle(
                        color = gray900,
                        fontSize = sp_24,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        lineHeight = 32.sp,
                    ) else textStyle.copy(
                        fontSize = sp_16,
                        lineHeight = sp_24,
                    ),
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // Hidden from accessibility so the text is not read a second time after
                        // the Column's combined description.
                        invisibleToUser()
                    },
                )

                // Tablets use 16 sp with 24 sp line height; phones use the base supporting style
                // at 12 sp with 18 sp line height.
                Text(
                    text = description,
                    style = if (isTablet()) TextStyle(
                        color = LightGray,
                        fontSize = sp_16,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        lineHeight = sp_24,
                    ) else textStyle1.copy(
                        fontSize = sp_12,
                        lineHeight = sp_18,
                    ),
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                )
            }
        }
        // Same layout as code 2 but with different string keys and its own visibility and focus
        // state.
        3 -> {
            // The title here also uses the corrected term, while the supporting line below uses
            // the original term.
            val desc = appendSearchTerm(
                headerString = stringsMap["loosed_error_results_text"].toString(),
                searchTerm = fusionModel.searchSpellingCorrected.orEmpty(),
                locale = locale,
            )
            val description = appendSearchTerm(
                headerString = stringsMap["loosed_error_results_supporting_text"].toString(),
                searchTerm = fusionModel.searchSpellingOriginal.orEmpty(),
                locale = locale,
            )
            // The layout callback writes isErrorMessageVisible, which restarts the second
            // LaunchedEffect whenever the reported visibility changes.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(horizontal = dp_16, vertical = dp_12)
                    .onGloballyPositioned { coordinates ->
                        isErrorMessageVisible.value = isViewVisible(context, coordinates)
                    }
                    .semantics(mergeDescendants = false) {
                        // Combined spoken text for this branch; the children below are hidden so
                        // only this description is read.
                        contentDescription = "$desc $description"
                    }
                    .focusRequester(errorMessageFocusRequester)
                    .focusable(),
            ) {
                // The sizes match the code 2 title: 24 sp with 32 sp line height on tablets, 16 sp
                // with 24 sp on phones.
                Text(
                    text = desc,
                    style = if (isTablet()) {
                        TextStyle(
                            color = gray900,
                            fontSize = sp_24,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            lineHeight = 32.sp,
                        )
                    } else {
                        textStyle.copy(
                            fontSize = sp_16,
                            lineHeight = sp_24,
                        )
                    },
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                )

                // The sizes match the code 2 supporting line: 16 sp with 24 sp line height on
                // tablets, 12 sp with 18 sp on phones.
                Text(
                    text = description,
                    style = if (isTablet()) {
                        TextStyle(
                            color = LightGray,
                            fontSize = sp_16,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            lineHeight = sp_24,
                        )
                    } else {
                        textStyle1.copy(
                            fontSize = sp_12,
                            lineHeight = sp_18,
                        )
                    },
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                )
            }
        }
    }
}

/**
 * Append the search term to header string with French locale check.
 *
 * @param headerString - header string.
 * @param searchTerm - search term.
 * @param locale - current locale.
 *
 * @return header string with search term.
 */
private fun appendSearchTerm(headerString: String, searchTerm: String, locale: Locale) =
    if (locale == Locale.CANADA_FRENCH) {
        "$headerString\u00ab $searchTerm \u00bb."
    } else {
        "$headerString\"$searchTerm\""
    }
