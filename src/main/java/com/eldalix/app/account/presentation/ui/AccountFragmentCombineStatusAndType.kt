package com.eldalix.app.account.presentation.ui

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/**
 * Helper function to combine membership status and card type
 */
internal val combineStatusAndType: suspend (MembershipStatus, CoreDigitalCardType) -> Pair<MembershipStatus, CoreDigitalCardType> = { status, type ->
    status to type
}
