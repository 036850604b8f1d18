/*
 * Builds fresh copies of license and digital card entities by assigning each field from a source
 * onto a newly constructed instance. The card copy also derives hasRewardEstimate through
 * setHasRewards, which first copies reward-related fields from one card into another and then
 * reports whether a reward balance is present.
 */
package com.eldalix.app.android.data.account

import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreLicenseType

/**
 * When digitalCardType is non-null, copies its start date, issued, currency, reward balance and
 * last purchase date into entityType. It returns true only if digitalCardType was non-null and the
 * resulting rewardBalance is neither null nor empty. A null source leaves entityType unchanged and
 * yields false.
 */
private fun setHasRewards(digitalCardType: CoreDigitalCardType?, entityType: CoreDigitalCardType): Boolean {
    digitalCardType?.let {
        entityType.startDate = it.startDate
        entityType.issued = it.issued
        entityType.currencyCode = it.currencyCode
        entityType.rewardBalance = it.rewardBalance
        entityType.lastPurchaseDate = it.lastPurchaseDate
    }
    return digitalCardType !== null && !entityType.rewardBalance.isNullOrEmpty()
}

/**
 * Copies id, category, number, member card number and issuing agency into a new instance, so the
 * result is a separate object from the receiver.
 */
fun CoreLicenseType.toCoreLicenseType(): CoreLicenseType {
    val licenseType = CoreLicenseType()
    licenseType.run {
        id = this@toCoreLicenseType.id
        licenseCategory = this@toCoreLicenseType.licenseCategory
        licenseNumber = this@toCoreLicenseType.licenseNumber
        licenseMemberCardNumber = this@toCoreLicenseType.licenseMemberCardNumber
        issuingAgency = this@toCoreLicenseType.issuingAgency
    }

    return licenseType
}

fun CoreDigitalCardType.toDigitalCardEntityType(): CoreDigitalCardType {
    val entityType = CoreDigitalCardType()
    entityType.run {
        ccDigits = this@toDigitalCardEntityType.ccDigits
        ccProductType = this@toDigitalCardEntityType.ccProductType
        memberCardNumber = this@toDigitalCardEntityType.memberCardNumber
        firstName = this@toDigitalCardEntityType.firstName
        lastName = this@toDigitalCardEntityType.lastName
        enrollmentDate = this@toDigitalCardEntityType.enrollmentDate
        expirationDate = this@toDigitalCardEntityType.expirationDate
        memberImage = this@toDigitalCardEntityType.memberImage
        tierCode = this@toDigitalCardEntityType.tierCode
        tierName = this@toDigitalCardEntityType.tierName
        kindCode = this@toDigitalCardEntityType.kindCode
        kindName = this@toDigitalCardEntityType.kindName
        businessName = this@toDigitalCardEntityType.businessName
        memberRoleCode = this@toDigitalCardEntityType.memberRoleCode
        memberRoleName = this@toDigitalCardEntityType.memberRoleName
        profileId = this@toDigitalCardEntityType.profileId
        dmcHash = this@toDigitalCardEntityType.dmcHash
        rewardBalance = this@toDigitalCardEntityType.rewardBalance
        currencyCode = this@toDigitalCardEntityType.currencyCode
        lastPurchaseDate = this@toDigitalCardEntityType.lastPurchaseDate
        startDate = this@toDigitalCardEntityType.startDate
        issued = this@toDigitalCardEntityType.issued
        userPromoCode = this@toDigitalCardEntityType.userPromoCode
        hasPayment = this@toDigitalCardEntityType.hasPayment
        isCCLinked = this@toDigitalCardEntityType.isCCLinked
        ccProductType = this@toDigitalCardEntityType.ccProductType
        // Both arguments are the source card, so setHasRewards writes the source's fields back
        // onto itself. The flag is then true exactly when the source rewardBalance is non-empty:
        // "12.50" gives true, while "" or null gives false.
        hasRewardEstimate = setHasRewards(this@toDigitalCardEntityType, this@toDigitalCardEntityType)
        isDWEnabled = this@toDigitalCardEntityType.isDWEnabled
        isCobranded = this@toDigitalCardEntityType.isCobranded
    }

    return entityType
}
