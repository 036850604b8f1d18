/*
 * Builds the pick-up scheduling part of the cake order form. It holds a warehouse picker, a date
 * picker fed by that warehouse's available dates, a read-only time field that opens a slot dialog,
 * and the phone number inputs. Remembered local state holds the chosen warehouse ID, the shown
 * time and the date list, and each confirmed choice goes to CakeOrderViewModel through
 * updateFormState or the onLocationSelection callback. Data moves in a loop: choosing a warehouse
 * requests its dates, the calenderState flow refills the date list, choosing a date writes date
 * and time, and a new date resets the time to the first slot. getPickUpTimings turns the slot list
 * into the short summary shown under the time field.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.ui.nointernet.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.redError
import com.eldalix.app.ui.theme.GRAY_700

import java.util.Locale

import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.DatePickerComponent

/**
 * Sections appear in a fixed order of conditions. The date picker and phone inputs need
 * isWarehouseDate.locationStatus, and the time field also needs pickUpDateState.isValid. The form
 * state arguments are read again on each recomposition, so the caller owns them. Pick-up time
 * errors appear only once placeOrderButtonClick.isPlaceOrderButtonClick is true, so an untouched
 * form shows no red time field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderSchedulerComponent(
    modifier: Modifier = Modifier,
    cakeOrderViewModel: CakeOrderViewModel,
    pickUpDateState: FormSectionState.PickUpDate,
    isValidPickUpTime: Boolean,
    phoneNumberState: FormSectionState.PhoneNumber,
    phonePermissionState: FormSectionState.PermissionPhone,
    isWarehouseDate: FormSectionState.Location,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    fonts: FeatureFlagFontsFactory,
    warehouses: List<WarehouseAddress>,
    warehouse: WarehouseModel,
    onLocationSelection: (String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
) {
    // Whether the time slot dialog is shown. Pressing the time field sets it, and only the
    // dialog's onDismiss clears it. Both layouts share this flag.
    var timePickerDialog by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var so the same instance can be handed
    // to TimePickerDialog. It starts at "10:00 AM", and the first slot replaces it each time a new
    // date is picked.
    val selectedTime = remember { mutableStateOf("10:00 AM") }
    // Dates offered to DatePickerComponent for the current warehouse. It is a snapshot list, so
    // edits recompose the picker, and only the calenderState effect below writes to it.
    var lstAvailable = remember { mutableStateListOf<AvailableDate>() }
    // "-1" means no warehouse ID is known. It holds during the first composition, before the
    // start-up effect runs, and stays if the passed warehouse has a null ID. onRetry and the
    // warehouseAddress lookup both test for it.
    var selectedWarehouseID by remember { mutableStateOf("-1") }
    var isValidDateSelected by remember { mutableStateOf(false) }
    // Captures phonePermissionState.permissionGranted only on first composition, because remember
    // has no key, so later changes to that argument do not reach it. The state object itself goes
    // to the phone components, so they work on one checked value.
    var permissionState =
        remember { mutableStateOf(phonePermissionState.permissionGranted) }
    // One interaction source is shared by the time field, its decoration box and its container
    // box, so their focus and press visuals agree. The press collector below also watches it. Both
    // orientation branches use it, but only one branch is composed at a time.
    val interactionSource = remember { MutableInteractionSource() }
    // Current value of the view model's date-loading state. collectAsState recomposes this
    // composable on each new emission, which also restarts the calenderState effect with the new
    // value.
    val calenderState = cakeOrderViewModel.calenderState.collectAsState().value

    // Responsive layout based on screen orientation
    val configuration = LocalConfiguration.current
    // When true, the location, date and time go in a left column and the phone inputs in a right
    // one. Otherwise everything is stacked vertically.
    val isLandscape =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Read again on every recomposition. The same list feeds both the dialog and the summary text,
    // so they always show the same slots.
    val timeSlots = cakeOrderViewModel.getTimeSlots()

    // Runs once when this composable enters composition. For example, warehouse.warehouseId = 42
    // stores "42", reports "42" to the caller and loads dates for "42". A null ID stores and
    // reports "-1" and loads nothing, which leaves the date list empty.
    LaunchedEffect(Unit) {
        // The numeric ID becomes text because WarehouseAddress IDs and the location callback use
        // strings.
        selectedWarehouseID = (warehouse.warehouseId ?: -1).toString()
        onLocationSelection(selectedWarehouseID)
        warehouse.warehouseId?.let { cakeOrderViewModel.getAvailableDatesForWarehouse(it.toString()) }
    }

    // Keyed on the collected value, so each new loading, error or success value first empties the
    // list. Only Success refills it, so while loading or after an error the picker gets no dates
    // rather than stale ones from the previous warehouse.
    LaunchedEffect(calenderState) {
        lstAvailable.clear()
        when (calenderState) {
            is UiState.Success -> lstAvailable.addAll(calenderState.data)
            else -> {}
        }
    }

    // Runs only when the date value itself changes, after onDateSelected has already written
    // the shown time to the form, so the first slot from the view model replaces that time. Picking
    // the same date again does not rerun this. With no slots, the time becomes "" and is marked
    // invalid, and the field then shows the hint text instead.
    LaunchedEffect(pickUpDateState.selectedDate) {
        if (!pickUpDateState.selectedDate.isNullOrEmpty()) {
            selectedTime.value = cakeOrderViewModel.getTimeSlots().firstOrNull().orEmpty()
            cakeOrderViewModel.updateFormState(FormSectionState.PickUpTime(selectedTime.value.isNotEmpty(), selectedTime.value))
        }
    }

    // Pick-up location matching the selected warehouse ID, or the current warehouse before any selection
    val warehouseAddress = warehouses.firstOrNull {
        // Before the start-up effect stores an ID, the lookup matches the passed warehouse
        // instead. Its numeric ID is turned into text to compare with the address IDs. With no
        // match, the first address is used, so an empty warehouses list makes first() throw.
        if (selectedWarehouseID != "-1") {
            // Address IDs are strings, so the stored ID text is compared directly. For example,
            // "42" matches only the address whose warehouseId is "42".
            it.warehouseId == selectedWarehouseID
        } else {
            it.warehouseId == warehouse.warehouseId?.toString()
        }
    } ?: warehouses.first()

    // Reached only when the dropdown reports a warehouse different from its current one. It stores
    // the ID for the lookup above and for onRetry, reports it to the caller and requests its
    // dates. The reply arrives later through calenderState and the effect above.
    fun onWarehouseSelected(warehouse: WarehouseAddress) {
        selectedWarehouseID = warehouse.warehouseId
        onLocationSelection(warehouse.warehouseId)
        cakeOrderViewModel.getAvailableDatesForWarehouse(warehouse.warehouseId)
    }

    // Called by DatePickerComponent. With null, it writes an invalid PickUpDate with an empty
    // date. With a date, remainingQuantity falls back to 0 when null, so a date with quantity 3 is
    // stored as PickUpDate(true, that date, 3).
    fun onDateSelected(date: AvailableDate?) {
        if (date == null) {
            isValidDateSelected = false
            // The empty date string makes the selectedDate effect skip its body, so the shown time
            // stays as it was while the date is invalid.
            cakeOrderViewModel.updateFormState(FormSectionState.PickUpDate(false, ""))
        } else {
            isValidDateSelected = true
            // Writing the date first and the time second means PickUpTime is valid right away
            // whenever a time is shown. This holds even before the date effect swaps in the first
            // slot.
            cakeOrderViewModel.updateFormState(
                FormSectionState.PickUpDate(
                    true,
                    date.availableDate,
                    date.remainingQuantity ?: 0
                )
            )
            // The shown time is written together with the date. The selectedDate effect above replaces it
            // with the first available slot once the new date reaches this composable.
            cakeOrderViewModel.updateFormState(FormSectionState.PickUpTime(selectedTime.value.isNotEmpty(), selectedTime.value))
        }
    }

    // Retry from the date picker reloads dates only for a known warehouse. While the ID is still
    // "-1", it does nothing and the picker keeps its error or empty state.
    fun onRetry() {
        if (selectedWarehouseID != "-1") {
            cakeOrderViewModel.getAvailableDatesForWarehouse(selectedWarehouseID)
        }
    }

    // Resolved once here so the landscape field text, its label and its spoken description all use
    // the same hint.
    val pickUpTimeHintText = stringResource(id = R.string.pick_up_time)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is focusable and has its own description, so screen readers stop on it. The
        // description is fixed English text, not the string resource that supplies the visible
        // text.
        Text(
            text = stringResource(id = R.string.schedule_your_pick_up),
            modifier = Modifier
                .focusable()
                .semantics {
                    contentDescription = "Schedule your pickup"
                },
            style = TextStyle(
                color = gray900,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = fonts.helveticaNeue.bold,

                lineHeight = 24.sp,
            )
        )

        // Use responsive layout based on orientation
        if (isLandscape) {
            // Landscape layout - side by side
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Left half of the landscape row. weight(1f) on both columns splits the width left
                // after the 12 dp gap evenly between this column and the phone column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Receives the caller's modifier again, so any padding or size it carries
                    // applies both to the outer column and to the dropdown.
                    WarehouseAddressDropdown(
                        modifier = modifier.fillMaxWidth(),
                        isWarehouseDate = isWarehouseDate,
                        warehouses = warehouses,
                        selectedWarehouse = warehouseAddress,
                        onWarehouseSelected = { onWarehouseSelected(it) },
                        fonts = fonts
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Date and time appear only when the location is usable. Otherwise the
                    // dropdown shows its own "dates not available" message in their place.
                    if (isWarehouseDate.locationStatus) {
                        // Gets the shared date list plus the raw calenderState so it can reflect
                        // loading and errors. shouldCheckAvailability follows the location's API
                        // error flag, and retrying goes through onRetry.
                        DatePickerComponent(
                            modifier = Modifier.fillMaxWidth(),
                            availableDates = lstAvailable,
                            pickUpDateState = pickUpDateState,
                            onValidDateSelected = { onDateSelected(it) },
                            checkCalenderAvailability = { onRetry() },
                            placeOrderButtonClick = placeOrderButtonClick,
                            shouldCheckAvailability = isWarehouseDate.isApiError,
                            calenderState = calenderState
                        )

                        // Time Picker
                        if (pickUpDateState.isValid) {
                            Spacer(modifier = Modifier.height(12.dp))
                            Column(
                                modifier = Modifier
                            ) {
                                // Opens the time picker when the field is pressed
                                LaunchedEffect(interactionSource) {
                                    // Collects for as long as this branch stays composed. The
                                    // effect is cancelled when the date turns invalid and starts
                                    // again when the field comes back. Only Release opens the
                                    // dialog, so a press that ends as a Cancel, for example
                                    // through a drag, does not.
                                    interactionSource.interactions.collect {
                                        if (it is PressInteraction.Release) {
                                            // Setting the flag composes TimePickerDialog further
                                            // down in this column on the next recomposition.
                                            timePickerDialog = true
                                        }
                                    }
                                }
                                // Read-only field drawn as an outlined text field. It shows the
                                // chosen time, or the hint when the time is empty, as after a date
                                // with no slots, and user typing is ignored.
                                BasicTextField(
                                    value = selectedTime.value.ifEmpty { pickUpTimeHintText },
                                    onValueChange = { /* Read-only: ignore user input */ },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 0.dp)
                                        .height(IntrinsicSize.Min)
                                        .clearAndSetSemantics {
                                            // clearAndSetSemantics drops the inner text and icon
                                            // semantics, so a screen reader meets one button. It
                                            // announces the hint and then the time, or the hint
                                            // and a trailing space when no time is set.
                                            role = Role.Button
                                            contentDescription =
                                                "$pickUpTimeHintText ${selectedTime.value}"
                                        },
                                    enabled = true,
                                    readOnly = true,
                                    textStyle = TextStyle(
                                        color = gray900,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                                        lineHeight = 24.sp
                                    ),
                                    singleLine = true,
                                    interactionSource = interactionSource,
                                    decorationBox = { innerTextField ->
                                        OutlinedTextFieldDefaults.DecorationBox(
                                            value = selectedTime.value.ifEmpty { pickUpTimeHintText },
                                            innerTextField = innerTextField,
                                            enabled = true,
                                            singleLine = true,
                                            visualTransformation = VisualTransformation.None,
                                            interactionSource = interactionSource,
                                            isError = !isValidPickUpTime && placeOrderButtonClick.isPlaceOrderButtonClick,
                                            label = {
                                                Text(
                                                    pickUpTimeHintText,
                                                    color = GRAY_700,
                                                    fontFamily = fonts.helveticaNeue.regular,
                                                    style = MaterialTheme.typography.bodySmall
                                                )
                                            },
                                            trailingIcon = {
                                                Icon(
                                                    imageVector = Icons.Default.ArrowDropDown,
                                                    contentDescription = "Select time"
                                                )
                                            },
                                            colors = OutlinedTextFieldDefaults.colors(
                                                errorTextColor = redError,
                                                focusedBorderColor = costcoBlue,
                                                unfocusedBorderColor = GRAY_700,
                                                errorBorderColor = redError,
                                                focusedLabelColor = costcoBlue,
                                                unfocusedLabelColor = GRAY_700,
                                                errorLabelColor = redError
                                            ),
                                            container = {
                                                OutlinedTextFieldDefaults.ContainerBox(
                                                    enabled = true,
                                                    isError = !isValidPickUpTime && placeOrderButtonClick.isPlaceOrderButtonClick,
                                                    interactionSource = interactionSource,
                                                    colors = OutlinedTextFieldDefaults.colors(
                                                        errorTextColor = redError,
                                                        focusedBorderColor = costcoBlue,
                                                        unfocusedBorderColor = GRAY_700,
                                                        errorBorderColor = redError,
                                                        focusedLabelColor = costcoBlue,
                                                        unfocusedLabelColor = GRAY_700,
                                                        errorLabelColor = redError
                                                    ),
                                                    shape = RoundedCornerShape(12.dp)
                                                )
                                            }
                                        )
                                    }
                                )
                                // Uses the same condition as the field's isError. A missing time
                                // is reported only after place order has been pressed, so field
                                // color and message appear together.
                                if (!isValidPickUpTime && placeOrderButtonClick.isPlaceOrderButtonClick) {
                                    Spacer(modifier = Modifier.height(4.dp))
                                    ErrorMessageComponent(
                                        errorMessage = stringResource(id = R.string.select_a_pick_up_time),
                                        fonts = fonts
                                    )
                                }
                                if (timePickerDialog) {
                                    // The dialog gets the selectedTime state itself plus the slot
                                    // list. Picking a slot stores it locally and writes a valid
                                    // PickUpTime, while closing the dialog happens through
                                    // onDismiss resetting the flag.
                                    TimePickerDialog(
                                        cakeOrderViewModel = cakeOrderViewModel,
                                        selectedTime = selectedTime,
                                        availableTimeSlots = timeSlots,
                                        onTimeSelected = {
                                            selectedTime.value = it
                                            cakeOrderViewModel.updateFormState(
                                                FormSectionState.PickUpTime(
                                                    true,
                                                    it
                                                )
                                            )
                                        },
                                        onDismiss = { timePickerDialog = false }
                                    )
                                }
                                // Hidden when there are no slots, which matches getPickUpTimings
                                // returning an empty string for an empty list.
                                if (timeSlots.isNotEmpty()) {
                                    Spacer(modifier = Modifier.height(4.dp))
                                    // For example, slots from "10:00 AM" to "4:00 PM" with an
                                    // "Available" resource show "Available 10:00am - 4:00pm".
                                    Text(
                                        text = getPickUpTimings(
                                            timeSlots,
                                            stringResource(id = R.string.available)
                                        ),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily = fonts.helveticaNeue.medium,
                                            fontWeight = FontWeight(400),
                                            color = gray800,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 18.sp,
                                        )
                                    )
                                }
                            }
                        }
                    }

                }

                // Phone Number Section
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The phone inputs share the location condition, so the right column stays
                    // empty while the chosen location has no usable dates.
                    if (isWarehouseDate.locationStatus) {
                        PhoneNumberComponent(
                            modifier = Modifier,
                            isWarehouseDate = isWarehouseDate,
                            cakeOrderViewModel = cakeOrderViewModel,
                            phoneNumberState = phoneNumberState,
                            phonePermissionState = phonePermissionState,
                            isPlaceOrderButtonClick = placeOrderButtonClick,
                            onPhoneNumberChange = onPhoneNumberChange,
                            isLandscape = isLandscape,
                            fonts = fonts,
                            checked = permissionState
                        )
                        // Receives the same permissionState object as PhoneNumberComponent above,
                        // so both work on one checked value.
                        PhoneNumberCheckBox(
                            checked = permissionState,
                            cakeOrderViewModel = cakeOrderViewModel,
                            phonePermissionState = phonePermissionState,
                            placeOrderButtonClick = placeOrderButtonClick,
                            fonts = fonts
                        )
                    }

                }
            }
        } else {
            // Portrait layout - vertical stack
            WarehouseAddressDropdown(
                modifier = modifier,
                isWarehouseDate = isWarehouseDate,
                warehouses = warehouses,
                selectedWarehouse = warehouseAddress,
                onWarehouseSelected = { onWarehouseSelected(it) },
                fonts = fonts
            )

            // Portrait stacks the same sections under one location check. Here the phone input
            // sits inside this check too, and no PhoneNumberCheckBox is composed in this branch.
            if (isWarehouseDate.locationStatus) {
                Column() {
                    DatePickerComponent(
                        modifier = Modifier,
                        availableDates = lstAvailable,
                        pickUpDateState = pickUpDateState,
                        onValidDateSelected = { onDateSelected(it) },
                        checkCalenderAvailability = { onRetry() },
                        placeOrderButtonClick = placeOrderButtonClick,
                        shouldCheckAvailability = isWarehouseDate.isApiError,
                        calenderState = calenderState
                    )
                }

                // Time Picker
                if (pickUpDateState.isValid) {
                    Column(
                        modifier = Modifier
                    ) {
                        // Opens the time picker when the field is pressed
                        LaunchedEffect(interactionSource) {
                            // Same press collector as the landscape field, on the shared
                            // interaction source. The clickable modifier below also opens the
                            // dialog, and either way the flag is only ever set to true.
                            interactionSource.interactions.collect {
                                if (it is PressInteraction.Release) {
                                    timePickerDialog = true
                                }
                            }
                        }
                        // In this branch, the placeholder for an empty time is the literal
                        // "Pick-up Time". The decoration value and label use the string resource.
                        BasicTextField(
                            value = selectedTime.value.ifEmpty { "Pick-up Time" },
                            onValueChange = { /* Read-only: ignore user input */ },
                            modifier = Modifier
                                .clickable { timePickerDialog = true }
                                .focusable()
                                .fillMaxWidth()
                                .padding(vertical = 0.dp)
                                .height(IntrinsicSize.Min)
                                .clearAndSetSemantics {
                                    // Replaces all inner semantics with one button announced as
                                    // "Pick up time", the current time and a trailing comma.
                                    role = Role.Button
                                    contentDescription =
                                        "Pick up time ${selectedTime.value},"
                                },
                            enabled = true,
                            readOnly = true,
                            textStyle = TextStyle(
                                color = gray900,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                                lineHeight = 24.sp
                            ),
                            singleLine = true,
                            interactionSource = interactionSource,
                            decorationBox = { innerTextField ->
                                OutlinedTextFieldDefaults.DecorationBox(
                                    value = selectedTime.value.ifEmpty { stringResource(id = R.string.pick_up_time) },
                                    innerTextField = innerTextField,
                                    enabled = true,
                                    singleLine = true,
                                    visualTransformation = VisualTransformation.None,
                                    interactionSource = interactionSource,
                                    isError = !isValidPickUpTime && placeOrderButtonClick.isPlaceOrderButtonClick,
                                    label = {
                                        Text(
                                            stringResource(id = R.string.pick_up_time),
                                            color = GRAY_700,
                                            fontFamily = fonts.helveticaNeue.regular,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    },
                                    trailingIcon = {
                                        Icon(Icons.Filled.ArrowDropDown, "time startIcon")
                                    },
                                    colors = OutlinedTextFieldDefaults.colors(
                                        errorTextColor = redError,
                                        focusedBorderColor = costcoBlue,
                                        unfocusedBorderColor = GRAY_700,
                                        errorBorderColor = redError,
                                        focusedLabelColor = costcoBlue,
                                        unfocusedLabelColor = GRAY_700,
                                        errorLabelColor = redError
                                    ),
                                    container = {
                                        OutlinedTextFieldDefaults.ContainerBox(
                                            enabled = true,
                                            isError = !isValidPickUpTime && placeOrderButtonClick.isPlaceOrderButtonClick,
                                            interactionSource = interactionSource,
                                            colors = OutlinedTextFieldDefaults.colors(
                                                errorTextColor = redError,
                                                focusedBorderColor = costcoBlue,
                                                unfocusedBorderColor = GRAY_700,
                                                errorBorderColor = redError,
                                                focusedLabelColor = costcoBlue,
                                                unfocusedLabelColor = GRAY_700,
                                                errorLabelColor = redError
                                            ),
                                            shape = RoundedCornerShape(12.dp)
                                        )
                                    }
                                )
                            }
                        )
                        // Shown under the field only after place order was pressed without a valid
                        // time. It follows the same condition as the field's red border.
                        if (!isValidPickUpTime && placeOrderButtonClick.isPlaceOrderButtonClick) {
                            Spacer(modifier = Modifier.height(4.dp))
                            ErrorMessageComponent(
                                errorMessage = stringResource(id = R.string.select_a_pick_up_time),
                                fonts = fonts
                            )
                        }
                        // Uses the same dialog flag and selectedTime as the landscape branch, so a
                        // time picked in one layout is the one shown in the other.
                        if (timePickerDialog) {
                            TimePickerDialog(
                                cakeOrderViewModel = cakeOrderViewModel,
                                selectedTime = selectedTime,
                                availableTimeSlots = timeSlots,
                                onTimeSelected = {
                                    selectedTime.value = it
                                    cakeOrderViewModel.updateFormState(
                                        FormSectionState.PickUpTime(
                                            true, it
                                        )
                                    )
                                },
                                onDismiss = { timePickerDialog = false }
                            )
                        }

                        // Time Slots
                        if (timeSlots.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = getPickUpTimings(
                                    timeSlots,
                                    stringResource(id = R.string.available)
                                ),
                                style = TextStyle(
                                    fontSize = 12.sp,
                                    fontFamily = fonts.helveticaNeue.medium,
                                    fontWeight = FontWeight(400),
                                    color = gray800,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 18.sp,
                                )
                            )
                        }
                    }
                }

                // Phone Number Section (shown below if location valid)
                PhoneNumberComponent(
                    modifier = Modifier,
                    isWarehouseDate = isWarehouseDate,
                    cakeOrderViewModel = cakeOrderViewModel,
                    phoneNumberState = phoneNumberState,
                    phonePermissionState = phonePermissionState,
                    isPlaceOrderButtonClick = placeOrderButtonClick,
                    onPhoneNumberChange = onPhoneNumberChange,
                    isLandscape = isLandscape,
                    fonts = fonts,
                    checked = permissionState
                )
            }
        }
    }
}

/**
 * Read-only outlined field that anchors a menu listing every warehouse address. It keeps its own
 * copy of the selection, seeded from selectedWarehouse, and calls onWarehouseSelected only when a
 * menu click changes the warehouse ID. The error line beneath depends only on
 * isWarehouseDate.locationStatus.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarehouseAddressDropdown(
    modifier: Modifier = Modifier,
    isWarehouseDate: FormSectionState.Location,
    warehouses: List<WarehouseAddress>,
    selectedWarehouse: WarehouseAddress?,
    onWarehouseSelected: (WarehouseAddress) -> Unit,
    fonts: FeatureFlagFontsFactory
) {
    // Toggled by the box's onExpandedChange and by the extra clickable. A menu item click or
    // onDismissRequest sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // remember has no key, so this keeps the first selectedWarehouse and ignores later changes to
    // that argument. Only menu clicks replace it. The field text and label show this copy, while
    // the decoration value reads the argument.
    var selWarehouse by remember { mutableStateOf(selectedWarehouse) }
    // Width of the field in pixels from the most recent layout, used to size the menu to match. It
    // is 0 until the first layout pass.
    var textFieldWidth by remember { mutableStateOf(0) }
    val focusRequester = remember { FocusRequester() }

    // Both onExpandedChange and the clickable toggle the menu. clearAndSetSemantics replaces the
    // semantics of everything inside, including the field's own description, with one button
    // announcing "Pick-up Location" and the current address.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier
            .clickable { expanded = !expanded }
            .clearAndSetSemantics {
                role = Role.Button
                contentDescription =
                    "Pick-up Location ${selWarehouse?.address.orEmpty()}"
            }
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shows the chosen address as both the text and the label. Both are empty when no
            // warehouse is chosen.
            BasicTextField(
                value = selWarehouse?.address.orEmpty(),
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .menuAnchor()
                    .semantics {
                        contentDescription = "Pick up location dropdown"
                    }
                    .onGloballyPositioned { layoutCoordinates ->
                        textFieldWidth = layoutCoordinates.size.width
                    },
                enabled = true,
                readOnly = true,
                textStyle = TextStyle(
                    fontFamily = fonts.helveticaNeue.medium,
                    color = gray900,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp
                ),
                singleLine = true,
                maxLines = 1,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = selectedWarehouse?.address.orEmpty(),
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        isError = false,
                        label = {
                            Text(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = fonts.helveticaNeue.regular,
                                text = selWarehouse?.address.orEmpty(),
                            )
                        },
                        colors = OutlinedTextFieldDefaults.colors(
                            errorBorderColor = redError,
                            errorLabelColor = redError,
                            errorContainerColor = Color.Transparent,
                            focusedBorderColor = costcoBlue,
                            unfocusedBorderColor = GRAY_700,
                            unfocusedLabelColor = GRAY_700,
                            focusedTextColor = costcoBlue,
                            errorPlaceholderColor = redError
                        ),
                        trailingIcon = {
                            Image(
                                painter =
                                    painterResource(id = R.drawable.arrow_down),
                                contentDescription = "location start icon",
                            )
                        }
                    )
                }
            )

            // Shown whenever the location is flagged as unusable, whether or not place order has
            // been pressed.
            if (!isWarehouseDate.locationStatus) {
                Spacer(modifier = Modifier.height(4.dp))
                ErrorMessageComponent(
                    errorMessage = stringResource(id = R.string.location_dates_not_available),
                    fonts = fonts
                )
            }
        }

        // Converts the measured pixel width to dp for the menu. For example, 900 px at density 3.0
        // becomes 300 dp.
        val density = LocalDensity.current
        // A plain DropdownMenu whose width is set by hand from textFieldWidth so it lines up with
        // the field. isContainer groups its items for accessibility services.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .focusRequester(focusRequester)
                .width(with(density) { textFieldWidth.toDp() })
                .semantics { isContainer = true },
        ) {
            // An empty warehouse list leaves the menu with no items at all.
            if (warehouses.isNotEmpty()) {
                // Each address gets an item followed by a divider, so a divider also follows the
                // last item.
                warehouses.forEach { address ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = address.address,
                                style = LocalTextStyle.current.copy(
                                    fontFamily = fonts.helveticaNeue.regular,
                                    fontWeight = FontWeight(400),
                                    fontSize = 14.sp,
                                    lineHeight = 18.sp,
                                    color = gray900,
                                    textAlign = TextAlign.Start
                                ),
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 12.dp)
                                    .fillMaxWidth()
                            )
                        },
                        onClick = {
                            if (address.warehouseId != selWarehouse?.warehouseId) {
                                // IDs are compared, so picking the current warehouse again only
                                // closes the menu and starts no reload. When nothing was chosen
                                // yet, any item counts as a change.
                                selWarehouse = address
                                onWarehouseSelected(address)
                            }
                            expanded = false
                        },
                    )
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
    }
}

/**
 * Creates a formatted string displaying available pick-up time slots
 *
 * @param availableTimeSlots List of available time slots (e.g., ["10:00 AM", "11:00 AM", "12:00 PM"])
 * @param availableStr String resource for "Available"
 * @return Formatted string like "Available 10:00am - 12:00pm" or empty string if no slots
 * 
 * Examples:
 * - Multiple slots: "Available 10:00am - 12:00pm"
 * - Single slot: "Available 10:00AM"
 * - No slots: ""
 */
fun getPickUpTimings(
    availableTimeSlots: List<String>,
    availableStr: String
): String {
    // Only the first and last elements are used, in list order, so the range is right only when
    // the slots are sorted. Slots in the middle never appear.
    return when {
        availableTimeSlots.isEmpty() -> ""
        availableTimeSlots.size == 1 -> {
            // A single slot loses its spaces but keeps its case, unlike the range form, which is
            // lowercased.
            val timeSlot = availableTimeSlots.first().replace(" ", "")
            "$availableStr $timeSlot"
        }
        else -> {
            // Spaces are removed before lowercasing with the default locale. For example, "9:00
            // AM" and "5:30 PM" give "Available 9:00am - 5:30pm" when availableStr is "Available".
            val firstSlot = availableTimeSlots.first().replace(" ", "")
            val lastSlot = availableTimeSlots.last().replace(" ", "")
            "$availableStr ${firstSlot.lowercase(Locale.getDefault())} - ${lastSlot.lowercase(Locale.getDefault())}"
        }
    }
}
