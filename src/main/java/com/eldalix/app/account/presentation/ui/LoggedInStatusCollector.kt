/*
 * Rebuilds the view model's account list each time a logged-in status value is collected.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

internal suspend fun loggedInStatusCollector(
    viewModel: AccountViewModel,
    coreDigitalCardType: CoreDigitalCardType?,
) {
    viewModel.prepareAccountList()
}
