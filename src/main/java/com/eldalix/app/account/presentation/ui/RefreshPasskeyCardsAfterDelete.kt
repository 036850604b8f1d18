package com.eldalix.app.account.presentation.ui

/**
 * Helper function to refresh passkey cards after deletion
 */
internal suspend fun refreshPasskeyCardsAfterDelete(
    fragment: PasskeyManagementFragment
) {
    // This refreshes without any check, unlike the variant that takes a completion flag.
    fragment.accountViewModel.refreshPasskeyCards()
}
