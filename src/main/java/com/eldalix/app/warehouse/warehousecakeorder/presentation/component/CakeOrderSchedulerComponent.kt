/*
 * Renders the pick-up scheduling part of the cake order form: a location summary with an error
 * banner, a date picker, a read-only time field that opens a time dialog, and the phone number
 * inputs. OrderSchedulerComponent keeps local UI state (selected time, dialog flag, a copy of the
 * available dates, the chosen warehouse id) and sends each choice back to CakeOrderViewModel
 * through updateFormState, getAvailableDatesForWarehouse and the location callback. Dates flow
 * from the view model's calendar state into availableDates and then into DatePickerComponent. When
 * the picked date changes, the time resets to the first slot from getTimeSlots.
 * WarehouseAddressSelector mirrors the view model's selected warehouse, or the passed-in warehouse
 * while that id is -1, and reports each new id upward so dates are fetched again. getPickUpTimings
 * builds the availability hint shown under the time field.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.model.warehouse.getFormattedAddress
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeNotAvailable
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderSelectedWarehouseModel
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState

import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Composes the scheduling column. The time field requires a valid date, an available location and
 * no API error. The phone fields require only the last two.
 */
@Composable
fun OrderSchedulerComponent(
    modifier: Modifier = Modifier,
    cakeOrderViewModel: CakeOrderViewModel,
    pickUpDateState: FormSectionState.PickUpDate,
    isFormValid: Boolean,
    phoneNumberState: FormSectionState.PhoneNumber,
    phonePermissionState: FormSectionState.PermissionPhone,
    isWarehouseDate: FormSectionState.Location,
    orderAvailability: FormSectionState.Cookies,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    cakeNotAvailableUiConfig: CakeNotAvailable,
    warehouse: WarehouseModel,
    showCookieOrder: Boolean,
    onLocationSelection: (String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    onOrderCookieTrayButtonClick: () -> Unit,
) {

    // Set to true by a press release on the time field and set back to false by the dialog's
    // onDismiss.
    var showTimePickerDialog by remember { mutableStateOf(false) }
    // Kept as a MutableState object so TimePickerDialog can receive the state itself. The delegate
    // below reads and writes this same state. "10:00 AM" stays only until a non-empty date
    // triggers the reset effect.
    val selectedTimeState = remember { mutableStateOf("10:00 AM") }
    var selectedTime by selectedTimeState
    // Snapshot list rebuilt from calendarState by the effect below. Because it is observable,
    // DatePickerComponent recomposes when its contents change.
    val availableDates = remember { mutableStateListOf<AvailableDate>() }
    // "-1" means no warehouse is known yet. The availability retry checks for it before fetching.
    var selectedWarehouseId by remember { mutableStateOf("-1") }

    val pickUpTimeText = stringResource(R.string.pick_up_time)

    val timeInteractionSource = remember { MutableInteractionSource() }

    // Remembered without a key, so it holds the permission value from first composition. Later
    // changes to phonePermissionState.permissionGranted do not reset it.
    val isPhonePermissionGranted = remember { mutableStateOf(phonePermissionState.permissionGranted) }

    // Reading .value of the collected state makes this composable recompose on every new UiState
    // from the view model.
    val calendarState = cakeOrderViewModel.calenderState.collectAsState().value
    // Evaluated on every recomposition. The same list feeds the dialog and the hint text.
    val availableTimeSlots = cakeOrderViewModel.getTimeSlots()
    val selectedDate = pickUpDateState.selectedDate
    val colors = OutlinedTextFieldDefaults.colors(
        errorTextColor = PalletColor.red40,
        focusedBorderColor = PalletColor.costcoBlue,
        unfocusedBorderColor = PalletColor.gray50,
        errorBorderColor = PalletColor.red40,
        focusedLabelColor = PalletColor.costcoBlue,
        unfocusedLabelColor = PalletColor.gray50,
        errorLabelColor = PalletColor.red40,
    )

    // An error shows only after a place-order click on an invalid form. An invalid form before any
    // click gives false, so the field shows no red border or message.
    val showError = isFormValid.not() && placeOrderButtonClick.isPlaceOrderButtonClick

    // Runs once, on first composition. A null warehouseId becomes "-1", and that value is still
    // passed to onLocationSelection and to the date fetch.
    LaunchedEffect(Unit) {
        selectedWarehouseId = (warehouse.warehouseId ?: -1).toString()
        onLocationSelection(selectedWarehouseId)
        cakeOrderViewModel.getAvailableDatesForWarehouse(selectedWarehouseId)
    }
    // The list is cleared first, so a loading or error state leaves no dates rather than the
    // previous warehouse's dates.
    LaunchedEffect(calendarState) {
        availableDates.clear()
        if (calendarState is UiState.Success)
            availableDates.addAll(calendarState.data)
    }

    // block for time picker box
    LaunchedEffect(selectedDate) {
        // When the date becomes non-empty, the time resets to the first slot, or to "" if there
        // are no slots yet. That empty value is sent as an invalid PickUpTime, and the field
        // then shows its label text instead.
        if (!selectedDate.isNullOrEmpty()) {
            // Reads the slots fresh inside the effect instead of using availableTimeSlots captured
            // at composition.
            val firstTimeSlot = cakeOrderViewModel.getTimeSlots().firstOrNull() ?: ""
            selectedTime = firstTimeSlot
            cakeOrderViewModel.updateFormState(FormSectionState.PickUpTime(firstTimeSlot.isNotEmpty(), firstTimeSlot))
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.schedule_your_pick_up),
            modifier = Modifier.focusable(),
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp,
            ),
        )
        // Its onWarehouseSelected lambda ignores repeat reports of the current id. This matters
        // because the selector's own effect can report the same warehouse again.
        WarehouseAddressSelector(
            isWarehouseDate = isWarehouseDate,
            orderAvailability = orderAvailability,
            cakeOrderViewModel = cakeOrderViewModel,
            initialWarehouse = warehouse,
            cakeNotAvailableUiConfig = cakeNotAvailableUiConfig,
            showCookieOrder = showCookieOrder,
            onWarehouseSelected = {
                if (it.warehouseID.toString() != selectedWarehouseId) {
                    // The id is compared and stored as a string. For example, switching from
                    // warehouse 12 to 34 updates the id, notifies the parent and fetches dates for
                    // "34".
                    selectedWarehouseId = it.warehouseID.toString()
                    onLocationSelection(it.warehouseID.toString())
                    cakeOrderViewModel.getAvailableDatesForWarehouse(it.warehouseID.toString())
                }
            },
            openWarehouseSelector = { cakeOrderViewModel.openWarehouseSelector() },
            onOrderCookieTrayButtonClick = onOrderCookieTrayButtonClick,
        )
        DatePickerComponent(
            modifier = Modifier.fillMaxWidth(),
            availableDates = availableDates,
            pickUpDateState = pickUpDateState,
            onValidDateSelected = {
                if (it == null) {
                    // A null date clears the selection to an empty string.
                    cakeOrderViewModel.updateFormState(
                        cakeOrderViewModel.cakeOrderFormState.value.pickUpDate.copy(
                            isValid = false,
                            selectedDate = "",
                        ),
                    )
                } else {
                    // Copies the current PickUpDate so its other fields are kept. A null
                    // remainingQuantity is stored as 0.
                    cakeOrderViewModel.updateFormState(
                        cakeOrderViewModel.cakeOrderFormState.value.pickUpDate.copy(
                            isValid = true,
                            selectedDate = it.availableDate,
                            remainingQuantity = it.remainingQuantity ?: 0,
                        ),
                    )
                    // Re-sends the current time with the new date. If the date value actually
                    // changed, the selectedDate effect then overwrites it with the first slot.
                    // Reselecting the same date keeps the time as is.
                    cakeOrderViewModel.updateFormState(FormSectionState.PickUpTime(selectedTime.isNotEmpty(), selectedTime))
                }
            },
            checkCalenderAvailability = {
                if (selectedWarehouseId != "-1") {
                    // Retries the availability fetch only when a real warehouse id is known. With
                    // the "-1" sentinel, nothing is requested.
                    cakeOrderViewModel.getAvailableDatesForWarehouse(selectedWarehouseId)
                }
            },
            placeOrderButtonClick = placeOrderButtonClick,
            shouldCheckAvailability = isWarehouseDate.isApiError,
            calenderState = calendarState,
        )

        // The time block depends on the date and the location together, so it disappears as soon
        // as either becomes invalid.
        if (pickUpDateState.isValid && isWarehouseDate.locationStatus && isWarehouseDate.isApiError.not()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // An empty time, for example when the date has no slots, shows the label string as
                // the field's value.
                val pickUpText = selectedTime.ifEmpty {
                    pickUpTimeText
                }

                // A read-only text field does not go through clickable, so taps are detected by
                // collecting the field's interactions. Only Release opens the dialog. The
                // collector starts again whenever this block re-enters composition.
                LaunchedEffect(timeInteractionSource) {
                    timeInteractionSource.interactions.collect {
                        when (it) {
                            is PressInteraction.Release -> {
                                showTimePickerDialog = true  // Open custom time picker dialog
                            }
                        }
                    }
                }

                // onValueChange does nothing and the field is read-only, so its value changes only
                // through the dialog or the date reset.
                BasicTextField(
                    value = pickUpText,
                    onValueChange = { },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 0.dp)
                        .height(IntrinsicSize.Min)
                        .clearAndSetSemantics {
                            // clearAndSetSemantics replaces the field's own semantics, so screen
                            // readers hear a button. The description is the label plus the time,
                            // which leaves a trailing space when no time is set.
                            this.role = Role.Button
                            contentDescription =
                                pickUpTimeText + " " + selectedTime
                        },
                    enabled = true,
                    textStyle = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp,
                    ),
                    readOnly = true,
                    singleLine = true,  // Ensure it remains single-line
                    interactionSource = timeInteractionSource,
                    decorationBox = { innerTextField ->
                        OutlinedTextFieldDefaults.DecorationBox(
                            value = pickUpText,
                            visualTransformation = VisualTransformation.None,
                            innerTextField = innerTextField,
                            label = {
                                Text(
                                    text = pickUpTimeText,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                )
                            },
                            trailingIcon = {
                                Icon(
                                    imageVector = Icons.Filled.ArrowDropDown,
                                    contentDescription = null,
                                )
                            },
                            colors = colors,
                            enabled = true,
                            isError = showError,
                            singleLine = true,
                            interactionSource = timeInteractionSource,
                            container = {
                                OutlinedTextFieldDefaults.ContainerBox(
                                    enabled = true,
                                    isError = showError,
                                    interactionSource = timeInteractionSource,
                                    colors = colors,
                                    shape = RoundedCornerShape(3.dp),
                                    focusedBorderThickness = 2.dp,
                                    unfocusedBorderThickness = if (isFormValid || placeOrderButtonClick.isPlaceOrderButtonClick
                                            .not()
                                    ) 1.dp else 2.dp,
                                )
                            },
                        )
                    },
                )

                // Same condition as the red border, so the message and the error styling appear
                // and clear together.
                if (showError) {
                    Spacer(Modifier.height(4.dp))
                    ErrorMessageComponent(
                        errorMessage = stringResource(R.string.select_a_pick_up_time),
                    )
                }

                // Custom time picker dialog
                if (showTimePickerDialog) {
                    // The dialog receives the shared time state. Its onTimeSelected stores the
                    // picked slot and marks PickUpTime valid with it.
                    TimePickerDialog(
                        cakeOrderViewModel = cakeOrderViewModel,
                        selectedTime = selectedTimeState,
                        availableTimeSlots = availableTimeSlots,
                        onTimeSelected = { time ->
                            selectedTime = time
                            cakeOrderViewModel.updateFormState(FormSectionState.PickUpTime(true, time))
                        },
                        onDismiss = { showTimePickerDialog = false },
                    )
                }

                // The hint needs at least one slot, so getPickUpTimings never returns its empty
                // case here.
                if (availableTimeSlots.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = getPickUpTimings(
                            availableTimeSlots = availableTimeSlots,
                            availableStr = (stringResource(R.string.available)),
                        ),
                        style = TextStyle(
                            color = PalletColor.gray40,
                            fontSize = (12).sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }

        if (isWarehouseDate.locationStatus && isWarehouseDate.isApiError.not()) {
            // Shown whenever the location is available, even before a date is picked.
            PhoneNumberComponent(
                modifier = Modifier,
                isWarehouseDate = isWarehouseDate,
                phoneNumberState = phoneNumberState,
                isPlaceOrderButtonClick = placeOrderButtonClick,
                onPhoneNumberChange = onPhoneNumberChange,
            )

            // Receives the remembered permission state, not the latest phonePermissionState value.
            PhoneNumberCheckBox(isPhonePermissionGranted, cakeOrderViewModel, phonePermissionState, placeOrderButtonClick)
        }
    }
}

/**
 * Shows the pick-up location with a Change link, plus an error banner and an optional cookie offer
 * when the location is unavailable or the availability call failed. It also sends the matching
 * analytics event and moves focus to the banner.
 */
@Composable
fun WarehouseAddressSelector(
    isWarehouseDate: FormSectionState.Location,
    orderAvailability: FormSectionState.Cookies,
    cakeOrderViewModel: CakeOrderViewModel,
    initialWarehouse: WarehouseModel,
    cakeNotAvailableUiConfig: CakeNotAvailable,
    showCookieOrder: Boolean,
    onWarehouseSelected: (CakeOrderSelectedWarehouseModel) -> Unit,
    openWarehouseSelector: () -> Unit,
    onOrderCookieTrayButtonClick: () -> Unit,
) {
    // Null until the effect below runs, so the name and address texts are skipped on the first
    // frame.
    var selectedWarehouse by remember { mutableStateOf<CakeOrderSelectedWarehouseModel?>(null) }

    val placeHolderText = stringResource(R.string.change_location_message)
    val pickupText = stringResource(R.string.pick_up_location)

    // Rebuilt on each recomposition. With no selection it is the label followed by two spaces.
    val accessibleDescription: String = pickupText + ' ' +
        (selectedWarehouse?.warehouseName ?: "") + ' ' +
        (selectedWarehouse?.warehouseAddress ?: "")

    // Collected so that changes in the view model trigger recomposition. Only its warehouseID is
    // used, as the effect key.
    val selectedWarehouseId = cakeOrderViewModel.selectedWarehouse.collectAsState()
    val errorMsgFocusRequester = remember { FocusRequester() }
    var errorMsgBringIntoViewRequester = remember { BringIntoViewRequester() }

    // A view model id of -1 means nothing has been chosen there. In that case the passed-in
    // warehouse is shown without reporting it upward. Otherwise the view model's warehouse is
    // shown and reported, and the parent's id check decides whether to refetch dates.
    LaunchedEffect(selectedWarehouseId.value.warehouseID) {
        if (cakeOrderViewModel.selectedWarehouse.value.warehouseID == -1) {
            val address = initialWarehouse.getFormattedAddress(true)
            selectedWarehouse =
                CakeOrderSelectedWarehouseModel(
                    initialWarehouse.warehouseId ?: -1,
                    initialWarehouse.name ?: "",
                    address,
                )
        } else {
            selectedWarehouse =
                cakeOrderViewModel.selectedWarehouse.value
            onWarehouseSelected(cakeOrderViewModel.selectedWarehouse.value)
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Picks the banner text and the analytics call. An unavailable location takes precedence
        // over an API error. A blank configured message falls back to the default string resource.
        val (errMsg, reportEvent) = if (!isWarehouseDate.locationStatus) {
            (cakeNotAvailableUiConfig.cakeNotAvailableMsg.takeUnless { it.isBlank() }
                ?: stringResource(R.string.location_dates_stock_not_available)) to {
                cakeOrderViewModel.reportWarehouseCakeOrderPickUpLocationAvailabilityErrorEvent()
            }
        } else if (isWarehouseDate.isApiError) {
            stringResource(R.string.error_loading_availability_api_failure) to {
                cakeOrderViewModel.reportWarehouseCakeOrderPickUpLocationApiFailureErrorEvent()
            }
        } else {
            null to null // No error to report
        }
        // This runs in an effect keyed on the error condition, so the analytics call fires once
        // each time that condition appears, not on every recomposition.
        LaunchedEffect(isWarehouseDate.locationStatus, isWarehouseDate.isApiError) {
            // The lambda is recreated on every composition, but the effect runs only when its keys
            // change. It invokes the lambda captured at that launch.
            reportEvent?.invoke()
        }

        // Everything in this block, including the cookie offer, appears only while an error
        // message exists.
        errMsg?.let { errorMessage ->
            val accessibilityText = ("Error: $errorMessage")

            Spacer(modifier = Modifier.height(4.dp))
            // The banner is made focusable and given a description prefixed with "Error: ", so it
            // can take accessibility focus on its own.
            ErrorIconTextContainerComponent(
                modifier = Modifier
                    .focusRequester(errorMsgFocusRequester)
                    .bringIntoViewRequester(errorMsgBringIntoViewRequester)
                    .focusable()
                    .semantics(mergeDescendants = false) {
                        contentDescription = accessibilityText
                    },
                errorMessage = errorMessage,
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Keyed on the message text, so it runs again when the error switches between the two
            // kinds. After a 300 ms wait, bringIntoView suspends until the scroll finishes, and
            // only then is focus requested.
            LaunchedEffect(errorMessage) {
                delay(300)
                errorMsgBringIntoViewRequester.bringIntoView()
                errorMsgFocusRequester.requestFocus()
            }

            // The cookie offer needs both the caller's flag and the cookie availability state, in
            // addition to an active error.
            if (showCookieOrder && orderAvailability.isCookieOrderAvailable) {
                OrderCookieComponent(
                    cakeNotAvailableUiConfig,
                    modifier = Modifier,
                    onOrderCookieTrayButtonClick,
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        Box(modifier = Modifier) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The weight lets this column take the remaining width while the Change text keeps
                // its intrinsic size. clearAndSetSemantics reads the label, name and address as
                // one description.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clearAndSetSemantics { this.contentDescription = accessibleDescription },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = pickupText,
                        style = TextStyle(
                            color = PalletColor.gray40,
                            fontSize = 14.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            lineHeight = 18.2.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    selectedWarehouse?.let {
                        Text(
                            text = it.warehouseName,
                            style = TextStyle(
                                color = PalletColor.gray20,
                                fontSize = 16.sp,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 24.sp,
                            ),
                        )
                    }

                    // Location Address
                    selectedWarehouse?.let {
                        Text(
                            text = it.warehouseAddress,
                            style = TextStyle(
                                color = PalletColor.gray40,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 18.sp,
                            ),
                        )
                    }
                }
                // "Change" Button
                Text(
                    modifier = Modifier
                        .width(IntrinsicSize.Min)
                        .clickable { openWarehouseSelector() }
                        .semantics(mergeDescendants = false) {
                            // Screen readers hear the change_location_message string as a button,
                            // not the visible "change" text.
                            this.role = Role.Button
                            contentDescription = placeHolderText
                        },
                    text = stringResource(R.string.change),
                    style = TextStyle(
                        color = PalletColor.costcoBlue,
                        fontSize = 14.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Right,
                        lineHeight = 18.2.sp,
                    ),
                )
            }
        }
    }
}

/**
 * Returns availableStr followed by a range from the first to the last slot, with all spaces
 * removed. One slot keeps its case: ["10:00 AM"] gives "Available 10:00AM". Several slots are
 * lowercased with the default locale: ["10:00 AM", "11:00 AM", "2:00 PM"] gives "Available 10:00am
 * - 2:00pm". Slots between the first and last are not shown.
 */
fun getPickUpTimings(availableTimeSlots: List<String>, availableStr: String): String {
    return when (availableTimeSlots.size) {
        // No slots gives an empty string, with no label.
        0 -> ""
        1 -> "$availableStr ${availableTimeSlots.first().replace(" ", "")}"
        else -> {
            val firstTime = availableTimeSlots.first().replace(" ", "").lowercase(Locale.getDefault())
            val lastTime = availableTimeSlots.last().replace(" ", "").lowercase(Locale.getDefault())
            "$availableStr $firstTime - $lastTime"
        }
    }
}
