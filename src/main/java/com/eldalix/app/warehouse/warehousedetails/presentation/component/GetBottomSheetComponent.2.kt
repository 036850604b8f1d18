package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import kotlin.text.contains
import kotlin.text.substringAfter
import kotlin.text.substringBefore
import kotlin.text.trim

/*
 * Portrait layout of a service's hours: today's date and status,
 * followed by the open and close times for each day group.
 */
@Composable
private fun GetDailyHoursUpdatePortrait(
    model: WarehouseModel?,
    service: Service?,
    model1: WarehouseServiceViewModel,
    util: WarehouseTimeUtil
) {
    // Collecting as state recomposes this layout whenever the separately loaded gas hours change.
    val colchesterGasHours by model1.colchesterGasHours.collectAsState()
    val context = LocalContext.current
    Text(
        text = stringResource(R.string.Today),
        modifier = Modifier.padding(end = 5.dp),
        color = PalletColor.Gray20,
        fontSize = 14.sp,
        fontWeight = PalletFontWeight.Regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.bodyMedium
    )
    Row(
        modifier = Modifier.padding(top = 4.dp),
        Arrangement.Start,
        Alignment.Top
    ) {
        // The date takes 40% of the row width and the status takes the remaining 60%.
        Box(
            modifier = Modifier.weight(0.4f),
            Alignment.CenterStart
        ) {
            Text(
                text = getTodayDateForService(),
                modifier = Modifier.padding(end = 5.dp),
                color = PalletColor.Gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.Regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Box(
            modifier = Modifier.weight(0.6f),
            Alignment.CenterEnd
        ) {
            // Gas hours loaded separately replace the hours of the warehouse's gas service
            if (colchesterGasHours.hours.isNotEmpty() && model != null) {
                model.services?.let {
                    val gasServices = it.filter { service -> service.code == "gas" }
                    // This replaces the hours on the model's first "gas" service during
                    // composition, so it must run before the closure check and the hours list
                    // below, which read the model's services.
                    gasServices[0].hours = colchesterGasHours.hours
                }
            }
            // When there is no model, the closure message is empty and the updated service info is
            // shown instead.
            val closureMessage = model?.let {
                checkForEmergencyAndHolidayClosure(
                    context,
                    getWarehouseCurrentHours(it, service, util),
                    model1.fetchSeeWarehouseDetailsTitle()
                )
            } ?: ""
            val updatedInfo = getUpdatedInfoForService(model, service, util).toString()
            val displayText = closureMessage.ifEmpty { updatedInfo }
            // Green only when there is no closure message and the updated info lacks the localized
            // "Closed" text, matched case-insensitively; otherwise red.
            Text(
                text = displayText,
                color = if (!updatedInfo.contains(
                        stringResource(R.string.Closed), true
                    ) && closureMessage.isEmpty()
                ) PalletColor.Green40 else PalletColor.Red40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.Regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.End,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    Divider(
        modifier = Modifier.padding(top = 10.dp),
        color = PalletColor.Gray90,
        thickness = 1.dp
    )
    // Known group keys map to localized labels; any other key is shown as given.
    var key = ""
    loadWarehouseOpenCloseHours(model, service, model1, util).forEach { entry ->
        if (entry.key == "Mon-Fri") {
            key = stringResource(R.string.WeekDays)
        } else if (entry.key == "Sat") {
            key = stringResource(R.string.Saturday)
        } else if (entry.key == "Sun") {
            key = stringResource(R.string.Sunday)
        } else {
            key = entry.key
        }
        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            val WEEKDAYS = stringResource(R.string.Sat)
            val WEEKDAYS_A11Y = stringResource(R.string.WeekDays_cd)
            Box(
                modifier = Modifier.weight(1f),
                Alignment.CenterStart
            ) {
                Text(
                    text = key,
                    modifier = Modifier.clearAndSetSemantics {
                        // This description replaces the visible label for accessibility: "Mon-Fri"
                        // uses its own spoken string, "Sat" uses the R.string.Sat resource, and
                        // other keys are read as displayed.
                        contentDescription = when (entry.key) {
                            "Mon-Fri" -> WEEKDAYS_A11Y
                            "Sat" -> WEEKDAYS
                            else -> key
                        }
                    },
                    color = PalletColor.Gray20,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.Regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Box(
                modifier = Modifier.weight(1f),
                Alignment.CenterEnd
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    entry.value.forEach { hourItemContent ->
                        val data = hourItemContent.data.toString()
                        // Closed entries show the two times swapped, marked as closed
                        val formattedDateString = "${
                            data.substringAfter(
                                "-"
                            ).trim()
                        } - ${
                            data.substringBefore(
                                "-"
                            ).trim()
                        } (Closed)"

                        // The string splits at its first hyphen, so "9:00 AM - 5:00 PM" becomes
                        // "5:00 PM - 9:00 AM (Closed)". Data with no hyphen gives the whole string
                        // on both sides.
                        val timeText = if (hourItemContent.isClosed) formattedDateString else data
                        Text(
                            text = timeText,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .clearAndSetSemantics {
                                    // Clearing the semantics makes screen readers hear the raw
                                    // data, never the swapped "(Closed)" text shown on screen.
                                    contentDescription = data
                                },
                            color = if (hourItemContent.isClosed) PalletColor.Red40 else PalletColor.Gray40,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.Regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        Divider(color = PalletColor.Gray90, thickness = 1.dp)
    }
    // The name match is case-sensitive, so only names containing "Pharmacy" or "gas" get the extra
    // bottom space.
    if (service?.name?.contains("Pharmacy") == true || service?.name?.contains(
            "gas"
        ) == true
    ) {
        Spacer(modifier = Modifier.height(10.dp))
    }
}
