package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so keys absent from the JSON decode as null
 * instead of failing deserialization.
 */
@Serializable
data class ValidateMembership(
    var isEligibleCard: Boolean? = null,
    var dwEnabled: Boolean? = null,
    var logonId: String? = null,
    var rewardEstimates: List<RewardEstimate>? = null,
    var payments: List<Payment>? = null,
    var status: String? = null,
    var dmcHash: String? = null,
    var deviceId: String? = null,
    var context: Context? = null,
    var digitalCards: List<ValidationApiDigitalCard>? = null,
    var passwordCreationTimestamp: String? = null,
    var isGmpEnabled: Boolean? = null,
    var isGmpDown: Boolean? = null,
    var isCobranded: Boolean? = null
)
