/*
 * Immutable card value pairing non-null required fields with nullable optional ones.
 */
package com.eldalix.app.android.ui.digitalmembership.model

import com.eldalix.app.account.data.model.Tier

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

    val userPromoCode: String?
)
