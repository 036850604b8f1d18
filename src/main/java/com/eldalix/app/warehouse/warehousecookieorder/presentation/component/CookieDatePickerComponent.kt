/*
 * Renders a read-only pick-up date field for a cookie order. Tapping it opens a Material date
 * picker whose constraints and validator are built from the available dates, and the chosen date
 * is reported back through a callback. The composable keeps the shown text and the last picked
 * date in remembered state, reacts to calendar-fetch results in a LaunchedEffect, and shows a
 * loading dialog while a fetch is pending. A tap only sets a flag that the next composition
 * consumes. That pass either asks the parent to check availability, waits for the fetch, or opens
 * the picker at once with the passed-in dates. The picker is built by an extension on a nullable
 * activity that turns "M/d/yy" strings into UTC millisecond timestamps for its constraints, and
 * turns the confirmed timestamp back into a string.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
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
import androidx.compose.ui.platform.LocalFocusManager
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
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.ErrorMessageComponent
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.LoadingDialog
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.findAppCompatActivity
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.showDatePicker
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Draws the field, an optional error line and the disclaimer. The parent owns validation
 * (pickUpDateState.isValid), the place-order flag and the fetch (checkCalenderAvailability,
 * calenderState). This composable only keeps the displayed text and the last picked date, and
 * forwards each pick or reset through onValidDateSelected.
 */
@Composable
fun CookieDatePickerComponent(
    modifier: Modifier,
    availableDates: List<AvailableDate>,
    pickUpDateState: CookieFormSectionState.PickUpDate,
    pickUpDateDisclaimer: String,
    onValidDateSelected: (AvailableDate?) -> Unit,
    checkCalenderAvailability: () -> Unit,
    placeOrderButtonClick: CookieFormSectionState.IsPlaceOrderButtonClick,
    isCheckingAvailability: Boolean,
    calenderState: UiState<List<AvailableDate>>
) {
    val context = LocalContext.current
    // The result is used as the receiver of showCookieDatePicker, which takes a nullable activity
    // and only shows the picker when that receiver is non-null.
    val activity = context.findAppCompatActivity()


    // remember has no key, so selectedDate is read once on first composition. Later changes to
    // that parameter do not update the text; only picker confirmations and the calendar-state
    // effect below do.
    val pickupDate = remember { mutableStateOf(pickUpDateState.selectedDate ?: "") }
    // Seeded with the first available entry, or with an unavailable placeholder when none is
    // available, and replaced by each confirmed pick.
    val isPickupDateValid = remember {
        mutableStateOf(
            availableDates.firstOrNull { it.available }
                ?: AvailableDate(
                    "",
                    false,
                    0
                )
        )
    }

    val focusManager = LocalFocusManager.current
    val pickUpDateContentDescription = stringResource(R.string.pick_up_date)
    val interactionSource = remember { MutableInteractionSource() }
    // This flag does two jobs. It drives the loading dialog, and it marks that a tap is waiting
    // for fetched dates, which the Success branch below checks before opening the picker.
    val isCalendarApiLoading = remember { mutableStateOf(false) }
    // A one-shot request set by a click or a press on the field and cleared at the end of the
    // block that consumes it.
    val showDatePicker = remember { mutableStateOf(false) }

    // Keyed on calenderState, so it reruns each time the parent supplies a new state. Success
    // opens the picker only if a tap is pending, and it uses the freshly fetched list rather than
    // the availableDates parameter.
    LaunchedEffect(calenderState) {
        when (calenderState) {
            is UiState.Success -> {
                if (isCalendarApiLoading.value) {
                    // Cleared before the picker opens, so a later rerun with a Success state does
                    // not open a second picker.
                    isCalendarApiLoading.value = false

                    activity.showCookieDatePicker(
                        pickupDate.value, calenderState.data
                    ) {
                        pickupDate.value = it.availableDate
                        isPickupDateValid.value = it
                        onValidDateSelected(it)
                    }
                }
            }

            is UiState.Error -> {
                // On failure the field is cleared and no date is reported as selected.
                isCalendarApiLoading.value = false
                pickupDate.value = ""
                onValidDateSelected(null)
            }

            is UiState.Loading -> {
                // Loading only blanks the text; it does not report null, so the parent's selection
                // stays until Success or Error arrives.
                pickupDate.value = ""
            }

            else -> {}
        }
    }

    // Runs during composition rather than in a callback: it writes state and may call
    // checkCalenderAvailability directly. Resetting the flag at the end limits this to one pass
    // per request.
    if (showDatePicker.value) {
        // When the parent says availability must be checked, mark loading and request a fetch; the
        // picker then opens from the Success branch of the effect above.
        if (isCheckingAvailability) {
            isCalendarApiLoading.value = true
            checkCalenderAvailability()
        } else {
            // Idle or Loading means no result exists yet, so show the loading dialog and wait for
            // the effect to react.
            if (calenderState is UiState.Idle || calenderState is UiState.Loading) {
                isCalendarApiLoading.value = true
            } else {
                // In any other state the picker opens straight away with the availableDates
                // parameter, after focus is forced off the field.
                isCalendarApiLoading.value = false
                focusManager.clearFocus(force = true)
                activity.showCookieDatePicker(
                    pickupDate.value, availableDates
                ) {
                    pickupDate.value = it.availableDate
                    isPickupDateValid.value = it
                    onValidDateSelected(it)
                }
            }
        }
        showDatePicker.value = false
    }

    // Show custom loading dialog when retrieving available dates
    if (isCalendarApiLoading.value) {
        // The shared LoadingDialog is used here, not LoadingCookieDialog. Dismissing it clears the
        // flag, so a Success arriving afterwards no longer opens the picker.
        LoadingDialog(isCalendarApiLoading.value) {
            isCalendarApiLoading.value = false
        }
    }

    // The Column click covers the whole block, including the disclaimer. Presses on the text field
    // itself are caught by the interaction collector below.
    Column(modifier = Modifier
        .clickable {
            showDatePicker.value = true
        }
        .semantics(mergeDescendants = true) {
            role = Role.Button
        }) {

        // Watches the interactionSource shared by the field and its container; a Press interaction
        // (touch down) requests the picker.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                if (it is PressInteraction.Press) {
                    showDatePicker.value = true
                }
            }

        }

        // readOnly with an empty onValueChange, so the text changes only through pickupDate.
        BasicTextField(value = pickupDate.value,
            onValueChange = { },
            enabled = true,
            readOnly = true,
             modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min)
                .clearAndSetSemantics {
                    // Update content description based on the value
                    if ((!pickUpDateState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) || isCheckingAvailability) {
                        // Same error condition as the decoration's isError and the error text
                        // below: the date is invalid after place-order was tapped, or availability
                        // is being checked.
                        role = Role.Button
                        contentDescription = pickUpDateContentDescription // Default error state
                    } else {
                        if (pickupDate.value.isNotEmpty()) {
                            role = Role.Button
                            // With pickupDate "3/7/25", the spoken description is "3/7/25, "
                            // followed by the pick-up date string.
                            contentDescription =
                                "${pickupDate.value}, $pickUpDateContentDescription" // Spoken value
                        } else {
                            role = Role.Button
                            contentDescription = pickUpDateContentDescription // Default empty state
                        }
                    }
                },
            textStyle = TextStyle(
                color = PalletColor.gray20,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp,
            ),
            singleLine = true,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                val isError =
                    (!pickUpDateState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) || isCheckingAvailability
                OutlinedTextFieldDefaults.DecorationBox(
                    value = pickupDate.value,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    innerTextField = innerTextField,
                    label = {
                        Text(text = stringResource(R.string.pick_up_date))
                    },
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Filled.DateRange,
                            contentDescription = null
                        )
                    },
                    container = {
                        OutlinedTextFieldDefaults.ContainerBox(
                            enabled = true,
                            isError = isError, // Pass error state dynamically
                            interactionSource = interactionSource,
                            colors = OutlinedTextFieldDefaults.colors(
                                errorTextColor = PalletColor.red40,
                                focusedBorderColor = PalletColor.costcoBlue,
                                unfocusedBorderColor = PalletColor.gray50,
                                errorBorderColor = PalletColor.red40,
                                focusedLabelColor = PalletColor.costcoBlue,
                                unfocusedLabelColor = PalletColor.gray50,
                                errorLabelColor = PalletColor.red40
                            ),
                            shape = RoundedCornerShape(3.dp),
                            focusedBorderThickness = 2.dp,
                            unfocusedBorderThickness = if (pickUpDateState.isValid || placeOrderButtonClick.isPlaceOrderButtonClick
                                    .not()
                            ) 1.dp else 2.dp,
                        )
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        errorTextColor = PalletColor.red40,
                        focusedBorderColor = PalletColor.costcoBlue,
                        unfocusedBorderColor = PalletColor.gray50,
                        errorBorderColor = PalletColor.red40,
                        focusedLabelColor = PalletColor.costcoBlue,
                        unfocusedLabelColor = PalletColor.gray50,
                        errorLabelColor = PalletColor.red40
                    ),
                    interactionSource = interactionSource,
                    isError = isError
                )
            })
        // Both error states show a message. When both hold, the missing-selection message wins
        // over the availability one.
        if ((!pickUpDateState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) || isCheckingAvailability) {
            Spacer(modifier = Modifier.height(4.dp))
            val erroMessage =
                if (!pickUpDateState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) {
                    stringResource(R.string.select_a_pick_up_date)
                } else {
                    stringResource(R.string.pick_up_date_error)
                }

            ErrorMessageComponent(errorMessage = erroMessage)
        }

        Spacer(modifier = Modifier.height(4.dp))

        // An empty disclaimer from the parent falls back to the string resource.
        val disclaimerMessage = pickUpDateDisclaimer.ifEmpty {
            stringResource(R.string.cookie_date_disclaimer_message)
        }
        Text(
            text = disclaimerMessage,
            style = TextStyle(
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CookieDatePickerComponentPreview() {
    // The sample dates use the same M/d/yy form that showCookieDatePicker parses, mixing available
    // and unavailable entries.
    val mockAvailableDates = listOf(
        AvailableDate("3/4/25", true, 0),
        AvailableDate("3/6/25", false, 0),
        AvailableDate("3/7/25", true, 0),
    )
}

/**
 * Shows a modal spinner while isLoading is true. onDismiss runs on a dismiss request, on a tap on
 * the backdrop, or after the timeout; hiding the dialog is up to the caller, which has to set
 * isLoading to false.
 */
@Composable
fun LoadingCookieDialog(isLoading: Boolean, onDismiss: () -> Unit) {
    if (isLoading) {
        Dialog(onDismissRequest = onDismiss) {
            val context = LocalContext.current
            val displayMetrics = remember { context.resources.displayMetrics }
            // Converts the pixel width to dp. For example, 1080 px at density 2.625 gives about
            // 411.4 dp, and 80% of that is about 329 dp.
            val screenWidth = (displayMetrics.widthPixels / displayMetrics.density).dp
            val dialogWidth = screenWidth * 0.8f

            // Keyed on Unit, so the timer starts when the dialog content first composes and
            // recomposition does not restart it.
            LaunchedEffect(Unit) {
                delay(7000)  // Hide dialog after 7 seconds
                onDismiss()
            }

            // Full-screen box inside the dialog that acts as the tappable backdrop and centres the
            // card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onDismiss() }, // Dismiss on outside tap
                contentAlignment = Alignment.Center
            ) {
                // size with a single value gives a square card, dialogWidth on each side.
                Box(
                    modifier = Modifier
                        .size(dialogWidth)
                        .background(Color.White, shape = RoundedCornerShape(6.dp))
                        .clickable(enabled = false) {},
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
 * Extension on a nullable activity so that callers can pass the result of an activity lookup
 * directly.
 */
fun AppCompatActivity?.showCookieDatePicker(
    savedDate: String,
    availableDates: List<AvailableDate>,
    onDateSelected: (AvailableDate) -> Unit
) {
    // The formatter uses UTC, so each parsed date is midnight UTC, which matches the UTC
    // milliseconds that MaterialDatePicker uses for selection and constraints.
    val dateFormatter =
        SimpleDateFormat("M/d/yy", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }

    // Keeps only available entries and parses each one; a null parse result becomes 0L.
    val allowedTimestamps = availableDates.filter { it.available == true }.map { it.availableDate }
        .map { dateFormatter.parse(it)?.time ?: 0L }

    // set default selected date
    val defaultSelectedDate = allowedTimestamps.minOrNull() ?: MaterialDatePicker.todayInUtcMilliseconds()
    // A saved date takes precedence for the initial selection. For example, with an empty
    // savedDate and allowed dates 3/4/25 and 3/7/25, both the selection and the opening month are
    // 3/4/25.
    var selectedDate = if(savedDate.isNotEmpty()) {
        dateFormatter.parse(savedDate)?.time ?: 0L
    } else defaultSelectedDate

    // Define a range (min and max dates)
    val minOfSelectedDate = allowedTimestamps.minOrNull() ?: defaultSelectedDate
    // With no allowed dates, start and end both fall back to the default selected date.
    val maxOfSelectedDate = allowedTimestamps.maxOrNull() ?: defaultSelectedDate

    // Set custom validation to only allow specific dates
    val constraints = CalendarConstraints.Builder()
        .setValidator(CustomCookieDateValidator(allowedTimestamps)) // Apply custom validator
        .setOpenAt(defaultSelectedDate) // Month shown when the picker opens
        .setStart(minOfSelectedDate) // Minimum date selectable
        .setEnd(maxOfSelectedDate) // Maximum date selectable
        .build()

    // Builds the picker with the constraints, the custom theme, the positive-button label and the
    // initial selection.
    val datePicker =
        MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraints)
            .setTheme(R.style.CustomMaterialDatePicker)
            .setPositiveButtonText(R.string.date_positive_button)
            .setSelection(selectedDate)
            .build()

    // With a null receiver the picker is built but never shown, so onDateSelected is not called.
    if (this != null) {
        datePicker.show(
            supportFragmentManager,
            "DATE_PICKER"
        )
    }

    datePicker?.addOnPositiveButtonClickListener {
        // The confirmed value is UTC-midnight milliseconds. Formatting it with the same UTC
        // formatter gives back the M/d/yy string, for example "3/7/25".
        val selectedDateString = dateFormatter.format(Date(it))
        // Matching is by exact string and takes the first hit, so an entry marked unavailable can
        // also be returned.
        val selectedAvailableDate = availableDates.firstOrNull { availableDate ->
            availableDate.availableDate == selectedDateString
        }
        if (selectedAvailableDate != null) {
            onDateSelected(selectedAvailableDate)
        } else {
            // A date missing from the list is still reported, wrapped as an unavailable
            // AvailableDate with 0.
            onDateSelected(
                (AvailableDate(
                    selectedDateString,
                    false,
                0
                ))
            )
        }
    }
}
