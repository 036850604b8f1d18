/*
 * Builds the pick-up scheduling part of the cookie order form: a location block, a date picker, a
 * read-only pick-up time field that opens a time dialog, and the phone number section. Form state,
 * calendar loading state and time slots come in as parameters, and each user choice goes back out
 * through onEvent as an UpdateFormField or WarehouseSelected event, so the caller owns the form
 * data. Local remembered state covers only presentation: dialog visibility, the displayed time and
 * a copy of the loaded dates. The time and phone sections appear only while the location status
 * holds, and the time field also needs a valid date. Focus and bring-into-view requesters default
 * to new instances but can be passed in, so the caller can move focus or scroll to the section
 * heading, the date picker, the time column or the phone fields.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.ErrorIconTextContainerComponent
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.ErrorMessageComponent
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderFormState
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState

import java.util.Locale

import kotlinx.coroutines.delay

@Composable
fun CookieOrderSchedulerComponent(
    modifier: Modifier = Modifier,
    formState: CookieOrderFormState,
    pickUpDateDisclaimer: String,
    phoneConsentMessage: String,
    cookieNotAvailableMsg: String,
    address: WarehouseAddress?,
    selectedWarehouseId: String?,
    calendarLoadingState: UiState<List<AvailableDate>>,
    availableTimeSlots: List<String>,
    onEvent: (CookiesOrderingContract.Event) -> Unit,
    openWarehouseSelector: () -> Unit,
    warehouse: WarehouseModel,
    refScheduleYourPickup: FocusRequester = remember { FocusRequester() },
    refAddress: FocusRequester = remember { FocusRequester() },
    refPhoneNumberHeader: FocusRequester = remember { FocusRequester() },
    refPhoneNumber: FocusRequester = remember { FocusRequester() },
    brvPhoneNumber: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    val isDateSelected = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    // Holds the time shown in the field and handed to the dialog. It starts as "10:00 AM", but the
    // date effect below overwrites it once a non-empty date is set, and a dialog choice overwrites
    // it again.
    val selectedTime = remember { mutableStateOf("10:00 AM") }

    // A snapshot-state list, so the date picker recomposes when its contents change even though
    // the list object itself stays the same.
    val availableDates = remember { mutableStateListOf<AvailableDate>() }

    // Shared by the text field, its decoration box and its container, so the outline's focus
    // styling and the press collector below all see the same interactions.
    val interactionSource = remember { MutableInteractionSource() }

    // Keyed on the whole loading state. Clearing first means Loading or Error states leave no
    // dates behind: Success with three dates fills the list with 3, and a later Loading empties it
    // to 0.
    LaunchedEffect(calendarLoadingState) {
        availableDates.clear()
        if (calendarLoadingState is UiState.Success) {
            availableDates.addAll(calendarLoadingState.data)
        }
    }
    val pickUpDate = formState.pickUpDate.selectedDate
    // Re-runs when the selected date or availableTimeSlots changes. Each non-empty date picks
    // the first slot then on hand and reports it as the pick-up time, replacing any earlier
    // choice. An empty or null date leaves the time untouched.
    LaunchedEffect(pickUpDate, availableTimeSlots) {
        if (formState.pickUpDate.selectedDate?.isNotEmpty() == true) {
            // With no slots the reported time is the empty string and is marked invalid. The
            // field then shows its placeholder label, because it falls back whenever selectedTime
            // is empty.
            val pickupSlot = availableTimeSlots.firstOrNull() ?: ""
            selectedTime.value = pickupSlot
            onEvent.invoke(CookiesOrderingContract.Event.UpdateFormField(CookieFormSectionState.PickUpTime(isValid = pickupSlot.isNotEmpty(), selectedTime = pickupSlot)))
        }
    }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.schedule_your_pick_up),
                modifier = Modifier
                    .focusable()
                    .semantics { heading() },
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp
                )
            )
            // The location state drives both the banner message and its focus handling inside the
            // selector. The selected location is passed in as well, but the displayed name comes
            // from address and warehouse.
            WarehouseAddressSelector(
                isWarehouseDate = formState.location,
                selectedWarehouse = formState.selectedLocation,
                initialWarehouse = warehouse,
                openWarehouseSelector = openWarehouseSelector,
                address = address,
                cookieNotAvailableMsg = cookieNotAvailableMsg,
            )
            Column {
                // Arguments are positional: the picker's target modifier, the dates, the date
                // state, the disclaimer, a date-selection callback, a reload callback, the
                // place-order flag, the API-error flag and the loading state.
                CookieDatePickerComponent(
                    Modifier.fillMaxWidth().focusRequester(refScheduleYourPickup).focusable(),
                    availableDates,
                    formState.pickUpDate,
                    pickUpDateDisclaimer,
                    { date ->
                        if (date == null) {
                            isDateSelected.value = false
                            // Reporting an empty, invalid date hides the time section on the next
                            // recomposition. The time effect skips empty dates, so the last
                            // reported pick-up time stays in form state.
                            onEvent.invoke(CookiesOrderingContract.Event.UpdateFormField(CookieFormSectionState.PickUpDate(false,"")))
                        } else {
                            isDateSelected.value = true
                            // A null remaining quantity is reported as 0.
                            onEvent.invoke(CookiesOrderingContract.Event.UpdateFormField(
                                CookieFormSectionState.PickUpDate(
                                    isValid = true,
                                    selectedDate = date.availableDate,
                                    remainingQuantity = date.remainingQuantity ?: 0
                                )
                            ))
                        }
                    },
                    {
                        // "-1" stands for no warehouse here, so no reload is requested for it or
                        // for a null id.
                        if (selectedWarehouseId != null && selectedWarehouseId != "-1")
                            onEvent.invoke(CookiesOrderingContract.Event.WarehouseSelected(warehouseId = selectedWarehouseId))
                    },
                    formState.isPlaceOrderButtonClick,
                    formState.location.isApiError,
                    calendarLoadingState
                )
            }
            // When the location is not available, both the time field and the phone section are
            // left out. The location selector above then shows the not-available banner.
            if (formState.location.locationStatus) {
                if (formState.pickUpDate.isValid) {
                    Column {
                        // Worked example: slots ["10:00 AM", "2:00 PM"] with availableStr
                        // "Available" give "Available 10:00am - 2:00pm".
                        val pickUpTimings = getPickUpTimings(
                            availableTimeSlots,
                            availableStr = stringResource(R.string.available)
                        )
                        // Merging descendants with a Button role lets accessibility services read
                        // the field and the hint below it as one control. The caller's refAddress
                        // requester targets this column.
                        Column(
                            Modifier
                                .focusRequester(focusRequester = refAddress)
                                .focusable()
                                .semantics(mergeDescendants = true) {
                                    role = Role.Button
                                }) {
                            // Falls back to a fixed English label when no time is set. The
                            // decoration box computes its own displayed value from the string
                            // resource instead.
                            val pickUpText =
                                if (selectedTime.value.isEmpty()) "Pick-up Time" else selectedTime.value

                            // Ensure interactions are observed correctly
                            LaunchedEffect(interactionSource) {
                                // Only a completed press opens the picker; focus and hover events
                                // do not. This collector stays active while this column is in
                                // composition.
                                interactionSource.interactions.collect {
                                    if (it is PressInteraction.Release) showTimePicker.value = true
                                }
                            }

                            // Read-only with a no-op onValueChange, so the text can only change
                            // through selectedTime. The clickable modifier and the press collector
                            // both set the same flag, and setting it twice has no further effect.
                            // Error styling (red outline, label and text, 2dp unfocused border)
                            // applies only when the pick-up time is invalid and place order has
                            // been tapped. Otherwise the unfocused border is a 1dp grey line.
                            BasicTextField(
                                value = pickUpText,
                                onValueChange = {},
                                readOnly = true,
                                singleLine = true,
                                enabled = true,
                                textStyle = TextStyle(
                                    color = PalletColor.gray20,
                                    fontSize = 16.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 24.sp
                                ),
                                modifier = Modifier
                                    .clickable { showTimePicker.value = true }
                                    .fillMaxWidth()
                                    .padding(vertical = 0.dp)
                                    .height(IntrinsicSize.Min),
                                interactionSource = interactionSource,
                                decorationBox = { innerTextField ->
                                    OutlinedTextFieldDefaults.DecorationBox(
                                        value = if (selectedTime.value.isEmpty()) stringResource(R.string.pick_up_time) else selectedTime.value,
                                        innerTextField = innerTextField,
                                        isError = !formState.pickUpTime.isValid && formState.isPlaceOrderButtonClick.isPlaceOrderButtonClick,
                                        enabled = true,
                                        singleLine = true,
                                        interactionSource = interactionSource,
                                        visualTransformation = VisualTransformation.None,
                                        label = {
                                            Text(text = stringResource(R.string.pick_up_time))
                                        },
                                        trailingIcon = {
                                            Icon(
                                                imageVector = Icons.Filled.ArrowDropDown,
                                                contentDescription = null
                                            )
                                        },
                                        container = {
                                            OutlinedTextFieldDefaults.ContainerBox(
                                                enabled = true,
                                                isError = !formState.pickUpTime.isValid && formState.isPlaceOrderButtonClick.isPlaceOrderButtonClick,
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
                                                unfocusedBorderThickness = if (formState.pickUpTime.isValid || !formState.isPlaceOrderButtonClick.isPlaceOrderButtonClick) 1.dp else 2.dp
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
                                        )
                                    )
                                }

                            )

                            // Matches getPickUpTimings, which returns an empty string for no
                            // slots, so no blank hint line or extra spacer is drawn.
                            if (availableTimeSlots.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(4.dp))
                                Text(
                                    text = pickUpTimings,
                                    style = TextStyle(
                                        color = PalletColor.gray40,
                                        fontSize = 12.sp,
                                        fontWeight = PalletFontWeight.regular,
                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                        lineHeight = 18.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                        // Uses the same condition as the outline's error state, so the message and
                        // the red border appear and disappear together.
                        if (!formState.pickUpTime.isValid && formState.isPlaceOrderButtonClick.isPlaceOrderButtonClick) {
                            Spacer(modifier = Modifier.height(4.dp))
                            ErrorMessageComponent(
                                errorMessage = stringResource(R.string.select_a_pick_up_time)
                            )

                        }
                        // The dialog gets the same selectedTime state object rather than a copy of
                        // its value. A choice updates the displayed time and reports it as valid.
                        // Only onDismiss clears the visibility flag here.
                        if (showTimePicker.value) {
                            CookieTimePickerDialog(
                                selectedTime = selectedTime,
                                availableTimeSlots = availableTimeSlots,
                                onTimeSelected = {
                                    selectedTime.value = it
                                    onEvent.invoke(
                                        CookiesOrderingContract.Event.UpdateFormField(
                                            CookieFormSectionState.PickUpTime(
                                                true,
                                                it
                                            )
                                        )
                                    )
                                },
                                onDismiss = { showTimePicker.value = false }
                            )
                        }
                    }
                }
                // Placed inside the location check but outside the date check, so the phone
                // section shows even before a date is chosen. Attaching brvPhoneNumber lets the
                // caller scroll this section into view.
                CookiePhoneNumberComponent(
                    modifier = Modifier.bringIntoViewRequester(brvPhoneNumber),
                    phoneNumberState = formState.phoneNumber,
                    phonePermissionState = formState.permissionGranted,
                    phoneConsentMessage = phoneConsentMessage,
                    onEvent = onEvent,
                    isPlaceOrderButtonClick = formState.isPlaceOrderButtonClick,
                    checkboxFocusRequester = refPhoneNumberHeader,
                    phoneNumberFocusRequester = refPhoneNumber
                )
            }
        }
    }


/**
 * Shows the pick-up location: an optional error banner, the warehouse name and address, and a
 * "change" link that calls openWarehouseSelector. Nothing here changes form state. The banner text
 * comes from the location flags, and the name and address come from address with a fallback to
 * initialWarehouse.
 */
@Composable
fun WarehouseAddressSelector(
    isWarehouseDate: CookieFormSectionState.Location,
    selectedWarehouse: CookieFormSectionState.SelectedLocation,
    initialWarehouse: WarehouseModel,
    openWarehouseSelector: () -> Unit,
    address: WarehouseAddress?,
    cookieNotAvailableMsg: String,
) {
    val warehouse = initialWarehouse

    // Fallback order: a non-empty address name, then the model's name, then "". For example, an
    // empty address name and a model name "North" give "North".
    val warehouseName = address?.warehouseName?.takeIf { it.isNotEmpty() } ?: warehouse.name ?: ""
    // Combines the label and the full address into one string. The column below sets it as its
    // only content description, replacing what its child texts would say.
    val pickUpLocationText =
        "%s %s".format(stringResource(R.string.pick_up_location), address?.address ?: "")
    val changeLocationMessage = stringResource(R.string.change_location_message)
    val firstLaunch = remember { mutableStateOf(true) }
    val focusRequesterPickUp =  remember { FocusRequester() }


    LaunchedEffect(Unit) {
        firstLaunch.value = true
        delay(2000)
        firstLaunch.value = false
    }



    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An unavailable location takes precedence over an API error. With locationStatus false
        // and isApiError true, the not-available text is shown. A blank cookieNotAvailableMsg
        // falls back to the string resource.
        val message: String? = when {
            !isWarehouseDate.locationStatus -> when {
                cookieNotAvailableMsg.isNotBlank() -> cookieNotAvailableMsg
                else -> stringResource(R.string.location_dates_stock_not_available)
            }

            isWarehouseDate.isApiError -> stringResource(R.string.error_loading_availability_api_failure)

            else -> null
        }
        message?.let {
            // Screen readers hear this prefixed text as the content description, while the banner
            // itself shows the message unchanged.
            val errorAddressText =  "Error: $message"

            Spacer(modifier = Modifier.height(4.dp))

            ErrorIconTextContainerComponent(
                modifier = Modifier
                    .focusRequester(focusRequester = focusRequesterPickUp)
                    .focusable()
                    .semantics {
                        this.contentDescription = errorAddressText },

                errorMessage = message,
                )
            Spacer(modifier = Modifier.height(4.dp))
            // Keyed on the message text, so focus moves to the banner when it first appears and
            // again whenever the message changes. This lets screen readers announce it without any
            // user action.
            LaunchedEffect(key1 = message){
                focusRequesterPickUp.requestFocus()
            }
        }

        Box {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {

                Column(modifier = Modifier
                    .weight(1f)
                    .clearAndSetSemantics { contentDescription = pickUpLocationText }
                ) {
                    Text(
                        text = stringResource(R.string.pick_up_location),
                        style = TextStyle(
                            color = PalletColor.gray40,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 18.2.sp
                        )

                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // With a null address, only the label and the change link are drawn. The
                    // accessibility text then ends after the label followed by a space.
                    if (address != null) {
                        Text(
                            text = warehouseName,
                            style = TextStyle(
                                color = PalletColor.gray40,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 24.sp
                            )
                        )
                    }
                    if (address != null) {
                        // Removes the "name - " part so the name is not repeated under itself. For
                        // example, name "Elm" and address "Elm - 12 Main St" show "12 Main St".
                        // Every occurrence is replaced, and with an empty name the pattern is just
                        // " - ".
                        Text(
                            text = address.address.replace("$warehouseName - ", ""),
                            style = TextStyle(
                                color = PalletColor.gray40,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 18.sp
                            )
                        )
                    }
                }
                val changeLoc = stringResource(R.string.change)
                // Minimum intrinsic width keeps the link narrow, so the weighted column beside it
                // takes the rest of the row. Its semantics give it a Button role and replace the
                // visible word with the change-location message.
                Text(
                    text = changeLoc,
                    style = TextStyle(
                        color = PalletColor.costcoBlue,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 18.2.sp,
                        textAlign = TextAlign.Right,
                        textDecoration = TextDecoration.Underline
                    ),
                    modifier = Modifier
                        .width(IntrinsicSize.Min)
                        .clickable { openWarehouseSelector() }
                        .semantics {
                           role = Role.Button
                            contentDescription = changeLocationMessage
                        }
                )

            }
        }
    }
}

/**
 * Builds the short availability hint shown under the time field. Spaces are removed from each
 * slot. A single slot keeps its case, for example "Available 10:00AM". With several slots, only
 * the first and last are used, in list order, and both are lowercased with the default locale. For
 * example, ["10:00 AM", "11:00 AM", "3:00 PM"] gives "Available 10:00am - 3:00pm", and middle
 * slots never appear.
 */
fun getPickUpTimings(availableTimeSlots: List<String>, availableStr: String): String {
    return when (availableTimeSlots.size) {
        0 -> ""
        1 -> "$availableStr ${availableTimeSlots.first().replace(" ", "")}"
        else -> {
            val firstSlot =
                availableTimeSlots.first().replace(" ", "").lowercase(Locale.getDefault())
            val lastSlot = availableTimeSlots.last().replace(" ", "").lowercase(Locale.getDefault())
            "$availableStr $firstSlot - $lastSlot"
        }
    }
}
