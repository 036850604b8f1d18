/*
 * Renders the empty-search-result message as a column of texts taken from stringsMap: a heading, a
 * retry prompt, a suggestions label, a three-item tip list, and the warehouse info text. The
 * heading reports its on-screen visibility into local state. A launched effect keyed on that state
 * moves focus to the heading once it has stayed visible for half a second.
 */
package com.eldalix.app.productlisting.presentation.component.component.emptysearchresult

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.addListItemSemantics
import com.eldalix.app.sdui.util.addListSemantics
import com.eldalix.app.sdui.util.isViewVisible
import com.eldalix.app.ui.theme.sp_10
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.delay

/**
 * Composable function that displays the content when a search has empty results.
 * 
 * @param modifier Modifier to apply to the main container
 * @param onClickWarehouseLocation Callback when warehouse location link is clicked
 * @param stringsMap Map of localized strings
 */
@Composable
fun CommonEmptyResultContent(
    modifier: Modifier = Modifier,
    onClickWarehouseLocation: () -> Unit,
    stringsMap: Map<String, String>
) {
    // The context is used only to let isViewVisible judge the heading's coordinates.
    val context = LocalContext.current
    // Starts false, so no focus request happens until a layout pass reports the heading as
    // visible.
    var isVisible by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // A missing key gives a null value, and Kotlin's nullable toString turns it into the literal
    // text "null" instead of throwing. The same holds for every lookup below.
    val firstLine = stringsMap["not_a_match"].toString()
    val paragraphStyle = ParagraphStyle()
    // The order here is both the display order and the list-item index given to accessibility, so
    // "typo_error" is item 0 and "different_keywords" is item 2.
    val paragraphList = listOf(
        stringsMap["typo_error"].toString(),
        stringsMap["try_more_general"].toString(),
        stringsMap["different_keywords"].toString()
    )
    // All three tip items share this style. LineHeightStyle centers the glyphs within each 23.8sp
    // line, and Trim.None keeps the extra spacing above the first line and below the last line as
    // well.
    val paragraphTextStyle = TextStyle(
        color = PalletColor.gray20,
        fontSize = sp_14,
        lineHeight = 23.8.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    )

    // Move accessibility focus to the heading shortly after it becomes visible
    LaunchedEffect(isVisible) {
        // The effect is keyed on isVisible, so a change back to false within the 500 ms cancels
        // this coroutine before requestFocus runs. Focus therefore moves only if the heading stays
        // visible through the whole delay.
        if (isVisible) {
            delay(500)
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = modifier
            .padding(horizontal = dp_16, vertical = dp_24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading semantics let screen readers treat this text as a section heading.
        // focusRequester must come before focusable in the chain so that requestFocus finds a
        // focus target. One positioning callback clears isVisible, and the other recomputes it
        // from the heading's coordinates.
        Text(
            modifier = Modifier
                    .semantics {
                        heading()
                    }.onGloballyPositionedCrashPrevention(
                {
                    isVisible = false
                },
                { coordinates ->
                    isVisible = isViewVisible(context, coordinates)
                },
            )
                .focusRequester(focusRequester)
                .focusable(enabled = true),
            text = firstLine,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = sp_24,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 31.2.sp
            )
        )
        Spacer(modifier = Modifier.height(dp_24))
        Text(
            text = stringsMap["try_another_search"].toString(),
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = sp_18,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 23.4.sp
            )
        )
        Spacer(modifier = Modifier.height(dp_24))
        Text(
            text = stringsMap["suggestions"].toString(),
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 23.8.sp
            )
        )
        // The dp_8 start padding offsets the tip list from the texts above it.
        Box(modifier = Modifier.padding(start = dp_8), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.addListSemantics(paragraphList.size),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // addListItemSemantics receives the zero-based index, while addListSemantics above
                // receives the count, which is three here.
                for ((index, text) in paragraphList.withIndex()) {
                    Row(
                        modifier = Modifier.addListItemSemantics(index),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                // The indent applies only to wrapped lines (restLine). A tip that
                                // wraps has its second and later lines shifted by sp_10, while its
                                // first line starts flush.
                                withStyle(
                                    style = paragraphStyle.copy(
                                        textIndent = TextIndent(restLine = sp_10)
                                    ),
                                ) {
                                    append(text)
                                }
                            },
                            style = paragraphTextStyle
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(dp_24))

        // This text receives the same stringsMap and the click callback unchanged, so it decides
        // what triggers onClickWarehouseLocation.
        WarehouseInfoAnnotatedText(
            onClickWarehouseLocation,
            stringsMap
        )
    }
}
