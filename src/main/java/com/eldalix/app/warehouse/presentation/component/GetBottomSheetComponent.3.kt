package com.eldalix.app.warehouse.presentation.component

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.GREEN500
import com.eldalix.app.warehouse.presentation.theme.errorRed
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import java.util.Locale

// Daily-hours part of the portrait bottom sheet: today's date, the service's current status
// and each day's opening hours.
@Composable
private fun GetDailyHoursUpdatePortrait(
    model: WarehouseModel?,
    service: Service?,
    viewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil,
    featureFlagFontsFactory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
) {
    // Recomposes whenever the gas-hours flow emits, which reapplies those hours to the model.
    val retrieveStoreHoursForGasService = viewModel.colchesterGasHours.collectAsState()
    val context = LocalContext.current

    Text(
        text = stringResource(R.string.Today),
        modifier = Modifier.padding(end = 5.dp),
        color = gray900,
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = featureFlagFontsFactory.helvetica.regular,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.bodyMedium
    )
    Row(Modifier
        .padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // The date and status share the row in a 40/60 split, giving the longer status text more
        // room.
        Box(modifier = Modifier.weight(0.4f),
            contentAlignment = Alignment.CenterStart) {
            Text(text = getTodayDateForService(),
                modifier = Modifier.padding(end = 5.dp),
                color = gray800,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = featureFlagFontsFactory.helvetica.regular,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Box(modifier = Modifier.weight(0.6f), contentAlignment = Alignment.CenterEnd) {
            // When the fetched gas hours are non-empty, they overwrite the hours of the first
            // service with code "gas" on the shared model. This happens during composition, before
            // the status text below reads the model, so the status reflects the fetched hours.
            retrieveStoreHoursForGasService.value.let { fetchStorHoursForGasService ->
                // Apply the fetched gas hours to the warehouse's gas service
                if (fetchStorHoursForGasService.hours.isNotEmpty()) {
                    model?.services?.filter {
                        it.code == "gas"
                    }?.get(0)?.hours = fetchStorHoursForGasService.hours
                }
            }

            // Check for special closure
            val specialClosureScheduleInfoPair =
                model?.let {
                    checkForEmergencyAndHolidayClosure(
                        context,
                        getWarehouseCurrentHours(it, service, timeUtil),
                        viewModel.fetchSeeWarehouseDetailsTitle()
                    )
                } ?: ""
            // Get the time of operation for the service
            val storeServiceHours =
                getUpdatedInfoForService(model, service, timeUtil).toString()
            // An empty string means no emergency or holiday closure applies. Any closure message
            // replaces the regular status text.
            val storeServiceOperationHours = specialClosureScheduleInfoPair.ifEmpty {
                storeServiceHours
            }

            Text(
                text = storeServiceOperationHours,
                color = if (storeServiceHours.contains(
                        stringResource(id = R.string.Closed),
                        ignoreCase = true
                    ) || specialClosureScheduleInfoPair.isNotEmpty()
                ) {
                    errorRed
                } else {
                    GREEN500
                },
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = featureFlagFontsFactory.helvetica.regular,
                textAlign = TextAlign.End,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall

            )
        }

    }
    Divider(modifier = Modifier.padding(top = 10.dp), color = gray300, thickness = 1.dp)
    // Reassigned for every entry, so it always holds the label of the row being built.
    var dayOperationKey = ""
    // The keys "Mon-Fri", "Sat" and "Sun" are shown as localized labels. Any other key is shown
    // exactly as received. Rows appear in the map's iteration order.
    loadWarehouseOpenCloseHours(model, service, viewModel, timeUtil).entries.forEach { it ->
        when (it.key) {
            "Mon-Fri" -> dayOperationKey = stringResource(R.string.WeekDays)
            "Sat" -> dayOperationKey = stringResource(R.string.Saturday)
            "Sun" -> dayOperationKey = stringResource(R.string.Sunday)
            else -> dayOperationKey = it.key
        }
        val weekAbbreviations = stringResource(id = R.string.Sat)
        val weekDays = stringResource(id = R.string.WeekDays_cd)
        Row(
            Modifier.padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                Text(
                    text = dayOperationKey,
                    modifier = Modifier.clearAndSetSemantics {
                        // Accessibility label order: "Mon-Fri" always uses the spoken weekday
                        // string. Under the fr_CA locale the raw key is read. Otherwise "Sat" uses
                        // the R.string.Sat text, and other days read the visible label.
                        contentDescription = if (it.key == "Mon-Fri") {
                            weekDays
                        } else if (Locale.getDefault().toString() == "fr_CA") {
                            it.key
                        } else if (it.key == "Sat") {
                            weekAbbreviations
                        } else {
                            dayOperationKey
                        }
                    },
                    color = gray900,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = featureFlagFontsFactory.helvetica.regular,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    it.value.map { operationHoursData ->
                        val operationTime = operationHoursData.data.toString()
                        // For closed entries the two halves around the first "-" swap places and "
                        // (Closed)" is added. For example, "9:00am-6:00pm" becomes "6:00pm -
                        // 9:00am (Closed)". Text without "-" appears twice around " - ".
                        val warehouseHours = if (operationHoursData.isClosed) {
                            operationTime.substringAfter("-").trim().toString() +
                                " - " + operationTime.substringBefore("-").trim()
                                .toString() + " (Closed)"
                        } else {
                            operationTime
                        }
                        Text(
                            text = warehouseHours,
                            color = if (operationHoursData.isClosed) {
                                errorRed
                            } else {
                                gray800
                            },
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .clearAndSetSemantics {
                                    // A hyphen is read aloud as " to ", so "10:00am-8:30pm" is
                                    // announced as "10:00am to 8:30pm". Only the first two
                                    // hyphen-separated pieces are used, so text after a second "-"
                                    // is not announced.
                                    contentDescription = if (operationTime.contains("-")) {
                                        operationTime.split("-")[0] + " to " + operationTime.split(
                                            "-"
                                        )[1]
                                    } else {
                                        operationTime
                                    }
                                },
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = featureFlagFontsFactory.helvetica.regular,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        Divider(color = gray300, thickness = 1.dp)
    }
    // Extra bottom space is added only when the service name contains "Pharmacy" or "gas", matched
    // case-sensitively.
    if (service?.name?.contains("Pharmacy") == true || service?.name?.contains("gas") == true) Spacer(modifier = Modifier.height(10.dp))
}
