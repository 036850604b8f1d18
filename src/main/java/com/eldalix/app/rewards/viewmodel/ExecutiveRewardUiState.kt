/*
 * Holds display values for executive rewards: preformatted text, a Float gauge value and two date
 * texts that may be null.
 */
package com.eldalix.app.rewards.viewmodel

data class ExecutiveRewardUiState(
    val formattedRewardBalance: String,
    val rewardGaugeValue: Float,
    val memRewardsMaxValue: String,
    val formattedRewardAmountLeft: String,
    val rewardsStartDateText: String?,
    val rewardsLastPurchaseDateText: String?
)
