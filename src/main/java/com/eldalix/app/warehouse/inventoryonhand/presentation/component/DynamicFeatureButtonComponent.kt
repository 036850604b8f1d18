/*
 * Renders the warehouse service buttons. It reads the current service list from the tools view
 * model and hands it to a grid of dynamic buttons inside a padded, full-width column, and each
 * press reports the tapped item's config back through the caller's callback.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

@Composable
fun DrawDynamicButtons(
    navController: NavHostController, toolsViewModel: WarehouseToolsViewModel,
    onClick: (IOHServiceItemConfig) -> Unit
) {
    // collectAsState subscribes this composable to the view model's state flow, so any new service
    // list triggers recomposition and the grid is rebuilt from the latest value.
    val warehouseServices = toolsViewModel.warehouseServices.collectAsState().value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The grid also receives the view model itself, and taps are forwarded unchanged to the
        // outer onClick.
        DynamicButtonGrid(warehouseServices, toolsViewModel, onClick = { onClick(it) })
    }
}
