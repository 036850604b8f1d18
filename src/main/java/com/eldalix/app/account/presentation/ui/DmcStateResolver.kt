/*
 * Maps the sign-in status, a loading flag, the card list and the current card to one DMCState. The
 * checks run in a fixed order and the first match wins.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.presentation.ui.component.DMCState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

class DmcStateResolver {
    fun resolve(
        membershipDataList: List<CoreDigitalCardType>,
        loggedInStatus: Boolean,
        currentMembershipData: CoreDigitalCardType,
        isUserClickableState: Boolean
    ): DMCState {
        if(!loggedInStatus) {
            return DMCState.MemberNotSignedIn
        } else if(isUserClickableState) {
            // A true clickable-state flag gives LoadingUI even when valid cards exist, because it
            // is checked before the list.
            return DMCState.LoadingUI
        } else if(membershipDataList.isEmpty()) {
            return DMCState.Error("Empty Membership Data")
        } else if(!currentMembershipData.memberCardNumber.isNullOrBlank()) {
            // Signed in as soon as any card in the list carries a member number
            for(dc in membershipDataList) {
                if(!dc.memberCardNumber.isNullOrBlank()) {
                    return DMCState.MemberSignedIn
                }
            }
        }
        // Reached when the current card has no number, or no card in the list has one. For
        // example, a blank current card gives this error even if other cards have numbers.
        return DMCState.Error("No Valid Member ID")
    }
}
