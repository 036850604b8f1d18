/*
 * Shows a dialog that lists time slots for a cake order and reports the slot the user taps.
 * TimePickerDialog takes the slot strings from the view model and draws one TimeSlotItem for each
 * slot, with a thin divider after it. The chosen value lives in a MutableState that the caller
 * owns. A tap writes that state, then calls onTimeSelected and then onDismiss, so the caller has
 * the new value before the dialog closes.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel

/**
 * Draws one slot row as a check-mark column, a gap and the label, sized by weights of 0.2, 0.1 and
 * 0.7 of the row width. The whole row is the tap target.
 */
@Composable
private fun TimeSlotItem(
    time: String,
    onClick: () -> Unit,
    selectedTime: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {

        // This is an exact string match with no trimming or case folding, so "10:00 AM" is marked
        // only when selectedTime holds that same text.
        if (selectedTime == time) {
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = "Done",
                modifier = Modifier
                    .size(24.dp)
                    .weight(0.2f),
                tint = Color.Black
            )
        } else if (time == "10:00 AM" && selectedTime.equals("Select Time", ignoreCase = true)) {
            // With no time chosen yet, the default slot is shown as selected
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = "Done",
                modifier = Modifier
                    .size(24.dp)
                    .weight(0.2f),
                tint = Color.Black
            )
        } else {
            // An empty box with the icon's size and weight keeps the labels aligned in rows that
            // show no check mark.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .weight(0.2f)
            )
        }
        Spacer(modifier = Modifier.width(8.dp).weight(0.1f))
        Text(
            text = time,
            modifier = Modifier.weight(0.7f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular
        )
    }
}

/**
 * Each item reads selectedTime.value, so the rows recompose when the state changes and the check
 * mark follows the latest pick.
 */
@Composable
fun TimePickerDialog(
    cakeOrderViewModel: CakeOrderViewModel,
    selectedTime: MutableState<String>,
    availableTimeSlots: List<String>,
    onTimeSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {

        // The card closes the dialog when tapped. A tap on its padded area outside the list
        // therefore dismisses the dialog without a selection, and onTimeSelected is not called.
        Card(
            modifier = Modifier
                .width(300.dp)
                .background(Color.Transparent)
                .clickable { onDismiss() }
                .padding(start = 80.dp, top = 40.dp, end = 0.dp, bottom = 40.dp)
                .wrapContentHeight()
        ) {
            LazyColumn(
                modifier = Modifier
                    .width(250.dp)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // Slots come from the view model. Each item indexes into this same list, so a
                // row's label and its click handler always refer to the same slot.
                val timeSlots = cakeOrderViewModel.getTimeSlots()
                items(timeSlots.size) { index ->

                    TimeSlotItem(
                        time = timeSlots[index],
                        onClick = {
                            selectedTime.value = timeSlots[index]
                            onTimeSelected(timeSlots[index])
                            onDismiss()
                        },
                        selectedTime = selectedTime.value

                    )

                    // A 1dp light-gray line follows every slot, including the last one.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color.LightGray)
                            .padding(2.dp)
                    )

                }
            }
        }
    }

}
