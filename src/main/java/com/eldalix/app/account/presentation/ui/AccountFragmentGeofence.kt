/*
 * Suspending AccountFragment helpers for geofence: one marks the reprompt UI completed, the other
 * refreshes the geofence list item from the current membership state.
 */
package com.eldalix.app.account.presentation.ui

internal suspend fun AccountFragment.markGeofenceRepromptCompleted() {
        geofenceFeatureSetupViewModel.markRepromptUiCompletedSync()
    }

    internal suspend fun AccountFragment.refreshGeofenceMembership() {
        val membershipStatus = accountViewModel.membershipStatus.value
        // A null card number or kind code is passed on as an empty string.
        refreshGeofenceAccountListItem(
            membershipStatus,
            accountViewModel.currentMembershipData.value.memberCardNumber ?: "",
            accountViewModel.currentMembershipData.value.kindCode ?: "",
        )
    }
