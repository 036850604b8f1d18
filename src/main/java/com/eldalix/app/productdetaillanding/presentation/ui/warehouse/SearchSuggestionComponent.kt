/*
 * Renders the list of address suggestions for the warehouse search. The view model's suggestion
 * list is collected as Compose state, an optional heading is shown, and each Address gets one
 * tappable row followed by a divider. Tapping a row passes that Address to the caller's callback.
 * SearchSuggestionComponent owns the list and its screen-reader announcement, while
 * SearchSuggestionRow draws one entry and supplies its spoken label. The view model is read both
 * for the suggestion list and for the flag that controls the heading.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import android.location.Address

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle

import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_21
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_24

import kotlinx.coroutines.delay

@Composable
fun SearchSuggestionComponent(
    viewModel: WarehouseIOHViewModel,
    onSearchSuggestionClick: (Address) -> Unit
) {
    // collectAsState with no initial value reads a StateFlow, so every emitted list recomposes
    // this function with the new suggestions.
    val searchSuggestions by viewModel.searchSuggestionList.collectAsState()

    val suggestionCount = searchSuggestions.size
    // The key is remembered per list instance, but its text holds only the count. A new list of
    // the same size therefore yields an equal key and does not restart the effect below, while a
    // change from 3 to 5 items does.
    val key = remember(searchSuggestions) { "SearchSuggestion_$suggestionCount" }
    var announcementText by remember { mutableStateOf("") }
    // The effect restarts whenever the key changes, which cancels any pending wait. After 1500 ms
    // the text becomes, for example, "5 Suggested Searches Available" for five items. Until the
    // first run finishes, the text stays empty.
    LaunchedEffect(key) {
        delay(1500)
        announcementText = "${searchSuggestions.size} Suggested Searches Available"
    }
    // The outer column carries the announcement as an assertive live region, so the new text is
    // spoken when it changes. The column also marks itself as focused.
    Column(
        modifier = Modifier.background(PalletColor.white).semantics {
            this.contentDescription = announcementText
            this.liveRegion = LiveRegionMode.Assertive
            this.focused = true
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is drawn only while the view model's flag is true. The list below is drawn
        // either way.
        if (viewModel.clearSearchVisibilityState) {
            // With A11 Role heading
            Box(
                modifier = Modifier.background(PalletColor.gray90),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = R.string.Search_SuggestionTitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() }
                        .padding(horizontal = dp_16, vertical = dp_8),
                    color = PalletColor.gray20,
                    fontSize = sp_14,
                    fontStyle = FontStyle.Normal,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_20,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each suggestion gets a row and a divider, so a divider also follows the last item.
            // An empty list draws no rows, though the heading may still show.
            LazyColumn(
                modifier = Modifier.padding(dp_0, vertical = dp_0),
                contentPadding = PaddingValues(vertical = dp_8, horizontal = dp_16),
                verticalArrangement = Arrangement.spacedBy(dp_3)
            ) {
                items(items = searchSuggestions) { searchSuggestion ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSearchSuggestionClick(searchSuggestion) },
                        horizontalArrangement = Arrangement.spacedBy(dp_16),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SearchSuggestionRow(
                            address = searchSuggestion,
                            viewModel = viewModel,
                            onSearchSuggestionClick
                        )
                    }
                    Divider(
                        modifier = Modifier.padding(dp_0, vertical = dp_4),
                        color = PalletColor.gray90
                    )
                }
            }
        }
    }
}

// region SearchSuggestionRow
@Composable
fun SearchSuggestionRow(
    address: Address,
    viewModel: WarehouseIOHViewModel,
    onSearchSuggestionClick: (Address) -> Unit
) {
    // The spoken label comes from the formatted address set on this row, together with a button
    // role, rather than from the Text inside it.
    Row(
        modifier = Modifier
            .padding(dp_5)
            .semantics {
                contentDescription = WarehouseAddressFormatter.formatAddress(address)
                role = Role.Button
            }
            .clickable {
                // The callback receives this row's own Address. The outer Row reports the same
                // selection for taps outside this padded row.
                onSearchSuggestionClick(address)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This Text is hidden from accessibility so that the formatted address, already set as the
        // row's description, is not read twice.
        Text(
            text = WarehouseAddressFormatter.formatAddress(address),
            modifier = Modifier.semantics { invisibleToUser() },
            fontSize = sp_14,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_24,
            color = PalletColor.gray20,
            style = MaterialTheme.typography.bodyMedium
        )
        // The weighted spacer takes up the remaining width, which pushes the arrow image to the
        // row's end while the text stays at the start.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.ic_select_arrow),
            contentDescription = LocalContext.current.getString(R.string.search),
            modifier = Modifier.padding(
                start = dp_0,
                top = dp_0,
                end = dp_21,
                bottom = dp_0
            )
        )
    }
}
// endregion
