/*
 * Shows the address suggestions for the warehouse search screen, read from the view model's
 * searchSuggestionList flow, and passes a tapped Address to the caller's callback.
 * SearchSuggestionComponent lays out the screen: an optional bold title, then a lazy list where
 * every address becomes a clickable row followed by a divider. SearchSuggestionRow draws one entry
 * as the formatted address text plus a trailing arrow icon. The component also starts a UI trace
 * on the view model and stops it once after its first composition.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.location.Address
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant

@Composable
fun SearchSuggestionComponent(
    viewModel:WarehouseMapViewModel,
    onSearchSuggestionClick:(address:Address)->Unit
){

    // collectAsState makes this composable recompose whenever the flow emits a new list; the list
    // is read through .value inside the lazy list.
    val addressList = viewModel.searchSuggestionList.collectAsState()

    // Start the search screen UI trace once and stop it after the first composition
    var isStart by remember { mutableStateOf(false) }
    // This local is reset to null on every recomposition, so only the first composition ever holds
    // a real id.
    var transactionId: String? = null
    if (!isStart) {
        isStart = true
        transactionId = viewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SEARCH_SCREEN)
    }
    // Keyed on Unit, the effect launches only when the component enters composition, and its
    // lambda captures that first composition's transactionId. Later recompositions do not relaunch
    // it, so stopUiTrace runs at most once. If startUiTrace returned null, no stop call is made.
    // Leaving and re-entering composition resets isStart and starts a new trace.
    LaunchedEffect(Unit){
        transactionId?.let { viewModel.stopUiTrace(it) }
    }

    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title appears only while the view model's clearSearchVisibilityState is true; the
        // list below is drawn either way.
        if(viewModel.clearSearchVisibilityState) {
            Text(
                text = LocalContext.current.getString(R.string.Search_SuggestionTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = PalletColor.gray20,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // contentPadding insets the list contents by 16dp horizontally and 8dp vertically, and
            // the items are spaced 3dp apart.
            LazyColumn(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // Each address yields one row and one divider, so the last suggestion is also
                // followed by a divider.
                items(
                    addressList.value
                ) { address ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSearchSuggestionClick(address) },
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This row and the inner row both call onSearchSuggestionClick with the
                        // same address, so a tap anywhere in the entry selects it.
                        SearchSuggestionRow(
                            address,
                            viewModel,
                            onSearchSuggestionClick
                        )
                    }
                    // The 4dp vertical padding adds space above and below the line, on top of the
                    // list's 3dp item spacing.
                    Divider(
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                        color = PalletColor.gray90
                    )
                }
            }
        }
    }
}
/**
 * Draws one suggestion as a single horizontal line: the address text takes the free width and the
 * arrow icon sits at the end.
 */
@Composable
fun SearchSuggestionRow(
    address:Address,
    viewModel:WarehouseMapViewModel,
    onSearchSuggestionClick:(address:Address)->Unit
) {
    // The two paddings add up to a 10dp inset. Because clickable comes after them, taps in that
    // outer 10dp are handled by the enclosing row.
    Row(
        modifier = Modifier
            .padding(5.dp)
            .padding(5.dp)
            .clickable { onSearchSuggestionClick(address) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the arrow does not use, which pushes the arrow
        // to the end of the row. Long addresses wrap instead of squeezing the icon.
        Text(
            text = WarehouseAddressFormatter.formatAddress(address),
            modifier = Modifier
                .weight(1f)
                .semantics {
                    // Marking each address as a heading lets accessibility services step from one
                    // suggestion to the next by heading.
                    heading()
                },
            style = MaterialTheme.typography.bodyMedium,
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp
        )
        // The 21dp end padding keeps the arrow away from the row's right edge, and the content
        // description lets screen readers announce it.
        Image(
            painter = painterResource(id = R.drawable.ic_select_arrow),
            contentDescription = LocalContext.current.getString(R.string.Warehouse_Content_Description_Search_Next),
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 21.dp,
                bottom = 0.dp
            )
        )
    }
}
