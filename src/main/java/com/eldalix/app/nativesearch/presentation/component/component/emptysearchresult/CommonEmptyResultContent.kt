/*
 * Renders the empty-search-result message as a top-aligned column: a heading title, a retry hint,
 * a suggestions label, a three-item bullet list with list semantics, and a warehouse-location
 * block. Every visible string is looked up by key in stringsMap. The title's on-screen visibility
 * is kept in local state from its layout callback, and a launched effect moves accessibility focus
 * to the title once it is visible. The click callback is passed straight through to
 * WarehouseInfoAnnotatedText.
 */
package com.eldalix.app.nativesearch.presentation.component.component.emptysearchresult

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_10
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

import kotlinx.coroutines.delay

/**
 * Each key is read with toString(), so a key missing from stringsMap renders as the text "null"
 * rather than throwing.
 */
@Composable
fun CommonEmptyResultContent(
    modifier: Modifier = Modifier,
    onClickWarehouseLocation: () -> Unit,
    stringsMap: Map<String, String>,
) {
    val context = LocalContext.current
    // Starts false, so no focus request happens until the title's layout callback reports it on
    // screen.
    val isVisible = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // The effect restarts on every change of isVisible; a switch back to false cancels a pending
    // delay, so focus is requested only if the title stays visible for the whole 500 ms.
    LaunchedEffect(isVisible.value) {
        if (isVisible.value) {
            /* Wait briefly before moving focus to the title */
            delay(500)
            // This works only because focusRequester is attached to the title's modifier below;
            // focusable() makes that node able to take focus.
            focusRequester.requestFocus()
        }
    }

    // The title is the node that receives focus, so it is built separately from the other strings.
    val notAMatchTitle = stringsMap["not_a_match"].toString()
    Column(
        modifier =
            modifier
                .padding(horizontal = dp_16, vertical = dp_24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // On each layout, isVisible is recomputed from the title's coordinates with isViewVisible,
        // and the default branch clears it. The focusRequester is placed before focusable so the
        // request targets this focusable node.
        Text(
            text = notAMatchTitle,
            modifier =
                Modifier
                    .semantics {
                        // Marks the title as a heading for screen readers, which lets users jump
                        // straight to it.
                        heading()
                    }
                    .onGloballyPositionedCrashPrevention(
                        default = { isVisible.value = false },
                        codeBlock = { coordinates ->
                            isVisible.value = isViewVisible(context, coordinates)
                        },
                    )
                    .focusRequester(focusRequester)
                    .focusable(),
            style = TextStyle(
                lineHeight = 31.2.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.bold,
                fontSize = sp_24,
                color = PalletColor.gray20,
            ),
        )
        // Each section is separated by a fixed 24dp gap; the suggestions label and its list have
        // no gap between them.
        Spacer(modifier = Modifier.height(dp_24))
        Text(
            text = stringsMap["try_another_search"].toString(),
            style = TextStyle(
                lineHeight = 23.4.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.regular,
                fontSize = sp_18,
                color = PalletColor.gray20,
            ),
        )
        Spacer(modifier = Modifier.height(dp_24))
        Text(
            text = stringsMap["suggestions"].toString(),
            style = TextStyle(
                lineHeight = 23.8.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.regular,
                fontSize = sp_14,
                color = PalletColor.gray20,
            ),
        )
        // The start padding indents the whole bullet list 8dp relative to the labels above it.
        Box(
            modifier =
                Modifier
                    .padding(start = dp_8),
            contentAlignment = Alignment.TopStart,
        ) {
            // restLine indents only the wrapped lines of each item by 10sp, while the first line
            // stays at the item's start.
            val paragraphStyle =
                ParagraphStyle(
                    textIndent =
                    TextIndent(
                        restLine = sp_10,
                    ),
                )
            // The order of this list fixes the indices given to addListItemSemantics, so
            // typo_error is item 0 and different_keywords is item 2.
            val bullets = listOf(
                stringsMap["typo_error"].toString(),
                stringsMap["try_more_general"].toString(),
                stringsMap["different_keywords"].toString(),
            )
            // The list node reports bullets.size, which is 3, as its item count.
            Column(
                modifier = Modifier.addListSemantics(bullets.size),
                verticalArrangement = Arrangement.Top,
            ) {
                // index runs from 0 to 2 and gives each row its position inside the list announced
                // above.
                bullets.forEachIndexed { index, bullet ->
                    Row(
                        modifier = Modifier.addListItemSemantics(index),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Center alignment with Trim.None keeps the full 23.8sp line box on the
                        // first and last lines as well, so single-line and wrapped items get the
                        // same vertical spacing.
                        Text(
                            text =
                                buildAnnotatedString {
                                    withStyle(paragraphStyle) {
                                        append(bullet)
                                    }
                                },
                            style = TextStyle(
                                fontSize = sp_14,
                                lineHeight = 23.8.sp,
                                color = PalletColor.gray20,
                                lineHeightStyle =
                                LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.None,
                                ),
                            ),
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(dp_24))
        // Receives the same stringsMap and click callback and draws the warehouse block below the
        // final 24dp gap.
        WarehouseInfoAnnotatedText(onClickWarehouseLocation, stringsMap)
    }
}
