/*
 * Renders a read-only pick-up date field that opens a Material date picker bounded by the days
 * reported as available, and can fetch availability first while a loading dialog is shown. A tap
 * on the column or a press on the field sets a one-shot flag. On the next composition the code
 * either asks the caller to check availability, after which the LaunchedEffect on calenderState
 * opens the picker once Success arrives, or it opens the picker straight from availableDates.
 * showDatePicker converts "M/d/yy" strings to UTC millis for the calendar constraints and maps the
 * chosen day back to an AvailableDate, which is reported through onValidDateSelected.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import android.content.Context
import android.content.ContextWrapper
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

@Composable
fun DatePickerComponent(
    modifier: Modifier,
    availableDates: List<AvailableDate>,
    pickUpDateState: FormSectionState.PickUpDate,
    onValidDateSelected: (AvailableDate?) -> Unit,
    checkCalenderAvailability: () -> Unit,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    shouldCheckAvailability: Boolean,
    calenderState: UiState<List<AvailableDate>>
) {

    val context = LocalContext.current
    // Null when no AppCompatActivity is found in the context chain; showDatePicker then builds the
    // picker but never shows it.
    val activity = context.findAppCompatActivity()

    // Remembered without keys, so later changes to pickUpDateState.selectedDate do not reach the
    // field. Only a picker selection or the Error and Loading states below change it.
    val savedDate = remember {
        mutableStateOf(pickUpDateState.selectedDate.orEmpty())
    }

    // Starts from the first available entry, or a placeholder marked unavailable when none exists;
    // it is overwritten on every picker selection.
    val selectedAvailableDate = remember {
        mutableStateOf(
            availableDates.firstOrNull { it.available }
                ?: AvailableDate("", false, 0)
        )
    }

    // Resolved here because the clearAndSetSemantics lambda below is not composable, so
    // stringResource cannot be called inside it.
    val selectedDateText = stringResource(R.string.pick_up_date)

    // The same source goes to the text field, its decoration and its container, so their pressed
    // and focused visuals and the press collector below observe the same interactions.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val showLoadingDialogState = remember {
        mutableStateOf(false)
    }

    val showDatePickerState = remember { mutableStateOf(false) }

    // Re-runs only when a new calenderState value arrives. Success opens the picker with the
    // freshly fetched data, not availableDates, and only if the loading flag was set by a tap. A
    // Success that arrives after the dialog was dismissed therefore opens nothing.
    LaunchedEffect(calenderState) {
        when (calenderState) {
            is UiState.Success -> {
                if (showLoadingDialogState.value) {
                    showLoadingDialogState.value = false
                    showDatePicker(
                        activity,
                        savedDate.value,
                        calenderState.data
                    ) { selected ->
                        savedDate.value = selected.availableDate
                        selectedAvailableDate.value = selected
                        onValidDateSelected(selected)
                    }
                }
            }

            is UiState.Error -> {
                // Clearing the loading flag here also hides the dialog, so a failed check does not
                // leave the spinner up until its timeout.
                showLoadingDialogState.value = false
                savedDate.value = ""
                // On error the field is cleared and no date is reported as selected.
                onValidDateSelected(null)
            }

            is UiState.Loading -> {
                // Empties the field while availability is being refetched so a date from before
                // the refresh is not shown.
                savedDate.value = ""
            }

            is UiState.Idle -> {
            }
        }
    }

    // Trigger showLoadingDialogState when showDatePickerState is true
    if (showDatePickerState.value) {
        // This branch runs during composition and writes state. For example, if
        // shouldCheckAvailability is true, the dialog shows and the caller fetches; the picker
        // opens later from the effect above. If the state is Idle or Loading, the dialog shows and
        // the picker waits for that effect. Otherwise, for Success or Error, the picker opens at
        // once with availableDates.
        if (shouldCheckAvailability) {
            showLoadingDialogState.value = true
            checkCalenderAvailability()
        } else {
            if (calenderState is UiState.Idle || calenderState is UiState.Loading){
                showLoadingDialogState.value = true
            }else{
                showLoadingDialogState.value = false
                showDatePicker(
                    activity,
                    savedDate.value,
                    availableDates
                ) { selected ->
                    savedDate.value = selected.availableDate
                    selectedAvailableDate.value = selected
                    onValidDateSelected(selected)
                }
            }
        }
        // Resetting the flag in the same pass makes each tap trigger the fetch or the picker once
        // instead of on every recomposition.
        showDatePickerState.value = false
    }

    if (showLoadingDialogState.value) {
        // Any dismissal (back, outside tap or the 7-second timeout) clears the flag, which also
        // stops a later Success from opening the picker.
        LoadingDialog(isVisible = showLoadingDialogState.value, onDismiss = { showLoadingDialogState.value = false })
    }

    // True when place order was clicked without a valid date, or whenever shouldCheckAvailability
    // is set. The same condition drives the semantics and the error message below.
    val isError =
        (!pickUpDateState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) || shouldCheckAvailability

    val customizedColors = OutlinedTextFieldDefaults.colors(
        errorTextColor = PalletColor.red40,
        errorContainerColor = Color.Transparent,
        focusedBorderColor = PalletColor.costcoBlue,
        unfocusedBorderColor = PalletColor.gray50,
        errorBorderColor = PalletColor.red40,
        focusedLabelColor = PalletColor.costcoBlue,
        unfocusedLabelColor = PalletColor.gray50,
        errorLabelColor = PalletColor.red40
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.clickable {
            // Covers taps on the label text and the spacing; presses on the field itself are also
            // caught by the interaction collector below.
            showDatePickerState.value = true
        }.semantics (mergeDescendants = true){}
    ) {

        // Keyed on the remembered source, so one collector is started and lives as long as the
        // column stays composed.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                if (interaction is PressInteraction.Press) {
                    showDatePickerState.value = true
                }
            }
        }

        val textStyle = TextStyle(
            color = PalletColor.gray20,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp
        )

        // onValueChange ignores input and the field is read-only, so its text changes only through
        // savedDate.
        BasicTextField(
            value = savedDate.value, onValueChange = {},
            modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min)
                .clearAndSetSemantics {
                    // The field always reads as a button. The saved date is prepended only outside
                    // the error case and only when one exists, for example "3/4/25, " followed by
                    // the label.
                    if ((!pickUpDateState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) || shouldCheckAvailability) {
                        role = Role.Button
                        this.contentDescription =
                            selectedDateText
                    } else {
                        if (savedDate.value.isNotEmpty()) {
                            role = Role.Button
                            this.contentDescription =
                                savedDate.value + ", " + selectedDateText
                        } else {
                            role = Role.Button
                            this.contentDescription =
                                selectedDateText
                        }
                    }
                },
            textStyle = textStyle,
            enabled = true,
            singleLine = true,
            readOnly = true,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                OutlinedTextFieldDefaults.DecorationBox(
                    value = savedDate.value,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    label = { Text(text = stringResource(id = R.string.pick_up_date)) },
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.DateRange,
                            contentDescription = null
                        )
                    },
                    colors = customizedColors,
                    container = {
                        OutlinedTextFieldDefaults.ContainerBox(
                            enabled = true,
                            isError = isError,
                            interactionSource = interactionSource,
                            colors = customizedColors,
                            shape = RoundedCornerShape(3.dp),
                            focusedBorderThickness = 2.dp,
                            unfocusedBorderThickness = if (pickUpDateState.isValid || !placeOrderButtonClick.isPlaceOrderButtonClick)
                                1.dp
                            else
                                2.dp
                        )
                    }
                )
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Falls back to the resource disclaimer when the state's disclaimer is null or empty.
        val warningMessage =
            pickUpDateState.disclaimer.takeIf { !it.isNullOrEmpty() }
                ?: stringResource(R.string.date_disclaimer_message)

        Text(
            text = warningMessage,
            style = TextStyle(
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        if ((!pickUpDateState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) || shouldCheckAvailability) {
            Spacer(modifier = Modifier.height(4.dp))
            // When both conditions hold, the missing-selection message wins over the availability
            // message.
            val errorMessage = when {
                !pickUpDateState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick ->
                    stringResource(R.string.select_a_pick_up_date)
                else ->
                    stringResource(R.string.pick_up_date_error)
            }
            ErrorMessageComponent(errorMessage = errorMessage)
        }
    }
}

/**
 * Shows a modal spinner card while isVisible. onDismiss fires on a dialog dismiss request, on a
 * tap on the full-screen box around the card, or 7 seconds after the content is composed.
 */
@Composable
fun LoadingDialog(isVisible: Boolean, onDismiss: () -> Unit) {
    if (isVisible) {
        Dialog(onDismissRequest = onDismiss) {
            val context = LocalContext.current
            val displayMetrics = remember { context.resources.displayMetrics }
            // Divides pixel width by density to get dp; for example, 1080 px at density 2.75 gives
            // about 392.7 dp, and the card is about 314 dp on each side, since size sets both
            // width and height.
            val screenWidth = (displayMetrics.widthPixels / displayMetrics.density).dp
            val dialogWidth = screenWidth * 0.8f

            // Automatically dismiss after 7 seconds
            LaunchedEffect(Unit) {
                // The timer starts when the dialog content enters composition and is cancelled if
                // the dialog leaves composition first.
                delay(7000)
                onDismiss()
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onDismiss() },
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(dialogWidth)
                        .background(color = Color.White, RoundedCornerShape(6.dp))
                        .clickable(enabled = false) { },
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = PalletColor.costcoBlue
                    )
                }
            }
        }
    }
}

/**
 * Walks down baseContext links until it reaches an AppCompatActivity, and returns null once it
 * reaches a context that is not a ContextWrapper. This matters because the Compose context may be
 * a wrapper around the activity.
 */
fun Context.findAppCompatActivity(): AppCompatActivity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * Builds and shows the picker. Start and end come from the earliest and latest available days, and
 * a CustomDateValidator is built from all available millis. The selected day is passed back as an
 * AvailableDate.
 */
fun showDatePicker(
    activity: AppCompatActivity?,
    savedDate: String,
    availableDates: List<AvailableDate>,
    onDateSelected: (AvailableDate) -> Unit
) {
    try {
        val availableDatesList = availableDates
            .filter { it.available }
            .map { it.availableDate }

        // The picker works in UTC-midnight millis, so parsing and formatting in UTC brings a
        // string such as "3/4/25" back to the same day.
        val utcFormat = SimpleDateFormat("M/d/yy", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // A null parse result becomes 0L, which then counts as the earliest day for the open-at
        // date and the start bound.
        val availableDatesMillis: List<Long> = availableDatesList.map { dateStr ->
            utcFormat.parse(dateStr)?.time ?: 0L
        }

        // The calendar opens at the earliest available day, or at today in UTC when the list has
        // no available entries.
        val defaultSelectedDateMillis = availableDatesMillis.minOrNull()
            ?: MaterialDatePicker.todayInUtcMilliseconds()

        // A saved date takes priority over the default. For available days 3/4/25 and 3/7/25 with
        // "3/7/25" saved, the selection is 3/7 while the open-at date stays 3/4.
        val initialSelectedDateMillis = when {
            savedDate.isNotEmpty() -> utcFormat.parse(savedDate)?.time
            else -> defaultSelectedDateMillis
        } ?: 0L

        // With no available dates, both start and end are the default open-at date.
        val minAllowedMillis = availableDatesMillis.minOrNull() ?: defaultSelectedDateMillis
        // With available days 3/4/25 and 3/7/25, the start is the millis of 3/4 and the end is the
        // millis of 3/7.
        val maxAllowedMillis = availableDatesMillis.maxOrNull() ?: defaultSelectedDateMillis

        val constraints = CalendarConstraints.Builder()
            .setValidator(CustomDateValidator(availableDatesMillis))
            .setOpenAt(defaultSelectedDateMillis)
            .setStart(minAllowedMillis)
            .setEnd(maxAllowedMillis)
            .build()

        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraints)
            .setTheme(R.style.CustomMaterialDatePicker)
            .setPositiveButtonText(R.string.date_positive_button)
            .setSelection(initialSelectedDateMillis)
            .build()

        // With a null activity nothing is shown, and the listener attached below never fires.
        activity?.let { picker.show(it.supportFragmentManager, "DATE_PICKER") }

        picker.addOnPositiveButtonClickListener { millis ->
            val selectedDate = utcFormat.format(Date(millis as Long))
            // Searches the full list, so an entry marked unavailable can still be returned if its
            // date string matches.
            val selectedAvailableDate = availableDates.find { it.availableDate == (selectedDate ?: "") }
            
            // Return the found AvailableDate or create a new one if not found
            val availableDateToReturn = selectedAvailableDate ?: AvailableDate(
                selectedDate,
                false,
                0
            )
            
            onDateSelected(availableDateToReturn)
        }
    } catch (e: Exception) {
        // Any exception is only printed; no picker appears and onDateSelected is not called.
        e.printStackTrace()
    }
}


@Preview(showBackground = true)
@Composable
fun DatePickerComponentPreview() {
    // Sample entries use the "M/d/yy" strings that showDatePicker parses, with one day marked
    // unavailable between two available ones.
    val availableDates = listOf(
        AvailableDate("3/4/25", true, 0),
        AvailableDate("3/6/25", false, 0),
        AvailableDate("3/7/25", true, 0)
    )

}
