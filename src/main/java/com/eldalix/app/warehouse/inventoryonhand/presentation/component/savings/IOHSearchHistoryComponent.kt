/*
 * Renders a list of saved search queries under a grey heading bar, where each row reports one of
 * three actions back to the caller through callbacks: remove the entry by id, insert its query, or
 * run its query. IOHSearchHistoryComponent draws the heading and a LazyColumn, and passes each
 * entry and the callbacks to SearchHistoryItem, which draws one row and a divider. Neither
 * composable holds list state, so a cleared row disappears only when the caller supplies an
 * updated list. A FocusRequester shared by the heading and the clear callback moves focus back to
 * the heading when the only entry is cleared.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.storage.database.entity.IOHSearchHistory
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.gray900

/**
 * A null list shows only the heading; an empty list shows the heading above an empty LazyColumn.
 */
@Composable
fun IOHSearchHistoryComponent(
    list: List<IOHSearchHistory>?,
    onClearClick: (id: Int) -> Unit,
    onInsertClick: (query: String) -> Unit,
    onPerformSearchAction: (query: String) -> Unit,
) {
    // remember keeps the same requester across recompositions, so the one attached to the heading
    // is the one the clear callback later asks for focus.
    val focusRequester = remember { FocusRequester() }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(gray300),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // focusRequester followed by focusTarget makes this plain Text focusable, which
                // lets requestFocus land on it.
                Text(
                    text = stringResource(R.string.recent_searches),
                    modifier = Modifier.focusRequester(focusRequester).focusTarget().semantics {
                        contentDescription = "Recent Searches, Heading Level 2"
                    },
                    style = TextStyle(
                        color = gray900,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        lineHeight = 20.sp,
                    )
                )
            }
        }
        // run makes the non-null list the receiver, so this@run inside the callbacks refers to the
        // list from this composition.
        list?.run {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // No key is given, so rows are identified by their position in the list.
                items(this@run) { item ->
                    SearchHistoryItem(
                        searchItem = item,
                        onClearClick = {
                            onClearClick(it)
                            // Return focus to the heading once the last entry is removed
                            if (this@run.size == 1) {
                                // The size is read from the list captured at composition, before
                                // the caller removes anything, so a size of 1 means the entry just
                                // cleared was the only one. With two entries, clearing one leaves
                                // focus where it was.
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
}

/**
 * Emits the Row and the divider as siblings, so within a lazy item both belong to that item, and
 * the 8dp list spacing falls between items rather than between a row and its divider.
 */
@Composable
fun SearchHistoryItem(
    searchItem: IOHSearchHistory,
    onClearClick: (id: Int) -> Unit,
    onInsertClick: (query: String) -> Unit,
    onPerformSearchAction: (query: String) -> Unit,
) {
    Row(
        modifier = Modifier.wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // The 24dp clear icon passes the entry's id, not its query, so the caller removes the
        // entry by id.
        Image(
            painter = painterResource(R.drawable.ic_clear_warehouse_search),
            contentDescription = "Remove ${searchItem.searchQuery} from history",
            modifier = Modifier.size(size = 24.dp).clickable {
                onClearClick(searchItem.id)
            },
            contentScale = ContentScale.None,
        )
        // weight(1f) gives the query text all width left over by the two icons, which keeps the
        // arrow at the row's end; tapping the text runs the search.
        Text(
            text = searchItem.searchQuery,
            modifier = Modifier.weight(1f)
                .align(Alignment.CenterVertically)
                .semantics {
                    contentDescription = "${searchItem.searchQuery} ,Button"
                }
                .clickable {
                    onPerformSearchAction(searchItem.searchQuery)
                },
            style = TextStyle(
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                lineHeight = 24.sp,
            )
        )
        // The arrow passes the query to onInsertClick rather than to onPerformSearchAction.
        Image(
            painter = painterResource(R.drawable.ic_select_arrow),
            contentDescription = "Copy ${searchItem.searchQuery} to search field",
            modifier = Modifier.size(size = 20.dp).clickable {
                onInsertClick(searchItem.searchQuery)
            },
            contentScale = ContentScale.None,
        )
    }
    // A full-width 1dp divider in the heading's grey closes each row.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = gray300
    )
}
