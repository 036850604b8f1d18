/*
 * Renders the special events section of a warehouse screen from the roadshows in the view model's
 * special event state, and turns their raw date strings into short display ranges.
 * SpecialEventComponent collects that state and lists each filtered roadshow as a clickable row. A
 * clicked row is stored in the view model before its details route opens; with no roadshows, it
 * shows a not-found message and a button that loads the home tab. Each row's date text comes from
 * getTimeRageForRoadshowEvent, which parses each date with convertDate, reformats it with
 * formatDate and keeps only the month and day. The notificationReceived flag is passed down
 * unchanged and picks which input pattern convertDate expects.
 */
package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Here model supplies the warehouse name and id copied into a clicked roadshow, and id is used
 * only to report the see-all click, which is skipped when id is null. The default factory is built
 * from the view model's new-font flag and provides every font family used below.
 */
@Composable
fun SpecialEventComponent(
    model: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    id: Int?,
    navHostController: NavHostController,
    notificationReceived: Boolean,
    reportSpecialEventClicked: () -> Unit,
    updateSpecialEventState: (Boolean) -> Unit,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
) {
    // collectAsState reads the flow's current value, and each new emission recomposes this
    // component and filters the roadshows again.
    val state: SpecialEventModel by warehouseServiceViewModel.getSpecialEvent().collectAsState()

    // The UI trace is started only on the first composition and stopped once the effect runs.
    var startSpecialEventDetailsTrace by remember { mutableStateOf(false) }
    // Because the flag is remembered, only the first composition after this component enters the
    // composition starts a trace; later recompositions yield null. The effect keyed on Unit runs
    // once and captures the id from that first composition.
    val transactionId = if (!startSpecialEventDetailsTrace) {
        startSpecialEventDetailsTrace = true
        warehouseServiceViewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SPECIAL_EVENT_DETAIL_SCREEN)
    } else {
        null
    }
    LaunchedEffect(Unit) {
        if (transactionId != null) {
            warehouseServiceViewModel.stopUiTrace(transactionId)
        }
    }

    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        Text(
            text = stringResource(id = R.string.SpecialEvents_Title),
            color = gray900,
            style = MaterialTheme.typography.titleSmall,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontFamily = factory.helvetica.bold,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The rows come from the view model's filtered view of the state, not the raw state; a
        // null or empty roadshows list selects the not-found branch below.
        val roadshowList = warehouseServiceViewModel.filterSpecialEvents(state).roadshows
        if (!roadshowList.isNullOrEmpty()) {
            // Every roadshow is drawn between two dividers, one before its row and one after its
            // trailing spacer.
            roadshowList.forEach { roadshows ->
                Divider(thickness = 1.dp, color = gray300)
                // A click copies the roadshow with the current warehouse's name and id (both null
                // when model is null), hands it to the view model and reports the click before
                // navigating, so the selection is set before the "roadshow" details route opens.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable(
                        onClick = {
                            val special = roadshows.copy(
                                helperWarehouseName = model?.name,
                                warehouseId = model?.warehouseId,
                            )
                            warehouseServiceViewModel.setRoadShow(special)
                            reportSpecialEventClicked()
                            navHostController.navigate(route = GoToSpecialEventDetailsDestination.getNavigateRoute("roadshow"))
                        },
                    ),
                ) {
                    // The text column is weighted, so it takes the width left after the arrow
                    // image is measured.
                    Column(
                        modifier = Modifier
                            .weight(0.8F)
                            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        val timeRage = getTimeRageForRoadshowEvent(
                            roadshows.startDate,
                            roadshows.endDate,
                            notificationReceived,
                        )
                        // This runs during composition, so it is called again for each roadshow on
                        // every recomposition of the row, with the range text and the title's
                        // string form.
                        warehouseServiceViewModel.setSpecialEvent(timeRage, roadshows.title.toString())
                        Text(
                            text = timeRage,
                            color = gray900,
                            style = MaterialTheme.typography.bodySmall,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = factory.helvetica.regular,
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier.clearAndSetSemantics {
                                // Screen readers hear "to" in place of the dash: "Mar 05 - Mar 07"
                                // becomes "Mar 05  to  Mar 07", keeping the spaces around the
                                // dash. A single date has no dash and is read as shown.
                                contentDescription =
                                    if (timeRage.contains("-")) {
                                        "${timeRage.split("-")[0]} to ${timeRage.split("-")[1]}"
                                    } else {
                                        timeRage
                                    }
                            },
                        )
                        Spacer(modifier = Modifier.height(4.dp))

                        Text(
                            text = roadshows.title?.trim().toString(),
                            color = gray800,
                            style = MaterialTheme.typography.bodyMedium,
                            fontSize = 14.sp,
                            fontFamily = factory.helvetica.regular,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 24.sp,
                        )
                    }

                    // The arrow is decorative; clearing its semantics leaves the two texts to
                    // describe the row.
                    Image(
                        painter = painterResource(id = R.drawable.ic_next_arrow),
                        contentDescription = null,
                        modifier = Modifier.clearAndSetSemantics { },
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))
                Divider(thickness = 1.dp, color = gray300)
            }
        } else {
            // Empty state: a centered not-found message followed by a see-all button.
            Spacer(modifier = Modifier.height(10.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(id = R.string.SpecialEvents_Subtitle_NotFound),
                    color = gray800,
                    style = MaterialTheme.typography.bodyMedium,
                    fontSize = 14.sp,
                    lineHeight = 24.sp,
                    fontFamily = factory.helvetica.regular,
                    fontWeight = FontWeight.Normal,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The click reports the see-all event when id is non-null, passes the selector flag to
            // updateSpecialEventState, then asks the listener to load the home tab with the view
            // model's see-all URL. Only after that does it set closeWarehouseSelectorBottomSheet.
            Box(
                modifier = Modifier
                    .width(240.dp)
                    .padding(top = 10.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(shape = RoundedCornerShape(3.dp))
                    .background(color = bluePrimary)
                    .clickable(
                        onClick = {
                            id?.let { warehouseServiceViewModel.reportSeeAllEventClicked(it) }
                            updateSpecialEventState(warehouseServiceViewModel.isFromWarehouseSelector)
                            warehouseNavigationEventListener.loadServicesInTab(
                                tab = "home",
                                feature = "",
                                name = "",
                                url = warehouseServiceViewModel.getNavigationItemUrlFromSeeAllEvents(),
                                isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
                                useNative = false,
                            )
                            warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(id = R.string.SpecialEvents_Event_SeeAllEvents),
                    color = white,
                    style = MaterialTheme.typography.bodySmall,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(5.dp),
                    fontFamily = factory.helvetica.regular,
                    lineHeight = 16.sp,
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Parses one roadshow date string. A ParseException from parse is not caught here, so callers must
 * handle it, as getTimeRageForRoadshowEvent does with runCatching. Both patterns use the device's
 * default locale, so "MMM" must match that locale's month names.
 */
@SuppressLint("SimpleDateFormat", "WeekBasedYear")
fun convertDate(dateString: String, notificationReceived: Boolean): Date? {
    val dateFormat: SimpleDateFormat = if (notificationReceived) {
        SimpleDateFormat("MMM dd")
    } else {
        SimpleDateFormat("yyyy-MM-dd")
    }
    // With notificationReceived, only the text before the first comma is parsed as month and day.
    // For example, "Mar 05, 2024" becomes "Mar 05", and the parsed Date gets the default year 1970
    // because no year is read.
    return if (notificationReceived) {
        val startDateString = dateString.split(",")[0]
        dateFormat.parse(startDateString)
    } else {
        // Otherwise a date such as "2024-03-05" is expected. parse reads from the start and
        // ignores trailing text, so "2024-03-05T10:00" also parses.
        dateFormat.parse(dateString)
    }
}

/**
 * Formats a date as, for example, "Mar 05, 2024", and returns null for a null date.
 * getTimeRageForRoadshowEvent drops the part after the comma, so there the week-based YYYY year
 * never shows.
 */
@SuppressLint("SimpleDateFormat", "WeekBasedYear")
fun formatDate(date: Date?): String? {
    val newDateFormat = SimpleDateFormat("MMM dd, YYYY")
    return if (date != null) {
        newDateFormat.format(date)
    } else {
        null
    }
}

@Composable
fun getTimeRageForRoadshowEvent(
    startDate: String?,
    endDate: String?,
    notificationReceived: Boolean,
): String {
    // A null input becomes the string "null", which fails to parse. runCatching turns that or any
    // other parse failure into a null date, and formatDate then returns null. With
    // notificationReceived false, "2024-03-05" gives "Mar 05, 2024", and the split keeps "Mar 05".
    val convertedStartDate = formatDate(runCatching { convertDate(startDate.toString(), notificationReceived) }.getOrNull())
    val startDateString = convertedStartDate?.split(",")?.get(0)

    // The end date goes through the same steps, so "2024-03-07" yields "Mar 07" and the result is
    // "Mar 05 - Mar 07". If only the end fails, the result is just "Mar 05"; if both fail, it is
    // an empty string.
    val convertedEndDate = formatDate(runCatching { convertDate(endDate.toString(), notificationReceived) }.getOrNull())
    val endDateString = convertedEndDate?.split(",")?.get(0)

    // Gives "start - end", each part as "MMM dd" with no year. A date that could not be
    // formatted is left out.
    return listOfNotNull(startDateString, endDateString).joinToString(" - ")
}
