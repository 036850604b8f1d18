package com.eldalix.app.account.presentation.ui

import androidx.lifecycle.lifecycleScope
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import kotlinx.coroutines.launch

/**
 * Helper function to handle different types of passkey click events
 */
internal suspend fun handlePasskeyClickEvent(
    event: OnUiClickEvent,
    fragment: PasskeyManagementFragment
) {
    when (event) {
        is OnUiClickEvent.OnBottomSheetDeletePasskeyClickEvent -> {
            // Background accessibility is turned off before deregistering and deleting.
            fragment.passkeyViewModel.accountBackground.disableBackgroundAccessibility()
            
            // Deregister passkey
            fragment.deregisterPassKey()
            
            // Delete passkey
            fragment.passkeyViewModel.deletePasskey(
                fragment.requireActivity(),
                onSuccess = {
                    // Marked as deleted only here, so a deletion that throws or is cancelled
                    // leaves the status as it was.
                    fragment.passkeyManagementViewModel.updatePasskeyDeletedStatus(true)
                    fragment.passkeyViewModel.triggerEmailOnSuccessfulPasskeyDeletion()
                    fragment.passkeyManagementViewModel.setShouldShowResumePasskeyCard(false)
                    fragment.passkeyManagementViewModel.deletedPasskey()
                    
                    // Refresh passkey cards
                    fragment.lifecycleScope.launch {
                        // The callback is not a coroutine, so the refresh is launched on the
                        // fragment's lifecycle scope and stops if that lifecycle ends.
                        refreshPasskeyCardsAfterDelete(fragment)
                    }
                }
            )
            
            // These run as soon as deletePasskey returns and do not wait for onPasskeyDeleted.
            fragment.passkeyViewModel.reportPasskeyConfirmDeletePasskey()
            fragment.launchPasskeyCreation()
        }
        is OnUiClickEvent.OnPasskeyAnalyticsDeleteIconClickEvent -> 
            fragment.passkeyViewModel.reportPasskeyDeletePasskey()
        is OnUiClickEvent.OnPasskeyAnalyticsCancelDeleteClickEvent -> 
            fragment.passkeyViewModel.reportCancelDeletePasskey()
        is OnUiClickEvent.OnCreatePasskeyClickEvent -> {
            fragment.passkeyViewModel.reportCreatePasskeyPageEvent()
            // The fragment is passed in along with its activity.
            fragment.passkeyViewModel.registerPasskey(fragment.requireActivity(), fragment)
        }
        is OnUiClickEvent.OnKmsiClickEvent -> {
            fragment.passkeyViewModel.setKmsiValue(event.isChecked)
        }
        else -> {
            // Other event types are ignored
        }
    }
}
