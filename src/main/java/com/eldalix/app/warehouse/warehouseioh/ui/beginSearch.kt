package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.data.MembershipStatus

/**
 * Shows progress, clears the previous search results and updates the member flag before a search.
 */
internal fun SearchInventoryViewModel.beginSearch() {
    // Progress stays visible until finishSearch hides it on either branch.
    _showProgress.value = true
    // Clearing here is what empties the list for a no-result search, because finishSearch leaves
    // _searchItems untouched when data is empty.
    _searchItems.value = listOf()

    // Handle isValidDMCMember based on the members-only price setting
    if (isIOHSearchShowPriceMembersOnlyEnabled()) {
        // Check if we have membership status
        if (store.state.membershipStatus.membershipStatus is MembershipStatus) {
            // Set based on actual membership status
            _isValidDMCMember.value = store.state.membershipStatus.membershipStatus == MembershipStatus.VALID
        } else {
            // Default to false if there is no membership status
            _isValidDMCMember.value = false
        }
    } else {
        // When setting is disabled, always set to true
        _isValidDMCMember.value = true
    }
}
