/*
 * Draws a full-width, horizontally scrolling row with one button per item, and each click is
 * passed to onPillItemClick through the cutter's processEvent wrapper. The row's layout
 * coordinates go to appTutorialForPillBar through the crash-guarded positioning callback. The row
 * is a focus group, and each pill sits in its own focusable column. The key handler lets Tab from
 * the last pill leave the row and move accessibility and input focus to viewToShiftFocus. A null
 * or empty list gives an empty blue bar.
 */
package com.eldalix.app.navheader.presentation.components

import android.annotation.SuppressLint
import android.view.KeyEvent.ACTION_DOWN
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.core.multipleEventsCutter.multipleEventsCutter
import com.eldalix.app.navheader.pillbar.data.model.PillBarItem
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import com.eldalix.app.util.ui.ViewExtUtil

/**
 * Both pillBarItems and viewToShiftFocus may be null. With a null list, forEachIndexed is skipped
 * and no pills appear. With no viewToShiftFocus, Tab on the last pill is still swallowed, so focus
 * stays on that pill.
 */
@Suppress("LongMethod")
@Composable
fun PillBar(
    pillBarItems: List<PillBarItem>?,
    onPillItemClick: (PillBarItem) -> Unit,
    modifier: Modifier = Modifier,
    appTutorialForPillBar: (coordinates: LayoutCoordinates) -> Unit,
    viewToShiftFocus: View? = null,
) {
    // Padding is applied before horizontalScroll, so the 8dp start inset stays fixed while the
    // pills scroll. The background, however, spans the whole width. The positioning callback
    // measures this scroll container, not any single pill.
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .background(PalletColor.costcoBlue)
            .padding(start = 8.dp)
            .horizontalScroll(rememberScrollState())
            .onGloballyPositionedCrashPrevention(
                codeBlock = appTutorialForPillBar,
            )
            .focusGroup()
            .testTag("Pill_Bar"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The index drives two choices: the bold weight of the first pill and the Tab hand-off
        // check on the last pill.
        pillBarItems?.forEachIndexed { index, item ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.focusable(),
            ) {
                // Clicks are not sent to onPillItemClick directly. They are wrapped in the
                // processEvent of the value this block supplies.
                multipleEventsCutter {
                    Button(
                        onClick = {
                            it.processEvent {
                                onPillItemClick(
                                    item,
                                )
                            }
                        },
                        contentPadding = PaddingValues(horizontal = 8.dp),
                        colors =
                        ButtonDefaults.buttonColors(
                            containerColor = PalletColor.blue40,
                        ),
                        modifier =
                        Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .onPreviewKeyEvent { keyEvent ->
                                // Tabbing past the last pill hands focus over to viewToShiftFocus
                                var consumed = false
                                // Only an unshifted Tab on key down is handled. Shift+Tab and the
                                // matching key-up return false, so backward traversal and other
                                // keys keep their default behaviour.
                                if (keyEvent.key == Key.Tab &&
                                    !keyEvent.nativeKeyEvent.isShiftPressed &&
                                    keyEvent.nativeKeyEvent.action == ACTION_DOWN
                                ) {
                                    // With three items, only index 2 (3 - 1) matches. Tab on any
                                    // earlier pill returns false and moves to the next pill by
                                    // default.
                                    if (index == pillBarItems.size - 1) {
                                        // A view that is not attached to a window is skipped. The
                                        // key is still consumed in that case, so Tab does nothing.
                                        viewToShiftFocus?.takeIf { it.isAttachedToWindow }?.run {
                                            // Accessibility focus is set first. The focused and
                                            // selected events then announce the target to screen
                                            // readers, and requestFocus moves keyboard focus last.
                                            performAccessibilityAction(
                                                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                                null,
                                            )
                                            ViewExtUtil.sendAccessibilityEventExt(
                                                this,
                                                AccessibilityEvent.TYPE_VIEW_FOCUSED,
                                            )
                                            ViewExtUtil.sendAccessibilityEventExt(
                                                this,
                                                AccessibilityEvent.TYPE_VIEW_SELECTED,
                                            )
                                            requestFocus()
                                        }
                                        // This is set whether or not a target view exists, so
                                        // Compose never moves focus past the last pill on its own.
                                        consumed = true
                                    }
                                }
                                consumed
                            },
                        border =
                        BorderStroke(
                            width = 0.dp,
                            PalletColor.costcoBlue,
                        ),
                    ) {
                        // The first pill is bold and all later pills are regular. The line height
                        // matches the 14sp font size so the text stays compact inside the
                        // minimum-height button.
                        Text(
                            text = item.title,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = if (index == 0) {
                                PalletFontWeight.bold
                            } else {
                                PalletFontWeight.regular
                            },
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            style = MaterialTheme.typography.titleSmall,
                            lineHeight = 14.sp,
                        )
                    }
                }
            }
            // A 4dp gap follows every pill, including the last, so the scrolled content ends with
            // trailing space.
            Spacer(Modifier.width(4.dp))
        }
    }
}

/**
 * Shows the bar on a Pixel 5 in both portrait and landscape, with no-op callbacks and no focus
 * target.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(device = Devices.PIXEL_5, showBackground = true)
@Preview(
    device = "spec:parent=pixel_5, orientation=landscape",
    showBackground = true,
)
@Composable
private fun PillBarPreview() {
    // Three items are enough to show the bold first pill next to regular ones.
    val pillBarItems = listOf(
        PillBarItem(title = "Same Day"),
        PillBarItem(title = "Grocery"),
        PillBarItem(title = "Savings"),
    )
    PillBar(
        pillBarItems = pillBarItems,
        onPillItemClick = {},
        appTutorialForPillBar = {},
    )
}
