package com.eldalix.app.account.data.model

import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreLicenseType

/**
 * A null license number is stored as an empty string. txLicenseNumber comes from the caller, not
 * from this license.
 */
fun BusinessLicense.toCoreLicenseType(txLicenseNumber: String?): CoreLicenseType {
    return CoreLicenseType(licenseNumber = licenseNumber?:"",
    licenseCategory = licenseCategory,
    issuingAgency = issuingAgency,
    txLicenseNumber = txLicenseNumber)
}

/**
 * Missing nested reward or payment data turns the derived flags false rather than null.
 * isRewardEstimateDetail is true only for a non-empty rewardBalance. hasPayments is true whenever
 * a payments object exists, even with null fields. enrollmentSource is always null here.
 */
fun ValidationApiDigitalCard.toDigitalCardType(): CoreDigitalCardType {
    return CoreDigitalCardType(
        memberCardNumber = this.memberCardNumber,
        firstName = this.firstName,
        lastName = this.lastName,
        enrollmentDate = this.enrollmentDate,
        expirationDate = this.expirationDate,
        memberImage = this.memberImage,
        tierCode = this.tier?.code,
        tierName = this.tier?.name,
        kindCode = this.kind?.code,
        kindName = this.kind?.name,
        businessName = this.businessName,
        memberRoleCode = this.memberRole?.code,
        memberRoleName = this.memberRole?.name,
        profileId = this.profileId,
        enrollmentSource = null,
        autoRenewEnabled = this.autoRenewEnabled,
        rewardBalance = this.rewardEstimate?.rewardEstimateDetail?.rewardBalance,
        currencyCode = this.rewardEstimate?.rewardEstimateDetail?.currencyCode,
        lastPurchaseDate = this.rewardEstimate?.rewardEstimateDetail?.lastPurchaseDate,
        startDate = this.rewardEstimate?.rewardEstimateDetail?.startDate,
        issued = this.rewardEstimate?.rewardEstimateDetail?.issued == true,
        isRewardEstimateDetail = !this.rewardEstimate?.rewardEstimateDetail?.rewardBalance.isNullOrEmpty(),
        userPromoCode = this.userPromoCode,
        hasPayments = this.payments != null,
        isCCLinked = this.payments?.isCCLinked == true,
        ccProductType = this.payments?.ccProductType,
        ccDigits = this.payments?.ccDigits,
        isDwEnabled = this.dwEnabled,
        isCobranded = this.isCobranded,
    )
}
