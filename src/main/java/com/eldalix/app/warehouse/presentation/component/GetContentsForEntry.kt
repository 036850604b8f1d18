/*
 * Builds what a list row shows for one Hour: its title as the label, a formatted time range as the
 * data, and closed and redundant flags. It must run inside a composition because it reads the
 * Android context from LocalContext.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Hour
import com.eldalix.app.model.warehouse.getTimeRange
import com.eldalix.app.warehouse.warehousemain.data.model.HourItemContents
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import java.util.TimeZone

@Composable
fun getContentsForEntry(
    hour: Hour,
    timeZoneID: String?,
    warehouseServiceViewModel: WarehouseServiceViewModel?,
    includeDate: Boolean = true,
    timeUtil: WarehouseTimeUtil
): HourItemContents {

    // The match is case-sensitive, so "Closed" gives false. A null hoursType also gives false,
    // because the other side is non-null.
    val isClosed = hour.hoursType?.name.equals("closed", ignoreCase = false)
    val additionalString = hour.title

    // Stays null when no view model is passed. A null zone ID falls back to GMT.
    val timeString: String? = warehouseServiceViewModel?.getShortUserString(
        LocalContext.current,
        hour.getTimeRange(timeUtil),
        TimeZone.getTimeZone(timeZoneID ?: "GMT"),
        includeDate
    )

    return HourItemContents(
        label = additionalString,
        data = timeString,
        isClosed = isClosed,
        isRedundant = hour.redundantEntry
    )
}
