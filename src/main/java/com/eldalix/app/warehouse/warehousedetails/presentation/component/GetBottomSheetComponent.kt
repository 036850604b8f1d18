/*
 * Builds the contents of a warehouse service details bottom sheet in Compose and holds the click
 * and navigation handlers that go with it. WarehouseServiceDetailsComponent picks LandscapeModeUi
 * or portraitModeUi from the current orientation. The two daily hours composables show today's
 * status, taken from a closure message or from getUpdatedInfoForService, and then one row per day
 * group built by loadWarehouseOpenCloseHours, which groups HourItemContents by entry title. Both
 * of them first copy the view model's colchesterGasHours into the warehouse's gas service, so the
 * hours shown later depend on that mutation happening first. The handlers launch suspend sheet
 * moves on the caller's CoroutineScope and report with the warehouse id outside the coroutine.
 */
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
import androidx.compose.runtime.getValue
import kotlin.text.contains
import kotlin.text.substringAfter
import kotlin.text.substringBefore
import kotlin.text.trim
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import java.util.Locale
import androidx.compose.material.ModalBottomSheetState
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import kotlinx.coroutines.delay
import android.content.res.Configuration
import android.widget.ImageView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.hasHours
import com.eldalix.app.model.warehouse.toHourSet
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.eldalix.app.warehouse.warehousemain.data.model.HourItemContents

// Daily hours section of the bottom sheet for the landscape layout: today's status
// followed by one row per day group with its opening hours.
@Composable
private fun GetDailyHoursUpdateForLandscape(
    warehouseModel: WarehouseModel?,
    service: Service?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseTimeUtil: WarehouseTimeUtil
) {

    // Collecting the flow as State ties this composable to it, so a new gas hours value recomposes
    // the section and feeds the gas hours override further down.
    val data = warehouseServiceViewModel.colchesterGasHours.collectAsState()

    // Read once in composable scope, because checkForEmergencyAndHolidayClosure needs a Context
    // and is called inside a plain lambda below.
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

    // The two weighted boxes split the row 40/60, so a 300dp row gives 120dp to the date and 180dp
    // to the status text.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Date column, left aligned and showing today's date in the default locale.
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
            // This writes into the passed WarehouseModel during composition. Only the first
            // service with code "gas" is changed. Every later read of that model, including
            // getWarehouseCurrentHours here and loadWarehouseOpenCloseHours below, then sees the
            // separately loaded hours. Nothing changes while the flow's hour list is empty or
            // there is no model.
            if (data.value.hours.isNotEmpty() && warehouseModel != null) {
                warehouseModel?.services?.filter { it.code == "gas" }?.firstOrNull()?.hours =
                    data.value.hours

            }
            // Null when there is no warehouse. A non-empty closure message takes precedence over
            // the regular hours text shown below.
            val warehouseDetailsTitle =
                warehouseModel?.let {
                    checkForEmergencyAndHolidayClosure(
                        context,
                        getWarehouseCurrentHours(it, service, warehouseTimeUtil),
                        warehouseServiceViewModel.fetchSeeWarehouseDetailsTitle()
                    )
                }

            // Regular status text for the service, or for the warehouse when the service has no
            // hours of its own, turned into a String for display and for the "Closed" check.
            val updatedInfo =
                getUpdatedInfoForService(warehouseModel, service, warehouseTimeUtil).toString()

            // A missing closure message becomes "" so the emptiness checks below can treat "no
            // model" and "no closure" the same way.
            val cleanedText = warehouseDetailsTitle ?: ""
            val finalText = cleanedText.ifEmpty {
                updatedInfo
            }

            // Green only when there is no closure message and the status text does not contain the
            // localized "Closed" string in any case. For example, a status of "Closed now" or any
            // closure message turns the text red.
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
    // Separates the today header from the per-day rows that follow.
    Divider(color = PalletColor.gray90, thickness = 1.dp)
    Spacer(Modifier.height(4.dp))

    // The map comes from mutableMapOf, which keeps insertion order, so the day groups appear in
    // the order their titles first occur in the hours set. t is the group title and u holds its
    // entries.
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

        // The known keys "Mon-Fri", "Sun" and "Sat" are shown as localized labels. Any other title
        // is shown exactly as it arrives.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(0.4f),
                contentAlignment = Alignment.CenterStart
            ) {
                // clearAndSetSemantics replaces what a screen reader hears. "Mon-Fri" is spoken as
                // the fixed English "Monday to Friday", and every other group is spoken as its
                // displayed label.
                Text(
                    text = dayLabel,
                    color = PalletColor.gray40,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    modifier = Modifier
                        .padding(horizontal = 5.dp, vertical = 8.dp)
                        .clearAndSetSemantics {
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
                    // One line of text per entry in the group, stacked and right aligned in the
                    // column.
                    for (hourData in u) {
                        val rawText = hourData.data.toString()

                        // For a closed entry, the text on either side of the first "-" is swapped
                        // and "(Closed)" is added. For example, "9:00 - 18:00" becomes "18:00 -
                        // 9:00 (Closed)". If the text has no "-", substringAfter and
                        // substringBefore both return the whole string, so it appears on both
                        // sides.
                        val displayText = if (hourData.isClosed) {
                            val closeTime = rawText.substringAfter("-").trim()
                            val openTime = rawText.substringBefore("-").trim()
                            "$closeTime - $openTime (Closed)"
                        } else {
                            rawText
                        }

                        // Closed entries are drawn in red and open ones in gray. Only the isClosed
                        // flag decides this, not the text itself.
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
                                    // The spoken text is built from rawText, so a screen reader
                                    // hears neither the swap nor "(Closed)". Only the first two
                                    // pieces of the split are used: "9:00-18:00" is read as "9:00
                                    // to 18:00".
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
        // The divider and spacer close each day group's row.
        Divider(color = PalletColor.gray90, thickness = 1.dp)
        Spacer(Modifier.height(4.dp))

        // The extra 10dp is added after every group, not once at the end. Both checks are
        // case-sensitive here, unlike the portrait layout, which matches "gas" in any case.
        if (service?.name?.contains("Pharmacy") == true || service?.name?.contains("Gas") == true) {
            Spacer(Modifier.height(10.dp))
        }
    }

}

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
    // Read through the by delegate, so every access reads the current value of the flow and
    // recomposes this composable when it changes.
    val colchesterGasHours by model1.colchesterGasHours.collectAsState()
    val context = LocalContext.current
    // "Today" label above the date and status row.
    Text(
        text = stringResource(R.string.Today),
        modifier = Modifier.padding(end = 5.dp),
        color = PalletColor.gray20,
        fontSize = 14.sp,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.bodyMedium
    )
    // The positional arguments after the modifier are the row's horizontalArrangement and
    // verticalAlignment, the same Start and Top used in landscape.
    Row(
        modifier = Modifier.padding(top = 4.dp),
        Arrangement.Start,
        Alignment.Top
    ) {
        Box(
            modifier = Modifier.weight(0.4f),
            Alignment.CenterStart
        ) {
            Text(
                text = getTodayDateForService(),
                modifier = Modifier.padding(end = 5.dp),
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Status column. It mirrors the landscape layout: the gas hours override, then the closure
        // message, then the regular hours as a fallback.
        Box(
            modifier = Modifier.weight(0.6f),
            Alignment.CenterEnd
        ) {
            // Gas hours loaded separately replace the hours of the warehouse's gas service
            if (colchesterGasHours.hours.isNotEmpty() && model != null) {
                // Same mutation as in landscape. It changes the first "gas" service of the model
                // in place, so the hours read below and in loadWarehouseOpenCloseHours use the
                // separately loaded gas hours.
                model.services?.let {
                    val gasServices = it.filter { service -> service.code == "gas" }
                    gasServices.firstOrNull()?.hours = colchesterGasHours.hours
                }
            }
            // The Elvis operator makes this "" both when there is no model and when there is no
            // closure. Either way, the regular hours text is shown.
            val closureMessage = model?.let {
                checkForEmergencyAndHolidayClosure(
                    context,
                    getWarehouseCurrentHours(it, service, util),
                    model1.fetchSeeWarehouseDetailsTitle()
                )
            } ?: ""
            // Regular status text, used for display when there is no closure message and checked
            // for the localized "Closed" word to pick the color.
            val updatedInfo = getUpdatedInfoForService(model, service, util).toString()
            val displayText = closureMessage.ifEmpty { updatedInfo }
            // The color rule is the same as landscape: green only without a closure message and
            // without "Closed" in the status, otherwise red.
            Text(
                text = displayText,
                color = if (!updatedInfo.contains(
                        stringResource(R.string.Closed), true
                    ) && closureMessage.isEmpty()
                ) PalletColor.green40 else PalletColor.red40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.End,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    // The top padding spaces the header from the first day row.
    Divider(
        modifier = Modifier.padding(top = 10.dp),
        color = PalletColor.gray90,
        thickness = 1.dp
    )
    // Reassigned for each group. The stringResource calls inside the branches are allowed because
    // forEach is inline, so they run in this composable's scope.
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
        val dayLabel = key
        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            // For accessibility, "Sat" rows are read with the R.string.Sat text and "Mon-Fri" rows
            // with R.string.WeekDays_cd. Sundays and any other titles are read as their displayed
            // label.
            val WEEKDAYS = stringResource(R.string.Sat)
            val WEEKDAYS_A11Y = stringResource(R.string.WeekDays_cd)
            // Equal weights split the row 50/50 here, unlike the 40/60 split in landscape.
            Box(
                modifier = Modifier.weight(1f),
                Alignment.CenterStart
            ) {
                Text(
                    text = key,
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = when (entry.key) {
                            "Mon-Fri" -> WEEKDAYS_A11Y
                            "Sat" -> WEEKDAYS
                            else -> dayLabel
                        }
                    },
                    color = PalletColor.gray20,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Box(
                modifier = Modifier.weight(1f),
                Alignment.CenterEnd
            ) {
                // One text per entry in the day group, right aligned.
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

                        // The swapped "(Closed)" form is shown only for closed entries. Open
                        // entries show the raw text.
                        val timeText = if (hourItemContent.isClosed) formattedDateString else data
                        Text(
                            text = timeText,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .clearAndSetSemantics {
                                    // Screen readers hear the raw data here, without the swap,
                                    // without "(Closed)" and without turning "-" into "to".
                                    contentDescription = data
                                },
                            color = if (hourItemContent.isClosed) PalletColor.red40 else PalletColor.gray40,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        // Closes each day row. Unlike landscape, the extra pharmacy or gas space is added once,
        // after all rows.
        Divider(color = PalletColor.gray90, thickness = 1.dp)
    }
    // Only names containing "Pharmacy" (case-sensitive) or "gas" in any case get the extra
    // bottom space.
    if (service?.name?.contains("Pharmacy") == true || service?.name?.contains(
            "gas", ignoreCase = true
        ) == true
    ) {
        Spacer(modifier = Modifier.height(10.dp))
    }
}

// Converts a time range string into a full accessible label
// Example: "9:00-18:00" becomes "9:00 to 18:00" for screen readers
private fun SemanticsPropertyReceiver.setRangeContentDescription(value: String) {
    // Without a "-", the value is spoken unchanged. With several, only the text up to the second
    // "-" is used: "a-b-c" becomes "a to b".
    contentDescription = if (value.contains("-")) {
        value.split("-").let { "${it[0]} to ${it[1]}" }
    } else value
}

// Sets localized accessibility text depending on the day and active language
// In French Canada (fr_CA) the day text itself is used
private fun SemanticsPropertyReceiver.setHoursContentDescription(
    day: String, weekDay: String, sat: String, sun: String,
) {
    // Branch order matters. "Mon-Fri" gets weekDay in every locale. In fr_CA every other day is
    // read as the raw day text. Otherwise "Sat" gets sat, and every remaining key, including
    // unknown titles, is read as sun.
    contentDescription = when {
        day == "Mon-Fri" -> weekDay
        Locale.getDefault().toString() == "fr_CA" -> day
        day == "Sat" -> sat
        else -> sun
    }
}

// Displays a special note for carwash, gas, or pharmacy services
// Bold label and regular body text, styled with Pallet color and typography tokens
@Composable
private fun GetSpecialNoteForService(mSelectedService: State<Service?>) {
    // Only the codes "carwash", "gas" and "pharmacy" draw a note. Any other code, or no selected
    // service, draws nothing.
    when (mSelectedService.value?.code) {
        "carwash" -> {
            // The bold label carries a trailing space so it stays apart from the regular message
            // that follows in the same annotated string.
            val carwashServiceSpecialNote = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                    append((stringResource(id = R.string.Note) + " "))
                }
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.regular)) {
                    append(
                        stringResource(id = R.string.WarehouseService_Carwash_Msg)
                    )
                }
            }
            // Only the carwash note adds 10dp padding. The gas and pharmacy notes have none.
            Text(
                text = carwashServiceSpecialNote,
                modifier = Modifier.padding(10.dp),
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        "gas" -> {
            val gasServiceSpecialNote = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                    append(stringResource(id = R.string.Note) + " ")
                }
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.regular)) {
                    append(
                        stringResource(id = R.string.WarehouseService_Gas_Msg)
                    )
                }
            }
            Text(
                text = gasServiceSpecialNote,
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        "pharmacy" -> {
            // The pharmacy note uses its own label string, R.string.Note_Pharmacy, instead of the
            // shared R.string.Note.
            val pharmacyServiceSpecialNote = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                    append((stringResource(id = R.string.Note_Pharmacy)) + " ")
                }
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.regular)) {
                    append(
                        stringResource(id = R.string.WarehouseService_Pharmacy_Msg)
                    )
                }
            }
            Text(
                text = pharmacyServiceSpecialNote,
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

// Click handlers used by LandscapeModeUi: one reacts to a tap on the phone number of the
// selected service or warehouse, the other to a tap on a service info entry.

private fun handleWarehouseSelected(selectedWarehouse: WarehouseModel?,
                                            warehouseServiceViewModel: WarehouseServiceViewModel,
                                            selectedService: State<Service?>,
                                            handlePhoneNumberClick: (String) -> Unit,
                                            coroutineScope: CoroutineScope,
                                            modalSheetState: ModalBottomSheetState,
                                            warehouseNavigationEventListener: WarehouseNavigationEventListener,
                                            updateWarehouseDetailsScrollPosition: (Int, String) -> Unit,
                                            apiErrorListener: (Int, String) -> Unit
) {
    // The flag is set before anything else, so it is true even when neither phone number exists
    // and nothing else happens.
    warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true
    // The service's phone number wins; the warehouse's number is only used when the service has none
    selectedService.value?.phone?.let { phone ->
        handlePhoneNumberClick(phone)
        // The fallback after ?: runs only when the service has no phone, because launch returns a
        // non-null Job. The scroll position update runs after the suspend expansion finishes, with
        // index 2 and the USE_PHONE display name.
        coroutineScope.launch {
            expandBottomSheetWarehouseDetailsWithSelectedScrollToPhoneNumber(modalSheetState, warehouseNavigationEventListener)
            updateWarehouseDetailsScrollPosition(2, ServiceCategoryEnum.USE_PHONE.displayName)
        }
    } ?: selectedWarehouse?.phone?.let { phone ->
        handlePhoneNumberClick(phone)
        coroutineScope.launch {
            expandBottomSheetWarehouseDetailsWithSelectedScrollToPhoneNumber(modalSheetState, warehouseNavigationEventListener)
            updateWarehouseDetailsScrollPosition(2, ServiceCategoryEnum.USE_PHONE.displayName)
        }
    }
    // Reporting runs whichever phone branch was taken, or none, and does not wait for the launched
    // coroutine. It uses the warehouse id converted with toInt and the selected service name, or
    // "" when there is none.
    selectedWarehouse?.warehouseId?.let { id ->
        apiErrorListener(id.toInt(), selectedService.value?.name.orEmpty())
    }
}

private fun handleServiceInfoSelected(
    coroutineScope: CoroutineScope,
    selectedWarehouse: WarehouseModel?,
    clickedServiceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    modalSheetState: ModalBottomSheetState,
    warehouseNavigationAnimationEvent: (Int, String) -> Unit,
    apiErrorListener: (Int, String) -> Unit,
    selectedService: State<Service?>
) {
    // The flag is true only when no service info was clicked. A clicked info scrolls to the
    // pharmacy section and sends event 4 with its serviceTypeName or "". Otherwise, if there is a
    // warehouse, the sheet scrolls to it and sends event 1 with "". When both are null, only the
    // flag is set.
    coroutineScope.launch {
        warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = clickedServiceInfo == null
        if (clickedServiceInfo != null) {
            expandBottomSheetWarehouseDetailsWithSelectedScrollToPharmacy(modalSheetState, warehouseNavigationEventListener)
            warehouseNavigationAnimationEvent(4, clickedServiceInfo.serviceTypeName ?: "")
        } else if (selectedWarehouse != null) {
            expandBottomSheetWarehouseDetailsWithSelectedScrollToWarehouse(modalSheetState, warehouseNavigationEventListener)
            warehouseNavigationAnimationEvent(1, "")
        }
    }
    // Runs right away on the caller's thread, independent of the coroutine above, and reports only
    // when the warehouse has an id.
    selectedWarehouse?.warehouseId?.let { id ->
        apiErrorListener(id.toInt(), selectedService.value?.name.orEmpty())
    }
}

/**
 * Main composable that displays warehouse service details within a modal bottom sheet.
 *
 * This is the entry point for the service details UI. It sets up the overall layout
 * structure and delegates to either landscape or portrait mode specific implementations
 * based on device orientation. The component renders a full-width background
 * with appropriate height constraints for the bottom sheet presentation.
 *
 * @param info Service display information
 * @param warehouseServiceViewModel ViewModel for report tracking
 * @param warehouse Warehouse location data
 * @param service Reactive service data
 * @param launchDialer Lambda for phone call functionality
 * @param coroutineScope Coroutine scope for async operations
 * @param modalBottomSheetState Modal sheet state controller
 * @param warehouseNavigationEventListener Navigation event handler
 * @param timeUtil Utility for time calculations
 * @param blurMutable Lambda for background blur/color changes
 * @param reportCallButtonClicked Analytics lambda for call button clicks
 * @param reportGoToButtonClicked Analytics lambda for GPS navigation clicks
 */
@Composable
fun WarehouseServiceDetailsComponent(
    info: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    reportCallButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    reportGoToButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
) {
    // Read from LocalConfiguration, so a rotation recomposes this and switches layouts.
    val orientation = LocalConfiguration.current.orientation
    // The sheet content takes the full width on a white background and 99% of the height available
    // to it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                PalletColor.white
            )
            .fillMaxHeight(0.99f)
    ) {
        // Only ORIENTATION_LANDSCAPE goes to the landscape layout. Portrait and any other
        // orientation value use portraitModeUi.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LandscapeModeUi(
                info,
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
        } else {
            portraitModeUi(
                info,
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
 * Header section of the bottom sheet containing the title and close buttons.
 *
 * This component provides the top bar for the bottom sheet, including:
 * - The service name as the sheet title
 * - A close button that reports the nav header close event before dismissing the sheet
 * - A close button next to the title that reports the bottom sheet close event before dismissing the sheet
 *
 * @param service Reactive service data for displaying name
 * @param warehouse Warehouse data for analytics tracking
 * @param coroutineScope Scope for async close operations
 * @param navHeaderViewModel ViewModel for nav header close reporting
 * @param warehouseServiceViewModel ViewModel for analytics reporting
 * @param modalBottomSheetState State controller for sheet visibility
 * @param warehouseNavigationEventListener Navigation event callback
 * @param info Service metadata whose name is reported on close
 * @param blurMutable Background blur control, reset when the sheet closes
 */
@Composable
fun SheetHeaderComponent(
    service: State<Service?>,
    warehouse: WarehouseModel?,
    coroutineScope: CoroutineScope,
    navHeaderViewModel: NavHeaderViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    info: ServiceInfo?,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    launcher: ActivityResultLauncher<Unit>?
) {
    // The header takes 10% of the available height in landscape and 14% otherwise.
    val modifier = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Modifier.fillMaxHeight(0.1f)
    } else {
        Modifier.fillMaxHeight(0.14f)
    }
    // The whole header column is marked as a heading, with its content description set to the
    // service name.
    Column(
        modifier = modifier
            .background(PalletColor.whiteOfWhite)
            .fillMaxWidth()
            .semantics {
                contentDescription = buildAnnotatedString {
                    append(service.value?.name)
                }.toString()
                heading()
            }
    ) {
        val focusManager = LocalFocusManager.current
        // Focus is cleared first, and the nav header close event is reported only when the info
        // has a name. In the coroutine, hide suspends until the sheet is hidden, so the listener
        // call and the blur reset happen only afterwards.
        Button(
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 10.dp)
                .size(40.dp)
                .clip(CircleShape)
                .background(PalletColor.grey_02),
            colors = ButtonDefaults.buttonColors(containerColor = PalletColor.grey_02),
            onClick = {
                focusManager.clearFocus()

                info?.name?.let {  navHeaderViewModel.reportNavHeaderL3CloseEvent(it) }

                coroutineScope.launch {
                    modalBottomSheetState.hide()
                    warehouseNavigationEventListener.onEventVisibleSheetClose()
                    blurMutable(0f, Color.Transparent)
                }
            })
        {
            Icon(
                Icons.Filled.Close,
                contentDescription = "close button",
                tint = PalletColor.black
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp)
                    .weight(1f)
                    .semantics { heading() },
                text = service.value?.name ?: "",
                style = PalletCostcoFontBold18,
                color = PalletColor.black
            )

            // Unlike the top button, this one reports a bottom sheet close event with the
            // warehouse id and service name and does not clear focus. The hide, listener and blur
            // reset sequence is the same.
            IconButton(
                modifier = Modifier.padding(end = 10.dp, bottom = 6.dp),
                onClick = {
                    // report clicked
                    warehouse?.warehouseId?.let {
                        warehouseServiceViewModel.reportBottomSheetCloseButtonClickEvent(
                            it.toInt(), service.value?.name.toString()
                        )
                    }

                    coroutineScope.launch {
                        modalBottomSheetState.hide()
                        warehouseNavigationEventListener.onEventVisibleSheetClose()
                        blurMutable(0f, Color.Transparent)
                    }
                })
            {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = "close button",
                    tint = PalletColor.black
                )
            }
        }
    }
    Divider(
        Modifier.fillMaxWidth(),
        color = PalletColor.grey_02,
        thickness = 1.dp
    )
}

/**
 * Extension function to convert Date to formatted string representation.
 */
fun Date.formatToString(format: String = "MMMM dd, yyyy"): String {
    // A new formatter is made on every call with the default locale. The default pattern gives the
    // full month name, a two-digit day and a four-digit year.
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    return formatter.format(this)
}

/**
 * Extract Warehouse Sheet Name
 */
fun extractWarehouseSheetNameForService(filters: String?): String? {
    // Uppercases with the default locale, keeps only the first line and trims it. For example,
    // "Main Hall\nSecond" gives "MAIN HALL". Null input gives null, and "" gives "" because split
    // always returns at least one element.
    return filters?.uppercase(Locale.getDefault())
        ?.split("\n")
        ?.firstOrNull()
        ?.trim()
}

/**
 * Landscape mode component with width constraints and nested views.
 *
 * This component implements:
 * - **Responsive width**: Uses `fillMaxWidth(fraction = ...)` based on device type and orientation
 * - **Nested Column/Scroll**: Outer column scroll container with inner scroll content
 * - **Hierarchical structure**: → Row → BoxWithConstraints → Column → ErrorView/Icon + Scrollable View → AdditionalInfo
 *
 * **Width calculations:**
 * - **IsLandscapeModeTablet**: 0.5f for large tablet landscape mode
 * - **Landscape (non-tablet)**: 0.6f for phone landscape mode
 * - **Portrait**: 1.0f for full width usage
 *
 * @param info Service display information
 * @param warehouseServiceViewModel ViewModel for analytics tracking
 * @param warehouse Warehouse location data
 * @param service Reactive service data
 * @param launchDialer Phone dialer launcher
 * @param coroutineScope Scope for async button operations
 * @param modalBottomSheetState Sheet state controller
 * @param warehouseNavigationEventListener Navigation event handler
 * @param timeUtil Time utility for hours
 * @param blurMutable Background blur control
 * @param reportCallButtonClicked Call button analytics callback
 * @param reportGoToButtonClicked GPS button analytics callback
 */
@Composable
fun LandscapeModeUi(
    info: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    reportCallButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    reportGoToButtonClicked: (scheduleHour: Int, destination: String) -> Unit
) {
    val context = LocalContext.current

    // The outer column takes 90% of the height and scrolls vertically.
    Column(
        modifier = Modifier
            .fillMaxHeight(0.9f)
            .verticalScroll(rememberScrollState())
    ) {
        // The tablet check is made first, so a landscape tablet gets 0.5 of the width and not the
        // 0.6 used for other landscape devices.
        Row(
            modifier = Modifier
                .fillMaxHeight(1f)
                .fillMaxWidth(
                    if (DeviceUtil.isLandscapeModeTablet(LocalConfiguration.current)) 0.5f
                    else if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 0.6f
                    else 1.0f
                )
        ) {
            // BoxWithConstraints exposes maxWidth, which is passed on to the error, scrollable and
            // additional info views.
            BoxWithConstraints(
                contentAlignment = Alignment.TopEnd,
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                val maxWidth = maxWidth
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The error view appears only for cart-eligible services that have a non-empty
                    // error message or non-empty customer advisory options. Every other case shows
                    // the service icon.
                    val errorViewVisibility: Boolean = if (ServiceExtensionUtil.isCartServiceEligible(service.value)) {
                        service.value?.errorMessage?.isNotEmpty() == true || service.value?.additionalInfo?.customerAdvisoryOptions?.isNotEmpty() == true
                    } else {
                        false
                    }

                    if (errorViewVisibility) {
                        // error view hide/show
                        ServiceErrorView(
                            errorMessage = service.value?.errorMessage ?: "",
                            additionalInfo = service.value?.additionalInfo,
                            maxWidth = maxWidth, isLandscapeTablet = DeviceUtil.isLandscapeModeTablet(LocalConfiguration.current)
                        )
                    } else {
                        // small icon image - show for non-cart services or cart services without errors
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.1f)
                                .fillMaxHeight(0.1f)
                                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp)
                                .align(Alignment.Start)
                        ) {
                            // The drawable comes from ServiceUtil.convertServiceIdToIconType. If
                            // getDrawable returns null, or no service is selected, no icon is
                            // drawn. The ImageView is built in composition and handed to
                            // AndroidView through its factory.
                            service.value?.let {
                                context.getDrawable(
                                    com.eldalix.app.warehouse.warehousemain.component.ServiceUtil.convertServiceIdToIconType(
                                        it
                                    )
                                )?.let { drawable ->
                                    ImageView(context).apply {
                                        setScaleType(ImageView.ScaleType.FIT_CENTER)
                                    }.also {
                                        it.setImageDrawable(drawable)
                                    }
                                }?.let { imageView ->
                                    AndroidView(
                                        modifier = Modifier
                                            .align(Alignment.CenterHorizontally),
                                        factory = { imageView },
                                    )
                                }
                            }
                        }
                    }
                    // Service details first, then the additional info, stacked at full width.
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                    ) {
                        ServiceScrollableView(
                            info,
                            warehouse, service, maxWidth, launchDialer, modalBottomSheetState, coroutineScope, warehouseNavigationEventListener,
                            blurMutable, reportCallButtonClicked, reportGoToButtonClicked,
                            warehouseServiceViewModel = warehouseServiceViewModel)
                        // When no service is selected, AdditionalInfoView receives an empty
                        // Service with no perks and main set to null.
                        AdditionalInfoView(
                            service = service.value?: Service(perks = emptyList(), main = null),
                            maxWidth = maxWidth,
                        )
                    }

                }
            }

        }
    }
}

/**
 * Portrait mode component with vertical scroll arrangement.
 *
 * This component optimizes the service details layout for portrait orientation:
 * - **Vertical scrolling**: Uses verticalArrangement=Arrangement.Top for natural reading flow
 * - **Top alignment**: Ensures content starts from the top of the available space
 * - **Full scrollable**: Entire column scrolls as a cohesive unit
 *
 * @param info Service display information
 * @param warehouseServiceViewModel ViewModel for analytics
 * @param warehouse Warehouse location data
 * @param service Reactive service data
 * @param launchDialer Phone dialer callback
 * @param coroutineScope Async operations scope
 * @param modalBottomSheetState Sheet visibility controller
 * @param warehouseNavigationEventListener Event handler
 * @param timeUtil Time calculation utility
 * @param blurMutable Background blur effect control
 * @param reportCallButtonClicked Call analytics tracker
 * @param reportGoToButtonClicked Navigation analytics tracker
 */
@Composable
fun portraitModeUi(
    info: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    reportCallButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    reportGoToButtonClicked: (scheduleHour: Int, destination: String) -> Unit
) {
    // Portrait layout. maxWidth from the constraints is passed to the error view.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 2.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        val maxWidth = maxWidth
        // Only forwarded to the error view.
        val isLandscapeTablet = DeviceUtil.isLandscapeModeTablet(LocalConfiguration.current)
        Column(
            modifier = Modifier
                .fillMaxSize(0.9f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Always composed here, unlike landscape where visibility is decided first. The error
            // message falls back to "".
            ServiceErrorView(service.value?.errorMessage ?: "", service.value?.additionalInfo, maxWidth, isLandscapeTablet)
            // isServiceAvailableView is false only when the hours text is the empty string. A null
            // result gives null != true, so it counts as available, just like any non-empty text.
            ServiceDescriptionView(
                serviceName = service.value?.name ?: "",
                hour = getUpdatedInfoForService(warehouse, service.value, timeUtil) ?: "",
                description = service.value?.description?: "",
                isServiceAvailableView = (getUpdatedInfoForService(warehouse, service.value, timeUtil)?.isEmpty() != true))

            // Centers the phone and directions buttons at full width with 12dp below them.
            Row(horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()) {
                    // The phone number given here is the warehouse's additionalInfo phonenumber,
                    // not the service's own phone.
                    GetPhoneAndGpsButtonView(phoneNumber = warehouse?.additionalInfo?.phonenumber, warehouse, service.value, info, launchDialer, modalBottomSheetState, coroutineScope, warehouseNavigationEventListener, blurMutable, reportCallButtonClicked, reportGoToButtonClicked,
                        warehouseServiceViewModel = warehouseServiceViewModel)
            }
        }

    }
}

/**
 * Swaps the two halves of a "start - end" hours range and marks it as closed.
 */
private fun getHoursString(openClosingEvent: String): String {
    // Only the first "-" is used. With no "-", both halves are the whole input, so "Closed"
    // becomes "Closed - Closed (Closed)".
    val endTime = openClosingEvent.substringAfter("-").trim()
    val startTime = openClosingEvent.substringBefore("-").trim()

    return "$endTime - $startTime (Closed)"
}

/**
 * Utility function to generate current date for UI display
 *
 * @return Date string formatted as "MMMM dd, yyyy"
 */
@Composable
fun getTodayDateForService(): String {
    // The date is formatted at call time with the default locale, so each recomposition formats
    // the current date again.
    val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
    val currentDate = Date()

    return sdf.format(currentDate)
}

/**
 * Utility function to extract updated timing information from warehouse and service data
 *
 * **Data flow:**
 * 1. If service has hours → Use service-specific hours
 * 2. If service has no hours → Fall back to warehouse hours
 * 3. Extract human-readable hours string for UI display
 *
 * @param warehouse WarehouseModel containing general warehouse hours data
 * @param service Service object that may contain specific hours data
 * @param timeUtil Utility for time calculations
 * @return Human-readable hours string, or null if there is no warehouse or no result
 */
@Composable
fun getUpdatedInfoForService(warehouse: WarehouseModel?, service: Service?, timeUtil: WarehouseTimeUtil): String? {
    Calendar.getInstance().clear()
    // A calendar for the current time in the default time zone, passed on to work out the current
    // hours.
    val calendar = Calendar.getInstance()

    // Use the service's own hours when it has them, otherwise the warehouse hours
    val currentHours = if (service != null && service.hasHours()) {
        CurrentHours.SERVICE
    } else CurrentHours.WAREHOUSE

    // Null when there is no warehouse or when getCurrentHoursResult returns null. Otherwise it is
    // that result's hours text.
    return warehouse?.let {
        currentHours.getCurrentHoursResult(LocalContext.current, it, service, calendar, timeUtil)?.hours
    }
}

/**
 * Rewrites a Canadian pharmacy entry whose url is "/" to a fixed pharmacy address, sets the close
 * flag, then opens the service in a tab chosen by targetTab. "warehouse" passes the raw url.
 * "menu" and "home" pass the view model's analytics url, or "". Any other value, including a null
 * info, opens in "home".
 */
fun goToButtonClicked(
    info: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    country: String
) {
    // A var so the copy below can replace it. copy keeps every field except url.
    var thisServiceInfo = info
    // Pharmacy URL overridden in case of Canada
    if (thisServiceInfo?.feature?.equals("pharmacy", ignoreCase = true) == true &&
        country == "CA" && thisServiceInfo.url == "/") {
        // Once the url is no longer "/", useNative returns false for this info, so in Canada the
        // pharmacy opens through this address instead of natively.
        thisServiceInfo = thisServiceInfo.copy(url = "https://www.costcopharmacy.ca")
    }

    // close bottom sheet and warehouse selector
    warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true

    // The when subject is read through a safe call, so only the else branch can see a null info.
    // The string branches match only when targetTab is non-null.
    when (thisServiceInfo?.targetTab) {
        "warehouse" -> {
            with(thisServiceInfo) {
                // The "warehouse" tab is the only one that receives the service's own url. The
                // other branches pass an analytics url from the view model.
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
            // Reached for unknown tabs and for a null info. Its fields go through string
            // templates, and useNative defaults to false when there is no info.
            val serviceAnalyticUrl =
                warehouseServiceViewModel.getServicesAnalyticUrl(
                    thisServiceInfo?.name, thisServiceInfo?.url,
                )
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

/**
 * Picks the hour source in order. The separately loaded gas hours are used for the COLCHESTER_ID
 * warehouse when they are non-empty and the service name contains "gas station" in any case.
 * Otherwise the service hours are used if it has any, and otherwise the warehouse hours. Entries
 * are then grouped by title. A null model gives an empty map.
 */
@Composable
fun loadWarehouseOpenCloseHours(
    model: WarehouseModel?,
    service: Service?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil
): Map<String, List<HourItemContents>> {
    // Collecting as State makes this a composable, so it can only be called from composition, as
    // both hours layouts do.
    val colchesterHour = warehouseServiceViewModel.colchesterGasHours.collectAsState()

    val hourItemsMap = mutableMapOf<String, MutableList<HourItemContents>>()
    // All the work happens inside this let, so without a warehouse the map stays empty.
    model?.let { warehouse ->
        var hours =
            if (warehouse.warehouseId == WarehouseConstant.COLCHESTER_ID && colchesterHour.value.hours.isNotEmpty()
                && service !== null
                && service?.name?.contains("gas station", ignoreCase = true) == true
            ) {
                colchesterHour.value.hours.toHourSet()
            } else if (service != null && service.hasHours()) {
                service.hours.toHourSet()
            } else {
                warehouse.hours.toHourSet()
            }
        val timeZone = warehouse.timeZone
        val hourItems = hours?.hours
        hourItemsMap.clear()
        hourItems?.let {
            // Entries without a title are skipped entirely.
            it.forEach { hourEntry ->
                hourEntry.title?.let { title ->
                    val hourItems: MutableList<HourItemContents>
                    // Only the first entry of each title asks for the time zone to be shown. For
                    // example, titles "Mon-Fri", "Mon-Fri", "Sat" give "Mon-Fri" two entries, the
                    // first with the zone, and "Sat" one entry with the zone.
                    if (hourItemsMap.containsKey(title)) {
                        hourItems = hourItemsMap.getValue(title)
                        hourItems.add(
                            getContentsForEntry(
                                hour = hourEntry,
                                timeZoneId = timeZone,
                                viewModel = warehouseServiceViewModel,
                                showTimeZone = false,
                                timeUtil = timeUtil,
                            ),
                        )
                    } else {
                        hourItems =
                            mutableListOf(
                                getContentsForEntry(
                                    hour = hourEntry,
                                    timeZoneId = timeZone,
                                    viewModel = warehouseServiceViewModel,
                                    showTimeZone = true,
                                    timeUtil = timeUtil,
                                ),
                            )
                    }
                    // For an existing title this stores the same list again. For a new title it
                    // inserts the key, which fixes the group's position at its first appearance.
                    hourItemsMap[title] = hourItems
                }
            }
        }
    }
    // Returned as a read-only Map. The callers only iterate over it.
    return hourItemsMap
}

// Opens the details for the tapped service and reports it with the warehouse id and the
// selected service name.
private fun onServiceInfoSelected(
    coroutineScope: CoroutineScope,
    warehouseModel: WarehouseModel?,
    serviceInfo: ServiceInfo,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    modalBottomSheetState: ModalBottomSheetState,
    calculateBehindContentScrimExpectedDestinationRoute: (alpha: Float, color: Color) -> Unit,
    logCallComponentEvent: (Int, String) -> Unit,
    selectedService: State<Service?>,
) {
    // Opens the details in a coroutine because the sheet work is suspend. Logging below does not
    // wait for it.
    coroutineScope.launch {
        openWarehouseDetails(
            serviceInfo = serviceInfo,
            warehouseServiceViewModel = warehouseServiceViewModel,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            warehouseModel = warehouseModel,
            modalBottomSheetState = modalBottomSheetState,
            calculateBehindContentScrimExpectedDestinationRoute = calculateBehindContentScrimExpectedDestinationRoute
        )
    }
    // Logs only when the warehouse has an id, with the selected service name or "".
    warehouseModel?.warehouseId?.let {
        logCallComponentEvent(it.toInt(), selectedService.value?.name.orEmpty())
    }
}

// Hands on the selected service's phone, or the warehouse's when the service has none,
// toggles the bottom sheet and reports the selection.
private fun onWarehouseSelected(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    selectedService: State<Service?>,
    warehouseModel: WarehouseModel?,
    updateDashlaneLoadingState: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    calculateBehindContentScrimExpectedDestinationRoute: (alpha: Float, color: Color) -> Unit,
    isFavorites: (Int, String) -> Unit,
) {
    // The flag is set first, whatever follows. The warehouse phone is used only when the service
    // has none, because launch returns a non-null Job. With no phone at all, neither the callback
    // nor the sheet switch runs.
    warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true
    selectedService.value?.phone?.let { phone ->
        updateDashlaneLoadingState(phone)
        coroutineScope.launch {
            switchBottomSheet(
                modalBottomSheetState,
                warehouseNavigationEventListener,
                calculateBehindContentScrimExpectedDestinationRoute
            )
        }
    } ?: warehouseModel?.phone?.let { phone ->
        updateDashlaneLoadingState(phone)
        coroutineScope.launch {
            switchBottomSheet(
                modalBottomSheetState,
                warehouseNavigationEventListener,
                calculateBehindContentScrimExpectedDestinationRoute
            )
        }
    }
    // The callback runs with the warehouse id and service name in every case, whether or not a
    // phone was found.
    warehouseModel?.warehouseId?.let {
        isFavorites(it.toInt(), selectedService.value?.name.orEmpty())
    }
}

// Shows the bottom navigation, then hides the sheet when it is visible or shows it otherwise,
// updating the scrim alpha and color to match.
internal suspend fun switchBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    calculateBehindContentScrimExpectedDestinationRoute: (alpha: Float, color: Color) -> Unit
) {
    // The bottom navigation is made visible before either branch runs.
    warehouseNavigationEventListener.setBottomNavigationVisibility(true)
    // The scrim values are set before the suspend hide or show. Hiding sets alpha 1 with white,
    // and showing sets alpha 0.4 with black.
    if (modalBottomSheetState.isVisible) {
        calculateBehindContentScrimExpectedDestinationRoute(
            1f,
            PalletColor.white
        )
        modalBottomSheetState.hide()
    } else {
        calculateBehindContentScrimExpectedDestinationRoute(
            0.4f,
            PalletColor.black
        )
        modalBottomSheetState.show()
    }
}

// True for the pharmacy feature pointing at the root url.
private fun useNative(serviceInfo: ServiceInfo): Boolean {
    // Matching the feature ignores case, and a null feature never matches. The url must be exactly
    // "/".
    return "pharmacy".equals(
        serviceInfo.feature,
        true
    ) && "/" == serviceInfo.url
}
