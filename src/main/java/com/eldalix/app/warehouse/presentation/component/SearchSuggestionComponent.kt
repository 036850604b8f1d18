/*
 * Shows address suggestions from the view model as a tappable list, with an optional bold title
 * above them, and hands the tapped Address back through a callback. SearchSuggestionComponent
 * collects the suggestion list as Compose state and lays out one row and divider per entry in a
 * lazy column. SearchSuggestionRow draws each entry's formatted text and arrow icon. A UI trace is
 * started during the first composition and stopped by a one-time effect once that composition is
 * applied.
 */
package com.eldalix.app.warehouse.presentation.component

import android.location.Address
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.Gray300
import com.eldalix.app.warehouse.presentation.theme.Gray900
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant

/**
 * Unless a factory is passed, a new FeatureFlagFontsFactory is built from the view model's
 * new-font flag on each call, and it supplies the title's font family.
 */
@Composable
fun SearchSuggestionComponent(
    viewModel: WarehouseMapViewModel,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
    onSearchSuggestionClick: (Address) -> Unit
) {
    // collectAsState with no initial value reads a StateFlow, so each new list the view model
    // emits recomposes the lazy column with the new entries.
    val searchSuggestionList: List<Address> by viewModel.getSearchSuggestionList().collectAsState()

    // UI trace: started once on first composition, stopped when the effect runs
    var isTraceStarted by remember { mutableStateOf(false) }
    // The transaction id is a plain local, not remembered, so it holds a value only during the
    // composition that starts the trace and is null on every later recomposition.
    var transactionId: String? = null
    // isTraceStarted is remembered, so startUiTrace runs once for each time this component enters
    // composition, not on every recomposition.
    if (!isTraceStarted) {
        isTraceStarted = true
        transactionId = viewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SEARCH_SCREEN)
    }

    // Keyed on Unit, the effect launches once, capturing the id from the first composition; the
    // null check skips stopUiTrace if no trace was started.
    LaunchedEffect(Unit) {
        transactionId?.let { viewModel.stopUiTrace(it) }
    }

    Column(
        modifier = Modifier
            .background(Color.White)
    ) {

        // The title appears only while the view model's clearSearchVisibilityState is true;
        // otherwise the list starts directly at the top.
        if(viewModel.clearSearchVisibilityState) {
            Text(
                text = LocalContext.current.getString(R.string.Search_SuggestionTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                color = Gray900,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontFamily = factory.helvetica.bold,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The inner column fills the remaining space, giving the lazy column a bounded area to
        // scroll in.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .fillMaxHeight()
        ) {

            LazyColumn(

                modifier = Modifier.padding(
                    horizontal = 0.dp,
                    vertical = 0.dp
                ),
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                // Each address yields a clickable row followed by a divider, so an empty list
                // renders no rows.
                items(searchSuggestionList) { address ->

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                onSearchSuggestionClick(address)
                            },
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The inner row receives the same callback and attaches its own clickable,
                        // so taps on the text and arrow also report the address.
                        SearchSuggestionRow(address,viewModel,onSearchSuggestionClick)
                    }

                    Divider(
                        modifier = Modifier
                            .padding(
                                horizontal = 0.dp,
                                vertical = 4.dp
                            ), color = Gray300
                    )
                }
            }
        }
    }

}



/**
 * Lays out one suggestion as the formatted address text, a flexible gap and a trailing arrow icon;
 * a tap reports the address to the callback.
 */
@Composable
fun SearchSuggestionRow(
    address: Address,
    viewModel: WarehouseMapViewModel,
    onSearchSuggestionClick: (Address) -> Unit,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(viewModel.isNewFontEnabled())
){
    // The two padding(5.dp) calls stack to a 10dp inset, and because they come before clickable,
    // that outer margin is not part of the tap area.
    Row(
        modifier = Modifier
            .padding(5.dp)
            .padding(5.dp)
            .clickable {
                onSearchSuggestionClick(address)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = WarehouseAddressFormatter.formatAddress(address),
            modifier = Modifier.semantics {
                // Marking the address as a heading lets screen-reader users jump from one
                // suggestion to the next.
                heading()
            },
            color = Gray900,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = factory.helvetica.regular,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyMedium,

            )

        // A weight of 1f takes up all leftover width in the row, which pushes the arrow icon to
        // the far end.
        Spacer(Modifier.weight(1f))

        // The arrow's content description comes from a string resource, so screen readers announce
        // it, and the 21dp end padding keeps it clear of the row's edge.
        Image(
            painter = painterResource(id = R.drawable.ic_select_arrow),
            contentDescription = LocalContext.current.getString(R.string.Warehouse_Content_Description_Search_Next),
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 21.dp,
                    bottom = 0.dp
                )
        )

    }
}
