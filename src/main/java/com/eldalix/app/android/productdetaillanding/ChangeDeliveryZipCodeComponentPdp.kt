/*
 * Wraps the shared delivery-zip-code component for the product page, wiring its input, validation,
 * formatting, sheet and trace callbacks to the view model and reporting a status string to the
 * caller. A button click reports "loading" and, for a valid non-empty code, submits it. The
 * verification result comes back through the view model's status flow. The next recomposition
 * turns that result into "Success" or "error" and clears the status.
 */
package com.eldalix.app.android.productdetaillanding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.storeselector.presentation.component.ChangeDeliveryZipCodeComponent
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant

/**
 * onUpdateCodeButtonClick receives "loading" on each click, then "Success" or "error" once the
 * verification status flow reports a result.
 */
@Composable
fun ChangeDeliveryZipCodeComponentPdp(
    warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel,
    onUpdateCodeButtonClick: (status: String) -> Unit,
) {
    Box(
        modifier = Modifier.background(color = Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // collectAsState makes this Box recompose when the status changes, so the branches below
        // run as side effects during composition rather than in a click handler.
        val isZipCodeValidVerifiedFromAPI = warehouseSelectionViewModel.isZipCodeValidVerifiedFromAPI.collectAsState().value
        if (isZipCodeValidVerifiedFromAPI == "Success") {
            // With empty search text, a "Success" status is left set and nothing is reported.
            if (warehouseSelectionViewModel.zipCodeSearchState.isNotEmpty()) {
                if (warehouseSelectionViewModel.isZipCodeValid()) {
                    // isZipCodeValid() is checked here, before the search text is cleared below.
                    warehouseSelectionViewModel.isDeliveryZipCodeUpdated = true
                }
                // The search text and API status are reset before the callback, so a later
                // recomposition does not report "Success" a second time.
                warehouseSelectionViewModel.setZipCodeValidState(true)
                warehouseSelectionViewModel.zipCodeSearchState = ""
                warehouseSelectionViewModel.updateZipCodeValidApiStatus("")
                onUpdateCodeButtonClick("Success")
            }
        } else if (isZipCodeValidVerifiedFromAPI == "error") {
            // Clearing the API status stops "error" from being reported again on the next pass.
            warehouseSelectionViewModel.updateZipCodeValidApiStatus("")
            onUpdateCodeButtonClick("error")
        }
        ChangeDeliveryZipCodeComponent(
            region = warehouseSelectionViewModel.region,
            onUpdateCodeButtonClick = {
                onUpdateCodeButtonClick("loading")
                if (warehouseSelectionViewModel.zipCodeSearchState.isNotEmpty()) {
                    // The click is reported for any non-empty text, but only a code passing
                    // isZipCodeValid() is submitted for verification.
                    warehouseSelectionViewModel.reportDeliveryUpdateDeliveryLocationClick()
                    if (warehouseSelectionViewModel.isZipCodeValid()) {
                        // Sends the formatted code stored through formattedTextState, not the
                        // raw search text.
                        warehouseSelectionViewModel.onUpdateDeliveryLocationButtonClick(warehouseSelectionViewModel.formattedZipCode)
                    }
                }
            },
            zipCodeStateSearchState = warehouseSelectionViewModel.zipCodeSearchState,
            onUpdateZipCodeSearchState = {
                warehouseSelectionViewModel.setZipCodeValidState(true)
                warehouseSelectionViewModel.zipCodeSearchState = it
            },
            isZipCodeValidState = warehouseSelectionViewModel.zipCodeValidState.collectAsState().value,
            onUpdateZipCodeValidState = {
                warehouseSelectionViewModel.setZipCodeValidState(it)
            },
            formattedTextState = {
                warehouseSelectionViewModel.formattedZipCode = it
            },
            hideBottomSheet = {
                warehouseSelectionViewModel.hideBottomSheet()
            },
            traceUi = {
                warehouseSelectionViewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SELECTOR_CHANGE_DELIVERY_CODE_SHEET)
            },
            stopTrace = {
                warehouseSelectionViewModel.stopUiTrace(transactionId = it)
            },
            onHideBottomSheetChanged = true,
            selectorViewModel = warehouseSelectionViewModel,
            isFromPdp = true
        )
    }
}
