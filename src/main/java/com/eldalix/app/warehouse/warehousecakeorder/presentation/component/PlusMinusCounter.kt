/*
 * Draws a quantity stepper: a subheading beside minus and plus buttons around the current count,
 * with an optional warning above them. The shown count is the view model's quantity flow, held as
 * a String. Each click calls the view model's increment or decrement with a limit taken from
 * quantityValue and the Quantity's maximum, then copies the new count into the cake information.
 * When showQuantityError turns true, the warning appears with that limit put in place of a
 * placeholder, takes focus, and a click event is reported. For screen readers, the button labels
 * carry the new count for 200 ms and then return to their defaults.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Quantity
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import kotlinx.coroutines.delay

@Composable
fun PlusMinusCounter(
    quantity: Quantity,
    cakeOrderViewModel: CakeOrderViewModel,
    quantityValue: Int
) {
    val maxQuantity = quantity.maxquantity

    // Out-of-range limits fall back to the configured maximum
    val displayQuantity = when {
        // With a maxquantity of 10, a quantityValue of 0 or -3 gives 10, 15 gives 10, and 4 stays
        // 4. The result is the limit given to both view-model calls and the number shown in bold
        // in the error text.
        quantityValue <= 0 -> maxQuantity
        quantityValue >= maxQuantity -> maxQuantity
        else -> quantityValue
    }
    // Collecting both flows as State makes this composable recompose whenever the view model
    // changes the count or the error flag.
    val updatedQuantity = cakeOrderViewModel.quantity.collectAsState()
    val isError = cakeOrderViewModel.showQuantityError.collectAsState()
    val alertTextColor = PalletColor.gray40
    val strikeColor = PalletColor.gray90
    // The requester is attached only to the warning container, so it can take focus only while the
    // error is shown.
    val focusRequester = remember { FocusRequester() }
    var increaseAnnounce by remember { mutableStateOf("") }
    var decreaseAnnounce by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // Reset the accessibility announcements shortly after they are set
    LaunchedEffect(increaseAnnounce, decreaseAnnounce) {
        if (increaseAnnounce.isNotEmpty() || decreaseAnnounce.isNotEmpty()) {
            delay(200)
            increaseAnnounce = ""
            decreaseAnnounce = ""
        }
    }

    // Effects run after the composition that turned isError true is applied, so the warning's
    // focusRequester modifier is in place before requestFocus. Keying on the flag means the focus
    // request and the reported event happen once per change to true, not on every recomposition.
    LaunchedEffect(isError.value) {
        if (isError.value) {
            focusRequester.requestFocus()
            cakeOrderViewModel.reportWarehouseCakeOrdersQuantityErrorClickEvent()
        }
    }
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isError.value) {
            val annotatedMessage = buildAnnotatedString {
                val message = quantity.errormessage
                // Only the first "[maxqty]" is found, in any letter case. For example, "Limit
                // [MAXQTY] per order" with a limit of 5 becomes "Limit " followed by a bold "5"
                // and then " per order".
                val start = message.indexOf("[maxqty]", ignoreCase = true)

                if (start != -1) {
                    append(message.substring(0, start))

                    withStyle(SpanStyle(fontWeight = PalletFontWeight.bold)) {
                        append(displayQuantity.toString())
                    }

                    append(message.substring(start + "[maxqty]".length))
                } else {
                    // Without the placeholder, the message is shown unchanged and no number is
                    // added.
                    append(message)
                }
            }

            Spacer(Modifier.height(4.dp))

            // clearAndSetSemantics replaces the child semantics with the plain text of the
            // message. The assertive live region makes a screen reader speak it as soon as it
            // appears.
            WarningIconTextContainerComponent(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable()
                    .clearAndSetSemantics {
                        contentDescription = annotatedMessage.text
                        liveRegion = LiveRegionMode.Assertive
                    }, errorMessage = annotatedMessage
            )
        }
        Spacer(Modifier.height(4.dp))
        // Weights of 4 and 2 give the subheading two thirds of the width left after the 8 dp
        // spacer, and the stepper one third.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = quantity.subheading, modifier = Modifier.weight(4f), textAlign = TextAlign.Start,
                style = TextStyle(
                    color = alertTextColor,
                    fontSize = 16.sp, fontWeight = PalletFontWeight.regular, lineHeight = 24.sp
                ),
            )

            Spacer(modifier = Modifier.width(8.dp))
            // The clip uses the same 6 dp shape as the border, so the button backgrounds stay
            // inside the rounded corners. Inside, the minus, value and plus cells share the width
            // 1 : 1.5 : 1, with 1 dp dividers between them.
            Row(
                modifier = Modifier
                    .weight(2f)
                    .height(48.dp)
                    .border(1.dp, strikeColor, RoundedCornerShape(6.dp))
                    .clip(RoundedCornerShape(6.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            role = Role.Button
                            contentDescription = if (decreaseAnnounce.isNotEmpty()) decreaseAnnounce else "Decrease Quantity"
                        }
                        .clickable {
                            // The count is parsed from its String form. At 0 the click does
                            // nothing, so the view model is never asked to go below zero from
                            // here.
                            val currentQuantity = Integer.parseInt(updatedQuantity.value)
                            if (currentQuantity > 0) {
                                cakeOrderViewModel.decrementQuantity(displayQuantity)
                                // The new count is read straight from the flow, not from
                                // updatedQuantity, which is refreshed through collection and not
                                // within this click handler. The label becomes, for example, "3
                                // Quantity" until the effect above clears it.
                                decreaseAnnounce =
                                    "${Integer.parseInt(cakeOrderViewModel.quantity.value).toString()} Quantity"
                                // The new count is also copied into the cake information, so it
                                // stays in line with the stepper.
                                cakeOrderViewModel.updateCakeInformationField { it.copy(quantity = cakeOrderViewModel.quantity.value) }
                                // Focus is cleared only after a decrement. The increase handler
                                // leaves focus where it is.
                                focusManager.clearFocus()
                            }
                        }
                        .weight(1f)
                        .fillMaxHeight()
                        .background(PalletColor.gray95),
                    contentAlignment = Alignment.Center
                ) {

                    // Text's explicit color argument takes precedence over the gray merged into
                    // the style. The later copy sets the glyph to 32 sp, replacing the 16 sp from
                    // the merge.
                    Text(
                        text = "−",
                        color = PalletColor.costcoBlue,
                        style = MaterialTheme.typography.bodyMedium.merge(
                            color = alertTextColor,
                            fontSize = 16.sp, fontWeight = PalletFontWeight.regular
                        ).copy(fontSize = 32.sp),
                    )
                }
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(strikeColor)
                )
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            // The announced value comes from the same collected String that the
                            // Text below shows.
                            contentDescription = updatedQuantity.value + " Quantity, Edit"
                        }
                        .weight(1.5f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = updatedQuantity.value,
                        style = MaterialTheme.typography.bodyMedium.merge(
                            fontSize = 16.sp, fontWeight = PalletFontWeight.regular
                        ).copy(color = Color.Black, textAlign = TextAlign.Center),
                    )
                }
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(strikeColor)
                )
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            role = Role.Button
                            contentDescription = if (increaseAnnounce.isNotEmpty()) increaseAnnounce else "Increase Quantity"
                        }
                        .clickable {
                            // There is no bound check here. The limit is only passed on to
                            // incrementQuantity, and the announcement and cake update follow the
                            // same order as in the minus button.
                            cakeOrderViewModel.incrementQuantity(displayQuantity)
                            increaseAnnounce =
                                "${Integer.parseInt(cakeOrderViewModel.quantity.value).toString()} Quantity"
                            cakeOrderViewModel.updateCakeInformationField { it.copy(quantity = cakeOrderViewModel.quantity.value) }
                        }
                        .weight(1f)
                        .fillMaxHeight()
                        .background(PalletColor.gray95),
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        text = "+",
                        color = PalletColor.costcoBlue,
                        style = MaterialTheme.typography.bodyMedium.merge(
                            color = alertTextColor,
                            fontSize = 16.sp, fontWeight = PalletFontWeight.regular
                        ).copy(fontSize = 32.sp),
                    )
                }
            }
        }
    }
}

/**
 * The preview shows an empty MaterialTheme. The counter itself is not composed here, since it
 * needs a Quantity and a CakeOrderViewModel.
 */
@Preview(showBackground = true)
@Composable
fun PlusMinusCounterPreview() {
    MaterialTheme {
    }
}
