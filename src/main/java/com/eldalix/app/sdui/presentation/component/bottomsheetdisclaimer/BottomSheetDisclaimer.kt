/*
 * Shows a price disclaimer bottom sheet while the showSheet flag of a DisclaimerSheetState is
 * true. Each time that flag turns true, it publishes an analytics event through the given flow, or
 * calls the fallback callback when there is no flow. The default state is built from saveable
 * values, so the sheet's open flag and texts survive recreation.
 */
package com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration

import com.eldalix.app.sdui.presentation.component.productInfoCard.PriceDisclaimerBottomSheetComposable
import com.eldalix.app.sdui.presentation.model.OnProductCardFulfillmentDisclaimerAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnResetEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun DisclaimerBottomSheetWrapperComposable(
    state: DisclaimerSheetState = rememberDisclaimerState(),
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>?,
    reportAnalyticsWhenEventStateUnavailable: () -> Unit = {}
) {

    // Report the disclaimer analytics event each time the sheet is shown, then reset the event state
    LaunchedEffect(state.showSheet.value) {
        // LaunchedEffect also restarts when the flag turns false, and this guard keeps that
        // restart from reporting.
        if (state.showSheet.value) {
            onUiClickEventState?.value = OnProductCardFulfillmentDisclaimerAnalyticsEvent
            // Without this reset, a later show would assign an equal value, which StateFlow
            // ignores, so the event would not be emitted again.
            onUiClickEventState?.value = OnResetEvent
            // Runs only when onUiClickEventState is null.
            if (onUiClickEventState == null) {
                reportAnalyticsWhenEventStateUnavailable()
            }
        }
    }

    val configuration = LocalConfiguration.current

    // Keying on orientation disposes and rebuilds the sheet when the device rotates, dropping any
    // state held inside it.
    key(configuration.orientation) {
        if (state.showSheet.value) {
            PriceDisclaimerBottomSheetComposable(
                state.showSheet,
                state.sheetTitle,
                state.sheetText,
            ) {}
        }
    }
}

@Composable
fun rememberDisclaimerState(): DisclaimerSheetState {
    // rememberSaveable keeps these values across configuration changes and process recreation.
    val showSheet = rememberSaveable{mutableStateOf(false)}
    val sheetTitle = rememberSaveable{mutableStateOf("")}
    val sheetText = rememberSaveable{mutableStateOf("")}
    // rememberSaveable returns the same holders on each recomposition, so this key stays stable
    // and the same wrapper instance is reused.
    return remember(showSheet, sheetTitle, sheetText) {
        DisclaimerSheetState(
            showSheet = showSheet,
            sheetTitle = sheetTitle,
            sheetText = sheetText
        )
    }
}
