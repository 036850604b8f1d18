/*
 * Dispatches the account screen's passkey click events to the passkey view models, covering
 * deletion with its follow-up updates, analytics reports, passkey registration and the Kmsi toggle
 * value. Each branch runs as an extension on AccountFragment, so it reads the fragment's view
 * models and view pager directly.
 */
package com.eldalix.app.account.presentation.ui

import androidx.lifecycle.lifecycleScope
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun AccountFragment.handleClickEvent(onUiClickEvent: OnUiClickEvent) {
        when (onUiClickEvent) {
            is OnUiClickEvent.OnBottomSheetDeletePasskeyClickEvent -> {
                // Keep accessibility services away from the content behind the bottom sheet.
                passkeyViewModel.accountBackground.disableBackgroundAccessibility()
                // The trailing lambda holds every post-deletion step, so the email trigger, the
                // resume-card hide and the list refresh happen only when deletePasskey invokes it.
                passkeyViewModel.deletePasskey(requireActivity()) {
                    // Marked as deleted only here, so a deletion that throws or is cancelled
                    // leaves the status as it was.
                    passkeyManagementViewModel.updatePasskeyDeletedStatus(isDeleted = true)
                    passkeyViewModel.triggerEmailOnSuccessfulPasskeyDeletion()
                    passkeyManagementViewModel.setShouldShowResumePasskeyCard(false)
                    passkeyManagementViewModel.deletedPasskey()
                    // The scroll runs in the fragment's lifecycle scope after INITIAL_DELAY, so it
                    // is cancelled if the fragment is destroyed first; item 0 is then rebound in
                    // the adapter.
                    lifecycleScope.launch {
                        delay(INITIAL_DELAY)
                        viewPager?.apply {
                            scrollToPosition(0)
                            viewPager?.adapter?.notifyItemChanged(0)
                        }
                    }

                }
                // These two calls run once deletePasskey returns, whether or not its success
                // lambda ran.
                passkeyViewModel.reportPasskeyConfirmDeletePasskey()
                launchPasskeyCreation()
            }

            is OnUiClickEvent.OnPasskeyAnalyticsDeleteIconClickEvent -> {
                passkeyViewModel.reportPasskeyDeletePasskey()
            }

            is OnUiClickEvent.OnPasskeyAnalyticsCancelDeleteClickEvent -> {
            passkeyViewModel.reportCancelDeletePasskey()
        }

            is OnUiClickEvent.OnCreatePasskeyClickEvent -> {
                passkeyViewModel.reportCreatePasskeyPageEvent()
                // The flag is set before registration starts, so it is already true while
                // registerPasskey runs.
                isPasskeyFlowActive = true
                passkeyViewModel.registerPasskey(requireActivity(), this)
            }
            is OnUiClickEvent.OnKmsiClickEvent -> {
                passkeyViewModel.setKmsiValue(onUiClickEvent.isChecked)
            }
        }
    }
