/*
 * Draws a horizontally scrolling row of pill buttons, one per item, and passes the row's layout
 * coordinates to a tutorial callback. Each pill's click goes through the manager given by
 * multipleEventsCutter, which calls onPillItemClick with that pill's item. The first pill's title
 * is bold and the others are regular. On the last pill, a forward Tab key-down moves accessibility
 * and platform focus to an optional Android View, so keyboard navigation can leave the bar. A
 * preview renders three sample pills in portrait and landscape.
 */
package com.eldalix.app.topbar.presentation.components

import android.annotation.SuppressLint
import android.view.KeyEvent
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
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
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import com.eldalix.app.util.ui.ViewExtUtil

/**
 * A null or empty pillBarItems still draws the colored, full-width row, but with no pills, and the
 * coordinates callback is still wired. When viewToShiftFocus is null, Tab on the last pill is
 * consumed and focus stays where it is.
 */
@Composable
fun PillBar(
    pillBarItems: List<PillBarItem>?,
    onPillItemClick: (PillBarItem) -> Unit,
    modifier: Modifier = Modifier,
    appTutorialForPillBar: (LayoutCoordinates) -> Unit,
    viewToShiftFocus: View? = null
) {

    // Order matters here: background comes before padding and horizontalScroll, so the color fills
    // the whole width and the 8dp start inset stays fixed while the content scrolls. focusGroup
    // keeps traversal among the pills together before focus leaves the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(PalletColor.costcoBlue)
            .padding(start = 8.dp)
            .horizontalScroll(rememberScrollState())
            .onGloballyPositionedCrashPrevention { coordinates ->
                appTutorialForPillBar(coordinates)
            }
            .focusGroup()
            .testTag("Pill_Bar"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A Spacer follows every pill, including the last, so the scrolled content always ends
        // with a 4dp gap.
        pillBarItems?.forEachIndexed { index, pillBarItem ->
            Column(
                modifier = Modifier
                    .focusable(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each pill gets its own cutter block, and its click reaches onPillItemClick only
                // through manager.processEvent, never directly.
                multipleEventsCutter { manager ->
                    Button(
                        onClick = {
                            manager.processEvent { onPillItemClick(pillBarItem) } },
                        modifier = Modifier
                            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .onPreviewKeyEvent { event ->
                                var handled = false
                                // Only the key-down of a plain Tab on the last pill is handled, so the
                                // key-up does not repeat the hand-off. With three pills, index 2
                                // is the one that qualifies.
                                if (
                                    event.key == Key.Tab &&
                                    !event.nativeKeyEvent.isShiftPressed &&
                                    event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN &&
                                    index == pillBarItems.size - 1
                                ) {
                                    // A view that is not attached to a window is skipped, but the
                                    // Tab is still consumed below.
                                    if (viewToShiftFocus != null &&
                                        viewToShiftFocus.isAttachedToWindow) {
                                        // Accessibility focus is set first, so a screen reader
                                        // lands on the target before the events below are sent.
                                        viewToShiftFocus.performAccessibilityAction(
                                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                            null
                                        )

                                        // Announce focus and selection, then move platform
                                        // focus to the view
                                        ViewExtUtil.sendAccessibilityEventExt(viewToShiftFocus,
                                            AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                        ViewExtUtil.sendAccessibilityEventExt(viewToShiftFocus,
                                            AccessibilityEvent.TYPE_VIEW_SELECTED)
                                        // This moves platform focus, which is separate from the
                                        // accessibility focus set above.
                                        viewToShiftFocus.requestFocus()
                                    }
                                    // Returning true stops Compose's own focus move for this key,
                                    // even when no view took focus. Without it, focus would wrap
                                    // or move elsewhere inside the Compose tree.
                                    handled = true
                                }
                                // Shift+Tab, key-ups and Tab on pills other than the last return
                                // false and fall through to normal focus traversal.
                                handled
                            },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = PalletColor.blue40
                        ),
                        border = BorderStroke(
                            0.dp,
                            PalletColor.costcoBlue
                        ),
                        contentPadding = PaddingValues(
                            horizontal = 8.dp
                        )
                    ) {
                        // Only index 0 is bold: in the preview, "Same Day" is bold, while
                        // "Grocery" and "Savings" are regular.
                        val fontWeight = if (index == 0) {
                            PalletFontWeight.bold
                        } else {
                            PalletFontWeight.regular
                        }
                        // The explicit fontSize, fontWeight, fontFamily and lineHeight take
                        // precedence over the matching values in titleSmall. A 14sp line height
                        // equal to the font size keeps the pill height tight.
                        Text(
                            text = pillBarItem.title,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = fontWeight,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 14.sp,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(4.dp))
        }
    }

}

/**
 * The suppression covers a lint check on state created without remember in this preview.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(device = Devices.PIXEL_5, showBackground = true)
@Preview(
    device = "spec:parent=pixel_5, orientation=landscape",
    showBackground = true
)
@Composable
private fun PillBarPreview() {
    val pillBarItems = listOf(
        PillBarItem(
            title = "Same Day"
        ),
        PillBarItem(
            title = "Grocery"
        ),
        PillBarItem(
            title = "Savings"
        )
    )
    // The click and tutorial callbacks are empty and viewToShiftFocus keeps its null default, so
    // in the preview Tab on "Savings" is swallowed without moving focus.
    PillBar(pillBarItems = pillBarItems, {}, appTutorialForPillBar = {})
}
