/*
 * Describes one member's digital card: name, profile, card number, role, tier and kind, with
 * optional business, payment and reward details.
 */
package com.eldalix.app.dmc.data.model

/**
 * Enrollment and expiration dates are plain strings, and each nullable field, including the three
 * Boolean flags, may be absent.
 */
data class DigitalCard(
    val autoRenewEnabled: Boolean?,
    val businessLicenses: List<BusinessLicense>?,
    val businessName: String?,
    val enrollmentDate: String,
    val expirationDate: String,
    val lastName: String,
    val firstName: String,
    val kind: Kind,
    val memberCardNumber: String,
    val memberRole: MemberRole,
    val memberImage: String?,
    val payments: Payments?,
    val profileId: String,
    val rewardEstimate: RewardEstimate?,
    val tier: Tier,
    val userPromoCode: String?,
    val dwEnabled: Boolean?,
    val isCobranded: Boolean?
)
