/*
 * Shows a list of sort options in a popup at a computed offset and reports the user's choice
 * through onItemClick. SortItemListView keeps the popup-open flag. A tap marks only the tapped
 * item as selected, hides the popup and passes that item's index. Back or an outside touch goes
 * through hidePopup, which passes -1 instead. getPopupViewPosition picks the offset from the
 * screen width, the tablet check and the orientation. The list takes focus only after its layout
 * reports it visible and half a second has passed.
 */
package com.eldalix.app.sdui.presentation.component.sort

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.eldalix.app.common.util.toPixels
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.MEDIUM_BREAKPOINT_WIDTH_DP
import com.eldalix.app.sdui.util.isViewVisible
import com.eldalix.app.ui.theme.sp_17
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.delay

/**
 * Once showPopup turns false, the outer Column and Box stay composed but draw nothing. A null
 * model or list gives an empty popup column.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SortItemListView(
    model: SortComponentModel?,
    onItemClick: (Int) -> Unit,
) {
    val localDensity = LocalDensity.current.density
    val isLanscapeMode =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The comparison is strictly greater, so a width equal to the breakpoint counts as a phone.
    val isTablet =
        (LocalConfiguration.current.screenWidthDp.dp > MEDIUM_BREAKPOINT_WIDTH_DP.dp)
    val configuration =
        LocalContext.current.resources.displayMetrics

    // The width comes from the display metrics in pixels divided by density: 1080 px at density
    // 2.75 gives about 392.7 dp, which then sets the horizontal popup offset.
    val screenWidthDpVal =
        configuration.widthPixels.toFloat()
    val screenWidthDp = (screenWidthDpVal / localDensity).dp

    val sortList = model?.sortList

    val size = sortList?.size
    val context = LocalContext.current
    // Layout callbacks on the popup column write this flag, and it keys the focus effect below.
    val isVisible = remember { mutableStateOf(false) }
    val focusRequester: FocusRequester = remember { FocusRequester() }

    // A change of isVisible restarts the effect, and a change back to false cancels a pending
    // delay. So focus is requested only when the list has stayed visible for the full 500 ms.
    LaunchedEffect(key1 = isVisible.value) {
        if (isVisible.value) {
            delay(500L)
            focusRequester.requestFocus()
        }
    }
    // rememberSaveable keeps the popup hidden across configuration changes such as rotation once
    // it has been closed.
    val showPopup = rememberSaveable { mutableStateOf(true) }

    val scrollState = rememberScrollState()
    // Back is caught only while the popup shows; after that it passes to other handlers.
    BackHandler(showPopup.value) {
        hidePopup(onItemClick, showPopup)
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (showPopup.value) {
                // A touch outside the popup calls onDismissRequest, which reports -1 just as back
                // does.
                Popup(
                    alignment = Alignment.TopStart,
                    offset = getPopupViewPosition(screenWidthDp, isTablet, isLanscapeMode),
                    onDismissRequest = { hidePopup(onItemClick, showPopup) },
                    properties = PopupProperties(
                        excludeFromSystemGesture = true,
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .width(260.dp)
                            .wrapContentHeight()
                            .padding(top = 3.dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(color = PalletColor.gray90)
                            .verticalScroll(scrollState)
                            .semantics(mergeDescendants = false) {
                                role = Role.DropdownList
                            }
                            .semantics(mergeDescendants = false) {
                                contentDescription = "List with $size items"
                            }
                            .focusRequester(focusRequester)
                            .focusable(showPopup.value)
                            .onGloballyPositionedCrashPrevention(
                                default = {
                                    isVisible.value = false
                                },
                                codeBlock = { coordinates ->
                                    isVisible.value = isViewVisible(context, coordinates)
                                }
                            ),
                        verticalArrangement = Arrangement.spacedBy(
                            0.dp,
                            Alignment.Top
                        ),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A divider goes before every row except the first, so n items get n - 1
                        // dividers.
                        sortList?.forEachIndexed { index, sortItem ->
                            if (index != 0) {
                                Divider(
                                    color = PalletColor.gray60,
                                    thickness = 0.5.dp,
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .background(PalletColor.gray90)
                                    .fillMaxWidth()
                                    .clickable {

                                        // Every item's flag is rewritten, so at most the tapped
                                        // item stays selected. These flags live on the model's
                                        // items and are still set the next time the same model is
                                        // shown. The popup is hidden before the index is reported.
                                        sortList.forEachIndexed { childIndex, sortItem ->
                                            sortItem.isSelected = childIndex == index
                                        }
                                        showPopup.value = false
                                        onItemClick(index)
                                    },
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // For the third of five items, selected, the row reads "<label>, 3
                                // of 5, selected". An unselected row ends with an empty state.
                                val checked = if (sortItem.isSelected) "selected" else ""
                                Row(
                                    modifier = Modifier
                                        .padding(
                                            start = 16.dp,
                                            top = 10.dp,
                                            end = 16.dp,
                                            bottom = 10.dp
                                        )
                                        .semantics(mergeDescendants = true) {
                                            // The row merges its children and is read as one
                                            // button that carries the label, the position and the
                                            // selection state.
                                            role = Role.Button
                                            contentDescription =
                                                "${sortItem.sortItemResId}, ${index + 1} of $size, $checked "
                                        },
                                    horizontalArrangement = Arrangement.spacedBy(
                                        10.dp,
                                        Alignment.Start
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    if (sortItem.isSelected) {
                                        TickIcon()
                                    } else {
                                        // This blank space matches TickIcon's 18 dp, so labels
                                        // line up whether or not a row is checked.
                                        Spacer(Modifier.size(18.dp))
                                    }
                                    Text(
                                        modifier = Modifier.semantics(mergeDescendants = false) {
                                            // The text is hidden from accessibility because the
                                            // row's merged description already holds the label,
                                            // which stops it being read twice.
                                            invisibleToUser()
                                        },
                                        color = PalletColor.gray20,
                                        text = sortItem.sortItemResId,
                                        fontSize = sp_17,
                                        fontWeight = PalletFontWeight.regular,
                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                        lineHeight = 22.sp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the 18 dp selection mark with no description of its own, since the row's description
 * already states the selection.
 */
@Composable
fun TickIcon() {
    Icon(
        modifier = Modifier.size(18.dp),
        painter = painterResource(R.drawable.ic_selection),
        contentDescription = null,
    )
}

/**
 * Gives -1 to callers when the popup closes without a choice, so it differs from the 0-based index
 * sent on a tap.
 */
private fun hidePopup(
    onItemClick: (Int) -> Unit,
    showPopup: MutableState<Boolean>
) {
    showPopup.value = false
    onItemClick(-1)
}

/**
 * Example: a phone in portrait, 400 dp wide, gives a horizontal offset of 400 × 0.3 = 120 dp
 * through toPixels and a vertical offset of 120 pixels. In landscape at 800 dp it gives 480 dp
 * horizontal and -80 pixels vertical.
 */
private fun getPopupViewPosition(
    screenWidthDp: Dp,
    isTablet: Boolean,
    isLanscapeMode: Boolean
): IntOffset {
    // Every branch below overwrites these starting values.
    var x = 100
    var y = screenWidthDp * 0.3f

    // On tablets the fixed value stays 100. The width factor is 0.75 in landscape and 0.5 in
    // portrait, so a 1000 dp landscape tablet gets 750 dp.
    if (isTablet) {
        x = 100
        y = (if (isLanscapeMode)
            (screenWidthDp * 0.75f)
        else
            (screenWidthDp * 0.5f))
    } else {
        // Phone landscape uses a negative fixed value, which moves the popup up by 80 pixels.
        if (isLanscapeMode) {
            x = -80
            y = (screenWidthDp * 0.6f)
        } else {
            x = 120
            y = (screenWidthDp * 0.3f)
        }
    }
    // The width-based value is the horizontal offset, the fixed value the vertical one
    return IntOffset(
        x = y.toPixels(),
        y = x
    )
}
