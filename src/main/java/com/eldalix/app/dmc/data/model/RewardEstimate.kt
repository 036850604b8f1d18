/*
 * Carries a required reward balance as text; every other field may be null.
 */
package com.eldalix.app.dmc.data.model

data class RewardEstimate(
    val currencyCode: String?,
    val issued: Boolean?,
    val lastPurchaseDate: String?,
    val rewardBalance: String,
    val startDate: String?,
)
