package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseExt
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.HourItemContents
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

fun goToButtonClicked(
    info: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    country: String
) {
    var thisServiceInfo = info
    // Pharmacy URL overridden in case of Canada
    if (thisServiceInfo?.feature?.equals("pharmacy", ignoreCase = true) == true &&
        country == "CA" && thisServiceInfo.url == "/") {
        // Only a pharmacy url of exactly "/" is replaced for "CA"; any other pharmacy url is kept
        // as given.
        thisServiceInfo = thisServiceInfo.copy(url = "https://www.costcopharmacy.ca")
    }

    // close bottom sheet and warehouse selector
    warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true

    // Null info or an unrecognised targetTab falls to the else branch, which still opens the
    // "home" tab.
    when (thisServiceInfo?.targetTab) {
        "warehouse" -> {
            // String templates turn a null feature, name or url into the text "null", not an empty
            // string. This tab gets the raw url, while menu and home get the analytics url, or ""
            // when that is null.
            with(thisServiceInfo) {
                warehouseNavigationEventListener.loadServicesInTab(
                    "warehouse", "$feature", "$name", "$url",
                    warehouseServiceViewModel.isFromWarehouseSelector,
                    useNative(this)
                )
            }
        }

        "menu" -> {
            val serviceAnalyticUrl =
                warehouseServiceViewModel.getServicesAnalyticUrl(
                    thisServiceInfo.name, thisServiceInfo.url,
                )
            with(thisServiceInfo) {
                warehouseNavigationEventListener.loadServicesInTab(
                    "menu", "$feature", "$name",
                    serviceAnalyticUrl ?: "", warehouseServiceViewModel.isFromWarehouseSelector,
                    useNative(this)
                )
            }
        }

        "home" -> {
            val serviceAnalyticUrl =
                warehouseServiceViewModel.getServicesAnalyticUrl(
                    thisServiceInfo.name, thisServiceInfo.url,
                )
            with(thisServiceInfo) {
                warehouseNavigationEventListener.loadServicesInTab(
                    "home", "$feature", "$name",
                    serviceAnalyticUrl ?: "", warehouseServiceViewModel.isFromWarehouseSelector,
                    useNative(this)
                )
            }
        }

        else -> {
            val serviceAnalyticUrl =
                warehouseServiceViewModel.getServicesAnalyticUrl(
                    thisServiceInfo?.name, thisServiceInfo?.url,
                )
            // With null info every template argument becomes "null" and the native flag is false.
            with(thisServiceInfo) {
                warehouseNavigationEventListener.loadServicesInTab(
                    "home", "${this?.feature}", "${this?.name}",
                    serviceAnalyticUrl ?: "", warehouseServiceViewModel.isFromWarehouseSelector,
                    thisServiceInfo?.let { useNative(it) } ?: false
                )
            }
        }
    }
}

@Composable
fun loadWarehouseOpenCloseHours(
    model: WarehouseModel?,
    service: Service?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil
): Map<String, List<HourItemContents>> {
    // Collected before the model check so this state is read on every composition, whether or not
    // a model is present.
    val colchesterHour = warehouseServiceViewModel.colchesterGasHours.collectAsState()

    val hourItemsMap = mutableMapOf<String, MutableList<HourItemContents>>()
    model?.let { warehouse ->
        var hours =
            if (warehouse.warehouseId == 314 && colchesterHour.value.hours.isNotEmpty()
                && service !== null
                && service?.name?.contains("gas station", ignoreCase = true) == true
            ) {
                WarehouseExt.toHourSet(colchesterHour.value.hours)
            } else if (service != null && service.hasHours()) {
                WarehouseExt.toHourSet(service.hours)
            } else {
                WarehouseExt.toHourSet(warehouse.hours)
            }
        val timeZone = warehouse.timeZone
        val hourItems = hours?.hours
        hourItemsMap.clear()
        hourItems?.let {
            // Entries with a null title are skipped. Null hours leave the map empty.
            it.forEach { hourEntry ->
                hourEntry.title?.let { title ->
                    val hourItems: MutableList<HourItemContents>
                    // The first entry of each title is built with showHeader true and later ones
                    // false. mutableMapOf keeps insertion order, so titles come out in first-seen
                    // order.
                    if (hourItemsMap.containsKey(title)) {
                        hourItems = hourItemsMap.getValue(title)
                        hourItems.add(
                            getContentsForEntry(
                                hourItem = hourEntry,
                                timeZone = timeZone,
                                warehouseServiceViewModel = warehouseServiceViewModel,
                                showHeader = false,
                                timeUtil = timeUtil,
                            ),
                        )
                    } else {
                        hourItems =
                            mutableListOf(
                                getContentsForEntry(
                                    hourItem = hourEntry,
                                    timeZone = timeZone,
                                    warehouseServiceViewModel = warehouseServiceViewModel,
                                    showHeader = true,
                                    timeUtil = timeUtil,
                                ),
                            )
                    }
                    hourItemsMap[title] = hourItems
                }
            }
        }
    }
    return hourItemsMap
}
