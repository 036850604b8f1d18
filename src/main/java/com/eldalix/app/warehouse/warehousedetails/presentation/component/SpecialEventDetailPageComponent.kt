/*
 * Builds the detail page for one road-show event: a header image loaded with Coil, the title, the
 * warehouse location, a date range, the description and, while the event has not yet started, a
 * reminder row with a custom-drawn switch. GetImageAd lays out the scrolling page and passes
 * RoadShow fields to GetAsyncImage, LocationAndDate and EventReminder. EventReminder gives
 * SwitchToggle a lambda that reads the view model's toggle state for the event title. SwitchToggle
 * keeps its own remembered on/off state, calls setNotificationsForSpecialEvents whenever that
 * state is composed or flips, and reports each tap through reportEventToggle.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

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
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The inner call takes named arguments this zero-parameter function lacks, so it resolves to the
 * Material 3 Divider. Each bare Divider() call in the file lands here and draws a gray line with
 * 15 dp of space below it.
 */
@Composable
fun Divider() {
    Divider(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 15.dp,
            )
            .fillMaxWidth()
            .width(1.dp),
        color = PalletColor.gray90,
    )
}

/**
 * Emits a title-and-switch row followed by a description text directly into the caller's Column,
 * since the two are not wrapped in a container of their own.
 */
@Composable
private fun EventReminder(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    roadShow: RoadShow,
    reportEventToggle: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.SpecialEvents_Event_Reminder_Title),
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.titleSmall,
        )

        // What is remembered, keyed on the view model and event, is a lambda and not a Boolean.
        // SwitchToggle calls it on every recomposition to read isToggleOn for the title. A null
        // title becomes the key text "null" through Kotlin's nullable toString.
        val setToggleState =
            remember(warehouseServiceViewModel, roadShow) {
                { warehouseServiceViewModel.isToggleOn(roadShow.title.toString()) }
            }

        SwitchToggle(
            warehouseServiceViewModel = warehouseServiceViewModel,
            roadShow = roadShow,
            reportEventToggle = reportEventToggle,
            setToggleState = setToggleState,
        )
    }

    Text(
        text = stringResource(id = R.string.SpecialEvents_Event_Reminder_Description),
        modifier =
            Modifier.padding(
                start = 0.dp,
                top = 8.dp,
                end = 10.dp,
                bottom = 0.dp,
            ),
        color = PalletColor.gray20,
        fontSize = 12.sp,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Shows imageUrl cropped to full width: 260 dp tall when heightSatus is true (the caller passes
 * true in landscape), otherwise 190 dp. The same placeholder drawable appears while loading and
 * again if loading fails.
 */
@Composable
fun GetAsyncImage(
    imageUrl: String?,
    heightSatus: Boolean,
    contentDescription: String?,
) {
    val context = LocalContext.current
    val defaultImage: Int = R.drawable.ic_special_event_placeholder

    // A Coil placeholder covers only the time the request is in flight and is not shown on
    // failure, which is why a separate error painter is supplied below.
    val imagePlaceHolderRequest =
        ImageRequest.Builder(context)
            .placeholder(defaultImage)
            .data(imageUrl)
            .build()

    // Loads the placeholder drawable by its resource id so that AsyncImage can use it as the error
    // painter.
    val imagePainter =
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(defaultImage)
                .build(),
        )

    AsyncImage(
        model = imagePlaceHolderRequest,
        contentDescription = contentDescription,
        modifier =
            if (heightSatus) {
                Modifier
                    .height(260.dp)
                    .fillMaxWidth()
            } else {
                Modifier
                    .height(190.dp)
                    .fillMaxWidth()
            },
        error = imagePainter,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
    )
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun GetImageAd(
    warehouse: String,
    roadShow: RoadShow,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    showFullDate: Boolean,
    reportEventToggle: (Boolean) -> Unit,
) {
    val orientation = LocalConfiguration.current.orientation
    // In landscape the image box gets the screen width minus 200 dp and is centered. This matches
    // the 100 dp side padding of the text column. For example, on an 800 dp wide screen both the
    // image and the text span 600 dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp - 200
    val scrollState = rememberScrollState()
    val paddingHorizontal = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 100.dp else 15.dp

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(PalletColor.white)
                .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val imageModifier =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Modifier
                    .width(screenWidth.dp)
                    .align(Alignment.CenterHorizontally)
            } else {
                Modifier.fillMaxWidth()
            }

        Box(modifier = imageModifier, contentAlignment = Alignment.TopStart) {
            // With a null or empty image URL nothing is drawn inside the Box, and the title
            // follows directly at the top of the page.
            if (!roadShow.image.isNullOrEmpty()) {
                GetAsyncImage(
                    roadShow.image,
                    orientation == Configuration.ORIENTATION_LANDSCAPE,
                    roadShow.title,
                )
            }
        }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = paddingHorizontal,
                        top = 15.dp,
                        end = paddingHorizontal,
                        bottom = 15.dp,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = roadShow.title.toString(),
                modifier =
                    Modifier.padding(
                        start = 0.dp,
                        top = 15.dp,
                        end = 0.dp,
                        bottom = 15.dp,
                    ),
                color = PalletColor.gray20,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.titleSmall,
            )

            // isDateString is false here, so the accessibility text for the location is the
            // warehouse string as given.
            LocationAndDate(
                warehouse,
                R.drawable.ic_map,
                false,
            )
            // isDateString is true, which lets LocationAndDate speak a hyphen in the returned
            // range as "to".
            LocationAndDate(
                getTimeRageForRoadshowEvent(roadShow.startDate, roadShow.endDate, showFullDate),
                R.drawable.ic_calender,
                true,
            )
            Text(
                text = stringResource(id = R.string.SpecialEvents_Subtitle_Success),
                modifier =
                    Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 15.dp,
                    ),
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall,
            )

            Divider()

            Text(
                text = roadShow.description.toString(),
                modifier =
                    Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 15.dp,
                    ),
                color = PalletColor.gray20,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall,
            )

            Divider()

            // The reminder is only offered while the event's start day (9 AM) is still ahead
            val convertStartDate = convertStringToDate(roadShow.startDate + " 09:00:00")
            // On a parse failure convertStringToDate returns the time it was called, which is
            // never later than the Date() created here afterwards, so an unparsable start date
            // hides the reminder.
            if (convertStartDate.time > Date().time) {
                EventReminder(warehouseServiceViewModel, roadShow, reportEventToggle)
            }
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}

/**
 * Draws an icon followed by a text line. The icon's semantics are cleared, so screen readers
 * announce only the text.
 */
@Composable
fun LocationAndDate(
    item: String,
    prefixIcon: Int,
    isDateString: Boolean,
) {
    Row(
        modifier =
            Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 15.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(id = prefixIcon),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 0.dp,
                    )
                    .clearAndSetSemantics { },
        )
        Text(
            text = item,
            modifier =
                Modifier
                    .semantics {
                        // For date strings containing a hyphen, only the first two pieces are
                        // joined with " to ", keeping their surrounding spaces. For example,
                        // "10:00 - 18:00" is read as "10:00  to  18:00", and "A-B-C" is read as "A
                        // to B".
                        contentDescription =
                            if (isDateString && item.contains("-")) {
                                item.split("-")[0] + " to " + item.split("-")[1]
                            } else {
                                item
                            }
                    },
            color = PalletColor.gray20,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Draws a 36 by 20 dp switch on a Canvas and animates the thumb between its two positions. A tap
 * flips the switch only when app notifications are enabled. Otherwise it turns the event's
 * notifications off and keeps or restores a stored state. Each tap reports the resulting state
 * through reportEventToggle.
 */
@Composable
fun SwitchToggle(
    width: Dp = 36.dp,
    height: Dp = 20.dp,
    borderWidth: Dp = 2.dp,
    checkedColor: Color = PalletColor.green40,
    uncheckedColor: Color = PalletColor.gray40,
    thumbPadding: Dp = 2.dp,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    roadShow: RoadShow,
    reportEventToggle: (Boolean) -> Unit,
    setToggleState: () -> Boolean,
) {
    val context = LocalContext.current

    // This is read again on every recomposition, but remember uses only the first value. Later
    // changes in the view model do not reset switchOn once it exists.
    var toggleStatus = setToggleState()
    val switchOn = remember { mutableStateOf(toggleStatus) }
    // Thumb radius is half the height minus the padding: 20 / 2 - 2 = 8 dp with the defaults.
    val thumbSize = (height.div(2)) - thumbPadding
    // Unwraps Hilt's fragment context wrapper so that the view model receives the underlying base
    // context. Any other context is passed as it is.
    val baseZ = with(context) { if (this is ViewComponentManager.FragmentContextWrapper) baseContext else this }
    // This is the thumb center x. When on it is 36 - 8 - 2 = 26 dp, and when off it is 8 + 2 = 10
    // dp. Each branch holds its own LaunchedEffect, so a flip of switchOn drops one effect and
    // starts the other, which calls setNotificationsForSpecialEvents with the new state. It is
    // also called once on first composition.
    val offset =
        with(LocalDensity.current) {
            if (switchOn.value) {
                LaunchedEffect(Unit) {
                    warehouseServiceViewModel.setNotificationsForSpecialEvents(roadShow, baseZ, true)
                }
                (width.minus(thumbSize).minus(thumbPadding)).toPx()
            } else {
                LaunchedEffect(Unit) {
                    warehouseServiceViewModel.setNotificationsForSpecialEvents(roadShow, baseZ, false)
                }
                (thumbSize + thumbPadding).toPx()
            }
        }

    // Animates the thumb center toward the offset for the current state, so a flip slides the
    // thumb instead of jumping.
    val offsetX =
        animateFloatAsState(
            targetValue = offset,
            label = "",
        )

    // The State object offsetX is a stable key, so the lambda is not rebuilt on each frame.
    // Reading switchOn.value and offsetX.value inside the draw scope triggers a redraw when they
    // change. When on, the track is a filled green rounded rectangle with a white thumb. When off,
    // it is a gray outline with a gray thumb.
    val onDraw: DrawScope.() -> Unit =
        remember(checkedColor, uncheckedColor, borderWidth, thumbSize, offsetX) {
            {
                // Draw track
                drawRoundRect(
                    if (switchOn.value) checkedColor else uncheckedColor,
                    cornerRadius =
                        CornerRadius(10.dp.toPx(), 10.dp.toPx()),
                    style = if (switchOn.value) Fill else Stroke(width = borderWidth.toPx()),
                )

                // Draw thumb
                drawCircle(
                    color = if (switchOn.value) Color.White else uncheckedColor,
                    radius = thumbSize.toPx(),
                    center = Offset(x = offsetX.value, y = size.height / 2),
                )
            }
        }

    Canvas(
        modifier =
            Modifier
                .size(width = width, height = height)
                .pointerInput(Unit) {
                    detectTapGestures {
                        // When notifications are enabled, a tap inverts the state. Otherwise the
                        // event's notifications are turned off. If openSpecialEvent is false, the
                        // current state is stored and kept. If it is true, the flag is cleared and
                        // the switch returns to the stored toggleStatus.
                        switchOn.value =
                            if (isNotificationEnabled(context)) {
                                !switchOn.value
                            } else {
                                // Without notification permission the switch keeps its last known state
                                warehouseServiceViewModel.setNotificationsForSpecialEvents(roadShow, baseZ, false)
                                if (!warehouseServiceViewModel.openSpecialEvent) {
                                    toggleStatus = switchOn.value
                                } else {
                                    warehouseServiceViewModel.openSpecialEvent = false
                                }
                                toggleStatus
                            }

                        // This runs after the assignment, so the callback receives the state the
                        // tap produced, including an unchanged one.
                        reportEventToggle(switchOn.value)
                    }
                }
                .semantics(mergeDescendants = true) {
                    contentDescription = "Toggle"
                    stateDescription = if (switchOn.value) "Enabled" else "Disabled"
                    role = Role.Button
                },
        onDraw = onDraw,
    )
}

/**
 * Parses "yyyy-MM-dd hh:mm:ss" in the default locale and time zone. The hh field is the 1 to 12
 * hour, so "09:00:00" reads as 9 AM. A new formatter is created on each call. On a ParseException
 * the stack trace is printed and the current time is returned in place of a date.
 */
fun convertStringToDate(dateString: String): Date {
    @Suppress("SimpleDateFormat")
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
    return try {
        val date = simpleDateFormat.parse(dateString)
        date
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
}

/**
 * Checks the app-wide notification setting through the application context. SwitchToggle calls
 * this on every tap, so a change made in system settings takes effect on the next tap.
 */
fun isNotificationEnabled(context: Context): Boolean {
    val notificationManager = NotificationManagerCompat.from(context.applicationContext)
    return notificationManager.areNotificationsEnabled()
}
