/*
 * A serializable record of a member's card details, including names, dates, tier, role, payments
 * and business licenses, for kotlinx.serialization to read and write.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes: absent strings and objects
 * become null, absent flags become false, and isCobranded stays null. Only userPromoCode is a var
 * and can change after decoding. businessLicenses may be null or hold null entries.
 */
@Serializable
data class ValidationApiDigitalCard (
    val firstName             : String? = null,
    val lastName              : String? = null,
    val memberCardNumber      : String? = null,
    val dwEnabled             : Boolean = false,
    val kind                  : Kind? = null,
    val memberImage           : String? = null,
    val payments              : Payment? = null,
    val enrollmentDate        : String? = null,
    val tier                  : Tier? = null,
    val profileId             : String? = null,
    val autoRenewEnabled      : Boolean = false,
    val rewardEstimate        : RewardEstimate? = null,
    val memberRole            : MemberRole? = null,
    val expirationDate        : String? = null,
    var userPromoCode         : String? = null,
    val businessLicenses      : List<BusinessLicense?>? = null,
    val businessName          : String? = null,
    val isCobranded           : Boolean? = null
)
