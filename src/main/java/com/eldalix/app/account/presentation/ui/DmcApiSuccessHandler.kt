/*
 * Handles a successful membership validation by running the caller's button callback, updating the
 * membership with this device's identifier, then recording when validation happened.
 */
package com.eldalix.app.account.presentation.ui

import android.content.Context
import com.eldalix.app.account.data.model.ValidateMembership
import com.eldalix.app.model.util.Response

private suspend fun dmcApiSuccessHandler(
    onClickButton: () -> Unit,
    viewModel: AccountViewModel,
    isAddShopCard: Boolean?,
    cardNumber: String?,
    context: Context,
    response: Response<ValidateMembership>,
) {
    onClickButton()
    // The membership update runs only when the current membership has a profile id; with a null id
    // the response is skipped but the timestamp is still saved.
    viewModel.currentMembershipData.value.profileId?.let {
        viewModel.updateIfMembershipValidResponse(
            isAddShopCard =
                isAddShopCard,
            response = response,
            profileId = it,
            cardNumber = cardNumber,
            deviceId = viewModel.dmcMembershipCardUtil.getDeviceId(context),
        )
    }
    viewModel.saveValidateMembershipTimestamp(System.currentTimeMillis())
}
