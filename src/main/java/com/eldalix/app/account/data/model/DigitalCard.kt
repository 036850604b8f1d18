/*
 * Holds one member card's details, such as identity, tier, dates, reward balance and payment
 * flags, as a mutable serializable record.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that leaves any key out; only
 * memberImage, businessName and ccProductType also accept an explicit null.
 */
@Serializable
data class DigitalCard(
    var memberCardNumber: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var enrollmentDate: String = "",
    var expirationDate: String = "",
    var memberImage: String? = "",
    var tierCode: String = "",
    var tierName: String = "",
    var kindCode: String = "",
    var kindName: String = "",
    var businessName: String? ="",
    var code: String = "",
    var name: String = "",
    var profileId: String = "",
    var dmcHash: String = "",
    var autoRenewEnabled: Boolean = false,
    var rewardBalance: String = "",
    var currencyCode: String = "",
    var lastPurchaseDate: String = "",
    var startDate: String = "",
    var issued: Boolean = false,
    var hasRewardEstimate: Boolean = false,
    var userPromoCode: String = "",
    var payments: Boolean = false,
    var isCCLinked: Boolean = false,
    var ccProductType: String? = ""
)
