/*
 * Maps UI click events to the view model's passkey deletion analytics reports, one report for each
 * of the three deletion-related event types.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent

class AnalyticsClickObserver(
    private val viewModel: PasskeyViewModel
) {
    fun run(it: OnUiClickEvent) {
        // Every other OnUiClickEvent falls through to the empty else branch, so it is not reported
        // here.
        when (it) {
            is OnUiClickEvent.OnBottomSheetDeletePasskeyClickEvent -> {
                viewModel.reportPasskeyConfirmDeletePasskey()
            }

            is OnUiClickEvent.OnPasskeyAnalyticsDeleteIconClickEvent -> {
                //delete icon is clicked
                viewModel.reportPasskeyDeletePasskey()
            }

            is OnUiClickEvent.OnPasskeyAnalyticsCancelDeleteClickEvent -> {
                viewModel.reportCancelDeletePasskey()

            }

            else -> {}
        }
    }
}
