package com.eldalix.app.account.presentation.ui

/**
 * Helper function to refresh passkey cards if needed
 */
internal suspend fun refreshPasskeyCardsIfCompleted(
    isCompleted: Boolean,
    fragment: PasskeyManagementFragment
) {
    // When the flag is false nothing is refreshed and the cards stay as they are.
    if (isCompleted) {
        fragment.accountViewModel.refreshPasskeyCards()
    }
}
