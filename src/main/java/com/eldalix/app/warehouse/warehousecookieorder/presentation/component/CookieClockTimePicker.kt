/*
 * Shows a dialog that lists time strings in a scrollable column and lets the user pick one.
 * Tapping a row writes the time into the caller's MutableState, passes it to onTimeSelected and
 * then calls onDismiss, in that order. An empty list shows a single centered message instead. Each
 * row shows a check icon when its text equals the current selection, and the "10:00 AM" row also
 * gets one while the selection is still the "Select Time" text.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.eldalix.app.warehouse.R

/**
 * selectedTime is both read, to mark the checked row, and written on each tap, so the caller sees
 * the new value without handling onTimeSelected.
 */
@Composable
fun CookieTimePickerDialog(
    selectedTime: MutableState<String>,
    availableTimeSlots: List<String>,
    onTimeSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        // The whole card dismisses on tap, padding included; taps on a time row are handled by the
        // row's own clickable. The 80dp start padding leaves 220dp of the 300dp width for the
        // list.
        Card(
            modifier = Modifier
                .width(300.dp)
                .background(Color.Transparent)
                .clickable { onDismiss() }
                .padding(start = 80.dp, top = 40.dp, bottom = 40.dp)
                .wrapContentHeight()
        ) {
            LazyColumn(
                modifier = Modifier
                    .width(250.dp)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // With no slots, one item shows the no-slot string between 24dp spacers, and
                // nothing can be picked.
                if (availableTimeSlots.isEmpty()) {
                    item {
                        Spacer(Modifier.height(24.dp))
                        Text(text = stringResource(R.string.no_slot_available), textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
                        Spacer(Modifier.height(24.dp))
                    }
                } else {
                    // Items are addressed by index into availableTimeSlots, and a 1dp light-grey
                    // Spacer follows every row, the last one included, as a divider.
                    items(availableTimeSlots.size) { index ->
                        TimeSlotItem(
                            time = availableTimeSlots[index],
                            onClick = {
                                selectedTime.value = availableTimeSlots[index]
                                onTimeSelected(availableTimeSlots[index])
                                onDismiss()
                            },
                            selectedTime = selectedTime.value
                        )
                        // divider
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
}

/**
 * Lays out one slot as a row split by weights 0.2, 0.1 and 0.7 between indicator, gap and time
 * text.
 */
@Composable
private fun TimeSlotItem(
    time: String,
    onClick: () -> Unit,
    selectedTime: String
) {
    // A slot is checked only when its text equals selectedTime.
    val isSelected = selectedTime == time

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection indicator
        if (isSelected) {
            // The check icon is tinted black regardless of theme, while the text uses onSurface.
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = "Done",
                modifier = Modifier
                    .size(24.dp)
                    .weight(0.2f),
                tint = Color.Black
            )
        } else {
            // Matches exactly "10:00 AM" while the selection text equals "Select Time" ignoring
            // case; e.g. selectedTime "select time" with time "10:00 AM" shows the icon, but time
            // "10:00 am" does not.
            if(time == "10:00 AM" && selectedTime.equals("Select Time", ignoreCase = true)) {
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = "Done",
                    modifier = Modifier
                        .size(24.dp)
                        .weight(0.2f),
                    tint = Color.Black
                )
            } else {
                // The empty Box keeps the 0.2 indicator share in unchecked rows so the time text
                // lines up in every row.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .weight(0.2f)
                )
            }
        }

        // The 8dp width is combined with a 0.1 weight, so the gap takes its share of the row
        // width.
        Spacer(modifier = Modifier
            .width(8.dp)
            .weight(0.1f))

        // Time text
        Text(
            text = time,
            modifier = Modifier
                .weight(0.7f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
