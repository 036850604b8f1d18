package com.eldalix.app.account.presentation.ui

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/**
 * Refreshes the geofence account list item from the membership status and digital card
 */
internal suspend fun AccountFragment.refreshGeofenceAccount(combined: Pair<MembershipStatus, CoreDigitalCardType>) {

    // Step 1: Extract membership card number and kind code from digital card
    val (marketingStatus, digitalCard) = combined
    // A missing card number or kind code becomes an empty string, so the refresh still runs.
    val uniqueAccountIdentifier = digitalCard.memberCardNumber ?: ""
    val brandCode = digitalCard.kindCode ?: ""

    // Step 2: Refresh geofence account with latest data using the refreshGeofenceAccountListItem method
    refreshGeofenceAccountListItem(
        status = marketingStatus,
        title = uniqueAccountIdentifier,
        subtitle = brandCode
    )
}
