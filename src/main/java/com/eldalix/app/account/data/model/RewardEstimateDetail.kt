/*
 * Serializable reward details; every field defaults to null so missing keys still decode, with
 * balance and dates kept as raw strings.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RewardEstimateDetail(
    val currencyCode: String? = null,
    val issued: Boolean? = null,
    val lastPurchaseDate: String? = null,
    val rewardBalance: String? = null,
    val startDate: String? = null,
)
