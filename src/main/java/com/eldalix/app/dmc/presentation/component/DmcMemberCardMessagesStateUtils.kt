package com.eldalix.app.dmc.presentation.component

import android.content.Context
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

object DmcMemberCardMessagesStateUtils {

    /**
     * Fetches the membership expire message when the card is the current
     * one and has an expiration date.
     */
    internal fun loadMembershipExpireMessageState(
        membershipCardData: CoreDigitalCardType,
        isCurrentIndex: Boolean,
        viewModel: AccountViewModel,
        context: Context
    ) {
        // A card without an expiration date requests no message, even when it is the current one.
        membershipCardData.expirationDate?.let {
            if (isCurrentIndex) {
                viewModel.loadMembershipExpireMessageState(membershipCardData, context)
            }
        }
    }

    /**
     * Loads the membership photo ID message for the given member image.
     */
    internal fun loadVisitCounterOnNoPhotoMessageState(
        viewModel: AccountViewModel,
        memberImage: String?,
        context: Context
    ) {
        // memberImage is passed through unchanged, null included. This helper adds no check, so
        // the view model decides what a missing image means.
        viewModel.loadVisitCounterOnNoPhotoMessageState(memberImage, context)
    }
}
