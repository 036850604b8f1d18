/*
 * Forwards to the view model's updateLicenseData, with no arguments or logic of its own.
 */
package com.eldalix.app.account.presentation.ui

class LicenseDataUpdater(private val viewModel: AccountViewModel) {
    suspend fun update() {
        viewModel.updateLicenseData()
    }
}
