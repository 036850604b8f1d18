package com.eldalix.app.warehouse.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseExt.hasHours
import com.eldalix.app.model.warehouse.WarehouseExt.toHourSet
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.warehouse.data.model.HourItemContents
import com.eldalix.app.warehouse.data.model.ServiceInfo
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

@Composable
fun WarehouseServiceDetailsComponent(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (Float, Color) -> Unit,
    reportCallButtonClicked: (Int, String) -> Unit,
    reportGoToButtonClicked: (Int, String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = white
            )
            .fillMaxHeight(.99f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

       // LocalConfiguration changes on rotation, so the layout switches without recreating the
       // caller's state.
       if(LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LandscapeModeUi(
                serviceInfo,
                warehouseServiceViewModel,
                warehouse,
                service,
                launchDialer,
                coroutineScope,
                modalBottomSheetState,
                warehouseNavigationEventListener,
                timeUtil,blurMutable,
                reportCallButtonClicked,reportGoToButtonClicked
            )
        }

        else{
            portraitModeUi(
                serviceInfo,
                warehouseServiceViewModel,
                warehouse,
                service,
                launchDialer,
                coroutineScope,
                modalBottomSheetState,
                warehouseNavigationEventListener,
                timeUtil,
                blurMutable,
                reportCallButtonClicked,
                reportGoToButtonClicked
            )
        }

    }
}

/**
 * Swaps the text on either side of the first "-" and marks it closed, e.g. "9:00 AM - 5:00 PM"
 * becomes "5:00 PM - 9:00 AM (Closed)". With no "-", both halves are the whole string.
 */
private fun getHoursString(lineItem: String): String {
    return lineItem.substringAfter("-").trim().toString() +
            " - " +
            lineItem.substringBefore("-").trim().toString() +
            " (Closed)"
}

@Composable
fun getTodayDateForService(): String {
    // Full month name, two-digit day and year, in the device's default locale and current clock.
    val todayDate: String = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(Date())
    return todayDate
}

@Composable
fun getUpdatedInfoForService(
    warehouseModel: WarehouseModel?,
    service: Service?,
    timeUtil: WarehouseTimeUtil
): String? {
    Calendar.getInstance().clear()
    val hours =
        Calendar.getInstance()
    var updatedHours: String? = null
    // Service hours are used only when the service exists and has its own hours. Otherwise the
    // warehouse's hours stand in.
    val hoursNeeded: CurrentHours =
        if (service != null && service.hasHours())
            CurrentHours.SERVICE
        else CurrentHours.WAREHOUSE
    // A null warehouse always yields null, whatever the service.
    if (warehouseModel != null) {
        updatedHours = getCurrentHoursResult(
            hoursNeeded,
            LocalContext.current,
            warehouseModel,
            service,
            hours,
            timeUtil
        )?.hours
    }

    return updatedHours
}

fun goToButtonClicked(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    country: String
) {
    var serviceInfoItem = serviceInfo
    // A Canadian pharmacy entry whose url is just "/" is sent to the pharmacy site instead. The
    // check ignores case only for the feature.
    if ("pharmacy".equals(
            serviceInfoItem?.feature,
            ignoreCase = true
        ) && country == "CA" && serviceInfoItem?.url == "/"
    ) {

        serviceInfoItem = serviceInfoItem?.copy(url = "https://www.costcopharmacy.ca")
    }
    // Set before every navigation branch, including the fallback, so the selector sheet closes
    // whichever tab is opened.
    warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true
    if (serviceInfoItem?.targetTab != null) {
        when (serviceInfoItem.targetTab) {
            "menu" -> {
                warehouseNavigationEventListener.loadServicesInTab(
                    "menu",
                    serviceInfoItem.feature.toString(),
                    serviceInfoItem.name.toString(),
                    warehouseServiceViewModel.getServicesAnalyticUrl(serviceInfoItem.name, serviceInfoItem.url)
                        ?: "",
                    isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
                    serviceInfoItem.useNative()
                )
                return
            }

            "home" -> {
                warehouseNavigationEventListener.loadServicesInTab(
                    "home",
                    serviceInfoItem.feature.toString(),
                    serviceInfoItem.name.toString(),
                    warehouseServiceViewModel.getServicesAnalyticUrl(serviceInfoItem.name, serviceInfoItem.url)
                        ?: "",
                    isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
                    serviceInfoItem.useNative()
                )
                return
            }

            "warehouse" -> {
                // Unlike the other tabs, the warehouse tab receives the raw url rather than the
                // analytics url.
                warehouseNavigationEventListener.loadServicesInTab(
                    "warehouse",
                    serviceInfoItem.feature.toString(),
                    serviceInfoItem.name.toString(),
                    serviceInfoItem.url.toString(),
                    isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
                    serviceInfoItem.useNative()
                )
                return
            }
        }
    }
    // No target tab, or an unknown one: open the service in the home tab
    warehouseNavigationEventListener.loadServicesInTab(
        "home",
        serviceInfoItem?.feature.toString(),
        serviceInfoItem?.name.toString(),
        warehouseServiceViewModel.getServicesAnalyticUrl(serviceInfoItem?.name, serviceInfoItem?.url)
            ?: "",
        isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
        serviceInfoItem?.useNative() == true
    )
}

/**
 * Returns an empty map when the warehouse is null or its chosen hour set has no hours.
 */
@Composable
fun loadWarehouseOpenCloseHours(
    warehouseModel: WarehouseModel?,
    service: Service?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil
): Map<String, MutableList<HourItemContents>> {
    val flow = warehouseServiceViewModel
        .colchesterGasHours

    // Collecting as state makes this composable run again when the flow emits, so the map is
    // rebuilt with the newer gas hours.
    val gasHoursState = flow.collectAsState()

    val hashMap = mutableMapOf<String, MutableList<HourItemContents>>()
    if (warehouseModel != null) {
        // Warehouse 314 takes its gas station hours from a separate source
        val warehouseHourSet =
            if (warehouseModel.warehouseId == 314 && gasHoursState.value.hours.isNotEmpty() && service?.name?.contains("gas station", true) == true)
                gasHoursState.value.hours.toHourSet() else if (service != null && service.hasHours()) {
                service.hours.toHourSet()
            } else {
                warehouseModel.hours.toHourSet()
            }
        val timeZone = warehouseModel.timeZone

        val hourList = warehouseHourSet?.hours
        hashMap.clear()
        if (hourList != null) {
            for (element in hourList) {
                // Entries without a title have no key to group under and are dropped.
                val key = element.title ?: continue
                // mutableMapOf keeps insertion order, so titles come out in the order they first
                // appear in the hour set, and entries sharing a title are grouped under it.
                if (hashMap.containsKey(key)) {
                    hashMap.getValue(key).add(
                        element.getContentsForEntry(
                            warehouseZoneName = timeZone,
                            warehouseServiceViewModel, timeUtil = timeUtil
                        )
                    )
                } else {
                    // The first entry under each title is built with isWarehouseHours = true,
                    // while entries appended later under the same title use the default, so the
                    // two paths do not produce the same contents.
                    hashMap[key] =
                        mutableListOf(
                            element.getContentsForEntry(
                                warehouseZoneName = timeZone,
                                warehouseServiceViewModel, isWarehouseHours = true, timeUtil
                            )
                        )
                }
            }
        }
    }
    return hashMap
}
