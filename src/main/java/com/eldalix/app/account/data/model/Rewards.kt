/*
 * Serializable rewards data; three strings default to empty, while startDate and issued default to
 * null.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Rewards(
    var rewardBalance: String = "",
    var lastPurchaseDate: String = "",
    var currencyCode: String = "",
    var startDate: String? = null,
    var issued: Boolean? = null
)
