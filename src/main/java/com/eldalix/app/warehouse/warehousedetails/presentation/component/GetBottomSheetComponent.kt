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

// Daily hours section of the bottom sheet for the landscape layout: today's status
// followed by one row per day group with its opening hours.
@Composable
private fun GetDailyHoursUpdateForLandscape(
    warehouseModel: WarehouseModel?,
    service: Service?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseTimeUtil: WarehouseTimeUtil
) {

    // Collected as state so the section recomposes whenever these gas hours change.
    val data = warehouseServiceViewModel.colchesterGasHours.collectAsState()

    val context = LocalContext.current


    // Date section
    Text(
        text = stringResource(id = R.string.Today),
        color = PalletColor.gray20,
        fontSize = 14.sp,
        fontWeight = PalletFontWeight.regular,
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
        style = MaterialTheme.typography.bodyMedium,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 24.sp
    )

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 0.4/0.6 weights split the row between label and hours. The day rows below use the
        // same split, so the columns line up.
        Box(
            modifier = Modifier.weight(0.4f),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = getTodayDateForService(),
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                style = MaterialTheme.typography.bodySmall,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp
            )
        }
        Box(
            modifier = Modifier.weight(0.6f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Before today's status is computed, the collected gas hours overwrite the hours of
            // the first service with code "gas". The current-hours lookup below reads
            // warehouseModel, so this must come first. An empty collected list leaves the model's
            // hours untouched.
            if (data.value.hours.isNotEmpty() && warehouseModel != null) {
                warehouseModel?.services?.filter { it.code == "gas" }?.firstOrNull()?.hours =
                    data.value.hours

            }
            val warehouseDetailsTitle =
                warehouseModel?.let {
                    checkForEmergencyAndHolidayClosure(
                        context,
                        getWarehouseCurrentHours(it, service, warehouseTimeUtil),
                        warehouseServiceViewModel.fetchSeeWarehouseDetailsTitle()
                    )
                }

            val updatedInfo =
                getUpdatedInfoForService(warehouseModel, service, warehouseTimeUtil).toString()

            // A non-empty emergency or holiday closure title takes precedence. When it is null or
            // empty, the updated service info is shown instead.
            val cleanedText = warehouseDetailsTitle ?: ""
            val finalText = cleanedText.ifEmpty {
                updatedInfo
            }

            // The text is green only when there is no closure title and the service info does not
            // contain the localized "Closed" string, case-insensitively. Otherwise it is red.
            Text(
                text = finalText,
                color = if (
                    !updatedInfo.contains(
                        stringResource(id = R.string.Closed),
                        ignoreCase = true
                    ) && cleanedText.isEmpty()
                ) {
                    PalletColor.green40
                } else {
                    PalletColor.red40
                },
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.End,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp
            )
        }
    }
    Divider(color = PalletColor.gray90, thickness = 1.dp)
    Spacer(Modifier.height(4.dp))

    // Each entry pairs a day key with its hour rows. "Mon-Fri", "Sun" and "Sat" map to localized
    // labels, and any other key is shown as it is.
    loadWarehouseOpenCloseHours(
        warehouseModel, service, warehouseServiceViewModel,
        warehouseTimeUtil
    ).forEach { (t, u) ->

        val dayLabel = when (t) {
            "Mon-Fri" -> stringResource(R.string.WeekDays)
            "Sun" -> stringResource(R.string.Sunday)
            "Sat" -> stringResource(R.string.Saturday)
            else -> t
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(0.4f),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = dayLabel,
                    color = PalletColor.gray40,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    modifier = Modifier
                        .padding(horizontal = 5.dp, vertical = 8.dp)
                        .clearAndSetSemantics {
                            // The grouped weekday key is spelled out for screen readers instead of
                            // reading the abbreviated label. Every other label is spoken as
                            // displayed.
                            contentDescription = if (t== "Mon-Fri") {
                                "Monday to Friday"
                            } else {
                                dayLabel
                            }
                        },
                    style = MaterialTheme.typography.bodyMedium,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp
                )
            }
            Box(
                modifier = Modifier.weight(0.6f),
                contentAlignment = Alignment.CenterEnd
            ) {
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.End) {
                    for (hourData in u) {
                        val rawText = hourData.data.toString()

                        // Closed rows show the text after the first "-" before the text preceding
                        // it, e.g. "9:00am-5:00pm" becomes "5:00pm - 9:00am (Closed)". Without a
                        // "-", both substrings are the whole string, giving "X - X (Closed)".
                        val displayText = if (hourData.isClosed) {
                            val closeTime = rawText.substringAfter("-").trim()
                            val openTime = rawText.substringBefore("-").trim()
                            "$closeTime - $openTime (Closed)"
                        } else {
                            rawText
                        }

                        Text(
                            text = displayText,
                            color = if (hourData.isClosed) {
                                PalletColor.red40
                            } else {
                                PalletColor.gray40
                            },
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            modifier = Modifier
                                .padding(horizontal = 5.dp, vertical = 4.dp)
                                .clearAndSetSemantics {
                                    // The contains check guarantees at least two parts. Only the
                                    // first two are read, so "10:00am-6:00pm" is spoken as
                                    // "10:00am to 6:00pm" and any further "-" segments are
                                    // dropped.
                                    contentDescription = if (rawText.contains("-")) {
                                        val parts = rawText.split("-")
                                        "${parts[0]} to ${parts[1]}" // Read the range as "start to end"
                                    } else {
                                        rawText // If no "-", speak as-is
                                    }
                                },
                            style = MaterialTheme.typography.bodySmall,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp
                        )
                    }
                }

            }

        }
        Divider(color = PalletColor.gray90, thickness = 1.dp)
        Spacer(Modifier.height(4.dp))

        // Services whose name contains "Pharmacy" or "Gas" (case-sensitive) get an extra 10dp
        // after every day group.
        if (service?.name?.contains("Pharmacy") == true || service?.name?.contains("Gas") == true) {
            Spacer(Modifier.height(10.dp))
        }
    }

}
