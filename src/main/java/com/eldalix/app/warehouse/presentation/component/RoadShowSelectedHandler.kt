/*
 * Stores the tapped roadshow in the service view model, then opens special event details with the
 * "roadshow" route argument.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.warehousedetails.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

/**
 * Stores the selected roadshow and opens the special event detail screen when a title is present.
 */
internal class RoadShowSelectedHandler(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val navController: NavHostController
) : (RoadShow) -> Unit {
    override fun invoke(it: RoadShow) {
        warehouseServiceViewModel.setRoadShow(it)
        // The roadshow is stored even when title is null; only navigation is skipped, so an
        // untitled roadshow never opens the detail screen.
        if (it.title != null) {
            navController.navigate(GoToSpecialEventDetailsDestination.getNavigateRoute("roadshow"))
        }
    }
}
