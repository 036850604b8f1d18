/*
 * Draws one cookie tray quantity row: an optional grey subheading beside a bordered stepper with a
 * minus cell, the current count and a plus cell. The stepper never changes the count itself. Each
 * tap or accessibility click sends DecrementQuantity or IncrementQuantity through onEvent, and the
 * caller passes the new count back as currentCount. Two remembered strings hold the buttons'
 * spoken labels. A press sets one to the expected new count, and a LaunchedEffect keyed on that
 * string restores the default two seconds later.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieQuantity
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract
import kotlinx.coroutines.delay

/**
 * currentCount is display text and is parsed to an Int on every press; empty or non-numeric text
 * counts as 0. currentQuantity, when it is above zero, can lower the upper bound used for the plus
 * label.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun CookiePlusMinusCounter(
    quantity: CookieQuantity,
    currentQuantity: Int,
    currentCount: String,
    showTrashIcon: Boolean = false,
    onEvent: (CookiesOrderingContract.Event) -> Unit,
    requester: FocusRequester? = null
) {
    // The smaller positive limit wins. With maxquantity 10, currentQuantity 3 gives 3, while
    // currentQuantity 0 or 12 gives 10.
    val maxQty = if (currentQuantity > 0 && currentQuantity < quantity.maxquantity)
        currentQuantity
    else
        quantity.maxquantity

    // Colours come from the shared design tokens, except the count text, which is plain black.
    val warehouseColor = PalletColor
    val textColor = Color.Black
    val textTint = warehouseColor.gray40
    val borderColor = warehouseColor.gray90
    val backgroundTint = warehouseColor.gray95
    val buttonTint = warehouseColor.costcoBlue

    // TalkBack states:
    // Default labels are used until a change happens
    var plusTalkBack by remember { mutableStateOf("Increase Quantity") }
    var minusTalkBack by remember { mutableStateOf("Decrease Quantity") }

    // Revert after 2 seconds
    LaunchedEffect(plusTalkBack) {
        // The effect also runs on first composition with the default label, so the guard keeps
        // that run from waiting. A new label changes the key and restarts the two-second wait.
        // Setting the same string again does not restart it.
        if (plusTalkBack != "Increase Quantity") {
            delay(2000)
            plusTalkBack = "Increase Quantity"
        }
    }

    LaunchedEffect(minusTalkBack) {
        if (minusTalkBack != "Decrease Quantity") {
            delay(2000)
            minusTalkBack = "Decrease Quantity"
        }
    }

    val subheadTextStyle =
        MaterialTheme.typography.body2.copy(
            textTint,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular
        )
    val counterTextStyle =
        MaterialTheme.typography.body2.copy(fontSize = 16.sp, fontWeight = PalletFontWeight.regular)

    // Glyph style is twice the 16sp subhead size. The Text calls below override its grey colour
    // with the button tint.
    val buttonTextStyle = subheadTextStyle.copy(fontSize = 32.sp)

    // Used only by the minus cell to drop focus after a press, so focus taken through requester
    // does not stay on the trash cell.
    val localFocus = LocalFocusManager.current

    // This is a string comparison, so only the exact text "1" shows the trash icon; "01" does not.
    val isTrashIconVisible = showTrashIcon && currentCount == "1"

    Column(
        modifier = Modifier
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // In trash mode the subheading is left out, and the stepper's weight of 2 is then the
            // only weight in the row.
            if (!showTrashIcon) {
                Text(
                    text = quantity.subheading,
                    modifier = Modifier.weight(4f),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1.copy(
                        color = textTint,
                        letterSpacing = 0.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                modifier = Modifier
                    .weight(2f)
                    .height(36.dp)
                    .border(1.dp, borderColor, RoundedCornerShape(6.dp))
                    .clip(RoundedCornerShape(6.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Minus Button
                Box(
                    modifier = Modifier
                        .then(if (isTrashIconVisible && requester != null) Modifier.focusRequester(requester) else Modifier)
                        .focusable()
                        .clearAndSetSemantics {
                            role = Role.Button
                            // The remove label replaces the count-based label while the trash icon
                            // is shown.
                            contentDescription =
                                if (isTrashIconVisible) "Remove from Order Variety Cookie Tray" else minusTalkBack
                            // clearAndSetSemantics drops child semantics, so this click action
                            // repeats the tap logic for accessibility services. Returning true
                            // reports the action as handled.
                            onClick(label = "") {
                                val intQty: Int = currentCount.toIntOrNull() ?: 0
                                // Count "5" makes the spoken label "4 quantity". At count "1", or
                                // in trash mode, the label stays unchanged, but the event below is
                                // still sent.
                                if (!isTrashIconVisible && intQty > 1) {
                                    minusTalkBack = "${intQty - 1} quantity"
                                }
                                // The event is sent whatever the count is; this component applies
                                // no lower limit of its own.
                                onEvent(CookiesOrderingContract.Event.DecrementQuantity)
                                localFocus.clearFocus()
                                true
                            }
                        }
                        .pointerInput(currentCount) {
                            // pointerInput is keyed on currentCount, so the detector restarts when
                            // the count changes and the tap lambda reads the new value instead of
                            // the one from an earlier composition.
                            detectTapGestures(onTap = {
                                val intQty: Int = currentCount.toIntOrNull() ?: 0
                                if (!isTrashIconVisible && intQty > 1) {
                                    minusTalkBack = "${intQty - 1} quantity"
                                }
                                onEvent(CookiesOrderingContract.Event.DecrementQuantity)
                                localFocus.clearFocus()
                            })
                        }
                        .weight(1f)
                        .fillMaxHeight()
                        .background(backgroundTint),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon has no description of its own, because the enclosing Box already
                    // supplies the spoken text.
                    if (isTrashIconVisible) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_trash_outline),
                            modifier = Modifier.size(20.dp),
                            tint = buttonTint,
                            contentDescription = null
                        )
                    } else {
                        Text(text = "−", color = buttonTint, style = buttonTextStyle)
                    }
                }

                // A one-dp divider in the border colour separates the minus cell from the count.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(borderColor)
                )

                // Accessibility services read this cell only as its description, for example
                // "Quantity 3, Edit", and no click action is attached to it.
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            // currentCount is inserted as given, so an empty count is read with
                            // nothing after "Quantity".
                            contentDescription = "Quantity $currentCount, Edit"
                        }
                        .weight(1.5f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = currentCount,
                        style = counterTextStyle.copy(
                            color = textColor,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(borderColor)
                )

                // Plus Button
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            role = Role.Button
                            contentDescription = plusTalkBack
                            onClick(label = "") {
                                val intQty: Int = currentCount.toIntOrNull() ?: 0
                                // With maxQty 3, count "2" gives the label "3 quantity". At count
                                // "3" the label stays as it is, but IncrementQuantity is still
                                // sent.
                                if (intQty < maxQty) {
                                    plusTalkBack = "${intQty + 1} quantity"
                                }
                                onEvent(CookiesOrderingContract.Event.IncrementQuantity)
                                true
                            }
                        }
                        .pointerInput(currentCount) {
                            // Unlike the minus cell, a plus tap leaves focus where it is.
                            detectTapGestures(onTap = {
                                val intQty: Int = currentCount.toIntOrNull() ?: 0
                                if (intQty < maxQty) {
                                    plusTalkBack = "${intQty + 1} quantity"
                                }
                                onEvent(CookiesOrderingContract.Event.IncrementQuantity)
                            })
                        }
                        .weight(1f)
                        .fillMaxHeight()
                        .background(backgroundTint),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "+", color = buttonTint, style = buttonTextStyle)
                }
            }
        }
    }
}

/**
 * The preview passes an empty count. The middle cell therefore shows no number, and taps parse the
 * count as 0.
 */
@Preview(showBackground = true)
@Composable
fun PlusMinusCounterPreview() {
    val sampleQuantity = CookieQuantity(
        subheading = "Product",
        maxquantity = 10,
    )
    MaterialTheme {
        CookiePlusMinusCounter(
            quantity = sampleQuantity, currentQuantity = 1, currentCount = "",
            onEvent = {}
        )
    }
}
