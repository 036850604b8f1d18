/*
 * Serializable pairing of a member card number with its optional reward estimate detail; both
 * default to null.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RewardEstimate(
    val memberCardNumber: String? = null,
    val rewardEstimateDetail: RewardEstimateDetail? = null,
)
