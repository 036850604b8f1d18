/*
 * Builds the display contents for one Hour entry. It marks the entry closed when its hours type
 * name is exactly "closed", uses the title as the label, and keeps the redundant flag. The view
 * model turns the hour's time range into a short user string.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Hour
import com.eldalix.app.model.warehouse.getTimeRange
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.HourItemContents

import java.util.TimeZone

/**
 * get contentFor Entry.
 */
@Composable
fun getContentsForEntry(
    hour: Hour,
    timeZoneId: String?,
    viewModel: WarehouseServiceViewModel?,
    showTimeZone: Boolean = true,
    timeUtil: WarehouseTimeUtil
): HourItemContents {
    // A null viewModel leaves data null. A null timeZoneId falls back to GMT. A null hoursType or
    // name gives isClosed false.
    return HourItemContents(
        isClosed = hour.hoursType?.name.equals("closed"),
        label = hour.title,
        data = viewModel?.getShortUserString(
                LocalContext.current,
                hour.getTimeRange(timeUtil),
                TimeZone.getTimeZone(timeZoneId ?: "GMT"),
                showTimeZone
        ),
        isRedundant = hour.redundantEntry
    )
}
