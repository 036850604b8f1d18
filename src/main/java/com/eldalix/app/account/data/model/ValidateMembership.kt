/*
 * Maps membership-validation API models onto the storage entities CoreLicenseType and
 * CoreDigitalCardType, and defines the serializable validation response. Each digital card
 * converts on its own through toDigitalCardType. A license converts with a member card number that
 * the caller supplies.
 */
package com.eldalix.app.account.data.model

import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreLicenseType
import kotlinx.serialization.Serializable

/**
 * The card number comes from the caller, not the license, and is stored as licenseMemberCardNumber
 * as given, null included.
 */
fun BusinessLicense.toCoreLicenseType(txLicenseNumber: String?): CoreLicenseType {
    // A null licenseNumber becomes an empty string, so the stored license number is never null;
    // category and agency pass through unchanged.
    return CoreLicenseType(licenseNumber = licenseNumber?:"",
    licenseCategory = licenseCategory,
    issuingAgency = issuingAgency,
    licenseMemberCardNumber = txLicenseNumber)
}

/**
 * Missing nested reward or payment data turns the derived flags false rather than null.
 * isRewardEstimateDetail is true only for a non-empty rewardBalance. hasPayments is true whenever
 * a payments object exists, even with null fields. The card carries no enrollment source.
 */
fun ValidationApiDigitalCard.toDigitalCardType(): CoreDigitalCardType {
    // Tier, kind and role each give a code and name pair, both null when that object is absent.
    // For example, a detail with issued = null yields issued = false, while its null rewardBalance
    // stays null.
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
        isAutoRenew = this.autoRenewEnabled,
        rewardBalance = this.rewardEstimate?.rewardEstimateDetail?.rewardBalance,
        currencyCode = this.rewardEstimate?.rewardEstimateDetail?.currencyCode,
        lastPurchaseDate = this.rewardEstimate?.rewardEstimateDetail?.lastPurchaseDate,
        startDate = this.rewardEstimate?.rewardEstimateDetail?.startDate,
        issued = this.rewardEstimate?.rewardEstimateDetail?.issued == true,
        hasRewardEstimate = !this.rewardEstimate?.rewardEstimateDetail?.rewardBalance.isNullOrEmpty(),
        userPromoCode = this.userPromoCode,
        hasPayment = this.payments != null,
        isCCLinked = this.payments?.isCCLinked == true,
        ccProductType = this.payments?.ccProductType,
        ccDigits = this.payments?.ccDigits,
        isDWEnabled = this.dwEnabled,
        isCobranded = this.isCobranded,
    )
}

/**
 * Every field defaults to null, so a response missing any key still decodes; these rewardEstimates
 * and payments lists are separate from each card's own objects that toDigitalCardType reads.
 */
@Serializable
data class ValidateMembership(
    var isEligibleCard: Boolean? = null,
    var dwEnabled: Boolean? = null,
    var logonId: String? = null,
    var rewardEstimates: List<RewardEstimate>? = null,
    var payments: List<Payment>? = null,
    var status: String? = null,
    var dmcHash: String? = null,
    var deviceId: String? = null,
    var context: Context? = null,
    var digitalCards: List<ValidationApiDigitalCard>? = null,
    var passwordCreationTimestamp: String? = null,
    var isGmpEnabled: Boolean? = null,
    var isGmpDown: Boolean? = null,
    var isCobranded: Boolean? = null
)
