/*
 * Shows a dialog listing the time slots from CakeOrderViewModel.getTimeSlots() and marks the
 * current choice with a check icon. TimePickerDialog builds one TimeSlotItem row per slot. Tapping
 * a row writes the slot into the caller's selectedTime state, passes it to onTimeSelected, and
 * closes the dialog through onDismiss. selectedTime is shared with the caller: reading it while
 * the rows are built decides which row gets the check mark, and writing it updates the caller's
 * view.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel

@Composable
fun TimePickerDialog(
    cakeOrderViewModel: CakeOrderViewModel,
    selectedTime: MutableState<String>,
    availableTimeSlots: List<String>,
    onTimeSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Back press, a tap outside the dialog, and a tap on the card all end in the same onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        // The card itself is clickable, so a tap on its padding area around the list closes the
        // dialog without changing the selection.
        Card(
            modifier = Modifier
                .width(300.dp)
                .background(Color.Transparent)
                .clickable(onClick = { onDismiss() })
                .padding(start = 80.dp, top = 40.dp, bottom = 40.dp)
                .wrapContentHeight()
        ) {
            LazyColumn(
                modifier = Modifier
                    .width(250.dp)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // The rows come from the view model, and the availableTimeSlots argument has no
                // effect on what is listed.
                val timeSlots = cakeOrderViewModel.getTimeSlots()
                // Rows are keyed by position. Each click handler reads timeSlots[index], so the
                // value passed on is the text shown in that row.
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
                    // A 1 dp light-gray divider follows every row, the last one included.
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

/**
 * Draws one slot row with a check icon or an empty box of the same size, followed by the slot
 * text.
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
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Exact string match, so the selected value must equal the slot text character for
        // character.
        if (selectedTime == time) {
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = "Done",
                modifier = Modifier.size(24.dp).weight(0.2f),
                tint = Color.Black
            )
        } else {
            // Nothing picked yet: "10:00 AM" is shown as the default choice
            if (time == "10:00 AM" && selectedTime.equals("Select Time", ignoreCase = true)) {
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = "Done",
                    modifier = Modifier.size(24.dp).weight(0.2f),
                    tint = Color.Black
                )
            } else {
                // An empty placeholder of the icon's size keeps the text in line with the checked
                // rows.
                Box(modifier = Modifier.size(24.dp).weight(0.2f))
            }
        }

        // The 0.2, 0.1 and 0.7 weights split the row width 2:1:7 between icon, gap and text. On a
        // 250 dp row the text therefore starts at the same point in every row.
        Spacer(modifier = Modifier.width(8.dp).weight(0.1f))

        Text(
            text = time,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.weight(0.7f)
        )
    }
}
