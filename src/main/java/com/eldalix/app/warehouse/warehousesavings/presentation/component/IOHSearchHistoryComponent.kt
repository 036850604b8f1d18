/*
 * Shows a recent-searches panel: a gray heading band, then a lazy list of stored search history
 * entries. Each entry row offers three actions: remove it, run it as a search, or copy its text
 * into the search field. The outer composable owns a focus requester attached to the heading. It
 * wraps the caller's clear callback so that removing the final entry sends focus back to that
 * heading. Rows pass only the entry's id or query string upward, so the caller must supply an
 * updated list for any change to appear.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.database.entity.IOHSearchHistory
import com.eldalix.app.warehouse.R

/**
 * A null list shows only the heading, and an empty list shows the heading above an empty
 * LazyColumn. The heading Column and the LazyColumn are emitted as siblings, so the parent layout
 * decides how they stack.
 */
@Composable
internal fun IOHSearchHistoryComponent(
    list: List<IOHSearchHistory>?,
    onClearClick: (Int) -> Unit,
    onInsertClick: (String) -> Unit,
    onPerformSearchAction: (String) -> Unit,
) {

    // Remembering the requester keeps one instance across recompositions, so the clear lambdas and
    // the heading modifier refer to the same object.
    val focusRequester = remember { FocusRequester() }
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(PalletColor.gray90),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The heading is given a focus target so that requestFocus has somewhere to land,
                // even though the text itself is not clickable.
                Text(
                    text = stringResource(R.string.recent_searches),
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusTarget()
                        .semantics {
                            // Screen readers announce this literal instead of the resource text.
                            contentDescription = "Recent Searches, Heading Level 2"
                        },
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 20.sp,
                    ),
                )
            }
        }

    }


    // With no list, nothing is drawn below the heading.
    if (list != null) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(list) { item ->
                SearchHistoryItem(
                    searchItem = item,
                    onClearClick = { id ->
                        onClearClick(id)
                        // When the last entry is removed, move focus back to the heading
                        if (list.size == 1) {
                            // The list size is read from the list captured in this composition, so
                            // the check still sees one entry after onClearClick runs. For example,
                            // with a single entry left, clearing it calls the caller first and
                            // then moves focus to the heading.
                            focusRequester.requestFocus()
                        }
                    },
                    onInsertClick = onInsertClick,
                    onPerformSearchAction = onPerformSearchAction,
                )
            }
        }
    }
}


/**
 * Draws one history row followed by a divider; both are emitted together into the enclosing list
 * item.
 */
@Composable
internal fun SearchHistoryItem(
    searchItem: IOHSearchHistory,
    onClearClick: (Int) -> Unit,
    onInsertClick: (String) -> Unit,
    onPerformSearchAction: (String) -> Unit,
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier.wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Start),
        verticalAlignment = Alignment.Top,
    ) {
        // The clear icon reports the entry's id rather than its query, so the caller finds the
        // record by id.
        Image(
            painter = painterResource(R.drawable.ic_clear_warehouse_search),
            contentDescription = "Remove ${searchItem.searchQuery} from history",
            modifier = Modifier
                .size(24.dp)
                .clickable { onClearClick(searchItem.id) },
            contentScale = ContentScale.None
        )


        // Weight 1 lets the query take all width left between the fixed 24dp and 20dp icons and
        // the 8dp gaps.
        Text(
            searchItem.searchQuery,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .semantics {
                    contentDescription = "${searchItem.searchQuery} ,Button"
                }
                .clickable {
                    // The search fires first; then the keyboard is hidden, when a controller
                    // exists, and focus is cleared so the search field gives up input.
                    onPerformSearchAction(searchItem.searchQuery)
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp,
            ),
        )
        // The copy arrow only forwards the query and leaves the keyboard and focus unchanged, so
        // the user can keep editing.
        Image(painter = painterResource(R.drawable.ic_select_arrow),
            contentDescription = "Copy ${searchItem.searchQuery} to search field",
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    onInsertClick(searchItem.searchQuery)
                },
            contentScale = ContentScale.None
        )
    }
    // Each row ends with a full-width divider in the heading band's gray.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = PalletColor.gray90,
    )
}
