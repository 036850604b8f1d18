/*
 * Renders the detail page of a roadshow special event in Jetpack Compose: header image, title,
 * location and date rows, description, and a reminder switch that appears only while the event's
 * start still lies ahead. GetImageAd is the entry point; it builds one scrolling column and hands
 * pieces to GetAsyncImage, LocationAndDate, Divider and EventReminder, which hosts SwitchToggle.
 * The switch keeps its own on/off state, seeded from the view model. It pushes that state to
 * warehouseServiceViewModel.setNotificationsForSpecialEvents whenever it is first shown or flips,
 * and it reports taps through reportEventToggle. convertStringToDate decides whether the reminder
 * is shown, and isNotificationEnabled decides whether a tap flips the switch.
 */
package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.core.app.NotificationManagerCompat
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.presentation.theme.GREEN500
import com.eldalix.app.warehouse.presentation.theme.Gray300
import com.eldalix.app.warehouse.presentation.theme.Gray500
import com.eldalix.app.warehouse.presentation.theme.Gray800
import com.eldalix.app.warehouse.presentation.theme.Gray900
import com.eldalix.app.warehouse.presentation.theme.White
import com.eldalix.app.warehouse.warehousedetails.presentation.component.getTimeRageForRoadshowEvent
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Full-width Gray300 rule with 15dp of space beneath it, used between the subtitle, description
 * and reminder sections of GetImageAd.
 */
@Composable
fun Divider(){
    androidx.compose.material3.Divider(
        modifier = Modifier
            .padding(0.dp, 0.dp, 0.dp, 15.dp)
            .fillMaxWidth()
            .width(1.dp),
        color = Gray300,
    )
}
/**
 * Reminder section: a row with a title on the left and SwitchToggle on the right, followed by an
 * explanatory line below the row. The font factory defaults to one built from the view model's
 * new-font flag, so fonts match the rest of the page.
 */
@Composable
private fun EventReminder(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    roadShow: RoadShow,
    reportEventToggle: (Boolean) -> Unit,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontEnabled = warehouseServiceViewModel.isNewFontEnabled())
){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.SpecialEvents_Event_Reminder_Title),
            color = Gray900,

            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = factory.helvetica.regular,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.titleSmall,
        )
        // The initial switch state is looked up by event title; a null title becomes the string
        // "null" through toString(), so every untitled event shares one key.
        SwitchToggle(
            warehouseServiceViewModel = warehouseServiceViewModel,
            roadShow = roadShow,
            reportEventToggle = reportEventToggle,
            setToggleState = {
                warehouseServiceViewModel.isToggleOn(roadShow.title.toString())
            }
        )

    }

    Text(
        text = stringResource(R.string.SpecialEvents_Event_Reminder_Description),
        modifier = Modifier.padding(0.dp, 8.dp, 10.dp, 0.dp),
        color = Gray900,

        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = factory.helvetica.regular,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp,
        style = MaterialTheme.typography.bodySmall,
    )
}
/**
 * Loads the event image from a URL or other Coil data, shows the placeholder drawable while
 * loading, and falls back to the same drawable on error. It crops to fill a fixed height: 260dp in
 * landscape, 190dp in portrait.
 */
@Composable
fun GetAsyncImage(image:String?, isLandscape:Boolean,contentDescription: String?){
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .placeholder(R.drawable.ic_special_event_placeholder)
        .data(image)
        .build()

    // Separate painter for the placeholder drawable, passed as the error image so a failed load
    // still shows the placeholder rather than nothing.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(data = R.drawable.ic_special_event_placeholder)
            .build()
    )

    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier =
        if (isLandscape) {
            Modifier
                .height(260.dp)
                .fillMaxWidth()
        } else {
            Modifier
                .height(190.dp)
                .fillMaxWidth()
        },
        error = painter,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
    )
}


/**
 * Lays out the whole detail page in one vertically scrolling white column. In landscape the
 * content is narrowed to leave side margins; in portrait it spans the screen with a small inset.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun GetImageAd(warehouse: String,roadShow: RoadShow, warehouseServiceViewModel: WarehouseServiceViewModel
    , notificationReceived: Boolean
    , factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontEnabled = warehouseServiceViewModel.isNewFontEnabled())
    , reportEventToggle: (Boolean) -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val extraOnSides = 100
    // Only used in landscape: an 800dp-wide screen gives an image box of 800 - 2*100 = 600dp,
    // centred.
    val columnWidth = screenWidth - (2 * extraOnSides)

    val scrollState = rememberScrollState()

    // Horizontal padding for the text block: 100dp per side in landscape to line up with the
    // narrowed image box, 15dp in portrait.
    val widthPadding = if (isLandscape) extraOnSides else 15
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(White)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = if (isLandscape) Modifier
                .width(columnWidth.dp)
                .align(Alignment.CenterHorizontally)
            else Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The image box stays in the layout even with no image, but GetAsyncImage is only
            // called for a non-null, non-empty URL, so the box then takes no height.
            roadShow.image?.let {
                if (it.isNotEmpty()) {
                    GetAsyncImage(roadShow.image, isLandscape, roadShow.title)
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = widthPadding.dp,
                    top = 15.dp,
                    end = widthPadding.dp,
                    bottom = 15.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = roadShow.title.toString(),
                modifier = Modifier
                    .padding(0.dp, 15.dp, 0.dp, 15.dp),
                color = Gray900,

                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = factory.helvetica.bold,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.titleSmall,
            )
            // Location row: map icon plus the warehouse name; isDate is false, so TalkBack reads
            // the text unchanged.
            LocationAndDate(
                warehouse,
                R.drawable.ic_map,
                false,
                warehouseServiceViewModel.isNewFontEnabled()
            )
            // Date row: calendar icon plus the formatted range; isDate is true, so a hyphen in the
            // range is spoken as "to".
            LocationAndDate(
                getTimeRageForRoadshowEvent(
                    roadShow.startDate,
                    roadShow.endDate,
                    notificationReceived
                ),
                R.drawable.ic_calender,
                true,
                warehouseServiceViewModel.isNewFontEnabled()
            )

            Text(
                text = stringResource(R.string.SpecialEvents_Subtitle_Success),
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 15.dp),
                color = Gray800,

                fontSize = 12.sp,
                fontFamily = factory.helvetica.light,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall,
            )
            Divider()

            // A null description is shown as the literal text "null" because of toString().
            Text(
                text = roadShow.description.toString(),
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 15.dp),
                color = Gray900,

                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = factory.helvetica.regular,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall,
            )

            Divider()
            // The reminder cutoff is 09:00 on the event's start day, parsed from startDate in
            // yyyy-MM-dd form. If parsing fails, convertStringToDate returns the time of that
            // call. That time is taken before the Date() on the next line, so the comparison below
            // fails and the reminder is hidden.
            val eventDateInTimeMillis =
                convertStringToDate("${roadShow.startDate} 09:00:00").time
            val currentDateInTimeMillis = Date().time
            // The reminder only appears while now is strictly before the cutoff; at or after 09:00
            // on the start day it disappears on the next recomposition.
            if (eventDateInTimeMillis > currentDateInTimeMillis) {
                EventReminder(warehouseServiceViewModel, roadShow,reportEventToggle)
            }

            // Trailing 100dp of empty space under the last section.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }

}
/**
 * Icon-plus-text row. The icon's id is a drawable resource, and the icon is hidden from
 * accessibility, so only the text is announced.
 */
@Composable
fun LocationAndDate(item: String,id: Int, isDate:Boolean, isNewFontEnabled: Boolean, factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontEnabled = isNewFontEnabled)){
    Row(
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        Icon(
            painter = painterResource(id = id),
            contentDescription = null,
            modifier = Modifier
                .padding(0.dp, 0.dp, 10.dp, 0.dp)
                .clearAndSetSemantics { })

        Text(
            text = item,
            modifier = Modifier.clearAndSetSemantics {
                // For dates, the first hyphen-separated parts are read as a range. "9:00 - 17:00"
                // is spoken as "9:00  to  17:00" with the spaces kept, and anything after a second
                // hyphen is dropped.
                contentDescription = if(isDate && item.contains("-")) {
                    val array = item.split("-")
                    "${array[0]} to ${array[1]}"
                } else {
                    item
                }
            },
            color = Gray900,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = factory.helvetica.regular,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
/**
 * Custom on/off switch drawn on a Canvas, 36x20dp by default. Its state lives in switchOn, and the
 * position of the round thumb is animated.
 */
@Composable
fun SwitchToggle(
    width: Dp = 36.dp,
    height: Dp = 20.dp,
    strokeWidth: Dp = 2.dp,
    checkedTrackColor: Color = GREEN500,
    uncheckedTrackColor: Color = Gray500,
    gapBetweenThumbAndTrackEdge: Dp = 2.dp,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    roadShow: RoadShow,
    reportEventToggle: (Boolean) -> Unit,
    setToggleState: ()-> Boolean,
) {
    val context = LocalContext.current
    // To make this Composable stateless, pass `switchOn` as a parameter
    // and lift the value to the caller
    var toggleState = setToggleState()
    var switchOn by remember { mutableStateOf(value =toggleState) }
    // With the defaults, 20/2 - 2 = 8dp.
    val thumbRadius = (height / 2) - gapBetweenThumbAndTrackEdge
    // Hilt wraps fragment contexts; the view model is given the underlying base context instead of
    // the wrapper.
    var base = if (context is ViewComponentManager.FragmentContextWrapper) context.baseContext else context
    var animatePosition=if (switchOn) {
        // The two LaunchedEffects sit in different branches, so each starts whenever its branch
        // enters composition. That makes the view model receive true or false once at first
        // display and again every time switchOn flips.
        LaunchedEffect(key1 = Unit){
            warehouseServiceViewModel.setNotificationsForSpecialEvents(roadShow, base, true)
        }
        // Thumb centre when on: 36 - 8 - 2 = 26dp from the left edge, converted to pixels.
        val width =  with(LocalDensity.current) { (width - thumbRadius - gapBetweenThumbAndTrackEdge).toPx() }
        width
    } else {
        LaunchedEffect(key1 = Unit){
            warehouseServiceViewModel.setNotificationsForSpecialEvents(roadShow,base,false)
        }
        // Thumb centre when off: 8 + 2 = 10dp, so both ends keep a 2dp gap to the track edge.
        val width= with(LocalDensity.current) { (thumbRadius + gapBetweenThumbAndTrackEdge).toPx() }
        width
    }
    // Slides the thumb between the two centres instead of jumping; the Canvas reads this value
    // each frame.
    val animatePositionToStart by animateFloatAsState(
        targetValue = animatePosition,
        label = ""
    )
    Canvas(
        modifier = Modifier
            .size(width, height)
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    switchOn = if(isNotificationEnabled(context)) !switchOn else {
                        warehouseServiceViewModel.setNotificationsForSpecialEvents(roadShow,base,false)
                        // If openSpecialEvent is not set, toggleState takes the current switchOn,
                        // so the switch stays put. If it is set, the flag is cleared once and the
                        // switch takes the value that setToggleState returned when composed.
                        if(!warehouseServiceViewModel.openSpecialEvent) {
                            toggleState = switchOn
                        } else {
                            warehouseServiceViewModel.openSpecialEvent = false
                        }
                        toggleState
                    }
                    reportEventToggle(switchOn)
                })
            }
            .semantics(mergeDescendants = true) {
                // Gives the whole switch one spoken label and an Enabled/Disabled state for
                // TalkBack.
                contentDescription = "Toggle Button"
                stateDescription = if (switchOn) "Enabled" else "Disabled"
            }
    ) {
        // On: a filled track in the checked colour. Off: only a stroked outline in the unchecked
        // colour. The 10dp corner radius equals half the default height, giving rounded ends.
        if (switchOn) {
            drawRoundRect(
                color = checkedTrackColor,
                cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx())
            )
        } else {
            drawRoundRect(
                color = uncheckedTrackColor,
                cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx()),

                style = Stroke(
                    width = strokeWidth.toPx()
                )
            )
        }
        // The thumb is white on the filled track and takes the outline colour when off; it is
        // centred vertically at the animated x.
        drawCircle(
            color = if (switchOn) Color.White else uncheckedTrackColor,
            radius = thumbRadius.toPx(),
            center = Offset(
                x =  animatePositionToStart,
                y = size.height / 2
            )
        )
    }
}
/**
 * Parses "yyyy-MM-dd hh:mm:ss" with the default locale and time zone, making a new formatter on
 * each call. On a ParseException it logs the stack trace and returns the current time instead of
 * throwing.
 */
fun convertStringToDate(dateString: String): Date {
    val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
    return try {
        formatter.parse(dateString)
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
}
fun isNotificationEnabled(context: Context): Boolean {
        // Reports whether the app as a whole may show notifications, using the application context
        // regardless of which context is passed.
        return NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled();
    }
