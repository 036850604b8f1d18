/*
 * Draws a step-by-step feature tour: the screen is dimmed except for a rounded cut-out over the
 * current Feature's coordinates, and a white tooltip card sits beside that cut-out.
 * showAppTutorialDialog is the entry point. It builds dismiss and close lambdas that post view
 * removal and view-model bookkeeping onto the ComposeView. It then shows WalletCustomAlertDialog
 * for a list of exactly two features and CustomAlertDialog for any other list. Both dialogs share
 * state through the view model: _index selects the feature, isToolTipSkipped hides the overlay,
 * and isToolTipPageLoadEventSent gates load reporting. Each tooltip card records its measured
 * size, which getXCoordinates and getYCoordinates use to place it on the next composition.
 */
package com.eldalix.app.apptutorial.presentation.components

import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.apptutorial.data.model.Feature
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.apptutorial.util.AppTutorialUtil
import com.eldalix.app.apptutorial.util.FeatureConstants
import com.eldalix.app.apptutorial.util.UpdateProperty
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import com.eldalix.app.apptutorial.R
import kotlinx.coroutines.delay

/**
 * Generic walk-through used for any list that is not exactly two items long. It keeps
 * viewModel._index and a local currentFeature state in step, and advances both on each press of
 * the primary button; a press on the last item calls onClose instead. The list must be non-empty
 * and the index in range, because the list is indexed directly during the first composition.
 */
@Composable
fun CustomAlertDialog(
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    featureHighlightList: List<Feature>,
    viewModel: AppTutorialViewModel,
) {
    // Screen size comes in dp from the configuration; below it is converted with LocalDensity to
    // pixels before being compared with feature coordinates, which this code treats as pixels.
    val deviceDimensions = LocalConfiguration.current
    val deviceHeight = deviceDimensions.screenHeightDp
    val deviceWidth = deviceDimensions.screenWidthDp

    // Index of the currently highlighted feature
    val index = viewModel._index
    // Read as a plain value, so setting it to true elsewhere hides the whole overlay on the next
    // composition through the check further down.
    val isToolTipSkipped = viewModel.isToolTipSkipped.value
    // Starting guess of 263 by 175 pixels, used only until the card reports its real size through
    // the positioning callback; that write triggers a recomposition with a corrected position.
    val dialogSize = remember { mutableStateOf(IntSize(263, 175)) } // Track dialog size
    // Seeded from the index only on first composition; after that only the Next handler changes
    // it, and it updates the index and this state together so they stay aligned.
    var currentFeature = remember { mutableStateOf(featureHighlightList[index.value]) }
    // Titles already reported while this composable is alive; with the view model flag, this keeps
    // repeated recompositions from reporting the same page more than once.
    val tooltipPageLoadMap = remember { mutableSetOf<String>() }
    // Reports only when the shared flag is clear and the title is new. The Next handler clears the
    // flag, so after moving from step 0 to step 1 the flag is false and title 1 is unseen; one
    // event fires, and the flag is set again.
    if (!viewModel.isToolTipPageLoadEventSent.value && !tooltipPageLoadMap.contains(
            currentFeature.value.title
        )
    ) {
        viewModel.reportTooltipLoadEvent(currentFeature.value.title)
        tooltipPageLoadMap.add(currentFeature.value.title)
        viewModel.isToolTipPageLoadEventSent.value = true
    }
    // Focus requester for managing focus on the dialog
    val focusRequester = remember { FocusRequester() }
    // Captured during composition because the click handler runs outside composition and needs it
    // to drop focus before the content changes.
    val focusManager = LocalFocusManager.current
    // Only display the dialog if it is not marked as skipped
    if (!isToolTipSkipped) {
        // Keyed on the title, so focus is requested again each time the card moves to a new
        // feature, not only when the dialog first appears.
        LaunchedEffect(currentFeature.value.title) {
            focusRequester.requestFocus() // Set focus when dialog is displayed
        }
        Box {
            val featureToHighlight = currentFeature.value
            // Padding enlarges the cut-out evenly: half is taken off x and y, and the whole amount
            // is added to width and height. For example, a feature at x=100 with w=50 and 10f
            // padding gets a hole from 95 spanning 60, which is 5 extra on each side.
            val padding =
                if (featureToHighlight.key in FeatureConstants.INSTANCE.getNO_PADDING_FEATURES()) 0f else 10f // Skip padding for certain features
            val width = featureToHighlight.coordinates.w + padding
            val height = featureToHighlight.coordinates.h + padding
            val startX = featureToHighlight.coordinates.x - padding / 2
            val startY = featureToHighlight.coordinates.y - padding / 2

            // Highlight the feature with a Canvas drawing
            Canvas(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // Passes 10f as the corner radius of the cut-out.
                drawHighlight(startX, startY, width, height, 10f)
            }

            // Calculate position of the tooltip
            val density = LocalDensity.current
            // Outside portrait orientation the tooltip is shifted to the left
            val xShift = if (deviceDimensions.orientation == Configuration.ORIENTATION_PORTRAIT) 0f else 20f
            // Anchors the card horizontally from the feature's x, minus the landscape shift, using
            // the last measured card width; false and 0f skip the centring branch of
            // getXCoordinates.
            val xCoordinate = density.run {
                getXCoordinates(
                    featureToHighlight.coordinates.x - xShift,
                    dialogSize.value.width.toFloat(),
                    deviceWidth.dp.toPx(),
                    false,
                    0f,
                ).toDp()
            }
            // The padded highlight height is the dialogOffset, so a card placed under the feature
            // clears the whole cut-out plus a 15-pixel gap.
            val yCoordinate = density.run {
                getYCoordinates(
                    featureToHighlight.coordinates.y,
                    dialogSize.value.height.toFloat(),
                    deviceHeight.dp.toPx(),
                    height,
                ).toDp()
            }
            // Inside the Box where the feature's tooltip is displayed:
            Box(
                modifier = Modifier
                    .offset(xCoordinate, yCoordinate)
                    .clip(RoundedCornerShape(6.dp))
                    .requiredSizeIn(maxWidth = 263.dp)
                    .align(Alignment.TopStart)
                    .background(Color.White)
                    .padding(
                        start = 16.dp,
                        top = 22.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    )
                    .onGloballyPositionedCrashPrevention {
                        // Because this callback comes after the padding in the chain, the recorded
                        // size is the content area inside that padding, in pixels.
                        dialogSize.value = it.size // Capture dialog size
                    },
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Header row: the badge on the left, and the title filling the rest of the
                    // width through weight(1f).
                    Row {
                        // The same focusRequester is attached here and on the title; the
                        // LaunchedEffect above requests focus through it.
                        Row(
                            modifier = Modifier
                                .padding(2.dp)
                                .align(Alignment.CenterVertically)
                                .border(BorderStroke(0.5.dp, PalletColor.green95), RoundedCornerShape(4.dp))
                                .focusRequester(focusRequester)
                                .focusable()
                                .background(PalletColor.green95, RoundedCornerShape(4.dp)),
                        ) {
                            // "New" badge icon
                            Icon(
                                painter = painterResource(R.drawable.ic_new_badge),
                                contentDescription = null,
                                modifier = Modifier.padding(
                                    start = 7.dp,
                                    top = 4.dp,
                                    end = 6.dp,
                                    bottom = 4.dp,
                                ),
                                tint = PalletColor.green40,
                            )

                            // Badge text
                            Text(
                                text = LocalContext.current.getString(R.string.str_new),
                                modifier = Modifier
                                    .padding(
                                        top = 2.dp,
                                        end = 6.dp,
                                        bottom = 2.dp,
                                    )
                                    .align(Alignment.CenterVertically),
                                color = PalletColor.green40,
                                fontSize = 8.sp,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                        // Title of the tooltip
                        Text(
                            text = featureToHighlight.title,
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .padding(start = 8.dp)
                                .focusRequester(focusRequester)
                                .focusable()
                                .semantics {
                                    // Marks the title as a heading so accessibility services can
                                    // navigate to it directly.
                                    heading()
                                },
                            color = PalletColor.gray20,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 22.sp,
                            maxLines = 3,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }

                    // Description or detail text
                    Text(
                        text = featureToHighlight.detail,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        color = PalletColor.gray20,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodySmall,
                    )

                    // Primary button. Its order of steps is: clear focus, reset the load flag,
                    // report the label, then either advance or close.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .clickable {
                                // Focus is dropped first so it does not stay on a node whose text
                                // is about to be replaced.
                                focusManager.clearFocus()
                                // Clearing the shared flag is what lets the page-load block at the
                                // top report the next feature.
                                viewModel.isToolTipPageLoadEventSent.value = false
                                // The reported label matches the button text below: "Close" on the
                                // last index, "Next" on every earlier one.
                                if (index.value == featureHighlightList.size - 1) {
                                    viewModel.reportNewFeatureToolTipClickEvent("Close")
                                } else {
                                    viewModel.reportNewFeatureToolTipClickEvent("Next")
                                }
                                // Update the current step and advance to the next feature or close the dialog
                                if (index.value < featureHighlightList.size - 1) {
                                    index.value += 1
                                    // Changing currentFeature also changes its title, which
                                    // restarts the focus LaunchedEffect for the new card.
                                    currentFeature.value = featureHighlightList[index.value]
                                } else {
                                    // onClose posts the view removal and the completion updates
                                    // built in showAppTutorialDialog.
                                    onClose()
                                }
                            }
                            .background(
                                color = PalletColor.costcoBlue,
                                shape = RoundedCornerShape(3.dp),
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Reads index.value during composition, so the label switches to the close
                        // string as soon as the last step is shown.
                        Text(
                            text = if (index.value == featureHighlightList.size - 1) {
                                LocalContext.current.getString(R.string.str_close)
                            } else {
                                LocalContext.current.getString(R.string.str_next)
                            },
                            modifier = Modifier.padding(
                                top = 3.dp,
                                bottom = 5.dp,
                            ),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.medium,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            letterSpacing = 0.2.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    // Supplies the bottom margin, because the card's own bottom padding is zero.
                    Spacer(
                        modifier = Modifier.height(8.dp),
                    )
                }
            }
        }
    }
}

/**
 * Dims the whole canvas with 50 percent black except a rounded rectangle at (startX, startY) of
 * the given width and height. ClipOp.Difference removes the path from the drawable area, so the
 * fill leaves the feature visible through the hole. drawRoundRect with no size argument covers the
 * full DrawScope.
 */
private fun DrawScope.drawHighlight(startX: Float, startY: Float, width: Float, height: Float, cornerRadius: Float) {
    val path = Path().apply {
        addRoundRect(
            RoundRect(
                rect = Rect(
                    offset = Offset(startX, startY),
                    size = Size(
                        width = width,
                        height = height,
                    ),
                ),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            ),
        )
    }
    // Dim everything except the highlighted feature
    clipPath(path = path, clipOp = ClipOp.Difference) {
        drawRoundRect(
            brush = SolidColor(Color.Black.copy(alpha = 0.50f)),
        )
    }
}

/**
 * Draws a white triangle that fills its DrawScope: the apex is at the top centre and the base runs
 * along the bottom edge. When isDown is true, the drawing is rotated 180 degrees around the canvas
 * centre, so the apex points downward.
 */
private fun DrawScope.drawTriangle(isDown: Boolean) {
    val angle = if (isDown) 180f else 0f
    rotate(degrees = angle) {
        val pathTop = Path().apply {
            // Path goes from the top middle to the bottom-right corner, then to the bottom-left
            // corner, and close() joins it back to the apex.
            moveTo(size.width / 2, 0f)
            lineTo(size.width / 1, size.height / 1)
            lineTo(0f, size.height / 1)
            close()
        }
        drawPath(
            path = pathTop,
            color = Color.White, // triangle color
        )
    }
}

/**
 * Two-step variant, chosen when the list has exactly two features. Unlike CustomAlertDialog, it
 * sizes and places the card by tablet flag, orientation and manufacturer, and draws a triangle
 * pointing at the feature. It shows a step label and an exit button, treats a tap on the dimmed
 * area as leaving the tour, blocks arrow keys, and marks the tutorial as shown in DataStore.
 */
@Composable
fun WalletCustomAlertDialog(
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    featureHighlightList: List<Feature>,
    viewModel: AppTutorialViewModel,
    dataStorePrefManager: DataStorePrefManager,
    onTutorialClosed: () -> Unit,
) {
    val deviceDimensions = LocalConfiguration.current
    val deviceHeight = deviceDimensions.screenHeightDp
    val deviceWidth = deviceDimensions.screenWidthDp
    // Comes from a boolean resource, so its value depends on which resource qualifiers match the
    // device.
    val isTabletDevice = booleanResource(R.bool.is_tablet)
    // Case-insensitive match on Build.MANUFACTURER; this flag affects the starting width and the
    // autoApply placement below.
    val isSamsungDevice = Build.MANUFACTURER.equals("samsung", ignoreCase = true)

    // Index of the currently highlighted feature
    val index = viewModel._index
    val isToolTipSkipped = viewModel.isToolTipSkipped.value
    // Computed once per remember, with no keys. Every landscape branch yields 500 and every
    // portrait case falls to 300, so only orientation changes the result; a phone in portrait, for
    // example, starts at 300 by 175.
    val dialogSize = remember {
        val isLandscape = deviceDimensions.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Determine widths based on orientation and device type
        val width = when {
            isTabletDevice && !isSamsungDevice && !isLandscape -> 300
            isTabletDevice && !isSamsungDevice && isLandscape -> 500
            !isTabletDevice && !isSamsungDevice && isLandscape -> 500
            isSamsungDevice && isLandscape -> 500
            else -> 300 // Default for portrait mode
        }

        mutableStateOf(IntSize(width, 175)) // Track dialog size
    }
    // The height of 63 pixels is added to or subtracted from the card height in the vertical
    // placement below.
    var arrowSize = remember { mutableStateOf(IntSize(95, 63)) } // Track arrow size
    var currentFeature = remember { mutableStateOf(featureHighlightList[index.value]) }
    val tooltipPageLoadMap = remember { mutableSetOf<String>() }
    // Records the title and sets the shared flag so the gate matches CustomAlertDialog; no report
    // call is made in this variant.
    if (!viewModel.isToolTipPageLoadEventSent.value && !tooltipPageLoadMap.contains(
            currentFeature.value.title,
        )
    ) {
        tooltipPageLoadMap.add(currentFeature.value.title)
        viewModel.isToolTipPageLoadEventSent.value = true
    }
    // Focus requester for managing focus on the dialog
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // These two flags together choose the button text, the analytics label and whether the exit
    // button is shown.
    val isLastFeature = index.value == featureHighlightList.size - 1
    val isSpecialFeature = currentFeature.value.key in listOf("warehouse", "autoApply")

    // Order matters: the last-and-special case must be tested before plain last. A last
    // "autoApply" step shows the start-shopping string; a non-last "digitalWallet" step shows the
    // next-feature string.
    val primaryButtonText = when {
        isLastFeature && isSpecialFeature -> LocalContext.current.getString(R.string.str_start_shopping)
        isLastFeature -> LocalContext.current.getString(R.string.str_close)
        currentFeature.value.key == "digitalWallet" -> LocalContext.current.getString(R.string.str_next_feature)
        else -> LocalContext.current.getString(R.string.str_next)
    }
    val isLandscape = deviceDimensions.orientation == Configuration.ORIENTATION_LANDSCAPE

    // There are only two fixed resources, which matches the two-item list this dialog receives:
    // index 0 selects the first resource, and index 1 selects the second.
    val stepText = stringResource(
        id =
        if (index.value < featureHighlightList.size - 1) {
            R.string.stepText_1_of_2
        } else {
            R.string.stepText_2_of_2
        },
    )
    // These requesters are attached to the step text, title and detail, so each becomes a separate
    // focus stop; nothing here requests focus on them directly.
    val firstButtonFocusRequester = remember { FocusRequester() }
    val middleButtonFocusRequester = remember { FocusRequester() }
    val lastButtonFocusRequester = remember { FocusRequester() }
    // Consumed in the preview handler below, so keyboard or D-pad arrows cannot move focus from
    // the tooltip to the screen underneath.
    val blockDirectionalKeys = setOf(
        Key.DirectionUp,
        Key.DirectionDown,
        Key.DirectionLeft,
        Key.DirectionRight,
        Key.DirectionDownLeft,
        Key.DirectionDownRight,
        Key.DirectionUpLeft,
        Key.DirectionUpRight,
    )

    // Only display the dialog if it is not marked as skipped
    if (!isToolTipSkipped) {
        // Reruns for each feature title. It forcibly clears whatever focus the screen held, waits
        // 500 ms, and then requests focus on the badge through focusRequester.
        LaunchedEffect(currentFeature.value.title) {
            focusManager.clearFocus(force = true)
            delay(500L)
            focusRequester.requestFocus() // Set focus when dialog is displayed
        }

        // onPreviewKeyEvent sees events before any child does. Returning true consumes only
        // key-down events for the listed keys; key-up events and all other keys pass through.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onPreviewKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown && event.key in blockDirectionalKeys) {
                        // Block the event from propagating further.
                        true
                    } else {
                        // Let it propagate if it's not a blocked directional key.
                        false
                    }
                },
        ) {
            val isDigitalWallet = currentFeature.value.key == "digitalWallet"
            val isPortrait = deviceDimensions.orientation == Configuration.ORIENTATION_PORTRAIT
            // Tablets never get padding, and neither do keys in the no-padding set; everything
            // else gets 10f.
            val padding =
                if (currentFeature.value.key in FeatureConstants.INSTANCE.getNO_PADDING_FEATURES() || isTabletDevice) {
                    0f
                } else {
                    10f
                } // Skip padding for certain features
            // Example: for a landscape phone with 10f padding, this is 92 + 10 = 102; for a
            // landscape tablet, it is 10 + 0 = 10; in portrait, it equals padding.
            val doublePadding = if (isPortrait) {
                padding
            } else {
                (if (isTabletDevice) 10f else 92f) + padding
            }
            val width = currentFeature.value.coordinates.w + padding
            val height = currentFeature.value.coordinates.h + padding
            // Portrait centres the padding around x; landscape uses x unchanged, so the hole grows
            // only to the right.
            val startX = if (isPortrait) {
                currentFeature.value.coordinates.x - doublePadding / 2
            } else {
                currentFeature.value.coordinates.x
            }
            // Example for a feature at y=400: a portrait phone gives 400 - 10 = 390, a landscape
            // phone gives 400 + 102 / 2 = 451, and a landscape tablet gives 400 + 5 + 30 = 435.
            val startY = if (isPortrait) {
                currentFeature.value.coordinates.y - doublePadding
            } else {
                if (isTabletDevice) {
                    currentFeature.value.coordinates.y + doublePadding / 2 + 30f
                } else {
                    currentFeature.value.coordinates.y + doublePadding / 2
                }
            }
            // Mark the tutorial as shown (once per open, not on recomposition)
            LaunchedEffect(Unit) {
                dataStorePrefManager.setIsTutorialShown(true)
            }
            viewModel.completeAppTutorialStatus()
            // Highlight the feature with a Canvas drawing
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("Canvas")
                    .clickable {
                        onDismiss()
                        onTutorialClosed()
                        viewModel.removeAppTutorialAccessibility()
                        viewModel.markFeatureAsSkipped(currentFeature.value.key)
                        viewModel.isToolTipSkipped.value = true
                    },
            ) {
                // Uses a larger 18f corner radius than the generic variant.
                drawHighlight(startX, startY, width, height, 18f)
            }
            // Calculate position of the tooltip
            val density = LocalDensity.current
            // Extra placement and width limit for the auto apply feature
            val positionModifier = density.run {
                // Extra alignment, padding and width limit apply only to the "autoApply" key, with
                // one branch for each combination of tablet, orientation and manufacturer; every
                // other key gets an empty Modifier. Float.toDp divides by density, so an 800-wide
                // screen at density 2 with 0.2f gives 160 / 2 = 80 dp.
                when {
                    isTabletDevice && isLandscape && currentFeature.value.key == "autoApply" ->
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 16.dp, end = 32.dp)
                            .widthIn(max = (deviceWidth * 0.1f).toDp())

                    isTabletDevice && !isLandscape && currentFeature.value.key == "autoApply" ->
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 16.dp, end = 32.dp)
                            .widthIn(max = (deviceWidth * 0.2f).toDp())

                    !isTabletDevice && !isLandscape && currentFeature.value.key == "autoApply" ->
                        if (isSamsungDevice) {
                            Modifier
                                .align(Alignment.TopCenter)
                                .padding(start = 72.dp, end = 72.dp)
                                .widthIn(max = (deviceWidth * 1.0f).toDp())
                        } else {
                            Modifier
                                .align(Alignment.TopCenter)
                                .padding(start = 16.dp, end = 32.dp)
                                .widthIn(max = (deviceWidth * 0.9f).toDp())
                        }

                    !isTabletDevice && isLandscape && currentFeature.value.key == "autoApply" ->
                        if (isSamsungDevice) {
                            Modifier
                                .align(Alignment.TopCenter)
                                .padding(start = 4.dp, end = 150.dp)
                                .widthIn(max = (deviceWidth * 0.1f).toDp())
                        } else {
                            Modifier
                                .align(Alignment.TopStart)
                                .padding(start = 16.dp, end = 32.dp)
                                .widthIn(max = (deviceWidth * 0.3f).toDp())
                        }

                    else -> Modifier
                }
            }
            // For the digital wallet key the card is centred over the feature: x + (w - cardWidth)
            // / 2. For x=100, w=200 and a 300-wide card, that is 100 - 50 = 50.
            val xCoordinate = density.run {
                getXCoordinates(
                    currentFeature.value.coordinates.x,
                    dialogSize.value.width.toFloat(),
                    deviceWidth.dp.toPx(),
                    isDigitalWallet,
                    currentFeature.value.coordinates.w.toFloat(),
                ).toDp()
            }
            // In portrait, the arrow height is added to the card height, so a card placed above
            // the feature also leaves room for its arrow. In landscape, the arrow height is
            // subtracted instead, and tablets move down a further 30 dp.
            val yCoordinate = density.run {
                val tabletOffset = if (isTabletDevice) 30.dp else 0.dp
                if (!isLandscape) {
                    getYCoordinates(
                        currentFeature.value.coordinates.y,
                        dialogSize.value.height.toFloat() + arrowSize.value.height.toFloat(),
                        deviceHeight.dp.toPx(),
                        height,
                    ).toDp()
                } else {
                    getYCoordinates(
                        currentFeature.value.coordinates.y,
                        dialogSize.value.height.toFloat() - arrowSize.value.height.toFloat(),
                        deviceHeight.dp.toPx(),
                        height,
                    ).toDp() + tabletOffset
                }
            }
            // Inside the Box where the feature's tooltip is displayed:
            Box(
                modifier = Modifier
                    .then(positionModifier)
                    .offset(xCoordinate, yCoordinate)
                    .align(Alignment.TopStart)
                    .onGloballyPositionedCrashPrevention {
                        // Recorded on the whole card, including any arrow row, so the next
                        // placement uses the full height.
                        dialogSize.value = it.size // Capture dialog size
                    }
                    .requiredSizeIn(maxWidth = if (isLandscape) 500.dp else 283.dp)
                    .clip(RoundedCornerShape(6.dp)),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Arrow pointing up when the feature is in the upper half of the screen
                    if (density.run { deviceHeight.dp.toPx() } / 2 > currentFeature.value.coordinates.y) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                ),
                            contentAlignment = if (isDigitalWallet) Alignment.Center else Alignment.TopEnd,
                        ) {
                            TriangleArrow(isDown = false)
                        }
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White)
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 0.dp,
                            ),
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(
                                    top = 20.dp,
                                )
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The badge row carries focusRequester, and the badge text inside it
                            // attaches the same requester.
                            Row(
                                modifier = Modifier
                                    .padding(2.dp)
                                    .align(Alignment.CenterVertically)
                                    .border(BorderStroke(0.5.dp, PalletColor.green95), RoundedCornerShape(4.dp))
                                    .focusable()
                                    .focusRequester(focusRequester)
                                    .background(PalletColor.green95, RoundedCornerShape(4.dp)),
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_new_badge),
                                    contentDescription = null,
                                    modifier = Modifier.padding(
                                        start = 7.dp,
                                        end = 6.dp,
                                        top = 4.dp,
                                        bottom = 4.dp,
                                    ),
                                    tint = PalletColor.green40,
                                )

                                // Badge text
                                Text(
                                    text = LocalContext.current.getString(R.string.str_new),
                                    modifier = Modifier
                                        .focusRequester(focusRequester)
                                        .focusable()
                                        .padding(
                                            top = 2.dp,
                                            end = 6.dp,
                                            bottom = 2.dp,
                                        )
                                        .align(Alignment.CenterVertically),
                                    color = PalletColor.green40,
                                    fontSize = 8.sp,
                                    fontWeight = PalletFontWeight.bold,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 16.sp,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                            }
                            // Step indicator
                            Text(
                                text = stepText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(firstButtonFocusRequester)
                                    .focusable()
                                    .padding(start = 8.dp)
                                    .weight(1f),
                                textAlign = TextAlign.Left,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = Color.Gray,
                                    fontSize = 12.sp,
                                    fontWeight = PalletFontWeight.bold,
                                ),
                            )
                            // Exit button, hidden on the last special feature
                            if (!(isSpecialFeature && isLastFeature)) {
                                // Runs the same exit sequence as the canvas tap, then resets the
                                // load flag and reports the exit label.
                                IconButton(
                                    onClick = {
                                        onDismiss()
                                        onTutorialClosed()
                                        viewModel.removeAppTutorialAccessibility()
                                        viewModel.markFeatureAsSkipped(currentFeature.value.key)
                                        viewModel.isToolTipSkipped.value = true
                                        viewModel.isToolTipPageLoadEventSent.value = false
                                        viewModel.reportNewFeatureToolTipClickEvent(
                                            "New Feature Tooltip | Costco Wallet Shop Card Tutorial | Exit Tutorial",
                                        )
                                    },
                                    modifier = Modifier.size(36.dp),
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = stringResource(R.string.str_close),
                                    )
                                }
                            }
                        }
                        Spacer(
                            modifier = Modifier.height(8.dp),
                        )
                        // Title of the tooltip
                        Text(
                            text = currentFeature.value.title,
                            modifier = Modifier
                                .focusRequester(middleButtonFocusRequester)
                                .focusable()
                                .semantics {
                                    heading()
                                },
                            color = PalletColor.gray20,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 22.sp,
                            maxLines = 3,
                            style = MaterialTheme.typography.bodyMedium,
                        )

                        // Description or detail text
                        Text(
                            text = currentFeature.value.detail,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(lastButtonFocusRequester)
                                .focusable()
                                .padding(top = 10.dp),
                            color = PalletColor.gray20,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall,
                        )

                        // Role.Button semantics make accessibility services announce this
                        // clickable Column as a button.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp)
                                .semantics {
                                    role = Role.Button
                                }
                                .clickable {
                                    focusManager.clearFocus()
                                    viewModel.isToolTipPageLoadEventSent.value = false
                                    viewModel.reportNewFeatureToolTipClickEvent(
                                        if (isSpecialFeature && isLastFeature) {
                                            "New Feature Tooltip | Costco Wallet Shop Card Tutorial | Start Shopping"
                                        } else {
                                            "New Feature Tooltip | Costco Wallet Shop Card Tutorial | Next Feature"
                                        },
                                    )
                                    // With two features, a press at index 0 moves to index 1; a
                                    // press at index 1 runs both onClose and onTutorialClosed.
                                    if (index.value < featureHighlightList.size - 1) {
                                        index.value += 1
                                        currentFeature.value = featureHighlightList[index.value]
                                    } else {
                                        onClose()
                                        onTutorialClosed()
                                    }
                                }
                                .background(
                                    color = PalletColor.costcoBlue,
                                    shape = RoundedCornerShape(3.dp),
                                ),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = primaryButtonText,
                                modifier = Modifier.padding(
                                    top = 5.dp,
                                    bottom = 5.dp,
                                ),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.medium,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                letterSpacing = 0.2.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp,
                            )
                        }

                        Spacer(
                            modifier = Modifier.height(16.dp),
                        )
                    }
                    // Arrow pointing down when the feature is in the lower half of the screen
                    if (density.run { deviceHeight.dp.toPx() } / 2 < currentFeature.value.coordinates.y) {
                        Box(
                            modifier = if (!isDigitalWallet) {
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 16.dp,
                                        end = 16.dp,
                                    )
                            } else {
                                // The digital wallet arrow row has no horizontal padding, so the
                                // centred arrow is measured against the full card width.
                                Modifier.fillMaxWidth()
                            },
                            contentAlignment = if (isDigitalWallet) Alignment.Center else Alignment.TopEnd,
                        ) {
                            TriangleArrow(isDown = true)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A fixed 40 by 24 dp canvas; any passed modifier is applied before the size, and drawTriangle
 * fills the whole area.
 */
@Composable
fun TriangleArrow(modifier: Modifier = Modifier, isDown: Boolean = false) {
    Canvas(modifier = modifier.size(width = 40.dp, height = 24.dp)) {
        drawTriangle(
            isDown = isDown,
        )
    }
}

/**
 * Returns the card's left edge in pixels, checking branches in this order: digital wallet
 * centring, then right overflow, then left overflow, then centring on x. Width 1080 with a
 * 300-wide card: x=1000 overflows right and gives 700; x=100 gives -50 on the left, so the quarter
 * shift gives 25; x=50 gives -25, so it falls back to 50; x=500 gives 350.
 */
@Composable
fun getXCoordinates(
    x: Float,
    scaledWidth: Float,
    deviceWidth: Float,
    isDigitalWalletCase: Boolean = false,
    imageWidth: Float = 0f,
): Float {
    var xCoordinate = x
    val rightSide = x + scaledWidth / 2
    val leftSide = x - scaledWidth / 2
    val modifiedLeftSide = x - scaledWidth / 4

    when {
        isDigitalWalletCase ->
            xCoordinate = x + (imageWidth - scaledWidth) / 2

        rightSide > deviceWidth ->
            xCoordinate = x - scaledWidth

        // Shifts left by only a quarter of the card width; if even that is negative, the card
        // starts at the feature's x.
        leftSide < 0 ->
            xCoordinate = if (modifiedLeftSide >= 0) modifiedLeftSide else x

        else ->
            xCoordinate = leftSide
    }
    return xCoordinate
}

/**
 * Returns the card's top edge in pixels. For a feature in the lower half, the card goes above it,
 * minus the status bar height and a 15-pixel gap; if that result is negative, the card goes below
 * instead. A feature in the upper half, or exactly at the middle, always gets the card below, at y
 * + dialogOffset + 15.
 */
@Composable
fun getYCoordinates(
    y: Float,
    scaledHeight: Float,
    deviceHeight: Float,
    dialogOffset: Float,
): Float {
    val yCoordinate = if (y > deviceHeight / 2) {
        // Example with deviceHeight 2000, y=1500, card height 400 and a status bar height of 60:
        // 1500 - 400 - 60 = 1040, and the 15-pixel gap makes it 1025.
        val originalYValue = y - scaledHeight - AppTutorialUtil.getStatusBarHeight()
        val modifiedYValue = originalYValue - 15
        if (modifiedYValue >= 0) {
            modifiedYValue
        } else {
            y + dialogOffset + 15
        }
    } else {
        // Example with y=500 and dialogOffset 50: the card top is 565, which leaves a 15-pixel gap
        // below the highlight.
        y + dialogOffset + 15
    }
    return yCoordinate
}

/**
 * Function to show tutorial dialog using a AppTutorial's data.
 *
 * @param view The ComposeView in which to display the dialog.
 * @param popupInfoList The list of features to highlight in the tutorial.
 * @param viewModel The AppTutorialViewModel containing the state of the tutorial and related features.
 */
fun showAppTutorialDialog(
    view: ComposeView,
    popupInfoList: List<Feature>,
    viewModel: AppTutorialViewModel,
    dataStorePrefManager: DataStorePrefManager,
    designToken: DesignToken,
    currentTab: String,
    onTutorialClosed: () -> Unit,
) {
    // Lambda to remove the dialog view and record the "Maybe Later" status
    val onDismiss = {
        view.postDelayed(
            {
                // Runs 200 ms after a dismissal through the view's handler on the UI thread;
                // clearing the children removes the whole overlay.
                view.removeAllViews()
                // The section name is fixed to "Account" whichever tab opened the tutorial.
                viewModel.updateHalfDrawerCloseStatus(
                    "Account",
                    UpdateProperty.MAYBE_LATER,
                )
                viewModel.setTourInSessionForAccessibility(false)
            }, 200,
        )
        Unit
    }
    // Lambda to handle closing the tutorial after the last feature
    val onClose = {
        view.post {
            // view.post defers the work until after the click handler that called onClose has
            // returned.
            view.removeAllViews()
            // Passes the whole popup list, so every feature in it is recorded as visited.
            viewModel.updateVisitedFeatures(popupInfoList)
            // this updates completed sections of app tutorial
            viewModel.completeAppTutorialStatus()
            // removing the accessibility functionality once the tour is completed
            viewModel.removeAppTutorialAccessibility()
            // The session flag is cleared both directly on _tourInSession and through the
            // accessibility setter.
            viewModel._tourInSession.value = false
            viewModel.setTourInSessionForAccessibility(false)
            viewModel.isCounterRefreshed.value = true
        }
        Unit
    }

    // Remove all views in the provided ComposeView
    if (currentTab != "Account") {
        // On the "Account" tab, existing children are left in place; on any other tab they are
        // removed before the new content is set.
        view.removeAllViews()
    }

    // Set the content of the ComposeView with the tutorial dialog
    view.setContent {
        // Both variants are wrapped in the theme built from designToken, so their MaterialTheme
        // typography comes from it.
        CostcoTheme(designToken = designToken) {
            // A size of exactly two already implies non-empty, so the list size alone picks the
            // wallet variant.
            if (popupInfoList.isNotEmpty() && popupInfoList.size == 2) {
                WalletCustomAlertDialog(
                    onDismiss = onDismiss,
                    onClose = onClose,
                    featureHighlightList = popupInfoList, // Pass the features to highlight
                    viewModel = viewModel,
                    dataStorePrefManager = dataStorePrefManager,
                    onTutorialClosed = onTutorialClosed,
                )
            } else {
                // Handles every other list size with the generic walk-through, which has no exit
                // button or canvas tap handler.
                CustomAlertDialog(
                    onDismiss = onDismiss,
                    onClose = onClose,
                    featureHighlightList = popupInfoList, // Pass the features to highlight
                    viewModel = viewModel,
                )
            }
        }
    }
}
