/*
 * Hands the membership data to the view model's refreshLicenses, passing null through unchecked.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

class LicenseRefresher(private val viewModel: AccountViewModel) {
    suspend fun refresh(membershipData: CoreDigitalCardType?) {
        viewModel.refreshLicenses(membershipData)
    }
}
