/*
 * Reward balance is the only required field; currency, flag and dates may be null.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class RewardEstimate(
    val currencyCode: String?,
    val issued: Boolean?,
    val lastPurchaseDate: String?,
    val rewardBalance: String,
    val startDate: String?
)
