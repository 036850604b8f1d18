/*
 * Converts a stored CoreDigitalCardType entity into a DigitalCard model by creating a default
 * DigitalCard and overwriting its fields one by one from the entity.
 */
package com.eldalix.app.account.data.model

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

fun CoreDigitalCardType.toDigitalCard(): DigitalCard {
    // Inside apply, bare names refer to the new DigitalCard, so each source value is read through
    // this@toDigitalCard; every nullable text field falls back to an empty string, so a null
    // tierName gives tierName == "".
    return DigitalCard().apply {
        memberCardNumber = this@toDigitalCard.memberCardNumber.toString()
        firstName = this@toDigitalCard.firstName ?: ""
        lastName = this@toDigitalCard.lastName ?: ""
        enrollmentDate = this@toDigitalCard.enrollmentDate ?: ""
        expirationDate = this@toDigitalCard.expirationDate ?: ""
        memberImage = this@toDigitalCard.memberImage ?: ""
        tierCode = this@toDigitalCard.tierCode ?: ""
        tierName = this@toDigitalCard.tierName ?: ""
        kindCode = this@toDigitalCard.kindCode ?: ""
        kindName = this@toDigitalCard.kindName ?: ""
        rewardBalance = this@toDigitalCard.rewardBalance ?: ""
        businessName = this@toDigitalCard.businessName ?: ""
        // The member role code and name go into the card's general code and name fields.
        code = this@toDigitalCard.memberRoleCode ?: ""
        name = this@toDigitalCard.memberRoleName ?: ""
        profileId = this@toDigitalCard.profileId ?: ""
        dmcHash = this@toDigitalCard.dmcHash ?: ""
        // Flags are copied unchanged, some under new names such as hasPayment becoming payments.
        autoRenewEnabled = this@toDigitalCard.isAutoRenew
        currencyCode = this@toDigitalCard.currencyCode ?: ""
        lastPurchaseDate = this@toDigitalCard.lastPurchaseDate ?: ""
        startDate = this@toDigitalCard.startDate ?: ""
        issued = this@toDigitalCard.issued
        hasRewardEstimate = this@toDigitalCard.hasRewardEstimate
        userPromoCode = this@toDigitalCard.userPromoCode ?: ""
        payments = this@toDigitalCard.hasPayment
        isCCLinked = this@toDigitalCard.isCCLinked
        ccProductType = this@toDigitalCard.ccProductType ?: ""
    }
}
