/*
 * Renders one dropdown entry per warehouse address. Clicking an entry reports that warehouse to
 * the callback, stores it in the caller-owned selected-warehouse state and clears the caller-owned
 * expanded flag so the menu collapses.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.ui.theme.BLACK
import com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress

/**
 * The ColumnScope receiver means this must be called from a column-scoped content lambda, such as
 * a DropdownMenu's content.
 */
@Composable
internal fun ColumnScope.WarehouseAddressDropdownMenuContent(
    warehouses: List<WarehouseAddress>,
    onWarehouseSelected: (WarehouseAddress) -> Unit,
    selWarehouse: MutableState<WarehouseAddress>,
    expanded: MutableState<Boolean>,
    fonts: FeatureFlagFontsFactory,
) {
    // Entries follow list order, an empty list renders no entries, and duplicates appear twice. On
    // click the callback runs before selWarehouse is updated, so reading selWarehouse.value inside
    // the callback still gives the previous selection.
    warehouses.forEach { warehouse ->
        DropdownMenuItem(
            text = {
                Row(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the address text is shown, with a fixed 17sp style, 22sp line height
                    // and weight 400.
                    Text(
                        text = warehouse.address,
                        style =
                            TextStyle(
                                fontSize = 17.sp,
                                fontFamily = fonts.helveticaNeue.medium,
                                fontWeight = FontWeight(400),
                                color = BLACK,
                                lineHeight = 22.sp,
                            ),
                    )
                }
            },
            onClick = {
                onWarehouseSelected(warehouse)
                selWarehouse.value = warehouse
                // Close the dropdown once a warehouse is picked
                expanded.value = false
            },
        )
    }
}
