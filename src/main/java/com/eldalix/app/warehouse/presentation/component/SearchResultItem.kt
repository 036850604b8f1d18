/*
 * Draws one warehouse search result in a lazy list as a single clickable button. A tap stores that
 * warehouse in the map view model and navigates to the warehouse details destination. It also
 * reports a set-my-warehouse event when the warehouse has an id. SearchResultRow supplies the
 * visible content.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.component.SearchResultRow
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

private class SearchResultItem(
    private val items: List<Any?>,
    private val viewModel: WarehouseMapViewModel,
    private val navHostController: NavHostController,
    private val locationUtil: LocationUtil,
    private val timeUtil: WarehouseTimeUtil,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every element of items must be a WarehouseModel; any other element makes this cast throw
        // ClassCastException.
        val warehouseObject = items[index] as WarehouseModel
        // The button role plus clickable makes the full-width row one accessible button; its
        // children are centred vertically with no spacing between them.
        Row(
            modifier = Modifier
                .semantics { role = Role.Button }
                .fillMaxWidth()
                .clickable {
                    // The warehouse is stored in the view model before navigation is requested.
                    viewModel.storeWarehouseObject(warehouseObject)
                    // The route is built only from the fixed argument "warehouse", so the selected
                    // warehouse is not part of it.
                    navHostController.navigate(
                        GoToWarehouseDetailsDestination.getNavigateRoute(
                            "warehouse",
                        ),
                    )
                    // The event is skipped when warehouseId is null and is sent only after
                    // navigation has been requested.
                    warehouseObject.warehouseId?.let {
                        viewModel.reportWarehouseSearchSetMyWarehouseEvent(it.toInt())
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row content gets the same warehouse and index that the click handling uses.
            SearchResultRow(
                navHostController = navHostController,
                warehouse = warehouseObject,
                viewModel = viewModel,
                locationUtil = locationUtil,
                index = index,
            )
        }
    }
}
