/*
 * Makes the given card type the view model's current membership, passes it to the shared current
 * membership, then logs the change.
 */
package com.eldalix.app.account.presentation.ui

import android.util.Log
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

internal suspend fun membershipDataUpdate(
    viewModel: AccountViewModel,
    coreDigitalCardType: CoreDigitalCardType,
) {
    viewModel._currentMembershipData.value = coreDigitalCardType
    viewModel.updateSharedCurrentMembership(coreDigitalCardType)
    // The logged value is a boolean saying whether a non-blank member card number exists.
    Log.i(
        "DMCLogger",
        "Current membership data updated with size ${!coreDigitalCardType.memberCardNumber.isNullOrBlank()}",
    )
}
