/*
 * Holds a member's card, name, date, reward and email fields as one immutable value.
 */
package com.eldalix.app.data

/**
 * Defaults leave strings null and isAutoRenew false.
 */
data class SharedMembershipData(
    val memberCardNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val startDate: String? = null,
    val lastPurchaseDate: String? = null,
    val profileId: String? = null,
    val expirationDate: String? = null,
    val isAutoRenew: Boolean = false,
    val rewardBalance: String? = null,
    val kindCode: String? = null,
    val email: String? = null,
)
