package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.model.warehouse.WarehouseExt
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.HourItemContents
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener

private fun onSetWarehouseClick(
    model: WarehouseModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    navController: NavHostController
) {
    // A missing warehouseId ends the click with no event, no state change and no navigation
    // result.
    val warehouseId = model.warehouseId?.toInt() ?: return
    // Tapping the current home warehouse again reports nothing and leaves the listener and back
    // stack untouched.
    if (warehouseServiceViewModel.getFavouriteWareHouseId() == warehouseId) {
        // Already set, do nothing
        return
    }
    warehouseServiceViewModel.reportSetMyWarehouseEvent(warehouseId)
    warehouseServiceViewModel.setHomeWareHouse(warehouseId)
    homeWarehouseEventListener.updateHomeWarehouse(model)
    // The flag goes to the previous back stack entry so the screen being returned to can read it.
    // Nothing is written if there is no previous entry.
    navController.previousBackStackEntry?.savedStateHandle?.set("set_my_warehouse", true)
}

// Ranges like "open-close" are read aloud as "open to close".
private fun SemanticsPropertyReceiver.setStatusDescription(result: CurrentHoursResult) {
    // Only the first two pieces are read, so "9am-6pm" becomes "9am to 6pm".
    contentDescription = if (result.status.contains("-")) {
        result.status.split("-")[0] + " to " + result.status.split("-")[1]
    } else {
        result.status
    }
}

private fun SemanticsPropertyReceiver.setHourLabelDescription(contents: HourItemContents, label: String) {
    // Only the exact label "Mon-Fri" is expanded. Any other label uses the passed-in text, not
    // contents.label.
    contentDescription = if (contents.label == "Mon-Fri") "Monday to Friday" else label
}

private fun SemanticsPropertyReceiver.setHourDataDescription(contents: HourItemContents) {
    val data = contents.data
    contentDescription = if (data != null && data.contains("-")) {
        data.split("-")[0] + " to " + data.split("-")[1]
    } else {
        // Null data gives an empty description.
        contents.data ?: ""
    }
}

private fun SemanticsPropertyReceiver.setHoursDescription(hours: String) {
    var description = hours
    if (description.contains("-")) {
        description = description.split("-")[0] + " to " + description.split("-")[1]
    }
    contentDescription = description
}

@Composable
fun WarehouseDetailsSection(
    model: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    timeUtil: WarehouseTimeUtil,
    homeWarehouseEventListener: HomeWarehouseEventListener
) {
    // With a Unit key this runs once per entry into composition. A model that is null at that
    // point is never fetched here.
    LaunchedEffect(Unit) {
        if (model != null) {
            warehouseServiceViewModel.fetchSpecialEvent(model)
        }
    }

    WarehouseAddressAndTimeDetails(model, warehouseServiceViewModel, navController, timeUtil, homeWarehouseEventListener)

    // A null model or null services gives an empty list. The gas flag is then false, so the map
    // gets false and the gas details stay hidden.
    val gasItems = model?.services?.filter { it.code == "gas" } ?: emptyList()
    val gasEmpty = gasItems.isNotEmpty()

    WarehouseMapComponent(
        model,
        { reportWarehouseDirectionClick(model, warehouseServiceViewModel, it) },
        { reportWarehouseCallClick(model, warehouseServiceViewModel, it) },
        gasEmpty && warehouseServiceViewModel.gasState != FuelPrices() &&
            !(model != null && WarehouseExt.isGasStationTemporarilyClosed(model))
    )

    // Unlike the map flag, this also requires the opening date not to be in the future.
    if (!(model != null && WarehouseExt.isOpeningDateInFuture(model)) && gasEmpty &&
        warehouseServiceViewModel.gasState != FuelPrices() &&
        !(model != null && WarehouseExt.isGasStationTemporarilyClosed(model))
    ) {
        WarehouseGasDetails(model, warehouseServiceViewModel, timeUtil)
    }
}

private fun reportWarehouseDirectionClick(model: WarehouseModel?, warehouseServiceViewModel: WarehouseServiceViewModel, index: Int) {
    model?.warehouseId?.let { id ->
        warehouseServiceViewModel.reportWarehouseDirectionClickEvent(id.toInt())
    }
}

private fun reportWarehouseCallClick(model: WarehouseModel?, warehouseServiceViewModel: WarehouseServiceViewModel, index: Int) {
    model?.warehouseId?.let { id ->
        warehouseServiceViewModel.reportWarehouseCallEvent(id.toInt())
    }
}
