/*
 * Draws a headed list of search terms, shown either as recent searches or as suggestions, capped
 * at five recents or four suggestions. A grey header with headerName comes before the first row.
 * Each row has a remove icon (recents only), a clickable label and an insert-arrow icon. Tapping a
 * label writes the term into the shared searchString state and calls onSearchNavigation. Tapping
 * the arrow only writes the term and fires the copy and selection callbacks. Suggestions bold the
 * first case-insensitive match of the current search text.
 */
package com.eldalix.app.topbar.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.topbar.R
import com.eldalix.app.ui.theme.dp_16

/**
 * Upper bound on recent rows shown; it also drives the divider rule below.
 */
private const val maxNoOfRecents = 5
/**
 * Upper bound on suggestion rows shown; the divider rule uses one less than this.
 */
private const val maxNoOfSuggestions = 4
/**
 * searchString is state shared with the caller's search field, so writes here change the field's
 * text. The isRecent flag picks the row cap, the remove icon and the bold-match styling.
 */
@Composable
fun RecentSearchOrSuggestionInfo(
    searchHistoryOrSuggestionsList: List<String>,
    onRemoveSearchTerm: (String) -> Unit = {},
    isRecent: Boolean,
    headerName: String,
    searchString: MutableState<String>,
    onSearchTermSelected: () -> Unit = {},
    onSearchTermCopiedToField: () -> Unit,
    onSearchNavigation: (String) -> Unit
) {
    // Captured once so the click-label descriptions can be formatted with each term.
    val context = LocalContext.current
    // An empty list renders nothing at all, including no header.
    if(searchHistoryOrSuggestionsList.isNotEmpty()){
        // take returns the whole list when it is shorter than the cap. For example, seven recents
        // give five rows and two suggestions give two.
        val filteredRecent = searchHistoryOrSuggestionsList.take(if(isRecent) maxNoOfRecents else maxNoOfSuggestions)
        filteredRecent.forEachIndexed { index, term ->
            if (index == 0) {
                // The header is emitted only on the first pass of the loop, so it appears once
                // above the rows.
                Box(
                    modifier = Modifier
                        .background(PalletColor.gray90),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Marking the header as a heading lets screen-reader users jump between
                    // sections.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .semantics { heading() },
                        text = headerName,
                        fontWeight = PalletFontWeight.bold,
                        fontSize = 14.sp,
                        lineHeight = 22.sp
                    )
                }

            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only recent terms can be removed, so suggestions skip this icon and get bold
                // matching instead.
                if (isRecent) {
                    // The icon cannot take keyboard focus, but it is still announced as a button
                    // whose description names the term.
                    Icon(
                        modifier = Modifier
                            .size(18.dp)
                            .align(Alignment.CenterVertically)
                            .semantics {
                            role = Role.Button
                            contentDescription = context.getString(R.string.remove_label_from_history,term)
                        }
                            .focusProperties { canFocus = false }
                            .clickable { onRemoveSearchTerm(term) },
                        imageVector = ImageVector.vectorResource(R.drawable.header_close),
                        contentDescription = null,
                        tint = colorResource(R.color.gray),
                    )
                    // weight(1F) gives the label all leftover width, which pushes the arrow icon
                    // to the row's end.
                    val labelModifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1F)
                        .clickable {
                            // The field text is set to the term before navigation is triggered
                            // with that same term.
                            searchString.value = term
                            onSearchNavigation(term)
                        }
                        .clearAndSetSemantics {
                            // clearAndSetSemantics replaces the inner Text's semantics, so the row
                            // reads as one button named by the term.
                            this.contentDescription = term
                            this.role = Role.Button
                        }
                    Box(
                        modifier = labelModifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 8.dp),
                            text = term,
                            fontSize = 14.sp,
                            lineHeight = 22.sp
                        )
                    }
                } else {
                    // For the term "Blue Shoes" and the search text "shoe", startIndex is 5. The
                    // code appends "Blue ", then a bold "Shoe", then "s". The bold part keeps the
                    // term's own casing because it is cut from the term.
                    val annotatedString = buildAnnotatedString {
                        val startIndex =
                            term.indexOf(searchString.value, ignoreCase = true)
                        /* bold the part of the term that matches the search text */
                        if (startIndex != -1) {
                            append(term.substring(0, startIndex))
                            // The theme's bodyLarge style is turned into a span style with only
                            // the weight changed to bold.
                            val commonStyle = MaterialTheme.typography.bodyLarge
                            withStyle(
                                style = commonStyle.toSpanStyle()
                                    .copy(fontWeight = PalletFontWeight.bold)
                            ) {
                                append(
                                    term.substring(
                                        startIndex,
                                        startIndex + searchString.value.length
                                    )
                                )
                            }
                            // Whatever follows the matched part is appended in the plain style.
                            append(
                                term.substring(startIndex + searchString.value.length)
                            )
                        } else { /* no match*/
                            // A term that does not contain the search text is shown unstyled.
                            append(term)
                        }

                    }

                    // Label taps on suggestions behave the same as on recents: set the field text,
                    // then navigate.
                    val textModifier = Modifier
                        .weight(1F)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            searchString.value = term
                            onSearchNavigation(term)
                        }
                        .clearAndSetSemantics {
                            this.contentDescription = term
                            this.role = Role.Button
                        }

                    Box(
                        modifier = textModifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = annotatedString,
                            modifier = Modifier.padding(end = 8.dp),
                            fontSize = 14.sp,
                            lineHeight = 22.sp
                        )
                    }
                }

                // The arrow is shown for both recents and suggestions and, like the remove icon,
                // cannot take focus.
                val iconModifier = Modifier
                    .size(10.dp)
                    .align(Alignment.CenterVertically)
                    .semantics {
                        role = Role.Button
                        contentDescription = context.getString(R.string.copy_label_to_search_field,term)
                    }
                    .focusProperties { canFocus = false }
                    .clickable {
                        // Unlike a label tap, this copies the term into the field without
                        // navigating. onSearchTermCopiedToField runs only for terms longer than
                        // one character, while onSearchTermSelected always runs.
                        searchString.value = term
                        if (term.length > 1)
                            onSearchTermCopiedToField()
                        onSearchTermSelected()
                    }
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.arrow_insert),
                    contentDescription = null,
                    modifier = iconModifier,
                    tint = colorResource(R.color.gray)
                )
            }
            // For recents, indices never pass 4 after take, so every recent row gets a divider.
            // For suggestions, only indices 0 to 2 qualify. Four suggestions get three dividers,
            // with none after the last; two suggestions get a divider after each.
            if ((isRecent && (index < maxNoOfRecents)) ||
                (!isRecent && (index < (maxNoOfSuggestions - 1)))
            ) {
                // A 2dp-high light grey rule, inset 16dp on both sides.
                HorizontalDivider(
                    modifier = Modifier
                        .height(2.dp)
                        .padding(horizontal = dp_16),
                    color = Color.LightGray
                )
            }

        }
    }
}
