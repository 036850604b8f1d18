/*
 * Converts a stored digital card record into SharedMembershipData, attaching an optional
 * caller-supplied email.
 */
package com.eldalix.app.data

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

fun CoreDigitalCardType.toSharedMembershipData(email: String? = null): SharedMembershipData {
    // Null card strings become empty strings, so in the result only email can be null.
    return SharedMembershipData(
        memberCardNumber = memberCardNumber ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        startDate = startDate ?: "",
        lastPurchaseDate = lastPurchaseDate ?: "",
        profileId = profileId ?: "",
        expirationDate = expirationDate ?: "",
        isAutoRenew = isAutoRenew,
        rewardBalance = rewardBalance ?: "",
        kindCode = kindCode ?: "",
        email = email
    )
}
