package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.HolidayType
import com.eldalix.app.model.warehouse.TodaysHolidayStatus
import com.eldalix.app.model.warehouse.WarehouseExt
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun WarehouseAddressAndTimeDetails(
    model: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    timeUtil: WarehouseTimeUtil,
    homeWarehouseEventListener: HomeWarehouseEventListener
) {
    // A null model renders nothing at all, not even the white background row.
    model ?: return

    val context = LocalContext.current
    // Computed once per composition. It drives three branches below: it hides the favourite
    // button, it prefixes today's hours with the upcoming title, and it hides the weekly hours and
    // holiday sections.
    val openingDateInFuture = WarehouseExt.isOpeningDateInFuture(model)

    // Top padding is 7dp when opened from the warehouse selector and 24dp otherwise.
    Row(
        modifier = Modifier
            .background(PalletColor.white)
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = if (warehouseServiceViewModel.isFromWarehouseSelector()) 7.dp else 24.dp
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Top row: Address + "Set as My Warehouse"
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Address (weighted so it wraps nicely when space is limited)
                Text(
                    text = WarehouseExt.getFormattedAddress(model, false),
                    modifier = Modifier.weight(1f),
                    color = PalletColor.gray20,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.bold,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )

                // "Set as My Warehouse" button (hidden for future-open or out-of-region)
                if (!openingDateInFuture &&
                    warehouseServiceViewModel.isInSameRegionAndProvince(model)
                ) {
                    // A warehouse counts as favourite only when its id equals the view model's
                    // favourite id, so a null warehouseId never matches a non-null favourite.
                    val isFavourite = warehouseServiceViewModel.favouriteWareHouseId ==
                            model.warehouseId
                    // The chip's look depends on isFavourite, so it must be computed before the
                    // clickable is chained onto it.
                    val modifier = getMyWarehouseButtonModifier(Modifier, isFavourite, context)

                    // Clicking is disabled once this warehouse is the favourite, so the chip can
                    // set the favourite here but never clear it.
                    Box(
                        modifier = modifier.clickable(enabled = !isFavourite) {
                            toggleFavouriteWarehouse(
                                model = model,
                                warehouseServiceViewModel = warehouseServiceViewModel,
                                homeWarehouseEventListener = homeWarehouseEventListener,
                                navController = navController
                            )
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The icon has no content description because the text beside it carries
                        // the label for screen readers.
                        Icon(
                            painter = painterResource(
                                id = if (!isFavourite)
                                    com.eldalix.app.warehouse.R.drawable.ic_unfavorite
                                else
                                    com.eldalix.app.warehouse.R.drawable.ic_favorite
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .align(alignment = Alignment.CenterStart)
                                .size(10.dp),
                            tint = if (!isFavourite) PalletColor.gray40 else PalletColor.red40
                        )

                        Text(
                            text = if (!isFavourite)
                                context.getString(com.eldalix.app.warehouse.R.string.SetAsMyWarehouse)
                            else
                                context.getString(com.eldalix.app.warehouse.R.string.MyWarehouse),
                            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            color = PalletColor.gray40,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 14.sp,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }

            // todays hours check starts from here
            val todaysHoursStatus = CurrentHours.WAREHOUSE
            Calendar.getInstance().clear()
            // Read fresh on every recomposition, in the device's default time zone. The hours
            // result below is therefore recalculated whenever this composable recomposes.
            val cal = Calendar.getInstance()
            val currentHoursResult: CurrentHoursResult? =
                todaysHoursStatus.getCurrentHoursResult(
                    context,
                    model,
                    null,
                    cal,
                    timeUtil
                )
            // Starts at 1, which differs from ORIENTATION_LANDSCAPE, so the ": " separator stays
            // hidden until the effect below reports landscape.
            var orientation by remember {
                mutableIntStateOf(1)
            }
            currentHoursResult?.let { hoursResult ->
                // first row : Today's time details OR upcoming status
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {

                    // This shadows the outer todaysHoursStatus (CurrentHours.WAREHOUSE). Inside
                    // this block the name refers to today's holiday status from the result.
                    val todaysHoursStatus = hoursResult.todaysHolidaysStatus
                    // Emergency statuses show a view-model title instead of hours, and a
                    // special-hours holiday shows hoursChange. Every other status shows the plain
                    // hours, prefixed with the upcoming-opens title when the opening date is in
                    // the future.
                    val todaysHoursDetails = when (todaysHoursStatus) {
                        TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS ->
                            warehouseServiceViewModel.fetchEmergencyWithSpecialHoursTitle()

                        TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS ->
                            warehouseServiceViewModel.fetchEmergencyWithoutSpecialHoursTitle()

                        TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS ->
                            hoursResult.hoursChange

                        else -> if (openingDateInFuture)
                            "${warehouseServiceViewModel.upcomingWarehouseOpensTitle} ${hoursResult.hours}"
                        else
                            hoursResult.hours
                    }

                    // Green is used only when the warehouse is open and today is not a
                    // special-hours day. Holiday and emergency special hours are red even while
                    // open.
                    val hoursColor =
                        if (hoursResult.isOpen &&
                            hoursResult.todaysHolidaysStatus != TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS &&
                            hoursResult.todaysHolidaysStatus != TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS
                        ) {
                            PalletColor.green40
                        } else {
                            PalletColor.red40
                        }

                    Text(
                        text = todaysHoursDetails,
                        modifier = Modifier.weight(1f),
                        color = hoursColor,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodySmall
                    )

                    // The extra status text appears only on adjusted holidays, and only when the
                    // status is non-empty, so a blank status never adds an empty text beside the
                    // hours.
                    val shouldShowOtherStatus =
                        (hoursResult.isAdjustedHoliday && hoursResult.status.isNotEmpty())

                    if (shouldShowOtherStatus) {
                        Text(
                            text = hoursResult.status,
                            color = hoursColor,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier
                                // make the entire status text a11y-correct
                                .clearAndSetSemantics {
                                    // clearAndSetSemantics drops the text's own semantics, so
                                    // screen readers hear only what applyHoursSemantics sets.
                                    applyHoursSemantics(hoursResult, this)
                                }
                        )
                    }
                }

                // For upcoming (future-open) warehouses, show the more-details message
                if (openingDateInFuture) {
                    Text(
                        text = warehouseServiceViewModel.upcomingWarehouseMoreDetailsTitle,
                        color = PalletColor.red40,
                        fontWeight = PalletFontWeight.regular,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
            val configuration = LocalConfiguration.current
            // Configuration is not snapshot state, so the flow emits the orientation once each
            // time the effect starts. Later updates arrive because the effect is keyed on
            // configuration and restarts whenever LocalConfiguration supplies a new object.
            LaunchedEffect(configuration) {
                snapshotFlow { configuration.orientation }
                    .collect { orientation = it }
            }

            // Weekly hours and holidays are shown only for warehouses that are already open
            if (!openingDateInFuture) {

                // Padding on an empty Spacer acts as an 8dp vertical gap.
                Spacer(modifier = Modifier.padding(bottom = 8.dp))

                // Weekly open/close hours section
                val hourItems = loadWarehouseOpenCloseHours(
                    model = model,
                    warehouseServiceViewModel = warehouseServiceViewModel,
                    timeUtil = timeUtil
                )

                // Labels are matched on the exact English keys "Mon-Fri", "Sat" and "Sun". If the
                // loader emits any other spelling, it is shown untranslated.
                hourItems.forEach { contents ->
                    val localisedLabel = when (contents.label) {
                        "Mon-Fri" ->
                            stringResource(com.eldalix.app.warehouse.R.string.Mon_Fri)
                        "Sat" ->
                            stringResource(com.eldalix.app.warehouse.R.string.Saturday)
                        "Sun" ->
                            stringResource(com.eldalix.app.warehouse.R.string.Sunday)
                        else ->
                            contents.label
                    }
                    // second row
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // A null label from the else branch skips the label text, while the hours
                        // text is still drawn.
                        localisedLabel?.let {
                            Text(
                                text = localisedLabel,
                                color = PalletColor.gray40,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                fontWeight = PalletFontWeight.regular,
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                                style = MaterialTheme.typography.bodySmall,
                                modifier = Modifier.clearAndSetSemantics {
                                    // The screen reader gets the announcement built from the
                                    // contents and the localised label, replacing the visible
                                    // text.
                                    applyContentsSemantics(
                                        contents,
                                        localisedLabel,
                                        this
                                    )
                                }
                            )
                        }

                        // The colon separator is added only in landscape, where the label and
                        // hours sit closer on one line.
                        if (orientation == ORIENTATION_LANDSCAPE) {
                            Text(
                                text = ": ",
                                color = PalletColor.gray40,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                fontWeight = PalletFontWeight.regular,
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        // Null data renders as an empty string, which keeps the row's layout
                        // intact.
                        Text(
                            text = contents.data ?: "",
                            color = PalletColor.gray40,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.clearAndSetSemantics {
                                // The visible hours text is replaced for accessibility by what
                                // applyContentDataSemantics sets.
                                applyContentDataSemantics(contents, this)
                            }
                        )
                    }
                }

                // Upcoming holidays / emergency closures
                val upcomingHolidays =
                    model.holidays?.let { allHolidays ->
                        WarehouseExt.filterUpcomingHolidays(
                            allHolidays,
                            model.timeZone,
                            timeUtil
                        )
                    }

                // The section, including its title, is hidden both when holidays is null and when
                // filtering leaves no upcoming entries.
                if (!upcomingHolidays.isNullOrEmpty()) {

                    // This gap separates the weekly hours from the upcoming title.
                    Spacer(modifier = Modifier.height(5.dp))

                    val upcomingTitle: String =
                        warehouseServiceViewModel.fetchUpcomingWarehouseTitle()

                    Text(
                        text = upcomingTitle,
                        color = PalletColor.gray20,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.bold,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        style = MaterialTheme.typography.titleSmall
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Every holiday still emits its Row, even when the check below skips its
                    // content.
                    upcomingHolidays.forEach { holiday ->

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            val holidayName = holiday.name
                            val holidayDateString = holiday.holidayDate

                            // A holiday missing either its name or its date string shows no text,
                            // because both values are needed to build the line.
                            if (holidayName != null && holidayDateString != null) {

                                val holidayDateDisplay: String =
                                    if (!WarehouseExt.isEmergencyStateClosure(holiday)) {
                                        // Locale.US keeps the digits and pattern fixed whatever
                                        // the device locale is.
                                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val date: Date? =
                                            timeUtil.convertStringToDate(holidayDateString)
                                        "$holidayName, ${date?.let { sdf.format(it) }}"
                                    } else {
                                        // For emergency closures the view model's emergency title
                                        // takes the holiday name's place, and the same date format
                                        // is used.
                                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val date: Date? =
                                            timeUtil.convertStringToDate(holidayDateString)
                                        "${warehouseServiceViewModel.fetchUpcomingEmergencyTitle()}, ${date?.let { sdf.format(it) }}"
                                    }

                                // The whole line turns red for emergency closures; ordinary
                                // holidays stay gray.
                                Text(
                                    text = holidayDateDisplay,
                                    color = if (WarehouseExt.isEmergencyStateClosure(holiday))
                                        PalletColor.red40
                                    else
                                        PalletColor.gray40,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    fontWeight = PalletFontWeight.regular,
                                    fontSize = 12.sp,
                                    lineHeight = 15.sp,
                                    style = MaterialTheme.typography.bodySmall,
                                    modifier = Modifier.weight(1f)
                                )

                                // A null type or an unrecognised code shows no status text,
                                // leaving only the name and date.
                                when (holiday.holidayHoursType?.code) {
                                    // Codes are compared with the type strings of the HolidayType
                                    // entries, not with the enum values themselves.
                                    HolidayType.CLOSED.type -> {
                                        Text(
                                            text = stringResource(com.eldalix.app.warehouse.R.string.Closed),
                                            modifier = Modifier.padding(start = 5.dp),
                                            color = if (WarehouseExt.isEmergencyStateClosure(holiday))
                                                PalletColor.red40
                                            else
                                                PalletColor.gray40,
                                            fontFamily = LocalCostcoTypography.current.fontFamily,
                                            fontWeight = PalletFontWeight.regular,
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Right,
                                            lineHeight = 16.sp,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }

                                    HolidayType.OPEN.type -> {
                                        Text(
                                            text = stringResource(com.eldalix.app.warehouse.R.string.Open),
                                            modifier = Modifier.padding(start = 5.dp),
                                            color = if (WarehouseExt.isEmergencyStateClosure(holiday))
                                                PalletColor.red40
                                            else
                                                PalletColor.gray40,
                                            fontFamily = LocalCostcoTypography.current.fontFamily,
                                            fontWeight = PalletFontWeight.regular,
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Right,
                                            lineHeight = 16.sp,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }

                                    HolidayType.HOUR_CHANGE.type -> {
                                        // A missing hour block shows nothing, even though the type
                                        // says the hours changed.
                                        holiday.hour?.let { hour ->
                                            val timeRange = WarehouseExt.getTimeRange(hour, timeUtil)
                                            // The true flag is passed to getShortUserString
                                            // together with the warehouse's own time zone.
                                            val hoursText =
                                                timeUtil.getShortUserString(
                                                    context,
                                                    timeRange,
                                                    TimeZone.getTimeZone(model.timeZone),
                                                    true
                                                )

                                            Text(
                                                text = hoursText,
                                                modifier = Modifier
                                                    .padding(start = 5.dp)
                                                    .clearAndSetSemantics {
                                                        // The screen reader gets the announcement from
                                                        // applyTimeSemantics instead of the short visible
                                                        // time string.
                                                        applyTimeSemantics(hoursText, this)
                                                    },
                                                color = if (WarehouseExt.isEmergencyStateClosure(holiday))
                                                    PalletColor.red40
                                                else
                                                    PalletColor.gray40,
                                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                                fontWeight = PalletFontWeight.regular,
                                                fontSize = 12.sp,
                                                textAlign = TextAlign.Right,
                                                lineHeight = 16.sp,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    }

                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
