/*
 * Shows the warehouse service buttons from the tools view model in a padded, full-width column. It
 * recomposes when warehouseServices changes and forwards each button's config to onClick.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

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
    navController: NavHostController,
    toolsViewModel: WarehouseToolsViewModel,
    onClick: (IOHServiceItemConfig) -> Unit
) {
    // collectAsState subscribes to the view model's state, so a new services list triggers
    // recomposition here.
    val dynamicButtons = toolsViewModel.warehouseServices.collectAsState()
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Gives the grid the latest snapshot of the services list, and each clicked item's config
        // goes to onClick unchanged.
        DynamicButtonGrid(
            buttonTexts = dynamicButtons.value,
            toolsViewModel = toolsViewModel,
            onClick = { onClick(it) }
        )
    }
}
