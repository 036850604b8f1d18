/*
 * Renders the special-events section of a warehouse details screen in Jetpack Compose. The
 * composable collects road shows from the view model's special-event flow and runs them through
 * the view model's filter. It draws one clickable row per remaining road show, or, when none
 * remain, an empty-state message with a "See all events" button. Tapping a row stores a copy of
 * that road show, with the warehouse name and id added, in the view model and then navigates to
 * the details destination. Each row's date label comes from getTimeRageForRoadshowEvent, which
 * parses the start and end strings with convertDate, reformats them with formatDate and keeps only
 * the part before the comma.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The component recomposes on each emission of the special-event flow. A null model stores the
 * tapped road show with a null name and id. A null adapterPosition makes the see-all click skip
 * its analytics report.
 */
@Composable
fun SpecialEventComponent(
    model: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    adapterPosition: Int?,
    navHostController: NavHostController,
    isShortDateFormat: Boolean,
    reportSpecialEventClicked: () -> Unit,
    updateSpecialEventState:(Boolean) -> Unit,
) {
    // Calling collectAsState without an initial value applies to a StateFlow, so the first
    // composition already sees the flow's current value.
    val roadShows by warehouseServiceViewModel.getSpecialEvent().collectAsState()
    // The flag is remembered so it survives recompositions; as a plain local, it would start a new
    // trace on every recomposition.
    val hasViewLoaded = remember { mutableStateOf(false) }
    // This is a plain local, so it is non-null only during the first composition.
    // LaunchedEffect(Unit) launches once, after that composition, and captures the started span.
    var span: String? = null

    // Start the UI trace only on the first composition; it is stopped once the effect runs
    if (!hasViewLoaded.value) {
        hasViewLoaded.value = true
        span = warehouseServiceViewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SPECIAL_EVENT_DETAIL_SCREEN)
    }
    LaunchedEffect(Unit) {
        span?.let { warehouseServiceViewModel.stopUiTrace(it) }
    }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.SpecialEvents_Title),
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(modifier = Modifier.height(10.dp))

        // Filtering runs during composition, so it is recomputed on every recomposition rather
        // than cached.
        val roadShowsResponse = warehouseServiceViewModel.filterSpecialEvents(roadShows)
        if(roadShowsResponse.roadshows.isNullOrEmpty().not()) {

            // Each row draws a divider above and below itself, so two adjacent rows show two
            // dividers between them.
            for (roadShow:RoadShow in roadShowsResponse.roadshows) {
                Divider(thickness = 1.dp, color = PalletColor.gray90)

                // The road show is stored in the view model before navigating, and the route
                // carries only the fixed "roadshow" argument, not the event itself.
                Row(modifier = Modifier.clickable {
                    warehouseServiceViewModel.setRoadShow(
                        roadShow.copy(helperWarehouseName = model?.name, warehouseId = model?.warehouseId))
                    reportSpecialEventClicked()
                    navHostController.navigate(
                        GoToSpecialEventDetailsDestination.getNavigateRoute("roadshow")
                    )
                },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    // As the Row's only weighted child, this column takes all the width the arrow
                    // image leaves free, whatever the weight value.
                    Column(modifier = Modifier
                        .weight(0.8f)
                        .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start) {
                        val dateRange = getTimeRageForRoadshowEvent(roadShow.startDate,roadShow.endDate,isShortDateFormat)
                        // This runs during composition for every row, so after each pass the view
                        // model holds the values of the last road show in the list.
                        warehouseServiceViewModel.setSpecialEvent(dateRange,roadShow.title.toString())

                        Text(
                            text = dateRange,
                            modifier = Modifier.clearAndSetSemantics {
                                // For "Mar 05 - Mar 09", splitting on "-" gives "Mar 05 " and "
                                // Mar 09", which are read as "Mar 05  to  Mar 09". A label with a
                                // single date has no dash and is read unchanged.
                                contentDescription = if(dateRange.contains("-"))
                                    dateRange.split("-")[0] +" to "+dateRange.split("-")[1]
                                else dateRange
                            },
                            color = PalletColor.gray20,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = roadShow.title?.trim().toString(),
                            color = PalletColor.gray40,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // The arrow is removed from the semantics tree, so screen readers announce
                    // only the date and title text.
                    Image(
                        painter = painterResource(id = R.drawable.ic_next_arrow),
                        contentDescription = null,
                        modifier = Modifier.clearAndSetSemantics {  }
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Divider(thickness = 1.dp, color = PalletColor.gray90)
            }
        }else{
            // This is the empty state, shown when the filtered list is null or has no entries.
            Spacer(modifier = Modifier.height(10.dp))

            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(id = R.string.SpecialEvents_Subtitle_NotFound),
                    color = PalletColor.gray40,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(24.dp))

            // align comes from the enclosing Column's scope and centres the fixed 240dp button.
            // clip runs before background, so the blue fill is drawn with rounded corners.
            Box(
                modifier = Modifier
                    .width(240.dp)
                    .padding(top = 10.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(3.dp))
                    .background(PalletColor.costcoBlue)
                    .clickable {
                        // The analytics report is sent only when a position is known. The state
                        // callback, the tab load and the bottom-sheet flag still run in that order
                        // either way.
                        if(adapterPosition !=null)
                            warehouseServiceViewModel.reportSeeAllEventClicked(adapterPosition)
                        updateSpecialEventState(warehouseServiceViewModel.isFromWarehouseSelector)
                        warehouseNavigationEventListener.loadServicesInTab(
                            "home","","",warehouseServiceViewModel.getNavigationItemUrlFromSeeAllEvents(),
                            warehouseServiceViewModel.isFromWarehouseSelector,false)

                            // Setting this flag after loadServicesInTab means the request to close
                            // the selector sheet follows the tab switch.
                            warehouseServiceViewModel.closeWarehouseSelectorBottomSheet= true
                    }, contentAlignment = Alignment.Center
            )
            {
                Text(
                    text = stringResource(id = R.string.SpecialEvents_Event_SeeAllEvents),
                    modifier = Modifier.padding(5.dp),
                    color = PalletColor.white,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.medium,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * In short mode, only the text before the first comma is parsed with "MMM dd". SimpleDateFormat
 * then fills the missing year with its epoch default of 1970. Otherwise the string must match
 * "yyyy-MM-dd". Both patterns use the default locale, and parse throws ParseException on
 * unreadable input, which callers catch.
 */
@SuppressLint("SimpleDateFormat", "WeekBasedYear")
fun convertDate(dateString: String,isShortDateFormat:Boolean): Date? {
    // The copy differs from dateString only in the short branch, where the text after the comma is
    // dropped.
    var dateStringObj=dateString
    return if(isShortDateFormat) {
        if(dateString.contains(",")) dateStringObj=dateString.split(",")[0]
        SimpleDateFormat("MMM dd").parse(dateStringObj)
    }else { SimpleDateFormat("yyyy-MM-dd").parse(dateString) }
}
/**
 * A null date yields null; any other date becomes "MMM dd, YYYY". The only caller shown cuts the
 * result at the comma, so the year never reaches the label.
 */
@SuppressLint("SimpleDateFormat", "WeekBasedYear")
fun formatDate(date: Date?): String? {
    if (date != null) {
        return SimpleDateFormat("MMM dd, YYYY").format(date)
    }
    return null
}

@Composable
fun getTimeRageForRoadshowEvent(startDate: String?, endDate: String?, isShortDateFormat: Boolean):String{
    // A null startDate becomes the text "null" through toString, which fails to parse, so
    // runCatching yields null and that date is dropped. An input in "yyyy-MM-dd" form is formatted
    // as month, day, comma and year, and cut at the comma, leaving for example "Mar 05".
    val sDate = formatDate(runCatching { convertDate(startDate.toString(),isShortDateFormat) }.getOrNull())?.split(",")?.get(0)
    val eDate = formatDate(runCatching { convertDate(endDate.toString(),isShortDateFormat) }.getOrNull())?.split(",")?.get(0)
    // With both dates present the result reads "MMM dd - MMM dd", and the spaced dash is what the
    // row's content description splits on. A date that could not be parsed is left out.
    return listOfNotNull(sDate, eDate).joinToString(" - ")
}
