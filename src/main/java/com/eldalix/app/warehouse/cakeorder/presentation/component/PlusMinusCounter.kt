/*
 * Renders a quantity stepper for a cake order: a subheading, an optional error message, and a
 * bordered cell row with minus, count and plus. The shown count and the error flag are collected
 * from CakeOrderViewModel flows, and the composable keeps no count of its own. Each tap calls the
 * view model's decrement or increment with a computed ceiling, then copies the flow's new value
 * into the cake information through updateCakeInformationField. Short spoken announcements are
 * held in local state, used as the buttons' content descriptions, and cleared by an effect soon
 * after.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Quantity
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.ui.nointernet.costcoBlue
import kotlinx.coroutines.delay

/**
 * Draws the counter for one Quantity definition; remainingQuantity only narrows the ceiling, and
 * all counting state lives in cakeOrderViewModel.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun PlusMinusCounter(
    quantity: Quantity,
    cakeOrderViewModel: CakeOrderViewModel,
    fonts: FeatureFlagFontsFactory,
    remainingQuantity: Int
) {
    // Step 1: Determine maxQuantity based on remainingQuantity
    val maxQuantity = if (remainingQuantity in 1..(quantity.maxquantity - 1)) {
        // The remaining amount wins only when it lies strictly between 0 and maxquantity. For
        // example, with maxquantity 10, a remaining amount of 3 gives 3, while 0, 10 or 12 all
        // give 10.
        remainingQuantity
    } else {
        quantity.maxquantity
    }

    // States
    val count by cakeOrderViewModel.quantity.collectAsState()
    // count is a String, shown as-is in the middle cell and parsed with toInt for the minus guard.
    val showQuantityError by cakeOrderViewModel.showQuantityError.collectAsState()
    val dutchWhite = Color(0xFF5F5F5F)

    val grey = Color(0xFFE0E0E0)
    val black = Color.Black
    // Empty means no announcement is pending, so the buttons fall back to their fixed labels.
    var plusAnnouncement by remember { mutableStateOf("") }
    var minusAnnouncement by remember { mutableStateOf("") }

    val body2Style = MaterialTheme.typography.body2

    val subHeaderStyle = body2Style.copy(
        color = dutchWhite,
        fontSize = 16.sp,

        fontWeight = FontWeight(400),

        )

    val counterTextStyle = body2Style.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight(400),

        )

    val iconTextStyle = subHeaderStyle.copy(
        fontSize = 32.sp,
    )

    val focusManager = LocalFocusManager.current

    // Clear announcements after screen reader reads them
    LaunchedEffect(plusAnnouncement, minusAnnouncement) {
        // The effect restarts whenever either text changes. A tap sets one text, and after 200 ms
        // both are reset to empty. That reset restarts the effect once more, but this check then
        // skips it, so it does not loop.
        if (plusAnnouncement.isNotEmpty() || minusAnnouncement.isNotEmpty()) {
            delay(200) // Wait for screen reader
            plusAnnouncement = ""
            minusAnnouncement = ""
        }
    }

    Column(
        modifier = Modifier
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Every "[maxqty]" in the message is replaced with the ceiling. For example, with
        // maxQuantity 3, "Up to [maxqty]" becomes "Up to 3".
        if (showQuantityError) {

            // Step 3: Replace [maxqty] in error message with maxQuantity
            val errorMessageToShow =
                quantity.errormessage.replace("[maxqty]", maxQuantity.toString())

            Spacer(modifier = Modifier.height(4.dp))
            ErrorTextContainerComponent(
                modifier = Modifier,
                errorText = errorMessageToShow,
                fonts = fonts
            )
        }

        // This spacer is always drawn, so the row keeps its gap whether or not the error is shown.
        Spacer(modifier = Modifier.height(4.dp))
        // Counter Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = quantity.subheading,
                style = TextStyle(
                    color = dutchWhite,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp
                ),
                modifier = Modifier
                    .weight(4f),
                textAlign = TextAlign.Start
            )
            // With weights 4 and 2, the subheading takes two thirds of the width left after this
            // spacer, and the stepper takes one third.
            Spacer(modifier = Modifier.width(8.dp))

            // The border and clip share the 4 dp shape, so the cells' corners match the outline.
            Row(
                modifier = Modifier

                    .weight(2f)
                    .height(48.dp)
                    .border(1.dp, grey, RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Minus Button
                Box(
                    modifier = Modifier

                        .clearAndSetSemantics {
                            this.role = Role.Button
                            // While an announcement is pending, the button's description becomes
                            // the new count, for example "4 Quantity". Once the effect clears it,
                            // the description returns to the fixed label.
                            this.contentDescription = if (minusAnnouncement.isNotEmpty()) {
                                minusAnnouncement
                            } else {
                                "Decrease Quantity"
                            }
                        }
                        .clickable {
                            // The guard uses the count from the last composition. At 0 the tap
                            // does nothing, so there is no call, no announcement and no focus
                            // change.
                            if (count.toInt() > 0) {
                                cakeOrderViewModel.decrementQuantity(maxQuantity)
                                // The text reads the flow's current value after the call, not
                                // count, because count still holds the value captured when this
                                // lambda was composed.
                                minusAnnouncement =
                                    "${cakeOrderViewModel.quantity.value.toInt()} Quantity"
                                // The new value is copied into the cake information so it matches
                                // the counter.
                                cakeOrderViewModel.updateCakeInformationField {
                                    it.copy(quantity = cakeOrderViewModel.quantity.value)
                                }
                                // Only the minus path clears focus; the plus path leaves focus as
                                // it is.
                                focusManager.clearFocus(
                                )
                            }
                        }
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    androidx.compose.material.Text(
                        "\u2212",
                        color = costcoBlue,
                        style = iconTextStyle,

                        )
                }
                // Divider
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(grey)
                )
                // Count Text
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            // Clearing the semantics merges this cell into one spoken label built
                            // from the current count.
                            this.contentDescription = "$count Quantity, Edit"
                        }
                        .weight(1.5f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // The middle cell has weight 1.5 against 1 for each button, so the number gets
                    // the widest slot.
                    androidx.compose.material.Text(
                        count,
                        style = counterTextStyle.copy(color = black, textAlign = TextAlign.Center)
                    )
                }
                // Divider
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(grey)
                )
                // Plus Button
                Box(
                    modifier = Modifier

                        .clearAndSetSemantics {
                            this.role = Role.Button
                            this.contentDescription = if (plusAnnouncement.isNotEmpty()) {
                                plusAnnouncement
                            } else {
                                "Increase Quantity"
                            }
                        }
                        .clickable {


                            // No ceiling check is made here. maxQuantity is handed to
                            // incrementQuantity, and the announcement and copy below run on every
                            // tap.
                            cakeOrderViewModel.incrementQuantity(maxQuantity)

                            plusAnnouncement =
                                "${cakeOrderViewModel.quantity.value.toInt()} Quantity"

                            // As on the minus path, the flow's current value is copied, not count.
                            cakeOrderViewModel.updateCakeInformationField {
                                it.copy(quantity = cakeOrderViewModel.quantity.value)
                            }

                        }
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    androidx.compose.material.Text(
                        "+",
                        color = costcoBlue,
                        style = iconTextStyle
                    )
                }
            }

        }
    }
}

@Preview(showBackground = true)
@Composable
fun PlusMinusCounterPreview() {
    // The preview renders an empty theme and draws no counter.
    MaterialTheme {
    }

}
