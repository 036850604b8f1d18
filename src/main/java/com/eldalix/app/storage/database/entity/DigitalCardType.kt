/*
 * Holds one member card record as a flat, mutable set of properties that kotlinx.serialization can
 * encode and decode; dates, balances and codes are kept as strings rather than parsed types.
 */
package com.eldalix.app.storage.database.entity

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, each one is optional when decoding: a missing key leaves
 * strings null and flags false.
 */
@Serializable
data class DigitalCardType(
    var memberCardNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var enrollmentDate: String? = null,
    var expirationDate: String? = null,
    var memberImage: String? = null,
    var tierCode: String? = null,
    var tierName: String? = null,
    var kindCode: String? = null,
    var kindName: String? = null,
    var businessName: String? = null,
    var memberRoleCode: String? = null,
    var memberRoleName: String? = null,
    var profileId: String? = null,
    var dmcHash: String? = null,
    var isAutoRenew: Boolean = false,
    var rewardBalance: String? = null,
    var currencyCode: String? = null,
    var lastPurchaseDate: String? = null,
    var startDate: String? = null,
    var issued: Boolean = false,
    var hasRewardEstimate: Boolean = false,
    var userPromoCode: String? = null,
    var hasPayment: Boolean = false,
    var isCCLinked: Boolean = false,
    var ccProductType: String? = null,
    var ccDigits: String? = null,
)
